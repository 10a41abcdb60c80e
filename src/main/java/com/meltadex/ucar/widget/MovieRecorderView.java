package com.meltadex.ucar.widget;

import android.content.Context;
import android.hardware.Camera;
import android.media.MediaRecorder;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import java.io.File;
import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Camera preview that records a short video (up to MAX_SECONDS) into an mp4 file in the app's cache.
 * startRecord begins a recording; when the limit is reached the recording stops and the listener
 * is told. getTimeCount() is the number of whole seconds recorded so far; getmRecordFile() the
 * file being (or last) written. A progress line at the bottom shows the time used.
 */
public class MovieRecorderView extends FrameLayout implements SurfaceHolder.Callback {

    private static final String TAG = "MovieRecorderView";
    private static final int MAX_SECONDS = 10;

    public interface RecordFinishListener {
        void onRecordFinished();
    }

    private final SurfaceView surfaceView;
    private final ProgressBar progressBar;
    private SurfaceHolder surfaceHolder;
    private Camera camera;
    private int cameraId = 0;
    private MediaRecorder mediaRecorder;
    private Timer timer;
    private File mRecordFile;
    private volatile int timeCount;
    private RecordFinishListener finishListener;

    public MovieRecorderView(Context context) {
        this(context, null);
    }

    public MovieRecorderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        surfaceView = new SurfaceView(context);
        addView(surfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setMax(MAX_SECONDS);
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT,
                (int) (4 * context.getResources().getDisplayMetrics().density));
        lp.gravity = Gravity.BOTTOM;
        addView(progressBar, lp);
        surfaceHolder = surfaceView.getHolder();
        surfaceHolder.addCallback(this);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceHolder = holder;
        openCamera();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        finishRecord();
        releaseCamera();
    }

    private void openCamera() {
        if (camera != null) {
            return;
        }
        try {
            camera = Camera.open(cameraId);
            if (camera == null) {
                return;
            }
            camera.setDisplayOrientation(90);
            camera.setPreviewDisplay(surfaceHolder);
            camera.startPreview();
        } catch (IOException | RuntimeException e) {
            Log.e(TAG, "camera unavailable", e);
            releaseCamera();
        }
    }

    private void releaseCamera() {
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    /** Switches to the next camera (back, front); not while a recording runs. */
    public void switchCamera() {
        if (mediaRecorder != null || Camera.getNumberOfCameras() < 2) {
            return;
        }
        releaseCamera();
        cameraId = (cameraId + 1) % Camera.getNumberOfCameras();
        openCamera();
    }

    /**
     * Starts recording; listener is told, on the timer's thread, when the maximum length is
     * reached.
     */
    public void startRecord(RecordFinishListener listener) {
        this.finishListener = listener;
        openCamera();
        if (camera == null) {
            return;
        }
        File dir = getContext().getExternalCacheDir() != null ? getContext().getExternalCacheDir()
                : getContext().getCacheDir();
        mRecordFile = new File(dir, "video_" + System.currentTimeMillis() + ".mp4");
        try {
            camera.unlock();
            mediaRecorder = new MediaRecorder();
            mediaRecorder.setCamera(camera);
            mediaRecorder.setPreviewDisplay(surfaceHolder.getSurface());
            mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mediaRecorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
            mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            mediaRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
            mediaRecorder.setVideoSize(640, 480);
            mediaRecorder.setVideoEncodingBitRate(1024 * 1024);
            mediaRecorder.setOrientationHint(90);
            mediaRecorder.setOutputFile(mRecordFile.getAbsolutePath());
            mediaRecorder.prepare();
            mediaRecorder.start();
        } catch (IOException | RuntimeException e) {
            Log.e(TAG, "recording failed to start", e);
            releaseRecorder();
            return;
        }
        timeCount = 0;
        progressBar.setProgress(0);
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                timeCount++;
                progressBar.setProgress(timeCount);
                if (timeCount >= MAX_SECONDS) {
                    stopRecord();
                    if (finishListener != null) {
                        finishListener.onRecordFinished();
                    }
                }
            }
        }, 1000, 1000);
    }

    /**
     * Stops the recording (if any) and keeps the preview running. Synchronized, because the timer
     * stops at the limit while the main thread may stop at the same time.
     */
    public synchronized void stopRecord() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (mediaRecorder != null) {
            try {
                mediaRecorder.stop();
            } catch (RuntimeException e) {
                // stop() right after start() throws: nothing usable was recorded.
                Log.w(TAG, "recording too short", e);
            }
            releaseRecorder();
        }
    }

    /** Stops the recording and the progress; the recorded file stays available. */
    public void finishRecord() {
        stopRecord();
        progressBar.setProgress(0);
    }

    private void releaseRecorder() {
        if (mediaRecorder != null) {
            mediaRecorder.reset();
            mediaRecorder.release();
            mediaRecorder = null;
        }
        if (camera != null) {
            try {
                camera.lock();
            } catch (RuntimeException e) {
                Log.w(TAG, "camera lock failed", e);
            }
        }
    }

    public int getTimeCount() {
        return timeCount;
    }

    public File getmRecordFile() {
        return mRecordFile;
    }
}
