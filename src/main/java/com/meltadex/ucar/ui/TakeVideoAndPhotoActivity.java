/*
 * Camera screen that either takes a still photo or records a short video, with the mode chosen by
 * the picture and video labels, and hands the saved file to whichever screen opened it. The
 * activity owns one Camera and at most one MediaRecorder: openCamera releases any open camera
 * first, startRecording unlocks the camera for the recorder, and releaseRecorder locks it again.
 * Pressing the start button requests camera and audio permission, then either calls takePicture or
 * starts a recorder plus a one-second Timer that stops it at maxSeconds; releasing the button ends
 * a recording early. A finished capture posts message 1 to the main-thread handler, which uses the
 * TAG extra to choose between launching TakeSuccessActivity and returning a result.
 */
package com.meltadex.ucar.ui;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.hardware.Camera;
import android.media.CamcorderProfile;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.meltadex.ucar.R;
import com.meltadex.ucar.ui.home.TakeSuccessActivity;
import com.meltadex.ucar.util.ErrorReporter;
import com.meltadex.ucar.util.StatusBarStyler;
import com.meltadex.ucar.util.ToastUtils;
import com.meltadex.ucar.util.TranslucentStatusBar;
import com.meltadex.ucar.util.bitmap.BitmapDecoder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import rx.functions.Action1;

/**
 * 拍摄视频和照片
 */
public class TakeVideoAndPhotoActivity extends FragmentActivity implements SurfaceHolder.Callback, View.OnClickListener {

    /**
     * Caller's TAG extra, set in onCreate. The handler compares it to decide how a finished
     * capture is delivered, and onCreate uses it to lengthen the video limit.
     */
    private String tag="";

    //媒体文件类型
    public final int typePicture = 1;
    /**
     * Type codes for createMediaFile; any other value makes it return null.
     */
    public final int typeVideo = 2;

    @BindView(R.id.tv_picture)
    TextView mTvPicture;
    @BindView(R.id.tv_video)
    TextView mTvVideo;
    @BindView(R.id.fl)
    FrameLayout mFlBg;
    private StatusBarStyler cameraHelper;//状态栏处理器
    private TranslucentStatusBar activityTracker;//状态栏追踪器

    private SurfaceHolder surfaceHolder; //界面视图持有者
    private ProgressBar progressBar; //进度条
    private Button startButton;//录制按钮
    private SurfaceView surfaceView;//用于显示相机界面视图
    private MediaRecorder mediaRecorder;//媒体录制类
    private Camera camera;//Android相机类

    /**
     * True only while a started MediaRecorder has not yet been released. startRecording refuses to
     * start a second recorder while it is set.
     */
    private boolean recording;//视频录制状态
    /**
     * Incremented once per second on the timer thread; a value below 1 when the button is released
     * means the clip is discarded.
     */
    private int recordedSeconds = 0; //当前已录制秒数
    /**
     * Upper limit in timer ticks and the progress bar maximum. onCreate raises it to 12 for the
     * GoodsCommentActivity tag before initViews calls setMax.
     */
    private int maxSeconds = 6; //可录制的最大秒数

    private Timer timer; //计时器
    private ImageView switchCameraView;//切换相机按钮
    private ImageView cancelView;//取消拍摄按钮
    /**
     * Filled by findCameraIds. An id stays 0 when no camera has that facing, so on a single-camera
     * device both ids can name the same index.
     */
    private int backCameraId;//后置相机ID
    private int frontCameraId;//前置相机ID
    /**
     * Compared with backCameraId to choose rotations (photo 90 or -90, video hint 90 or 270) and
     * the target when switching cameras.
     */
    private int currentCameraId = 0; //当前开启的相机ID
    private File videoFile; //视频文件
    /**
     * Decides what the start button does and which file the handler reports; set by the picture
     * and video labels.
     */
    private boolean videoMode = true; //当前是否为视频模式

    /**
     * Set when permission is granted in video mode. Touch-up stops or discards a recording only
     * while this is true. startRecordTimer on failure, the final timer tick and onPause clear it.
     */
    private boolean videoStarted = false; //视频是否开始录制

