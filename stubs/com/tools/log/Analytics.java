// Stand-in for an analytics/logging facade the app calls as com.tools.log.Analytics (not served; no such
// public library could be identified): a plain replacement, called members only, that writes to the
// device log.
package com.tools.log;

import android.util.Log;

public final class Analytics {
    private static final String TAG = "Analytics";

    private Analytics() {
    }

    public static void log(String message, Object[] args) {
        Log.d(TAG, args == null || args.length == 0 ? message : message + " " + java.util.Arrays.toString(args));
    }
}
