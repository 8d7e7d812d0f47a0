/*
 * Feeds a ranking RecyclerView from a list of hot feed entries with an optional trailing footer
 * entry. The constructor sets corner values on the first and last entries, replaceHotFeeds swaps
 * the contents and appends a footer marker, and binding writes each entry's rank from its
 * position. The end listener has to be set before a footer row is created, because the footer
 * holder receives it only at creation.
 */
package com.elvitia.activity.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elvitia.activity.viewholder.RankFooterViewHolder;
import com.elvitia.activity.viewholder.RankViewHolder;
import com.elvitia.basecore.model.HotFeedsData;
import com.elvitia.mylibrary.databinding.ItemVideoActivityRankBinding;
import com.elvitia.mylibrary.databinding.ItemVideoActivityRankMoreBinding;
import com.elvitia.mylibrary.model.HeaderRvData;

import report2.OnHorizontalEndListener;

import java.util.ArrayList;
import java.util.List;

public class RankAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final static int TYPE_FOOTER = 1;
    public ArrayList<HotFeedsData> hotFeeds;
    public OnHorizontalEndListener onHorizontalEndListener;
    public String label;
    public HeaderRvData headerData;

    public RankAdapter(List<HotFeedsData> hotFeeds,HeaderRvData headerData) {
        // The given list must be an ArrayList or the cast throws; the adapter keeps and later
        // changes that same list object.
        this.hotFeeds = (ArrayList<HotFeedsData>) hotFeeds;
        // Kept before the empty-list return, so rows added later by replaceHotFeeds get it too.
        this.headerData = headerData;
        if (hotFeeds.isEmpty()) {
            return;
        }
        // The first entry gets corner 1 and, with two or more entries, the last gets corner 2; a
        // single entry gets only 1.
        this.hotFeeds.get(0).setCorner(1);
        if (this.hotFeeds.size() > 1) {
            this.hotFeeds.get(this.hotFeeds.size() - 1).setCorner(2);
        }
    }

    public void replaceHotFeeds(List<HotFeedsData> hotFeeds) {
        // Corners are not reassigned here, so new contents keep whatever corner values their
        // entries already carry.
        this.hotFeeds.clear();
        this.hotFeeds.addAll(hotFeeds);
        // The footer marker is added only for a non-empty list, so an empty result shows no rows
        // at all.
        if (!this.hotFeeds.isEmpty()) {
            HotFeedsData hotFeedsData = new HotFeedsData();
            hotFeedsData.setFooter(true);
            this.hotFeeds.add(hotFeedsData);
        }
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Rank is one-based and rewritten on every bind, footer entry included: position 0 gets
        // rank 1, position 4 gets rank 5.
        hotFeeds.get(position).setRank(position+1);
        if (holder instanceof RankViewHolder) {
            ((RankViewHolder) holder).bind(hotFeeds.get(position));
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_FOOTER) {
            ItemVideoActivityRankMoreBinding itemVideoActivityRankMoreBinding = ItemVideoActivityRankMoreBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new RankFooterViewHolder(onHorizontalEndListener, itemVideoActivityRankMoreBinding);
        }
        return new RankViewHolder(ItemVideoActivityRankBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false),headerData);
    }

    @Override
    public int getItemCount() {
        return hotFeeds == null ? 0 : hotFeeds.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The value 2 has no named constant; onCreateViewHolder builds a rank row for any type
        // other than TYPE_FOOTER.
        return hotFeeds.get(position).isFooter() ? TYPE_FOOTER : 2;
    }

    public ArrayList<HotFeedsData> getHotFeeds() {
        return hotFeeds;
    }

    public void setOnHorizontalEndListener(OnHorizontalEndListener onHorizontalEndListener) {
        this.onHorizontalEndListener = onHorizontalEndListener;
    }

}
