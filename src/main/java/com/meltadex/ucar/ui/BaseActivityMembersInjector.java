/*
 * Fills BaseActivity's four injected fields. Each provider is stored at construction, and on
 * injection the code calls get() once per provider and assigns the result to session, dataStore,
 * appConfig and api. Whether those values are shared or new depends on the providers passed in.
 * BaseActivity.onCreate requests this injection through the application component before initData
 * runs.
 */
package com.meltadex.ucar.ui;

import com.meltadex.ucar.app.LocationReporter;
import com.meltadex.ucar.app.UserManager;
import com.meltadex.ucar.app.location.GpsLocationListener;
import com.meltadex.ucar.http.UCarApi;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class BaseActivityMembersInjector implements MembersInjector<BaseActivity> {
    private final Provider<UserManager> sessionProvider;
    private final Provider<GpsLocationListener> dataStoreProvider;
    private final Provider<LocationReporter> appConfigProvider;
    private final Provider<UCarApi> apiProvider;

    public BaseActivityMembersInjector(Provider<UserManager> sessionProvider, Provider<GpsLocationListener> dataStoreProvider, Provider<LocationReporter> appConfigProvider, Provider<UCarApi> apiProvider) {
        // These asserts check only when the JVM runs with assertions enabled; otherwise a null
        // provider is stored and fails later at get().
        assert sessionProvider != null;
        this.sessionProvider = sessionProvider;
        assert dataStoreProvider != null;
        this.dataStoreProvider = dataStoreProvider;
        assert appConfigProvider != null;
        this.appConfigProvider = appConfigProvider;
        assert apiProvider != null;
        this.apiProvider = apiProvider;
    }

    /**
     * Static factory that only forwards to the constructor.
     */
    public static MembersInjector<BaseActivity> create(Provider<UserManager> sessionProvider, Provider<GpsLocationListener> dataStoreProvider, Provider<LocationReporter> appConfigProvider, Provider<UCarApi> apiProvider) {
        return new BaseActivityMembersInjector(sessionProvider, dataStoreProvider, appConfigProvider, apiProvider);
    }

    public void injectFields(BaseActivity instance) {
        // A null target fails fast with a descriptive NullPointerException instead of failing on a
        // field write.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            instance.session = sessionProvider.get();
            instance.dataStore = dataStoreProvider.get();
            instance.appConfig = appConfigProvider.get();
            instance.api = apiProvider.get();
        }
    }

    @Override
    public void injectMembers(BaseActivity instance) {
        // Delegates to injectFields, so both entry points follow the same null check and
        // assignment order.
        injectFields(instance);
    }
}
