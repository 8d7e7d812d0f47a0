/*
 * Binds a full-width row of images: every child of the title layout is loaded with the same fixed
 * picture, and the first two children open two different collection routes.
 */
package com.cyvenor.basecore.ui.feed;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.cyvenor.basecore.databinding.ItemMultiPicBinding;

import lib.core.app.util.ClickUtils;
import lib.core.app.util.ImageLoader;

public class MultiPicHolder extends RecyclerView.ViewHolder {
    public ItemMultiPicBinding binding;

    public MultiPicHolder(@NonNull ItemMultiPicBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    public void bindImages() {
        int childCount = binding.llTitle.getChildCount();
        for (int i = 0; i < childCount; ++i) {
            // Assumes every child of llTitle is an ImageView; any other view type fails the cast.
            ImageView childAt = (ImageView) binding.llTitle.getChildAt(i);
            ImageLoader.loadImage(itemView.getContext(), "https://static.example/xiutu/after.jpg", childAt);
        }
        // Requires at least two children, because getChildAt returns null for a missing index.
        // Each bind replaces the earlier listeners.
        binding.llTitle.getChildAt(0).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Quick repeat taps are dropped so the route opens only once.
                if (ClickUtils.isFastClick()) {return; }
                ARouter.getInstance().build("/collection/antique_diy").navigation();
            }
        });
        binding.llTitle.getChildAt(1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastClick()) {return; }
                ARouter.getInstance().build("/collection/select_diy").navigation();
            }
        });
    }
}
