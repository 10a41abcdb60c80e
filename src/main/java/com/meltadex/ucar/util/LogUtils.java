package com.meltadex.ucar.util;

import android.util.Log;

/**
 * Logcat switch and tag for the app, with the directory for log files (AppPaths.logsDir).
 */
public class LogUtils {
    private static boolean enabled;
    private static String tag = "UCar";
    private static String logPath;

    public static void init(boolean enable, String logTag) {
        enabled = enable;
        if (logTag != null) {
            tag = logTag;
        }
        if (enabled) {
            Log.i(tag, "logging on");
        }
    }

    public static void setLogPath(String path) {
        logPath = path;
        if (enabled) {
            Log.i(tag, "log path " + logPath);
        }
    }
}
