/*
 * Adapter for the ranked hot-feed strip. It shows each HotFeedsData as a RankViewHolder, followed
 * by one footer entry that RankFooterViewHolder renders. The constructor and replaceItems both
 * append the footer to a non-empty list and add nothing to an empty one. The live list is exposed
 * through getItems so HorizontalRecyclerView can use it for exposure reports.
 */
package com.elvitia.main_forum.activity;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elvitia.mainforum.databinding.ItemVideoActivityRankBinding;
import com.elvitia.mainforum.databinding.ItemVideoActivityRankMoreBinding;

import java.util.ArrayList;
import java.util.List;

import report2.OnHorizontalEndListener;

public class RankAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View type 2 is used for every non-footer item.
     */
    private static final int TYPE_FOOTER = 1;
    private ArrayList<HotFeedsData> items;
    private OnHorizontalEndListener footerClickListener;

    /**
     * data must be an ArrayList: it is cast, not copied, so the footer is appended to the caller's
     * own list.
     */
    public RankAdapter(List<HotFeedsData> data, String channelId) {
        items = (ArrayList<HotFeedsData>) data;
        this.channelId = channelId;
        if (data.isEmpty()) {
            return;
        }
        HotFeedsData footer = new HotFeedsData();
        footer.setFooter(true);
        items.add(footer);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).isFooter() ? TYPE_FOOTER : 2;
    }

    public void setOnFooterClickListener(OnHorizontalEndListener listener) {
        footerClickListener = listener;
    }

    private String channelId;

    public ArrayList<HotFeedsData> getItems() {
        return items;
    }

    /**
     * Copies the given items into the existing list and then appends a new footer if there were
     * any: 3 items give a count of 4, and an empty list gives 0.
     */
    public void replaceItems(List<HotFeedsData> items) {
        this.items.clear();
        this.items.addAll(items);
        if (!items.isEmpty()) {
            HotFeedsData footer = new HotFeedsData();
            footer.setFooter(true);
            this.items.add(footer);
        }
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Rank is recomputed from the position on every bind, including for the footer, so the
        // first row always shows rank 1.
        items.get(position).setRank(position+1);
        if (holder instanceof RankViewHolder) {
            ((RankViewHolder) holder).bind(items.get(position));
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if(viewType == TYPE_FOOTER){
            // The footer listener is captured when the holder is created, so
            // setOnFooterClickListener must be called before any footer holder is created.
            return new RankFooterViewHolder(footerClickListener, ItemVideoActivityRankMoreBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }
        return new RankViewHolder(ItemVideoActivityRankBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false), channelId);
    }
}
