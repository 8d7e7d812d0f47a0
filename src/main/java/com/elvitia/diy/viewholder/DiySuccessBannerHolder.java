/*
 * Holds the inflated success-banner item binding so an adapter can reach its views. It adds no
 * behavior beyond exposing the binding.
 */
package com.elvitia.diy.viewholder;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elvitia.mylibrary.databinding.LayoutItemDiySuccessBannerBinding;

public class DiySuccessBannerHolder extends RecyclerView.ViewHolder {

    public LayoutItemDiySuccessBannerBinding binding;

    public DiySuccessBannerHolder(@NonNull LayoutItemDiySuccessBannerBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

}
