package com.elvitia.basecore.ui.tablayout.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The red badge on a tab: a dot when empty, a rounded pill around a count otherwise.
 */
public class MsgView extends AppCompatTextView {

    public static final int DEFAULT_COLOR = 0xFFF6404F;
    private final GradientDrawable background = new GradientDrawable();

    public MsgView(Context context) {
        this(context, null);
    }

    public MsgView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MsgView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setGravity(Gravity.CENTER);
        setTextColor(0xFFFFFFFF);
        background.setColor(DEFAULT_COLOR);
        setBackground(background);
    }

    public void setBackgroundColor(int color) {
        background.setColor(color);
        invalidate();
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Half the height rounds the ends, so a square badge is a circle.
        background.setCornerRadius(getHeight() / 2f);
    }
}
