package com.elvitia.basecore.ui.customview;

import android.content.Context;
import android.util.AttributeSet;

import java.util.Arrays;

/**
 * Image with rounded corners under the name that the layouts use; the corners come from
 * RoundCornerImageView.
 */
public class RoundImageView extends RoundCornerImageView {
    /** Per-corner radii in RoundRectShape order: top-left, top-right, bottom-right, bottom-left. */
    public final float[] cornerRadii = new float[8];

    {
        Arrays.fill(cornerRadii, radius);
    }

    public RoundImageView(Context context) {
        super(context);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setTopLeftRadius(float r) {
        setCorner(0, r);
    }

    public void setTopRightRadius(float r) {
        setCorner(2, r);
    }

    public void setBottomRightRadius(float r) {
        setCorner(4, r);
    }

    public void setBottomLeftRadius(float r) {
        setCorner(6, r);
    }

    public final void setCorner(int index, float r) {
        cornerRadii[index] = cornerRadii[index + 1] = r;
        setCornerRadii(cornerRadii.clone());
        // The new shape has no size until the next layout change, so it takes the current one.
        cornerShape.resize(getWidth(), getHeight());
    }
}
