/*
 * Abstract banner adapter that supplies holders inflated from the mid-banner layout for any item
 * type T. Subclasses still implement onBindView to fill each page.
 */
package com.elvitia.mylibrary.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.elvitia.basecore.ui.banner.adapter.BannerAdapter;
import com.elvitia.mylibrary.databinding.ItemHomeMidBannerBinding;
import com.elvitia.mylibrary.viewholder.BannerRoundImageHolder;

import java.util.List;

public abstract class BannerRoundImageAdapter<T> extends BannerAdapter<T, BannerRoundImageHolder> {

    public BannerRoundImageAdapter(List<T> datas) {
        super(datas);
    }

    @Override
    public BannerRoundImageHolder onCreateHolder(ViewGroup parent, int viewType) {
        // Only the root view is handed to the holder, so the binding object itself is not kept.
        ItemHomeMidBannerBinding binding = ItemHomeMidBannerBinding.inflate(LayoutInflater.from(parent.getContext()),parent,false);
        return new BannerRoundImageHolder(binding.getRoot());
    }
}
