/*
 * Stretches an AppBarLayout when the user keeps pulling down past its resting height: it scales a
 * tagged view and pushes the bar's bottom edge down, then moves both back when the nested scroll
 * stops. onLayoutChild finds the tagged views and records the resting heights that later steps
 * compare against. onNestedPreScroll sends downward pulls, and upward scrolls while still
 * stretched, to stretch; onStopNestedScroll calls springBack. dragOffset, scale and targetBottom
 * are shared between stretch and springBack, and isAnimating blocks stretching while the
 * spring-back animation runs.
 */
package com.elvitia.mylibrary.view;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import com.google.android.material.appbar.AppBarLayout;

public class AppBarLayoutOverScrollViewBehavior extends AppBarLayout.Behavior {
    /**
     * Cap for dragOffset; scale = 1 + dragOffset / this, so a full pull gives scale 2.
     */
    public static final float MAX_DRAG_DISTANCE = 1500f;
    public View overScrollView;
    public Toolbar toolbar;
    public float scale;
    public float dragOffset;
    /**
     * Scale growth over which reported progress runs from 0 to 1, e.g. scale 1.15 gives progress
     * 0.5.
     */
    public final float scaleRange = 0.3f; // 缩放范围
    public boolean nestedScrolling;
    public boolean isAnimating = false;
    public static final String OVER_SCROLL_TAG = "overScroll";
    public static final String TOOLBAR_TAG = "toolbar";

    public AppBarLayoutOverScrollViewBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int targetBottom;
    public int appBarHeight;
    public int overScrollHeight;
    private AppBarLayout.OnOffsetChangedListener offsetListener;

    /**
     * Records resting heights before any stretch. Clipping is turned off so the scaled view can
     * draw outside the bar. Needs overScrollView to be non-null.
     */
    public final void initSizes(AppBarLayout abl) {
        abl.setClipChildren(false);
        appBarHeight = abl.getHeight();
        overScrollHeight = overScrollView.getHeight();
    }

