package monitor;

import android.os.Looper;

/**
 * Thread checks for the crossbow binders.
 */
public final class NetworkMonitor {

    private static final NetworkMonitor INSTANCE = new NetworkMonitor();

    private NetworkMonitor() {
    }

    public static NetworkMonitor getInstance() {
        return INSTANCE;
    }

    /**
     * Whether the calling thread is the main (UI) thread.
     */
    public boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }
}
