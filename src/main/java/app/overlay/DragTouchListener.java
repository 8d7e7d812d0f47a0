/*
 * Lets a floating window follow the finger: down records the touch point inside the view, and each
 * move places the window so that point stays under the finger.
 */
package app.overlay;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

public class DragTouchListener extends FloatWindowBase {
    public float xInView;
    public float yInView;

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        boolean switchChannelOrHide;

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                xInView = event.getX();
                yInView = event.getY();
                return false;
            case MotionEvent.ACTION_UP:
                float currentX = event.getX();
                float currentY = event.getY();
                // A lift at a different point inside the view returns true, consuming the event so
                // the view does not also treat the drag as a tap.
                switchChannelOrHide = xInView != currentX || yInView != currentY;
                return switchChannelOrHide;
            case MotionEvent.ACTION_MOVE:
                float rawX = event.getRawX();
                float rawY = event.getRawY() - getStatusBarHeight();
                moveTo(rawX - xInView, rawY - yInView);
            // Move has no return of its own and falls through here, so it reports false.
            default:
                return false;
        }
    }

}
