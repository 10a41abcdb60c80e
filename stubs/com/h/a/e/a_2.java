// Stand-in for the Qiniu upload SDK under its obfuscated names (cloud storage cannot be had): a small
// working replacement, called members only. Files go by HTTP POST to {server}/upload/{key} on the
// app's own backend (the host of the "NetHost" setting in the app's "UCar" preferences).
package com.h.a.e;

/** Upload settings (Configuration): timeouts in seconds (the sizes are not used: every file goes in one POST). */
public final class a_2 {
    final int connectTimeout;
    final int responseTimeout;

    private a_2(a_3 builder) {
        this.connectTimeout = builder.connectTimeout;
        this.responseTimeout = builder.responseTimeout;
    }

    /** Builder. */
    public static final class a_3 {
        private int connectTimeout = 10;
        private int responseTimeout = 60;

        /** chunkSize. */
        public a_3 a(int size) {
            return this;
        }

        /** putThreshold. */
        public a_3 b(int size) {
            return this;
        }

        /** connectTimeout, seconds. */
        public a_3 c(int seconds) {
            this.connectTimeout = seconds;
            return this;
        }

        /** responseTimeout, seconds. */
        public a_3 d(int seconds) {
            this.responseTimeout = seconds;
            return this;
        }

        /** build. */
        public a_2 a() {
            return new a_2(this);
        }
    }
}
