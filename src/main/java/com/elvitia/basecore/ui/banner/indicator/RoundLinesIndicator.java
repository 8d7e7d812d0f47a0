/*
 * Draws a single track split into equal slots, one per page, and paints the current page's slot
 * over it; the scroll offset is not read here, so the segment moves only when the selection
 * changes.
 */
package com.elvitia.basecore.ui.banner.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

/**
 * A rounded track in the normal colour with one rounded segment in the selected colour that sits
 * on the current page's slot.
 */
public class RoundLinesIndicator extends BaseIndicator {

    public final RectF rect = new RectF();

    public RoundLinesIndicator(Context context) {
        this(context, null);
    }

    public RoundLinesIndicator(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundLinesIndicator(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int count = config.getCount();
        if (count <= 1) {
            setMeasuredDimension(0, 0);
            return;
        }
        // Each page gets a slot as wide as the selected width, so 4 pages at 20 give a track 80
        // wide.
        setMeasuredDimension(config.getSelectedWidth() * count, config.getHeight());
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = config.getCount();
        if (count <= 1) {
            return;
        }
        float radius = config.getRadius();
        mPaint.setColor(config.getNormalColor());
        // The track spans the whole view, so it matches the measured width unless the parent
        // forces another size.
        rect.set(0, 0, getWidth(), getHeight());
        canvas.drawRoundRect(rect, radius, radius, mPaint);
        mPaint.setColor(config.getSelectedColor());
        // The segment starts at index × slot width: index 2 with slot 20 covers 40 to 60.
        float left = config.getCurrentIndex() * config.getSelectedWidth();
        rect.set(left, 0, left + config.getSelectedWidth(), getHeight());
        canvas.drawRoundRect(rect, radius, radius, mPaint);
    }
}
