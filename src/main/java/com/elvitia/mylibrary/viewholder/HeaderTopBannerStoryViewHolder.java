package com.elvitia.mylibrary.viewholder;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import app.util.ScreenUtil;

import com.elvitia.mylibrary.databinding.ItemHeaderAnimBannerStoryBinding;
import com.elvitia.mylibrary.model.HeaderRvData;

public class HeaderTopBannerStoryViewHolder extends RecyclerView.ViewHolder {


    public ItemHeaderAnimBannerStoryBinding binding;

    public HeaderTopBannerStoryViewHolder(@NonNull ItemHeaderAnimBannerStoryBinding itemHeaderTdBinding) {
        super(itemHeaderTdBinding.getRoot());
        binding = itemHeaderTdBinding;
    }

    /**
     * Full screen width, with height = width × 19/15. A 1080 px screen gives 1368 px. The banner
     * is restarted on every bind, after the story data is set.
     */
    public void bind(LifecycleOwner fragment, HeaderRvData headerRvData) {
        ViewGroup.LayoutParams layoutParams = binding.viewTd.getLayoutParams();
        float screenWidth = ScreenUtil.getScreenWidth2(binding.viewTd.getContext());
        layoutParams.width = (int) (screenWidth);
        layoutParams.height = (int) (screenWidth / (15f / 19f));
        binding.viewTd.bindData(fragment, headerRvData);
        binding.viewTd.restartBanner();
    }
}
