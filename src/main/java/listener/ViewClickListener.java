package listener;

import android.view.View;

import app.clicks.DoubleClickUtil;

/**
 * Click listener that drops taps coming too fast after the previous one.
 */
public abstract class ViewClickListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        if (DoubleClickUtil.isFastDoubleClick()) {
            return;
        }
        onViewClick(v);
    }

    public abstract void onViewClick(View v);
}
