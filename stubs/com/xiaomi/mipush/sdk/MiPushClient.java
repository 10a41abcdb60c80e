// Stand-in for the Xiaomi push SDK (not served; needs the vendor's push service): a plain
// replacement, called members only. There is no push channel here; registering is logged.
package com.xiaomi.mipush.sdk;

import android.content.Context;
import android.util.Log;

public final class MiPushClient {
    private MiPushClient() {
    }

    public static void registerPush(Context context, String appId, String appKey) {
        Log.i("MiPushClient", "push not available: registration of " + context.getPackageName() + " skipped");
    }
}
