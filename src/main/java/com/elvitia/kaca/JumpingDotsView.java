/*
 * Draws a row of three filled dots that bounce in a staggered loop. The constructors compute sizes
 * in dp, create one paint per dot and start a repeating linear ValueAnimator. Each animator tick
 * turns progress into per-dot heights in dotOffsets and invalidates the view. onDraw then lifts
 * each dot from the bottom edge by its height. The animator is cancelled on detach and started
 * again on attach.
 */
package com.elvitia.kaca;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.annotation.Nullable;

/**
 * 等待加载时的跳动小球效果
 */
public class JumpingDotsView extends View {
    /** 小球数量 */
    public static final int DOT_COUNT = 3;

    /**
     * Pixels above the resting line, from 0 to jumpHeight: written by updateDotOffsets and read by
     * onDraw.
     */
    public final float[] dotOffsets = new float[DOT_COUNT];
    public final Paint[] dotPaints = new Paint[DOT_COUNT];
    public ValueAnimator animator;
    /** 图形属性 */
    public float dotRadius;
    public float dotSpacing;
    public float jumpHeight;
    /** 上下跳动时间 */
    public long duration = 600L;

    public JumpingDotsView(Context context) {
        super(context);
        init();
    }

    public JumpingDotsView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public JumpingDotsView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public final void init() {
        // Sizes are fixed at construction using the display density at that moment.
        dotRadius = dpToPx(4); // 小球半径dp
        dotSpacing = dpToPx(12); // 小球间距dp
        jumpHeight = dpToPx(15); // 跳动高度

        // The loop reads colors[i] for every dot, so this array needs at least DOT_COUNT entries.
        int[] colors = {
                0xFF35EEB4,
                0xFFB6FA41,
                0xFF6EF383
        };
        for (int i = 0; i < DOT_COUNT; i++) {
            dotPaints[i] = new Paint(Paint.ANTI_ALIAS_FLAG);
            dotPaints[i].setColor(colors[i]);
            dotPaints[i].setStyle(Paint.Style.FILL);
        }
        startAnimation();
    }

    public final void startAnimation() {
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(duration);
        animator.setInterpolator(new LinearInterpolator());
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addUpdateListener(this::updateDotOffsets);
        animator.start();
    }

    private void updateDotOffsets(ValueAnimator animation) {
        float progress = (float) animation.getAnimatedValue();

        for (int i = 0; i < DOT_COUNT; i++) {
            // 每个小球的动画进度有0.2的相位差
            float phase = (progress + i * 0.2f) % 1.0f;
            // 使用正弦函数模拟平滑的跳动动画
            dotOffsets[i] = (float)Math.sin(phase * Math.PI) * jumpHeight;
        }
        invalidate();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // After cancel the animator no longer reports started, so reattaching restarts it.
        if (animator != null && !animator.isStarted()) {
            animator.start();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (animator != null) {
            animator.cancel();
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        float startX = getPaddingLeft() + dotRadius;

        for (int i = 0; i < DOT_COUNT; i++) {
            float x = startX + i * (dotRadius * 2 + dotSpacing);
            // The resting dot's bottom sits on the bottom padding. At full jumpHeight its top
            // reaches paddingTop when the view has the height onMeasure asks for.
            float y = getHeight() - dotRadius - getPaddingBottom() ;
            float yOffset = dotOffsets[i];
            canvas.drawCircle(x, y - yOffset, dotRadius, dotPaints[i]);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measure specs are ignored. With the defaults the width is 2*3*4dp + 2*12dp = 48dp plus
        // padding, matching the last dot's centre at paddingLeft + 44dp plus its 4dp radius. The
        // height is 8dp + 15dp = 23dp; the (int) casts truncate.
        int width = (int) (2 * DOT_COUNT * dotRadius + 2 * dotSpacing) + getPaddingLeft() + getPaddingRight();
        int height = (int) (2 * dotRadius + jumpHeight) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(width, height);
    }

    public final float dpToPx(float dp) {
        return TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                dp,
                getResources().getDisplayMetrics()
        );
    }

}
