package com.meltadex.ucar.util.log;

import android.content.Context;

import java.io.File;

/**
 * Settings of one file log: on/off, the directory its daily files go to, and the lowest level
 * written (1 debug, 2 info).
 */
public class LogConfig {
    final Context context;
    final boolean enabled;
    final File logDir;
    final int level;

    private LogConfig(Builder builder) {
        this.context = builder.context;
        this.enabled = builder.enabled;
        this.logDir = builder.logDir;
        this.level = builder.level;
    }

    public static class Builder {
        private final Context context;
        private boolean enabled = true;
        private File logDir;
        private int level = 1;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setEnabled(boolean enabled) {
            this.enabled = enabled;
            return this;
        }

        public Builder setLogDir(File logDir) {
            this.logDir = logDir;
            return this;
        }

        public Builder setLevel(int level) {
            this.level = level;
            return this;
        }

        public LogConfig build() {
            if (logDir == null && context != null) {
                logDir = new File(context.getFilesDir(), "logs");
            }
            return new LogConfig(this);
        }
    }
}
