/*
 * Loops two views from an inflated layout sliding left together. The first moves from 62 dp right
 * back into place while the second moves from its place to 62 dp left, over 2500 ms, repeating
 * forever with linear timing. Detaching cancels the animation and remembers whether it was
 * running, so reattaching restarts it.
 */
package com.cyvenor.mylibrary.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cyvenor.mainme.databinding.ViewVoicePlayAnimLayoutBinding;

import lib.common.base.util.DensityUtils;

public class VoicePlayAnimView extends FrameLayout {

    private ViewVoicePlayAnimLayoutBinding binding;
    private AnimatorSet animatorSet;
    private boolean resumeOnAttach;

    public VoicePlayAnimView(@NonNull Context context) {
        this(context, null);
    }

    public VoicePlayAnimView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VoicePlayAnimView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        binding = ViewVoicePlayAnimLayoutBinding.inflate(LayoutInflater.from(getContext()), this);
    }

    /**
     * Cancels any running set first, then builds new animators and a new AnimatorSet on every
     * call.
     */
    private void animateViews(View leftshowView, View rightshowView) {
        stopAnimation();
        // 第一个视图从右侧向左平移回原位
        ObjectAnimator translationRightAnimator = ObjectAnimator.ofFloat(leftshowView, "translationX", DensityUtils.dp2px(getContext(),62f), 0f);

        // 第二个视图从原位向左平移
        ObjectAnimator translationLeftAnimator = ObjectAnimator.ofFloat(rightshowView, "translationX", 0f, -DensityUtils.dp2px(getContext(),62f));

        // 循环执行动画
        translationRightAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        translationLeftAnimator.setRepeatCount(ObjectAnimator.INFINITE);

        translationRightAnimator.setInterpolator(new LinearInterpolator());
        translationLeftAnimator.setInterpolator(new LinearInterpolator());

        animatorSet = new AnimatorSet();
        // An AnimatorSet duration applies to each child, so both slides take 2500 ms per cycle.
        animatorSet.setDuration(2500);
        animatorSet.playTogether(translationRightAnimator, translationLeftAnimator);
        animatorSet.start();

    }

    public void stopAnimation() {
        // Clearing the flag here means an explicit stop is not undone by a later reattach.
        resumeOnAttach = false;
        if (animatorSet != null) {
            if (animatorSet.isRunning()) {
                animatorSet.cancel();
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // The running state must be read before stopAnimation, because that call cancels the set
        // and clears resumeOnAttach.
        boolean wasRunning = animatorSet != null && animatorSet.isRunning();
        stopAnimation();
        resumeOnAttach = wasRunning;
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (resumeOnAttach) {
            resumeOnAttach = false;
            startAnimation();
        }
    }

    /**
     * Does nothing while the set is running; otherwise the animation restarts from its start
     * values.
     */
    public void startAnimation() {
        if (animatorSet != null) {
            if (animatorSet.isRunning()) {
                return;
            }
        }
        animateViews(binding.viewVoiceAnimOne, binding.viewVoiceAnimTwo);
    }
}
