/*
 * RecyclerView that splits each drag by direction: mostly horizontal moves are scrolled by the
 * list itself, while mostly vertical moves are passed to a nested-scrolling parent through the
 * nested-scroll dispatch calls. ACTION_DOWN starts a nested scroll on both axes and records the
 * raw touch point. Each ACTION_MOVE compares the new point with the previous one, and ACTION_UP
 * stops the nested scroll.
 */
package com.elvitia.main_forum.activity;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import report2.OnHorizontalEndListener;

public class HRecyclerView extends RecyclerView {

    public HRecyclerView(@NonNull Context context) {
        this(context, null);
    }

    public HRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setNestedScrollingEnabled(true);
    }

    @Override
    public boolean onTouchEvent(@NonNull MotionEvent ev) {
        // Called on every event, not only on down, so a parent cannot take over the gesture after
        // it has started here.
        getParent().requestDisallowInterceptTouchEvent(true);
        int action = ev.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                //开始滑动
                beginScroll(ev);
                break;
            case MotionEvent.ACTION_MOVE:
                //判断滑动是否是横向滑动；
                //true 交给自身滑动
                //false 交给嵌套滑动父布局
                return handleMove(ev) ? super.onTouchEvent(ev) : true;
            case MotionEvent.ACTION_UP:
                //滑动结束
                endScroll(ev);
                break;
        }
        return super.onTouchEvent(ev);
    }

    private boolean dragging = false;
    private float startX;
    private float startY;
    private float lastX;
    private float lastY;
    private int activePointer;
    private OnHorizontalEndListener endListener;
    public long lastTime = 0;
    /**
     * Raw screen coordinates make the deltas independent of this view's own position, which
     * changes while the parent scrolls it.
     */
    private void beginScroll(MotionEvent ev) {
        lastX = ev.getRawX();
        lastY = ev.getRawY();
        startNestedScroll(ViewCompat.SCROLL_AXIS_HORIZONTAL | ViewCompat.SCROLL_AXIS_VERTICAL);
    }

    /**
     * Returns true when the step is horizontal. dy is positive when the finger moves up: going
     * from y 500 to 480 gives dy 20, and if the parent pre-consumes 15, the remaining 5 is
     * dispatched as unconsumed scroll. lastX and lastY are updated in both branches, so each move
     * measures only its own step.
     */
    private boolean handleMove(MotionEvent ev) {
        float dx = lastX - ev.getRawX();
        float dy = lastY - ev.getRawY();

        // A tie, where |dx| equals |dy|, counts as vertical.
        boolean horizontal = Math.abs(dx) > Math.abs(dy);
        if (!horizontal) {
            if (dispatchNestedPreScroll(0, (int) dy, mScrollConsumed, mScrollOffset)) {
                dy -= mScrollConsumed[1];
            }
            dispatchNestedScroll(0, 0, 0, (int) dy, mScrollOffset);
            lastX = ev.getRawX();
            lastY = ev.getRawY();
            return false;
        } else {
            lastX = ev.getRawX();
            lastY = ev.getRawY();
            return true;
        }
    }

    /**
     * Reused on every move to avoid allocation; index 1 of mScrollConsumed holds the vertical
     * distance the parent took.
     */
    private int[] mScrollOffset = new int[2];
    private int[] mScrollConsumed = new int[2];

    private void endScroll(MotionEvent ev) {
        stopNestedScroll();
    }

}
