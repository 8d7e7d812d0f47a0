/*
 * Banner in which every page holds an array of recommended antiques rather than a single item.
 * Each page holder is built with the enclosing header view holder. Binding passes the shared
 * HeaderRvData and that page's array to the holder's bindData, which fills the page.
 */
package com.elvitia.mylibrary.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.elvitia.basecore.model.ItemAntiqueRecommend;
import com.elvitia.basecore.ui.banner.adapter.BannerAdapter;
import com.elvitia.mylibrary.databinding.ItemAntiqueRecommendBannerBinding;
import com.elvitia.mylibrary.model.HeaderRvData;
import com.elvitia.mylibrary.viewholder.HeaderAntiqueRecommendBannerViewHolder;
import com.elvitia.mylibrary.viewholder.HeaderAntiqueRecommendViewHolder;

import java.util.List;

public class HeaderAntiqueRecommendAdapter extends BannerAdapter<ItemAntiqueRecommend[], HeaderAntiqueRecommendBannerViewHolder> {

    /**
     * Handed to each page holder at creation.
     */
    public HeaderAntiqueRecommendViewHolder headerViewHolder;
    /**
     * The same instance is passed to every page on bind.
     */
    public HeaderRvData rvData;

    public HeaderAntiqueRecommendAdapter(HeaderAntiqueRecommendViewHolder viewHolder, HeaderRvData data, List<ItemAntiqueRecommend[]> datas) {
        super(datas);
        this.rvData = data;
        headerViewHolder = viewHolder;
    }

    @Override
    public HeaderAntiqueRecommendBannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        ItemAntiqueRecommendBannerBinding binding = ItemAntiqueRecommendBannerBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new HeaderAntiqueRecommendBannerViewHolder(headerViewHolder, binding);
    }

    @Override
    public void onBindView(HeaderAntiqueRecommendBannerViewHolder holder, ItemAntiqueRecommend[] data, int position, int size) {
        holder.bindData(rvData, data);
    }
}
