/*
 * Shows ranked hot feeds followed by one footer row, using two view types: feed rows bound by
 * RankViewHolder and a footer whose taps reach the listener. Whenever the list is non-empty, a
 * footer marker is appended to it, both here and in replaceFeeds, so counts and positions include
 * it. Call setListener before the footer holder is created, because that holder captures the
 * listener when it is built.
 */
package com.elvitia.activity;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elvitia.mylibrary.databinding.ItemVideoActivityRankBinding;
import com.elvitia.mylibrary.databinding.ItemVideoActivityRankMoreBinding;

import java.util.ArrayList;
import java.util.List;

import base.common.listener.OnMoreClickListener;

public class RankAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private ArrayList<HotFeedsData> feeds;
    private OnMoreClickListener listener;
    private static final int FOOTER_VIEW_TYPE = 1;
    private String channelId;

    public RankAdapter(List<HotFeedsData> content, String chanelId) {
        // The cast requires an ArrayList and keeps the caller's list itself, so that list also
        // gains the footer marker; a null list throws on isEmpty.
        feeds = (ArrayList<HotFeedsData>) content;
        this.channelId = chanelId;
        if (content.isEmpty()) return;
        HotFeedsData feedsData = new HotFeedsData();
        feedsData.setFooter(true);
        feeds.add(feedsData);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Rank comes from position: position 0 shows 1, position 2 shows 3. The footer marker is
        // also ranked, but its holder ignores it.
        feeds.get(position).setRank(position + 1);
        if (holder instanceof RankViewHolder) {
            ((RankViewHolder) holder).bindFeed(feeds.get(position));
            return;
        }
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == FOOTER_VIEW_TYPE) {
            ItemVideoActivityRankMoreBinding  binding= ItemVideoActivityRankMoreBinding.inflate(LayoutInflater.from(parent.getContext()),parent,false);
            return  new RankFooterViewHolder(listener,binding);
        }
        // item_video_activity_rank
        ItemVideoActivityRankBinding binding= ItemVideoActivityRankBinding.inflate(LayoutInflater.from(parent.getContext()),parent,false);
        return  new RankViewHolder(binding,channelId);
    }

    @Override
    public int getItemCount() {
        return feeds == null ? 0 : feeds.size();
    }

    @Override
    public int getItemViewType(int position) {
        // 1 equals FOOTER_VIEW_TYPE; feed rows return 2, which onCreateViewHolder treats as the
        // default feed row.
        return (feeds.get(position).isFooter() ? 1 : 2);
    }

    public ArrayList<HotFeedsData> getFeeds() {
        return feeds;
    }

    public void setListener(OnMoreClickListener listener) {
        this.listener = listener;
    }

    public void replaceFeeds(List<HotFeedsData> feedList) {
        // Clearing first drops the old footer marker, so after the refill only one marker sits at
        // the end.
        feeds.clear();
        feeds.addAll(feedList);
        if (!feedList.isEmpty()) {
            HotFeedsData feedsData = new HotFeedsData();
            feedsData.setFooter(true);
            feeds.add(feedsData);
        }

        notifyDataSetChanged();
    }
}
