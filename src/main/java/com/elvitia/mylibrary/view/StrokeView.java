/*
 * Paints a filled rectangle with square top corners and rounded bottom corners, then outlines the
 * same shape with a 1dp border. The constructor sets up both paints, taking the fill color from a
 * color resource. onDraw rebuilds the path on each draw, and the two setters change a paint and
 * request a redraw.
 */
package com.elvitia.mylibrary.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.elvitia.mylibrary.R;

import app.common.DensityUtils;

/**
 * 描边的 View
 */
public class StrokeView extends View {

    public Paint borderPaint;
    public Paint fillPaint;

    /**
     * The border starts opaque black; the fill value here is replaced in the constructor by the
     * resource color.
     */
    public int borderColor = 0xff000000;
    public int fillColor = 0x00000000;
    public int cornerRadius = DensityUtils.dp2px(4f);
    /**
     * Path and rect are reused by onDraw instead of being allocated on each draw.
     */
    public Path path = new Path();
    public RectF rect = new RectF();

    public StrokeView(Context context) {
        this(context, null);
    }

    public StrokeView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StrokeView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(borderColor);
        borderPaint.setStrokeWidth(DensityUtils.dp2px(1));

        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setStyle(Paint.Style.FILL);
        fillColor = context.getResources().getColor(R.color.color_FFFFFF_30);
        fillPaint.setColor(fillColor);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        final float halfStroke = borderPaint.getStrokeWidth() / 2f;

        rect.set(0f, 0f, getWidth(), getHeight());
        path.reset();
        // The eight radii are x/y pairs for top-left, top-right, bottom-right and bottom-left, so
        // the zeros keep the top corners square.
        path.addRoundRect(rect, new float[] {0, 0, 0, 0, cornerRadius, cornerRadius, cornerRadius, cornerRadius}, Path.Direction.CW);
        canvas.drawPath(path, fillPaint);

        // A stroke is centered on its path, so insetting by half its width keeps the whole border
        // inside the view's bounds.
        rect.set(halfStroke,
                 halfStroke,
                 getWidth() - halfStroke,
                 getHeight() - halfStroke);
        path.reset();
        path.addRoundRect(rect, new float[] {0, 0, 0, 0, cornerRadius, cornerRadius, cornerRadius, cornerRadius}, Path.Direction.CW);
        canvas.drawPath(path, borderPaint);
    }

    public void setBorderColor(int color) {
        borderColor = color;
        borderPaint.setColor(color);
        invalidate();//重绘
    }

    public void setFillColor(int color) {
        this.fillColor = color;
        fillPaint.setColor(color);
        invalidate();
    }
}
