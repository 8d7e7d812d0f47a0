/*
 * Holds the binding of a DIY success banner row so an adapter can reach its views; it adds no
 * click handling, sizing or binding logic.
 */
package com.cyvenor.diy.viewholder;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvenor.mylibrary.databinding.LayoutItemDiySuccessBannerBinding;

public class DiySuccessBannerHolder extends RecyclerView.ViewHolder {
    public LayoutItemDiySuccessBannerBinding binding;
    public DiySuccessBannerHolder(@NonNull LayoutItemDiySuccessBannerBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
