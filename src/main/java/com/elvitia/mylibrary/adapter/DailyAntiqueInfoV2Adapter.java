/*
 * List adapter with load-more support for daily antique items, showing each item's list image and
 * a detail button. It remembers the holders it has bound so setDetailVisibility can hide or show
 * every bound detail button at once. It also stores the choice in detailClean so rows bound later
 * follow it. Clicks go through the optional ItemActionListener: a row click reaches onItemClick,
 * and a detail click reaches onDetailClick with that row's item.
 */
package com.elvitia.mylibrary.adapter;

import android.graphics.Rect;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.elvitia.basecore.model.DailyAntiqueListBean;
import com.elvitia.mylibrary.R;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.common.DensityUtil;
import app.common.ImageLoader2;

import com.chad.library.adapter.base.module.BaseLoadMoreModule;
import com.chad.library.adapter.base.module.LoadMoreModule;

public class DailyAntiqueInfoV2Adapter extends BaseQuickAdapter<DailyAntiqueListBean.ContentBean, BaseViewHolder> implements LoadMoreModule {
    /**
     * Holders bound and not yet recycled: added in convert, removed in onViewRecycled. Being a
     * set, it counts a re-bound holder once.
     */
    public Set<BaseViewHolder> holders = new HashSet<>();
    public ItemActionListener listener;
    /**
     * False by default, so detail buttons are visible until setDetailVisibility(true) is called.
     */
    private boolean detailClean;


    public DailyAntiqueInfoV2Adapter(List<DailyAntiqueListBean.ContentBean> data) {
        super(R.layout.item_daily_antique_info_v2, data);
    }

    /**
     * Bound holders are changed now. convert applies the stored choice, so a row bound later
     * shows the same visibility.
     */
    public void setDetailVisibility(boolean isClean) {
        detailClean = isClean;
        for (BaseViewHolder holder : holders) {
            ImageView view = holder.getViewOrNull(R.id.iv_detail);
            if (view != null) {
                view.setVisibility(isClean ? View.GONE : View.VISIBLE);
            }
        }
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, DailyAntiqueListBean.ContentBean data) {
        // Registers the holder so later setDetailVisibility calls reach it. Re-adding a holder
        // already present has no effect.
        holders.add(holder);
        ImageView image = holder.getViewOrNull(R.id.iv_image);
        if (image != null) {
            ImageLoader2.loadUrlDefault(getContext(), data.listImage, image);
        }
        ImageView detail = holder.getViewOrNull(R.id.iv_detail);
        if (detail != null) {
            detail.setVisibility(detailClean ? View.GONE : View.VISIBLE);
            // The lambda captures this bind's item and is replaced on every bind, so a reused row
            // reports its current item.
            detail.setOnClickListener((v) -> {
                dispatchDetailClick(data, v);
            });
        }
        holder.itemView.setOnClickListener((v) -> {
            dispatchItemClick(v);
        });
        holder.getView(R.id.iv_detail).setClipBounds(new Rect(0, 0, 0, DensityUtil.dpToPx(27.0F)));
    }

    @Override
    public void onViewRecycled(@NonNull BaseViewHolder holder) {
        super.onViewRecycled(holder);
        // Dropping recycled holders keeps the set limited to rows currently in use.
        holders.remove(holder);
    }

    private void dispatchItemClick(View v) {
        // A null listener is allowed, and clicks are then ignored.
        if (listener != null) listener.onItemClick();
    }
    private void dispatchDetailClick(DailyAntiqueListBean.ContentBean item, View v) {
        if (listener != null) listener.onDetailClick(item);
    }

    public interface ItemActionListener {
        void onDetailClick(DailyAntiqueListBean.ContentBean item);
        void onItemClick();
    }

    public void setActionListener(ItemActionListener callback) {
        listener = callback;
    }

    /**
     * Delegates to the interface default, which creates the load-more module for this adapter.
     */
    @Override
    public BaseLoadMoreModule addLoadMoreModule(BaseQuickAdapter adapter) {
        return LoadMoreModule.super.addLoadMoreModule(adapter);
    }
}
