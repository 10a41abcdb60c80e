package com.tencent.qcloud.emoji;

import android.content.res.Resources;

/**
 * Screen density conversions without a Context.
 */
public class ScreenUtil {

    public static int dip2px(float dp) {
        float density = Resources.getSystem().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }
}
