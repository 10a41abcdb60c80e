package com.meltadex.ucar.app;

import android.content.Context;
import android.os.Build;

import com.meltadex.ucar.http.UCarApi;
import com.meltadex.ucar.model.AppInfo;
import com.meltadex.ucar.model.DeviceModel;
import com.meltadex.ucar.model.UpdateLoc;
import com.meltadex.ucar.util.VersionUtils;
import com.google.gson.Gson;

public class LocationReporter {
    UserManager dataManager;
    Context context;
    UCarApi api;

    private boolean enabled = false;
    /**
     * Skips a report when fewer than or exactly 60,000 ms have passed since lastTime. For example,
     * with last 1,000 and now 61,000 the gap is 60,000, so nothing is sent. This method reads
     * lastTime but does not update it.
     */
    public void report(double latitude, double longitude, long timestamp) {
        long lastReportTime = dataManager.getSecret().lastTime;

        if(timestamp - lastReportTime <= 60 * 1000) {//一分钟上报一次
            return;
        }

        UpdateLoc updateLoc = new UpdateLoc();
        updateLoc.userid = dataManager.getUserId();
        updateLoc.lat = latitude;
        updateLoc.lon = longitude;
        updateLoc.time = timestamp;
        updateLoc.battery = dataManager.getPageIndex();

        DeviceModel deviceModel = new DeviceModel();
        deviceModel.name = Build.MODEL;
        deviceModel.model = Build.MANUFACTURER;
        deviceModel.osVersion = Build.VERSION.RELEASE;

        updateLoc.deviceinfo = new Gson().toJson(deviceModel);

        AppInfo appInfo = new AppInfo();
        appInfo.os = "Android";
        // The version code is sent as a decimal string.
        appInfo.version = VersionUtils.getVersionCode(context) + "";

        updateLoc.appinfo = new Gson().toJson(appInfo);

        dataManager.uploadLocation(updateLoc);
    }

    /**
     * Needs the application component, so it must only be constructed after CTApplication.onCreate
     * has built it.
     */
    public LocationReporter() {
        CTApplication
                .getComponent()
                .inject(this);
    }
}
