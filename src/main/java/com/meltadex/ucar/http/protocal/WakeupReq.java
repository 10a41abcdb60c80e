/*
 * Builds a wake-up request from a udid, a user id and optional package info. The constructor fills
 * in the version, a JSON device description and a verify key derived from the udid.
 */
package com.meltadex.ucar.http.protocal;

import android.content.pm.PackageInfo;
import android.os.Build;

import com.meltadex.ucar.util.DialogUtils;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

public class WakeupReq {

    public String udid;
    public String user_id;
    public String device_token;
    public String version;
    public String device_type = "fonts";
    public String source = "fonts";
    public String device_info;
    public String verify_key;
    public String country_code = "CN";

    public WakeupReq(String udid, String user_id, PackageInfo packageInfo) {
        this.udid = udid;
        this.user_id = user_id;

        // With null packageInfo the version field stays null.
        if (packageInfo != null) {
            version = packageInfo.versionName;
        }

        // Gson turns this map into a JSON object with model and osVersion keys. Because it is a
        // HashMap, key order in the string is not fixed.
        Map<String, String> map = new HashMap<>();
        map.put("model", android.os.Build.MODEL);
        map.put("osVersion", Build.VERSION.RELEASE);
        Gson gson = new Gson();
        device_info = gson.toJson(map);

        verify_key = DialogUtils.createVerifyKey(udid);
    }
}
