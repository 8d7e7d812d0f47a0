/*
 * A loading indicator that pulses its children in a staggered wave of opacity and scale. One
 * ValueAnimator, built on first start, drives all children. Showing the view, or attaching it
 * while visible, starts the animator; hiding or detaching stops it. showDelayed() posts a show
 * that stopLoading() withdraws, so hiding before the delay cancels it.
 */
package com.velrelor.shanhai.interact.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class TalkLoadingLayout extends LinearLayout {

    public TalkLoadingLayout(Context context) {
        this(context, null);
    }

    public TalkLoadingLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TalkLoadingLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Lowest alpha and scale a child reaches at the trough of the wave.
     */
    public float minAlpha = 0.1f;
    public float minScale = 0.5f;
    /**
     * Read only when the animator is first built, so later changes have no effect.
     */
    public int duration = 1000;
    public ValueAnimator animator;

    public final void createAnimator(){
        // One pass over 0..π is a full period of |sin|, so with infinite repeats the wave loops
        // without a jump.
        animator = ValueAnimator.ofFloat(0, (float)Math.PI);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(@NonNull ValueAnimator animation) {
                int maxChildCount = getChildCount();
                float v = (float) animation.getAnimatedValue();
                // Children are offset in phase by lag, spread over a quarter period. With 3
                // children the lag is π/6, so at the start child 0 has wave 1 (alpha 1, scale 1),
                // child 1 has ≈0.87 (alpha ≈0.88, scale ≈0.93) and child 2 has 0.5 (alpha 0.55,
                // scale 0.75).
                float lag = (float) ((Math.PI / 2) / maxChildCount);
                for (int i = 0; i < maxChildCount; i++) {
                    float wave = (float) Math.abs(Math.sin(v + Math.PI / 2 - i * lag));
                    // calc alpha
                    float alpha = 1.0f - (1.0f - minAlpha) * (1 - wave);
                    float scale = 1.0f - (1.0f - minScale) * (1 - wave);
                    View childAt = getChildAt(i);
                    // Children hidden in startLoading() reappear on the first frame.
                    childAt.setVisibility(VISIBLE);
                    childAt.setAlpha(alpha);
                    childAt.setScaleX(scale);
                    childAt.setScaleY(scale);
                }
            }
        });
        animator.setInterpolator(new LinearInterpolator());
        animator.setDuration(duration);
        animator.setRepeatCount(ValueAnimator.INFINITE);
    }

    public final void startLoading() {
        if(animator == null) {
            createAnimator();
        }
        // Hiding first avoids showing children at leftover alpha and scale before the first
        // update.
        for (int i = 0, childCount = getChildCount(); i < childCount; i++) {
            getChildAt(i).setVisibility(INVISIBLE);
        }
        animator.start();
    }

    public final void stopLoading() {
        removeCallbacks(showRunnable);
        if(animator == null) return;
        animator.cancel();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if(getVisibility() == View.VISIBLE) {
            startLoading();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopLoading();
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // Every visibility change also starts or stops the animation, so callers need not do it
        // themselves.
        if(visibility == VISIBLE) {
            startLoading();
        } else {
            stopLoading();
        }
    }

    public Runnable showRunnable = new Runnable() {
        @Override
        public void run() {
            setVisibility(View.VISIBLE);
        }
    };

    public void showDelayed(long delay) {
        postDelayed(showRunnable, delay);
    }
}
