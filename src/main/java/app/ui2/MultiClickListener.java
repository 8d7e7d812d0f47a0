/*
 * Splits presses into single and double clicks. It reacts only to ACTION_DOWN and never consumes
 * the touch. An unselected view gets onSingleClick at once; a selected view's presses are counted
 * and settled 200ms later.
 */
package app.ui2;

import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

/**
 * 多次点击监听
 */
public abstract class MultiClickListener implements View.OnTouchListener{
    public static final int clickIntervalMs = 200;         //两次点击的间隔
    public int clickCount = 0;
    public final Handler handler = new Handler();

    /**
     * 单击的时候响应，必须实现
     */
    public abstract void onSingleClick();

    /**
     * 双击时响应，必须实现
     */
    public abstract void onDoubleClick();

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        if (motionEvent.getAction() != MotionEvent.ACTION_DOWN) {
            return false;
        }

        if (!view.isSelected()) {
            onSingleClick();
            return false;
        }

        clickCount++;
        // Each press posts a runnable; the first to run clears the others and resets the count.
        // Two presses 120ms apart give a count of 2, so onDoubleClick runs once; three or more
        // call neither.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (clickCount == 1) {
                    onSingleClick();
                } else if (clickCount == 2) {
                    onDoubleClick();
                }
                handler.removeCallbacksAndMessages(null);
                clickCount = 0;
            }
        }, clickIntervalMs);
        return false;
    }
}
