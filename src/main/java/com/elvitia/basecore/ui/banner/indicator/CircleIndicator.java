/*
 * Draws one dot per page in a row from the shared config; the page count and current index set
 * through BaseIndicator drive both measuring and drawing.
 */
package com.elvitia.basecore.ui.banner.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

/**
 * One dot per page; the current page's dot is larger and in the selected colour.
 */
public class CircleIndicator extends BaseIndicator {

    public CircleIndicator(Context context) {
        this(context, null);
    }

    public CircleIndicator(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleIndicator(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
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
        // Every dot but the selected one takes its width plus a gap, and the selected dot adds no
        // trailing gap. For 3 pages, gap 10, normal 8, selected 12: 2 × 18 + 12 = 48.
        int width = (count - 1) * (config.getIndicatorSpace() + config.getNormalWidth()) + config.getSelectedWidth();
        setMeasuredDimension(width, Math.max(config.getNormalWidth(), config.getSelectedWidth()));
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = config.getCount();
        if (count <= 1) {
            return;
        }
        float left = 0;
        float cy = getHeight() / 2f;
        for (int i = 0; i < count; i++) {
            boolean selected = i == config.getCurrentIndex();
            int width = selected ? config.getSelectedWidth() : config.getNormalWidth();
            mPaint.setColor(selected ? config.getSelectedColor() : config.getNormalColor());
            // Each dot is a circle whose diameter is its width, centred in its slot and vertically
            // centred in the view.
            canvas.drawCircle(left + width / 2f, cy, width / 2f, mPaint);
            left += width + config.getIndicatorSpace();
        }
    }
}
