package com.elvitia.rallerel.nft.threed.animation;

import android.animation.ValueAnimator;
import android.view.animation.DecelerateInterpolator;

import androidx.annotation.Nullable;

/**
 * Decelerating value after a fling, from the start value down to the end value. Each frame the
 * listener gets the current value (the angle to turn by on that frame) and finished true on the
 * last frame.
 */
public class FlingAnimation {

    public interface UpdateListener {
        void onUpdate(float value, boolean finished);
    }

    public float from;
    public float to;
    public long duration = 1000L;
    @Nullable
    public UpdateListener updateListener;
    @Nullable
    public ValueAnimator animator;

    public void setUpdateListener(@Nullable UpdateListener listener) {
        this.updateListener = listener;
    }

    public void setValues(float from, float to) {
        this.from = from;
        this.to = to;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    /** Cancels a running fling. */
    public void reset() {
        cancel();
    }

    public void start() {
        cancel();
        animator = ValueAnimator.ofFloat(from, to);
        animator.setDuration(duration);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(animation -> {
            float value = (float) animation.getAnimatedValue();
            if (updateListener != null) {
                updateListener.onUpdate(value, animation.getAnimatedFraction() >= 1f);
            }
        });
        animator.start();
    }

    public void cancel() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }
}
