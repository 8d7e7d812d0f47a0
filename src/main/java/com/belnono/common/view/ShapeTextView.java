/*
 * Draws the label on a GradientDrawable background. The shape is created lazily on the first
 * setSolidColor, and setGradientDrawable swaps in the caller's drawable, which later setSolidColor
 * calls then recolor.
 */
package com.belnono.common.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/** A text label on a rounded shape, such as a pay type's tag. */
public class ShapeTextView extends AppCompatTextView {
    private GradientDrawable shape;

    public ShapeTextView(Context context) {
        super(context);
    }

    public ShapeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ShapeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The default shape has a 4dp corner radius (8 px at density 2) and becomes the background
     * only when it is first created.
     */
    private GradientDrawable shape() {
        if (shape == null) {
            shape = new GradientDrawable();
            shape.setCornerRadius(4 * getResources().getDisplayMetrics().density);
            setBackground(shape);
        }
        return shape;
    }

    public void setSolidColor(int color) {
        shape().setColor(color);
    }

    public void setGradientDrawable(GradientDrawable drawable) {
        shape = drawable;
        setBackground(drawable);
    }
}
