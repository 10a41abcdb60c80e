package com.meltadex.ucar.util.bitmap;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Decodes camera JPEG data without running out of memory.
 */
public class BitmapDecoder {

    /** Decodes data, sampled down by powers of two until its long side is at most maxSide px. */
    public static Bitmap decode(byte[] data, int maxSide) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(data, 0, data.length, options);
        int sample = 1;
        int longSide = Math.max(options.outWidth, options.outHeight);
        while (maxSide > 0 && longSide / sample > maxSide) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeByteArray(data, 0, data.length, options);
    }
}
