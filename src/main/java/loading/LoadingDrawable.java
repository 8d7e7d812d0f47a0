/*
 * Draws a spinner of twelve rounded bars around the centre of the bounds, each bar turned 30
 * degrees past the last and drawn more opaque. A looping ValueAnimator drives the spin by stepping
 * the start angle in whole 30-degree steps, and each update asks for a redraw.
 */
package loading;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;

import androidx.annotation.NonNull;

public class LoadingDrawable extends PaintDrawable implements Animatable, ValueAnimator.AnimatorUpdateListener {
    /**
     * These hold the last bounds size, so the bar path is rebuilt only when the size changes.
     */
    public int width = 0;
    public int height = 0;
    public int angle = 0;

    public Path path;
    public ValueAnimator animator;

    public LoadingDrawable() {
        super();

        path = new Path();

        // The value runs from 30 to 3600 over 10 seconds, which is ten full turns, and restarts
        // forever.
        animator = ValueAnimator.ofInt(30, 3600);
        animator.setDuration(10000);
        // A null interpolator makes ValueAnimator use linear timing, so the bars move at a steady
        // speed.
        animator.setInterpolator(null);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.RESTART);
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        Rect rect = getBounds();
        int w = rect.width();
        int h = rect.height();

        // 共12个扇面
        float r = w / 22f;
        // The bar radius is a twenty-second of the width, kept to at least 1 pixel. With w=220,
        // r=10, and the capsule spans x=160..220 and is 20 pixels tall at mid-height.
        r = Math.max(1.0f, r);

        if (width != w || height != h) {
            path.reset();
            path.addCircle(w - r, h / 2f, r, Path.Direction.CW);
            path.addRect(w - 5 * r, h / 2f - r, w - r, h / 2f + r, Path.Direction.CW);
            path.addCircle(w - 5 * r, h / 2f, r, Path.Direction.CW);

            width = w;
            height = h;
        }

        canvas.save();
        canvas.rotate(angle, w / 2f, h / 2f);
        for (int i = 0; i < 12; i++) {
            // Alpha rises by 17 per bar from 85 (i=0). It is capped at 255, so bars 10 and 11 are
            // both fully opaque.
            paint.setAlpha(Math.min(255, (i + 5) * 17));
            // Rotating before each draw means the first bar appears at angle+30 degrees.
            canvas.rotate(30, w / 2f, h / 2f);
            canvas.drawPath(path, paint);
        }
        canvas.restore();
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        int f = (int) animation.getAnimatedValue();
        // Integer division floors the value; for example, 359 becomes 330.
        angle = f / 30 * 30; // 角度取整到30度的倍数
        invalidateSelf();
    }

    @Override
    public void start() {
        // The listener is added only here, and stop removes all of them, so repeated start/stop
        // cycles do not stack duplicate listeners.
        if (!animator.isRunning()) {
            animator.addUpdateListener(this);
            animator.start();
        }
    }

    @Override
    public void stop() {
        if (animator.isRunning()) {
            animator.removeAllListeners();
            animator.removeAllUpdateListeners();
            animator.cancel();
        }
    }

    @Override
    public boolean isRunning() {
        return animator.isRunning();
    }
}
