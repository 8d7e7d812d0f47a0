/*
 * Shows a list of header items in a RecyclerView, choosing a layout and view holder for each item
 * from the type that item reports. getItemViewType reads that type, onCreateViewHolder inflates
 * the matching binding and wraps it in a holder, and onBindViewHolder then checks the holder's
 * class and gives it the item at the same position. Holders that need more also get the lifecycle
 * owner, the task builder or the page name. The list is kept by reference, so callers who change
 * it must notify the adapter themselves.
 */
package com.elvitia.mylibrary.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import app.common.task.TaskRequestBuilder;

import com.elvitia.mylibrary.databinding.HeaderPlanNewRankBinding;
import com.elvitia.mylibrary.databinding.HeaderPlanPlaceholderBinding;
import com.elvitia.mylibrary.databinding.ItemHeaderBannerFlatBinding;
import com.elvitia.mylibrary.databinding.ItemHeaderDynamicPicBinding;
import com.elvitia.mylibrary.databinding.ItemHeaderPlanAnnouncementBinding;
import com.elvitia.mylibrary.databinding.ItemHeaderPlanAuthorBinding;
import com.elvitia.mylibrary.databinding.ItemHeaderPlanBannerBinding;
import com.elvitia.mylibrary.databinding.ItemHeaderPlanCompetitionBtnBinding;
import com.elvitia.mylibrary.databinding.ItemHeaderPlanHotRankBinding;
import com.elvitia.mylibrary.databinding.ItemHeaderPlanPlaylistBinding;
import com.elvitia.mylibrary.databinding.ItemHeaderTopicBinding;
import com.elvitia.mylibrary.model.HeaderRvData;
import com.elvitia.mylibrary.viewholder.HeaderBannerFlatViewHolder;
import com.elvitia.mylibrary.viewholder.HeaderDynamicViewHolder;
import com.elvitia.mylibrary.viewholder.HeaderPlanAnnouncementViewHolder;
import com.elvitia.mylibrary.viewholder.HeaderPlanAuthorViewHolder;
import com.elvitia.mylibrary.viewholder.HeaderPlanBannerViewHolder;
import com.elvitia.mylibrary.viewholder.HeaderPlanCompetitionBtnViewHolder;
import com.elvitia.mylibrary.viewholder.HeaderPlanHotRankViewHolder;
import com.elvitia.mylibrary.viewholder.HeaderPlanNewRankViewHolder;
import com.elvitia.mylibrary.viewholder.HeaderPlanPlaceholderViewHolder;
import com.elvitia.mylibrary.viewholder.HeaderPlanPlaylistViewHolder;
import com.elvitia.mylibrary.viewholder.HeaderTopicViewHolder;

import java.util.ArrayList;

