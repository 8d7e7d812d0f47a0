/*
 * Slides two child views sideways in an endless loop as a playback animation. The loop stops while
 * the view is off the window and starts again on re-attach, but only if it was running at detach.
 */
package com.elvitia.mylibrary.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elvitia.mainme.databinding.ViewVoicePlayAnimLayoutBinding;

import app.util.ScreenUtil;

public class VoicePlayAnimView extends FrameLayout {

    ViewVoicePlayAnimLayoutBinding binding = ViewVoicePlayAnimLayoutBinding.inflate(
            LayoutInflater.from(getContext()), this);


    public VoicePlayAnimView(@NonNull Context context) {
        this(context, null);
    }

    public VoicePlayAnimView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VoicePlayAnimView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

    }

    private AnimatorSet animatorSet;

    /**
     * Set only by onDetachedFromWindow, when a loop was running; it tells the next attach to
     * restart.
     */
    private boolean resumeOnAttach;

    public void stopLoop() {
        // An explicit stop also cancels any pending restart on attach.
        resumeOnAttach = false;
        if (animatorSet != null && animatorSet.isRunning()) {
            animatorSet.cancel();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Read before stopLoop, which cancels the set and clears resumeOnAttach.
        boolean wasRunning = animatorSet != null && animatorSet.isRunning();
        stopLoop();
        // Set after stopLoop because stopLoop would otherwise reset it to false.
        resumeOnAttach = wasRunning;
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (resumeOnAttach) {
            // Cleared first so a later attach does not restart a loop it did not stop.
            resumeOnAttach = false;
            playLoop();
        }
    }

    public void playLoop() {
        // A running loop is left alone, so repeated calls do not restart it from the start.
        if (animatorSet != null && animatorSet.isRunning()) {
            return;
        }
        animateViews(binding.viewVoiceAnimOne, binding.viewVoiceAnimTwo);
    }

    private void animateViews(final View newView2, final View newView1) {
        // Cancels any earlier set so only one loop drives the views.
        stopLoop();
        // The first parameter slides in from 62 dp on the right to 0 while the second slides from
        // 0 to 62 dp on the left.
        ObjectAnimator animator1 = ObjectAnimator.ofFloat(newView2, "translationX", ScreenUtil.dipToPx(this.getContext(), 62), 0);
        ObjectAnimator animator2 = ObjectAnimator.ofFloat(newView1, "translationX", 0, -ScreenUtil.dipToPx(this.getContext(), 62));
        // Repeats are set on each child because AnimatorSet has no repeat count of its own; with
        // infinite children the set never ends.
        animator1.setRepeatCount(ValueAnimator.INFINITE);
        animator2.setRepeatCount(ValueAnimator.INFINITE);
        animator1.setInterpolator(new LinearInterpolator());
        animator2.setInterpolator(new LinearInterpolator());
        animatorSet = new AnimatorSet();
        //整体动画播放时长
        animatorSet.setDuration(2500);
        animatorSet.playTogether(animator1, animator2);
        animatorSet.start();
    }
}
