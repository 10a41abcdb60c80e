// Stand-in for the Tencent QAL SDK's process helper (not served; part of the IM transport): called
// members only. The main process is the one named after the package.
package com.tencent.qalsdk.sdk;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Process;

public final class MsfSdkUtils {
    private MsfSdkUtils() {
    }

    /** Whether this process is the app's main process; true when its name cannot be found. */
    public static boolean isMainProcess(Context context) {
        String name = null;
        if (Build.VERSION.SDK_INT >= 28) {
            name = Application.getProcessName();
        }
        if (name == null) {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            if (am != null && am.getRunningAppProcesses() != null) {
                for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
                    if (info.pid == Process.myPid()) {
                        name = info.processName;
                        break;
                    }
                }
            }
        }
        return name == null || name.equals(context.getPackageName());
    }
}
