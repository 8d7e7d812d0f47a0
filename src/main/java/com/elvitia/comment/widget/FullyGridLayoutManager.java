/*
 * A grid layout manager that measures itself from the sizes of all items, not only the visible
 * ones, so a grid inside a wrap-content or scrolling parent can size itself to fit its content.
 * onMeasure measures each item through measureChild, combines the cells into rows or columns
 * according to orientation, and then applies the parent's measure modes. Layout, scrolling and
 * accessibility calls go to GridLayoutManager inside try/catch blocks that print the listed
 * exception and carry on, with scroll calls returning 0.
 */
package com.elvitia.comment.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;

import androidx.annotation.NonNull;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 按全部子项尺寸测量自身大小的GridLayoutManager
 */
public class FullyGridLayoutManager extends GridLayoutManager {

    /**
     * Scratch buffer reused for each item: index 0 holds the width and index 1 the height, margins
     * and decoration insets included.
     */
    public int[] measuredSize = new int[2];
    /**
     * True by default; when false, or when there are no items, measuring falls back to
     * GridLayoutManager.
     */
    public boolean customMeasureEnabled = true;

    public FullyGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public FullyGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    public FullyGridLayoutManager(Context context, int spanCount,
                                  int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
        // Only this constructor turns auto-measure off; the other two leave GridLayoutManager's
        // setting as it is.
        setAutoMeasureEnabled(false);
    }

