package com.meltadex.ucar.util.log;

import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * One log written to logcat and appended, off the calling thread, to "yyyy-MM-dd.log" in the
 * configured directory. Logger and DebugLog each own one.
 */
class FileLog {
    static final int DEBUG = 1;
    static final int INFO = 2;

    private final String tag;
    private final ExecutorService writer = Executors.newSingleThreadExecutor();
    private volatile LogConfig config;
    private volatile boolean enabled = true;

    FileLog(String tag) {
        this.tag = tag;
    }

    void init(LogConfig config) {
        this.config = config;
        this.enabled = config == null || config.enabled;
    }

    void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    void write(int level, String subTag, final String message) {
        if (!enabled) {
            return;
        }
        final String t = subTag == null ? tag : tag + "/" + subTag;
        if (level <= DEBUG) {
            Log.d(t, String.valueOf(message));
        } else {
            Log.i(t, String.valueOf(message));
        }
        final LogConfig c = config;
        if (c == null || c.logDir == null || level < c.level) {
            return;
        }
        final Date now = new Date();
        writer.execute(new Runnable() {
            @Override
            public void run() {
                File dir = c.logDir;
                if (!dir.exists() && !dir.mkdirs()) {
                    return;
                }
                String day = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(now);
                String time = new SimpleDateFormat("HH:mm:ss.SSS", Locale.US).format(now);
                FileWriter out = null;
                try {
                    out = new FileWriter(new File(dir, day + ".log"), true);
                    out.write(time + " " + t + ": " + message + "\n");
                } catch (IOException e) {
                    Log.w(tag, "cannot write log file", e);
                } finally {
                    if (out != null) {
                        try {
                            out.close();
                        } catch (IOException ignored) {
                        }
                    }
                }
            }
        });
    }
}
