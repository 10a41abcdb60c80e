package com.meltadex.ucar.util;

/**
 * Image helpers; dip2px and the URL builders are those of {@link DialogUtils}.
 */
public class ImageLoadUtils extends DialogUtils {

    /** URL of a stored picture scaled on the server to at most size px wide. */
    public static String showImageBySize(String resid, int size) {
        return getImageUrl(resid, size);
    }
}
