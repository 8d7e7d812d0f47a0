/*
 * Supplies a banner whose pages each carry a list of TilesDataBean, using two layouts: a left
 * layout for the page whose getRealPosition is 0, and a right layout for all others. Both holders
 * bind the shared HeaderRvData together with that page's tile list.
 */
package com.elvitia.mylibrary.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.elvitia.basecore.model.TilesDataBean;
import com.elvitia.basecore.ui.banner.adapter.BannerAdapter;
import com.elvitia.mylibrary.databinding.ItemHistoryTopicBannerLeftBinding;
import com.elvitia.mylibrary.databinding.ItemHistoryTopicBannerRightBinding;
import com.elvitia.mylibrary.model.HeaderRvData;
import com.elvitia.mylibrary.viewholder.HistoryTopicBannerLeftViewHolder;
import com.elvitia.mylibrary.viewholder.HistoryTopicBannerRightViewHolder;

import java.util.List;

public class HistoryTopicBannerAdapter extends BannerAdapter<List<TilesDataBean>, RecyclerView.ViewHolder> {
    /**
     * View type codes returned by getItemViewType and tested in onCreateHolder.
     */
    public static final int VIEW_TYPE_LEFT = 1;
    public static final int VIEW_TYPE_RIGHT = 2;
    public HeaderRvData headerData;

    public HistoryTopicBannerAdapter(HeaderRvData headerData, List<List<TilesDataBean>> mDatas) {
        super(mDatas);
        this.headerData = headerData;
    }

    @Override
    public void onBindView(RecyclerView.ViewHolder holder, List<TilesDataBean> data, int position, int size) {
        // Any holder that is not the left one is cast to the right holder, which holds because
        // onCreateHolder creates only these two classes.
        if (holder instanceof HistoryTopicBannerLeftViewHolder) {
            ((HistoryTopicBannerLeftViewHolder) holder).bind(headerData, data);
        } else {
            ((HistoryTopicBannerRightViewHolder) holder).bind(headerData, data);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        // Any view type other than VIEW_TYPE_LEFT gets the right layout.
        if (viewType == VIEW_TYPE_LEFT) {
            ItemHistoryTopicBannerLeftBinding binding = ItemHistoryTopicBannerLeftBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            viewHolder = new HistoryTopicBannerLeftViewHolder(binding);
        } else {
            ItemHistoryTopicBannerRightBinding binding = ItemHistoryTopicBannerRightBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            viewHolder = new HistoryTopicBannerRightViewHolder(binding);
        }
        return viewHolder;
    }

    @Override
    public int getItemViewType(int position) {
        // The choice rests on getRealPosition from the base banner adapter, not on the raw
        // position. Only a value of 0 yields the left layout, so with pages returning 0, 1 and 2
        // the first is left and the other two are right.
        if (getRealPosition(position) == 0) {
            return VIEW_TYPE_LEFT;
        }
        return VIEW_TYPE_RIGHT;
    }
}
