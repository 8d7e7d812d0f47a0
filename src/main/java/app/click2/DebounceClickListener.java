/*
 * Splits taps into single and double clicks. A tap schedules onValidClick 300 ms later. A second
 * tap within 300 ms of the previous one calls onDoubleClick at once and sets isBlocked, so the
 * queued single click is dropped; the flag is cleared after another 300 ms. isBlocked is static
 * and shared by every instance, while lastClickTime belongs to each listener.
 */
package app.click2;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.rallerel.imgo.util.ThreadManager;

import app.util.Logger;

import app.clicks.DoubleClickUtil;

public abstract class DebounceClickListener implements View.OnClickListener {

    public static final int DEBOUNCE_INTERVAL = 300;

    public long lastClickTime = 0;

    public static boolean isBlocked;

    public static void unblock() {
        isBlocked = false;
    }

    @Override
    public void onClick(View v) {
        long currentTime = System.currentTimeMillis();
        // A tap at least 300 ms after this listener's last one is discarded when DoubleClickUtil
        // reports a fast double click. In that case lastClickTime is not updated. On the first tap
        // lastClickTime is 0, so the interval test passes.
        if (currentTime - lastClickTime >= DEBOUNCE_INTERVAL && DoubleClickUtil.isFastDoubleClick()) {
            return;
        }

        // The synthetic event is used only for the log line, and its coordinates are 0,0.
        MotionEvent event = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(),
                MotionEvent.ACTION_DOWN, 0, 0, 0);
        Logger.d("testwxy", "x:" + event.getX() + ",y:" + event.getY());
        if (currentTime - lastClickTime < DEBOUNCE_INTERVAL) {
            //短间隔内再次点击：按双击处理，并屏蔽已排队的单击。
            isBlocked = true;
            onDoubleClick(v);
            ThreadManager.post(() -> unblock(), DEBOUNCE_INTERVAL);
        } else {
            // dispatchClick runs later and checks isBlocked, so a double tap arriving in between
            // cancels it.
            ThreadManager.post(() -> dispatchClick(v), DEBOUNCE_INTERVAL);
        }
        lastClickTime = currentTime;

    }

    private void dispatchClick(View v) {
        if (isBlocked) {
            return;
        }
        onValidClick(v);
    }

    public void onDoubleClick(View v) {

    }

    /**
     * 对于有效点击
     *
     * @param v View参数
     */
    public abstract void onValidClick(View v);
}
