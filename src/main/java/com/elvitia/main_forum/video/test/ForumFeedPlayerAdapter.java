/*
 * Binds FeedItem rows to FeedPlayerHolder views and turns RecyclerView and page callbacks into
 * layer events. holders tracks each holder bound since its last recycle, so pause, resume and
 * destroy reach every live row, while attach and detach go only to the one holder involved. A full
 * bind hands the item to every layer, while a REFRESH_TAB_STATE payload bind only resets the
 * message layer. selectPosition and refreshCommentCount find the holder at an adapter position
 * through the RecyclerView saved in onAttachedToRecyclerView.
 */
package com.elvitia.main_forum.video.test;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.ArraySet;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elvitia.feedbase.video.bean.FeedItem;
import com.elvitia.mainforum.R;

import app.util.CollectionUtils;
import app.util.Logger;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import forum.video.feed.VideoLayer;

import cornucopia.CornucopiaCenter;

public class ForumFeedPlayerAdapter extends BaseQuickAdapter<FeedItem, FeedPlayerHolder> {

    /**
     * An ArraySet, so binding the same holder again adds no duplicate.
     */
    public final Set<FeedPlayerHolder> holders;
    public CornucopiaCenter cornucopiaCenter;
    public RecyclerView recyclerView;

    public ForumFeedPlayerAdapter(int layoutResId, @Nullable List<FeedItem> list, CornucopiaCenter apkChannelInfo) {
        super(layoutResId, list);
        addChildClickViewIds(R.id.tv_feed_comment);
        addChildClickViewIds(R.id.tv_feed_share);
        addChildClickViewIds(R.id.tv_feed_more);
        cornucopiaCenter = apkChannelInfo;
        this.holders = new ArraySet<>();
    }

    @Override
    public void convert(@NonNull FeedPlayerHolder feedPlayerHolder, FeedItem feedItem) {
        // The root title shows the item's position in the adapter list.
        feedPlayerHolder.setText(R.id.tv_root_title, "" + getItemPosition(feedItem));
        Set<FeedPlayerHolder> set = this.holders;
        if (set != null) {
            set.add(feedPlayerHolder);
        }
        if (!CollectionUtils.isEmpty(feedPlayerHolder.layers)) {
            // Each layer gets the same position and item; VideoBaseLayer subclasses move their
            // beacon observer to this item's channel at this point.
            for (Map.Entry<String, VideoLayer> entry : feedPlayerHolder.layers.entrySet()) {
                VideoLayer value = entry.getValue();
                if (value instanceof VideoLayer) {
                    ((VideoLayer) value).bindFeedItem(getItemPosition(feedItem), feedItem);
                }
            }
        }
    }

    @Override
    public void convert(@NonNull FeedPlayerHolder feedPlayerHolder, FeedItem feedItem, @NonNull List<?> list) {
        super.convert(feedPlayerHolder, feedItem, list);
        Set<FeedPlayerHolder> set = this.holders;
        if (set != null) {
            set.add(feedPlayerHolder);
        }
        // Only the first payload is checked; when it is not REFRESH_TAB_STATE, the layers keep
        // their current item and are not rebound.
        if (!CollectionUtils.isEmpty(list) && PayloadKeys.REFRESH_TAB_STATE.equals(list.get(0))) {
            feedPlayerHolder.messageLayer.reset();
        }

    }

    public void destroyHolders() {
        if (!CollectionUtils.isEmpty(this.holders)) {
            Iterator<FeedPlayerHolder> it = this.holders.iterator();
            while (it.hasNext()) {
                it.next().destroyLayers();
            }
        }
    }

    public void pauseHolders() {
        // Needs a non-null center. The FORUM_FEED_IS_FRONT flag is written before the layers
        // pause, so any layer that reads it during onPause already sees false.
        cornucopiaCenter.getStorage().put("FORUM_FEED_IS_FRONT", Boolean.FALSE);
        if (!CollectionUtils.isEmpty(this.holders)) {
            Iterator<FeedPlayerHolder> it = this.holders.iterator();
            while (it.hasNext()) {
                it.next().pauseLayers();
            }
        }
    }

    public void resumeHolders() {
        // Sets the flag to true before the layers resume, mirroring pauseHolders.
        this.cornucopiaCenter.getStorage().put("FORUM_FEED_IS_FRONT", Boolean.TRUE);
        if (!CollectionUtils.isEmpty(this.holders)) {
            Iterator<FeedPlayerHolder> it = this.holders.iterator();
            while (it.hasNext()) {
                it.next().resumeLayers();
            }
        }
    }

    @Override
    public void onViewAttachedToWindow(@NonNull FeedPlayerHolder feedPlayerHolder) {
        super.onViewAttachedToWindow(feedPlayerHolder);
        feedPlayerHolder.attachLayers();
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull FeedPlayerHolder feedPlayerHolder) {
        super.onViewDetachedFromWindow(feedPlayerHolder);
        feedPlayerHolder.detachLayers();
    }

    @Override
    public void onViewRecycled(@NonNull FeedPlayerHolder feedPlayerHolder) {
        super.onViewRecycled(feedPlayerHolder);
        // Layers are released before the holder leaves the set, so later pause, resume or destroy
        // calls skip this recycled row.
        feedPlayerHolder.releaseLayers();
        Set<FeedPlayerHolder> set = this.holders;
        if (set != null) {
            set.remove(feedPlayerHolder);
        }
    }
    public void refreshCommentCount(int position, int commentCount) {
        if (recyclerView != null) {
            Logger.debug("testfeed", "refreshSelectedPosition:" + position);
            // Returns null for a position with no laid-out holder, and then the count is not
            // updated.
            RecyclerView.ViewHolder viewHolder = this.recyclerView.findViewHolderForAdapterPosition(position);
            if (viewHolder instanceof FeedPlayerHolder) {
                ((FeedPlayerHolder) viewHolder).messageLayer.setCommentCount(commentCount);
            }
        }
    }

    public void selectPosition(int position) {
        if (this.recyclerView != null) {
            Logger.debug("testfeed", "refreshSelectedPosition:" + position);
            // When no holder exists at the position, nothing changes, not even the other rows;
            // otherwise every other tracked holder is unselected before the target is selected.
            RecyclerView.ViewHolder viewHolder = this.recyclerView.findViewHolderForAdapterPosition(position);
            if (viewHolder instanceof FeedPlayerHolder) {
                if (!CollectionUtils.isEmpty(this.holders)) {
                    for (FeedPlayerHolder feedPlayerHolder : this.holders) {
                        if (feedPlayerHolder != viewHolder) {
                            feedPlayerHolder.unselectLayers(position);
                        }
                    }
                }
                ((FeedPlayerHolder) viewHolder).selectLayers(position);
            }
        }
    }
    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public FeedPlayerHolder createBaseViewHolder(@NonNull View view) {
        // Each holder gets the center held at creation time; assigning cornucopiaCenter later does
        // not reach existing holders.
        return new FeedPlayerHolder(view, cornucopiaCenter);
    }

    /**
     * The interface Payload keys.
     */
    public interface PayloadKeys {
        /**
         * Refresh tab state string.
         */
        String REFRESH_TAB_STATE = "PAY_LOAD_REFRESH_TAB_STATE";
    }
}
