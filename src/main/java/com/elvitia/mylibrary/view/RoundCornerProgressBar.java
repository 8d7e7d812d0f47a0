/*
 * Draws a horizontal progress bar as two pill shapes: a black track the full width of the view,
 * and a peach bar whose width is the view width multiplied by progress. setProgress clamps its
 * input to the range 0 to 1 and requests a redraw, so onDraw always works with a valid fraction.
 */
package com.elvitia.mylibrary.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

public class RoundCornerProgressBar extends View {
    public Paint backgroundPaint;   // 背景画笔
    public Paint progressPaint;     // 进度画笔
    public float progress = 0.0f;   // 当前进度（0-1）

    public RoundCornerProgressBar(Context context) {
        super(context);
        initPaints();
    }

    public RoundCornerProgressBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    public RoundCornerProgressBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }

    public final void initPaints() {
        backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        backgroundPaint.setColor(Color.BLACK);  // 背景色
        progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        progressPaint.setColor(0xFFFFCF95);    // 进度条颜色
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int width = getWidth();
        int height = getHeight();

        // 绘制背景圆角条
        RectF backgroundRect = new RectF(0, 0, width, height);
        // A corner radius of half the height makes the ends fully round. For example, a bar 10px
        // tall has a radius of 5px.
        canvas.drawRoundRect(backgroundRect, height / 2f, height / 2f, backgroundPaint);

        // 绘制进度圆角条
        float progressWidth = width * progress;
        RectF progressRect = new RectF(0, 0, progressWidth, height);
        canvas.drawRoundRect(progressRect, height / 2f, height / 2f, progressPaint);
    }

    public void setProgress(float progress) {
        // Values outside the range are clamped: 1.4 is stored as 1, and -0.2 is stored as 0.
        if (progress < 0) {
            this.progress = 0;
        } else if (progress > 1) {
            this.progress = 1;
        } else {
            this.progress = progress;
        }
        invalidate();  // 重新绘制
    }

    public float getProgress() {
        return progress;
    }
}
