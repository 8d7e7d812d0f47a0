/*
 * A single horizontally arranged row used by the flex layouts; it keeps a running used width that
 * the parent sets after each add and reads to decide whether the next item still fits.
 */
package com.cyvenor.mylibrary.view.flex;

import android.content.Context;
import android.widget.LinearLayout;

public class InnerVerticalFlexLayout extends LinearLayout {
    /**
     * Never updated by this class itself; whoever adds children must set it to match the row's
     * items.
     */
    private int currentWidth;
    private InnerVerticalFlexLayout(final Context context) {
        super(context);
        // 每一行内的子View水平排列
        setOrientation(LinearLayout.HORIZONTAL);
    }

    public static InnerVerticalFlexLayout create(final Context context) {
        return new InnerVerticalFlexLayout(context);
    }

    public int getCurrentWidth() {
        return currentWidth;
    }

    public void setCurrentWidth(int currentWidth) {
        this.currentWidth = currentWidth;
    }
}
