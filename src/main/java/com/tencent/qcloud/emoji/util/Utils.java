package com.tencent.qcloud.emoji.util;

import com.meltadex.ucar.util.DialogUtils;

/**
 * Emoticon helpers.
 */
public class Utils {

    /** URL of an emoticon picture, unprocessed so that GIFs stay animated. */
    public static String ctGifUrl(String resid) {
        return DialogUtils.getImageUrl(resid);
    }
}
