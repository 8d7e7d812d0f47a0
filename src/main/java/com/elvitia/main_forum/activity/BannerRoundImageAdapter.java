/*
 * A banner adapter base that builds holders for any item type by inflating the forum activity
 * banner layout, not yet attached to its parent, and wrapping its root. It stays abstract for
 * subclasses to complete.
 */
package com.elvitia.main_forum.activity;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.elvitia.basecore.ui.banner.adapter.BannerAdapter;
import com.elvitia.mainforum.databinding.ItemForumActivityBannerBinding;

import java.util.List;

public abstract class BannerRoundImageAdapter<T> extends BannerAdapter<T, BannerRoundImageHolder> {
    public BannerRoundImageAdapter(List<T> mDatas) {
        super(mDatas);
    }

    @Override
    public BannerRoundImageHolder onCreateHolder(ViewGroup parent, int viewType) {
        // The layout's root must be an ImageView, because the holder casts the view it receives.
        return new BannerRoundImageHolder(ItemForumActivityBannerBinding.inflate(LayoutInflater.from(parent.getContext()),parent,false).getRoot());
    }
}
