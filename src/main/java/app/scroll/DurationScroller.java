/*
 * A Scroller that ignores any duration passed to startScroll and always scrolls over
 * scrollDuration milliseconds instead.
 */
package app.scroll;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

/**
 * 控制滚动速度，滚动时长固定为设定值
 */
public class DurationScroller extends Scroller {

    /**
     * Defaults to 800 ms. A change through setScrollDuration applies to scrolls started
     * afterwards, not to one already running.
     */
    public int scrollDuration = 800;

    public DurationScroller(Context context, Interpolator interpolator) {
        super(context, interpolator);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        super.startScroll(startX, startY, dx, dy, scrollDuration);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {
        super.startScroll(startX, startY, dx, dy, scrollDuration);
    }

    public void setScrollDuration(int scrollDuration) {
        this.scrollDuration = scrollDuration;
    }
}
