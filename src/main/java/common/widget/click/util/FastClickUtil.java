package common.widget.click.util;

import android.os.SystemClock;

/**
 * Guards against double taps: a click within 500 ms of the last accepted one counts as fast.
 */
public final class FastClickUtil {

    public static final long MIN_CLICK_INTERVAL = 500;

    private static long lastClickTime;

    private FastClickUtil() {
    }

    /**
     * @return true when this click came too soon after the last accepted one and should be ignored
     */
    public static synchronized boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        if (lastClickTime != 0 && now - lastClickTime < MIN_CLICK_INTERVAL) {
            return true;
        }
        lastClickTime = now;
        return false;
    }
}
