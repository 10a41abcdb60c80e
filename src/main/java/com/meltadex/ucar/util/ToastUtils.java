/*
 * Shows short toasts unless the shared static switch is turned off.
 */
package com.meltadex.ucar.util;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {
    /**
     * Process-wide switch; setting it to false silences every showToast call.
     */
    public static boolean enabled = true;

    public static void showToast(Context context, CharSequence message) {
        if (enabled) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        }
    }
}
