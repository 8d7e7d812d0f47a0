/*
 * Wraps android.util.Log behind one process-wide switch. Each level method (verbose, info, warn,
 * debug, error) writes only while enabled is true, and the variants without a tag use LOG_TAG.
 * Because enabled starts false, nothing is logged until setEnabled(true) is called.
 * BigDataFileUtils and FileSizeUtils send their diagnostics through here with their own tags, so
 * they fall silent with it.
 */
package app.bigdata;

import android.util.Log;

/**
 * Log日志
 */
public class BigDataLog {

    public static final String LOG_TAG = "BigDataSdkLogTag";

    public static boolean enabled;

    public static boolean isEnabled() {
        return enabled;
    }

    /**
     * Returns early when the value is unchanged; the end state is the same either way.
     */
    public static void setEnabled(boolean newValue) {
        if (enabled == newValue) {
            return;
        }
        enabled = newValue;
    }

    public static void verbose(String msg) {
        if (isEnabled()) {
            Log.v(LOG_TAG, msg);
        }
    }

    public static void verboseWithTag(String tag, String msg) {
        if (isEnabled()) {
            Log.v(tag, msg);
        }
    }

    /**
     * The throwable variants pass the exception to Log, so its stack trace is printed after the
     * message.
     */
    public static void verboseWithThrowable(String msg, Throwable e) {
        if (isEnabled()) {
            Log.v(LOG_TAG, msg, e);
        }
    }

    public static void verboseWithTagAndThrowable(String tag, String msg, Throwable e) {
        if (isEnabled()) {
            Log.v(tag, msg, e);
        }
    }

    public static void info(String msg) {
        if (isEnabled()) {
            Log.i(LOG_TAG, msg);
        }
    }

    public static void infoWithTag(String tag, String msg) {
        if (isEnabled()) {
            Log.i(tag, msg);
        }
    }

    public static void infoWithThrowable(String msg, Throwable e) {
        if (isEnabled()) {
            Log.i(LOG_TAG, msg, e);
        }
    }

    public static void infoWithTagAndThrowable(String tag, String msg, Throwable e) {
        if (isEnabled()) {
            Log.i(tag, msg, e);
        }
    }

    public static void warn(String msg) {
        if (isEnabled()) {
            Log.w(LOG_TAG, msg);
        }
    }

    public static void debug(String msg) {
        if (isEnabled()) {
            Log.d(LOG_TAG, msg);
        }
    }

    public static void debugWithTag(String tag, String msg) {
        if (isEnabled()) {
            Log.d(tag, msg);
        }
    }

    public static void debugWithThrowable(String msg, Throwable e) {
        if (isEnabled()) {
            Log.d(LOG_TAG, msg, e);
        }
    }

    public static void debugWithTagAndThrowable(String tag, String msg, Throwable e) {
        if (isEnabled()) {
            Log.d(tag, msg, e);
        }
    }

    public static void error(String msg) {
        if (isEnabled()) {
            Log.e(LOG_TAG, msg);
        }
    }

    public static void errorWithTag(String tag, String msg) {
        if (isEnabled()) {
            Log.e(tag, msg);
        }
    }

    public static void errorWithThrowable(String msg, Throwable e) {
        if (isEnabled()) {
            Log.e(LOG_TAG, msg, e);
        }
    }

    public static void errorWithTagAndThrowable(String tag, String msg, Throwable e) {
        if (isEnabled()) {
            Log.e(tag, msg, e);
        }
    }
}
