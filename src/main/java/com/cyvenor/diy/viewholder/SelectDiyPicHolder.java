/*
 * Shows one pickable picture in a three-column grid and forwards taps to an optional listener as
 * adapter positions. bindImage chooses which of two image views shows the picture and mirrors the
 * item's selection on cb's selected state.
 */
package com.cyvenor.diy.viewholder;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvenor.basecore.ui.feed.FeedImageBean;
import com.cyvenor.mylibrary.databinding.ItemSelectDiyPicBinding;

import lib.common.base.utils.DensityUtils;
import lib.core.app.utils.ClickUtils;
import lib.core.app.utils.ImageLoader;
import lib.core.app.utils.SizeUtils;
import lib.core.listener.ItemClickListener;

public class SelectDiyPicHolder extends RecyclerView.ViewHolder {
    public ItemSelectDiyPicBinding binding;
    public SelectDiyPicHolder(@NonNull ItemSelectDiyPicBinding binding, ItemClickListener listener) {
        super(binding.getRoot());
        this.binding = binding;
        itemView.setOnClickListener(v -> {
            if(ClickUtils.isFastClick()){
                return;
            }
            if(listener != null){
                listener.onItemClick(getAbsoluteAdapterPosition());
            }
        });
        ViewGroup.LayoutParams params = binding.flContainer.getLayoutParams();
        // The container is a square whose side is (screen width - 60dp) / 3.
        int size = (DensityUtils.getScreenWidth(binding.getRoot().getContext()) - SizeUtils.dp2px(60f))/3;
        params.width = size;
        params.height = size;
    }
    public void bindImage(boolean priority, FeedImageBean item){
        // When priority is true the image loads into ivMain, otherwise into ivElement. A null item
        // still makes that view visible but loads nothing.
        if(priority){
            binding.ivMain.setVisibility(View.VISIBLE);
            if(item != null)
                ImageLoader.load(itemView.getContext(), item.getUrl(), binding.ivMain);
        }else{
            binding.ivElement.setVisibility(View.VISIBLE);
            if(item != null)
                ImageLoader.load(itemView.getContext(), item.getUrl(), binding.ivElement);
        }
        // cb is selected only for a non-null item whose isSelect is true.
        binding.cb.setSelected(item != null && item.isSelect());
    }
}
