/*
 * Drags a floating window with the finger and, on release, animates it horizontally to the nearer
 * screen edge over 500 ms. Down records the touch point inside the view, move keeps that point
 * under the finger, and up picks the edge by comparing raw x with half the screen width.
 */
package app.overlay;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

public class EdgeSnapTouchListener extends FloatWindowBase
{
    public float downX;
    public float downY;

    public final int getScreenWidth()
    {
        WindowManager manager = this.getWindowManager();
        DisplayMetrics metrics = new DisplayMetrics();
        manager.getDefaultDisplay().getMetrics(metrics);
        return metrics.widthPixels;
    }

    public final void animateTo(float startX, float endX, final float y)
    {
        ValueAnimator animator = ValueAnimator.ofFloat(startX, endX);
        animator.setDuration(500L);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener()
        {
            @Override
            public void onAnimationUpdate(ValueAnimator animation)
            {
                EdgeSnapTouchListener.this.moveTo((Float)animation.getAnimatedValue(), y);
            }
        });
        animator.start();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View v, MotionEvent event)
    {
        float targetX;
        int rawX;
        int rawY;
        switch (event.getAction())
        {
            case MotionEvent.ACTION_DOWN:
                // Stored truncated to whole pixels, so the comparison on up is between integer
                // values.
                this.downX = (int)event.getX();
                this.downY = (int)event.getY();
                return false;
            case MotionEvent.ACTION_MOVE:
                rawX = (int)event.getRawX();
                // Raw y is screen-relative; subtracting the status bar height converts it into the
                // window's y.
                rawY = (int)(event.getRawY() - (float)this.getStatusBarHeight());
                this.moveTo((float)rawX - this.downX, (float)rawY - this.downY);
                return false;
            case MotionEvent.ACTION_UP:
                rawX = (int)event.getRawX();
                rawY = (int)(event.getRawY() - (float)this.getStatusBarHeight());
                int screenWidth = this.getScreenWidth();
                // Snap to the nearer horizontal screen edge
                if (rawX < screenWidth / 2)
                {
                    targetX = 0.0F;
                }
                else
                {
                    targetX = (float)screenWidth;
                }

                // Example: width 1080, raw x 300, downX 40: since 300 < 540, x animates from 260
                // to -40 while y stays fixed.
                this.animateTo((float)rawX - this.downX, targetX - this.downX, (float)rawY - this.downY);
                int upX = (int)event.getX();
                int upY = (int)event.getY();

                // True when the lift point inside the view differs from the down point, which
                // consumes the release instead of letting it act as a click.
                return this.downX != upX || this.downY != upY;
        }
        return false;
    }
}
