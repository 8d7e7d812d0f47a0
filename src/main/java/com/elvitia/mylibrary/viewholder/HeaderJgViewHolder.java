/*
 * Binds a horizontal strip of tiles from HeaderRvData through a HomeJgImageAdapter that is created
 * on the first bind and reused afterwards, with per-position spacing.
 */
package com.elvitia.mylibrary.viewholder;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elvitia.mylibrary.adapter.HomeJgImageAdapter;
import com.elvitia.mylibrary.databinding.ItemHeaderJgBinding;
import com.elvitia.mylibrary.model.HeaderRvData;

import app.common.DensityUtils;

public class HeaderJgViewHolder extends RecyclerView.ViewHolder {

    public ItemHeaderJgBinding binding;
    /**
     * Null until the first bindData; once it is non-null, the row has already been set up.
     */
    public HomeJgImageAdapter adapter;

    public HeaderJgViewHolder(@NonNull ItemHeaderJgBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    public void bindData(HeaderRvData data) {
        // On rebind only the tiles are swapped into the existing adapter, so the layout manager
        // and decoration are not added again.
        if (adapter != null) {
            adapter.setTiles(data.getDataTiles());
        } else {
            // First bind: the adapter is built from the whole HeaderRvData, and the layout manager
            // and spacing decoration are attached before setAdapter.
            adapter = new HomeJgImageAdapter(binding.rvJg.getContext(), data);
            binding.rvJg.setLayoutManager(new LinearLayoutManager(binding.rvJg.getContext(), RecyclerView.HORIZONTAL, false));
            binding.rvJg.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                    super.getItemOffsets(outRect, view, parent, state);
                    int childAdapterPosition = parent.getChildAdapterPosition(view);
                    int itemCount = parent.getAdapter().getItemCount();
                    // Edges get 15dp and each inner side 11dp, so neighbours sit 22dp apart: with
                    // 3 items, position 0 gets 15/11, 1 gets 11/11 and 2 gets 11/15. A single item
                    // matches this first branch and gets 15 left, 11 right.
                    if (childAdapterPosition == 0) { //left 边距15 ，right边距11
                        outRect.left = DensityUtils.dp2px(15);
                        outRect.right = DensityUtils.dp2px(11);
                    } else if (childAdapterPosition == itemCount - 1) { //left 边距11 ，right边距15
                        outRect.left = DensityUtils.dp2px(11);
                        outRect.right = DensityUtils.dp2px(15);
                    } else { //left 边距11 ，right边距11
                        outRect.left = DensityUtils.dp2px(11);
                        outRect.right = DensityUtils.dp2px(11);
                    }

                    // Every item also gets a 7dp top inset, whatever its position.
                    outRect.top = DensityUtils.dp2px(7);
                }
            });
            binding.rvJg.setAdapter(adapter);
        }

    }
}
