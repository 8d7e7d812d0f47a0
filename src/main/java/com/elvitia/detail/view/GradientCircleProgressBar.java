/*
 * Same ring as the plain progress icon, but the played arc is painted with a sweep gradient built
 * from the view's size. onSizeChanged must run before the gradient shows, because that is where
 * the shader is created, centred on the view and turned to start at the top. onDraw then draws the
 * track and an arc from 12 o'clock whose sweep is the progress share of 360 degrees.
 */
package com.elvitia.detail.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Image (the folded announcer's play or pause icon) inside a ring whose played part, a
 * percentage clockwise from the top, is drawn with a colour gradient.
 */
public class GradientCircleProgressBar extends AppCompatImageView {

    public final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF arcRect = new RectF();
    public final Matrix gradientMatrix = new Matrix();
    /**
     * The first and last colours are the same, so the gradient meets itself with no seam where the
     * ring starts and ends at the top.
     */
    public final int[] gradientColors = {Color.parseColor("#FF04CBCD"), Color.parseColor("#FFFFD36B"), Color.parseColor("#FF04CBCD")};
    public float strokeWidth;
    /**
     * 0 to 100.
     */
    public float progress;

    public GradientCircleProgressBar(Context context) {
        this(context, null);
    }

    public GradientCircleProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GradientCircleProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 2 dp in pixels, used for both paints and for the inset of the arc.
        strokeWidth = 2 * getResources().getDisplayMetrics().density;
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(strokeWidth);
        trackPaint.setColor(Color.parseColor("#33FFFFFF"));
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(strokeWidth);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void setProgress(float progress) {
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    public float getProgress() {
        return progress;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // With null positions the three colours spread evenly round the circle. After the
        // rotation, progress 50 ends at 6 o'clock on the middle colour and progress 100 comes back
        // to the first colour at the top.
        SweepGradient gradient = new SweepGradient(w / 2f, h / 2f, gradientColors, null);
        // The sweep starts at 3 o'clock; turned back a quarter so that it starts at the top, like the arc.
        gradientMatrix.setRotate(-90, w / 2f, h / 2f);
        gradient.setLocalMatrix(gradientMatrix);
        progressPaint.setShader(gradient);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float half = strokeWidth / 2;
        // Recomputed on each draw, inset by half the stroke so the ring is not clipped at the
        // view's edges.
        arcRect.set(half, half, getWidth() - half, getHeight() - half);
        canvas.drawArc(arcRect, 0, 360, false, trackPaint);
        if (progress > 0) {
            // Nothing but the track shows at progress 0.
            canvas.drawArc(arcRect, -90, 360 * progress / 100f, false, progressPaint);
        }
    }
}
