package com.meltadex.ucar.util.log;

/**
 * The second file log, for location tracing during navigation (CTApplication sends it to
 * "locationLog2").
 */
public class DebugLog {
    private static final FileLog LOG = new FileLog("DebugLog");

    public static void init(LogConfig config) {
        LOG.init(config);
    }

    public static void setEnabled(boolean enabled) {
        LOG.setEnabled(enabled);
    }

    public static void log(String message) {
        LOG.write(FileLog.INFO, null, message);
    }

    public static void logTagged(String tag, String message) {
        LOG.write(FileLog.INFO, tag, message);
    }
}
