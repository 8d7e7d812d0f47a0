/*
 * Computes per-item spacing for RecyclerView grids. getItemOffsets reads the GridLayoutManager's
 * orientation, span count and each item's span size, and passes single-span items to
 * calculateOffsets. calculateOffsets fills only the left and right offsets; top and bottom stay
 * zero. In vertical grids the spacing is split across columns so every cell gives up the same
 * width. In horizontal grids the offsets separate lines and can pad the first and last line.
 */
package com.velrelor.shanhai.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class MainDrawerNavItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * Gap in pixels between neighbouring items. edgeSpacing is the padding at the outer edges, and
     * a value of zero turns edge padding off.
     */
    public int spacing;
    public int edgeSpacing;

    public MainDrawerNavItemDecoration(int spacing, int edgeSpacing) {
        this.spacing = spacing;
        this.edgeSpacing = edgeSpacing;
    }

    public final void calculateOffsets(int orientation, int spanCount, Rect outRect, int pos, int itemCount) {
        float totalSpacing;
        if (this.edgeSpacing == 0) {
            totalSpacing = (spanCount - 1) * this.spacing * 1.0f;
        } else {
            totalSpacing = (spanCount - 1) * this.spacing * 1.0f
                    + 2 * edgeSpacing * 1.0f;
        }
        // Share of the total spacing that each cell gives up. For example, spanCount 3, spacing 12
        // and edgeSpacing 0 give 24 / 3 = 8 per cell.
        float cellWidth = totalSpacing / spanCount;
        float left;
        float right;
        int top = 0;
        int bottom = 0;
        int lineNo = pos / spanCount;
        int column = pos % spanCount;
        if (orientation == GridLayoutManager.VERTICAL) {
            if (this.edgeSpacing == 0) {
                // Left grows with the column, so each right plus the next left adds up to spacing.
                // With cellWidth 8 and 3 columns, column 1 gets 4 and 4, and column 2 gets 8 and
                // 0. With spanCount 1 this computes 0 / 0, which is NaN, and the int cast turns it
                // into 0.
                left = column * cellWidth / (spanCount - 1);
            } else {
                // The same split with padded outer edges. spanCount 3, spacing 12 and edgeSpacing
                // 6 give cellWidth 12, so every column gets left 6 and right 6. Inner gaps are
                // then 12 and the outer edges 6.
                left = column * (cellWidth - edgeSpacing - edgeSpacing) / (spanCount - 1) + edgeSpacing;
            }
            right = cellWidth - left;
        } else {
            if (this.edgeSpacing == 0) {
                left = 0;
                // Items on the last line, (itemCount - 1) / spanCount, get no trailing gap.
                right = (itemCount - 1) / spanCount == lineNo ? 0 : this.spacing;
            } else {
                // With spanCount 2 and itemCount 5, the last line is 4 / 2 = 2. Items 0 and 1 get
                // edgeSpacing on the left, and item 4 gets edgeSpacing on the right.
                left = pos < spanCount ? this.edgeSpacing : 0;
                // the first line keeps the normal spacing on its right side
                right = pos >= spanCount && (itemCount - 1) / spanCount == lineNo ? this.edgeSpacing : this.spacing;
            }
        }
        // The float offsets are truncated toward zero, so a share such as 4.5 becomes 4.
        outRect.left = (int) left;
        outRect.right = (int) right;
        outRect.top = top;
        outRect.bottom = bottom;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Any exception while reading the layout manager, adapter or span lookup is printed and
        // swallowed. outRect is then left unchanged, as it also is for layout managers that are
        // not grids.
        try {
            RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
            int index = parent.getChildAdapterPosition(view);
            int count = parent.getAdapter().getItemCount();
            if (layoutManager instanceof GridLayoutManager) {
                GridLayoutManager manager = (GridLayoutManager) layoutManager;
                int spanSize = manager.getSpanSizeLookup().getSpanSize(index);
                // Items spanning more than one column get zero offsets.
                if (spanSize == 1) {
                    calculateOffsets(manager.getOrientation(), manager.getSpanCount(), outRect, index, count);
                } else {
                    outRect.left = 0;
                    outRect.right = 0;
                    outRect.top = 0;
                    outRect.bottom = 0;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
