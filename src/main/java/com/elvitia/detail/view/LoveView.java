/*
 * Each call to showLove adds a new ImageView to this overlay, places it, and runs its own animator
 * set; when that set ends, the heart is removed. Nothing is shared between calls except the Random
 * used for the tilt, so hearts from quick double taps overlap and clear on their own. The timeline
 * is pop (150 ms), a 150 ms hold, then float (600 ms), about 900 ms per heart.
 */
package com.elvitia.detail.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elvitia.mylibrary.R;

import java.util.Random;

import app.common.DensityUtils;

/**
 * Overlay that pops a heart where the user double-tapped to like: the heart grows in with a small
 * random tilt, then floats up and fades out, and is removed. Several hearts may show at once.
 */
public class LoveView extends FrameLayout {

    public static final int HEART_SIZE_DP = 90;
    public static final long POP_DURATION = 150L;
    public static final long FLOAT_DURATION = 600L;

    public final Random random = new Random();

    public LoveView(@NonNull Context context) {
        this(context, null);
    }

    public LoveView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoveView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Hearts scale to 1.6 and 1.8 times their laid-out box, so the overlay does not clip its
        // children to their bounds.
        setClipChildren(false);
    }

    /**
     * Shows one heart centred on (x, y), in this view's coordinates.
     */
    public void showLove(float x, float y) {
        int size = DensityUtils.dp2px(HEART_SIZE_DP);
        final ImageView heart = new ImageView(getContext());
        heart.setImageResource(R.mipmap.icon_comment_liked);
        LayoutParams params = new LayoutParams(size, size);
        heart.setLayoutParams(params);
        // The heart's horizontal centre goes on x and its bottom edge on y. With a 270 px heart
        // (90 dp at density 3), a tap at (500, 800) puts its top-left at (365, 530).
        heart.setX(x - size / 2f);
        heart.setY(y - size);
        // nextInt(41) gives 0 to 40, so the tilt is -20 to +20 degrees.
        heart.setRotation(random.nextInt(41) - 20);
        addView(heart);

        AnimatorSet pop = new AnimatorSet();
        pop.playTogether(
                ObjectAnimator.ofFloat(heart, View.SCALE_X, 1.6f, 1f),
                ObjectAnimator.ofFloat(heart, View.SCALE_Y, 1.6f, 1f),
                ObjectAnimator.ofFloat(heart, View.ALPHA, 0f, 1f));
        pop.setDuration(POP_DURATION);

        AnimatorSet fly = new AnimatorSet();
        fly.playTogether(
                ObjectAnimator.ofFloat(heart, View.TRANSLATION_Y, heart.getY(), heart.getY() - size),
                ObjectAnimator.ofFloat(heart, View.SCALE_X, 1f, 1.8f),
                ObjectAnimator.ofFloat(heart, View.SCALE_Y, 1f, 1.8f),
                ObjectAnimator.ofFloat(heart, View.ALPHA, 1f, 0f));
        fly.setDuration(FLOAT_DURATION);
        // Within playSequentially this delay comes on top of the pop's end, which makes the 150 ms
        // pause at full size before the float.
        fly.setStartDelay(POP_DURATION);

        AnimatorSet all = new AnimatorSet();
        all.playSequentially(pop, fly);
        all.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The heart is removed only when the whole set ends, after it has faded to alpha
                // 0.
                removeView(heart);
            }
        });
        all.start();
    }
}
