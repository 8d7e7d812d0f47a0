/*
 * Shows a single full-width image tile for a module and opens the tile's link when it is tapped.
 * bind keeps the module data and the first tile and loads that tile's image. The click listener
 * set up in the constructor needs a login first, then navigates and sends a click event built from
 * the same module data and tile.
 */
package com.elvitia.mylibrary.viewholder;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.elvitia.basecore.model.ReportShowData;
import com.elvitia.basecore.model.TilesDataBean;
import com.elvitia.basecore.report.ReportParams;
import com.elvitia.mylibrary.databinding.HeaderPlanPlaceholderBinding;
import com.elvitia.mylibrary.model.HeaderRvData;

import app.account.UserSession;

import app.util.CollectionUtils;

import analytics.EventTracker;

import java.util.List;

import app.clicks.DoubleClickUtil;

import app.common.DeepLinkRouter;
import app.common.ImageLoader2;

/**
 * @description 通栏placeholder
 */
public class HeaderPlanPlaceholderViewHolder extends RecyclerView.ViewHolder {
    public HeaderPlanPlaceholderBinding binding;
    public HeaderRvData moduleData;
    /**
     * First tile from the last bind, or null after an empty one; the click listener reads its link
     * and report fields.
     */
    public TilesDataBean tile;

    public HeaderPlanPlaceholderViewHolder(@NonNull HeaderPlanPlaceholderBinding itemHeaderTdBinding) {
        super(itemHeaderTdBinding.getRoot());
        this.binding = itemHeaderTdBinding;
        itemHeaderTdBinding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A second tap in quick succession is ignored so navigation and reporting happen
                // once.
                if (DoubleClickUtil.isFastDoubleClick()) {
                    return;
                }
                try {
                    // When requireLogin returns true, the tap ends here and nothing is opened or
                    // reported.
                    if (UserSession.getInstance().requireLogin("1")) {
                        return;
                    }
                    // Navigation comes before the report. If tile is null after an empty bind, the
                    // exception from this line is caught below and neither happens.
                    ARouter.getInstance().build(DeepLinkRouter.resolve(tile.getJumpUrl())).navigation(v.getContext());
                    ReportShowData reportData = new ReportShowData();
                    reportData.setMod_id(String.valueOf(moduleData.getModuleId()));
                    reportData.setMod_type(String.valueOf(moduleData.getModuleType()));
                    reportData.setUrl(tile.getJumpUrl());
                    reportData.setContent_id(String.valueOf(tile.getContId()));
                    reportData.setItem_id(tile.getItemId());
                    reportData.setMod_position(String.valueOf(moduleData.getModulePos()));
                    reportData.setItem_type(String.valueOf(tile.getItemType()));
                    // The click event carries the module's id, type and position, plus the tile's
                    // URL, content id, item id and item type, on the page key used by the other
                    // home modules.
                    EventTracker.reportNewClick(new ReportParams()
                            .add("page", "shubo_home")
                            .add("channel_id", moduleData.getChannelId())
                            .add("contents", EventTracker.toJsonFiltered(reportData, "channel_id")));
                } catch (Exception ignored) {
                }
            }
        });

    }

    public void bind(HeaderRvData header) {
        moduleData = header;
        List<TilesDataBean> tiles = header.getDataPlanPlaceholder();
        // An empty list clears the tile and image from any earlier bind. Only the first tile is
        // ever used.
        if (CollectionUtils.isEmpty(tiles)) {
            tile = null;
            binding.iv.setImageDrawable(null);
            return;
        }
        tile = tiles.get(0);
        // The image is loaded from the tile's content image URL into the single ImageView,
        // replacing any image from an earlier bind.
        ImageLoader2.loadUrlDefault(binding.getRoot().getContext(), tile.getContentImage(), binding.iv);

    }

}
