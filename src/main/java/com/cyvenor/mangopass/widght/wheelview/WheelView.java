/*
 * Builds the wheel on NumberPicker and merges its scroll and value callbacks into one
 * OnWheelChangedListener stream. The scroll listener keeps two pieces of shared state: the
 * scrolling flag, and the value the wheel had when the scroll began. The value listener reads that
 * flag and reports either an offset during a scroll or a finished change after a tap.
 */
package com.cyvenor.mangopass.widght.wheelview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

import java.util.List;

import wheel.OnWheelChangedListener;

/**
 * A wheel of text entries. The listener hears when a scroll starts, moves and ends, and onChanged
 * once the wheel rests on another entry (or at once when a tap moves it).
 */
public class WheelView extends NumberPicker {
    private OnWheelChangedListener listener;
    private boolean scrolling;
    private int scrollStartValue;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Blocking descendant focus keeps the picker's inner text field from taking focus, so a
        // touch scrolls the wheel instead of starting an edit.
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        setWrapSelectorWheel(false);
        setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChange(NumberPicker view, int scrollState) {
                // Only the first non-idle state counts as the start, so passing from a touch
                // scroll into a fling keeps the first start value.
                if (scrollState != SCROLL_STATE_IDLE && !scrolling) {
                    scrolling = true;
                    scrollStartValue = getValue();
                    if (listener != null) {
                        listener.onScrollingStarted(WheelView.this, scrollStartValue);
                    }
                } else if (scrollState == SCROLL_STATE_IDLE && scrolling) {
                    scrolling = false;
                    if (listener != null) {
                        listener.onScrollingFinished(WheelView.this);
                        // When the wheel comes back to the value it started from, no onChanged is
                        // sent.
                        if (getValue() != scrollStartValue) {
                            listener.onChanged(WheelView.this, getValue());
                        }
                    }
                }
            }
        });
        setOnValueChangedListener(new OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                if (listener == null) {
                    return;
                }
                if (scrolling) {
                    // The offset is counted from the start of the scroll: a scroll that started at
                    // 2 and is now at 5 reports 3.
                    listener.onScrolling(WheelView.this, newVal - scrollStartValue);
                } else {
                    listener.onChanged(WheelView.this, newVal);
                }
            }
        });
    }

    /** The entries to show, in order; the wheel starts on the first. */
    public void setData(List<String> data) {
        // The old displayed array is cleared first, so the range can change without an array of
        // the old size still bound to it.
        setDisplayedValues(null);
        setMinValue(0);
        if (data == null || data.isEmpty()) {
            // A null or empty list leaves a single blank entry at index 0, so the wheel still
            // shows one row.
            setMaxValue(0);
            setDisplayedValues(new String[]{""});
            return;
        }
        setMaxValue(data.size() - 1);
        setDisplayedValues(data.toArray(new String[0]));
        setValue(0);
    }

    public void setDefaultPosition(int position) {
        setValue(position);
    }

    public void setOnWheelChangedListener(OnWheelChangedListener listener) {
        this.listener = listener;
    }
}
