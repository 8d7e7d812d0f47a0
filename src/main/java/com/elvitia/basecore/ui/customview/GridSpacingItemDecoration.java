/*
 * Adds gaps between items placed row by row in spanCount columns, using only each item's adapter
 * position. Vertical space goes either above the first row and below every row, or only between
 * rows. Horizontal space is split by column so every column loses the same width. The
 * three-argument constructor uses one spacing and one edge flag for both directions.
 */
package com.elvitia.basecore.ui.customview;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

    public int spanCount;
    public int spaceHor;
    public int spaceVer;
    public boolean includeHorEdge;
    public boolean includeVerEdge;

    public GridSpacingItemDecoration(int spanCount, int spaceEdge, boolean includeEdge) {
        this(spanCount, spaceEdge, spaceEdge, includeEdge, includeEdge);
    }

    public GridSpacingItemDecoration(int spanCount, int spaceHor, int spaceVer, boolean includeHorEdge,
                                     boolean includeVerEdge) {
        this.spanCount = spanCount;
        this.spaceHor = spaceHor;
        this.spaceVer = spaceVer;
        this.includeHorEdge = includeHorEdge;
        this.includeVerEdge = includeVerEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view); // item position
        // Assumes each item takes one span; e.g. with spanCount 3, position 7 is column 1.
        int column = position % spanCount; // item column
        if (includeVerEdge) {
            // Only the first row gets a top gap; with every row getting a bottom gap, the outer
            // edges and the gaps between rows all equal spaceVer.
            if (position < spanCount) {
                // top edge
                outRect.top = spaceVer;
            }
            // item bottom
            outRect.bottom = spaceVer; // spaceVer for every row
        } else {
            // Rows after the first get a top gap, so space appears only between rows.
            if (position >= spanCount) {
                outRect.top = spaceVer;
            }
        }
        if (includeHorEdge) {
            // e.g. spanCount 3, spaceHor 30: left/right are 30/10, 20/20, 10/30, so each item
            // loses 40 and every gap is 30.
            outRect.left = spaceHor - column * spaceHor / spanCount;
            outRect.right = (column + 1) * spaceHor / spanCount;
            // spaceHor edges and spaceHor for every column
        } else {
            // left edge and spaceHor for every column
            outRect.left = column * spaceHor / spanCount;
            // e.g. spanCount 3, spaceHor 30: left/right are 0/20, 10/10, 20/0, so each item loses
            // 20, gaps are 30 and the outer edges are 0.
            outRect.right = spaceHor - (column + 1) * spaceHor / spanCount;
        }
    }
}
