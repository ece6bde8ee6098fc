package com.rentario.xinxin.util.log;

/**
 * The app's log: static calls over one Logger, whose file name the app sets at start
 * (setLoggerFileName), with its targets (trace: Logger.TRACE_REALTIME, TRACE_OFFLINE, TRACE_ALL)
 * and level (getLogger().setLevel). setDebug(false) silences it all.
 */
public class TMLog {
    private static final String DEFAULT_TAG = "xinxin";

    /**
     * Until the app names its log file, messages go to Logcat only (the Logger's default target),
     * so this name is never written to.
     */
    private static String loggerFileName = "xinxin.log";
    private static boolean debug = true;

    public static synchronized void setLoggerFileName(String fileName) {
        if (fileName != null && fileName.length() > 0) {
            loggerFileName = fileName;
        }
    }

    public static void setDebug(boolean isDebug) {
        debug = isDebug;
    }

    /**
     * Where messages go: 1 Logcat, 2 the log file, 3 both.
     */
    public static void trace(int trace) {
        getLogger().trace(trace);
    }

    public static synchronized Logger getLogger() {
        return Logger.getLogger(loggerFileName);
    }

    public static void d(String tag, String message) {
        if (debug) {
            getLogger().d(tag, String.valueOf(message));
        }
    }

    public static void e(String tag, String message) {
        if (debug) {
            getLogger().e(tag, String.valueOf(message));
        }
    }

    public static void e(String tag, Throwable tr) {
        if (debug) {
            getLogger().e(tag, tr);
        }
    }

    public static void e(Throwable tr) {
        e(DEFAULT_TAG, tr);
    }
}
