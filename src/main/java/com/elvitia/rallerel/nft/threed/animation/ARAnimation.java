package com.elvitia.rallerel.nft.threed.animation;

import android.animation.ValueAnimator;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import androidx.annotation.Nullable;

import com.meltebex.sceneform.Node;

/**
 * Base of the node animations: a ValueAnimator from 0 to 1 built from AnimationOptions, whose
 * progress is applied to the node by the subclass. It must be driven from the thread that owns
 * the scene.
 */
public abstract class ARAnimation {

    public final Node node;
    @Nullable
    public ValueAnimator animator;
    public float currentProgress;

    public ARAnimation(Node node) {
        this.node = node;
    }

    public final void build(AnimationOptions options) {
        cancel();
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(options.getDuration());
        animator.setInterpolator(options.getMode() == AnimationMode.LINEAR
                ? new LinearInterpolator() : new AccelerateDecelerateInterpolator());
        if (options.isLoop()) {
            animator.setRepeatCount(options.getRepeatCount() < 0 ? ValueAnimator.INFINITE : options.getRepeatCount());
            animator.setRepeatMode(ValueAnimator.RESTART);
        }
        animator.addUpdateListener(animation -> {
            currentProgress = (float) animation.getAnimatedValue();
            onProgress(currentProgress);
        });
    }

    /** Applies a progress between 0 and 1 to the node. */
    public abstract void onProgress(float progress);

    /** Starts, or resumes after pause. */
    public void play() {
        if (animator == null) {
            return;
        }
        if (animator.isPaused()) {
            animator.resume();
        } else if (!animator.isStarted()) {
            float progress = currentProgress;
            animator.start();
            animator.setCurrentFraction(progress);
        }
    }

    public void pause() {
        if (animator != null && animator.isStarted()) {
            animator.pause();
        }
    }

    public void cancel() {
        if (animator != null) {
            animator.cancel();
        }
    }

    public boolean isStart() {
        return animator != null && animator.isStarted() && !animator.isPaused();
    }

    public void setCurrentProgress(float progress) {
        currentProgress = progress;
        if (animator != null && animator.isStarted()) {
            animator.setCurrentFraction(progress);
        }
        onProgress(progress);
    }
}
