package com.meltadex.ucar.util;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Status bar helpers for screens drawn under a transparent status bar: its height, moving a
 * toolbar or header down by that height, and dark status-bar icons (API 23, MIUI and Flyme).
 */
public class StatusBarUtil {

    /** Set by setLightStatusBar when the MIUI call succeeded. */
    private static boolean miuiLightSet;
    /** Set by setLightStatusBar when the Flyme call succeeded. */
    private static boolean flymeDarkIconSet;

    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    /**
     * Pushes the view's content below the status bar: the status bar height is added to its top
     * padding and, when it has a fixed height, to its height. Nothing changes below API 19, where
     * the status bar is never transparent.
     */
    public static void applyTopPadding(Activity activity, View view) {
        if (view == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            return;
        }
        int statusBar = getStatusBarHeight(activity);
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp != null && lp.height > 0) {
            lp.height += statusBar;
            view.setLayoutParams(lp);
        }
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + statusBar,
                view.getPaddingRight(), view.getPaddingBottom());
    }

    public static void setupToolbar(Activity activity, View toolbar) { applyTopPadding(activity, toolbar); }
    public static void setToolbar(Activity activity, View toolbar) { applyTopPadding(activity, toolbar); }
    public static void initToolbar(Activity activity, View toolbar) { applyTopPadding(activity, toolbar); }
    public static void applyToolbarStyle(Activity activity, View toolbar) { applyTopPadding(activity, toolbar); }
    public static void applyStatusBar(Activity activity, View toolbar) { applyTopPadding(activity, toolbar); }

    /** Makes a placeholder view exactly as tall as the status bar. */
    public static void setStatusBarHeight(Activity activity, View placeholder) {
        if (placeholder == null) {
            return;
        }
        ViewGroup.LayoutParams lp = placeholder.getLayoutParams();
        int height = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ? getStatusBarHeight(activity) : 0;
        if (lp != null) {
            lp.height = height;
            placeholder.setLayoutParams(lp);
        } else {
            placeholder.setMinimumHeight(height);
        }
    }

    /** Asks for dark status-bar icons (for white title bars) in every way the device may support. */
    public static void setLightStatusBar(Activity activity) {
        Window window = activity.getWindow();
        miuiLightSet = setMiuiDarkIcons(window);
        flymeDarkIconSet = setFlymeDarkIcons(window);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = window.getDecorView();
            decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    public static boolean isLightStatusBarSet() {
        return miuiLightSet;
    }

    public static boolean isDarkIconSet() {
        return flymeDarkIconSet;
    }

    private static boolean setMiuiDarkIcons(Window window) {
        try {
            Class<?> layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
            Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
            int darkFlag = field.getInt(layoutParams);
            Method setExtraFlags = window.getClass().getMethod("setExtraFlags", int.class, int.class);
            setExtraFlags.invoke(window, darkFlag, darkFlag);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    private static boolean setFlymeDarkIcons(Window window) {
        try {
            WindowManager.LayoutParams lp = window.getAttributes();
            Field darkFlag = WindowManager.LayoutParams.class.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
            Field meizuFlags = WindowManager.LayoutParams.class.getDeclaredField("meizuFlags");
            darkFlag.setAccessible(true);
            meizuFlags.setAccessible(true);
            int bit = darkFlag.getInt(null);
            int value = meizuFlags.getInt(lp);
            meizuFlags.setInt(lp, value | bit);
            window.setAttributes(lp);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean isMiuiRom() {
        return !TextUtils.isEmpty(systemProperty("ro.miui.ui.version.name"));
    }

    public static boolean isFlymeRom() {
        String display = Build.DISPLAY;
        return display != null && display.toLowerCase().contains("flyme");
    }

    private static String systemProperty(String key) {
        try {
            Class<?> sp = Class.forName("android.os.SystemProperties");
            Method get = sp.getMethod("get", String.class);
            return (String) get.invoke(null, key);
        } catch (Exception e) {
            return null;
        }
    }
}
