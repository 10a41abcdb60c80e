package com.meltadex.ucar.util;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * Helpers for sharing to WeChat: the shared page URL, thumbnail bytes and request tags.
 */
public class MiscUtil {

    /** H5 page of a travel/activity on the app server (same host as the API). */
    public static String getShareUrl(String actId) {
        return DialogUtils.webHost() + "h5/travel.html?actid=" + (actId == null ? "" : actId);
    }

    /** The bitmap as PNG bytes (WeChat thumbnails must stay under 32 KB); recycles it if asked. */
    public static byte[] bmpToByteArray(Bitmap bmp, boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
        if (needRecycle) {
            bmp.recycle();
        }
        byte[] result = output.toByteArray();
        try {
            output.close();
        } catch (IOException ignored) {
        }
        return result;
    }

    /** A unique transaction tag: type + current time, e.g. "webpage1500000000000". */
    public static String buildTransaction(String type) {
        return type == null ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    public static String appendTimestamp(String type) {
        return buildTransaction(type);
    }
}
