package com.meltadex.ucar.util;

import android.media.MediaPlayer;
import android.net.Uri;

import com.meltadex.ucar.app.CTApplication;

import java.io.FileInputStream;
import java.io.IOException;

/**
 * One shared MediaPlayer for chat voice messages: playing a new message stops the one before.
 */
public class AudioPlayer {

    public interface OnStopListener {
        void onStop();
    }

    private static final AudioPlayer INSTANCE = new AudioPlayer();

    private MediaPlayer player;
    private OnStopListener stopListener;

    private AudioPlayer() {
    }

    public static AudioPlayer getInstance() {
        return INSTANCE;
    }

    /** Plays the sound in the stream from the start; the stream is closed once prepared. */
    public synchronized void play(FileInputStream inputStream) {
        stop();
        MediaPlayer mp = new MediaPlayer();
        try {
            mp.setDataSource(inputStream.getFD());
            mp.prepare();
        } catch (IOException | RuntimeException e) {
            mp.release();
            notifyStopped();
            return;
        } finally {
            try {
                inputStream.close();
            } catch (IOException ignored) {
            }
        }
        mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer finished) {
                stop();
            }
        });
        player = mp;
        mp.start();
    }

    /** Stops and releases the current sound, if any, and tells the stop listener. */
    public synchronized void stop() {
        if (player != null) {
            try {
                player.stop();
            } catch (IllegalStateException ignored) {
            }
            player.release();
            player = null;
            notifyStopped();
        }
    }

    private void notifyStopped() {
        if (stopListener != null) {
            stopListener.onStop();
        }
    }

    public void setStopListener(OnStopListener listener) {
        this.stopListener = listener;
    }

    /** Length of the media file in seconds (0 if it cannot be read). */
    public long prepareAndGetDuration(String path) {
        MediaPlayer mp = null;
        try {
            mp = MediaPlayer.create(CTApplication.getContext(), Uri.parse(path));
            return mp == null ? 0 : mp.getDuration() / 1000;
        } catch (RuntimeException e) {
            return 0;
        } finally {
            if (mp != null) {
                mp.release();
            }
        }
    }
}
