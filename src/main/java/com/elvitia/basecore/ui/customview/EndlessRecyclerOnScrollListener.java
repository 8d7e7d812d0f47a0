/*
 * Scroll listener for paged lists: each scroll reads the item counts from the layout manager, and
 * when not loading and the first visible position comes within visibleThreshold of the unseen
 * items, it raises currentPage and calls onLoadMore. It then waits until the item count grows past
 * previousTotal before allowing another load. When scrolling stops it reports the first fully
 * visible position to onScrollIdle and, if the reflective method was found, invokes RecyclerView's
 * markItemDecorInsetsDirty.
 */
package com.elvitia.basecore.ui.customview;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public abstract class EndlessRecyclerOnScrollListener extends RecyclerView.OnScrollListener {
    public static String TAG = EndlessRecyclerOnScrollListener.class.getSimpleName();
    public int previousTotal = 0;
    /**
     * Starts true, so the first scroll only clears it once totalItemCount exceeds previousTotal,
     * e.g. any non-empty list while previousTotal is 0.
     */
    public boolean loading = true;
    public int visibleThreshold = 3;
    public int firstVisiblePosition, visibleItemCount, totalItemCount;
    public int currentPage = 1;
    public RecyclerView.LayoutManager layoutManager;

    public EndlessRecyclerOnScrollListener(RecyclerView.LayoutManager mLinearLayoutManager) {
        this.layoutManager = mLinearLayoutManager;

        try {
            // getDeclaredMethod finds non-public methods declared on RecyclerView itself;
            // setAccessible allows invoking it later.
            markDecorInsetsDirtyMethod = RecyclerView.class.getDeclaredMethod("markItemDecorInsetsDirty");
            markDecorInsetsDirtyMethod.setAccessible(true);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }

    }

    public Method markDecorInsetsDirtyMethod;


    public EndlessRecyclerOnScrollListener(int visibleThreshold, RecyclerView.LayoutManager mLinearLayoutManager) {
        this.visibleThreshold = visibleThreshold;
        this.layoutManager = mLinearLayoutManager;
    }


    /**
     * Negative entries (no position) are skipped, also as the first entry. Example: {-1, 5, 3}
     * gives 3.
     */
    public int findMinPosition(int[] positions) {
        // An empty array throws; if every entry is negative, positions[0] is returned, e.g. {-1,
        // -1} gives -1.
        int min = positions[0];
        for (int position : positions) {
            if (position >= 0)
                if (min < 0 || position < min) {
                    min = position;
                }
        }
        return min;
    }

    public abstract void onLoadMore(int currentPage);

    public abstract void onScrollIdle(int firstVisiblePosition);

    public void onLoadingStarted() {
        currentPage = 1;
        // Raising previousTotal by one means loading clears only after the item count passes the
        // new value.
        previousTotal++;
    }

    public void reset() {
        currentPage = 1;
        // Does not touch loading; with previousTotal 0 any non-empty list clears it on the next
        // scroll.
        previousTotal = 0;
    }

    public void resetWithTotal(int total) {
        currentPage = 1;
        previousTotal = total;
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            if (layoutManager instanceof LinearLayoutManager) {
                firstVisiblePosition = ((LinearLayoutManager) layoutManager).findFirstCompletelyVisibleItemPosition();
            } else {
                // Any manager that is not a LinearLayoutManager is cast to
                // StaggeredGridLayoutManager; passing null makes it allocate the per-span array.
                firstVisiblePosition = findMinPosition(((StaggeredGridLayoutManager) layoutManager).findFirstCompletelyVisibleItemPositions(null));
            }
            // NO_POSITION (-1), as when no item is fully visible, is not reported.
            if (firstVisiblePosition >= 0) {
                onScrollIdle(firstVisiblePosition);
            }
        }

        // not set up when built with the threshold constructor or when the lookup failed
        if (markDecorInsetsDirtyMethod == null) {
            return;
        }
        try {
            markDecorInsetsDirtyMethod.invoke(recyclerView);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        if (layoutManager == null) {
            return;
        }

        visibleItemCount = recyclerView.getChildCount();
        totalItemCount = layoutManager.getItemCount();
        if (layoutManager instanceof LinearLayoutManager) {
            firstVisiblePosition = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
        } else {
            firstVisiblePosition = findMinPosition(((StaggeredGridLayoutManager) layoutManager).findFirstVisibleItemPositions(null));
        }

        if (loading) {
            if (totalItemCount > previousTotal) {
                loading = false;
                previousTotal = totalItemCount;
            }
        }
        // Example: 20 items, 8 children, first visible 10 and threshold 3 give 12 <= 13, so the
        // next page is requested and loading stays set until the count exceeds 20.
        if (!loading && (totalItemCount - visibleItemCount)
                <= (firstVisiblePosition + visibleThreshold)) {
            currentPage++;

            onLoadMore(currentPage);

            loading = true;
        }
    }
}
