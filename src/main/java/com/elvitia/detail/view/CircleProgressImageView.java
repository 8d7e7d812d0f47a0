/*
 * Draws the image first and then a thin ring over it: a faint full-circle track, and a white
 * round-capped arc whose length is the progress share of 360 degrees. setProgress clamps and
 * redraws, and onDraw computes the arc from the current size on every pass.
 */
package com.elvitia.detail.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Image (the play or pause icon) with a ring around it that shows the play progress as a
 * percentage, clockwise from the top.
 */
public class CircleProgressImageView extends AppCompatImageView {

    public final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF arcRect = new RectF();
    public float strokeWidth;
    /**
     * 0 to 100.
     */
    public float progress;

    public CircleProgressImageView(Context context) {
        this(context, null);
    }

    public CircleProgressImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleProgressImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The stroke is 2 dp in pixels, so 6 px on a density-3 screen.
        strokeWidth = 2 * getResources().getDisplayMetrics().density;
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(strokeWidth);
        trackPaint.setColor(Color.parseColor("#33FFFFFF"));
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(strokeWidth);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setColor(Color.WHITE);
    }

    public void setProgress(float progress) {
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    public float getProgress() {
        return progress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float half = strokeWidth / 2;
        // Insetting by half the stroke keeps the whole ring inside the view. A 6 px stroke on a
        // 120 px view gives a rect from 3 to 117.
        arcRect.set(half, half, getWidth() - half, getHeight() - half);
        canvas.drawArc(arcRect, 0, 360, false, trackPaint);
        if (progress > 0) {
            // -90 degrees is 12 o'clock. Progress 25 gives a 90 degree sweep that ends at 3
            // o'clock, and at 0 only the track is drawn.
            canvas.drawArc(arcRect, -90, 360 * progress / 100f, false, progressPaint);
        }
    }
}
