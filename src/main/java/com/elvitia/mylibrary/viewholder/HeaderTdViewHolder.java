/*
 * Sizes a single header view to full screen width with a height derived from that width, then
 * hands the lifecycle owner and module data to the view's setupBanner.
 */
package com.elvitia.mylibrary.viewholder;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import app.util.ScreenUtil;

import com.elvitia.mylibrary.databinding.ItemHeaderTdBinding;
import com.elvitia.mylibrary.model.HeaderRvData;

public class HeaderTdViewHolder extends RecyclerView.ViewHolder {


    public ItemHeaderTdBinding binding;

    public HeaderTdViewHolder(@NonNull ItemHeaderTdBinding itemHeaderTdBinding) {
        super(itemHeaderTdBinding.getRoot());
        binding = itemHeaderTdBinding;
    }

    public void bind(LifecycleOwner fragment, HeaderRvData headerRvData) {
        ViewGroup.LayoutParams layoutParams = binding.viewTd.getLayoutParams();
        float screenWidth = ScreenUtil.getScreenWidth2(binding.viewTd.getContext());
        layoutParams.width = (int) (screenWidth);
        // Height is width divided by a constant below 1, so it exceeds the width: a 1080 px width
        // gives 1252 px after truncation. The params object is changed in place before setupBanner
        // runs.
        layoutParams.height = (int) (screenWidth / 0.86206895F);
        binding.viewTd.setupBanner(fragment, headerRvData);
    }
}
