/*
 * A centered, 14sp, fake-bold title label. updateTitle sets its text color, its rounded background
 * fill and its text in one call.
 */
package com.cyvenor.basecore.ui.customview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.annotation.Nullable;

import lib.common.base.util.DensityUtils;

public class DiyTitleView extends FakeBoldTextView {
    public DiyTitleView(Context context) {
        this(context, null);
    }

    public DiyTitleView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DiyTitleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setGravity(Gravity.CENTER);
        setTextSize(14);
    }


    /**
     * Builds a solid-fill rectangle. The radius is in pixels and is applied to all four corners.
     */
    public static Drawable createRoundDrawable(int color, int radius) {
        GradientDrawable background = new GradientDrawable();
        background.setColor(color);
        background.setCornerRadius(radius);
        return background;
    }

    public void updateTitle(int color, int bg, String text) {
        this.setTextColor(color);
        // The fill color bg becomes a background whose corners use 10dp, converted to pixels
        // first.
        this.setBackground(createRoundDrawable(bg, DensityUtils.dp2px(10f)));
        this.setText(text);
    }


}
