package com.meltadex.ucar.widget.customcamera.listener;

import android.graphics.Bitmap;

/**
 * Results of a JCameraView: a confirmed photo, a confirmed video (file path and its first frame),
 * a discarded video, or the user leaving with the back button.
 */
public interface CaptureListener {
    void onBack();

    void onPictureCaptured(Bitmap bitmap);

    void onVideoCaptured(String path, Bitmap firstFrame);

    void onVideoCancelled();
}
