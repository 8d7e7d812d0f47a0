package com.meltebex.sceneform.rendering;

import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the renderer's engine holder: the engine (a stand-in Filament engine) and the
 * handler of the thread that renders, which here is the main thread.
 */
public class EngineInstance {

    public static IEngine engine;
    public static Handler handler;

    public static synchronized IEngine j() {
        if (engine == null) {
            engine = new IEngine();
        }
        return engine;
    }

    public static synchronized Handler k() {
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        return handler;
    }
}
