package com.meltadex.ucar.widget.simplecropview.callback;

import android.graphics.Bitmap;

/**
 * Receives the cropped bitmap, or onError when nothing could be cropped.
 */
public interface CropListener {
    void onSuccess(Bitmap cropped);

    void onError();
}
