/*
 * Shows a header module's tiles in a horizontal list. The first bind creates the adapter, a
 * horizontal LinearLayoutManager and a spacing decoration, and attaches them. Later binds reuse
 * that adapter and only hand it the new tiles, so the decoration is added once and spacing does
 * not pile up.
 */
package com.cyvenor.mylibrary.viewholder;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvenor.mylibrary.adapter.HomeJgImageAdapter;
import com.cyvenor.mylibrary.databinding.ItemHeaderJgBinding;
import com.cyvenor.mylibrary.model.HeaderRvData;

import lib.core.base.util.DensityUtils;

public class HeaderJgViewHolder extends RecyclerView.ViewHolder {
    private HomeJgImageAdapter adapter;
    public ItemHeaderJgBinding binding;

    public HeaderJgViewHolder(@NonNull ItemHeaderJgBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    public void bind(HeaderRvData data) {
        if (adapter != null) {
            adapter.setTiles(data.getDataTiles());
        } else {
            adapter = new HomeJgImageAdapter(binding.rvJg.getContext(), data);
            binding.rvJg.setLayoutManager(new LinearLayoutManager(binding.rvJg.getContext(), RecyclerView.HORIZONTAL, false));
            binding.rvJg.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                    super.getItemOffsets(outRect, view, parent, state);
                    // The first item gets 15dp left and 6dp right, the last gets 6dp left and 15dp
                    // right, and the others get 6dp on each side. Neighbours therefore sit 12dp
                    // apart and the row has 15dp outer margins, with 12dp on top for every item. A
                    // single item matches the first branch (15dp left, 6dp right).
                    int pos = parent.getChildAdapterPosition(view);
                    int count = parent.getAdapter().getItemCount();
                    if (pos == 0) {
                        outRect.left = DensityUtils.dp2px(15);
                        outRect.right = DensityUtils.dp2px(6);
                    } else if (pos == count - 1) {
                        outRect.left = DensityUtils.dp2px(6);
                        outRect.right = DensityUtils.dp2px(15);
                    } else {
                        outRect.left = DensityUtils.dp2px(6);
                        outRect.right = DensityUtils.dp2px(6);
                    }
                    outRect.top = DensityUtils.dp2px(12);
                }
            });
            binding.rvJg.setAdapter(adapter);
        }
    }
}