public class PlanHeaderRvAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * getItemCount, getItemViewType and onBindViewHolder all read this field. It is public and is
     * not copied, so edits made outside show up at once. A null list counts as zero items.
     */
    public ArrayList<HeaderRvData> headerItems;
    /**
     * Passed at bind time to the announcement and carousel holders only.
     */
    public LifecycleOwner lifecycleOwner;
    /**
     * Handed to the flat carousel holder when it is created. A later change here does not reach
     * holders that already exist.
     */
    public String pageName;
    /**
     * Passed on bind to the playlist holder only.
     */
    public TaskRequestBuilder taskStarter;
    
    public PlanHeaderRvAdapter(TaskRequestBuilder taskStarter, LifecycleOwner owner, String page, ArrayList<HeaderRvData> headerRvData) {
        this.headerItems = headerRvData;
        this.lifecycleOwner = owner;
        this.pageName = page;
        this.taskStarter = taskStarter;
    }
    
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Dispatch goes by the holder's runtime class, not the view type, so a holder that matches
        // no branch is left unbound. Every branch reads the item at the position that
        // getItemViewType used to pick this holder's type.
        if (holder instanceof HeaderPlanAnnouncementViewHolder) { //公告栏
            ((HeaderPlanAnnouncementViewHolder) holder).bind(lifecycleOwner, headerItems.get(position));
        } else if (holder instanceof HeaderPlanBannerViewHolder) { //专辑页-轮播图
            ((HeaderPlanBannerViewHolder) holder).bindBanner(lifecycleOwner, headerItems.get(position));
        } else if (holder instanceof HeaderPlanAuthorViewHolder) { //专辑作者卡片列表
            ((HeaderPlanAuthorViewHolder) holder).bindAuthors(headerItems.get(position));
        } else if (holder instanceof HeaderPlanPlaylistViewHolder) { //其他专辑
            ((HeaderPlanPlaylistViewHolder) holder).bind(taskStarter, headerItems.get(position));
        } else if (holder instanceof HeaderPlanHotRankViewHolder) { //专辑排行
            ((HeaderPlanHotRankViewHolder) holder).bindData(headerItems.get(position));
        } else if (holder instanceof HeaderPlanCompetitionBtnViewHolder) { //专辑大赛入口按钮
            ((HeaderPlanCompetitionBtnViewHolder) holder).bindData(headerItems.get(position));
        } else if (holder instanceof HeaderPlanNewRankViewHolder) { //新排行容器
            ((HeaderPlanNewRankViewHolder) holder).bind(headerItems.get(position));
        } else if (holder instanceof HeaderPlanPlaceholderViewHolder) { //占位Item
            ((HeaderPlanPlaceholderViewHolder) holder).bind(headerItems.get(position));
        } else if (holder instanceof HeaderBannerFlatViewHolder) { //平铺轮播图
            ((HeaderBannerFlatViewHolder) holder).bind(headerItems.get(position));
        } else if (holder instanceof HeaderTopicViewHolder) { //话题
            ((HeaderTopicViewHolder) holder).bind(headerItems.get(position));
        } else if (holder instanceof HeaderDynamicViewHolder) {
            ((HeaderDynamicViewHolder) holder).bind(headerItems.get(position));
        }
    }
    
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Each view type maps to one binding. Each is inflated with attachToParent false because
        // RecyclerView attaches item views itself, and the parent is still passed so the root gets
        // layout params from it.
        if (viewType == HeaderRvData.TYPE_PLAN_ANNOUNCEMENT) { //公告栏
            ItemHeaderPlanAnnouncementBinding binding = ItemHeaderPlanAnnouncementBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new HeaderPlanAnnouncementViewHolder(binding);
        } else if (viewType == HeaderRvData.TYPE_BANNER) { //专辑页-轮播图
            ItemHeaderPlanBannerBinding binding = ItemHeaderPlanBannerBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new HeaderPlanBannerViewHolder(binding);
        } else if (viewType == HeaderRvData.TYPE_PLAN_AUTHOR) { //专辑作者卡片列表
            ItemHeaderPlanAuthorBinding binding = ItemHeaderPlanAuthorBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new HeaderPlanAuthorViewHolder(binding);
        } else if (viewType == HeaderRvData.TYPE_PLAN_PLAYLIST) { //其他专辑
            ItemHeaderPlanPlaylistBinding binding = ItemHeaderPlanPlaylistBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new HeaderPlanPlaylistViewHolder(binding);
        } else if (viewType == HeaderRvData.TYPE_PLAN_HOT_RANK) { //专辑排行
            ItemHeaderPlanHotRankBinding binding = ItemHeaderPlanHotRankBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new HeaderPlanHotRankViewHolder(binding);
        } else if (viewType == HeaderRvData.TYPE_PLAN_NEW_RANK) { //新排行容器
            HeaderPlanNewRankBinding binding = HeaderPlanNewRankBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new HeaderPlanNewRankViewHolder(binding);
        } else if (viewType == HeaderRvData.TYPE_PLAN_BTN) { //专辑大赛入口按钮
            ItemHeaderPlanCompetitionBtnBinding binding = ItemHeaderPlanCompetitionBtnBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new HeaderPlanCompetitionBtnViewHolder(binding);
        } else if (viewType == HeaderRvData.TYPE_PLAN_PLACEHOLDER) { //占位Item
            HeaderPlanPlaceholderBinding binding = HeaderPlanPlaceholderBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new HeaderPlanPlaceholderViewHolder(binding);
        } else if (viewType == HeaderRvData.TYPE_BANNER_FLAT) { //平铺轮播图
            ItemHeaderBannerFlatBinding binding = ItemHeaderBannerFlatBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            // This is the only holder that gets extra data at creation instead of at bind time.
            return new HeaderBannerFlatViewHolder(pageName, binding);
        } else if (viewType == HeaderRvData.TYPE_TOPIC) { //话题
            ItemHeaderTopicBinding binding = ItemHeaderTopicBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new HeaderTopicViewHolder(binding);
        } else if (viewType == HeaderRvData.TYPE_DYNAMIC_PIC) {
            ItemHeaderDynamicPicBinding binding = ItemHeaderDynamicPicBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new HeaderDynamicViewHolder(binding);
        }
        // Reached only for a view type that none of the branches above handles.
        return null;
    }
    
    @Override
    public int getItemCount() {
        // A null list reports zero items, so RecyclerView never asks for a type or a bind on it.
        return headerItems == null ? 0 : headerItems.size();
    }
    
    @Override
    public int getItemViewType(int position) {
        // The item's own type drives onCreateViewHolder. For example, an item whose getItemType
        // equals TYPE_TOPIC gets a HeaderTopicViewHolder.
        return headerItems.get(position).getItemType();
    }
    
    /**
     * Both attach and detach only delegate to the base class and do no work for each holder.
     */
    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
    }
    
    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
    }
}
