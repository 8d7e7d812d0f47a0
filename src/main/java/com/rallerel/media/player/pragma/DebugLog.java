/*
 * Routes each log call through one private method that takes a numeric level; the format variants
 * build the message with String.format first, and printStackTrace logs a throwable's full trace at
 * error level under the module tag.
 */
package com.rallerel.media.player.pragma;

import android.util.Log;

import com.rallerel.media.player.MgtvPlayerLogger;

import java.util.Locale;

/**
 * The player's logger: each line goes to the app's log callback (0 debug, 1 info, 2 error, 3 warn)
 * when one is set, and to logcat otherwise.
 */
public class DebugLog {
    public static final String MODULE = "MgtvPlayer";

    public static void d(String tag, String msg) {
        log(0, tag, msg);
    }

    public static void i(String tag, String msg) {
        log(1, tag, msg);
    }

    public static void e(String tag, String msg) {
        log(2, tag, msg);
    }

    public static void w(String tag, String msg) {
        log(3, tag, msg);
    }

    public static void dfmt(String tag, String fmt, Object... args) {
        // Locale.US fixes number formatting, so %.2f of 1.5 gives "1.50" whatever the device
        // locale.
        d(tag, String.format(Locale.US, fmt, args));
    }

    public static void ifmt(String tag, String fmt, Object... args) {
        i(tag, String.format(Locale.US, fmt, args));
    }

    public static void efmt(String tag, String fmt, Object... args) {
        e(tag, String.format(Locale.US, fmt, args));
    }

    public static void printStackTrace(Throwable e) {
        if (e != null) {
            e(MODULE, Log.getStackTraceString(e));
        }
    }

    private static void log(int level, String tag, String msg) {
        MgtvPlayerLogger.OnLogCallback callback = MgtvPlayerLogger.getLogCallback();
        // Read once into a local, so the null check and the call see the same callback; when one
        // is set, logcat is skipped.
        if (callback != null) {
            callback.onLogCb(level, MODULE, tag, msg);
            return;
        }
        // A null message becomes the text "null" before it reaches Log.
        String text = String.valueOf(msg);
        switch (level) {
            case 0:
                Log.d(tag, text);
                break;
            case 2:
                Log.e(tag, text);
                break;
            case 3:
                Log.w(tag, text);
                break;
            // Level 1 and any level not handled above go to info.
            default:
                Log.i(tag, text);
                break;
        }
    }
}
