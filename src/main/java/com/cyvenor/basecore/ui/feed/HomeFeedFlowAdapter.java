/*
 * Adapts a list of feed entries to a RecyclerView, using each entry's type to pick one of five
 * holder kinds: banner, footer, DIY card, multi-picture row, or image card. The adapter owns the
 * items list and hands that same list to the image and DIY holders, so their click handlers read
 * current data from it. Callers refill it with replaceItems or extend it with appendItems. Footer
 * and multi-picture rows span every column of the staggered grid. Partial rebinds with a payload
 * only replay the DIY entry animation.
 */
package com.cyvenor.basecore.ui.feed;

import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.cyvenor.basecore.databinding.ItemFooterBinding;
import com.cyvenor.basecore.databinding.ItemHomeAntiqueDiyBinding;
import com.cyvenor.basecore.databinding.ItemHomeFeedBannerBinding;
import com.cyvenor.basecore.databinding.ItemHomeFeedImageBinding;
import com.cyvenor.basecore.databinding.ItemMultiPicBinding;

import java.util.ArrayList;
import java.util.List;

import lib.core.app.util.DensityUtils;
import lib.core.app.feed.FeedConfig;
import lib.core.app.feed.FeedItemListener;
import lib.core.player.PlayParams;

public class HomeFeedFlowAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Holds 40 dp converted to pixels, computed once when the class loads.
     */
    public static final int ITEM_SPACING_DP = DensityUtils.dp2px(40.0F);
    public static final int TYPE_FOOTER = 1003;
    public static final int TYPE_MULTI_PIC = 1004;
    public static final int TYPE_BANNER = 9002;
    public static final int TYPE_IMAGE = 9001;
    public static final int TYPE_DIY = 9003;
    public static boolean sDefaultEnabled = true;
    public List<FeedDataBean> items;
    private PlayParams diyCallback;
    private FeedItemListener clickListener;
    private FeedConfig feedConfig;
    /**
     * Stays false unless a non-null config reports tags enabled; it is passed to each DIY holder.
     */
    private boolean tagEnabled;

    public HomeFeedFlowAdapter(FeedItemListener clickListener, FeedConfig feedConfig, List<FeedDataBean> data, PlayParams diyCallback) {
        items = new ArrayList<>();
        items.addAll(data);
        this.diyCallback = diyCallback;
        this.feedConfig = feedConfig;
        this.clickListener = clickListener;
        if (null != feedConfig) {
            tagEnabled = feedConfig.isTagEnabled();
        }
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The bean's own type code is the view type, so it must match one of the TYPE constants or
        // it falls through to the image layout.
        return items.get(position).getType();
    }

    public List<FeedDataBean> getItems() {
        return items;
    }

    public void replaceItems(List<FeedDataBean> data) {
        try {
            // Clears and refills the same list object rather than assigning a new one, so holders
            // that keep this list see the new data.
            items.clear();
            items.addAll(data);
            notifyDataSetChanged();
        } catch (IllegalStateException e) {
            e.printStackTrace();
            // RecyclerView throws IllegalStateException when notified during layout or scrolling,
            // so the refresh is posted to the main thread to run afterwards.
            new Handler(Looper.getMainLooper()).post(this::notifyDataSetChanged);
        }
    }

    public void appendItems(List<FeedDataBean> data) {
        try {
            // Stays 0 for a null or empty list; with 10 existing items and 5 appended, the call
            // below reports 5 inserted starting at 10.
            int oldSize = 0;
            if (items == null) {
                items = data;
            } else if (items.isEmpty()) {
                items.addAll(data);
            } else {
                oldSize = items.size();
                items.addAll(data);
            }
            notifyItemRangeInserted(oldSize, data.size());
        } catch (Exception e) {
            // Failures, such as a null data list, are only printed and the change is not reported.
            e.printStackTrace();
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        FeedDataBean collectDataBean = items.get(position);
        if (holder instanceof HomeFeedImageHolder) {
            ((HomeFeedImageHolder) holder).bind(collectDataBean);
        } else if(holder instanceof HomeFeedBannerHolder){
            ((HomeFeedBannerHolder)holder).bindData(collectDataBean);
        } else if(holder instanceof HomeFeedDiyHolder){
            ((HomeFeedDiyHolder)holder).bindItem(position,collectDataBean,diyCallback);
        }else if (holder instanceof FooterHolder) {
            // This cast requires a StaggeredGridLayoutManager; full span makes the footer cover
            // all columns.
            StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) holder.itemView.getLayoutParams();
            layoutParams.setFullSpan(true);
        } else if(holder instanceof MultiPicHolder){
            StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) holder.itemView.getLayoutParams();
            layoutParams.setFullSpan(true);
            ((MultiPicHolder)holder).bindImages();
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_BANNER) {
            ItemHomeFeedBannerBinding binding = ItemHomeFeedBannerBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new HomeFeedBannerHolder(binding);
        }else if (viewType == TYPE_FOOTER) {
            ItemFooterBinding binding = ItemFooterBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new FooterHolder(binding.getRoot());
        } else if(viewType==TYPE_DIY){
            ItemHomeAntiqueDiyBinding binding = ItemHomeAntiqueDiyBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new HomeFeedDiyHolder(binding,tagEnabled, feedConfig, items);
        } else if(viewType==TYPE_MULTI_PIC){
            ItemMultiPicBinding binding = ItemMultiPicBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new MultiPicHolder(binding);
        } else {
            ItemHomeFeedImageBinding binding = ItemHomeFeedImageBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new HomeFeedImageHolder(clickListener, binding, items);
        }

    }
    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
        if (holder instanceof HomeFeedDiyHolder) {
            ((HomeFeedDiyHolder)holder).binding.ivLike.recycle();
        }
    }
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        if (payloads.isEmpty()) {
            // With no payload, the base class runs the full bind above.
            super.onBindViewHolder(holder, position, payloads);
        } else {
            // With a payload, only DIY holders react, by replaying the entry animation; other
            // holders keep their current content.
            if (holder instanceof HomeFeedDiyHolder) {
                FeedDataBean cell = items.get(position);
                ((HomeFeedDiyHolder)holder).playEntryAnimation(position, cell);
            }
        }
    }
}
