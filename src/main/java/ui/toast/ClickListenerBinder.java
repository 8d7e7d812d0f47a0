/*
 * Binds a click callback to a view, passing the window host along. The constructor installs
 * itself, replacing any earlier click listener on that view.
 */
package ui.toast;

import android.view.View;

import app.clicks.DoubleClickUtil;

public final class ClickListenerBinder implements View.OnClickListener {

    public final FloatWindowHost toast;
    public final ViewClickCallback listener;

    public ClickListenerBinder(FloatWindowHost toast, View view, ViewClickCallback listener) {
        this.toast = toast;
        this.listener = listener;
        view.setOnClickListener(this);
    }

    @Override
    public final void onClick(View view) {
        // Taps judged rapid repeats are dropped without reaching the callback.
        if (DoubleClickUtil.isFastDoubleClick()) {
            return;
        }
        listener.onViewClick(toast, view);
    }
}
