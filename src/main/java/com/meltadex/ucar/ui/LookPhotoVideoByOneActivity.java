/*
 * Shows a single item given as the "path" extra: a value containing ".mp4" is treated as a video,
 * anything else as an image. For a video, loadMedia plays a file already at localPath, or else
 * shows a thumbnail with a progress ring and downloads the file with FileDownloader, playing it
 * once the download completes. The completion listener restarts playback from localPath, so the
 * video loops. VideoProgressHandler turns the thumbnail loader's progress messages into the ring's
 * percentage.
 */
package com.meltadex.ucar.ui;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.View;
import android.widget.VideoView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.meltadex.ucar.R;
import com.meltadex.ucar.http.progress.ProgressModelLoader;
import com.meltadex.ucar.util.DialogUtils;
import com.meltadex.ucar.util.StatusBarStyler;
import com.meltadex.ucar.util.TranslucentStatusBar;
import com.meltadex.ucar.widget.PinchImageView;
import com.meltadex.ucar.widget.dialog.LoadingDialog;
import com.meltadex.ucar.widget.progressview.CircleProgressView;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.FileDownloadListener;

import java.io.File;
import java.lang.ref.WeakReference;

public class LookPhotoVideoByOneActivity extends FragmentActivity {

    @BindView(R.id.videoView)
    VideoView mVideo;
    @BindView(R.id.iv_photo)
    PinchImageView mIvPhoto;
    @BindView(R.id.progress)
    CircleProgressView mProgress;

    private TranslucentStatusBar fileHelper;
    private StatusBarStyler helper;

    /**
     * url is replaced by the intent extra, which may be null, and localPath is set only for
     * videos.
     */
    private String url = "", localPath = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_look_video);
        ButterKnife.bind(this);

        fileHelper = new TranslucentStatusBar(this);
        helper = new StatusBarStyler(this, fileHelper);
        helper.applyStatusBarColor();

        url = getIntent().getStringExtra("path");

        if (url != null) {
            if (url.contains(".mp4")) {
                // Path under the app's external files directory built from url, so a later visit
                // with the same url finds the same file and skips the download.
                localPath = getExternalFilesDir("UCar")+"/"+ "UCarVideo" + url + "CM";
                loadMedia();
            } else {
                // Image case: only the picture view is shown and no download starts.
                Glide.with(this)
                        .load(DialogUtils.buildImageUrl(url, 960))
                        .placeholder(R.color.random_1)
                        .into(mIvPhoto);
                mVideo.setVisibility(View.GONE);
                mIvPhoto.setVisibility(View.VISIBLE);
            }
            mVideo.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    // Replays from localPath on each completion, looping the video.
                    playVideo(localPath);
                }
            });
        }

    }

    private void loadMedia() {
        // Any existing file at localPath is taken as a finished download and played at once.
        if (new File(localPath).exists()) {
            mIvPhoto.setVisibility(View.GONE);
            mVideo.setVisibility(View.VISIBLE);
            playVideo(localPath);
        } else {
            mVideo.setVisibility(View.GONE);
            mIvPhoto.setVisibility(View.VISIBLE);
            Glide.with(this)
                    .using(new ProgressModelLoader(new VideoProgressHandler(this)))
                    .load(DialogUtils.buildVideoThumbUrl(url, 960))
                    .placeholder(R.color.random_1)
                    .into(mIvPhoto);
            downloadVideo();
        }

    }

    private void playVideo(String path) {
        mVideo.setVideoPath(path);
        mVideo.start();
    }

    private void downloadVideo() {
        // The dialog stays up until completed or error dismisses it.
        final LoadingDialog dialog = new LoadingDialog(this);
        dialog.show();
        dialog.setLoadingText("视频加载中...");
        // Written to localPath, so the existence check in loadMedia finds it next time.
        FileDownloader.getImpl().create(DialogUtils.buildVideoUrl(url))
                .setPath(localPath)
                .setListener(new FileDownloadListener() {
                    @Override
                    protected void blockComplete(BaseDownloadTask task) {
                        Log.e("downfailed", "");
                    }

                    @Override
                    protected void completed(BaseDownloadTask task) {
                        dialog.dismiss();
                        mIvPhoto.setVisibility(View.GONE);
                        mVideo.setVisibility(View.VISIBLE);
                        playVideo(localPath);
                    }

                    @Override
                    protected void warn(BaseDownloadTask task) {
                        Log.e("downfailed", "");
                    }

                    @Override
                    protected void error(BaseDownloadTask task, Throwable e) {
                        Log.e("downfailed", "");
                        dialog.dismiss();
                    }

                    @Override
                    protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        Log.e("downfailed", "");
                    }

                    @Override
                    protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        Log.e("downfailed", "");
                    }

                    @Override
                    protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        Log.e("downfailed", "");
                    }
                }).start();
    }

    @OnClick({R.id.fl_back})
    public void back() {
        // back and close both finish the activity; the binder wires them to fl_back and fl_close.
        finish();
    }

    @OnClick({R.id.fl_close})
    public void close() {
        finish();
    }

    private class VideoProgressHandler extends Handler {
        /**
         * Weak so a pending message does not keep a finished activity alive; messages after it is
         * collected are ignored.
         */
        private WeakReference<LookPhotoVideoByOneActivity> activityRef;

        public VideoProgressHandler(LookPhotoVideoByOneActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            LookPhotoVideoByOneActivity activity = activityRef.get();
            if (activity != null) {
                switch (msg.what) {
                    case 1:
                        // Same rule as the big-photo pager: arg1 300 of arg2 1200 gives 25 and
                        // shows the ring, while 0, or arg1 equal to arg2, hides it.
                        int p = msg.arg1 * 100 / msg.arg2;
                        activity.mProgress.setProgress(p);
                        if (p > 0) {
                            if (msg.arg2 == msg.arg1) {
                                activity.mProgress.setVisibility(View.GONE);
                            } else
                                activity.mProgress.setVisibility(View.VISIBLE);
                        } else
                            activity.mProgress.setVisibility(View.GONE);
                    default:
                        break;
                }
            }
        }
    }
}
