package com.meltebex.sceneform.rendering;

import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the renderer's main-thread handler.
 */
public class ThreadHandler {
    public static Handler handler;

    public static synchronized Handler c() {
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        return handler;
    }
}
