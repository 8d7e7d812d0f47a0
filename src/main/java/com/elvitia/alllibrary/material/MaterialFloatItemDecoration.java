/*
 * Adds grid spacing: each item's column is its adapter position modulo spanCount, and vertical
 * gaps depend on whether it sits in the first row. Horizontal space is split so every column gets
 * the same total left plus right offset.
 */
package com.elvitia.alllibrary.material;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class MaterialFloatItemDecoration extends RecyclerView.ItemDecoration {
    public int spanCount;
    public int spaceHor, spaceVer;
    public boolean includeHorEdge, includeVerEdge;

    public MaterialFloatItemDecoration(int spanCount, int spaceHor, boolean includeEdge) {
        // Uses one spacing value and one edge flag for both axes.
        this(spanCount, spaceHor, spaceHor, includeEdge, includeEdge);
    }

    public MaterialFloatItemDecoration(int spanCount, int spaceHor, int spaceVer, boolean includeHorEdge, boolean includeVerEdge) {
        super();
        this.spanCount = spanCount;
        this.spaceHor = spaceHor;
        this.spaceVer = spaceVer;
        this.includeHorEdge = includeHorEdge;
        this.includeVerEdge = includeVerEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int pos = parent.getChildAdapterPosition(view);
        int column = pos % spanCount;

        // With edges, the first row gets a top gap and every item gets a bottom gap. Without
        // edges, only rows after the first get a top gap.
        if (includeVerEdge) {
            if (pos < spanCount) {
                outRect.top = spaceVer;
            }
            outRect.bottom = spaceVer;
        } else {
            if (pos >= spanCount) {
                outRect.top = spaceVer;
            }
        }

        if (includeHorEdge) {
            // Example with spanCount 3 and spaceHor 30, with edges: columns get left/right of
            // 30/10, 20/20 and 10/30. Without edges they get 0/20, 10/10 and 20/0. Each column
            // totals 40 or 20 respectively.
            outRect.left = spaceHor - column * spaceHor / spanCount;
            outRect.right = (column + 1) * spaceHor / spanCount;
        } else {
            outRect.left = column * spaceHor / spanCount;
            outRect.right = spaceHor - (column + 1) * spaceHor / spanCount;
        }
    }
}
