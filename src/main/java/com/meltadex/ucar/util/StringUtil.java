package com.meltadex.ucar.util;

/**
 * String helpers for IM identifiers.
 */
public class StringUtil {

    /** IM identifiers are "ucar" + id: "ucar12" -> "12"; null gives "". */
    public static String trimIdentify(String identify) {
        return DialogUtils.toSafeString(identify);
    }
}
