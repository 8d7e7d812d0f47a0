package wheel;

import com.cyvenor.mangopass.widght.wheelview.WheelView;

/**
 * Scroll and selection events of a WheelView.
 */
public interface OnWheelChangedListener {
    /** Called while the wheel moves, with the distance rolled so far. */
    void onScrolling(WheelView picker, int rollingDistance);

    /** Called when a scroll starts, with the value selected at that moment. */
    void onScrollingStarted(WheelView picker, int startValue);

    /** Called when the wheel comes to rest. */
    void onScrollingFinished(WheelView picker);

    /** Called when the selected index changes. */
    void onChanged(WheelView picker, int selectedIndex);
}
