/*
 * A full-screen-width viewer for a CTResItem that holds either an image or an mp4 video. onCreate
 * binds the views, makes each of them dismiss the dialog on tap, and then calls setupMedia.
 * setupMedia sizes the image, video and back views to the screen width and picks a source based on
 * resid. Videos play from a per-item file under the app's external files. When that file is
 * missing, downloadVideo fetches it and, on completion, swaps the thumbnail for the player.
 * playVideo is shared by the cached path, the download callback and the completion listener.
 */
package com.meltadex.ucar.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.VideoView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.meltadex.ucar.R;
import com.meltadex.ucar.model.CTResItem;
import com.meltadex.ucar.util.DialogUtils;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.FileDownloadListener;

import java.io.File;

public class ShowMapImageDialog extends Dialog implements View.OnClickListener {
    private CTResItem resItem;
    @BindView(R.id.iv_map_image)
    ImageView mIvImage;
    @BindView(R.id.vv_media)
    VideoView mVPlayer;
    @BindView(R.id.progress)
    ProgressBar mProgress;
    @BindView(R.id.view)
    View back;
    private Context context;
    /**
     * The local file for the current video. setupMedia sets it before downloadVideo and the player
     * listeners read it.
     */
    private String videoPath;

    public ShowMapImageDialog(Context context, int themeResId, CTResItem resItem) {
        super(context, themeResId);
        this.context = context;
        this.resItem = resItem;
    }

    private void setupMedia() {
        // Metrics are read through the context, which must be a FragmentActivity or the cast
        // throws ClassCastException.
        DisplayMetrics dm = new DisplayMetrics();
        ((FragmentActivity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;
        ViewGroup.LayoutParams layoutParams = mIvImage.getLayoutParams();
        ViewGroup.LayoutParams params = mVPlayer.getLayoutParams();
        ViewGroup.LayoutParams backParams = back.getLayoutParams();
        // All three views get the same width so that the thumbnail, the player and the back area
        // line up.
        layoutParams.width = screenWidth;
        params.width = screenWidth;
        backParams.width = screenWidth;
        if (resItem.info != null) {
            // info is expected as "width*height"; the '*' is escaped because split takes a regex.
            // The height keeps that aspect ratio at screen width: "720*1280" on a 1080 px screen
            // gives 1280*1080/720 = 1920. A missing part or a non-number throws.
            String[] split = resItem.info.split("\\*");
            layoutParams.height = Integer.parseInt(split[1])*screenWidth/Integer.parseInt(split[0]);
            params.height = Integer.parseInt(split[1])*screenWidth/Integer.parseInt(split[0]);
            backParams.height = Integer.parseInt(split[1])*screenWidth/Integer.parseInt(split[0]);
        } else {
            // Without info, the height is 5/4 of the width; for example, 1080 wide gives 1350
            // high.
            layoutParams.height = screenWidth * 5 / 4;
            params.height = screenWidth * 5 / 4;
            backParams.height = screenWidth * 5 / 4;
        }
        // A null resid means the profile avatar is shown instead. Only the image height is then
        // forced to be square, overriding the value set above.
        if (resItem.resid == null) {
            Glide.with(context)
                    .load(DialogUtils.getImageUrl(resItem.profile.avatar, 320))
                    .fitCenter()
                    .placeholder(R.mipmap.icon_random_three)
                    .into(mIvImage);
            layoutParams.height = screenWidth;
        } else if (resItem.resid.contains(".mp4")) {
            Glide.with(context)
                    .load(DialogUtils.getVideoThumbUrl(resItem.resid, 320 * 3))
                    .fitCenter()
                    .placeholder(R.mipmap.icon_random_three)
                    .into(mIvImage);
            // The cache path is built from resid plus the "CM" suffix, so the same item finds its
            // earlier download again.
            videoPath = context.getExternalFilesDir("UCar") + "/UCarVideo/" + resItem.resid + "CM";
            File file = new File(videoPath);
            back.setVisibility(View.VISIBLE);
            // If the file is cached, the thumbnail and spinner are hidden and the player starts
            // now. Otherwise the spinner shows and the download's completed callback does the
            // switch.
            if (file.exists()) {
                mIvImage.setVisibility(View.GONE);
                mVPlayer.setVisibility(View.VISIBLE);
                playVideo(videoPath);
                mProgress.setVisibility(View.GONE);
            } else {
                mProgress.setVisibility(View.VISIBLE);
                downloadVideo();
            }
            // Restarts the same file when it ends, so the video loops until the dialog closes.
            mVPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    playVideo(videoPath);
                }
            });
            // Returning true marks the error as handled, so MediaPlayer does not go on to call the
            // completion listener.
            mVPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
                    return true;
                }
            });
            playVideo(videoPath);
        } else {
            // A restype of 1 means resid is a local file path. Any other type is loaded as a
            // remote image URL, with 0 passed as the size.
            if (resItem.restype == 1) {
                Glide.with(context)
                        .load(new File(resItem.resid))
                        .fitCenter()
                        .placeholder(R.mipmap.icon_random_three)
                        .into(mIvImage);
            } else {
                Glide.with(context)
                        .load(DialogUtils.getImageUrl(resItem.resid, 0))
                        .fitCenter()
                        .placeholder(R.mipmap.icon_random_three)
                        .into(mIvImage);
            }
        }
    }

    /**
     * setZOrderOnTop places the video surface above the dialog window.
     */
    private void playVideo(String videoPath) {
        mVPlayer.setVideoPath(videoPath);
        mVPlayer.setZOrderOnTop(true);
        mVPlayer.start();
    }

    private void downloadVideo() {
        // The video downloads straight to videoPath, so a later open finds the file and skips the
        // download. Only completed changes the UI; the other callbacks just log.
        FileDownloader.getImpl().create(DialogUtils.getVideoUrl(resItem.resid))
                .setPath(videoPath)
                .setListener(new FileDownloadListener() {
                    @Override
                    protected void blockComplete(BaseDownloadTask task) {
                        Log.e("downfailed", "");
                    }

                    @Override
                    protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        Log.e("downfailed", "");
                    }

                    @Override
                    protected void error(BaseDownloadTask task, Throwable throwable) {
                        Log.e("downfailed", "");
                    }

                    @Override
                    protected void completed(BaseDownloadTask task) {
                        // Performs the same switch as the cached branch in setupMedia: hide the
                        // thumbnail and spinner, then play.
                        mIvImage.setVisibility(View.GONE);
                        mVPlayer.setVisibility(View.VISIBLE);
                        mProgress.setVisibility(View.GONE);
                        playVideo(videoPath);
                    }

                    @Override
                    protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        Log.e("downfailed", "");
                    }

                    @Override
                    protected void warn(BaseDownloadTask task) {
                        Log.e("downfailed", "");
                    }

                    @Override
                    protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        Log.e("downfailed", "");
                    }
                }).start();
    }

    @Override
    public void onClick(View view) {
        // Each of the three tappable views closes the dialog; any other id is ignored.
        switch (view.getId()) {

            case R.id.view:
                dismiss();
                break;
            case R.id.vv_media:
                dismiss();
                break;
            case R.id.iv_map_image:
                dismiss();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.dialog_show_map_image);
        ButterKnife.bind(this);
        mIvImage.setOnClickListener(this);
        mVPlayer.setOnClickListener(this);
        back.setOnClickListener(this);
        // setupMedia must run after binding, because it reads and resizes the bound views.
        setupMedia();
    }


}
