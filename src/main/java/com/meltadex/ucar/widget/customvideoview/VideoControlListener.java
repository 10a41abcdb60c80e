package com.meltadex.ucar.widget.customvideoview;

import android.media.MediaPlayer;

/**
 * Playback events of a BDVideoView: the video is ready to play, or it reached its end.
 */
public interface VideoControlListener {
    void onPrepared(MediaPlayer mp);

    void onCompletion(MediaPlayer mp);
}
