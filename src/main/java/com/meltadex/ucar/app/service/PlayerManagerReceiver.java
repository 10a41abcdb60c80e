/*
 * Drives one MediaPlayer from broadcasts: the integer "cmd" extra picks play, pause or stop, and
 * the "path" extra names the source. Each broadcast rereads the "open_voice" preference, and when
 * it is off the player is stopped whatever the command. play prepares asynchronously and requests
 * audio focus, whose callbacks start or pause the same player. On completion it posts a ModeEvent
 * with mode 0 and may chain to the "voice_url" preference.
 */
package com.meltadex.ucar.app.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.util.Log;

import com.meltadex.ucar.event.ModeEvent;
import com.meltadex.ucar.util.AudioFocusManager;
import com.meltadex.ucar.util.PrefsHelper;
import com.meltadex.ucar.util.log.Logger;

import org.greenrobot.eventbus.EventBus;

public class PlayerManagerReceiver extends BroadcastReceiver {


    private static final String TAG = PlayerManagerReceiver.class.getName();
    /**
     * Shared by play, pause, stop and the focus callbacks; null means nothing is loaded, and stop
     * sets it back to null after release.
     */
    private MediaPlayer player;
    private Context context;
    /**
     * Last path that cmd 2 handed to play, used to ignore a repeat of the same path.
     */
    private String currentPath;

    /**
     * Created in onReceive, which runs before any play call, so the completion listener can read
     * voice_url from it.
     */
    private PrefsHelper prefs;
    private boolean openVoice;

    private AudioFocusManager audioFocus = new AudioFocusManager();

    private void play(final String path) {
        if (player == null) {
            player = new MediaPlayer();
        }
        // When the player is already playing, the call does nothing and the new path is dropped.
        if (!player.isPlaying()) {
            player.setAudioStreamType(AudioManager.STREAM_MUSIC);

            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    Log.d(TAG, "playMusic onCompletion: ");
                    Log.e("Player======", "OnCompletion==" + path);
                    ModeEvent event = new ModeEvent();
                    event.mode = 0;

                    EventBus.getDefault().post(event);
                    // Chains to the cached voice URL; skipping an empty value or the path that
                    // just finished keeps it from replaying the same file in a loop.
                    String cacheUrl = prefs.getString("voice_url", "");
                    Logger.log("voice open completion=" + path + "\ncacheUrl==" + cacheUrl);

                    if (cacheUrl.length() > 0 && !cacheUrl.equals(path)) {
                        play(cacheUrl);
                    }
                }

            });
            player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    player.start();
                }
            });
            // Returning false makes MediaPlayer call the completion listener after an error, so
            // the voice_url chain still runs.
            player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    return false;
                }
            });

            try {
                // reset returns a reused player to its idle state, which setDataSource requires; a
                // failure here is only printed, and play goes on to the focus request.
                player.reset();
                player.setDataSource(path);
                player.prepareAsync();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Focus gain and loss later start or pause whatever player is current; the player is
            // also started directly when requestFocus returns 3.
            if (audioFocus.requestFocus(new AudioFocusManager.FocusCallback() {
                @Override
                public void onFocusGain() {
                    if (player != null) {
                        player.start();
                    }
                }

                @Override
                public void onFocusLoss() {
                    if (player != null) {
                        player.pause();
                    }
                }
            }) == 3) {
                if (player != null) {
                    player.start();
                }
            }
        }
    }

    private void pause() {
        if (player != null) {
            player.pause();
        }
    }

    private void stop() {
        if (player != null) {
            player.pause();
            player.release();
            player = null;
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        this.context = context;
        // A missing cmd defaults to 1, which matches no case below, so such a broadcast changes
        // nothing while voice is open.
        int cmd = intent.getIntExtra("cmd", 1);

        prefs = new PrefsHelper(context);
        openVoice = prefs.getBoolean("open_voice", false);

        if (openVoice) {
            String path = intent.getStringExtra("path");
            // 2: play, 3: pause, 4 and 7: stop, 8: reload the voice setting, 9: reload the setting and stop
            switch (cmd) {
                case 2:
                    // Example: two cmd 2 broadcasts with path "a.mp3" play it once; the second is
                    // ignored because currentPath already equals it.
                    if (TextUtils.isEmpty(currentPath) || !currentPath.equals(path)) {
                        play(path);
                        currentPath = path;
                    }

                    break;

                case 3:
                    pause();
                    break;

                case 4:
                    stop();
                    break;
                case 8:
                    openVoice = prefs.getBoolean("open_voice", false);

                    break;
                case 9:
                    openVoice = prefs.getBoolean("open_voice", false);
                    stop();
                    break;
                case 7:
                    stop();
                    break;

            }
        } else {
            stop();
        }
    }
}
