/*
 * Renders one banner page of a popularity ranking as a vertical stack of rows, one per feed, and
 * reports taps on those rows. bind stores the module data and the ranking holder, then rebuilds
 * the rows through addRankItem. Each row's click listener opens the feed's video link and then
 * calls reportClick. reportClick reads moduleData and rankHolder, so bind must run before any row
 * can be tapped.
 */
package com.elvitia.mylibrary.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.elvitia.basecore.model.HotFeedsData;
import com.elvitia.basecore.model.ReportShowData;
import com.elvitia.basecore.report.ReportParams;
import com.elvitia.mylibrary.R;
import com.elvitia.mylibrary.databinding.ItemAntiqueRecommendBannerBinding;
import com.elvitia.mylibrary.databinding.ViewPlanNewRankBinding;
import com.elvitia.mylibrary.model.HeaderRvData;

import analytics.EventTracker;

import java.math.BigDecimal;
import java.math.RoundingMode;

import app.clicks.DoubleClickUtil;

import app.common.DeepLinkRouter;
import app.common.ImageLoader2;
import app.common.DensityUtils;

public class HeaderPlanNewRankBannerViewHolder extends RecyclerView.ViewHolder {
    /**
     * Formats a popularity count: below 10000 it is returned as is, negatives included; otherwise
     * it is divided by 10000, cut down to one decimal and given a "W" suffix. For example, 12345
     * gives "1.2W" and 20000 gives "2.0W".
     */
    public static String formatCount(int count) {
        if (count < 10000) {
            return String.valueOf(count);
        }
        // Caps the count so the output never goes past "9999.9W" (99999000 / 10000).
        int i = Math.min(count, 99999000);
        return new BigDecimal(i).divide(BigDecimal.valueOf(10000.0), 1, RoundingMode.DOWN).doubleValue() + "W";
    }

    public ItemAntiqueRecommendBannerBinding binding;
    /**
     * Module data and ranking holder from the last bind; reportClick reads both for the report
     * fields and the item position.
     */
    public HeaderRvData moduleData;
    public HeaderPlanNewRankViewHolder rankHolder;

    public HeaderPlanNewRankBannerViewHolder(@NonNull ItemAntiqueRecommendBannerBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    /**
     * Builds a row with cover, avatar, title, nickname, formatted popularity and rank, then
     * appends it to llRoot. The rank shown is the one groupFeeds assigned, so it starts at 1.
     */
    public final void addRankItem(HotFeedsData feed) {
        ViewPlanNewRankBinding rankLayout = ViewPlanNewRankBinding.inflate(LayoutInflater.from(itemView.getContext()));
        ImageLoader2.loadUrlDefault(itemView.getContext(), feed.getVideoResp().getVideoCover(), rankLayout.ivCover);
        ImageLoader2.loadUrlDefault(itemView.getContext(), feed.getOwner().getAvatar(),
                rankLayout.ivAvatar);
        String feedTitle = feed.getFeedTitle();
        rankLayout.tvTitle.setText(feedTitle);
        rankLayout.tvName.setText(feed.getOwner().getNickname());
        rankLayout.tvHotValue.setText(formatCount(feed.getFeedPopularity().intValue()));
        rankLayout.tvRankNum.setText(String.valueOf(feed.getRank()));
        // Ranks 1, 2 and 3 each get their own badge background, and every other rank shares one.
        switch (feed.getRank()) {
            case 1:
                rankLayout.tvRankNum.setBackground(rankLayout.tvRankNum.getContext().getDrawable(R.drawable.btn_fff6152c_10));
                break;
            case 2:
                rankLayout.tvRankNum.setBackground(rankLayout.tvRankNum.getContext().getDrawable(R.drawable.btn_ffff6214_10_10));
                break;
            case 3:
                rankLayout.tvRankNum.setBackground(rankLayout.tvRankNum.getContext().getDrawable(R.drawable.btn_ffeaa900_10_10));
                break;
            default:
                rankLayout.tvRankNum.setBackground(rankLayout.tvRankNum.getContext().getDrawable(R.drawable.btn_ff88919b_10_10));
                break;
        }
        // Each row is 75dp tall and full width, with 10dp above it.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dpToPx(75.0F));
        layoutParams.topMargin = DensityUtils.dpToPx(10.0F);
        binding.llRoot.addView(rankLayout.getRoot(), layoutParams);
        rankLayout.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A second tap in quick succession is dropped, so the link does not open twice or
                // report twice.
                if (DoubleClickUtil.isFastDoubleClick()) {
                    return;
                }
                ARouter.getInstance().build(DeepLinkRouter.resolve(feed.getVideoResp().getVideoJumpUrl())).navigation(v.getContext());
                reportClick(feed);
            }
        });
    }

    /**
     * The holder and module data are stored even when dataBeans is null, and in that case the
     * earlier rows stay in place.
     */
    public void bind(HeaderPlanNewRankViewHolder planNewRankViewHolder, HeaderRvData moduleData, HotFeedsData[] dataBeans) {
        this.moduleData = moduleData;
        this.rankHolder = planNewRankViewHolder;

        if (dataBeans == null) {
            return;
        }
        // Clears rows left from an earlier bind so that a recycled holder does not pile them up.
        binding.llRoot.removeAllViews();
        for (HotFeedsData dataBean : dataBeans) {
            addRankItem(dataBean);
        }
    }

    public final void reportClick(HotFeedsData feed) {
        try {
            ReportShowData reportData = new ReportShowData();
            reportData.setMod_id(String.valueOf(moduleData.getModuleId()));
            reportData.setMod_position(String.valueOf(moduleData.getModulePos()));
            reportData.setMod_type(String.valueOf(moduleData.getModuleType()));
            reportData.setUrl(feed.getVideoResp().getVideoJumpUrl());
            reportData.setVideo_id(feed.getVideoResp().getVideoId());
            // item_pos is the feed's zero-based index in the ranking holder's full list, not its
            // place on this page, so the third feed on page two reports 5.
            reportData.setItem_pos(String.valueOf(rankHolder.getFeeds().indexOf(feed)));
            EventTracker.reportNewClick(new ReportParams()
                    .add("page", "shubo_home")
                    .add("channel_id", moduleData.getChannelId())
                    .add("contents", EventTracker.toJsonFiltered(reportData, "channel_id")));
        } catch (Exception ignored) {

        }
    }

    public ItemAntiqueRecommendBannerBinding getBinding() {
        return binding;
    }
}
