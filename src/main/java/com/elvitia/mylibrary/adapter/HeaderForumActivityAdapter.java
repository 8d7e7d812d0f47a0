/*
 * Horizontal list of header video items, each bound by a ForumVideoViewHolder together with the
 * shared HeaderRvData. The constructor tags the first item with corner 1 and, when there are at
 * least two items, the last with corner 2, so the ends can be styled. With one item, only corner 1
 * is set.
 */
package com.elvitia.mylibrary.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elvitia.basecore.model.HeaderVideoInfo;
import com.elvitia.mylibrary.databinding.ItemHeaderVideoActivityRankBinding;
import com.elvitia.mylibrary.model.HeaderRvData;
import com.elvitia.mylibrary.viewholder.ForumVideoViewHolder;

import app.util.CollectionUtils;

import report2.OnHorizontalEndListener;

import java.util.ArrayList;
import java.util.List;

public class HeaderForumActivityAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final int VIEW_TYPE_VIDEO = 1;
    public ArrayList<HeaderVideoInfo> videos;


    public HeaderRvData rvData;
    public OnHorizontalEndListener decorationHelper;


    public HeaderForumActivityAdapter(List<HeaderVideoInfo> hotFeeds, HeaderRvData rvData) {
        // The cast requires the caller to pass an ArrayList. The list is kept by reference, so the
        // corner flags are written into the caller's own items.
        videos = (ArrayList<HeaderVideoInfo>) hotFeeds;
        // A null or empty list returns here before any corner is set.
        if (CollectionUtils.isEmpty(hotFeeds)) return;
        // mark the first and last items for rounded corners
        videos.get(0).setCorner(1);
        if (videos.size() > 1) videos.get(videos.size() - 1).setCorner(2);
        this.rvData = rvData;
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // onCreateViewHolder builds only ForumVideoViewHolder, so this check passes for every row.
        if (holder instanceof ForumVideoViewHolder) {
            ((ForumVideoViewHolder) holder).bindData(rvData, videos.get(position));
        }
    }

    @Override
    public int getItemCount() {
        return videos == null ? 0 : videos.size();
    }


    public HeaderRvData getRvData() {
        return rvData;
    }

    public ArrayList<HeaderVideoInfo> getVideos() {
        return videos;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ForumVideoViewHolder(ItemHeaderVideoActivityRankBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));

    }
}
