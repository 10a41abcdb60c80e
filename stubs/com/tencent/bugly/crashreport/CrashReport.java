// Stand-in for the Tencent Bugly crash reporting SDK (not served; reports to its cloud): a plain
// replacement, called members only. Nothing leaves the device; initialising is logged.
package com.tencent.bugly.crashreport;

import android.content.Context;
import android.util.Log;

public final class CrashReport {
    private CrashReport() {
    }

    public static void initCrashReport(Context context, String appId, boolean isDebug) {
        if (isDebug) {
            Log.d("CrashReport", "crash reporting not available; crashes stay in the device log");
        }
    }
}
