/*
 * Shows one video card in a header module and handles its tap. bindData stores the module header
 * and video info in fields and fills avatar, name, title and cover. It must run before a tap does
 * anything, because the click listener reads those fields. A tap is dropped during fast double
 * clicks or when no video is bound; otherwise it routes to the resolved jump link and then sends a
 * click report built from both stored objects. formatCount is a standalone helper for shortening
 * large counts.
 */
package com.elvitia.mylibrary.viewholder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.elvitia.basecore.model.HeaderVideoInfo;
import com.elvitia.basecore.report.ReportParams;
import com.elvitia.mylibrary.databinding.ItemHeaderVideoActivityRankBinding;
import com.elvitia.mylibrary.model.HeaderRvData;
import com.elvitia.mylibrary.model.MuseumShowData;

import analytics.EventTracker;

import app.clicks.DoubleClickUtil;

import app.common.DeepLinkRouter;
import app.common.ImageLoader2;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class ForumVideoViewHolder extends RecyclerView.ViewHolder {

    public ItemHeaderVideoActivityRankBinding binding;
    public HeaderVideoInfo videoInfo;
    public HeaderRvData headerData;
    public ForumVideoViewHolder(ItemHeaderVideoActivityRankBinding viewBinding) {
        super(viewBinding.getRoot());
        binding = viewBinding;
        binding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DoubleClickUtil.isFastDoubleClick()){
                    return;
                }
                // Covers a tap before bindData or on a card without video data, where the jump
                // link lookup would otherwise fail.
                if (videoInfo == null || videoInfo.getVideoResp() == null){
                    return;
                }
                ARouter.getInstance().build(DeepLinkRouter.resolve(videoInfo.getVideoResp().getVideoJumpUrl())).navigation();
                // Reporting runs after navigation and swallows its own exceptions, so it cannot
                // stop the video from opening; the adapter position is sent as the item position.
                reportClickItem(ForumVideoViewHolder.this,getAbsoluteAdapterPosition());
            }
        });
    }

    //超过1万单位以万计数展示
    public static String formatCount(int count) {
        if (count < 10_000) {
            return String.valueOf(count);
        }
        // Counts above 99,999,000 are clamped to that value, which formats as at most 9999.9W.
        count = Math.min(count, 99999 * 1000);

        // Divides by 10,000, keeping one decimal rounded down: 12,345 gives 1.2 and 19,999 gives
        // 1.9. doubleValue prints 20,000 as 2.0, so the text is "2.0W".
        BigDecimal bigDecimal = new BigDecimal(count).divide(BigDecimal.valueOf(10_000d), 1, RoundingMode.DOWN);//保留1位;
        return bigDecimal.doubleValue() + "W";
    }

    public void  bindData(HeaderRvData headerRvData, HeaderVideoInfo hotFeedsData){
        this.headerData=headerRvData;
        this.videoInfo=hotFeedsData;
        // Without an owner, avatar and name are left untouched, so a recycled holder keeps what
        // the previous bind set.
        if (hotFeedsData.getOwner() != null){
            ImageLoader2.loadUrlDefault(binding.ivCornerLeft.getContext(),hotFeedsData.getOwner().getAvatar(),binding.ivAvatar);
            binding.tvName.setText(hotFeedsData.getOwner().getNickname());
        }
        binding.tvTitle.setText(hotFeedsData.getFeedTitle());
        if (hotFeedsData.getVideoResp()!=null) {
            ImageLoader2.loadUrlDefault(binding.ivCornerLeft.getContext(), hotFeedsData.getVideoResp().getVideoCover(), binding.ivCornerLeft);
        }
    }

    public final void reportItem(int pos) {
        // Any exception while building the report, such as unset headerData or a missing
        // videoResp, is caught and the click goes unreported.
        try {
            MuseumShowData showData=new MuseumShowData();
            showData.setMod_id(String.valueOf(headerData.getModuleId()));
            showData.setMod_position(String.valueOf(headerData.getModulePos()));
            showData.setMod_type(String.valueOf(headerData.getModuleType()));
            showData.setItem_pos(String.valueOf(pos));
            showData.setVideo_id(videoInfo.getVideoResp().getVideoId());
            showData.setItem_id(videoInfo.getItemId());
            showData.setContent_id(String.valueOf(videoInfo.getConId()));
            showData.setItem_type(String.valueOf(videoInfo.getItemType()));

            ReportParams reportParams = new ReportParams()
                    .add("page", "shubo_home")
                    .add("channel_id",headerData.getChannelId())
                    .add("contents", EventTracker.toJsonFiltered(showData,"channel_id"));
            EventTracker.reportNewClick(reportParams);
        } catch (Exception e) {
        }
    }

    public static void reportClickItem(ForumVideoViewHolder holder, int pos) {
        holder.reportItem(pos);
    }
}
