/*
 * Logs each broadcast through Analytics, including whether it arrived in the main process.
 */
package com.meltadex.ucar.app.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.meltadex.ucar.app.CTApplication;
import com.kit.logging.Analytics;

import javax.inject.Inject;

public class AppReceiver extends BroadcastReceiver{

    @Inject CTApplication app;

    /**
     * Injects app here, so it is already set when Android calls onReceive.
     */
    public AppReceiver() {
        CTApplication.getComponent().inject(this);
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        Analytics.log("on alarm received");
        Analytics.log("onReceiver running:"+app.isMainProcess());
    }

}
