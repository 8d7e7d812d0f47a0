/*
 * An MGRecyclerView that decides for itself when to take over a touch gesture. It ignores
 * requestDisallowInterceptTouchEvent. In onInterceptTouchEvent it follows one active pointer and
 * the point where that pointer went down. On ACTION_MOVE it lets RecyclerView intercept only once
 * movement exceeds touchSlop along an axis the layout manager can scroll. touchSlop follows
 * setScrollingTouchSlop, so both use the same threshold.
 */
package com.elvitia.comment.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.annotation.Nullable;
import androidx.core.view.MotionEventCompat;
import androidx.core.view.ViewConfigurationCompat;
import androidx.recyclerview.widget.RecyclerView;

public class NestRecyclerView extends MGRecyclerView {
    public static final int INVALID_POINTER_ID = -1;
    public int activePointerId = INVALID_POINTER_ID;
    public int lastTouchX;
    public int lastTouchY;
    /**
     * Pixel distance a drag must exceed before interception; it starts at the platform default and
     * changes with setScrollingTouchSlop.
     */
    public int touchSlop;

    public NestRecyclerView(Context context) {
        this(context, null);
    }

    public NestRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NestRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    /**
     * Neither stores the flag nor passes it to the parent, so children cannot stop this view from
     * intercepting and parents are never asked to stop intercepting.
     */
    @Override
    public void requestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        //ViewParent 和 这里的 禁止拦截逻辑2个都屏蔽
    }


    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        int action = MotionEventCompat.getActionMasked(e);
        int actionIndex = MotionEventCompat.getActionIndex(e);

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                activePointerId = MotionEventCompat.getPointerId(e, 0);
                // Adding 0.5 and then truncating rounds to the nearest pixel for non-negative
                // coordinates, e.g. 10.6 becomes 11.
                lastTouchX = (int) (e.getX() + 0.5f);
                lastTouchY = (int) (e.getY() + 0.5f);
                return super.onInterceptTouchEvent(e);
            case MotionEventCompat.ACTION_POINTER_DOWN:
                // A new finger becomes the tracked one and resets the reference point.
                activePointerId = MotionEventCompat.getPointerId(e, actionIndex);
                lastTouchX = (int) (MotionEventCompat.getX(e, actionIndex) + 0.5f);
                lastTouchY = (int) (MotionEventCompat.getY(e, actionIndex) + 0.5f);
                return super.onInterceptTouchEvent(e);
            case MotionEventCompat.ACTION_POINTER_UP:
                // If the tracked finger lifts, track one that stays down.
                if (MotionEventCompat.getPointerId(e, actionIndex) == activePointerId) {
                    // Picks index 0 unless the lifting finger is index 0, in which case it picks
                    // index 1.
                    final int newIndex = actionIndex == 0 ? 1 : 0;
                    activePointerId = MotionEventCompat.getPointerId(e, newIndex);
                    lastTouchX = (int) (MotionEventCompat.getX(e, newIndex) + 0.5f);
                    lastTouchY = (int) (MotionEventCompat.getY(e, newIndex) + 0.5f);
                }
                return super.onInterceptTouchEvent(e);
            case MotionEvent.ACTION_MOVE: {
                final int index = MotionEventCompat.findPointerIndex(e, activePointerId);
                // The tracked pointer is not in this event, so nothing is intercepted.
                if (index < 0) {
                    return false;
                }

                final int x = (int) (MotionEventCompat.getX(e, index) + 0.5f);
                final int y = (int) (MotionEventCompat.getY(e, index) + 0.5f);
                if (getScrollState() != RecyclerView.SCROLL_STATE_DRAGGING) {
                    // Measured from the last down or pointer change, since move events do not
                    // update lastTouchX or lastTouchY.
                    final int dx = x - lastTouchX;
                    final int dy = y - lastTouchY;
                    boolean startScroll = false;
                    boolean canScrollHorizontally = getLayoutManager().canScrollHorizontally();
                    boolean canScrollVertically = getLayoutManager().canScrollVertically();
                    // Example for a vertical-only list with touchSlop 8: dx 20 and dy 12 give
                    // false, because x cannot scroll and |dy| is below |dx|, so the gesture stays
                    // with the parent. With dx 5 and dy 12 the list intercepts.
                    if (canScrollHorizontally && Math.abs(dx) > touchSlop
                            && (Math.abs(dx) >= Math.abs(dy) || canScrollVertically)) {
                        startScroll = true;
                    }
                    if (canScrollVertically && Math.abs(dy) > touchSlop
                            && (Math.abs(dy) >= Math.abs(dx) || canScrollHorizontally)) {
                        startScroll = true;
                    }
                    // super runs only when the slop test passes, so RecyclerView's own drag
                    // handling starts from this decision.
                    return startScroll && super.onInterceptTouchEvent(e);
                }
                // Already dragging, so RecyclerView keeps handling the gesture.
                return super.onInterceptTouchEvent(e);
            }
            default: {
                return super.onInterceptTouchEvent(e);
            }
        }
    }

    @Override
    public void setScrollingTouchSlop(int slopConstant) {
        super.setScrollingTouchSlop(slopConstant);
        final ViewConfiguration vc = ViewConfiguration.get(getContext());
        // Any other constant leaves touchSlop unchanged.
        switch (slopConstant) {
            case TOUCH_SLOP_DEFAULT:
                touchSlop = vc.getScaledTouchSlop();
                break;
            case TOUCH_SLOP_PAGING:
                touchSlop = ViewConfigurationCompat.getScaledPagingTouchSlop(vc);
                break;
        }
    }
}
