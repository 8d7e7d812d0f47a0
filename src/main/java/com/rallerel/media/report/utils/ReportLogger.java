/*
 * Writes report messages to logcat under the single tag PlayerReport, putting the caller's tag in
 * front of the text.
 */
package com.rallerel.media.report.utils;

import android.util.Log;

/** Logcat output of the report module, tagged "PlayerReport". */
public class ReportLogger {
    public static final String TAG = "PlayerReport";

    /**
     * d and debug both log at debug level, so either name gives the same output.
     */
    public static void d(String tag, String msg) {
        Log.d(TAG, tag + ": " + msg);
    }

    public static void debug(String tag, String msg) {
        Log.d(TAG, tag + ": " + msg);
    }

    public static void info(String tag, String msg) {
        Log.i(TAG, tag + ": " + msg);
    }

    public static void warn(String tag, String msg) {
        Log.w(TAG, tag + ": " + msg);
    }

    public static void error(String tag, String msg) {
        Log.e(TAG, tag + ": " + msg);
    }
}
