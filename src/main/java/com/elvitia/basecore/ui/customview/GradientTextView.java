/*
 * Frame layout that shows a fixed black 15sp hint and slides a view inflated from mask_risk_text
 * across it in an endless two-second linear loop. The container is sized to the measured text
 * width and clips its children, so the overlay is hidden outside the text. The animator starts
 * during construction, is cancelled on detach and started again on reattach.
 */
package com.elvitia.basecore.ui.customview;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.elvitia.basecore.R;

import app.common.DensityUtils;

public class GradientTextView extends FrameLayout {

    public GradientTextView(Context context) {
        super(context);
        initViews();
    }

    public GradientTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public GradientTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public View maskView;
    public int textWidth = 0;
    public ValueAnimator animator;

    public final void initViews() {
        TextView textView = new TextView(getContext());
        textView.setTextColor(getResources().getColor(R.color.color_000000));
        textView.setTextSize(15f);
        CharSequence text = "向右滑动滑块填充拼图";
        textView.setText(text);
        addView(textView);
        // Measured from the paint because no layout has happened yet; the width sizes the
        // container and sets where the animation ends.
        textWidth = (int)textView.getPaint().measureText(textView.getText(), 0, textView.getText().length());
        setLayoutParams(new ViewGroup.LayoutParams(textWidth, ViewGroup.LayoutParams.WRAP_CONTENT));

        maskView = LayoutInflater.from(getContext()).inflate(R.layout.mask_risk_text, null);
        addView(maskView);
        // addView gave the inflated view FrameLayout params, hence the cast; the 3dp top margin
        // moves the overlay down.
        LayoutParams layoutParams = (LayoutParams)maskView.getLayoutParams();
        layoutParams.setMargins(0, DensityUtils.dp2px(3), 0, 0);
        setClipChildren(true);
        setClipToPadding(true);
        startAnimation();
    }

    public void startAnimation() {
        // Travel starts 20dp left of the text and ends 30dp short of its right edge; e.g. if
        // dp2px(20) is 60 and dp2px(30) is 90, a 300px text gives -60 to 210 px.
        animator = ObjectAnimator.ofFloat(maskView, "translationX", -DensityUtils.dp2px(20), textWidth - DensityUtils.dp2px(30));
        animator.setDuration(2000);
        animator.setRepeatCount(ObjectAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.start();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // start() plays from the start value again, not from where cancel stopped.
        if (animator != null && !animator.isRunning()) {
            animator.start();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the endless animator when detached. It is started again in onAttachedToWindow
        // when the view is reattached.
        if (animator != null && animator.isRunning()) {
            animator.cancel();
        }
    }
}
