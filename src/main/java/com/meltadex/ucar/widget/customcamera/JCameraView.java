package com.meltadex.ucar.widget.customcamera;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.GradientDrawable;
import android.hardware.Camera;
import android.media.MediaMetadataRetriever;
import android.media.MediaRecorder;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meltadex.ucar.widget.customcamera.listener.CameraErrorListener;
import com.meltadex.ucar.widget.customcamera.listener.CaptureListener;

import java.io.File;
import java.io.IOException;

/**
 * Full-screen camera: a preview with a round shutter button. A tap takes a photo, a long press
 * records a video until released (setFeatures limits this to photos only, BUTTON_STATE_ONLY_CAPTURE,
 * or videos only, BUTTON_STATE_ONLY_RECORDER). The result is shown with "重拍" (discard) and "确定"
 * (confirm); confirming reports it to the CaptureListener. Videos go as mp4 files into the folder
 * given to setSaveVideoPath, at the bit rate given to setMediaQuality. The owner forwards its
 * onResume/onPause. Views are built in code.
 */
public class JCameraView extends FrameLayout implements SurfaceHolder.Callback {

    private static final String TAG = "JCameraView";
    public static final int BUTTON_STATE_ONLY_CAPTURE = 0x101;
    public static final int BUTTON_STATE_ONLY_RECORDER = 0x102;
    public static final int BUTTON_STATE_BOTH = 0x103;
    private static final long LONG_PRESS_MS = 500;

    private final SurfaceView surfaceView;
    private final ImageView resultView;
    private final TextView tipView;
    private final TextView backButton;
    private final View shutterButton;
    private final TextView cancelButton;
    private final TextView confirmButton;
    private SurfaceHolder holder;
    private boolean surfaceReady;
    private Camera camera;
    private MediaRecorder recorder;
    private int features = BUTTON_STATE_BOTH;
    private int mediaQuality = 1600000;
    private String saveVideoPath;
    private File videoFile;
    private Bitmap capturedBitmap;
    private boolean recording;
    private boolean pressed;
    private CameraErrorListener errorListener;
    private CaptureListener captureListener;

    private final Runnable startRecordingRunnable = new Runnable() {
        @Override
        public void run() {
            if (pressed && features != BUTTON_STATE_ONLY_CAPTURE) {
                startRecording();
            }
        }
    };

    public JCameraView(Context context) {
        this(context, null);
    }

    public JCameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        float density = context.getResources().getDisplayMetrics().density;

