/*
 * Binds one entry of a ranked video list: the author, a popularity label, a rank badge, and a
 * cover placed in one of three image slots chosen by the item's corner value. bind stores the item
 * in hotFeeds. The constructor's click listener reads it to navigate to the video's jump URL and
 * to send a click report tagged with the module fields of the HeaderRvData passed in and with the
 * holder's adapter position. formatCount turns popularity into short text, switching to a
 * one-decimal count of ten-thousands with a W suffix from 10000 upward.
 */
package com.elvitia.activity.viewholder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.elvitia.activity.model.VideoShowData;
import com.elvitia.basecore.model.HotFeedsData;
import com.elvitia.basecore.report.ReportParams;
import com.elvitia.mylibrary.R;
import com.elvitia.mylibrary.databinding.ItemVideoActivityRankBinding;
import com.elvitia.mylibrary.model.HeaderRvData;

import analytics.EventTracker;

import java.math.BigDecimal;
import java.math.RoundingMode;

import app.clicks.DoubleClickUtil;

import app.common.DeepLinkRouter;
import app.common.ImageLoader2;

public class RankViewHolder extends RecyclerView.ViewHolder {

    public ItemVideoActivityRankBinding binding;

    public HotFeedsData hotFeeds;

    /**
     * Counts below 10000, negatives included, are returned unchanged. Larger counts are capped at
     * 99999000 and divided by 10000 to one decimal, rounding down. For example, 12345 gives 1.2W,
     * 10000 gives 1.0W, and anything at or above 99999000 gives 9999.9W.
     */
    public static String formatCount(int count) {
        if (count < 10000) {
            return String.valueOf(count);
        } else {
            count = Math.min(count, 99999000);
            BigDecimal countDecimal = BigDecimal.valueOf(count);
            BigDecimal divider = BigDecimal.valueOf(10000);
            BigDecimal result = countDecimal.divide(divider, 1, RoundingMode.DOWN);
            // Because of the cap, the value stays below 10000, far under the size where
            // Double.toString switches to exponent form.
            double dResult = result.doubleValue();
            return dResult + "W";
        }
    }

    public RankViewHolder(ItemVideoActivityRankBinding binding, HeaderRvData header) {
        super(binding.getRoot());

        this.binding = binding;

        binding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DoubleClickUtil.isFastDoubleClick()) {
                    return;
                }

                // Taps before the first bind, or on an item without a video, are ignored.
                if (hotFeeds == null || hotFeeds.getVideoResp() == null) {
                    return;
                }

                ARouter.getInstance().build(DeepLinkRouter.resolve(hotFeeds.getVideoResp().getVideoJumpUrl())).navigation();

                VideoShowData videoShowData = new VideoShowData();
                videoShowData.setVideo_id(hotFeeds.getVideoResp().getVideoId());
                // Module id, type and position come from the header given at construction and stay
                // the same for the holder's lifetime; item_pos is the adapter position at the
                // moment of the tap.
                videoShowData.setMod_id(String.valueOf(header.getModuleId()));
                videoShowData.setMod_type(String.valueOf(header.getModuleType()));
                videoShowData.setMod_position(String.valueOf(header.getModulePos()));
                videoShowData.setItem_pos(String.valueOf(getAbsoluteAdapterPosition()));

                EventTracker.reportNewClick(new ReportParams()
                        .add("page", "shubo_jingwei")
                        .add("channel_id", header.getChannelId())
                        .add("contents", EventTracker.toJsonFiltered(videoShowData, "channel_id")));
            }
        });
    }

    public void bind(HotFeedsData hotFeeds) {
        // Stored before any view is updated, so the click listener always sees the item currently
        // shown.
        this.hotFeeds = hotFeeds;

        if (hotFeeds.getOwner() != null) {
            ImageLoader2.loadUrlDefault(binding.iv.getContext(), hotFeeds.getOwner().getAvatar(), binding.ivAvatar);
            binding.tvName.setText(hotFeeds.getOwner().getNickname());
        } else {
            ImageLoader2.loadUrlDefault(binding.iv.getContext(), null, binding.ivAvatar);
            binding.tvName.setText("");
        }

        // Zero popularity hides the label, although its text is still set, to 0.
        binding.tvHotValue.setVisibility(hotFeeds.getFeedPopularity() == 0 ? View.GONE : View.VISIBLE);
        binding.tvHotValue.setText(formatCount(hotFeeds.getFeedPopularity()));
        binding.tvRank.setText(String.valueOf(hotFeeds.getRank()));

        // Ranks 1, 2 and 3 each get their own badge drawable; every other rank, including 0 and
        // negatives, gets the default one.
        switch (hotFeeds.getRank()) {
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

        // Corner 1 shows the left cover and mask, corner 2 the right ones, and any other value the
        // centered iv and ivMask. The cover is loaded only into the visible slot, and the other
        // four views are set INVISIBLE so a recycled row does not keep the previous item's slot.
        if (hotFeeds.getCorner() == 1) {
            // Without video data the slot is still made visible, but no cover is loaded into it.
            if (hotFeeds.getVideoResp() != null) {
                ImageLoader2.loadUrlDefault(binding.iv.getContext(), hotFeeds.getVideoResp().getVideoCover(), binding.ivLeft);
            }
            binding.iv.setVisibility(View.INVISIBLE);
            binding.ivLeft.setVisibility(View.VISIBLE);
            binding.ivRight.setVisibility(View.INVISIBLE);
            binding.ivMask.setVisibility(View.INVISIBLE);
            binding.ivMaskLeft.setVisibility(View.VISIBLE);
            binding.ivMaskRight.setVisibility(View.INVISIBLE);
        } else if (hotFeeds.getCorner() == 2) {
            if (hotFeeds.getVideoResp() != null) {
                ImageLoader2.loadUrlDefault(binding.iv.getContext(), hotFeeds.getVideoResp().getVideoCover(), binding.ivRight);
            }
            binding.iv.setVisibility(View.INVISIBLE);
            binding.ivLeft.setVisibility(View.INVISIBLE);
            binding.ivRight.setVisibility(View.VISIBLE);
            binding.ivMask.setVisibility(View.INVISIBLE);
            binding.ivMaskLeft.setVisibility(View.INVISIBLE);
            binding.ivMaskRight.setVisibility(View.VISIBLE);
        } else {
            if (hotFeeds.getVideoResp() != null) {
                ImageLoader2.loadUrlDefault(binding.iv.getContext(), hotFeeds.getVideoResp().getVideoCover(), binding.iv);
            }
            binding.iv.setVisibility(View.VISIBLE);
            binding.ivLeft.setVisibility(View.INVISIBLE);
            binding.ivRight.setVisibility(View.INVISIBLE);
            binding.ivMask.setVisibility(View.VISIBLE);
            binding.ivMaskLeft.setVisibility(View.INVISIBLE);
            binding.ivMaskRight.setVisibility(View.INVISIBLE);
        }
    }
}
