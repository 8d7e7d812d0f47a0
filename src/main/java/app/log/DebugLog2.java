package app.log;

import app.util.Logger;

/**
 * Debug logging of the camera, scan and web test screens, through Logger (and so under its
 * on/off switch).
 */
public final class DebugLog2 {
    public static final String TAG = "DebugLog";

    private DebugLog2() {
    }

    public static void log(String msg) {
        Logger.debug(TAG, msg);
    }

    public static void log(String tag, String msg) {
        Logger.debug(tag, msg);
    }

    public static void logException(Throwable e) {
        Logger.error(TAG, String.valueOf(e), e);
    }

    public static void printException(Throwable e) {
        logException(e);
    }
}