        surfaceView = new SurfaceView(context);
        addView(surfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        holder = surfaceView.getHolder();
        holder.addCallback(this);

        resultView = new ImageView(context);
        resultView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        resultView.setBackgroundColor(Color.BLACK);
        resultView.setVisibility(GONE);
        addView(resultView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        tipView = new TextView(context);
        tipView.setTextColor(Color.WHITE);
        LayoutParams tipLp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        tipLp.bottomMargin = (int) (130 * density);
        addView(tipView, tipLp);

        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER);
        LayoutParams barLp = new LayoutParams(LayoutParams.MATCH_PARENT, (int) (100 * density), Gravity.BOTTOM);
        barLp.bottomMargin = (int) (20 * density);
        addView(bar, barLp);

        backButton = textButton(context, "返回");
        backButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (captureListener != null) {
                    captureListener.onBack();
                }
            }
        });
        cancelButton = textButton(context, "重拍");
        cancelButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                discardResult();
            }
        });
        confirmButton = textButton(context, "确定");
        confirmButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmResult();
            }
        });

        shutterButton = new View(context);
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        circle.setColor(Color.WHITE);
        circle.setStroke((int) (6 * density), 0xFFCCCCCC);
        shutterButton.setBackground(circle);
        shutterButton.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                onShutterTouch(event);
                return true;
            }
        });

        int side = (int) (80 * density);
        LinearLayout.LayoutParams sideLp = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f);
        bar.addView(backButton, sideLp);
        bar.addView(cancelButton, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        bar.addView(shutterButton, new LinearLayout.LayoutParams(side, side));
        bar.addView(confirmButton, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        bar.addView(new View(context), new LinearLayout.LayoutParams(0, 1, 1f));
        showPreviewControls();
    }

    private static TextView textButton(Context context, String text) {
        TextView b = new TextView(context);
        b.setText(text);
        b.setTextColor(Color.WHITE);
        b.setTextSize(16);
        b.setGravity(Gravity.CENTER);
        return b;
    }

    public void setSaveVideoPath(String path) {
        this.saveVideoPath = path;
    }

    public void setFeatures(int features) {
        this.features = features == BUTTON_STATE_ONLY_CAPTURE || features == BUTTON_STATE_ONLY_RECORDER
                ? features : BUTTON_STATE_BOTH;
    }

    public void setTip(String tip) {
        tipView.setText(tip);
    }

    /** Video bit rate, bits per second. */
    public void setMediaQuality(int bitRate) {
        this.mediaQuality = bitRate;
    }

    public void setErrorLisenter(CameraErrorListener listener) {
        this.errorListener = listener;
    }

    public void setJCameraLisenter(CaptureListener listener) {
        this.captureListener = listener;
    }

    public void onResume() {
        if (surfaceReady) {
            openCamera();
        }
    }

    public void onPause() {
        removeCallbacks(startRecordingRunnable);
        if (recording) {
            stopRecording(false);
        }
        releaseCamera();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        this.holder = holder;
        surfaceReady = true;
        openCamera();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        surfaceReady = false;
        onPause();
    }

    private void openCamera() {
        if (camera != null) {
            return;
        }
        try {
            camera = Camera.open();
            if (camera == null) {
                throw new RuntimeException("no back camera");
            }
            camera.setDisplayOrientation(90);
            camera.setPreviewDisplay(holder);
            if (resultView.getVisibility() != VISIBLE) {
                camera.startPreview();
            }
        } catch (IOException | RuntimeException e) {
            Log.e(TAG, "camera unavailable", e);
            releaseCamera();
            if (errorListener != null) {
                errorListener.onCameraError();
            }
        }
    }

    private void releaseCamera() {
        if (camera != null) {
            try {
                camera.stopPreview();
            } catch (RuntimeException e) {
                Log.w(TAG, "stopPreview failed", e);
            }
            camera.release();
            camera = null;
        }
    }

    private void onShutterTouch(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                pressed = true;
                if (features == BUTTON_STATE_ONLY_RECORDER) {
                    startRecording();
                } else {
                    postDelayed(startRecordingRunnable, LONG_PRESS_MS);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                pressed = false;
                removeCallbacks(startRecordingRunnable);
                if (recording) {
                    stopRecording(true);
                } else if (event.getAction() == MotionEvent.ACTION_UP && features != BUTTON_STATE_ONLY_RECORDER) {
                    takePicture();
                }
                break;
            default:
                break;
        }
    }

    private void takePicture() {
        if (camera == null) {
            return;
        }
        try {
            camera.takePicture(null, null, new Camera.PictureCallback() {
                @Override
                public void onPictureTaken(byte[] data, Camera cam) {
                    Bitmap raw = BitmapFactory.decodeByteArray(data, 0, data.length);
                    if (raw == null) {
                        restartPreview();
                        return;
                    }
                    Matrix rotate = new Matrix();
                    rotate.postRotate(90);
                    capturedBitmap = Bitmap.createBitmap(raw, 0, 0, raw.getWidth(), raw.getHeight(), rotate, true);
                    videoFile = null;
                    showResult(capturedBitmap);
                }
            });
        } catch (RuntimeException e) {
            Log.e(TAG, "takePicture failed", e);
        }
    }

    private void startRecording() {
        if (camera == null || recording) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && getContext().checkSelfPermission(Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            if (errorListener != null) {
                errorListener.onAudioPermissionDenied();
            }
            return;
        }
        File dir = saveVideoPath != null ? new File(saveVideoPath) : getContext().getCacheDir();
        if (!dir.exists() && !dir.mkdirs()) {
            Log.e(TAG, "cannot create " + dir);
            return;
        }
        videoFile = new File(dir, "VIDEO_" + System.currentTimeMillis() + ".mp4");
        try {
            camera.unlock();
            recorder = new MediaRecorder();
            recorder.setCamera(camera);
            recorder.setPreviewDisplay(holder.getSurface());
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            recorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
            recorder.setVideoSize(1280, 720);
            recorder.setVideoEncodingBitRate(mediaQuality);
            recorder.setOrientationHint(90);
            recorder.setOutputFile(videoFile.getAbsolutePath());
            recorder.prepare();
            recorder.start();
            recording = true;
            tipView.setVisibility(INVISIBLE);
        } catch (IOException | RuntimeException e) {
            Log.e(TAG, "recording failed to start", e);
            releaseRecorder();
            if (errorListener != null) {
                errorListener.onCameraError();
            }
        }
    }

    /** Ends the recording; with show the first frame is offered for confirmation. */
    private void stopRecording(boolean show) {
        recording = false;
        boolean ok = true;
        try {
            recorder.stop();
        } catch (RuntimeException e) {
            // Stopping right after starting throws: nothing was recorded.
            ok = false;
        }
        releaseRecorder();
        tipView.setVisibility(VISIBLE);
        if (!ok || !show) {
            if (videoFile != null) {
                videoFile.delete();
                videoFile = null;
            }
            restartPreview();
            return;
        }
        Bitmap frame = null;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(videoFile.getAbsolutePath());
            frame = retriever.getFrameAtTime(0);
        } catch (RuntimeException e) {
            Log.w(TAG, "no first frame", e);
        } finally {
            try {
                retriever.release();
            } catch (IOException | RuntimeException e) {
                Log.w(TAG, "retriever release failed", e);
            }
        }
        capturedBitmap = frame;
        showResult(frame);
    }

    private void releaseRecorder() {
        if (recorder != null) {
            recorder.reset();
            recorder.release();
            recorder = null;
        }
        if (camera != null) {
            try {
                camera.lock();
            } catch (RuntimeException e) {
                Log.w(TAG, "camera lock failed", e);
            }
        }
    }

    private void showResult(Bitmap bitmap) {
        resultView.setImageBitmap(bitmap);
        resultView.setVisibility(VISIBLE);
        shutterButton.setVisibility(GONE);
        backButton.setVisibility(INVISIBLE);
        tipView.setVisibility(INVISIBLE);
        cancelButton.setVisibility(VISIBLE);
        confirmButton.setVisibility(VISIBLE);
    }

    private void showPreviewControls() {
        resultView.setVisibility(GONE);
        resultView.setImageBitmap(null);
        shutterButton.setVisibility(VISIBLE);
        backButton.setVisibility(VISIBLE);
        tipView.setVisibility(VISIBLE);
        cancelButton.setVisibility(INVISIBLE);
        confirmButton.setVisibility(INVISIBLE);
    }

    private void restartPreview() {
        showPreviewControls();
        if (camera != null) {
            try {
                camera.startPreview();
            } catch (RuntimeException e) {
                Log.w(TAG, "startPreview failed", e);
            }
        }
    }

    private void discardResult() {
        if (videoFile != null) {
            videoFile.delete();
            videoFile = null;
            if (captureListener != null) {
                captureListener.onVideoCancelled();
            }
        }
        capturedBitmap = null;
        restartPreview();
    }

    private void confirmResult() {
        if (captureListener == null) {
            return;
        }
        if (videoFile != null) {
            captureListener.onVideoCaptured(videoFile.getAbsolutePath(), capturedBitmap);
        } else if (capturedBitmap != null) {
            captureListener.onPictureCaptured(capturedBitmap);
        }
    }
}
