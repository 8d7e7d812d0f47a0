/*
 * Sizes a header view to the full screen width at a fixed aspect ratio, then hands the lifecycle
 * owner and module data to that view so it fills itself.
 */
package com.cyvenor.mylibrary.viewholder;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvenor.mylibrary.databinding.ItemHeaderTdBinding;
import com.cyvenor.mylibrary.model.HeaderRvData;

import lib.widget.common.util.ScreenUtils;

public class HeaderTdViewHolder extends RecyclerView.ViewHolder {
    public ItemHeaderTdBinding binding;

    public HeaderTdViewHolder(@NonNull ItemHeaderTdBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    public void bind(LifecycleOwner lifecycleOwner,HeaderRvData data) {
        ViewGroup.LayoutParams params = binding.viewTd.getLayoutParams();
        float width  = ScreenUtils.getScreenWidth(binding.viewTd.getContext());
        // For a screen 1080 px wide, the height is (int)(1080 / 0.86206895) = 1252 px, so the view
        // is taller than it is wide.
        params.width = (int)width ;
        // keep a fixed width-to-height ratio
        params.height = (int)(width/0.86206895f);
        binding.viewTd.bindData(lifecycleOwner,data);
    }
}
