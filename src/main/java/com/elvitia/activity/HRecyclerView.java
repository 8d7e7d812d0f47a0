/*
 * A RecyclerView that keeps horizontal drags for itself and hands vertical drag distance to
 * nested-scrolling parents. Every touch first asks the parent not to intercept. DOWN records the
 * raw position and starts a nested scroll on both axes. MOVE compares the step since the previous
 * event and either lets RecyclerView scroll horizontally or dispatches the vertical step through
 * the nested-scroll pre-scroll and scroll calls. UP stops the nested scroll. lastX and lastY carry
 * the position between these steps.
 */
package com.elvitia.activity;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import report2.OnHorizontalEndListener;

/**
 * 横向列表，纵向滑动通过嵌套滑动交给父控件处理
 */
public class HRecyclerView extends RecyclerView {

    public boolean intercepted = false;
    public float lastX;
    public float lastY;
    public long lastTouchTime = 0;
    public OnHorizontalEndListener horizontalEndListener;
    public float downX;
    public float downY;
    /**
     * These are output arrays reused by the nested-scroll calls, so a move event allocates
     * nothing. Index 1 is the vertical axis.
     */
    public int[] consumedOffset = new int[2];
    public int[] unconsumedOffset = new int[2];
    public int pointerId;

    public HRecyclerView(Context context) {
        this(context, null);
    }

    public HRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 启用嵌套滑动
        setNestedScrollingEnabled(true);
    }


    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // 请求父控件不拦截触摸事件
        getParent().requestDisallowInterceptTouchEvent(true);
        // 处理主要的触摸事件逻辑
        switch (e.getAction()) {
            // DOWN, UP, horizontal moves and other actions are passed to super. Vertical moves
            // are handled here only.
            case MotionEvent.ACTION_DOWN:
                handleActionDown(e);
                break;
            case MotionEvent.ACTION_MOVE:
                if (handleTouchMove(e)) {
                    return super.onTouchEvent(e);
                }
                // Consumes the vertical move without passing it to RecyclerView, so the list
                // itself never scrolls vertically.
                return true;
            case MotionEvent.ACTION_UP:
                handleActionUp(e);
                break;
            default:
                break;
        }
        return super.onTouchEvent(e);
    }

    /**
     * Raw coordinates are used so that positions stay comparable even if the parent shifts this
     * view during the nested scroll.
     */
    public final void handleActionDown(MotionEvent e) {
        lastX = e.getRawX();
        lastY = e.getRawY();
        startNestedScroll(ViewCompat.SCROLL_AXIS_HORIZONTAL | ViewCompat.SCROLL_AXIS_VERTICAL);
    }

    public final boolean handleTouchMove(MotionEvent e) {
        // Each delta is the previous position minus the current one, so dragging upward gives a
        // positive value, matching the nested-scroll sign convention. For example, a previous
        // position of (100, 500) and a current one of (104, 470) give totalX -4 and totalY 30.
        // Since |30| > |-4|, the move is vertical. A tie also counts as vertical.
        float totalX = lastX - e.getRawX();
        float totalY = lastY - e.getRawY();
        // lastX记录下本次坐标，供下次使用
        boolean isHorizontal = Math.abs(totalX) > Math.abs(totalY);
        if (!isHorizontal) {
            int totalDistance = (int) totalY;
            if (dispatchNestedPreScroll(0, totalDistance, unconsumedOffset, consumedOffset)) {
                // Subtracts what the parent used in the pre-scroll. For example, totalY 30 with 10
                // consumed leaves 20, which is passed as unconsumed dy.
                totalDistance = (int) (totalY - unconsumedOffset[1]);
            }
            dispatchNestedScroll(0, 0, 0, totalDistance, consumedOffset);
            // Updated in both branches, so each delta covers only the step since the previous
            // MOVE.
            lastX = e.getRawX();
            lastY = e.getRawY();
            return false;
        } else {
            lastX = e.getRawX();
            lastY = e.getRawY();
            return true;
        }
    }

    public final void handleActionUp(MotionEvent e) {
        // Ends the nested scroll begun in handleActionDown. It is reached only from ACTION_UP.
        stopNestedScroll();
    }
}
