/*
 * Holds the CTApplication and builds the app-level objects that the factories in this package ask
 * for: the application and its Context, the preferences, the HttpManager, the GpsLocationListener
 * and the LocationReporter. Each method creates or looks up its object per call, and the component
 * does the caching.
 */
package com.meltadex.ucar.app.di;

import android.content.Context;
import android.content.SharedPreferences;

import com.meltadex.ucar.app.CTApplication;
import com.meltadex.ucar.app.LocationReporter;
import com.meltadex.ucar.app.location.GpsLocationListener;
import com.meltadex.ucar.http.manager.HttpManager;

public class AppModule {
    CTApplication application;

    /**
     * A null application is stored as is; getApplication then fails its factory's null check, and
     * getAppContext throws NullPointerException.
     */
    public AppModule(CTApplication application) {
        this.application = application;
    }

    /**
     * The "UCar" preferences file is open only to this app.
     */
    SharedPreferences providePreferences(Context context) {
        return context.getSharedPreferences("UCar", Context.MODE_PRIVATE);
    }

    CTApplication getApplication() {
        return application;
    }

    GpsLocationListener provideAppManager(Context context, HttpManager httpManager) {
        return new GpsLocationListener(context, httpManager);
    }

    Context getAppContext() {
        return this.application.getApplicationContext();
    }

    LocationReporter provideAppConfig(Context context) {
        return new LocationReporter();
    }

    HttpManager provideHttpManager(Context context) {
        return HttpManager.getInstance(context);
    }
}