    /**
     * 松手后，重置各View恢复到拉伸前的位置
     */
    public final void springBack(final AppBarLayout abl) {
        if (isAnimating) {
            return;
        }

        // Does nothing unless a stretch happened; dragOffset is zeroed at once so the next drag
        // starts fresh.
        if (dragOffset > 0) {
            isAnimating = true;
            dragOffset = 0f;
            // nestedScrolling is only ever set to true, in onStartNestedScroll, so the instant
            // reset below runs only before any nested scroll has started.
            if (nestedScrolling) {
                ValueAnimator scaleAnim = ValueAnimator.ofFloat(scale, 1f).setDuration(200);
                scaleAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        final float scaleValue = (float) animation.getAnimatedValue();
                        ViewCompat.setScaleX(overScrollView, scaleValue);
                        ViewCompat.setScaleY(overScrollView, scaleValue);
                        // The bottom moves linearly from targetBottom to appBarHeight by animated
                        // fraction, e.g. 900 to 600 at fraction 0.5 gives 750.
                        setAppBarBottom(abl, (int) (targetBottom - (targetBottom - appBarHeight)
                                * animation.getAnimatedFraction()));

                        if (progressListener != null) {
                            // Progress falls with the scale, so the listener sees it return to 0
                            // as the view shrinks.
                            float progress = Math.min((scaleValue - 1f) / scaleRange, 1f);
                            progressListener.onProgressChanged(progress, true);
                        }
                    }
                });
                scaleAnim.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animator) {
                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                        // Clears the flag and sets the exact resting scale and bottom once the
                        // animation finishes.
                        isAnimating = false;
                        ViewCompat.setScaleX(overScrollView, 1.0f);
                        ViewCompat.setScaleY(overScrollView, 1.0f);
                        setAppBarBottom(abl, appBarHeight);
                    }

                    @Override
                    public void onAnimationCancel(Animator animator) {
                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {
                    }
                });
                scaleAnim.start();
            } else {
                ViewCompat.setScaleX(overScrollView, 1.0f);
                ViewCompat.setScaleY(overScrollView, 1.0f);
                setAppBarBottom(abl, appBarHeight);
                isAnimating = false;
                if (progressListener != null) {
                    progressListener.onProgressChanged(0.0f, true);
                }
            }
        }
    }

    /**
     * dy is negative when pulling down, so -dy grows dragOffset, which is capped at
     * MAX_DRAG_DISTANCE. Scale never drops below 1, so a negative dragOffset only leaves the view
     * unscaled. The bar's bottom grows by half the view's extra height, e.g. overScrollHeight 400
     * and dragOffset 300 give scale 1.2 and a bottom of appBarHeight + 40. Resetting the target's
     * scrollY keeps the content at its top while the pull is used for stretching.
     */
    public final void stretch(AppBarLayout abl, View target, int dy) {
        if (isAnimating) {
            return;
        }

        dragOffset += -dy;
        dragOffset = Math.min(dragOffset, MAX_DRAG_DISTANCE);
        scale = Math.max(1f, 1f + dragOffset / MAX_DRAG_DISTANCE);

        ViewCompat.setScaleX(overScrollView, scale);
        ViewCompat.setScaleY(overScrollView, scale);

        targetBottom = appBarHeight + (int) (overScrollHeight / 2 * (scale - 1));
        setAppBarBottom(abl, targetBottom);
        target.setScrollY(0);

        if (progressListener != null) {
            float progress = Math.min((scale - 1f) / scaleRange, 1f);
            progressListener.onProgressChanged(progress, false);
        }
    }

    /**
     * Sets the bottom edges directly; the first child also gets a layout request so its contents
     * follow the new size.
     */
    public void setAppBarBottom(AppBarLayout abl, int bottom) {
        if (abl.getChildCount() > 0) {
            abl.getChildAt(0).setBottom(bottom);
            abl.getChildAt(0).requestLayout();
        }
        abl.setBottom(bottom);
    }

    @Override
    public boolean onLayoutChild(@NonNull CoordinatorLayout parent, @NonNull AppBarLayout abl, int layoutDirection) {
        // Tagged views are looked up after the parent's layout. Heights are set only when the
        // over-scroll view is found, and stretching is skipped while it is null.
        boolean result = super.onLayoutChild(parent, abl, layoutDirection);

        if (toolbar == null) {
            toolbar = parent.findViewWithTag(TOOLBAR_TAG);
        }

        if (overScrollView == null) {
            overScrollView = parent.findViewWithTag(OVER_SCROLL_TAG);
            if (overScrollView != null) {
                initSizes(abl);
            }
        }

        if (offsetListener == null) {
            offsetListener = new AppBarLayout.OnOffsetChangedListener() {
                @Override
                public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
                    // Toolbar alpha follows how far the bar has collapsed: offset -300 with a
                    // scroll range of 600 gives 0.5, and full collapse gives 1.
                    toolbar.setAlpha(Float.valueOf(Math.abs(i)) /
                            Float.valueOf(appBarLayout.getTotalScrollRange()));
                }
            };
        }
        // onLayoutChild runs on every layout, so removing first keeps only one registration.
        abl.removeOnOffsetChangedListener(offsetListener);
        abl.addOnOffsetChangedListener(offsetListener);
        return result;
    }

    @Override
    public void onNestedPreScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull AppBarLayout child,
                                  @NonNull View target, int dx, int dy, @NonNull int[] consumed,
                                  int type) {
        // Stretch when pulling down with the bar at or past its resting bottom, or when scrolling
        // up while it is still stretched. consumed is left untouched in that branch; other cases
        // use normal AppBarLayout scrolling.
        if (!isAnimating && overScrollView != null && ((dy < 0 && child.getBottom() >= appBarHeight)
                || (dy > 0 && child.getBottom() > appBarHeight))) {
            stretch(child, target, dy);
        } else {
            super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type);
        }
    }

    @Override
    public boolean onStartNestedScroll(@NonNull CoordinatorLayout parent, @NonNull AppBarLayout child,
                                       @NonNull View directTargetChild, @NonNull View target, int nestedScrollAxes,
                                       int type) {
        nestedScrolling = true;
        return super.onStartNestedScroll(parent, child, directTargetChild, target, nestedScrollAxes, type);
    }

    @Override
    public void onStopNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull AppBarLayout abl,
                                   @NonNull View target, int type) {
        // Runs on every stop; springBack returns early if nothing was stretched or an animation is
        // running.
        springBack(abl);
        super.onStopNestedScroll(coordinatorLayout, abl, target, type);
    }

    /**
     * progress is in [0, 1]; isSpringBack is true during the return and false while dragging.
     */
    public interface OnProgressChangeListener {
        void onProgressChanged(float progress, boolean isSpringBack);
    }

    public OnProgressChangeListener progressListener;

    public void setOnProgressChangeListener(OnProgressChangeListener listener) {
        progressListener = listener;
    }
}
