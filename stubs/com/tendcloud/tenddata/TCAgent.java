// Stand-in for the TalkingData analytics SDK (not served; reports to its cloud): a plain
// replacement, called members only. Nothing leaves the device; with LOG_ON the calls are logged.
package com.tendcloud.tenddata;

import android.content.Context;
import android.util.Log;

public final class TCAgent {
    private static final String TAG = "TCAgent";

    public static boolean LOG_ON = false;

    private TCAgent() {
    }

    public static void init(Context context, String appId, String channelId) {
        if (LOG_ON) {
            Log.d(TAG, "init channel " + channelId);
        }
    }

    public static void setReportUncaughtExceptions(boolean report) {
        if (LOG_ON) {
            Log.d(TAG, "report uncaught exceptions: " + report);
        }
    }

    public static void onPageStart(Context context, String pageName) {
        if (LOG_ON) {
            Log.d(TAG, "page start: " + pageName);
        }
    }

    public static void onPageEnd(Context context, String pageName) {
        if (LOG_ON) {
            Log.d(TAG, "page end: " + pageName);
        }
    }
}
