/*
 * Shows a header row's tiles in a MultiPicView and reports taps on them. bind reads the tiles and
 * the display value of the first tile. bindTiles then hides the view for a null or empty list, or
 * otherwise passes the tiles, the display value and a click listener to the view. Each tap builds
 * a report from the header's module fields and the tapped tile, sent under the page name given to
 * the constructor.
 */
package com.elvitia.mylibrary.viewholder;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elvitia.basecore.model.ReportShowData;
import com.elvitia.basecore.model.TilesDataBean;
import com.elvitia.basecore.report.ReportParams;
import com.elvitia.basecore.ui.customview.MultiPicView;
import com.elvitia.mylibrary.databinding.ItemHeaderBannerFlatBinding;
import com.elvitia.mylibrary.model.HeaderRvData;

import analytics.EventTracker;

import java.util.List;

public class HeaderBannerFlatViewHolder extends RecyclerView.ViewHolder {
    /**
     * Page name sent with every click report from this holder; set once in the constructor.
     */
    public String page;
    public ItemHeaderBannerFlatBinding binding;

    public HeaderBannerFlatViewHolder(String page, @NonNull ItemHeaderBannerFlatBinding itemHeaderBannerFlatBinding) {
        super(itemHeaderBannerFlatBinding.getRoot());
        binding = itemHeaderBannerFlatBinding;
        this.page = page;
    }

    public void bind(HeaderRvData headerRvData) {
        List<TilesDataBean> tiles = headerRvData.getDataTiles();
        // Display falls back to 0 for a null or empty list; bindTiles then hides the view anyway,
        // so that value is never used.
        bindTiles(headerRvData, tiles, tiles != null && !tiles.isEmpty() ? tiles.get(0).getDisplay() : 0);
    }

    public final void bindTiles(final HeaderRvData headerRvData, final List<TilesDataBean> tiles, int display) {
        // Visibility is set on both paths so a recycled holder shows the right state for its new
        // data.
        if (tiles == null || tiles.isEmpty()) {
            binding.multiPic.setVisibility(View.GONE);
            return;
        }
        binding.multiPic.setVisibility(View.VISIBLE);

        binding.multiPic.setTiles(tiles, display, new MultiPicView.OnTileClickListener() {
            @Override
            public void onItemClick(int position) {
                // position indexes the tiles list captured by this bind; any exception, such as an
                // index outside that list, drops the report silently. This listener only reports
                // and does no navigation.
                try {
                    ReportShowData data= new ReportShowData();
                    data.setMod_id(String.valueOf(headerRvData.getModuleId()));
                    data.setMod_position(String.valueOf(headerRvData.getModulePos()));
                    data.setMod_type(String.valueOf(headerRvData.getModuleType()));
                    data.setItem_pos(String.valueOf(position));
                    data.setItem_type(String.valueOf(tiles.get(position).getItemType()));
                    data.setItem_id(tiles.get(position).getItemId());
                    data.setUrl(tiles.get(position).getJumpUrl());
                    data.setContent_id(String.valueOf(tiles.get(position).getContId()));
                    EventTracker.reportNewClick(new ReportParams().add("page",page).add("channel_id", headerRvData.getChannelId()).add("contents", EventTracker.toJsonFiltered(data,"channel_id")));
                }catch (Exception e){}
            }
        });
    }
}
