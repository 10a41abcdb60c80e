package com.meltadex.ucar.util;

/**
 * Older name of {@link DialogUtils}: the same static helpers (dp2px, image URLs, IM ids,
 * showDialog) are inherited from it.
 */
public class CommonUtils extends DialogUtils {
}
