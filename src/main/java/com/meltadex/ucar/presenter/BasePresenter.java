/*
 * Base presenter whose constructor injects api and app from the application component.
 */
package com.meltadex.ucar.presenter;

import com.meltadex.ucar.app.CTApplication;
import com.meltadex.ucar.app.UserManager;
import com.meltadex.ucar.http.UCarApi;

import javax.inject.Inject;

public class BasePresenter {

    @Inject protected UCarApi api;
    @Inject protected UserManager app;

    /**
     * Runs before any subclass constructor body, so both fields are ready there.
     */
    public BasePresenter() {
        CTApplication.getComponent().inject(this);
    }

    public void onStateChanged(int state) {

    }
}
