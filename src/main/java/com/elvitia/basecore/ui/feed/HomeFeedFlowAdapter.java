/*
 * Builds the home feed list: each FeedDataBean's type code picks which row holder is created, and
 * the holder's class then picks how the item is bound. The adapter owns one list, feedDatas, and
 * hands it by reference to the holders so their click handlers can look items up by adapter
 * position. setData replaces the list's contents and addData appends to it, each followed by the
 * matching notify call. The exposure listener, player control, task builder and outer click
 * listener given to the constructor are passed on to the holders that use them. Footer and
 * multi-pic rows are stretched across all columns, and payload binds only refresh diy holder
 * animations.
 */
package com.elvitia.basecore.ui.feed;

import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.common.task.TaskRequestBuilder;

import app.callback.PlayerControl;
import app.callback.SelectionListener;

import com.elvitia.basecore.databinding.ItemFooterBinding;
import com.elvitia.basecore.databinding.ItemHomeAntiqueDiyBinding;
import com.elvitia.basecore.databinding.ItemHomeFeedBannerBinding;
import com.elvitia.basecore.databinding.ItemHomeFeedImageBinding;
import com.elvitia.basecore.databinding.ItemHomeForumVideoBinding;
import com.elvitia.basecore.databinding.ItemHomePlaylistVideoBinding;
import com.elvitia.basecore.databinding.ItemMultiPicBinding;

import java.util.ArrayList;
import java.util.List;

import app.common.DensityUtils;

