package com.elvitia.alllibrary.material;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.util.ScreenUtil;

/**
 * Spacing of the horizontal material label row: 15dp before the first label and after the last,
 * 8dp between neighbours.
 */
public class MaterialItemDecoration extends RecyclerView.ItemDecoration {

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int pos = parent.getChildAdapterPosition(view);
        int count = state.getItemCount();
        int edge = ScreenUtil.dipToPx(view.getContext(), 15);
        int gap = ScreenUtil.dipToPx(view.getContext(), 8);
        outRect.left = pos == 0 ? edge : gap / 2;
        outRect.right = pos == count - 1 ? edge : gap / 2;
    }
}
