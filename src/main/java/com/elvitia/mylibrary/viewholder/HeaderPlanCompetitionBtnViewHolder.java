/*
 * Shows the image of the first competition button from a header's data and opens the button's jump
 * URL when the item is tapped. bindData stores the header and the button in fields. The click
 * listener, set once in the constructor, reads those fields later. It drops fast double clicks,
 * checks login, navigates, then sends a click event with module and button fields.
 */
package com.elvitia.mylibrary.viewholder;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.elvitia.basecore.model.DataCompetitionBtn;
import com.elvitia.basecore.model.ReportShowData;
import com.elvitia.basecore.report.ReportParams;
import com.elvitia.mylibrary.databinding.ItemHeaderPlanCompetitionBtnBinding;
import com.elvitia.mylibrary.model.HeaderRvData;

import app.account.UserSession;

import app.util.CollectionUtils;

import analytics.EventTracker;

import java.util.List;

import app.clicks.DoubleClickUtil;

import app.common.DeepLinkRouter;
import app.common.ImageLoader2;

public class HeaderPlanCompetitionBtnViewHolder extends RecyclerView.ViewHolder {

    /**
     * Both fields are written by bindData and read by the click listener, so a tap always uses the
     * last bound data.
     */
    public HeaderRvData headerData;
    public DataCompetitionBtn competitionBtn;
    public ItemHeaderPlanCompetitionBtnBinding binding;

    public HeaderPlanCompetitionBtnViewHolder(@NonNull ItemHeaderPlanCompetitionBtnBinding itemHeaderTdBinding) {
        super(itemHeaderTdBinding.getRoot());
        binding = itemHeaderTdBinding;
        itemHeaderTdBinding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DoubleClickUtil.isFastDoubleClick()) return;
                try {

                    // When requireLogin returns true, the click stops here with no navigation and
                    // no report.
                    if (UserSession.getInstance().requireLogin("1"))return;

                    // Navigation runs before the report. If competitionBtn is null because the
                    // last bind had no button, or resolving the URL throws, the exception is
                    // caught below and no event is sent.
                    ARouter.getInstance().build(DeepLinkRouter.resolve(competitionBtn.getJumpUrl())).navigation(v.getContext());
                    ReportShowData data = new ReportShowData();
                    data.setMod_id(String.valueOf(headerData.getModuleId()));
                    data.setMod_type(String.valueOf(headerData.getModuleType()));
                    data.setUrl(competitionBtn.getJumpUrl());
                    data.setContent_id(String.valueOf(competitionBtn.getContId()));
                    data.setItem_id(competitionBtn.getItemId());
                    data.setMod_position(String.valueOf(headerData.getModulePos()));
                    data.setItem_type(String.valueOf(competitionBtn.getItemType()));

                    ReportParams params = new ReportParams().add("page","shubo_jingwei")
                            .add("channel_id",headerData.getChannelId())
                            .add("contents", EventTracker.toJsonFiltered(data,"channel_id"));
                    EventTracker.reportNewClick(params);
                } catch (Exception ignored) {

                }
            }
        });
    }

    public void bindData(HeaderRvData headerRvData) {
        // headerData is assigned before the list check; an empty list clears competitionBtn
        // and the image.
        headerData = headerRvData;
        List<DataCompetitionBtn> dataCompetitionBtn = headerRvData.getDataCompetitionBtn();
        if (CollectionUtils.isEmpty(dataCompetitionBtn)) {
            competitionBtn = null;
            binding.iv.setImageDrawable(null);
            return;
        }
        // Only the first button is used; later entries are ignored.
        competitionBtn = dataCompetitionBtn.get(0);

        ImageLoader2.loadUrlDefault(binding.getRoot().getContext(),competitionBtn.getContentImage(),binding.iv);

    }
}