    /**
     * Created during construction on the main thread, so messages sent from the picture callback
     * or the timer thread are handled there. Message 1 means a capture file is ready; message 2
     * means the photo callback failed.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    // For HomeMapFragment, a new TakeSuccessActivity receives the capture time,
                    // file path, upload key and a numeric type: 102 for video, 101 for an image.
                    if (tag.equals("HomeMapFragment")) {
                        Intent toTakeSuccessIntent = new Intent(TakeVideoAndPhotoActivity.this, TakeSuccessActivity.class);
                        toTakeSuccessIntent.putExtra("capturetime", (System.currentTimeMillis()));
                        if (videoMode) {
                            toTakeSuccessIntent.putExtra("path", videoFile.getAbsolutePath());
                            toTakeSuccessIntent.putExtra("multipartkey", "video");
                            toTakeSuccessIntent.putExtra("restype", 102);
                        } else {
                            toTakeSuccessIntent.putExtra("path", imageFile.getAbsolutePath());
                            toTakeSuccessIntent.putExtra("multipartkey", "image");
                            toTakeSuccessIntent.putExtra("restype", 101);
                        }
                        startActivity(toTakeSuccessIntent);
                    } else if (tag.equals("NewAddExpActivity") || tag.equals("GoodsCommentActivity") || tag.equals("CreateProblem")) {
                        Intent intent = new Intent();
                        if (videoMode) {
                            intent.putExtra("resType", "video");
                            intent.putExtra("path", videoFile.getAbsolutePath());
                        } else {
                            intent.putExtra("path", imageFile.getAbsolutePath());
                            intent.putExtra("resType", "image");
                        }
                        setResult(200, intent);
                    }
                    // Runs for every tag, so the screen closes once a capture has been handled.
                    finish();
                    break;
                case 2:
                    ToastUtils.showToast(TakeVideoAndPhotoActivity.this, "拍照回调失败");
                    break;
                default:
                    break;
            }
        }
    };


    //将bitmap旋转
    private Bitmap rotateBitmap(Bitmap origin) {
        // Rotates the decoded photo upright: +90 degrees for the back camera, -90 otherwise. A
        // 1920x1080 frame becomes 1080x1920.
        int width = origin.getWidth();
        int height = origin.getHeight();
        Matrix matrix = new Matrix();
        matrix.reset();
        if (currentCameraId == backCameraId) { //后置摄像头
            matrix.postRotate(90);
        } else { //前置摄像头
            matrix.postRotate(-90);
        }
        Bitmap newBM = Bitmap.createBitmap(origin, 0, 0, width, height, matrix, false);
        return newBM;
    }

    //拍摄的照片文件
    private File imageFile;

    /**
     * Runs when the camera delivers JPEG bytes after takePicture. It creates a timestamped file,
     * decodes the bytes with BitmapDecoder, rotates the bitmap, re-encodes it as JPEG at quality
     * 80 and posts message 1. Any exception posts message 2 instead and is reported.
     */
    private Camera.PictureCallback pictureCallback = new Camera.PictureCallback() {
        @Override
        public void onPictureTaken(byte[] data, Camera camera) {
            try {
                imageFile = createMediaFile(1); //创建文件
                if (imageFile != null) {
                    if (!imageFile.exists()) {
                        // mkdirs creates every missing parent directory; createMediaFile's mkdir
                        // creates only the last level.
                        imageFile.getParentFile().mkdirs();
                        imageFile.createNewFile();
                    }
                    //解码图片
                    Bitmap bitmap = BitmapDecoder.decode(data, 1920);
                    bitmap = rotateBitmap(bitmap);
                    FileOutputStream fos = new FileOutputStream(imageFile);
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fos);
                    fos.flush();
                    fos.close();
                    // Posted only after the stream is closed, so the handler is given a fully
                    // written file.
                    handler.sendEmptyMessage(1);
                }
            } catch (Exception e) {
                e.printStackTrace();
                Log.e("TakePictureActivity", "Exception=" + e);
                // Message 2 only shows a toast, so the activity stays open and the user can try
                // again.
                handler.sendEmptyMessage(2);
                ErrorReporter.reportException(TakeVideoAndPhotoActivity.this, e, getLocalClassName(), "camera_open_failed", "拍照回调失败");
            }
        }
    };


    //创建媒体文件
    @SuppressLint("SimpleDateFormat")
    private File createMediaFile(int type) {
        // Files are named by the current second, as IMG_yyyyMMdd_HHmmss.jpg under UCarImage or
        // VID_yyyyMMdd_HHmmss.mp4 under UCarVideo, inside the app's external files directory. Two
        // captures within the same second get the same path.
        File mediaFile = null;
        //创建存储照片的文件
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss")
                .format(new Date());
        if (type == typePicture) { //图片
            // mkdir creates only the final UCarImage level. Callers also call mkdirs on the parent
            // before creating the file.
            File imageStorageDir = new File(getExternalFilesDir("UCar") + "/UCarImage");
            if (!imageStorageDir.exists()) {
                imageStorageDir.mkdir();
            }
            mediaFile = new File(imageStorageDir.getPath() + File.separator  //分隔符
                    + "IMG_" + timeStamp + ".jpg");
        } else if (type == typeVideo) {
            File videoStorageDir = new File(getExternalFilesDir("UCar") + "/UCarVideo");
            if (!videoStorageDir.exists()) {
                videoStorageDir.mkdir();
            }
            mediaFile = new File(videoStorageDir.getPath() + File.separator  //分隔符
                    + "VID_" + timeStamp + ".mp4");
        }
        return mediaFile;
    }

    //------------------------------相机操作--------------------------------

    //打开相机
    private void openCamera(int id) {
        // Releases the current camera first, so surface callbacks and clicks can call it
        // repeatedly. The preview is rotated 90 degrees for portrait display. A failure is
        // reported and can leave camera null, and then startRecording returns without recording.
        try {
            releaseCamera(); //先释放相机
            camera = Camera.open(id);
            camera.setDisplayOrientation(90);
            camera.setPreviewDisplay(surfaceHolder);
            camera.startPreview();
            // A null callback starts one focus pass without waiting for its result.
            camera.autoFocus(null);//自动对焦
        } catch (Exception e) {
            e.printStackTrace();
            ErrorReporter.reportException(this, e, getLocalClassName(), "camera_open_failed", "打开相机失败");
        }
    }

    //初始化控件
    private void initViews() {
        //设置预览区域的宽高，宽为屏幕宽度，高为屏幕宽度的5/4
        DisplayMetrics dm = new DisplayMetrics();
        // The preview frame gets the full screen width and a height of 5/4 of it; a width of 1080
        // px gives 1350 px. The layout params object is edited in place.
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        ViewGroup.LayoutParams params = mFlBg.getLayoutParams();
        params.height = width * 5 / 4;
        params.width = width;
        surfaceView = (SurfaceView) findViewById(R.id.videoView);
        surfaceHolder = surfaceView.getHolder();
        // The push-buffers surface type is a legacy setting that newer platforms ignore.
        // setKeepScreenOn keeps the display awake while the surface is shown.
        surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        surfaceHolder.setKeepScreenOn(true);
        switchCameraView = (ImageView) findViewById(R.id.iv_change);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        startButton = (Button) findViewById(R.id.btn_video_start);
        cancelView = (ImageView) findViewById(R.id.iv_video_cancel);

        mTvPicture.setOnClickListener(this);
        mTvVideo.setOnClickListener(this);
        switchCameraView.setOnClickListener(this);
        cancelView.setOnClickListener(this);

        // Press and release drive capture: ACTION_DOWN requests permissions and then takes a photo
        // or starts recording, and ACTION_UP ends a recording. Returning true consumes the event,
        // so the matching ACTION_UP is also delivered here.
        startButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    requestPermissionsAndStart();
                } else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    //当前模式为视频且已经开始录制
                    if (videoMode && videoStarted) {
                        timer.cancel();
                        //录制不足1秒则作废
                        if (recordedSeconds < 1) {
                            progressBar.setProgress(0);
                            if (mediaRecorder != null) {
                                releaseRecorder();
                                recording = false;
                            }
                            videoFile.delete();
                            ToastUtils.showToast(TakeVideoAndPhotoActivity.this, "拍摄时间太短");
                        } else {
                            // The result is reported only if the file still exists, because
                            // releaseRecorder deletes it when stop fails.
                            stopRecording();
                            if (videoFile.exists()) {
                                handler.sendEmptyMessage(1);
                            }
                        }
                    }
                }
                return true;
            }
        });

        progressBar.setMax(maxSeconds); //设置进度条最大秒数
    }

    //请求照相和音频权限
    private void requestPermissionsAndStart() {
        //android M动态运行权限检测
        com.tbruyelle.rxpermissions.RxPermissions.getInstance(TakeVideoAndPhotoActivity.this)
                .request(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
                .subscribe(new Action1() {
                    // Camera and audio permissions are requested together, and the single emitted
                    // Boolean is treated as whether both were granted. In video mode recording
                    // starts. In photo mode takePicture runs, and a RuntimeException from it is
                    // only logged.
                    public void onPermissionResult(Boolean granted) {
                        if (granted) {
                            if (videoMode) {
                                videoStarted = true;
                                startRecordTimer();
                            } else {
                                //照相功能启动
                                try {
                                    // Only the JPEG callback is supplied; the shutter and raw
                                    // slots are null.
                                    camera.takePicture(null, null, pictureCallback);
                                } catch (RuntimeException e) {
                                    Log.e("TakePictureActivity", "takePicture=" + e);
                                }
                            }
                        } else {
                            ToastUtils.showToast(TakeVideoAndPhotoActivity.this, "请去系统设置打开摄像头和麦克风的权限");
                        }
                    }

                    @Override
                    public void call(Object o) {
                        // The raw Action1 delivers an Object, which is cast to Boolean and
                        // forwarded.
                        onPermissionResult((Boolean) o);
                    }
                });
    }
    //------------------------------计时器操作--------------------------------

    //启动视频录制计时器
    private void startRecordTimer() {
        // The recorder starts before the timer. If it fails, recording stays false, videoStarted
        // is cleared and no timer is created, so touch-up has nothing to stop.
        restartRecorder();
        if (!recording) {
            videoStarted = false;
            return;
        }
        progressBar.setVisibility(View.VISIBLE);//设置滚动条显示
        recordedSeconds = 0;
        timer = new Timer();
        //1000ms后开始，每隔1000ms执行一次
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                recordedSeconds++;
                progressBar.setProgress(recordedSeconds);
                //到达最大秒数时手动显示预览
                if (recordedSeconds == maxSeconds) {
                    timer.cancel();
                    // Clearing videoStarted keeps a later touch-up from cancelling and stopping a
                    // second time.
                    videoStarted = false;
                    stopRecording();
                    if (videoFile.exists()) {
                        handler.sendEmptyMessage(1);
                    }
                }
            }
        }, 1000, 1000);
    }

    //设置照片参数
    @SuppressLint("NewApi")
    private void setupPictureParams() {
        try {
            // Width and height start at 0, so the first loop accepts the very first preview size.
            // The second loop takes the first picture size that is no larger in both dimensions.
            // For example, previews [1920x1080, 1280x720] and pictures [4000x3000, 1920x1080] give
            // a 1920x1080 preview and a 1920x1080 picture. A list with fewer than two entries, or
            // no picture size that fits, leaves 0x0.
            int width = 0, height = 0;
            Camera.Parameters parameters = camera.getParameters();
            // 取第一个可用的预览尺寸
            List<Camera.Size> sizes = parameters.getSupportedPreviewSizes();
            if (sizes.size() > 1) {
                Iterator<Camera.Size> itr = sizes.iterator();
                while (itr.hasNext()) {
                    Camera.Size cur = itr.next();
                    if (cur.width >= width && cur.height >= height) {
                        width = cur.width;
                        height = cur.height;
                        break;
                    }
                }
            }
            // 取第一个不大于预览尺寸的照片尺寸
            List<Camera.Size> pictureSizes = parameters.getSupportedPictureSizes();
            int pictureWidth = 0, pictureHeight = 0;
            if (pictureSizes.size() > 1) {
                Iterator<Camera.Size> itr = pictureSizes.iterator();
                while (itr.hasNext()) {
                    Camera.Size cur = itr.next();
                    if (cur.width <= width && cur.height <= height) {
                        pictureWidth = cur.width;
                        pictureHeight = cur.height;
                        break;
                    }
                }
            }
            String brand = android.os.Build.BRAND;
            parameters.setPreviewSize(width, height);
            parameters.setPictureSize(pictureWidth, pictureHeight);

            parameters.setPictureFormat(ImageFormat.JPEG); //jpg格式的数据
            parameters.set("jpeg-quality", 85); //压缩质量
            // Parameters take effect only through setParameters; the preview is then restarted on
            // the holder.
            camera.setParameters(parameters);
            camera.setPreviewDisplay(surfaceHolder);
            camera.startPreview();
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.showToast(this, "异常" + e);
            // Failures show the exception text in a toast and are reported.
            ErrorReporter.reportException(this, e, getLocalClassName(), "camera_open_failed", "准备拍照失败");
        }
    }

    //释放相机资源
    private void releaseCamera() {
        // The preview callback is cleared and the preview stopped before release. Setting camera
        // to null lets later calls see that no camera is open.
        if (camera != null) {
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    //查找相机ID
    private void findCameraIds() {
        // Any camera that does not face front is stored as the back id. When several cameras share
        // a facing, the highest index wins, and an id with no match keeps its previous value.
        int cameraNums = Camera.getNumberOfCameras();
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < cameraNums; i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                frontCameraId = i;
                Log.e("print", frontCameraId + "前");
            } else { // CAMERA_FACING_BACK
                backCameraId = i;
                Log.e("print", backCameraId + "后");
            }
        }
    }

    //------------------------------------下面是录像操作--------------------------------
    //重新开始录制
    private void restartRecorder() {
        // Any existing recorder is dropped and recording cleared first, so startRecording's guard
        // does not reject the restart.
        if (mediaRecorder != null) {
            releaseRecorder();
            recording = false;
        }
        startRecording();
    }

    //停止录像
    private void stopRecording() {
        if (mediaRecorder != null) {
            releaseRecorder();
            recording = false;
        }
    }

    //释放Recorder资源
    private void releaseRecorder() {
        // stop throws a RuntimeException when no valid data was recorded, and the partial video
        // file is then deleted. The finally block always releases the recorder and relocks the
        // camera so the app can use or release it again.
        if (mediaRecorder != null) {
            try {
                mediaRecorder.stop();
            } catch (RuntimeException e) {
                if (videoFile != null) {
                    videoFile.delete();
                }
            } finally {
                mediaRecorder.release();
                mediaRecorder = null;
                if (camera != null) {
                    camera.lock();
                }
            }

        }
    }

    //准备并开始录制
    @SuppressLint("NewApi")
    public void startRecording() {
        // Needs an open camera and no active recording; otherwise a toast is shown and nothing
        // starts.
        if (recording || camera == null) {
            ToastUtils.showToast(this, "视频录制中...");
            return;
        }
        try {
            mediaRecorder = new MediaRecorder();
            videoFile = createMediaFile(2); //创建文件
            // With type 2, createMediaFile returns a path, so only the directory and an empty file
            // need creating.
            if (!videoFile.exists()) {
                videoFile.getParentFile().mkdirs();
                videoFile.createNewFile();
            }
            mediaRecorder.reset();
            try {
                // The recorder can drive the camera only after it is unlocked. A failure here is
                // reported but setup continues, and any resulting prepare or start error is caught
                // below.
                camera.unlock();
            } catch (Exception e) {
                ErrorReporter.reportException(this, e, getLocalClassName(), "camera_open_failed", "相机解锁失败");
            }
            // Setup follows MediaRecorder's required order: camera and preview surface, then
            // sources, then the 480p profile that sets format, encoders and frame size, then
            // output file and orientation hint, and only then prepare and start.
            mediaRecorder.setCamera(camera);
            mediaRecorder.setPreviewDisplay(surfaceHolder.getSurface());
            mediaRecorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
            mediaRecorder.setAudioSource(MediaRecorder.AudioSource.CAMCORDER);
            mediaRecorder.setProfile(CamcorderProfile.get(CamcorderProfile.QUALITY_480P));
            mediaRecorder.setOutputFile(videoFile.getAbsolutePath());
            // The orientation hint tags the file so players rotate it: 90 for the back camera and
            // 270 otherwise, matching the portrait preview.
            if (currentCameraId == backCameraId) {
                mediaRecorder.setOrientationHint(90);
            } else {
                mediaRecorder.setOrientationHint(270);
            }
            mediaRecorder.prepare();
            mediaRecorder.start();
            recording = true;
        } catch (IOException e) {
            // Each failure path releases the partial recorder (deleting the file if stop fails and
            // relocking the camera), re-enables the start button and reports the error.
            releaseRecorder();
            recording = false;
            startButton.setEnabled(true);
            ErrorReporter.reportException(this, e, getLocalClassName(), "video_save_failed", "视频保存失败");
        } catch (IllegalStateException e) {
            releaseRecorder();
            recording = false;
            startButton.setEnabled(true);
            ErrorReporter.reportException(this, e, getLocalClassName(), "video_save_failed", "视频拍摄失败");
        } catch (Exception e) {
            releaseRecorder();
            recording = false;
            startButton.setEnabled(true);
            ErrorReporter.reportException(this, e, getLocalClassName(), "video_save_failed", "视频拍摄失败");
        }
    }

    @Override
    public void onClick(View v) {
        // Switching cameras alternates between the two ids found at startup and reopens the
        // preview.
        switch (v.getId()) {
            case R.id.iv_change: //切换相机
                releaseCamera();
                if (currentCameraId == backCameraId) {
                    currentCameraId = frontCameraId;
                    openCamera(frontCameraId); //切换前置
                } else {
                    currentCameraId = backCameraId; //切换后置
                    openCamera(backCameraId);
                }
                break;
            // Photo mode reopens the camera and applies picture sizes. Video mode reopens it
            // without them and leaves the frame size to the recorder profile.
            case R.id.tv_picture: //切换相机为照相模式
                videoMode = false;
                openCamera(currentCameraId);
                setupPictureParams();
                mTvPicture.setTextColor(getResources().getColor(R.color.home_table_selected));
                mTvVideo.setTextColor(getResources().getColor(R.color.white));
                break;
            case R.id.tv_video: //切换相机为视频模式
                videoMode = true;
                openCamera(currentCameraId);
                mTvVideo.setTextColor(getResources().getColor(R.color.home_table_selected));
                mTvPicture.setTextColor(getResources().getColor(R.color.white));
                break;
            case R.id.iv_video_cancel:
                // Any recording is stopped before the screen closes; releaseRecorder does nothing
                // when no recorder exists.
                releaseRecorder();
                recording = false;
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: ButterKnife binds before initViews reads mFlBg and the labels, initViews
        // creates surfaceHolder before the callback is added, and camera ids are found before the
        // back camera is opened.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_video);

        ButterKnife.bind(this);

        tag=getIntent().getStringExtra("TAG");
        // GoodsCommentActivity callers get a 12-second video limit instead of 6.
        if (tag.equals("GoodsCommentActivity")){ //携带评论点过来，录制12秒
            maxSeconds=12;
        }

        activityTracker = new TranslucentStatusBar(this);
        cameraHelper = new StatusBarStyler(this, activityTracker);
        cameraHelper.applyStatusBarColor();
        findCameraIds(); // 查找相机id
        initViews();//初始化界面UI
        surfaceHolder.addCallback(this);
        currentCameraId = backCameraId;
        openCamera(backCameraId);
    }

    @Override
    protected void onPause() {
        // The timer and any recording are stopped before the camera is released, because
        // releaseRecorder relocks the camera that releaseCamera then frees. The progress bar is
        // reset so the next press starts from zero.
        super.onPause();
        if (timer != null) {
            timer.cancel();
        }
        videoStarted = false;
        progressBar.setProgress(0);
        if (mediaRecorder != null) {
            releaseRecorder();
            recording = false;
        }
        releaseCamera();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // openCamera releases first, so each size change reopens the preview on the current
        // holder.
        openCamera(currentCameraId);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Preview needs a valid surface, so the camera is opened again once the surface exists.
        openCamera(currentCameraId);
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Same teardown as releaseCamera, run because the surface the preview draws to is going
        // away.
        if (camera != null) {
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }
}
