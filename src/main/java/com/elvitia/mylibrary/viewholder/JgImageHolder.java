/*
 * Opens a tile's jump URL when its row is tapped, then reports the click. The adapter position
 * indexes tiles directly, so the list from the constructor or setTiles must match the adapter's
 * items in order. headerData supplies the module fields of the report.
 */
package com.elvitia.mylibrary.viewholder;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.elvitia.basecore.model.ReportShowData;
import com.elvitia.basecore.model.TilesDataBean;
import com.elvitia.basecore.report.ReportParams;
import com.elvitia.mylibrary.databinding.ItemHomeJgBinding;
import com.elvitia.mylibrary.model.HeaderRvData;

import app.account.UserSession;
import app.clicks.DoubleClickUtil;
import app.common.DeepLinkRouter;
import analytics.EventTracker;

import java.util.List;

public class JgImageHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    public ItemHomeJgBinding binding;
    public List<TilesDataBean> tiles;
    public HeaderRvData headerData;

    public JgImageHolder(HeaderRvData headerData, List<TilesDataBean> mDatas, @NonNull ItemHomeJgBinding viewBinding) {
        super(viewBinding.getRoot());
        this.binding = viewBinding;
        this.tiles = mDatas;
        this.headerData = headerData;
        viewBinding.getRoot().setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Taps are ignored when they are fast repeats, when there is no data, when the holder has
        // no adapter position, or when requireLogin returns true for the tile's login flag.
        if (DoubleClickUtil.isFastDoubleClick()) return;
        if (tiles == null || tiles.isEmpty()) return;
        int pos = getAbsoluteAdapterPosition();
        if (pos == RecyclerView.NO_POSITION) return;

        if (UserSession.getInstance().requireLogin(tiles.get(pos).getIsLogin())) return;
        ARouter.getInstance().build(DeepLinkRouter.resolve(tiles.get(pos).getJumpUrl())).navigation();
        reportClick();
    }

    /**
     * Sends a click report with page shubo_home. item_pos is the raw adapter position, so the
     * first row reports 0. Exceptions, including an index failure if the position has changed, are
     * swallowed.
     */
    public final void reportClick() {
        try {
            ReportShowData reportShowData = new ReportShowData();
            reportShowData.setMod_id(headerData.getModuleId() + "");
            reportShowData.setMod_position(headerData.getModulePos() + "");
            reportShowData.setMod_type(headerData.getModuleType() + "");
            reportShowData.setItem_pos(getAbsoluteAdapterPosition() + "");
            reportShowData.setItem_type(tiles.get(getAbsoluteAdapterPosition()).getItemType() + "");
            reportShowData.setItem_id(tiles.get(getAbsoluteAdapterPosition()).getItemId());
            reportShowData.setUrl(tiles.get(getAbsoluteAdapterPosition()).getJumpUrl());
            reportShowData.setContent_id(tiles.get(getAbsoluteAdapterPosition()).getContId()+"");
            EventTracker.reportNewClick(new ReportParams().add("page", "shubo_home")
                    .add("channel_id", headerData.getChannelId())
                    .add("contents", EventTracker.toJsonFiltered(reportShowData, "channel_id")));
        } catch (Exception e) {
        }
    }

    /**
     * Replaces the list that later clicks read; the holder keeps only this reference, so call it
     * whenever the adapter's data list is swapped.
     */
    public void setTiles(List<TilesDataBean> mDatas) {
        this.tiles = mDatas;
    }
}
