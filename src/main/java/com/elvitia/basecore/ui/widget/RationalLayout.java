/*
 * onMeasure takes the width it is offered and, when ratio is positive, forces an exact height
 * derived from that width. The setters only store values; they do not request a new layout, so a
 * change shows at the next measure pass.
 */
package com.elvitia.basecore.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * FrameLayout whose height follows its width at a set ratio (height / width). With no ratio set
 * it measures like a plain FrameLayout.
 */
public class RationalLayout extends FrameLayout {

    public int ratioWidth;
    public int ratioHeight;
    public float ratio;

    public RationalLayout(Context context) {
        super(context);
    }

    public RationalLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RationalLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setRatioWidth(int ratioWidth) {
        this.ratioWidth = ratioWidth;
    }

    public void setRatioHeight(int ratioHeight) {
        this.ratioHeight = ratioHeight;
    }

    public void setRatio(float ratio) {
        this.ratio = ratio;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (ratio <= 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // The cast truncates. A width of 1080 with ratio 0.5625 gives 607.5, so the height is 607.
        // The size is used whatever the spec mode, so an offered width of 0 gives a 0 by 0 layout.
        int height = (int) (width * ratio);
        super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }
}
