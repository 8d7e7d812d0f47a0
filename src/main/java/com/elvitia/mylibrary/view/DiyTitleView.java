/*
 * Centered 14 sp title text whose setStyledText sets the text color, the text and a solid rounded
 * background in one call.
 */
package com.elvitia.mylibrary.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.annotation.Nullable;

import com.elvitia.basecore.ui.customview.FakeBoldTextView;

import app.common.DensityUtils;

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
     * The corner radius is 10 dp converted to pixels, and each call installs a newly built
     * background.
     */
    public void setStyledText(int textColor, int bgColor, String text) {
        setTextColor(textColor);
        setBackground(createRoundedBackground(bgColor, DensityUtils.dp2px(10)));
        setText(text);
    }

    /**
     * Solid fill in the given color with cornerRadius in pixels; a new GradientDrawable per call
     * keeps views from sharing one mutable background.
     */
    public static Drawable createRoundedBackground(int bgColor, int cornerRadius) {
        GradientDrawable background = new GradientDrawable();
        background.setColor(bgColor);
        background.setCornerRadius(cornerRadius);
        return background;
    }

}
