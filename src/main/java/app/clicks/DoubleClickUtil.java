/*
 * Treats a tap as a double click when it comes less than 500 ms after the last accepted tap, using
 * one timestamp shared by every caller.
 */
package app.clicks;

import android.util.Log;

/**
 * 双击util
 *
 */
public class DoubleClickUtil {

    public static long lastClickTime;
    public static final int MIN_CLICK_INTERVAL = 500;

    public static boolean isFastDoubleClick() {
        long nowTime = System.currentTimeMillis();
        long intervalTime = nowTime - lastClickTime;
        // Rejected taps leave lastClickTime unchanged, so taps at 0, 400 and 800 ms return false,
        // true, false.
        if (0 < intervalTime && intervalTime < MIN_CLICK_INTERVAL) {
            Log.i("DoubleClickUtil","isFastDoubleClick");
            return true;
        }
        lastClickTime = nowTime;
        return false;
    }

}
