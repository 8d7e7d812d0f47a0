/*
 * Static helpers that run pulse, scale and fade animations through ViewCompat.animate, which
 * reuses one animator per view, with three custom interpolators shaping the scale motion. Scaling
 * with overshoot grows a view to a target factor. Scaling without overshoot returns it to normal
 * size in a third of the time.
 */
package app.ui2;

import android.view.View;
import android.view.animation.Interpolator;

import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorCompat;
import androidx.core.view.ViewPropertyAnimatorListener;

/**
 * 视图动画，可以淡入淡出、以及缩放
 */
public class ViewAnimator {
    public static final int defaultDuration = 400;                                  //默认动画时长
    public static final int shortDuration = 100;                                    //短时间动画
    public static final float boostScale = 1.1f;
    public static final float normalScale = 1.0f;
    public static final int durationDivisor = 3;                                    //正常动画时间除以这个值，作为缩小动画时间

    public static Interpolator overshootInterpolator = new Interpolator() {
        public float tension = 3.5f;
        public float ratio = 0.8f;
        @Override
        public float getInterpolation(float t) {
            // Times up to 0.625 are compressed by 0.8 and later ones are not. The curve is 0 at 0,
            // about 1.31 at 0.625, about 1.25 just after, and 1 at 1.
            t = (t*ratio <= 0.5f)?t*ratio:t;
            t -= 1.0f;
            return t * t * ((tension + 1) * t + tension) + 1.0f;
        }
    };
    public static Interpolator cosInterpolator = new Interpolator() {
        @Override
        public float getInterpolation(float input) {
            // Eases from 0 at input 0, through 0.5 at 0.5, to 1 at 1.
            return (float) (Math.cos((input + 1) * Math.PI) / 2.0f) + 0.5f;             //回到正常尺寸
        }
    };
    public static Interpolator sineInterpolator = new Interpolator() {
        @Override
        public float getInterpolation(float input) {
            // Rises from 0 to 0.2 at the midpoint and falls back to 0, so the animation ends where
            // it started.
            return (float)(Math.sin((float) (input * Math.PI)) / 5.0f);                 //震动
        }
    };

    public static void pulse(View view) {
        // With the sine curve the view never reaches 1.2 times its scale. It peaks at 0.2 of the
        // way, 1.04 times the starting scale, and then returns to it. Clearing the listener stops
        // an earlier fadeOut listener from hiding the view.
        ViewCompat.animate(view).scaleX(view.getScaleX() * 1.2f).scaleY(view.getScaleY() * 1.2f)
                .setDuration(shortDuration).setListener(null).setInterpolator(sineInterpolator).start();
    }

    public static void scale(View view, boolean hasOvershoot) {
        scale(view, hasOvershoot, defaultDuration);
    }

    public static void scale(View view, boolean hasOvershoot, int duration) {
        scale(view, hasOvershoot, duration, boostScale);
    }

    public static void scale(View view, boolean hasOvershoot, int duration, float scaleTimes) {
        if (view == null) {
            return;
        }
        
        if (hasOvershoot) {
            ViewCompat.animate(view).scaleX(scaleTimes).scaleY(scaleTimes).setDuration(duration)
                .setInterpolator(overshootInterpolator).start();
        } else {
            // Integer division: the default 400ms becomes 133ms.
            ViewCompat.animate(view).scaleX(normalScale).scaleY(normalScale).setDuration(duration/durationDivisor)
                    .setInterpolator(cosInterpolator).start();
        }
    }

    public static void fadeIn(View view) {
        fadeIn(view, defaultDuration);
    }

    public static void fadeIn(View view, int duration) {
        if (view == null) {
            return;
        }
        // Starts from fully transparent whatever the current alpha is. The listener is cleared so
        // an earlier fadeOut cannot set GONE when this fade ends.
        view.setAlpha(0);
        ViewCompat.animate(view).alpha(1).setDuration(duration).setListener(null).start();
    }

    public static void fadeOut(View view) {
        fadeOut(view, false);
    }

    public static void fadeOut(View view, boolean isGone) {
        fadeOut(view, isGone, defaultDuration);
    }

    public static void fadeOut(View view, boolean isGone, int duration) {
        if (view == null) {
            return;
        }

        view.setAlpha(1);
        ViewPropertyAnimatorCompat animator = ViewCompat.animate(view).alpha(0).setDuration(duration);

        // GONE is set only when the fade ends, not when it is cancelled. Without isGone the view
        // stays laid out at alpha 0.
        if (isGone) {
            animator.setListener(new ViewPropertyAnimatorListener() {
                   @Override
                   public void onAnimationStart(View view) {

                   }

                   @Override
                   public void onAnimationEnd(View view) {
                       view.setVisibility(View.GONE);
                   }

                   @Override
                   public void onAnimationCancel(View view) {

                   }
               }
            );
        } else {
            animator.setListener(null);
        }
        animator.start();
    }
}
