package com.meltadex.ucar.util;

import android.content.Context;
import android.speech.tts.TextToSpeech;

import java.util.Locale;

/**
 * Speaks navigation guidance with the platform text-to-speech engine. stop() silences it until
 * resume(); release() frees the engine.
 */
public class VoiceBroadcaster implements TextToSpeech.OnInitListener {
    private static VoiceBroadcaster instance;

    private final Context context;
    private TextToSpeech tts;
    private boolean ready;
    private boolean muted;

    private VoiceBroadcaster(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized VoiceBroadcaster getInstance(Context context) {
        if (instance == null) {
            instance = new VoiceBroadcaster(context);
        }
        return instance;
    }

    public void init() {
        if (tts == null) {
            ready = false;
            tts = new TextToSpeech(context, this);
        }
        muted = false;
    }

    @Override
    public void onInit(int status) {
        if (status == TextToSpeech.SUCCESS && tts != null) {
            tts.setLanguage(Locale.CHINA);
            ready = true;
        }
    }

    public void speak(String text) {
        if (tts == null || !ready || muted || text == null) {
            return;
        }
        tts.speak(text, TextToSpeech.QUEUE_ADD, null, String.valueOf(System.currentTimeMillis()));
    }

    public void stop() {
        muted = true;
        if (tts != null) {
            tts.stop();
        }
    }

    public void resume() {
        muted = false;
    }

    public void release() {
        if (tts != null) {
            tts.stop();
            tts.shutdown();
            tts = null;
        }
        ready = false;
    }
}
