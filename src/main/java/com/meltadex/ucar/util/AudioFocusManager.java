/*
 * Requests transient audio focus on the music stream and passes focus changes on to a callback
 * from the caller. The AudioManager and the focus listener are both created on the first call and
 * reused afterward. The current music-stream volume is read again on every request.
 */
package com.meltadex.ucar.util;

import android.content.Context;
import android.media.AudioManager;
import android.os.Build;

import com.meltadex.ucar.app.CTApplication;

public class AudioFocusManager {
    private AudioManager audioManager;

    /**
     * Music-stream volume read at each requestFocus call, before the focus request is made.
     */
    private int savedVolume;

    public interface FocusCallback {
        void onFocusGain();
        void onFocusLoss();
    }

    /**
     * Built only on the first requestFocus call and then reused, so it stays bound to the callback
     * passed on that first call.
     */
    private AudioManager.OnAudioFocusChangeListener focusListener;

    public int requestFocus(final FocusCallback callback) {
        // Below API 8 no system service is touched and 0 is returned, the same value as
        // AUDIOFOCUS_REQUEST_FAILED.
        if (Build.VERSION.SDK_INT < 8) {
            return 0;
        }

        if (audioManager == null) {
            audioManager = ((AudioManager)CTApplication.getContext().getSystemService(Context.AUDIO_SERVICE));
        }
        savedVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);

        if (focusListener == null) {
            focusListener = new AudioManager.OnAudioFocusChangeListener() {
                @Override
                public void onAudioFocusChange(int focusChange) {
                    // All four gain kinds map to onFocusGain and all three loss kinds map to
                    // onFocusLoss; any other value is ignored.
                    switch (focusChange) {
                        case AudioManager.AUDIOFOCUS_GAIN:
                        case AudioManager.AUDIOFOCUS_GAIN_TRANSIENT:
                        case AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK:
                        case AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_EXCLUSIVE:
                            callback.onFocusGain();
                            break;
                        case AudioManager.AUDIOFOCUS_LOSS:
                        case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                        case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                            callback.onFocusLoss();
                            break;
                    }
                }
            };
        }

        // Returns the framework result, such as AUDIOFOCUS_REQUEST_GRANTED; the listener then
        // fires on later focus changes.
        return audioManager.requestAudioFocus(focusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
    }
}
