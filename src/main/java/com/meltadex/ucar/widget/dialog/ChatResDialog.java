/*
 * Displays a chat attachment full screen, either as an image or as a looping video, and closes on
 * a tap. The constructor used decides the mode. The boolean one can set isImage, which shows an
 * image URL built from resItem.resid. Otherwise showMedia runs: restype 1 means an image file at
 * resItem.resid, fetched through the TIMImage into that path if it is absent, and any other
 * restype plays resItem.resid as a video. Only the image view and the backdrop view close the
 * dialog.
 */
package com.meltadex.ucar.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.SoundEffectConstants;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.meltadex.ucar.R;
import com.meltadex.ucar.model.CTResItem;
import com.meltadex.ucar.ui.BaseActivity;
import com.meltadex.ucar.util.DialogUtils;
import com.meltadex.ucar.util.ToastUtils;
import com.meltadex.ucar.widget.MyVideoView;
import com.meltadex.ucar.widget.scaleimage.ScaleView;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMImage;

import java.io.File;

public class ChatResDialog extends Dialog implements View.OnClickListener {
    @BindView(R.id.iv_map_image)
    ScaleView mIvImage;
    @BindView(R.id.vv_media)
    MyVideoView mVPlayer;
    @BindView(R.id.progress)
    ProgressBar mProgress;
    @BindView(R.id.view)
    View back;
    private CTResItem resItem;
    private Context context;
    private TIMImage image;
    /**
     * Stays false unless the boolean constructor sets it; onCreate uses it to choose showImage
     * over showMedia.
     */
    private boolean isImage = false;

    public ChatResDialog(Context context, int themeResId, CTResItem resItem, TIMImage image) {
        super(context, themeResId);
        this.context = context;
        this.resItem = resItem;
        this.image = image;
    }

    public ChatResDialog(Context context, int themeResId, CTResItem resItem, boolean isImage) {
        super(context, themeResId);
        this.context = context;
        this.resItem = resItem;
        this.isImage = isImage;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_show_map_image);
        ButterKnife.bind(this);
        mIvImage.setOnClickListener(this);
        mVPlayer.setOnClickListener(this);
        back.setOnClickListener(this);
        // The video view is sized to the full screen before the content mode is chosen, so it
        // fills the dialog whenever it is made visible.
        ViewGroup.LayoutParams layoutParams = mVPlayer.getLayoutParams();
        layoutParams.width = DialogUtils.getScreenWidth(context);
        layoutParams.height = DialogUtils.getScreenHeight(context);
        mVPlayer.setLayoutParams(layoutParams);

        if (isImage) {
            showImage();
        } else {
            showMedia();
        }
    }

    private void showImage() {
        back.setVisibility(View.GONE);
        mIvImage.setVisibility(View.VISIBLE);
        mVPlayer.setVisibility(View.GONE);
        // Names ending in .gif, all lower or all upper case, load as animated GIFs from
        // getImageUrl with 320, with the source cached on disk. Any other name, including a
        // mixed-case ending such as .Gif, loads as a still image from getImageUrl with 640.
        if (resItem.resid != null && (resItem.resid.endsWith(".gif") || resItem.resid.endsWith(".GIF"))) {
            Glide.with(context).load(Uri.parse(DialogUtils.getImageUrl(resItem.resid, 320))).asGif().diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.SOURCE).placeholder(R.color.random_1).into(mIvImage);
        } else {
            Glide.with(context).load(DialogUtils.getImageUrl(resItem.resid, 640)).placeholder(R.color.random_1).into(mIvImage);
        }
    }


    /**
     * setZOrderOnTop is applied before start on every call, including the restart that follows
     * each completion.
     */
    private void playVideo(String path) {
        mVPlayer.setVideoPath(path);
        mVPlayer.setZOrderOnTop(true);
        mVPlayer.start();
    }

    private void showMedia() {
        if (resItem.restype == 1) {
            back.setVisibility(View.GONE);
            mIvImage.setVisibility(View.VISIBLE);
            mVPlayer.setVisibility(View.GONE);
            // A file that already exists is shown directly. Otherwise, when a TIMImage was given,
            // the spinner shows while the TIMImage fetches the image into that same path. With no
            // TIMImage, nothing is loaded.
            if (new File(resItem.resid).exists()) {
                Glide.with(context).load(new File(resItem.resid)).placeholder(R.color.random_1).into(mIvImage);
            } else {
                if (image != null) {
                    mProgress.setVisibility(View.VISIBLE);
                    image.getImage(resItem.resid, new TIMCallBack() {
                        @Override
                        public void onError(int code, String desc) {
                            // On failure the dialog is closed, the spinner is hidden, and a toast
                            // reports that the image failed to load.
                            dismiss();
                            mProgress.setVisibility(View.GONE);
                            ToastUtils.showToast(context, "图片加载失败");
                        }

                        @Override
                        public void onSuccess() {
                            mProgress.setVisibility(View.GONE);
                            // The load is skipped if the activity was destroyed before the
                            // callback arrived, since Glide rejects a load started for a destroyed
                            // activity.
                            if (!((BaseActivity) context).isDestroyed()) {
                                Glide.with(context).load(new File(resItem.resid)).placeholder(R.color.random_1).into(mIvImage);
                            }
                        }
                    });
                }
            }
            // Center crop is set for both the local image and the fetched one.
            mIvImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        } else {
            back.setVisibility(View.VISIBLE);
            mIvImage.setVisibility(View.GONE);
            mVPlayer.setVisibility(View.VISIBLE);
            playVideo(resItem.resid);
            //播放完成后重新播放
            mVPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    // Restarting from the same path on completion makes the video loop until the
                    // dialog is closed.
                    playVideo(resItem.resid);
                }
            });

            // Returning true marks the error as handled, so the player neither shows its own error
            // dialog nor calls the completion listener, which would otherwise restart playback.
            mVPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    return true;
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        // Taps on the video view arrive here but match no case, so they do nothing. The image
        // plays a click sound before closing.
        switch (v.getId()) {
            case R.id.iv_map_image:
                mIvImage.playSoundEffect(SoundEffectConstants.CLICK);
                dismiss();
                break;
            case R.id.view:
                dismiss();
                break;
        }
    }
}
