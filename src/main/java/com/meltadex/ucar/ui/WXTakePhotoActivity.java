/*
 * Hosts a JCameraView in a fullscreen portrait window and turns its capture events into an
 * activity result. The launching intent supplies RESULT_CODE, used for successful photo and video
 * results, and FEATURES, which is passed to the view and selects the hint text. Captured bitmaps
 * are saved through BitmapSaver and returned as a path with a res_type of image or video. A camera
 * error returns code 103 and closes the screen. Pause and resume are forwarded to the view.
 */
package com.meltadex.ucar.ui;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import com.meltadex.ucar.R;
import com.meltadex.ucar.widget.customcamera.JCameraView;
import com.meltadex.ucar.widget.customcamera.listener.CameraErrorListener;
import com.meltadex.ucar.widget.customcamera.listener.CaptureListener;
import com.meltadex.ucar.widget.customcamera.util.BitmapSaver;
import com.meltadex.ucar.widget.customcamera.util.CameraHelper;

/**
 * 仿微信拍照/视频录制
 */

public class WXTakePhotoActivity extends android.support.v7.app.AppCompatActivity {
    private JCameraView cameraView;
    /**
     * Result code for successful captures, taken from the RESULT_CODE extra; 0 when the extra is
     * absent.
     */
    private int resultCode;
    /**
     * Value of the FEATURES extra, 0 when absent; passed unchanged to JCameraView.
     */
    private int features;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_take_photo_wx);

        resultCode = getIntent().getIntExtra("RESULT_CODE",0);
        features = getIntent().getIntExtra("FEATURES",0);
        cameraView = (JCameraView) findViewById(R.id.jcameraview);
        //设置视频保存路径
        cameraView.setSaveVideoPath(getExternalFilesDir("UCar") + "/UCarVideo");
        //只能拍照和只能录像两个模式，或是都可以的模式
        cameraView.setFeatures(features);
        // Chooses the hint text: 257 gets the tap-to-photo tip, 258 the long-press-to-record tip,
        // and any other value the combined tip.
        if (features == 257) {
            cameraView.setTip("点击拍照");
        } else if (features == 258) {
            cameraView.setTip("长按录像");
        } else {
            cameraView.setTip("点击拍照，长按录像");
        }

        cameraView.setMediaQuality(2000000);
        cameraView.setErrorLisenter(new CameraErrorListener() {
            @Override
            public void onCameraError() {
                Log.i("WXCamera", "camera error");
                // Errors close the screen with result code 103 and an empty intent, whatever
                // resultCode holds.
                Intent intent = new Intent();
                setResult(103, intent);
                finish();
            }

            @Override
            public void onAudioPermissionDenied() {
                Toast.makeText(WXTakePhotoActivity.this, "给点录音权限可以?", Toast.LENGTH_SHORT).show();
            }
        });
        //JCameraView监听
        cameraView.setJCameraLisenter(new CaptureListener() {
            @Override
            public void onBack() {
                finish();
            }

            @Override
            public void onPictureCaptured(Bitmap bitmap) {
                //获取图片bitmap
                String path = BitmapSaver.save("UCarImage", bitmap, WXTakePhotoActivity.this);
                Intent intent = new Intent();
                intent.putExtra("path", path);
                intent.putExtra("res_type", "image");
                setResult(resultCode, intent);
                finish();
            }

            @Override
            public void onVideoCaptured(String path, Bitmap bitmap) {
                // The bitmap that comes with a video is saved as an image; its path goes in path
                // and the video's own path in url.
                String res_path = BitmapSaver.save("UCarImage", bitmap, WXTakePhotoActivity.this);
                Log.i("WXCamera", "url = " + path + ", Bitmap = " + res_path);
                Intent intent = new Intent();
                intent.putExtra("path", res_path);
                intent.putExtra("url", path);
                intent.putExtra("res_type", "video");
                setResult(resultCode, intent);
                finish();
            }

            // Cancelling a video leaves the screen open.
            @Override
            public void onVideoCancelled() {
            }
        });
        Log.i("WXCamera", CameraHelper.getInfo());
    }

    @Override
    protected void onPause() {
        Log.i("WXCamera", "onPause");
        super.onPause();
        cameraView.onPause();
    }

    @Override
    protected void onResume() {
        Log.i("WXCamera", "onResume");
        super.onResume();
        cameraView.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // On API 19 and above the navigation bar is hidden as well, with an extra flag combined
        // in; older versions hide only the status bar.
        if (Build.VERSION.SDK_INT >= 19) {
            View decorView = getWindow().getDecorView();
            int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN | 0x00001000;
            decorView.setSystemUiVisibility(uiOptions);
        } else {
            View decorView = getWindow().getDecorView();
            int uiOptions = View.SYSTEM_UI_FLAG_FULLSCREEN;
            decorView.setSystemUiVisibility(uiOptions);
        }
    }
}
