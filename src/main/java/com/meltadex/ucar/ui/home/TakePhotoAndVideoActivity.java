/*
 * Capture screen that sizes the recorder preview, handles taps for mode, cancel and camera
 * switching, and records while the shoot button is held. A press starts recording. Both the
 * recorder's finish callback and a release after a count above 3 post message 1 to the handler,
 * which calls finishRecording. That method stops the recorder and, only while resumed is true,
 * opens TakeSuccessActivity with the file path, capture time and the mode's multipartkey and
 * restype. It then closes this screen. onSaveInstanceState clears resumed and stops recording;
 * onResume sets resumed again.
 */
package com.meltadex.ucar.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.meltadex.ucar.R;
import com.meltadex.ucar.util.StatusBarStyler;
import com.meltadex.ucar.util.ToastUtils;
import com.meltadex.ucar.util.TranslucentStatusBar;
import com.meltadex.ucar.widget.MovieRecorderView;

/**
 * @描述: 录制视频界面activity
 */
public class TakePhotoAndVideoActivity extends FragmentActivity implements View.OnClickListener {
    @BindView(R.id.movieRecorderView)
    MovieRecorderView mRecorderView;
    @BindView(R.id.tv_picture)
    TextView mTvPicture;
    @BindView(R.id.tv_video)
    TextView mTvVideo;
    @BindView(R.id.tv_cancel)
    TextView mTvCancel;
    @BindView(R.id.shoot_button)
    Button mBtnTake;
    @BindView(R.id.iv_change)
    ImageView mIvChange;
    /**
     * Set to each newly created activity in onCreate and not cleared anywhere in this class.
     */
    public static TakePhotoAndVideoActivity instance = null;
    private TranslucentStatusBar translucentStatusBar;
    private StatusBarStyler statusBarStyler;
    /**
     * Gates the hand-off in finishRecording: it is false from onSaveInstanceState until the next
     * onResume.
     */
    private boolean resumed = true;
    private String entryTag;  //标志
    /**
     * Picks the pair sent onward: true gives "video" and 102, false gives "image" and 101.
     */
    private boolean isVideo = true;  //是否为视频模式

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_take_photo_and_video);
        // Binding must come before the two setup calls below, because both dereference the bound
        // view fields.
        ButterKnife.bind(this);
        instance = this;
        translucentStatusBar = new TranslucentStatusBar(this);
        statusBarStyler = new StatusBarStyler(this, translucentStatusBar);
        statusBarStyler.applyStatusBarColor();
        // Null when the extra is missing; onClick compares it with "onlyVideo".equals, which
        // accepts null.
        entryTag = getIntent().getStringExtra("TAG");
        setupPreviewSize();
        setupListeners();
    }
    /*
     * 根据设备自己适配屏幕宽高
     */
    private void setupPreviewSize() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;
        // Gives a 4:5 preview. For example, a width of 1080 px gives 1080*5/4 = 1350 px.
        // Multiplying before dividing keeps the integer result exact except for the final
        // truncation, so 1081 gives 1351. The existing params object is changed in place.
        mRecorderView.getLayoutParams().height = screenWidth * 5 / 4;
    }


    /*
     * 设置监听事件
     */
    private void setupListeners() {
        mTvPicture.setOnClickListener(this);
        mTvVideo.setOnClickListener(this);
        mTvCancel.setOnClickListener(this);
        mIvChange.setOnClickListener(this);
        // A touch listener rather than a click listener, so recording follows the finger: DOWN
        // starts it and UP decides its fate.
        mBtnTake.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    mRecorderView.startRecord(new MovieRecorderView.RecordFinishListener() {
                        @Override
                        public void onRecordFinished() {
                            handler.sendEmptyMessage(1);
                        }
                    });
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    // With a count of 3 or less, the partial file is deleted, recording stops, a
                    // toast is shown and the screen stays open for another try.
                    if (mRecorderView.getTimeCount() > 3) {
                        handler.sendEmptyMessage(1);
                    } else {
                        if (mRecorderView.getmRecordFile() != null) {
                            // 删掉
                            mRecorderView.getmRecordFile().delete();
                        }
                        mRecorderView.finishRecord();
                        ToastUtils.showToast(TakePhotoAndVideoActivity.this, "视频录制时间太短");
                    }
                }
                // Returning true consumes every event, so this listener keeps receiving the rest
                // of the gesture, including UP.
                return true;
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumed = true;
        // Removes any file left by an earlier recording whenever the screen comes back to the
        // foreground.
        if (mRecorderView.getmRecordFile() != null) {
            // 删掉
            mRecorderView.getmRecordFile().delete();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        // Once this is false, a finish message that arrives while backgrounded only closes the
        // screen.
        resumed = false;
        mRecorderView.finishRecord();
    }

    /**
     * Created with the constructing thread's looper, which is the main thread for an activity, so
     * finishRecording runs on the UI thread.
     */
    Handler handler = new Handler() {
        @Override
        /*用于处理回调消息的方法*/
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    finishRecording();
                    break;
            }
        }
    };

    /**
     * 获取到消息后跳转到拍摄成功界面
     */
    private void finishRecording() {
        if (resumed) {
            mRecorderView.finishRecord();
            // 启动拍摄成功界面
            Intent intent = new Intent(this, TakeSuccessActivity.class);
            Bundle bundle = new Bundle();
            // The file path travels under "path" (the key TakeSuccessActivity reads) in a bundle
            // merged into the intent extras.
            bundle.putString("path", mRecorderView.getmRecordFile().toString());
            Log.e("拍摄的视频", mRecorderView.getmRecordFile().toString());
            // The timestamp is taken when recording finishes, not when the button was pressed.
            intent.putExtra("capturetime", System.currentTimeMillis());
            if (isVideo) {
                intent.putExtra("multipartkey", "video");
                intent.putExtra("restype", 102);
            } else {
                intent.putExtra("multipartkey", "image");
                intent.putExtra("restype", 101);
            }
            // Merges the bundle so "path" sits beside the other extras.
            intent.putExtras(bundle);
            startActivity(intent);
        }
        // Runs in both branches, so the capture screen closes whether or not the next screen was
        // started.
        finish();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_picture:
                // In "onlyVideo" entry mode the picture tab only shows a toast, and isVideo keeps
                // its current value.
                if ("onlyVideo".equals(entryTag)) {
                    ToastUtils.showToast(this, "内容不提供该功能");
                } else {
                    isVideo = false;
                }
                break;
            case R.id.tv_video:
                isVideo = true;
                break;
            case R.id.tv_cancel:
                finish();
                break;
            case R.id.iv_change:
                mRecorderView.switchCamera();
                break;
        }
    }
}
