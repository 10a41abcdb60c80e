/*
 * Picks a status-bar treatment by API level. Below Lollipop, and on API 22, it hands a tint color
 * to TranslucentStatusBar. On the other Lollipop and later levels it lets content lay out under a
 * transparent status bar and paints the navigation bar black. On that path the context must be a
 * FragmentActivity, because it is cast to reach the Window.
 */
package com.meltadex.ucar.util;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.meltadex.ucar.R;

/**
 * 不同模式、不同android版本，设置对应的状态栏样式。
 */
public class StatusBarStyler {

    private Context context;
    private TranslucentStatusBar statusBarHelper;

    public StatusBarStyler(Context context, TranslucentStatusBar statusBarHelper) {
        this.context = context;
        this.statusBarHelper = statusBarHelper;
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public void applyStatusBarColor() {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            if (android.os.Build.VERSION.SDK_INT == 22) {
                statusBarHelper.applyStatusBarTint(R.color.transparent);
            } else {
                Window window = ((android.support.v4.app.FragmentActivity) context).getWindow();

                // setStatusBarColor has no effect while FLAG_TRANSLUCENT_STATUS is set, and it
                // needs FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS, so the flags are cleared first and then
                // the drawing flag is added.
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION | WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                // LAYOUT_STABLE together with LAYOUT_FULLSCREEN lets content draw beneath the
                // status bar while the bar stays visible.
                int newVis = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
                window.getDecorView().setSystemUiVisibility(newVis);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(context.getResources().getColor(R.color.transparent));
                window.setNavigationBarColor(context.getResources().getColor(R.color.black));
            }
        } else {
            statusBarHelper.applyStatusBarTint(R.color.theme_bg_color);
        }
    }
}
