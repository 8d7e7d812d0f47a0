/*
 * Shows a header module's tiles in a multi-picture grid and sends a click report for a tapped
 * tile. bind reads the tiles and takes the column count from the first tile's display value.
 * bindMultiPic then either hides the grid when there are no tiles, or hands the grid the tiles,
 * the column count and a click listener.
 */
package com.cyvenor.mylibrary.viewholder;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvenor.basecore.model.ReportShowData;
import com.cyvenor.basecore.model.TilesDataBean;
import com.cyvenor.basecore.report.ReportParams;
import com.cyvenor.basecore.ui.customview.MultiPicView;
import com.cyvenor.mylibrary.databinding.ItemHeaderBannerFlatBinding;
import com.cyvenor.mylibrary.model.HeaderRvData;

import java.util.List;

import lib.core.base.report.ReportUtils;

public class HeaderBannerFlatViewHolder extends RecyclerView.ViewHolder{
    public HeaderBannerFlatViewHolder(@NonNull ItemHeaderBannerFlatBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
    public ItemHeaderBannerFlatBinding binding;
    private void bindMultiPic(HeaderRvData headerData,List<TilesDataBean> tiles ,int columns){
        // A null or empty tile list hides the grid instead of drawing an empty one. In that case
        // bind passes 0 columns, which is not used.
        if (tiles == null || tiles.isEmpty()) {
            binding.multiPic.setVisibility(View.GONE);
        } else {
            binding.multiPic.setVisibility(View.VISIBLE);
            binding.multiPic.setTiles(tiles, columns,new MultiPicView.OnTileClickListener() {
                @Override
                public void onTileClick(int position) {
                    // Reporting runs inside try/catch, so a bad position or a missing field drops
                    // the report without affecting the tap. The report carries the module's id,
                    // position and type, plus the tapped tile's position, type, id, jump URL and
                    // content id.
                    try {
                        ReportShowData reportShowData = new ReportShowData();
                        reportShowData.setMod_id(String.valueOf(headerData.getModuleId()));
                        reportShowData.setMod_position(String.valueOf(headerData.getModulePos()));
                        reportShowData.setMod_type(String.valueOf(headerData.getModuleType()));
                        reportShowData.setItem_pos(String.valueOf(position));
                        reportShowData.setItem_type(String.valueOf(tiles.get(position).getItemType()));
                        reportShowData.setItem_id(tiles.get(position).getItemId());
                        reportShowData.setUrl(tiles.get(position).getJumpUrl());
                        reportShowData.setContent_id(String.valueOf(tiles.get(position).getContId()));
                        ReportUtils.reportClick(new ReportParams().add("page", "shubo_home")
                                .add("channel_id", headerData.getChannelId())
                                .add("contents", ReportUtils.toJson(reportShowData, "channel_id")));
                    } catch (Exception e) {
                        //ignore
                    }
                }
            });
        }
    }

    public void bind(HeaderRvData data) {
        List<TilesDataBean> tiles = data.getDataTiles();
        // Only the first tile's display value sets the columns. For example, if the first tile has
        // display 3, setTiles receives columns = 3 for the whole list.
        bindMultiPic(data,tiles,tiles == null || tiles.isEmpty() ? 0 : tiles.get(0).getDisplay());
    }
}
