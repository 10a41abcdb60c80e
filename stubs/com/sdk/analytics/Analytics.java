// Stand-in for an analytics/logging facade the app calls as com.sdk.analytics.Analytics (not served; no such
// public library could be identified): a plain replacement, called members only, that writes to the
// device log.
package com.sdk.analytics;

import android.util.Log;

public final class Analytics {
    private static final String TAG = "Analytics";

    private Analytics() {
    }

    public static void track(Object event) {
        Log.d(TAG, String.valueOf(event));
    }
}
