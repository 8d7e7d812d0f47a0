package callback;

import android.view.View;

import common.widget.click.util.FastClickUtil;

/**
 * A click listener that drops taps coming too fast after the previous one (see FastClickUtil), so
 * that onSingleClick runs once a tap.
 */
public abstract class BoxClickListener implements View.OnClickListener {

    @Override
    public final void onClick(View v) {
        if (!FastClickUtil.isFastClick()) {
            onSingleClick(v);
        }
    }

    public abstract void onSingleClick(View v);
}
