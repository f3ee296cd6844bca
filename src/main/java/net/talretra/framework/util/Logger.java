/*
 * Thin static logging wrappers, all writing under one tag; debug, error and info simply forward to
 * d, e and log.
 */
package net.talretra.framework.util;

import android.util.Log;

/**
 * Static log helpers over android.util.Log under one tag. d/debug write at debug level, e/error at
 * error level, log/info at info level. A null message is logged as "null".
 */
public class Logger {

    /**
     * Shared by every method, so filtering logcat by "Logger" shows all output from this class.
     */
    private static final String TAG = "Logger";

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void debug(String msg) {
        d(msg);
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void error(String msg) {
        e(msg);
    }

    public static void log(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void info(String msg) {
        log(msg);
    }
}
