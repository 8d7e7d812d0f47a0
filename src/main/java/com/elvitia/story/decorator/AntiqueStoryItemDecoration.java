/*
 * Adds spacing around the items of a RecyclerView laid out by a LinearLayoutManager.
 * getItemOffsets reads the orientation, the view's adapter position and the item count, then
 * applyOffsets fills outRect. Along the scroll axis, the first item gets edgeSpacing before it and
 * spacing after, middle items get spacing after, and the last item gets edgeSpacing after.
 * crossSpacing is applied on both sides across the axis.
 */
package com.elvitia.story.decorator;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class AntiqueStoryItemDecoration extends RecyclerView.ItemDecoration {
    public int spacing; // 间距
    public int edgeSpacing; // 布局边缘间距
    public int crossSpacing; // 正交方向间距

    public AntiqueStoryItemDecoration(int spacing, int edgeSpacing, int crossSpacing) {
        this.spacing = spacing;
        this.edgeSpacing = edgeSpacing;
        this.crossSpacing = crossSpacing;
    }

    public AntiqueStoryItemDecoration(int spacing, int crossSpacing) {
        this(spacing, 0, crossSpacing);
    }

    public AntiqueStoryItemDecoration(int spacing) {
        this(spacing, 0, 0);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view,
                               @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        int position = parent.getChildAdapterPosition(view);
        int itemCount = parent.getAdapter().getItemCount();

        // Other layout managers get no offsets, and outRect is left as passed in.
        if (layoutManager == null || !(layoutManager instanceof LinearLayoutManager)) return;

        LinearLayoutManager linearLM = (LinearLayoutManager) layoutManager;
        int orientation = linearLM.getOrientation();

        applyOffsets(orientation, outRect, position, itemCount);
    }

    public final void applyOffsets(int orientation, @NonNull Rect outRect, int position, int itemCount) {
        float left = 0, top = 0, right = 0, bottom = 0;
        if (orientation == LinearLayoutManager.HORIZONTAL) {
            left = position == 0 ? edgeSpacing : 0;
            // Example with spacing 8, edgeSpacing 16 and itemCount 3: position 0 gets left 16 and
            // right 8, position 1 gets right 8, and position 2 gets right 16. A lone item takes
            // the position-0 branch, so its trailing gap is spacing.
            right = position == 0 ? spacing : (position == itemCount - 1 ? edgeSpacing : spacing);
            top = bottom = crossSpacing;
        } else {
            top = position == 0 ? edgeSpacing : 0;
            bottom = position == 0 ? spacing : (position == itemCount - 1 ? edgeSpacing : spacing);
            left = right = crossSpacing;
        }

        outRect.top = (int) top;
        outRect.left = (int) left;
        outRect.right = (int) right;
        outRect.bottom = (int) bottom;
    }
}
