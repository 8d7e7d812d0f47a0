/*
 * Sizes a banner to the screen width, hands it the header data and reports an exposure for its
 * first tile. reportTileExposure marks each tile as reported on the tile object itself, so
 * repeated binds of the same data send at most one show event per tile.
 */
package com.elvitia.mylibrary.viewholder;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.elvitia.basecore.model.ReportShowData;
import com.elvitia.basecore.report.ReportParams;
import com.elvitia.mylibrary.databinding.ItemHeaderPlanBannerBinding;
import com.elvitia.mylibrary.model.HeaderRvData;

import app.util.ScreenUtil;

import analytics.EventTracker;

public class HeaderPlanBannerViewHolder extends RecyclerView.ViewHolder {
    public ItemHeaderPlanBannerBinding binding;

    public HeaderPlanBannerViewHolder(@NonNull ItemHeaderPlanBannerBinding itemHeaderTdBinding) {
        super(itemHeaderTdBinding.getRoot());
        binding = itemHeaderTdBinding;

    }

    public void bindBanner(LifecycleOwner owner, HeaderRvData headerRvData) {
        ViewGroup.LayoutParams lp = binding.vBanner.getLayoutParams();
        float screenWidth=ScreenUtil.getScreenWidth2(binding.vBanner.getContext());
        lp.width= (int) screenWidth;
        // Height is the width divided by 1.7605634, truncated to int: a 1080 px wide screen gives
        // 1080 / 1.7605634 ≈ 613.4, so 613 px. The params object is changed in place before
        // bindData runs.
        lp.height= (int) (screenWidth / 1.7605634F);
        binding.vBanner.bindData(owner, headerRvData);
        reportTileExposure(headerRvData, 0);
    }


    /**
     * 上报指定位置条目的曝光数据
     */
    public final void reportTileExposure(HeaderRvData headerRvData, int pos) {
        try {

            // A null tile list or a pos past its end throws here; the exception is caught below,
            // so no event is sent.
            if (headerRvData.getDataTiles().get(pos).isReport()) return;

            ReportShowData data = new ReportShowData(String.valueOf(headerRvData.getModuleId()),
                    String.valueOf(headerRvData.getModuleType()),
                    String.valueOf(headerRvData.getModulePos()), "", "");

            data.setItem_id(headerRvData.getDataTiles().get(pos).getItemId());
            data.setItem_pos(String.valueOf(pos));
            data.setItem_type(String.valueOf(headerRvData.getDataTiles().get(pos).getItemType()));
            data.setContent_id(String.valueOf(headerRvData.getDataTiles().get(pos).getContId()));

            // The flag is set before the params are built and reportShow runs, so a failure in
            // either step still leaves the tile marked as reported.
            headerRvData.getDataTiles().get(pos).setReport(true);
            ReportParams params = new ReportParams().add("page","shubo_jingwei")
                    .add("channel_id",headerRvData.getChannelId())
                    .add("contents",EventTracker.toJsonFiltered(data,"channel_id"));
            EventTracker.reportShow(params);

        } catch (Exception ignored) {

        }
    }
}
