/*
 * Supplies pages to a banner where each page's data is an array of HotFeedsData, so one page shows
 * several feed entries at once. Every page uses the same recommend-banner layout. Binding hands
 * each page holder three things: its array, the HeaderRvData, and the outer
 * HeaderPlanNewRankViewHolder given at construction, so a page can reach the enclosing header row
 * and its data.
 */
package com.elvitia.mylibrary.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.elvitia.basecore.model.HotFeedsData;
import com.elvitia.basecore.ui.banner.adapter.BannerAdapter;
import com.elvitia.mylibrary.databinding.ItemAntiqueRecommendBannerBinding;
import com.elvitia.mylibrary.model.HeaderRvData;
import com.elvitia.mylibrary.viewholder.HeaderPlanNewRankBannerViewHolder;
import com.elvitia.mylibrary.viewholder.HeaderPlanNewRankViewHolder;

import java.util.List;

public class HeaderPlanNewRankAdapter extends BannerAdapter<HotFeedsData[], HeaderPlanNewRankBannerViewHolder> {
    public HeaderRvData headerData;
    public HeaderPlanNewRankViewHolder headerViewHolder;

    public HeaderPlanNewRankAdapter(HeaderPlanNewRankViewHolder headerViewHolder, HeaderRvData headerData, List<HotFeedsData[]> mDatas) {
        super(mDatas);
        this.headerData = headerData;
        this.headerViewHolder = headerViewHolder;
    }

    @Override
    public HeaderPlanNewRankBannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        ItemAntiqueRecommendBannerBinding binding = ItemAntiqueRecommendBannerBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new HeaderPlanNewRankBannerViewHolder(binding);
    }

    @Override
    public void onBindView(HeaderPlanNewRankBannerViewHolder holder, HotFeedsData[] data, int position, int size) {
        // The same headerViewHolder and headerData go to every page; only the array differs from
        // one position to the next.
        holder.bind(headerViewHolder, headerData, data);
    }
}
