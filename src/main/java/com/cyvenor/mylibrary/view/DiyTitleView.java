/*
 * Shows a centred title at text size 14 on a solid rounded background; updateTitle sets colour,
 * background and text in one call, using createRoundedBackground with a 10 dp corner converted to
 * pixels.
 */
package com.cyvenor.mylibrary.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.annotation.Nullable;

import com.cyvenor.basecore.ui.customview.FakeBoldTextView;

import lib.core.common.utils.DensityUtils;

public class DiyTitleView extends FakeBoldTextView {
    public DiyTitleView(Context context) {
        this(context,null);
    }

    public DiyTitleView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }
    public DiyTitleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setGravity(Gravity.CENTER);
        setTextSize(14);
    }

    /**
     * 创建圆角纯色背景
     */
    public static Drawable createRoundedBackground(int color, int corner) {
        // The corner radius is applied as given, in pixels, to all four corners.
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setCornerRadius(corner);
        return drawable;
    }

    public void updateTitle(int textColor, int titleStyle,String title){
        setTextColor(textColor);
        // titleStyle is used as the background fill colour, not as a style resource.
        setBackground(createRoundedBackground(titleStyle, DensityUtils.dp2px(10)));
        setText(title);
    }
}
