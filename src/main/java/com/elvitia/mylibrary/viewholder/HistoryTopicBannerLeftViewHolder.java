/*
 * Lays out three image tiles for a topic detail page: a large square first tile and two
 * half-height tiles. bind stores the header data and runs the three tile binders in order. Each
 * binder is wrapped in its own try, so a missing tile or an unexpected layout hides only that
 * image and leaves the others alone; with two tiles, for example, iv3 is hidden. Tapping a tile
 * opens its jump URL and reports the tile's index.
 */
package com.elvitia.mylibrary.viewholder;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.elvitia.basecore.model.ReportShowData;
import com.elvitia.basecore.model.TilesDataBean;
import com.elvitia.basecore.report.ReportParams;
import com.elvitia.mylibrary.databinding.ItemHistoryTopicBannerLeftBinding;
import com.elvitia.mylibrary.model.HeaderRvData;

import analytics.EventTracker;

import java.util.List;

import app.clicks.DoubleClickUtil;

import app.common.DeepLinkRouter;
import app.common.ImageLoader2;
import app.util.ScreenUtil;
import app.common.DensityUtils;

/**
 * 专题详情页的三张图片区块
 */
public class HistoryTopicBannerLeftViewHolder extends RecyclerView.ViewHolder {
    public ItemHistoryTopicBannerLeftBinding binding;
    /**
     * Read by the tap listeners when the tap happens, so they report against the latest bind.
     */
    public HeaderRvData headerData;
    public HistoryTopicBannerLeftViewHolder(@NonNull ItemHistoryTopicBannerLeftBinding itemView) {
        super(itemView.getRoot());
        this.binding = itemView;
    }
    public void bind(HeaderRvData headerData, List<TilesDataBean> tiles) {
        this.headerData = headerData;
        bindFirstBanner(tiles);
        bindSecondBanner(tiles);
        bindThirdBanner(tiles);
    }

    /**
     * Despite its name, it sends a click report through reportNewClick, tagged with the
     * special-list page. Any exception is swallowed.
     */
    public final void reportItemShow(HeaderRvData headerData, TilesDataBean tilesDataBean, int position) {
        try {
            ReportShowData reportData = new ReportShowData();
            reportData.setMod_id(String.valueOf(headerData.getModuleId()));
            reportData.setMod_position(String.valueOf(headerData.getModulePos()));
            reportData.setMod_type(String.valueOf(headerData.getModuleType()));
            reportData.setItem_pos(String.valueOf(position));
            reportData.setItem_type(String.valueOf(tilesDataBean.getItemType()));
            reportData.setItem_id(tilesDataBean.getItemId());
            reportData.setContent_id(String.valueOf(tilesDataBean.getContId()));
            reportData.setUrl(tilesDataBean.getJumpUrl());
            ReportParams reportParams = new ReportParams();
            reportParams.add("page", "shubo_specialList");
            reportParams.add("channel_id", headerData.getChannelId());
            reportParams.add("contents", EventTracker.toJsonFiltered(reportData, "channel_id"));
            EventTracker.reportNewClick(reportParams);
        } catch (Exception e) {
        }
    }

    public final void bindFirstBanner(List<TilesDataBean> tiles) {
        try {
            // Shown again before anything else, so a recycled holder that was hidden for short
            // data reappears once the data is long enough.
            binding.iv1.setVisibility(View.VISIBLE);
            // This cast assumes a ConstraintLayout parent; a ClassCastException goes to the catch
            // and hides the image.
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) binding.iv1.getLayoutParams();
            // Width is half of the screen width less 40dp. On a 1080px screen where 40dp is 120px,
            // that gives (1080 - 120) / 2 = 480px, and the tile is 480 by 480.
            layoutParams.width = (ScreenUtil.getScreenWidth(binding.getRoot().getContext()) - DensityUtils.dpToPx(40.0F)) / 2;
            layoutParams.height = (ScreenUtil.getScreenWidth(binding.getRoot().getContext()) - DensityUtils.dpToPx(40.0F)) / 2;
            binding.iv1.setLayoutParams(layoutParams);
            // The size is applied before this lookup, so when there is no tile the image is
            // already resized before the catch hides it.
            TilesDataBean tile = tiles.get(0);
            ImageLoader2.loadUrlDefault(binding.getRoot().getContext(), tile.getContentImage(), binding.iv1);
            // The listener keeps this tile, while headerData is read from the field when the tap
            // happens.
            binding.iv1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (DoubleClickUtil.isFastDoubleClick()) {
                        return;
                    }
                    ARouter.getInstance().build(DeepLinkRouter.resolve(tile.getJumpUrl()))
                            .navigation(binding.getRoot().getContext());
                    reportItemShow(headerData, tile, 0);
                }
            });
        } catch (Exception e) {
            // Runs for any failure above, including the list having no first element.
            binding.iv1.setVisibility(View.GONE);
        }
    }

    public final void bindSecondBanner(List<TilesDataBean> tiles) {
        try {
            binding.iv2.setVisibility(View.VISIBLE);
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) binding.iv2.getLayoutParams();
            layoutParams.width = (ScreenUtil.getScreenWidth(binding.getRoot().getContext()) - DensityUtils.dpToPx(40.0F)) / 2;
            // Height is half of the width less 10dp. With the same 480px width and 10dp as 30px,
            // that gives (480 - 30) / 2 = 225px, so the two side tiles together fit the square
            // tile's height.
            layoutParams.height = (layoutParams.width - DensityUtils.dpToPx(10.0F)) / 2;
            binding.iv2.setLayoutParams(layoutParams);
            // A list with fewer than two tiles throws here and the catch hides iv2.
            TilesDataBean tile = tiles.get(1);
            ImageLoader2.loadUrlDefault(binding.getRoot().getContext(), tile.getContentImage(), binding.iv2);
            binding.iv2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (DoubleClickUtil.isFastDoubleClick()) {
                        return;
                    }
                    ARouter.getInstance().build(DeepLinkRouter.resolve(tile.getJumpUrl()))
                            .navigation(binding.getRoot().getContext());
                    // This tile is reported at index 1, matching its place in the list.
                    reportItemShow(headerData, tile, 1);
                }
            });
        } catch (Exception e) {
            binding.iv2.setVisibility(View.GONE);
        }
    }

    public final void bindThirdBanner(List<TilesDataBean> tiles) {
        try {
            binding.iv3.setVisibility(View.VISIBLE);
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) binding.iv3.getLayoutParams();
            layoutParams.width = (ScreenUtil.getScreenWidth(binding.getRoot().getContext()) - DensityUtils.dpToPx(40.0F)) / 2;
            // Same half-height rule as the second tile, so iv2 and iv3 are the same size.
            layoutParams.height = (layoutParams.width - DensityUtils.dpToPx(10.0F)) / 2;
            binding.iv3.setLayoutParams(layoutParams);
            // A list with fewer than three tiles throws here and the catch hides iv3.
            TilesDataBean tile = tiles.get(2);
            ImageLoader2.loadUrlDefault(binding.getRoot().getContext(), tile.getContentImage(), binding.iv3);
            binding.iv3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (DoubleClickUtil.isFastDoubleClick()) {
                        return;
                    }
                    ARouter.getInstance().build(DeepLinkRouter.resolve(tile.getJumpUrl()))
                            .navigation(binding.getRoot().getContext());
                    reportItemShow(headerData, tile, 2);
                }
            });
        } catch (Exception e) {
            // Hiding happens per tile, so a failure here leaves iv1 and iv2 as they were bound.
            binding.iv3.setVisibility(View.GONE);
        }
    }
}
