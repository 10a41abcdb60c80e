package com.meltadex.ucar.widget.customcamera.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Writes captured bitmaps as JPEG files into the app's "UCar" external files folder.
 */
public class BitmapSaver {

    private static final String TAG = "BitmapSaver";

    /**
     * Saves bitmap as IMG_&lt;time&gt;.jpg in UCar/&lt;dirName&gt; and returns the file's path, or "" when
     * it could not be written.
     */
    public static String save(String dirName, Bitmap bitmap, Context context) {
        if (bitmap == null) {
            return "";
        }
        File base = context.getExternalFilesDir("UCar");
        if (base == null) {
            base = new File(context.getFilesDir(), "UCar");
        }
        File dir = new File(base, dirName);
        if (!dir.exists() && !dir.mkdirs()) {
            Log.e(TAG, "cannot create " + dir);
            return "";
        }
        File file = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.flush();
            return file.getAbsolutePath();
        } catch (IOException e) {
            Log.e(TAG, "saving failed", e);
            return "";
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    Log.w(TAG, "close failed", e);
                }
            }
        }
    }

    private BitmapSaver() {
    }
}
