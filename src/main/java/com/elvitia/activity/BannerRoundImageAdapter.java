/*
 * Creates banner page holders from the forum-activity banner layout for items of any type T; the
 * class is abstract, so concrete subclasses finish the adapter.
 */
package com.elvitia.activity;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.elvitia.basecore.ui.banner.adapter.BannerAdapter;
import com.elvitia.mylibrary.databinding.ItemForumActivityBannerBinding;

import java.util.List;

/**
 * 圆角 imageView
 */
public abstract class BannerRoundImageAdapter<T> extends BannerAdapter<T, BannerRoundImageHolder> {


    public BannerRoundImageAdapter(List<T> datas) {
        super(datas);
    }

    @Override
    public BannerRoundImageHolder onCreateHolder(ViewGroup parent, int viewType) {
        ItemForumActivityBannerBinding binding = ItemForumActivityBannerBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        // The holder casts this root view to ImageView, so the layout root must be an ImageView or
        // holder creation fails.
        return new BannerRoundImageHolder(binding.getRoot());
    }
}
