package com.king.logx;

import android.util.Log;

/**
 * Stand-in for the scanner library's logger (its package is not served): messages are formatted
 * with String.format and go to the Android log.
 */
public final class LogX {

    public static final String TAG = "LogX";

    public static String format(String message, Object... args) {
        if (message == null) {
            return "";
        }
        return args == null || args.length == 0 ? message : String.format(message, args);
    }

    public static void d(String message, Object... args) {
        Log.d(TAG, format(message, args));
    }

    public static void w(Throwable t) {
        Log.w(TAG, t);
    }

    public static void e(Throwable t) {
        Log.e(TAG, "", t);
    }

    public static void e(Throwable t, String message, Object... args) {
        Log.e(TAG, format(message, args), t);
    }
}
