package com.rallerel.media.player;

/**
 * Hands the player's log lines to the app. The app sets one callback at start; levels are 0 debug,
 * 1 info, 2 error and 3 warn.
 */
public class MgtvPlayerLogger {
    private static volatile OnLogCallback sLogCallback;
    private static volatile boolean sDebugMode;

    public interface OnLogCallback {
        void onLogCb(int level, String module, String tag, String msg);
    }

    public static void setLogCallback(OnLogCallback callback) {
        sLogCallback = callback;
    }

    public static OnLogCallback getLogCallback() {
        return sLogCallback;
    }

    public static boolean isDebugMode() {
        return sDebugMode;
    }

    public static void setDebugMode(boolean debugMode) {
        sDebugMode = debugMode;
    }
}
