// Stand-in for an analytics/logging facade the app calls as com.analytics.report.Analytics (not served; no such
// public library could be identified): a plain replacement, called members only, that writes to the
// device log.
package com.analytics.report;

import android.util.Log;

public final class Analytics {
    private static final String TAG = "Analytics";

    private Analytics() {
    }

    public static void reportError(Throwable error) {
        Log.e(TAG, "error", error);
    }
}
