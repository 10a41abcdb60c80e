package com.meltadex.ucar.widget.customcamera.listener;

/**
 * Problems of a JCameraView: the camera cannot be used, or recording lacks the audio permission.
 */
public interface CameraErrorListener {
    void onCameraError();

    void onAudioPermissionDenied();
}
