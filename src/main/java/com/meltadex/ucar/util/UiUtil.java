package com.meltadex.ucar.util;

import android.app.Activity;
import android.util.DisplayMetrics;

/**
 * Screen metrics read once from an activity, for layout code that sizes views by hand.
 */
public class UiUtil {
    public static int screenWidth;
    public static int screenHeight;
    public static float density;

    public static void init(Activity activity) {
        DisplayMetrics dm = activity.getResources().getDisplayMetrics();
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
        density = dm.density;
    }
}
