/*
 * Lays out one inset header banner and binds it. The view spans the screen width minus 30 dp, with
 * 15 dp margins on each side, and its height is 14/15 of its width.
 */
package com.elvitia.mylibrary.viewholder;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import app.util.ScreenUtil;

import app.common.DensityUtils;

import com.elvitia.mylibrary.databinding.ItemHeaderAnimBannerBinding;
import com.elvitia.mylibrary.model.HeaderRvData;

public class HeaderTopBannerViewHolder extends RecyclerView.ViewHolder {


    public ItemHeaderAnimBannerBinding binding;

    public HeaderTopBannerViewHolder(@NonNull ItemHeaderAnimBannerBinding itemHeaderTdBinding) {
        super(itemHeaderTdBinding.getRoot());
        binding = itemHeaderTdBinding;
    }

    public void bind(LifecycleOwner fragment, HeaderRvData headerRvData) {
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) binding.viewTd.getLayoutParams();
        float screenWidth = ScreenUtil.getScreenWidth2(binding.viewTd.getContext()) - DensityUtils.dpToPx(30.0F);
        layoutParams.width = (int) (screenWidth);
        // Dividing by 15/14 is the same as multiplying by 14/15: a 1080 px screen at 3 px per dp
        // gives width 990 and height 924.
        layoutParams.height = (int) (screenWidth / (15f / 14f));


        layoutParams.leftMargin = DensityUtils.dpToPx(15.0F);
        layoutParams.rightMargin = DensityUtils.dpToPx(15.0F);
        // The changed params are set back on the view so the new size and margins take effect on
        // the next layout.
        binding.viewTd.setLayoutParams(layoutParams);

        // The binding root is passed to the banner along with the lifecycle owner and the module
        // data.
        binding.viewTd.bindData(fragment, headerRvData, binding.root);
    }
}
