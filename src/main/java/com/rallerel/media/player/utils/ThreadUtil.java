package com.rallerel.media.player.utils;

import android.os.Handler;
import android.os.Looper;

public class ThreadUtil {
    private static final Handler sUiHandler = new Handler(Looper.getMainLooper());

    /** Runs at once on the main thread, else posts there. */
    public static void postOnUiThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            sUiHandler.post(runnable);
        }
    }
}
