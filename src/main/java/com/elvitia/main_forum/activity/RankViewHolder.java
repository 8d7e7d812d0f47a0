/*
 * Renders one ranked feed: the owner's avatar and nickname, the title, a popularity count
 * shortened by formatCount, the video cover and a rank badge whose background depends on the rank.
 * The click listener set in the constructor reads hotFeed, which bind replaces each time the
 * holder is reused, so a tap acts on the item currently shown. A tap opens the video's jump URL
 * through ARouter and sends a click report tagged with the channelId given at creation.
 */
package com.elvitia.main_forum.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.elvitia.basecore.report.ReportParams;
import com.elvitia.main_forum.video.bean.VideoShowData;
import com.elvitia.mainforum.R;
import com.elvitia.mainforum.databinding.ItemVideoActivityRankBinding;

import java.math.BigDecimal;
import java.math.RoundingMode;

import analytics.EventTracker;
import app.common.ImageLoader2;
import app.common.DeepLinkRouter;
import common.widget.click.util.FastClickUtil;

public class RankViewHolder extends RecyclerView.ViewHolder {
    public ItemVideoActivityRankBinding binding;
    public HotFeedsData hotFeed;

    public RankViewHolder(ItemVideoActivityRankBinding binding, String channelId) {
        super(binding.getRoot());
        this.binding = binding;
        binding.getRoot().setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Debounces repeated taps so that one burst of taps does not open the video twice.
                if (FastClickUtil.isFastClick()) {
                    return;
                }
                // hotFeed is null until the first bind, so taps before binding are ignored, as are
                // taps on a feed without a video.
                if (hotFeed == null || hotFeed.getVideoResp() == null) {
                    return;
                }

                // The raw jump URL is first passed through DeepLinkRouter.resolve, and ARouter
                // builds the route from its result.
                ARouter.getInstance()
                        .build(DeepLinkRouter.resolve(hotFeed.getVideoResp().getVideoJumpUrl()))
                        .navigation();

                // 事件上报-点击视频
                VideoShowData vsd = new VideoShowData();
                vsd.setElement_id("video_content");
                vsd.setElement_content("\u70b9\u51fb\u89c6\u9891");
                vsd.setVideo_id(hotFeed.getVideoResp().getVideoId());
                // The click event is sent after navigation starts and carries the video id in its
                // contents.
                EventTracker.reportNewClick(new ReportParams()
                        .add("page", "shubo_jingwei")
                        .add("channel_id", channelId)
                        .add("contents", EventTracker.toJsonFiltered(vsd, "channel_id")));
            }
        });
    }

    /**
     * Counts below 10000 are shown as they are. Larger ones are divided by 10000, truncated to one
     * decimal and given a W suffix: 12345 gives "1.2W", 19999 gives "1.9W" and 10000 gives "1.0W".
     * Values are capped at 99999000, so the largest label is "9999.9W".
     */
    public static String formatCount(int count) {
        if (count < 10000) {
            return String.valueOf(count);
        } else {
            int value = Math.min(count, 99999000);
            BigDecimal n = new BigDecimal(value);
            return n.divide(BigDecimal.valueOf(10000.0), 1, RoundingMode.DOWN).doubleValue() + "W";
        }
    }

    /**
     * Owner fields are reset when the owner is missing, so a reused holder does not keep showing
     * the previous poster.
     */
    public void bind(HotFeedsData item) {
        hotFeed = item;
        if (item.getOwner() != null) {
            ImageLoader2.loadUrl(binding.iv.getContext(), item.getOwner().getAvatar(), binding.ivAvatar);
            binding.tvName.setText(item.getOwner().getNickname());
        } else {
            ImageLoader2.loadUrl(binding.iv.getContext(), null, binding.ivAvatar);
            binding.tvName.setText("");
        }
        binding.tvTitle.setText(item.getFeedTitle());
        // A popularity of 0 hides the label, but its text is still set.
        binding.tvHotValue.setVisibility(item.getFeedPopularity() == 0 ? View.GONE : View.VISIBLE);
        binding.tvHotValue.setText(formatCount(item.getFeedPopularity()));
        if (item.getVideoResp() != null) {
            ImageLoader2.loadUrl(binding.iv.getContext(), item.getVideoResp().getVideoCover(), binding.iv);
        }
        // Ranks 1, 2 and 3 each get their own badge drawable; every other rank shares the default
        // one.
        binding.tvRank.setText(String.valueOf(item.getRank()));
        switch (item.getRank()) {
            case 1:
                binding.tvRank.setBackground(binding.tvRank.getContext().getDrawable(R.drawable.btn_fff6152c_10));
                break;
            case 2:
                binding.tvRank.setBackground(binding.tvRank.getContext().getDrawable(R.drawable.btn_ffff6214_10));
                break;
            case 3:
                binding.tvRank.setBackground(binding.tvRank.getContext().getDrawable(R.drawable.btn_ffeaa900_10));
                break;
            default:
                binding.tvRank.setBackground(binding.tvRank.getContext().getDrawable(R.drawable.btn_ff88919b_10));
                break;
        }
    }
}
