// Stand-in for an analytics/logging facade the app calls as com.thirdparty.analytics.Analytics (not served; no such
// public library could be identified): a plain replacement, called members only, that writes to the
// device log.
package com.thirdparty.analytics;

import android.util.Log;

public final class Analytics {
    private static final String TAG = "Analytics";

    private Analytics() {
    }

    public static void record(Object value) {
        Log.d(TAG, String.valueOf(value));
    }
}
