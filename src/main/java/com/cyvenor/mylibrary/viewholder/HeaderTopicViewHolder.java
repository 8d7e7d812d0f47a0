/*
 * Shows two topic cards side by side from a header module's topic list and sends a click report
 * when one is tapped. bind stores the module in data, then fills the left card from topic 0 and
 * the right card from topic 1. The click listeners set in the constructor read that stored data,
 * so taps before the first bind do nothing. A tap that ClickUtils does not throttle navigates to
 * the topic's jump URL and then reports it.
 */
package com.cyvenor.mylibrary.viewholder;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.cyvenor.basecore.model.ItemTopicBean;
import com.cyvenor.basecore.model.ReportShowData;
import com.cyvenor.basecore.report.ReportParams;
import com.cyvenor.mylibrary.databinding.ItemHeaderTopicBinding;
import com.cyvenor.mylibrary.model.HeaderRvData;

import lib.core.base.report.ReportUtils;
import lib.core.base.util.ClickUtils;
import lib.core.base.util.ImageLoader;
import lib.core.base.util.JumpUrlParser;

public class HeaderTopicViewHolder extends RecyclerView.ViewHolder {
    public ItemHeaderTopicBinding binding;
    /**
     * Set by bind and read by the click listeners and by the report; null until the first bind.
     */
    public HeaderRvData data;
    public HeaderTopicViewHolder(@NonNull ItemHeaderTopicBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
        binding.rivLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(ClickUtils.isFastClick()){
                    return;
                }
                if(data != null){
                    ARouter.getInstance().build(JumpUrlParser.parse(data.getDataTopic().get(0).getJumpUrl())).navigation();
                    reportItemClick(HeaderTopicViewHolder.this,0);
                }
            }
        });
        binding.rivRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(ClickUtils.isFastClick()){
                    return;
                }
                if(data != null){
                    ARouter.getInstance().build(JumpUrlParser.parse(data.getDataTopic().get(1).getJumpUrl())).navigation();
                    reportItemClick(HeaderTopicViewHolder.this,1);
                }
            }
        });
    }

    /**
     * Sends a click report for the topic at position, with the module fields and the topic's type,
     * id, jump URL and content id. Exceptions, such as a missing topic or null data, are
     * swallowed.
     */
    private void reportItemShow(int position) {
        try {
            ReportShowData reportShowData = new ReportShowData();
            reportShowData.setMod_id(String.valueOf(data.getModuleId()));
            reportShowData.setMod_position(String.valueOf(data.getModulePos()));
            reportShowData.setMod_type(String.valueOf(data.getModuleType()));
            reportShowData.setItem_pos(String.valueOf(position));
            reportShowData.setItem_type(String.valueOf(data.getDataTopic().get(position).getItemType()));
            reportShowData.setItem_id(data.getDataTopic().get(position).getItemId());
            reportShowData.setUrl(data.getDataTopic().get(position).getJumpUrl());
            reportShowData.setContent_id(String.valueOf(data.getDataTopic().get(position).getContId()));
            ReportUtils.reportClick(new ReportParams().add("page", "shubo_home")
                    .add("channel_id", data.getChannelId())
                    .add("contents", ReportUtils.toJson(reportShowData, "channel_id")));
        } catch (Exception e) {
            //ignore
        }
    }


    /**
     * Fills the left card's image, subtitle and title from one topic. bindRight does the same for
     * the right-hand views.
     */
    private void bindLeft(ItemTopicBean tilesDataBean){
        ImageLoader.loadImage(binding.getRoot().getContext(), tilesDataBean.getContentImage(),binding.rivLeft);
        binding.tvIntroLeft.setText(tilesDataBean.getSubTitle());
        binding.tvNameLeft.setText(tilesDataBean.getTitle());
    }

    private void bindRight(ItemTopicBean tilesDataBean){
        ImageLoader.loadImage(binding.getRoot().getContext(), tilesDataBean.getContentImage(),binding.rivRight);
        binding.tvIntroRight.setText(tilesDataBean.getSubTitle());
        binding.tvNameRight.setText(tilesDataBean.getTitle());
    }

    /**
     * Static entry used by both click listeners. It forwards to the private report method.
     */
    public static void reportItemClick(HeaderTopicViewHolder viewHolder,int position){
        viewHolder.reportItemShow(position);
    }

    public void bind(HeaderRvData data) {
        this.data = data;
        // The topic list needs at least two entries. With fewer, get(1) throws
        // IndexOutOfBoundsException outside any catch, after data has already been set.
        bindLeft(data.getDataTopic().get(0));
        bindRight(data.getDataTopic().get(1));
    }
}
