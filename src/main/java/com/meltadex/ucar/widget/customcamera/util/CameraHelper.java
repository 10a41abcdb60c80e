package com.meltadex.ucar.widget.customcamera.util;

import android.hardware.Camera;
import android.os.Build;

/**
 * Describes the device's cameras, for logging.
 */
public class CameraHelper {

    /** Device model, Android version and the facing of each camera. */
    public static String getInfo() {
        StringBuilder sb = new StringBuilder();
        sb.append("model=").append(Build.MANUFACTURER).append(' ').append(Build.MODEL)
                .append(", sdk=").append(Build.VERSION.SDK_INT);
        int count;
        try {
            count = Camera.getNumberOfCameras();
        } catch (RuntimeException e) {
            count = 0;
        }
        sb.append(", cameras=").append(count);
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < count; i++) {
            Camera.getCameraInfo(i, info);
            sb.append(i == 0 ? " [" : ", ")
                    .append(info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT ? "front" : "back")
                    .append(" orientation ").append(info.orientation);
            if (i == count - 1) {
                sb.append(']');
            }
        }
        return sb.toString();
    }

    private CameraHelper() {
    }
}
