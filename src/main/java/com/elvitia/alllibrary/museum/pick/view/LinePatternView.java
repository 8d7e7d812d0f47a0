/*
 * Draws a column of white tick marks 7dp down from the top, spaced by the lineHeight and
 * lineSpacing dimensions and limited to contentHeight; ticks 0, 10, 20 and so on are longer. Ticks
 * whose position minus scrollOffset falls near zero are pushed right along a circle, forming a
 * bulge. addScrollDelta moves the view up by each delta while moving the bulge down by the same
 * amount, so the ticks travel with the scroll and the bulge stays at one screen position.
 * setArcCenterY sets the extent and resets the offset.
 */
package com.elvitia.alllibrary.museum.pick.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.elvitia.mylibrary.R;

import app.common.DensityUtils;

public class LinePatternView extends View {
    private Paint paint;
    private float lineHeight = 0f;
    private float lineSpacing = 0f;
    private float shortLength, longLength;
    private float arcRadius, arcSpan;
    private int contentHeight; // 内容总高度
    private float scrollOffset = 0f; // 当前偏移量（正值代表向上滚动）
    private float scrollRemainder = 0f;

    /**
     * Moves only the bulge, not the view. Integer division happens before the add: an offset of 5
     * adds 2, and −5 adds −2.
     */
    public void addScrollOffset(int offset) {
        scrollOffset += offset / 2;
        invalidate();
    }

    public LinePatternView(Context context) {
        this(context, null);
    }

    public LinePatternView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaintAndSizes();
    }

    private void initPaintAndSizes() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(0xFFFFFFFF);
        paint.setStyle(Paint.Style.FILL);

        lineHeight = getContext().getResources().getDimension(R.dimen.lineHeightPx);
        lineSpacing = getContext().getResources().getDimension(R.dimen.lineSpacingPx);

        shortLength = DensityUtils.dpToPx(20);
        longLength = DensityUtils.dpToPx(30);
        arcRadius = DensityUtils.dpToPx(32);
        arcSpan = DensityUtils.dpToPx(80);
    }

    /**
     * The offset grows by deltaY while the translation shrinks by it, so the bulge stays still on
     * screen.
     */
    public void addScrollDelta(float deltaY) {
        scrollOffset += deltaY;

        setTranslationY(getTranslationY() - deltaY);

        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The bulge band spans ±arcSpan/2 around scrollOffset, widened by 5dp on each side.
        float arcTop = -arcSpan / 2;
        float arcBottom = arcSpan / 2;
        float paddingLine = DensityUtils.dpToPx(5);

        int lineIndex = 0;
        float y = DensityUtils.dpToPx(7);

        while (y + lineHeight <= contentHeight) {
            float len = lineIndex % 10 == 0 ? longLength : shortLength;

            float adjustedY = y - scrollOffset;
            float xStart = 0f;

            if (adjustedY >= arcTop - paddingLine && adjustedY <= arcBottom + paddingLine) {
                // normY maps the band onto −1..1, and xStart follows a circle. At adjustedY 0 the
                // shift is the full 32dp radius; at normY 0.6 it is 0.8 × 32dp = 25.6dp.
                float normY = adjustedY / (arcSpan / 2 + paddingLine);
                if (normY <= 1f) {
                    xStart = (float) (arcRadius * Math.sqrt(1 - normY * normY));
                }
            }

            float lineLeft = xStart;
            float lineRight = xStart + len;

            canvas.drawRect(lineLeft, y, lineRight, y + lineHeight, paint);

            y += lineHeight + lineSpacing;
            lineIndex++;
        }
    }

    /**
     * Sets the total drawing height that limits the tick loop, not a centre position, and restarts
     * the offset from zero.
     */
    public void setArcCenterY(int totalHeight) {
        contentHeight = totalHeight;
        scrollOffset = 0f; // 初始化滚动为 0
        invalidate();
    }

}
