/*
 * Collects the adapter positions that have been on screen and passes them to the RecyclerView,
 * which is cast to ExposureListener. When scrolling goes idle, it takes every position from the
 * first to the last visible one; collectGlobalVisibleItems instead checks each attached child
 * against the screen height. Both paths add to exposedPositions and then report. Reporting clears
 * the set, so each report carries only what that call gathered.
 */
package com.cyvenor.basecore.ui.customview;

import android.graphics.Rect;
import android.os.Handler;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import java.util.HashSet;

import lib.common.base.util.ScreenUtils;
import lib.common.base.listener.ExposureListener;

public class ExposureTrackingScrollListener extends RecyclerView.OnScrollListener {

    private RecyclerView recyclerView;
    /**
     * Positions gathered since the last report. Being a set, each position appears at most once
     * per report.
     */
    private HashSet<Integer> exposedPositions;
    private Handler handler;
    private Runnable exposureRunnable;

    public ExposureTrackingScrollListener(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        this.exposedPositions = new HashSet<>();
    }

    /**
     * Does nothing on an empty set. Any exception from the cast or the listener is swallowed, and
     * the set is cleared anyway. The listener receives this same set instance, which is emptied
     * right after it returns, so it must copy any positions it keeps.
     */
    private void reportExposure() {
        if (!exposedPositions.isEmpty()) {
            try {
                ((ExposureListener) recyclerView).onExposure(true, exposedPositions);
            } catch (Exception e) {
                // ignore
            }

            // 上报后清空曝光记录，避免重复上报
            exposedPositions.clear();
        }
    }

    /**
     * Removes exposureRunnable only when a handler exists.
     */
    public void cancelPending() {
        if (handler != null) {
            handler.removeCallbacks(exposureRunnable);
        }
    }

    public void collectVisibleItems() {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof StaggeredGridLayoutManager) {
            // 获取第一个可见item的position
            StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) layoutManager;

            int[] firstVisibleItemPositions = staggeredGridLayoutManager.findFirstVisibleItemPositions(null);
            // Span results are reduced to the smallest first position and the largest last
            // position, so the range covers every column.
            int firstVisiblePosition = findMinPosition(firstVisibleItemPositions);

            // 获取最后一个可见item的position
            int[] lastVisibleItemPositions = staggeredGridLayoutManager.findLastVisibleItemPositions(null);
            int lastVisiblePosition = findMaxPosition(lastVisibleItemPositions);

            // 遍历可见区域内的所有item，将它们加入到曝光记录集合中
            for (int i = firstVisiblePosition; i <= lastVisiblePosition; i++) {
                // 检查是否需要上报
                if (!exposedPositions.contains(i)) {
                    exposedPositions.add(i);
                }
            }
        } else if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;

            int findFirstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();

            int findLastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition();

            // Every position in the range counts, including items that are only partly visible.
            for (int i = findFirstVisibleItemPosition; i <= findLastVisibleItemPosition; i++) {
                if (!exposedPositions.contains(i)) {
                    exposedPositions.add(i);
                }
            }
        }
        reportExposure();
    }

    // 收集顶部在屏幕高度以内的item
    public void collectGlobalVisibleItems() {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager == null) {
            return;
        }

        Rect rect = new Rect();
        recyclerView.getGlobalVisibleRect(rect);

        int globalHeight = ScreenUtils.getScreenHeight(recyclerView.getContext());

        // Each attached child is mapped to its adapter position. Missing children are skipped.
        for (int i = 0; i < layoutManager.getChildCount(); i++) {
            View childAt = layoutManager.getChildAt(i);
            if (childAt == null) {
                continue;
            }
            int index = layoutManager.getPosition(childAt);
            Rect childRect = new Rect();
            // A child with no visible part is skipped. Otherwise its on-screen top is compared
            // with the full screen height, not with the RecyclerView's own bounds.
            if (childAt.getGlobalVisibleRect(childRect) && childRect.top < globalHeight) {
                if (!exposedPositions.contains(index)) {
                    exposedPositions.add(index);
                }
            }
        }

        reportExposure();
    }


    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            collectVisibleItems();
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
    }
    /**
     * Returns the largest non-negative entry. If every entry is negative, it returns the first
     * entry. Example: [3, -1, 7] gives 7.
     */
    public int findMaxPosition(int[] lastVisibleItemPositions) {
        int max = lastVisibleItemPositions[0];
        for (int value : lastVisibleItemPositions) {
            if (value < 0) {
                continue;
            }
            if (Integer.compare(value,max) > 0) {
                max = value;
            }
        }
        return max;
    }
    /**
     * Returns the smallest non-negative entry, or Integer.MAX_VALUE when all are negative. A range
     * starting there is empty for any smaller last position.
     */
    public int findMinPosition(int[] lastVisibleItemPositions) {
        int min = Integer.MAX_VALUE;
        for (int value : lastVisibleItemPositions) {
            if (value < 0) {
                continue;
            }
            if (value < min) {
                min = value;
            }
        }
        return min;
    }
}
