/*
 * Builds banner page holders for a generic banner adapter; the class stays abstract, so a subclass
 * must supply whatever else BannerAdapter requires.
 */
package com.elvitia.activity.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.elvitia.activity.viewholder.BannerRoundImageHolder;
import com.elvitia.basecore.ui.banner.adapter.BannerAdapter;
import com.elvitia.mylibrary.databinding.ItemForumActivityBannerBinding;

import java.util.List;

public abstract class BannerRoundImageAdapter<T> extends BannerAdapter<T, BannerRoundImageHolder> {

    public BannerRoundImageAdapter(List<T> banners) {
        super(banners);
    }

    @Override
    public BannerRoundImageHolder onCreateHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToParent false so the view is not added to parent here; only the
        // root view reaches the holder and the binding object is dropped.
        ItemForumActivityBannerBinding binding = ItemForumActivityBannerBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new BannerRoundImageHolder(binding.getRoot());
    }

}
