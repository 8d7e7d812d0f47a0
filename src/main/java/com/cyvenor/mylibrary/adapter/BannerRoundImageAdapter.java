/*
 * Base for banner adapters whose pages use the rounded-image row layout. It inflates that layout
 * and wraps its root view in a holder, while binding data of type T is left to each subclass's
 * onBindView.
 */
package com.cyvenor.mylibrary.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.cyvenor.basecore.ui.banner.adapter.BannerAdapter;
import com.cyvenor.mylibrary.databinding.ItemHomeMidBannerBinding;
import com.cyvenor.mylibrary.viewholder.BannerRoundImageHolder;

import java.util.List;

public abstract class BannerRoundImageAdapter<T> extends BannerAdapter<T, BannerRoundImageHolder> {


    public BannerRoundImageAdapter(List<T> mDatas) {
        super(mDatas);

    }



    @Override
    public BannerRoundImageHolder onCreateHolder(ViewGroup parent, int viewType) {
        ItemHomeMidBannerBinding binding = ItemHomeMidBannerBinding.inflate(
                LayoutInflater.from(parent.getContext()),
                parent,
                false
        );
        return new BannerRoundImageHolder(binding.getRoot());
    }


}
