/*
 * Shows a header with two topics side by side, the left one from index 0 of the header data's
 * topic list and the right one from index 1. bind stores the data and fills both halves, so the
 * list needs at least two entries. Each half's tap handler, set up once in the constructor, opens
 * that topic's jump URL and then sends a click report through reportItemShow with its index.
 */
package com.elvitia.mylibrary.viewholder;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.elvitia.basecore.model.ItemTopicBean;
import com.elvitia.basecore.model.ReportShowData;
import com.elvitia.basecore.report.ReportParams;
import com.elvitia.mylibrary.databinding.ItemHeaderTopicBinding;
import com.elvitia.mylibrary.model.HeaderRvData;

import analytics.EventTracker;

import app.clicks.DoubleClickUtil;

import app.common.DeepLinkRouter;
import app.common.ImageLoader2;

/**
 * 老的物件的头部
 */
public class HeaderTopicViewHolder extends RecyclerView.ViewHolder {
    public ItemHeaderTopicBinding binding;
    public HeaderRvData headerData;

    /**
     * The listeners are attached once here and look up the topic through the headerData field at
     * tap time, so they always follow the latest bind.
     */
    public HeaderTopicViewHolder(@NonNull ItemHeaderTopicBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
        binding.rivLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DoubleClickUtil.isFastDoubleClick()) {
                    return;
                }
                // Skips taps that come before any bind. The list lookup is not inside a try, so
                // its exceptions are not caught here.
                if (headerData != null) {
                    ARouter.getInstance().build(DeepLinkRouter.resolve(headerData.getDataTopic().get(0).getJumpUrl()))
                            .navigation();
                    // Index 0 marks the left topic in the report.
                    reportItemShow(0);
                }
            }
        });
        binding.rivRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DoubleClickUtil.isFastDoubleClick()) {
                    return;
                }
                if (headerData != null) {
                    ARouter.getInstance().build(DeepLinkRouter.resolve(headerData.getDataTopic().get(1).getJumpUrl()))
                            .navigation();
                    reportItemShow(1);
                }
            }
        });
    }

    /**
     * Despite its name, it sends a click report through reportNewClick. pos is 0 for left and 1
     * for right, and all fields come from the headerData field. Any failure, such as no bind yet,
     * is caught and ignored.
     */
    public final void reportItemShow(int pos) {
        try {
            ReportShowData reportData = new ReportShowData();
            reportData.setMod_id(String.valueOf(headerData.getModuleId()));
            reportData.setMod_position(String.valueOf(headerData.getModulePos()));
            reportData.setMod_type(String.valueOf(headerData.getModuleType()));
            reportData.setItem_pos(String.valueOf(pos));
            reportData.setItem_type(String.valueOf(headerData.getDataTopic().get(pos).getItemType()));
            reportData.setItem_id(headerData.getDataTopic().get(pos).getItemId());
            reportData.setUrl(headerData.getDataTopic().get(pos).getJumpUrl());
            reportData.setContent_id(String.valueOf(headerData.getDataTopic().get(pos).getContId()));
            ReportParams reportParams = new ReportParams();
            reportParams.add("page", "shubo_home");
            reportParams.add("channel_id", headerData.getChannelId());
            reportParams.add("contents", EventTracker.toJsonFiltered(reportData, "channel_id"));
            EventTracker.reportNewClick(reportParams);
        } catch (Exception e) {
        }
    }

    public final void bindLeft(ItemTopicBean dataTopic) {
        ImageLoader2.loadUrlDefault(binding.getRoot().getContext(), dataTopic.getContentImage(), binding.rivLeft);
        binding.tvIntroLeft.setText(dataTopic.getSubTitle());
        binding.tvNameLeft.setText(dataTopic.getTitle());
    }

    public final void bindRight(ItemTopicBean dataTopic) {
        ImageLoader2.loadUrlDefault(binding.getRoot().getContext(), dataTopic.getContentImage(), binding.rivRight);
        binding.tvIntroRight.setText(dataTopic.getSubTitle());
        binding.tvNameRight.setText(dataTopic.getTitle());
    }

    /**
     * Expects at least two topics; get(1) throws IndexOutOfBoundsException for a shorter list, and
     * bind does not catch it.
     */
    public void bind(HeaderRvData headerData) {
        this.headerData = headerData;
        bindLeft(headerData.getDataTopic().get(0));
        bindRight(headerData.getDataTopic().get(1));
    }
}
