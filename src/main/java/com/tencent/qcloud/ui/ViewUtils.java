/*
 * Static helpers that convert dp to pixels and read the default display's size in pixels.
 */
package com.tencent.qcloud.ui;

import android.content.Context;
import android.content.res.Resources;
import android.support.v4.app.FragmentActivity;
import android.util.DisplayMetrics;
import android.util.TypedValue;

/**
 * View 相关工具类
 */
public class ViewUtils {
    /**
     * dp大小转换为px
     */
    public static int dp2px(int dp, Context context) {
        Resources r = context.getResources();
        // applyDimension scales by display density and the cast truncates. So 10 dp at density 1.5
        // gives 15 px, and 3 dp gives 4 px (4.5 truncated).
        int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics());
        return px;
    }

    /**
     * 获取屏幕高度
     */
    public static int getHeight(Context context) {
        // The context must be a FragmentActivity, since the window manager is taken from it; any
        // other context throws ClassCastException.
        DisplayMetrics metric = new DisplayMetrics();
        ((FragmentActivity) context).getWindowManager().getDefaultDisplay().getMetrics(metric);
        return metric.heightPixels;
    }

    /**
     * 获取屏幕宽度
     */
    public static int getWidth(Context context) {
        // Same FragmentActivity requirement as getHeight.
        DisplayMetrics metric = new DisplayMetrics();
        ((FragmentActivity) context).getWindowManager().getDefaultDisplay().getMetrics(metric);
        return metric.widthPixels;
    }
}
