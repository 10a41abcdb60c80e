package com.meltadex.ucar.widget.customvideoview;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.MediaController;
import android.widget.VideoView;

/**
 * Video player view: a VideoView centred in a frame, with an optional media controller
 * (setShowController). Starts playing once prepared and reports preparation and completion to
 * the VideoControlListener.
 */
public class BDVideoView extends FrameLayout {

    private final VideoView videoView;
    private MediaController controller;
    private VideoControlListener listener;

    public BDVideoView(Context context) {
        this(context, null);
    }

    public BDVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        videoView = new VideoView(context);
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        setShowController(true);
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                videoView.start();
                if (listener != null) {
                    listener.onPrepared(mp);
                }
            }
        });
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                if (listener != null) {
                    listener.onCompletion(mp);
                }
            }
        });
    }

    public void setShowController(boolean show) {
        if (show) {
            if (controller == null) {
                controller = new MediaController(getContext());
                controller.setAnchorView(this);
            }
            videoView.setMediaController(controller);
        } else {
            if (controller != null) {
                controller.hide();
            }
            videoView.setMediaController(null);
        }
    }

    public void setOnVideoControlListener(VideoControlListener listener) {
        this.listener = listener;
    }

    public void setVideoPath(String path) {
        videoView.setVideoPath(path);
    }

    public void start() {
        videoView.start();
    }

    public void pause() {
        videoView.pause();
    }

    public boolean isPlaying() {
        return videoView.isPlaying();
    }

    /** Stops playback and frees the player. */
    public void release() {
        videoView.stopPlayback();
    }
}
