/*
 * Routes touch events from a view to a ViewTouchCallback together with the window host. The
 * constructor makes the view focusable, enabled and clickable, then installs itself, replacing any
 * earlier touch listener.
 */
package ui.toast;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

public final class TouchListenerBinder implements View.OnTouchListener {

    public final FloatWindowHost toast;
    public final ViewTouchCallback listener;

    public TouchListenerBinder(FloatWindowHost toast, View view, ViewTouchCallback listener) {
        this.toast = toast;
        this.listener = listener;
        view.setFocusable(true);
        view.setEnabled(true);
        view.setClickable(true);
        view.setOnTouchListener(this);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // The callback's result decides consumption; false lets the view's own handling continue.
        return listener.onViewTouch(toast, view, event);
    }
}
