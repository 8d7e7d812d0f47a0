/*
 * Draws a circular progress indicator: a light grey full ring, a black arc that starts at the top
 * and sweeps clockwise in proportion to progress, and a centred "N%" label. The constructors build
 * the paints once through initPaints. onDraw recomputes the circle from the current view size on
 * every pass. setProgress stores a new value and requests a redraw.
 */
package com.elvitia.main_forum.video.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.Nullable;

import app.common.DensityUtils;

public class CircularProgressBar extends View {
    public Paint trackPaint; // 灰色圆环
    public Paint progressPaint; // 黑色圆弧
    public Paint labelPaint; // 文字
    public RectF bounds; // 绘制区域

    public int progress = 0;
    /**
     * Read only inside initPaints during construction, so changing it afterwards leaves the
     * existing paints' stroke width unchanged.
     */
    public int strokeWidthDp = 3;

    public CircularProgressBar(Context context) {
        super(context);
        initPaints(context);
    }

    public CircularProgressBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaints(context);
    }

    public CircularProgressBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints(context);
    }

    public final void initPaints(Context context) {
        float strokeWidthPx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, strokeWidthDp, context.getResources().getDisplayMetrics());

        trackPaint = new Paint();
        trackPaint.setColor(0xFFE0E0E0); // 淡灰色
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(strokeWidthPx);
        trackPaint.setAntiAlias(true);

        progressPaint = new Paint();
        progressPaint.setColor(0xFF000000); // 黑色
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(strokeWidthPx);
        progressPaint.setAntiAlias(true);

        labelPaint = new Paint();
        labelPaint.setColor(0xFF000000);
        labelPaint.setTextSize(DensityUtils.dpToPx(10.0F));
        labelPaint.setAntiAlias(true);
        labelPaint.setTextAlign(Paint.Align.CENTER);

        bounds = new RectF();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int width = getWidth();
        int height = getHeight();
        int size = Math.min(width, height);
        // Subtracting half the stroke keeps the stroke inside the view. For a 40 px square view
        // with a 9 px stroke, the radius is 20 - 4 = 16, so bounds span 4 to 36.
        int radius = size / 2 - (int) (progressPaint.getStrokeWidth() / 2);

        // 设置绘图区域（圆形）
        bounds.set(width / 2 - radius, height / 2 - radius, width / 2 + radius, height / 2 + radius);

        // 灰色圆环（进度条轨道）
        canvas.drawOval(bounds, trackPaint);

        // 黑色圆弧（进度）
        float sweepAngle = progress * 360 / 100;
        // The sweep is computed in integer arithmetic before widening to float, so progress 33
        // gives 11880 / 100 = 118 degrees. The start angle of -90 puts the arc's start at twelve
        // o'clock.
        canvas.drawArc(bounds, -90, sweepAngle, false, progressPaint);

        // 百分比文字
        String text = progress + "%";
        int textX = width / 2;
        // Ascent is negative, so subtracting half of descent plus ascent moves the baseline down
        // and centres the glyphs vertically on the view's middle.
        int textY = (int) (height / 2 - (labelPaint.descent() + labelPaint.ascent()) / 2);
        canvas.drawText(text, textX, textY, labelPaint);
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }
}
