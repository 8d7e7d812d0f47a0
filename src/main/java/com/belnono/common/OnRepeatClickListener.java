package com.belnono.common;

import android.view.View;

/**
 * A click listener that can tell a repeated tap: isFastDoubleClick is true when the previous call
 * on this listener was less than MIN_INTERVAL_MS ago.
 */
public abstract class OnRepeatClickListener implements View.OnClickListener {
    public static final long MIN_INTERVAL_MS = 500L;
    private long lastClickTime;

    public boolean isFastDoubleClick() {
        long now = android.os.SystemClock.elapsedRealtime();
        boolean fast = lastClickTime != 0 && now - lastClickTime < MIN_INTERVAL_MS;
        lastClickTime = now;
        return fast;
    }
}
