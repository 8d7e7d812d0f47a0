/*
 * Paints a single-colour background whose lower edge bulges down in a shallow arc of fixed depth.
 * onSizeChanged rebuilds the arc path for each new size, and onDraw fills a rectangle above the
 * arc and then the path below it.
 */
package com.cyvenor.basecore.ui.refresh;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import app.core.base.util.DensityUtils;

/**
 * <p/>
 * 下拉刷新底部背景
 */
public class HeaderMaskView extends View {

    /**
     * Distance in pixels (10dp) from the rectangle's bottom edge down to the arc's lowest point.
     */
    private int arcDepth;

    private Paint maskPaint;
    private Path maskPath;

    public HeaderMaskView(Context context) {
        this(context, null);
    }

    public HeaderMaskView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HeaderMaskView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        arcDepth = DensityUtils.dp2px(10f);

        maskPaint = new Paint();
        maskPaint.setColor(0xFFFFFFFF);
        maskPath = new Path();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The rectangle stops arcDepth above the bottom; the arc segment fills the rest.
        canvas.drawRect(0, 0, getMeasuredWidth(), getMeasuredHeight() - arcDepth, maskPaint);
        canvas.drawPath(maskPath, maskPaint);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // Radius of the circle whose chord spans the full width at depth arcDepth. With w 1080 and
        // depth 30, R = (900 + 291600) / 60 = 4875, alpha ≈ 83.6° and the sweep ≈ 12.7°. The arc
        // runs from the right edge through (540, h) to the left edge at y = h − 30.
        float arcCircleRadius = (float) ((Math.pow(arcDepth, 2) + Math.pow(w / 2f, 2)) / (2 * arcDepth));

        double alpha = Math.acos((w / 2f) / arcCircleRadius);

        float arcAngle = (float) (alpha * 180 / Math.PI);

        maskPath.reset();
        maskPath.arcTo(w / 2f - arcCircleRadius, h - arcCircleRadius * 2, w / 2f + arcCircleRadius, h, arcAngle, 180 - arcAngle * 2, true);
        // Closing adds the chord back across, giving a filled segment that meets the rectangle's
        // bottom edge.
        maskPath.close();
    }

    public void setMaskColor(int maskColor) {
        maskPaint.setColor(maskColor);
    }
}
