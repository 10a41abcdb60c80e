/*
 * Tints the status bar of one Activity. On KitKat and later it first sets the translucent-status
 * window flag so content extends under the bar. A tint manager then draws the given color resource
 * behind the bar.
 */
package com.meltadex.ucar.util;

import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Build;
import android.view.Window;
import android.view.WindowManager;

import com.readystatesoftware.systembartint.SystemBarTintManager;

/**
 * 4.4透明状态栏工具类
 */
public class TranslucentStatusBar {
    private Activity activity;

    public TranslucentStatusBar(Activity activity) {
        this.activity = activity;
    }


    @TargetApi(19)
    private void setTranslucentFlag(boolean on) {
        Window win = activity.getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        // The bit is set with OR or cleared with AND-NOT, so other window flags are left as they
        // were; setAttributes then applies the change to the window.
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

    public void applyStatusBarTint(int colorResId) {
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            setTranslucentFlag(true);
        }

        // A new tint manager is created on every call.
        SystemBarTintManager tintManager = new SystemBarTintManager(activity);
        tintManager.setStatusBarTintEnabled(true);
        tintManager.setStatusBarTintResource(colorResId);
    }
}
