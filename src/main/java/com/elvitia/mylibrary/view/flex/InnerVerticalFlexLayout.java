/*
 * A horizontal LinearLayout used as one row by the flex layouts; it also holds currentWidth, the
 * running pixel total that their adding code keeps for this row.
 */
package com.elvitia.mylibrary.view.flex;

import android.content.Context;
import android.widget.LinearLayout;

public class InnerVerticalFlexLayout extends LinearLayout {

    /**
     * Set and read only by callers; nothing in this class measures it.
     */
    public int currentWidth;

    public InnerVerticalFlexLayout(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
    }

    public static InnerVerticalFlexLayout create(Context context) {
        return new InnerVerticalFlexLayout(context);
    }

    public int getCurrentWidth() {
        return currentWidth;
    }

    public void setCurrentWidth(int currentWidth) {
        this.currentWidth = currentWidth;
    }
}
