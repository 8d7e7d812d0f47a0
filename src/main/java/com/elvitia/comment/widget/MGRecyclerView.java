/*
 * Reports when scrolling comes to rest at the start of the list, at its end, or three items before
 * the end. onScrolled records the latest scroll delta and the first and last visible adapter
 * positions. Once the list goes idle, onScrollStateChanged reads those fields and calls at most
 * one EdgeListener method, checking top, then bottom, then near-bottom. needNotifyOut gates both
 * steps, and the positions stay at 0 until the first onScrolled call.
 */
package com.elvitia.comment.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * Check if the scroll reached bottom.
 */
public class MGRecyclerView extends RecyclerView {

    public MGRecyclerView(Context context) {
        super(context);
    }

    public MGRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MGRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Callbacks default to no-ops, so subclasses override only the edges they need; canTrigger
     * returning false suppresses a callback.
     */
    public static abstract class EdgeListener {

        public void onNearBottom() {
        }

        public void onBottom() {
        }

        public void onTop() {
        }

        public boolean canTrigger() {
            return true;
        }
    }

    public enum LAYOUT_MANAGER_TYPE {
        LINEAR,
        GRID,
        STAGGERED_GRID
    }

    public EdgeListener mEdgeListener;

    /**
     * Refreshed on each onScrolled. For staggered grids they hold the largest last and the
     * smallest first position across all spans.
     */
    public int lastVisiblePosition, firstVisiblePosition;
    public int[] lastPositions;
    /**
     * Delta of the most recent onScrolled call only, not a running total; its sign gives the
     * direction of the last movement.
     */
    public int scrollDy;
    public int scrollDx;
    public LAYOUT_MANAGER_TYPE mLayoutManagerType;

    public void setLoadingData(EdgeListener listener) {
        mEdgeListener = listener;
    }

    /**
     * Needs a non-empty array, since it starts from index 0.
     */
    public final int findMax(int[] lastPositions) {
        int max = lastPositions[0];
        for (int value : lastPositions) {
            if (value > max) {
                max = value;
            }
        }
        return max;
    }

    public final int findMin(int[] lastPositions) {
        int min = lastPositions[0];
        for (int value : lastPositions) {
            if (value < min) {
                min = value;
            }
        }
        return min;
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        final LayoutManager layoutManager = getLayoutManager();
        // getLayoutManager is used before the needNotifyOut check, so a layout manager must be set
        // before any scroll state change.
        final int visibleItemCount = layoutManager.getChildCount();
        final int totalItemCount = layoutManager.getItemCount();

        if (!needNotifyOut) {
            return;
        }

        if (visibleItemCount > 0
                && state == RecyclerView.SCROLL_STATE_IDLE
                && mEdgeListener != null) {
            if (firstVisiblePosition == 0) {
                // && binds tighter than ||. This fires for a last move that was leftward or zero
                // on x with no y movement, or upward with no x movement. A list that goes idle
                // before any scroll therefore counts as at the top.
                if (scrollDx <= 0 && scrollDy == 0
                        || scrollDy < 0 && scrollDx == 0) {
                    if (mEdgeListener.canTrigger()) {
                        mEdgeListener.onTop();
                    }
                    // Returns even when canTrigger vetoes, so the bottom checks are skipped for
                    // this idle state.
                    return;
                }
            }
            if (lastVisiblePosition == totalItemCount - 1) {
                if (scrollDx > 0 && scrollDy == 0
                        || scrollDy > 0 && scrollDx == 0) {
                    if (mEdgeListener.canTrigger()) {
                        mEdgeListener.onBottom();
                    }
                    return;
                }
            }
            // Exact match only: with 20 items this fires when the last visible position is 17, not
            // 16 or 18.
            if (lastVisiblePosition == totalItemCount - 3) {
                if (scrollDx > 0 && scrollDy == 0
                        || scrollDy > 0 && scrollDx == 0) {
                    if (mEdgeListener.canTrigger()) {
                        mEdgeListener.onNearBottom();
                    }
                    return;
                }
            }
        }
    }


    public boolean needNotifyOut = true;

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        // Stored before the needNotifyOut check, so the deltas stay current while notifications
        // are off, though the positions do not.
        scrollDx = dx;
        scrollDy = dy;

        if (!needNotifyOut) {
            return;
        }

        final LayoutManager layoutManager = getLayoutManager();

        // Classified once and cached. GridLayoutManager extends LinearLayoutManager, so grids take
        // the LINEAR path, and any other layout manager throws on the first scroll.
        if (mLayoutManagerType == null) {
            if (layoutManager instanceof LinearLayoutManager) {
                mLayoutManagerType = LAYOUT_MANAGER_TYPE.LINEAR;
            } else if (layoutManager instanceof StaggeredGridLayoutManager) {
                mLayoutManagerType = LAYOUT_MANAGER_TYPE.STAGGERED_GRID;
            } else {
                throw new RuntimeException(
                        "Unsupported LayoutManager used. Valid ones are LinearLayoutManager, GridLayoutManager and StaggeredGridLayoutManager");
            }
        }

        switch (mLayoutManagerType) {
            case LINEAR:
                final LinearLayoutManager lm = (LinearLayoutManager) layoutManager;
                lastVisiblePosition = lm.findLastVisibleItemPosition();
                firstVisiblePosition = lm.findFirstVisibleItemPosition();
                break;
            case GRID:
                final GridLayoutManager glm = (GridLayoutManager) layoutManager;
                lastVisiblePosition = glm.findLastVisibleItemPosition();
                firstVisiblePosition = glm.findFirstVisibleItemPosition();
                break;
            case STAGGERED_GRID:
                final StaggeredGridLayoutManager slm = (StaggeredGridLayoutManager) layoutManager;
                // Sized to the span count on first use and then reused; the same array receives
                // the first positions only after the maximum has been read.
                if (lastPositions == null) {
                    lastPositions = new int[slm.getSpanCount()];
                }
                slm.findLastVisibleItemPositions(lastPositions);
                lastVisiblePosition = findMax(lastPositions);
                slm.findFirstVisibleItemPositions(lastPositions);
                firstVisiblePosition = findMin(lastPositions);
                break;
        }
    }

    /**
     * Turning this off stops position tracking in onScrolled and all edge callbacks.
     */
    public void setNeedNotifyOut(boolean needNotifyOut) {
        this.needNotifyOut = needNotifyOut;
    }


}
