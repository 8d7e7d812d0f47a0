/*
 * Collects the adapter positions a RecyclerView has shown and hands each batch to a
 * SelectionListener. When scrolling settles to idle, collectVisibleItems reads the visible range
 * from a staggered-grid or linear layout manager and adds every position in it to
 * exposedPositions. reportExposure then sends the set and empties it. collectGlobalVisibleItems is
 * another collector that tests each attached child's on-screen rectangle instead. Delivery goes to
 * the RecyclerView itself when it implements SelectionListener, otherwise to the listener from
 * setExposureListener. The set is emptied after every report, so a position can be reported again
 * in a later pass.
 */
package com.elvitia.basecore.ui.customview;

import android.graphics.Rect;
import android.os.Handler;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.callback.SelectionListener;

import java.util.HashSet;

import app.util.ScreenUtil;

public class ExposureTrackingScrollListener extends RecyclerView.OnScrollListener {
    public SelectionListener exposureListener;
    public RecyclerView recyclerView;
    public HashSet<Integer> exposedPositions;
    public Handler handler;
    public Runnable callback;

    public ExposureTrackingScrollListener(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        exposedPositions = new HashSet<>();
    }

    // 查询列表数组最大值
    public int findMax(int[] value) {
        // Starts from the first entry, so a negative first entry survives only if no later entry
        // is larger and non-negative; e.g. {-1, 4, 7} gives 7.
        int max = value[0];
        for (int i : value) {
            if (i > max && i >= 0) {
                max = i;
            }
        }
        return max;
    }

    // 查询列表数组最小值
    public int findMin(int[] value) {
        // Starting at Integer.MAX_VALUE means spans that all report -1 give MAX_VALUE, and the
        // range loop in collectVisibleItems then adds nothing; e.g. {3, -1, 1} gives 1.
        int min = Integer.MAX_VALUE;
        for (int i : value) {
            if (i < min && i >= 0) {
                min = i;
            }
        }
        return min;
    }

    /**
     * 触发上报
     */
    public final void reportExposure() {
        // An empty set sends nothing. The listener gets this same HashSet, which is cleared right
        // after the call, so a listener that keeps the reference without copying it sees it
        // emptied.
        if (!exposedPositions.isEmpty()) {
            try {
                if (recyclerView instanceof SelectionListener) {
                    ((SelectionListener) recyclerView).onSelectionChanged(true, exposedPositions);
                } else if (exposureListener != null) {
                    exposureListener.onSelectionChanged(true, exposedPositions);
                }
            } catch (Exception e) {
                // A failing listener is only logged; the set is still cleared below, so those
                // positions are not retried.
                Log.i("tracker", e.getMessage());
            }
            exposedPositions.clear();
        }
    }

    //收集当前页面可见Item标识
    public void collectVisibleItems() {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof StaggeredGridLayoutManager) {
            //StaggeredGridLayoutManager
            int[] firstVisibleItems = ((StaggeredGridLayoutManager) layoutManager).findFirstVisibleItemPositions(null);
            int[] lastVisibleItems = ((StaggeredGridLayoutManager) layoutManager).findLastVisibleItemPositions(null);
            // The range runs from the lowest first-visible position over all spans to the highest
            // last-visible one; e.g. first {4, 2} and last {9, 11} add positions 2 through 11.
            for (int i = findMin(firstVisibleItems); i <= findMax(lastVisibleItems); i++) {
                if (!exposedPositions.contains(i)) {
                    exposedPositions.add(i);
                }
            }
        } else if (layoutManager instanceof LinearLayoutManager) {
            //LinearLayoutManager
            int firstVisibleItem = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
            // GridLayoutManager extends LinearLayoutManager, so plain grids also take this branch.
            int lastVisibleItem = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
            for (int i = firstVisibleItem; i <= lastVisibleItem; i++) {
                if (!exposedPositions.contains(i)) {
                    exposedPositions.add(i);
                }
            }
        }
        // Reporting right after collecting means each idle pass reports only what is on screen at
        // that moment.
        reportExposure();
    }

    public void collectGlobalVisibleItems() {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager == null) {
            return;
        }
        Rect wrapRect = new Rect();
        recyclerView.getGlobalVisibleRect(wrapRect);
        // The screen height is the lower limit for a child to count as seen.
        int height = ScreenUtil.getScreenHeight(recyclerView.getContext());
        // Each attached child is mapped to its adapter position. Missing children are skipped.
        for (int c = 0; c < layoutManager.getChildCount(); c++) {
            View v = layoutManager.getChildAt(c);
            if (v == null) {
                continue;
            }
            // Converts the attached child to its adapter position, which is the value stored in
            // the set.
            int i = layoutManager.getPosition(v);
            Rect rect = new Rect();
            // A view with no visible part is skipped. Otherwise only the top edge is compared with
            // the screen height, so a view counts as soon as its top is above the bottom of the screen.
            if (v.getGlobalVisibleRect(rect) && rect.top < height) {
                if (!exposedPositions.contains(i)) {
                    exposedPositions.add(i);
                }
            }
        }
        reportExposure();
    }

    @Override
    public void onScrollStateChanged(RecyclerView rv, int state) {
        super.onScrollStateChanged(rv, state);
        //滑动停止时上报当前可见的内容
        if (state == RecyclerView.SCROLL_STATE_IDLE) {
            // Dragging and settling states collect nothing; only the idle state does.
            collectVisibleItems();
        }
    }

    /**
     * 外部监听
     */
    public void setExposureListener(SelectionListener exposureListener) {
        this.exposureListener = exposureListener;
    }

    /**
     * Removes pending posts of callback from handler; with no handler set it does nothing.
     */
    public void cancelCallbacks() {
        if (handler != null) {
            handler.removeCallbacks(callback);
        }
    }

    @Override
    public void onScrolled(RecyclerView rv, int dx, int dy) {
        super.onScrolled(rv, dx, dy);
    }
}
