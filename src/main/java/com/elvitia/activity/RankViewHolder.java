/*
 * Binds one hot feed into a rank row and handles taps on it. bindFeed stores the feed and fills
 * avatar, name, title, popularity, cover, rank number and a badge that depends on the rank. The
 * click listener is set once in the constructor and reads the stored feed, so it acts on the most
 * recently bound item. On a tap it navigates via ARouter to the feed's resolved jump URL, then
 * sends a click report tagged with the channel id given at construction.
 */
package com.elvitia.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.elvitia.basecore.report.ReportParams;
import com.elvitia.mylibrary.R;
import com.elvitia.mylibrary.databinding.ItemVideoActivityRankBinding;

import java.math.BigDecimal;
import java.math.RoundingMode;

import app.common.ImageLoader2;
import app.common.DeepLinkRouter;
import analytics.EventTracker;
import common.widget.click.util.FastClickUtil;

public class RankViewHolder extends RecyclerView.ViewHolder {
    public ItemVideoActivityRankBinding binding;
    public HotFeedsData feed;


    public RankViewHolder(ItemVideoActivityRankBinding binding, String channelId) {
        super(binding.getRoot());
        this.binding = binding;
        this.binding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A click before the first bind, or on a feed without a VideoResp, is ignored.
                if(FastClickUtil.isFastClick()) return;
                if (feed == null || feed.getVideoResp() == null) return;
                ARouter.getInstance().build(DeepLinkRouter.resolve(feed.getVideoResp().getVideoJumpUrl())).navigation();
                // The report carries fixed element id and content plus the tapped feed's video id,
                // wrapped as the contents parameter.
                VideoShowData reportShowData = new VideoShowData();
                reportShowData.setElement_id("video_content");
                reportShowData.setElement_content("点击视频");
                reportShowData.setVideo_id(feed.getVideoResp().getVideoId());
                EventTracker.reportNewClick(new ReportParams().add("page", "shubo_jingwei").add("channel_id", channelId)
                        .add("contents", EventTracker.toJsonFiltered(reportShowData, "channel_id")));
            }
        });
    }

    /**
     * Counts below 10000 print as is. Larger ones are capped at 99999000, divided by 10000, cut
     * down to one decimal and suffixed with W: 123456 gives 12.3W, 20000 gives 2.0W, and anything
     * above the cap gives 9999.9W.
     */
    public static String formatCount(int c) {
        if (c < 10000) return String.valueOf(c);
        int count = Math.min(c, 99999000);
        BigDecimal d = new BigDecimal(count);
        return (d.divide(BigDecimal.valueOf(10000.0), 1, RoundingMode.DOWN).doubleValue()) + "W";
    }

    public void bindFeed(HotFeedsData feed) {
        this.feed = feed;
        // Without an owner the avatar is loaded with a null URL and the name is cleared, so a
        // reused row does not keep the previous author.
        if (feed.getOwner() != null) {
            ImageLoader2.loadUrl(binding.iv.getContext(), feed.getOwner().getAvatar(), binding.ivAvatar);
            binding.tvName.setText(feed.getOwner().getNickname());
        } else {
            ImageLoader2.loadUrl(binding.iv.getContext(), null, binding.ivAvatar);
            binding.tvName.setText("");
        }
        binding.tvTitle.setText(feed.getFeedTitle());
        // A popularity of 0 hides the label; any other value shows it as formatted by formatCount.
        binding.tvHotValue.setVisibility(feed.getFeedPopularity() == 0 ? View.GONE : View.VISIBLE);
        binding.tvHotValue.setText(formatCount(feed.getFeedPopularity()));
        // Without a VideoResp the cover load is skipped and the image view is left as it was.
        if (feed.getVideoResp() != null)
            ImageLoader2.loadUrl(binding.iv.getContext(), feed.getVideoResp().getVideoCover(), binding.iv);
        binding.tvRank.setText(String.valueOf(feed.getRank()));
        TextView tvRank = binding.tvRank;
        // Ranks 1, 2 and 3 each get their own badge background; every other rank uses the shared
        // default one.
        switch (feed.getRank()) {
            case 1:
                tvRank.setBackground(tvRank.getContext().getDrawable(R.drawable.btn_fff6152c_10));
                break;
            case 2:
                tvRank.setBackground(tvRank.getContext().getDrawable(R.drawable.btn_ffff6214_10));
                break;
            case 3:
                tvRank.setBackground(tvRank.getContext().getDrawable(R.drawable.btn_ffeaa900_10));
                break;
            default:
                tvRank.setBackground(tvRank.getContext().getDrawable(R.drawable.btn_ff88919b_10));
                break;
        }
    }
}
