/*
 * Draws one rounded bar per page, left to right, from the shared config, reusing one RectF for
 * every bar so no rectangle is allocated while drawing.
 */
package com.elvitia.basecore.ui.banner.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

/**
 * One rounded bar per page; the current page's bar is wider and in the selected colour.
 */
public class RectangleIndicator extends BaseIndicator {

    public final RectF rect = new RectF();

    public RectangleIndicator(Context context) {
        this(context, null);
    }

    public RectangleIndicator(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RectangleIndicator(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int count = config.getCount();
        // With zero or one page the view takes no space and draws nothing.
        if (count <= 1) {
            setMeasuredDimension(0, 0);
            return;
        }
        // Same row width as the dots: each unselected bar plus its gap, then the selected bar. For
        // 4 pages, gap 5, normal 10, selected 20: 3 × 15 + 20 = 65; the height is the config
        // height.
        int width = (count - 1) * (config.getIndicatorSpace() + config.getNormalWidth()) + config.getSelectedWidth();
        setMeasuredDimension(width, config.getHeight());
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = config.getCount();
        if (count <= 1) {
            return;
        }
        float left = 0;
        for (int i = 0; i < count; i++) {
            boolean selected = i == config.getCurrentIndex();
            int width = selected ? config.getSelectedWidth() : config.getNormalWidth();
            mPaint.setColor(selected ? config.getSelectedColor() : config.getNormalColor());
            rect.set(left, 0, left + width, config.getHeight());
            // Corners use the config radius on both axes; a radius of half the height gives
            // pill-shaped bars.
            canvas.drawRoundRect(rect, config.getRadius(), config.getRadius(), mPaint);
            left += width + config.getIndicatorSpace();
        }
    }
}
