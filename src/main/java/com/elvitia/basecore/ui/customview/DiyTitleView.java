/*
 * Title label, centered at text size 14, that bindTitle fills with a text color, a rounded solid
 * background and its text in one call; the static background helper can also be used alone.
 */
package com.elvitia.basecore.ui.customview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.annotation.Nullable;

import app.common.DensityUtils;

public class DiyTitleView extends FakeBoldTextView {

    public DiyTitleView(Context context) {
        this(context, null, 0);
    }

    public DiyTitleView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DiyTitleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setGravity(Gravity.CENTER);
        // The single-argument setTextSize reads the value in sp.
        setTextSize(14);
    }

    public static Drawable createRoundedBackground(int color, int cornerRadiusDp) {
        GradientDrawable background = new GradientDrawable();
        background.setColor(color);
        // The radius goes straight to setCornerRadius, which works in pixels, so callers pass an
        // already converted value, as bindTitle does with dp2px(10).
        background.setCornerRadius(cornerRadiusDp);

        return background;
    }

    public void bindTitle(int fontColor, int bgColor, String title) {
        setTextColor(fontColor);
        setBackground(createRoundedBackground(bgColor, DensityUtils.dp2px(10)));
        setText(title);
    }

}
