package app.util;

import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

/**
 * Builds the view animations of the comment, emoticon, diy and guide screens. Positions are in
 * pixels, relative to where the view is laid out; a finished animation leaves the view in place
 * unless its caller moves it.
 */
public final class AnimationHelper {
    /** Duration of the slide animations, in ms. */
    public static final long SLIDE_DURATION = 300L;

    private AnimationHelper() {
    }

    /** A move from (fromX, fromY) to (toX, toY); the caller sets its duration. */
    public static TranslateAnimation createTranslateAnimation(float fromX, float toX, float fromY, float toY) {
        return new TranslateAnimation(fromX, toX, fromY, toY);
    }

    /** A move over duration ms that tells listener when it ends. */
    public static TranslateAnimation createTranslateAnimation(float fromX, float toX, float fromY, float toY,
                                                              long duration, AnimationListener listener) {
        TranslateAnimation animation = new TranslateAnimation(fromX, toX, fromY, toY);
        animation.setDuration(duration);
        animation.setAnimationListener(adapt(listener));
        return animation;
    }

    /** A SLIDE_DURATION move that tells listener when it starts and ends. */
    public static TranslateAnimation createSlideAnimation(float fromX, float toX, float fromY, float toY,
                                                          AnimationListener listener) {
        return createTranslateAnimation(fromX, toX, fromY, toY, SLIDE_DURATION, listener);
    }

    /** A fade from one alpha to another over duration ms that tells listener when it ends. */
    public static AlphaAnimation createAlphaAnimation(float fromAlpha, float toAlpha, long duration,
                                                      AnimationListener listener) {
        AlphaAnimation animation = new AlphaAnimation(fromAlpha, toAlpha);
        animation.setDuration(duration);
        animation.setAnimationListener(adapt(listener));
        return animation;
    }

    private static Animation.AnimationListener adapt(final AnimationListener listener) {
        if (listener == null) {
            return null;
        }
        return new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                listener.onAnimationStart();
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                listener.onAnimationEnd();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        };
    }

    /** Told when an animation starts and ends; both do nothing unless overridden. */
    public static class AnimationListener {
        public void onAnimationStart() {
        }

        public void onAnimationEnd() {
        }
    }

    /** A listener for the end of an animation. */
    public static class AnimationEndListener extends AnimationListener {
    }
}
