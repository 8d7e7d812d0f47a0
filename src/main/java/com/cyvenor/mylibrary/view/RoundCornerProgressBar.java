/*
 * Draws a horizontal progress bar as two rounded rectangles, a black track and a light fill, and
 * the fill's width follows a fraction set through setProgress.
 */
package com.cyvenor.mylibrary.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

public class RoundCornerProgressBar  extends View {


        private float progress; // 进度，范围 0-1
        private Paint backgroundPaint;
        private Paint progressPaint;

        /**
         * Progress is set to 0 explicitly here, while the other constructors rely on the float
         * field's default of 0.
         */
        public RoundCornerProgressBar(Context context) {
            super(context);
            this.progress=0;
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

        private void initPaints() {
            // 初始化背景画笔
            backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            backgroundPaint.setColor(0xFF000000); // 黑色

            // 初始化进度画笔
            progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            progressPaint.setColor(0xFFFFCF95); // 淡黄色
        }

        /**
         * Clamps the value to the range 0 to 1 so the fill never runs past the track, so 1.5
         * becomes 1 and -0.2 becomes 0; invalidate then asks for a redraw.
         */
        public void setProgress(float progress) {
            if (progress < 0) {
                this.progress = 0;
            } else if (progress > 1) {
                this.progress = 1;
            } else {
                this.progress = progress;
            }
            invalidate();
        }

        public float getProgress() {
            return progress;
        }
        @Override
        public void onDraw(Canvas canvas) {
            super.onDraw(canvas);

            // 获取视图的宽度和高度
            int width = getWidth();
            int height = getHeight();

            // 计算圆角半径
            float radius = height / 2f;

            // 绘制背景（圆角矩形）
            RectF backgroundRect = new RectF(0, 0, width, height);
            // The radius is half the height so the ends are semicircles, giving a 20px-high bar a
            // radius of 10.
            canvas.drawRoundRect(backgroundRect, radius, radius, backgroundPaint);

            // 计算进度条的宽度
            float progressWidth = width * progress;

            // 绘制进度（圆角矩形）
            RectF progressRect = new RectF(0, 0, progressWidth, height);
            // The fill width is width times progress, so 0.25 of a 200px bar gives a 50px fill
            // drawn from the left edge with the same radius.
            canvas.drawRoundRect(progressRect, radius, radius, progressPaint);
        }
    }
