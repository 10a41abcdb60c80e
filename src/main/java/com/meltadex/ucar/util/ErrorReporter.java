package com.meltadex.ucar.util;

import android.content.Context;
import android.util.Log;

import com.meltadex.ucar.util.log.Logger;

/**
 * Records handled failures (camera, upload, loading) with where they happened, a short key and a
 * description: to logcat and to the app's file log.
 */
public class ErrorReporter {
    private static final String TAG = "ErrorReporter";

    public static void reportException(Context context, Throwable e, String where, String key, String desc) {
        Log.e(TAG, key + " in " + where + ": " + desc, e);
        Logger.log("error " + key + " in " + where + ": " + desc + " - " + (e == null ? "" : e.toString()));
    }

    public static void reportMessage(Context context, String msg, String where, String key, String desc) {
        Log.e(TAG, key + " in " + where + ": " + desc + " - " + msg);
        Logger.log("error " + key + " in " + where + ": " + desc + " - " + msg);
    }
}
