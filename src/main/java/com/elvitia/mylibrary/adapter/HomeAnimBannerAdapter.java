/*
 * Feeds animated banner items into the shared banner component: each page inflates its own item
 * layout into a HomeAnimBannerHolder and hands the item bean to that holder's bind method, which
 * does all of the view work.
 */
package com.elvitia.mylibrary.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.elvitia.basecore.model.ItemAnimBannerBean;
import com.elvitia.basecore.ui.banner.adapter.BannerAdapter;
import com.elvitia.mylibrary.databinding.ItemHomeAnimBannerBinding;
import com.elvitia.mylibrary.viewholder.HomeAnimBannerHolder;

import java.util.List;

public class HomeAnimBannerAdapter extends BannerAdapter<ItemAnimBannerBean, RecyclerView.ViewHolder> {
    public static final int VIEW_TYPE_FIRST = 1;
    public static final int VIEW_TYPE_SECOND = 2;

    public HomeAnimBannerAdapter(Context context, List<ItemAnimBannerBean> mDatas) {
        super(mDatas);
    }

    @Override
    public RecyclerView.ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false, because the recycler attaches the view itself.
        ItemHomeAnimBannerBinding binding=ItemHomeAnimBannerBinding.inflate(LayoutInflater.from(parent.getContext()),parent,false);
        return new HomeAnimBannerHolder(binding);
    }

    @Override
    public void onBindView(RecyclerView.ViewHolder holder, ItemAnimBannerBean data, int position, int size) {
        // The cast holds because onCreateHolder only ever creates a HomeAnimBannerHolder.
        HomeAnimBannerHolder homeAnimBannerHolder=(HomeAnimBannerHolder)holder;
        homeAnimBannerHolder.bind(data);
    }

}
