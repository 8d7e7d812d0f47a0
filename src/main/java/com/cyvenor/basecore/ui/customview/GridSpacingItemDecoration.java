/*
 * Adds grid gaps to RecyclerView items. Horizontal insets split spacing across spanCount columns
 * so every gap between neighbours has the same width. Vertical insets use edgeSpacing between rows
 * and, when asked, at the top and bottom edges.
 */
package com.cyvenor.basecore.ui.customview;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
    private int spanCount;
    private int spacing;
    private int edgeSpacing;
    private boolean includeSideEdges;
    private boolean includeTopBottomEdges;

    public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdges) {
        this(spanCount, spacing, spacing, includeEdges, includeEdges);
    }

    public GridSpacingItemDecoration(int spanCount, int spacing, int edgeSpacing, boolean includeSideEdges, boolean includeTopBottomEdges) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.edgeSpacing = edgeSpacing;
        this.includeSideEdges = includeSideEdges;
        this.includeTopBottomEdges = includeTopBottomEdges;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int column = position % spanCount;
        // With edges, the first row also gets a top inset and every item gets a bottom one;
        // without edges, only rows after the first get a top inset.
        if (includeTopBottomEdges) {
            if (position < spanCount) {
                outRect.top = edgeSpacing;
            }
            outRect.bottom = edgeSpacing;
        } else {
            if (position >= spanCount) {
                outRect.top = edgeSpacing;
            }
        }
        if (includeSideEdges) {
            // spanCount 3 and spacing 30 give left/right insets of 30/10, 20/20 and 10/30 for
            // columns 0 to 2, so outer edges and inner gaps are all 30. Without side edges the
            // insets are 0/20, 10/10 and 20/0.
            outRect.left = spacing - column * spacing / spanCount;
            outRect.right = (column + 1) * spacing / spanCount;
        } else {
            outRect.left = column * spacing / spanCount;
            outRect.right = spacing - (column + 1) * spacing / spanCount;
        }
    }
}
