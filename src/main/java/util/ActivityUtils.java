package util;

import android.os.Looper;

/**
 * Thread and lifecycle checks of the beacon and crossbow frameworks.
 */
public final class ActivityUtils {

    private ActivityUtils() {
    }

    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    /** Whether task chains follow the lifecycle of the page that started them: always. */
    public static boolean isLifecycleBindEnabled() {
        return true;
    }
}
