package com.belnono.common.refreshlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/** A vertical layout whose last child is its scrolling content, under a header that sticks. */
public class BGAStickyNavLayout extends LinearLayout {

    public BGAStickyNavLayout(Context context) {
        this(context, null);
    }

    public BGAStickyNavLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /** True when the scrolling content (the last child) cannot scroll further down. */
    public boolean isContentViewToBottom() {
        if (getChildCount() == 0) {
            return false;
        }
        View content = getChildAt(getChildCount() - 1);
        return !content.canScrollVertically(1);
    }
}
