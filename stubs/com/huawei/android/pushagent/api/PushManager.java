// Stand-in for the Huawei push SDK (not served; needs the vendor's push service): a plain
// replacement, called members only. There is no push channel here; the token request is logged.
package com.huawei.android.pushagent.api;

import android.content.Context;
import android.util.Log;

public final class PushManager {
    private PushManager() {
    }

    public static void requestToken(Context context) {
        Log.i("PushManager", "push not available: token request of " + context.getPackageName() + " skipped");
    }
}
