package com.meltadex.ucar.util;

import android.media.MediaRecorder;
import android.util.Log;

import java.io.File;
import java.io.IOException;

/**
 * Records a chat voice message (AMR, microphone) into a new temporary file.
 */
public class AudioRecorder {
    private static final String TAG = "AudioRecorder";

    private MediaRecorder recorder;
    private String filePath;
    private long startTime;
    private long duration;

    public void startRecording() {
        stopRecording();
        File file = FileUtil.createTempFile(FileUtil.FileType.AUDIO);
        if (file == null) {
            return;
        }
        filePath = file.getAbsolutePath();
        duration = 0;
        recorder = new MediaRecorder();
        try {
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            recorder.setOutputFile(filePath);
            recorder.prepare();
            recorder.start();
            startTime = System.currentTimeMillis();
        } catch (IOException | RuntimeException e) {
            Log.e(TAG, "cannot start recording", e);
            recorder.release();
            recorder = null;
        }
    }

    public void stopRecording() {
        if (recorder == null) {
            return;
        }
        try {
            recorder.stop();
        } catch (RuntimeException e) {
            // stop() throws when nothing was recorded
        }
        recorder.release();
        recorder = null;
        duration = (System.currentTimeMillis() - startTime) / 1000;
    }

    /** Length of the last recording in whole seconds. */
    public long getDuration() {
        return duration;
    }

    public String getFilePath() {
        return filePath;
    }
}
