/*
 * Draws the current page as a one-based fraction, for example index 2 of 5 as 3/5, in white on a
 * dark pill; the count starts from the constructor and is replaced by later onIndexChanged calls.
 */
package com.elvitia.basecore.ui.banner.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;
import android.util.TypedValue;

/**
 * Shows the current page as "n/count" on a dark rounded label.
 */
public class TextIndicator extends BaseIndicator {

    public final RectF rect = new RectF();
    public final float textSize;

    public TextIndicator(Context context, int count) {
        super(context);
        config.setCount(count);
        // 11 sp converted to pixels for the current display, so the text follows the user's font
        // scale.
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11, getResources().getDisplayMetrics());
        mPaint.setTextSize(textSize);
        mPaint.setTextAlign(android.graphics.Paint.Align.CENTER);
    }

    public String getText() {
        return (config.getCurrentIndex() + 1) + "/" + config.getCount();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (config.getCount() <= 1) {
            setMeasuredDimension(0, 0);
            return;
        }
        // The width fits the text count/count plus one and a half text sizes of padding; the
        // height is 1.8 text sizes.
        int width = (int) (mPaint.measureText(getCount() + "/" + getCount()) + textSize * 1.5f);
        setMeasuredDimension(width, (int) (textSize * 1.8f));
    }

    public final int getCount() {
        return config.getCount();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (config.getCount() <= 1) {
            return;
        }
        rect.set(0, 0, getWidth(), getHeight());
        mPaint.setColor(0x66000000);
        canvas.drawRoundRect(rect, getHeight() / 2f, getHeight() / 2f, mPaint);
        mPaint.setColor(Color.WHITE);
        // Ascent is negative, so this shifts the baseline to put the text's vertical middle at the
        // view's centre.
        float baseline = getHeight() / 2f - (mPaint.descent() + mPaint.ascent()) / 2;
        canvas.drawText(getText(), getWidth() / 2f, baseline, mPaint);
    }
}