    public void setCustomMeasureEnabled(boolean enabled) {
        customMeasureEnabled = enabled;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // An IndexOutOfBoundsException from the parent layout is printed and the layout pass ends
        // without rethrowing.
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onMeasure(@NonNull RecyclerView.Recycler recycler, @NonNull RecyclerView.State state, int widthSpec, int heightSpec) {
        final int widthMode = View.MeasureSpec.getMode(widthSpec);
        final int heightMode = View.MeasureSpec.getMode(heightSpec);
        final int widthSize = View.MeasureSpec.getSize(widthSpec);
        final int heightSize = View.MeasureSpec.getSize(heightSpec);
        int width = widthSize;
        int height = heightSize;
        int childCount = state.getItemCount();
        if (childCount > 0 && customMeasureEnabled) {
            int spanCount = getSpanCount();
            int itemWidth, itemHeight;
            int columnWidth = 0, columnWidthSum = 0;
            int rowHeight = 0, rowHeightSum = 0;
            for (int i = 0; i < getItemCount(); i++) {
                // Each item is measured without limits, and its outer size is written into
                // measuredSize.
                measureChild(recycler, i
                        , View.MeasureSpec.makeMeasureSpec(i, View.MeasureSpec.UNSPECIFIED)
                        , View.MeasureSpec.makeMeasureSpec(i, View.MeasureSpec.UNSPECIFIED)
                        , measuredSize
                );
                // The first cell of each row (or each column when horizontal) restarts the running
                // sizes. Vertical rows add cell widths and keep the tallest height; horizontal
                // columns add heights and keep the widest width.
                if ((i % spanCount) == 0) {
                    columnWidth = measuredSize[0];
                    rowHeight = measuredSize[1];
                } else {
                    if (getOrientation() == VERTICAL) {
                        columnWidth += measuredSize[0];
                        rowHeight = Math.max(rowHeight, measuredSize[1]);
                    } else {
                        columnWidth = Math.max(columnWidth, measuredSize[0]);
                        rowHeight += measuredSize[1];
                    }
                }
                // A row closes on its last span or on the last item. Example: vertical, spanCount
                // 3, five 100x50 items give rows 300x50 and 200x50, so columnWidthSum is 300 and
                // rowHeightSum is 100.
                if ((i % spanCount) == (spanCount - 1)
                        || i == getItemCount() - 1) {
                    if (getOrientation() == VERTICAL) {
                        columnWidthSum = Math.max(columnWidthSum, columnWidth);
                        rowHeightSum += rowHeight;
                    } else {
                        columnWidthSum += columnWidth;
                        rowHeightSum = Math.max(rowHeightSum, rowHeight);
                    }
                }
            }
            // EXACTLY keeps the given size, AT_MOST takes the smaller of the limit and the content
            // (limit 250 with content 300 gives 250), and UNSPECIFIED takes the content size.
            switch (widthMode) {
                case View.MeasureSpec.EXACTLY:
                    width = widthSize;
                    break;
                case View.MeasureSpec.AT_MOST:
                    itemWidth = columnWidthSum;
                    width = Math.min(width, itemWidth);
                    break;
                case View.MeasureSpec.UNSPECIFIED:
                    width = columnWidthSum;
            }
            switch (heightMode) {
                case View.MeasureSpec.EXACTLY:
                    height = heightSize;
                    break;
                case View.MeasureSpec.AT_MOST:
                    itemHeight = rowHeightSum;
                    height = Math.min(height, itemHeight);
                    break;
                case View.MeasureSpec.UNSPECIFIED:
                    height = rowHeightSum;
            }
            // Padding is not added to the summed sizes here; only each child's spec subtracts it
            // in measureChild.
            setMeasuredDimension(width, height);
        } else {
            super.onMeasure(recycler, state, widthSpec, heightSpec);
        }
    }

    /**
     * Gets or creates the item view from the recycler, measures it against the given specs less
     * this manager's padding, adds margins and decoration insets, then returns it to the recycler.
     * Any exception is printed, and the array then keeps the values from the previous item.
     */
    public final void measureChild(RecyclerView.Recycler recycler, int position, int widthSpec, int heightSpec, int[] measuredDimension) {
        try {
            View view = recycler.getViewForPosition(position);
            if (view != null) {
                RecyclerView.LayoutParams p = (RecyclerView.LayoutParams) view.getLayoutParams();

                int childWidthSpec = ViewGroup.getChildMeasureSpec(widthSpec,
                        getPaddingLeft() + getPaddingRight(), p.width);
                int childHeightSpec = ViewGroup.getChildMeasureSpec(heightSpec,
                        getPaddingTop() + getPaddingBottom(), p.height);

                view.measure(childWidthSpec, childHeightSpec);
                measuredDimension[0] = view.getMeasuredWidth() + p.leftMargin + p.rightMargin;
                measuredDimension[1] = view.getMeasuredHeight() + p.bottomMargin + p.topMargin;

                // Insets from the RecyclerView's item decorations are added so the totals match
                // the space each cell takes in the grid.
                Rect decorInsets = new Rect();
                calculateItemDecorationsForChild(view, decorInsets);
                measuredDimension[0] += decorInsets.left;
                measuredDimension[0] += decorInsets.right;
                measuredDimension[1] += decorInsets.top;
                measuredDimension[1] += decorInsets.bottom;

                // Puts the measured view back in the pool so the real layout pass can reuse it.
                recycler.recycleView(view);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A NullPointerException from the parent's accessibility event setup is printed, leaving the
     * event as the parent left it.
     */
    @Override
    public void onInitializeAccessibilityEvent(AccessibilityEvent event) {
        try {
            super.onInitializeAccessibilityEvent(event);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same handling for node info: a NullPointerException is printed and the info is left as
     * filled so far.
     */
    @Override
    public void onInitializeAccessibilityNodeInfo(RecyclerView.Recycler recycler, RecyclerView.State state, AccessibilityNodeInfoCompat info) {
        try {
            super.onInitializeAccessibilityNodeInfo(recycler, state, info);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // On an IndexOutOfBoundsException the method returns 0, meaning no horizontal scroll was
        // used.
        try {
            return super.scrollHorizontallyBy(dx, recycler, state);
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
        return 0;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // On an IndexOutOfBoundsException the method returns 0, meaning no vertical scroll was
        // used.
        try {
            return super.scrollVerticallyBy(dy, recycler, state);
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
        return 0;
    }

    @Override
    public void onInitializeAccessibilityEvent(RecyclerView.Recycler recycler, RecyclerView.State state, AccessibilityEvent event) {
        // Recycler-based overload of the accessibility event setup, with the same
        // NullPointerException handling.
        try {
            super.onInitializeAccessibilityEvent(recycler, state, event);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }
}
