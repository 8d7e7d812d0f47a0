/*
 * Adapts feed items into FeedPlayerHolder views and binds each item into every layer of its
 * holder. Holders are tracked in a set from bind until recycle, so pauseAll, resumeAll and
 * refreshSelectedPosition reach only bound holders. The RecyclerView captured on attach is used to
 * find a holder by adapter position. Before that capture, the position-based updates do nothing.
 */
package com.cyvenor.main_forum.video.test;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.ArraySet;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyvenor.main_forum.video.bean.VideoFeedItem;
import com.cyvenor.mainforum.R;

import java.util.List;
import java.util.Map;
import java.util.Set;

import lib.common.base.util.ListUtils;
import lib.common.base.util.LogUtils;
import lib.player.video.base.host.VideoHost;
import lib.player.video.base.layer.VideoLayer;

public class ForumFeedPlayerAdapter extends BaseQuickAdapter<VideoFeedItem.FeedItem, FeedPlayerHolder> {
    /**
     * Filled by both convert overloads and emptied per holder in onViewRecycled. As a set, it
     * ignores a holder that is bound again.
     */
    private final Set<FeedPlayerHolder> holders;
    private VideoHost callback;
    /**
     * Stays null until onAttachedToRecyclerView runs.
     */
    private RecyclerView recyclerView;

    public ForumFeedPlayerAdapter(int layoutResId, @Nullable List<VideoFeedItem.FeedItem> data, VideoHost callback) {
        super(layoutResId, data);
        j(R.id.tv_feed_comment);
        j(R.id.tv_feed_share);
        this.callback = callback;
        holders = new ArraySet<>();
    }

    @Override
    public void convert(@NonNull FeedPlayerHolder holder, VideoFeedItem.FeedItem item) {
        holder.setText(R.id.tv_root_title, "" + h0(item));

        if (holders != null) {
            holders.add(holder);
        }
        // A holder without layers stops after the title is set and the holder is registered.
        if (holder == null || ListUtils.isEmptyMap(holder.layers)) return;
        for (Map.Entry<String, VideoLayer> layerEntry : holder.layers.entrySet()) {
            // Every layer receives the same h0(item) value and the same item.
            if (layerEntry.getValue() instanceof VideoLayer) {
                ((VideoLayer) layerEntry.getValue()).bindData(h0(item), item);
            }
        }
    }

    @Override
    public void convert(@NonNull FeedPlayerHolder holder, VideoFeedItem.FeedItem item, @NonNull List<?> payloads) {
        super.convert(holder, item, payloads);
        if (holders != null) {
            holders.add(holder);
        }
        if (ListUtils.isEmpty(payloads)) {
            return;
        }
        Object payLoad = payloads.get(0);
        if (FeedPayload.PAYLOAD_REFRESH_TAB_STATE.equals(payLoad)) {
            holder.messageLayer.onShow();
        }
    }

    @NonNull
    @Override
    public FeedPlayerHolder createBaseViewHolder(@NonNull View view) {
        // Every holder shares the adapter's callback as its VideoHost.
        return new FeedPlayerHolder(view, callback);
    }

    public void pauseAll() {
        // The FORUM_FEED_IS_FRONT flag is written before any holder is paused, so it changes even
        // when no holders are tracked.
        callback.getStateStore().setState("FORUM_FEED_IS_FRONT", Boolean.FALSE);
        if (!ListUtils.isEmpty(holders)) {
            for (FeedPlayerHolder holder : holders) {
                holder.pauseLayers();
            }
        }
    }

    public void resumeAll() {
        // Mirrors pauseAll: sets the flag to TRUE, then resumes each tracked holder.
        callback.getStateStore().setState("FORUM_FEED_IS_FRONT", Boolean.TRUE);
        if (!ListUtils.isEmpty(holders)) {
            for (FeedPlayerHolder holder : holders) {
                holder.resumeLayers();
            }
        }
    }


    @Override
    public void onViewAttachedToWindow(@NonNull FeedPlayerHolder holder) {
        super.onViewAttachedToWindow(holder);
        holder.onAttached();
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull FeedPlayerHolder holder) {
        super.onViewDetachedFromWindow(holder);
        holder.onDetached();
    }


    @Override
    public void onViewRecycled(@NonNull FeedPlayerHolder holder) {
        super.onViewRecycled(holder);
        // Layers are released first, then the holder leaves the set, so later pauseAll and
        // selection calls skip it.
        holder.onRecycled();

        if (holders != null) {
            holders.remove(holder);
        }
    }

    public void updateMessageLayer(int position, int commentCount) {
        if (recyclerView != null) {
            LogUtils.log("testwxy", "refreshSelectedPosition:" + position);
            // Returns null when that position is not laid out, and then nothing is updated.
            RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForAdapterPosition(position);

            if (viewHolder instanceof FeedPlayerHolder) {
                FeedPlayerHolder holder = ((FeedPlayerHolder) viewHolder);
                holder.messageLayer.setCommentCount(commentCount);

            }
        }
    }


    /**
     * Unselects every other tracked holder before selecting the one found. For example, with
     * tracked holders at positions 3, 4 and 5 and a call with 4, the holders at 3 and 5 get
     * onUnselected(4), then the holder at 4 gets onSelected(4). If no holder is found at the
     * position, no holder is unselected either.
     */
    public void refreshSelectedPosition(int position) {
        if (recyclerView != null) {
            LogUtils.log("testwxy", "refreshSelectedPosition:" + position);
            RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForAdapterPosition(position);

            if (viewHolder instanceof FeedPlayerHolder) {
                FeedPlayerHolder holder = ((FeedPlayerHolder) viewHolder);
                if (!ListUtils.isEmpty(holders)) {
                    for (FeedPlayerHolder holder1 : holders) {
                        if (holder1 == holder) {
                            continue;
                        }
                        holder1.onUnselected(position);
                    }
                }
                holder.onSelected(position);
            }

        }
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    /**
     * Compared with equals against the first payload in the payload convert overload.
     */
    public interface FeedPayload {
        String PAYLOAD_REFRESH_TAB_STATE = "PAY_LOAD_REFRESH_TAB_STATE";
    }
}
