package com.meltadex.ucar.util.log;

/**
 * The app's main file log (CTApplication sends it to "locationLog1").
 */
public class Logger {
    private static final FileLog LOG = new FileLog("Logger");

    public static void init(LogConfig config) {
        LOG.init(config);
    }

    public static void setEnabled(boolean enabled) {
        LOG.setEnabled(enabled);
    }

    public static void log(String message) {
        LOG.write(FileLog.INFO, null, message);
    }

    public static void debug(String message) {
        LOG.write(FileLog.DEBUG, null, message);
    }
}
