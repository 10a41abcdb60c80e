/*
 * Plays a video path from the intent in a loop, sized to the screen width, and closes from
 * fl_close. onCreate binds views, styles the status bar, resizes the video view, then starts
 * playback, and the completion listener restarts the same path each time it ends.
 */
package com.meltadex.ucar.ui;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.widget.VideoView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.meltadex.ucar.R;
import com.meltadex.ucar.util.StatusBarStyler;
import com.meltadex.ucar.util.TranslucentStatusBar;

public class LookVideoActivity extends FragmentActivity {
    @BindView(R.id.videoView)
    VideoView mVideo;

    private TranslucentStatusBar fileHelper;
    private StatusBarStyler helper;
    private String path = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_look_video);
        ButterKnife.bind(this);

        fileHelper = new TranslucentStatusBar(this);
        helper = new StatusBarStyler(this, fileHelper);
        helper.applyStatusBarColor();

        // Runs before the first layout pass, so the changed layout params apply when the view is
        // first measured.
        adjustVideoSize();
        path = getIntent().getStringExtra("path");
        playVideo();
        mVideo.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                playVideo();
            }
        });
    }

    private void adjustVideoSize() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int videoWidth = dm.widthPixels;
        // Height is five quarters of the width: a 1080 pixel wide screen gives 1080 * 5 / 4 =
        // 1350.
        int videoHeight = videoWidth * 5 / 4;
        ViewGroup.LayoutParams layoutParams = mVideo.getLayoutParams();
        layoutParams.width = videoWidth;
        layoutParams.height = videoHeight;
    }

    private void playVideo() {
        // A missing "path" extra leaves path null, and then nothing plays.
        if (path != null) {
            mVideo.setVideoPath(path);
            mVideo.start();
        }
    }

    @OnClick({R.id.fl_close})
    public void close() {
        finish();
    }
}
