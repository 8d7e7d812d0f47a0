/*
 * Scroll listener for paging. On every scroll it counts items; once the gap between the first
 * visible item and the end falls within visibleThreshold, it raises currentPage and calls
 * onLoadMore. The loading flag then blocks further calls until the item count grows past
 * previousTotalItemCount. When scrolling stops, it reports the first completely visible position
 * through onScrollIdle.
 */
package com.cyvenor.basecore.ui.customview;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * <p>
 * 主要功能:RecyclerView 分页加载监听
 */

public abstract class EndlessRecyclerOnScrollListener extends RecyclerView.OnScrollListener {
    public static String TAG = "EndlessRecyclerOnScrollListener";
    private int previousTotalItemCount = 0;
    private boolean loading = true;
    private int visibleThreshold = 3;
    public int firstVisibleItem, visibleItemCount, totalItemCount;
    private int currentPage = 1;
    private RecyclerView.LayoutManager layoutManager;
    /**
     * Looked up only by the one-argument constructor. With the two-argument constructor it stays
     * null and the reflective call is skipped.
     */
    private Method markDecorDirtyMethod;

    public EndlessRecyclerOnScrollListener(int visibleThreshold, RecyclerView.LayoutManager layoutManager) {
        this.visibleThreshold = visibleThreshold;
        this.layoutManager = layoutManager;
    }

    public EndlessRecyclerOnScrollListener(RecyclerView.LayoutManager layoutManager) {
        this.layoutManager = layoutManager;
        try {
            markDecorDirtyMethod = RecyclerView.class.getDeclaredMethod("markItemDecorInsetsDirty");
            markDecorDirtyMethod.setAccessible(true);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
    }

    /**
     * Ignores negative positions, which mark empty spans. It starts from the first entry, so the
     * result is negative only when every entry is negative.
     */
    public int findMinPosition(int[] lastVisibleItemPositions) {
        int min = lastVisibleItemPositions[0];
        for (int value : lastVisibleItemPositions) {
            if (value < 0) {
                continue;
            }
            if (min < 0 || value < min) {
                min = value;
            }
        }
        return min;
    }

    public abstract void onScrollIdle(int firstVisibleItemPosition);

    public abstract void onLoadMore(int currentPage);

    /**
     * Restarts paging at page 1 and leaves loading as it is. The bump means that, while loading,
     * the item count must exceed the old count plus one before the next load can fire.
     */
    public void resetLoadState() {
        this.currentPage = 1;
        previousTotalItemCount++;
    }

    /**
     * Lets the next scroll with any items end the loading state; currentPage is left unchanged.
     */
    public void reset() {
        previousTotalItemCount = 0;
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            // GridLayoutManager is also a LinearLayoutManager; every other manager is cast to
            // StaggeredGridLayoutManager.
            if (layoutManager instanceof LinearLayoutManager) {
                firstVisibleItem = ((LinearLayoutManager) layoutManager).findFirstCompletelyVisibleItemPosition();
            } else {
                int[] lastVisibleItemPositions = ((StaggeredGridLayoutManager) layoutManager).findFirstCompletelyVisibleItemPositions(null);
                firstVisibleItem = findMinPosition(lastVisibleItemPositions);
            }

            // A value of -1 means no item is completely visible, so no callback is made.
            if (firstVisibleItem >= 0) {
                onScrollIdle(firstVisibleItem);
            }
        }
        // 只有通过反射拿到方法时才调用
        if (markDecorDirtyMethod != null) {
            try {
                markDecorDirtyMethod.invoke(recyclerView);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    public void onScrolled(RecyclerView view, int dx, int dy) {
        super.onScrolled(view, dx, dy);
        if (layoutManager == null) {
            return;
        }
        visibleItemCount = view.getChildCount();

        totalItemCount = layoutManager.getItemCount();

        if (layoutManager instanceof LinearLayoutManager) {
            firstVisibleItem = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
        } else {
            int[] lastVisibleItemPositions = ((StaggeredGridLayoutManager) layoutManager).findFirstVisibleItemPositions(null);
            firstVisibleItem = findMinPosition(lastVisibleItemPositions);
        }
        if (loading) {
            // A larger count means the requested page has arrived.
            if (totalItemCount > previousTotalItemCount) {
                loading = false;
                previousTotalItemCount = totalItemCount;
            }
        }

        // Example with a threshold of 3: 20 items, 5 attached children and first visible 12 give
        // 15 <= 15. So page 2 is requested, and loading blocks more requests until the count
        // passes 20.
        if (!loading && (totalItemCount - visibleItemCount) <= (firstVisibleItem + visibleThreshold)) {
            currentPage++;
            onLoadMore(currentPage);
            loading = true;
        }
    }
}