public class HomeFeedFlowAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View-type codes are compared with FeedDataBean.getType() in onCreateViewHolder. Only banner,
     * footer, diy, multi-pic, video, playlist and playlist-video have their own branch, so
     * imageViewType, listViewType and any other code fall through to the image holder.
     */
    public static final int imageViewType = 9001;
    public static final int bannerViewType = 9002;
    public static final int diyViewType = 9003;
    public static final int listViewType = 10001;
    public static final int videoViewType = 1;

    public static final int playlistViewType = 2;
    public static final int playlistVideoViewType = 3;
    public static final int footerViewType = 1003;
    public static final int multiPicViewType = 1004;
    /**
     * 40 dp converted to pixels once, when the class is loaded; it is subtracted from the display
     * width before halving it into a column width.
     */
    public static final int sidePadding = DensityUtils.dpToPx(40.0F);
    public static boolean enabled = true;

    public PlayerControl listener;

    /**
     * Shared by reference with every holder created below, which read it on click; setData and
     * addData change this same list so those references stay current.
     */
    public List<FeedDataBean> feedDatas = new ArrayList<>();
    //曝光控制
    public SelectionListener onRvExposureListener;
    /**
     * Read from listener.isReady() once in the constructor and passed to diy and video holders as
     * they are created; it is not refreshed later.
     */
    public boolean showFlag;

    public TaskRequestBuilder taskStarter;

    public OuterClickListener clickListener;//外部处理点击事件

    public int fromPage;

    /**
     * The incoming list is copied into feedDatas rather than kept, so later changes to mFeedDatas
     * are not seen by the adapter.
     */
    public HomeFeedFlowAdapter(int fromPage, SelectionListener onRvExposureListener, PlayerControl listener, List<FeedDataBean> mFeedDatas, TaskRequestBuilder taskStarter, OuterClickListener clickListener) {
        feedDatas.addAll(mFeedDatas);
        this.taskStarter = taskStarter;
        this.listener = listener;
        this.onRvExposureListener = onRvExposureListener;
        if (listener != null) showFlag = listener.isReady();
        this.clickListener = clickListener;
        this.fromPage = fromPage;
    }

    /**
     * Replaces every item. RecyclerView throws IllegalStateException if notified while it is
     * computing a layout or scrolling; that case is logged and the notification is posted to run
     * afterwards.
     */
    public void setData(List<FeedDataBean> data) {
        try {
            feedDatas.clear();
            feedDatas.addAll(data);
            notifyDataSetChanged();
        } catch (IllegalStateException e) {
            e.printStackTrace();
            new Handler(Looper.getMainLooper()).post(this::notifyDataSetChanged);
        }
    }

    /**
     * Appends and notifies only the new range: with 10 items and 5 new ones, start is 10 and
     * notifyItemRangeInserted(10, 5) runs; on an empty list start stays 0. Any exception is
     * printed and swallowed.
     */
    public void addData(List<FeedDataBean> data) {
        try {
            int start = 0;
            if (feedDatas == null) {
                // When feedDatas is null, the caller's list itself becomes the backing list, not a
                // copy.
                feedDatas = data;
            } else if (!feedDatas.isEmpty()) {
                start = feedDatas.size();
                feedDatas.addAll(data);
            } else {
                feedDatas.addAll(data);
            }
            notifyItemRangeInserted(start, data.size());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The holder's class, fixed in onCreateViewHolder from getItemViewType, decides which
        // binder runs; a holder class not listed here gets no binding.
        final FeedDataBean dataBean = feedDatas.get(position);

        if (holder instanceof HomeFeedImageHolder) {
            ((HomeFeedImageHolder) holder).bindData(dataBean);
        } else if (holder instanceof HomeFeedBannerHolder) {
            ((HomeFeedBannerHolder) holder).bindData(dataBean);
        } else if (holder instanceof HomeFeedDiyHolder) {
            ((HomeFeedDiyHolder) holder).bindItem(position, dataBean, taskStarter);
        } else if (holder instanceof FooterHolder) {
            // Footer and multi-pic rows span every column; the cast requires the RecyclerView to
            // use a StaggeredGridLayoutManager, otherwise it throws ClassCastException.
            StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) holder.itemView.getLayoutParams();
            layoutParams.setFullSpan(true);
        } else if (holder instanceof MultiPicHolder) {
            StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) holder.itemView.getLayoutParams();
            layoutParams.setFullSpan(true);
            ((MultiPicHolder) holder).bind();
        } else if (holder instanceof HomeFeedVideoHolder) {
            ((HomeFeedVideoHolder) holder).bind(position, dataBean, taskStarter);
        } else if (holder instanceof HomeFeedPlaylistHolder) {
            ((HomeFeedPlaylistHolder) holder).bindData(dataBean);
        } else if (holder instanceof HomeFeedPlaylistVideoHolder) {
            ((HomeFeedPlaylistVideoHolder) holder).bindData(dataBean, taskStarter);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Each branch inflates with attachToRoot false because RecyclerView attaches the row
        // itself; holders that handle clicks receive feedDatas so they can look items up by
        // adapter position.
        if (viewType == bannerViewType) {
            ItemHomeFeedBannerBinding binding = ItemHomeFeedBannerBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new HomeFeedBannerHolder(onRvExposureListener, binding);
        } else if (viewType == footerViewType) {
            ItemFooterBinding binding = ItemFooterBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new FooterHolder(binding.getRoot());
        } else if (viewType == diyViewType) {
            ItemHomeAntiqueDiyBinding binding = ItemHomeAntiqueDiyBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new HomeFeedDiyHolder(onRvExposureListener, binding, showFlag, listener, feedDatas);
        } else if (viewType == multiPicViewType) {
            ItemMultiPicBinding binding = ItemMultiPicBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new MultiPicHolder(binding);
        } else if (viewType == videoViewType) {
            ItemHomeForumVideoBinding binding = ItemHomeForumVideoBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new HomeFeedVideoHolder(fromPage, onRvExposureListener, binding, showFlag, listener, feedDatas);
        } else if (viewType == playlistViewType) {
            ItemHomeFeedImageBinding binding = ItemHomeFeedImageBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new HomeFeedPlaylistHolder(fromPage, onRvExposureListener, binding, feedDatas);
        } else if (viewType == playlistVideoViewType) {
            ItemHomePlaylistVideoBinding binding = ItemHomePlaylistVideoBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new HomeFeedPlaylistVideoHolder(onRvExposureListener, binding, feedDatas);
        } else {
            ItemHomeFeedImageBinding binding = ItemHomeFeedImageBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new HomeFeedImageHolder(fromPage, onRvExposureListener, binding, feedDatas, clickListener);
        }
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
        // Each time a diy holder is recycled, its like view goes back to the static icon before the holder
        // is reused.
        if (holder instanceof HomeFeedDiyHolder) {
            ((HomeFeedDiyHolder) holder).binding.ivLike.showStaticIcon();
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        // With no payloads, super forwards to the two-argument onBindViewHolder for a full bind.
        // With payloads, only diy holders react by refreshing their animation, and other holders
        // keep their current views.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads);
        } else {
            if (holder instanceof HomeFeedDiyHolder) {
                final FeedDataBean dataBean = feedDatas.get(position);
                ((HomeFeedDiyHolder) holder).refreshAnimation(position, dataBean);
            }
        }
    }

    @Override
    public int getItemCount() {
        return feedDatas == null ? 0 : feedDatas.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Returns the item's own type code unchanged, so a code that matches none of the constants
        // above is drawn as an image card.
        return feedDatas.get(position).getType();
    }

    /**
     * Returns the live backing list, not a copy; changing it without a notify call leaves the
     * RecyclerView out of step.
     */
    public List<FeedDataBean> getData() {
        return feedDatas;
    }
}
