package app.thread2;

import android.os.HandlerThread;

/**
 * Starts and stops the handler threads that ThreadManager2 hands out.
 */
public final class ThreadUtil {

    private ThreadUtil() {
    }

    /**
     * A started thread, so its looper is ready to back a Handler.
     */
    public static HandlerThread createHandlerThread(String name) {
        HandlerThread thread = new HandlerThread(name);
        thread.start();
        return thread;
    }

    /**
     * Lets the queued messages run, then ends the thread; null is ignored.
     */
    public static void quitHandlerThread(HandlerThread thread) {
        if (thread != null) {
            thread.quitSafely();
        }
    }
}
