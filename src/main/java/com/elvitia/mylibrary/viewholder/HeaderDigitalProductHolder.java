/*
 * Binds the first digital product of a header module into a card and turns its two tap targets
 * into deep-link navigations, each followed by a click report. bind stores the module data and the
 * product in fields. The click listeners, set up once in the constructor, read those fields at tap
 * time, so taps depend on an earlier bind with a non-empty list. The background opens the
 * collection info's link and reports a see click; the buy button opens the product's own link and
 * reports a buy click.
 */
package com.elvitia.mylibrary.viewholder;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.elvitia.basecore.model.ItemDigitalProduct;
import com.elvitia.basecore.model.ReportShowData;
import com.elvitia.basecore.report.ReportParams;
import com.elvitia.mylibrary.databinding.HeaderDigitalProductBinding;
import com.elvitia.mylibrary.model.HeaderRvData;
import com.elvitia.mylibrary.model.HotTopicShowData;

import app.util.CollectionUtils;

import analytics.EventTracker;

import java.util.List;

import app.clicks.DoubleClickUtil;

import app.common.DeepLinkRouter;
import app.common.ImageLoader2;

public class HeaderDigitalProductHolder extends RecyclerView.ViewHolder {
    /**
     * Kept from the last bind so the report methods can read the module's id, position, type and
     * channel id when a tap happens.
     */
    public HeaderRvData moduleData;
    public HeaderDigitalProductBinding binding;

    /**
     * First item of the module's list, read by both click listeners at tap time.
     */
    public ItemDigitalProduct product;

    public HeaderDigitalProductHolder(@NonNull HeaderDigitalProductBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
        binding.vBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap flagged as a fast double click is dropped before navigating, so one
                // gesture neither opens the page nor reports twice.
                if (DoubleClickUtil.isFastDoubleClick()) {
                    return;
                }
                // Uses the collection info's link, not the product's; the buy button below uses
                // the product's own link.
                ARouter.getInstance().build(DeepLinkRouter.resolve(product.getCollectionInfo().getJumpUrl())).navigation(v.getContext());
                reportSeeClick();
            }
        });
        binding.tvBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DoubleClickUtil.isFastDoubleClick()) {
                    return;
                }
                ARouter.getInstance().build(DeepLinkRouter.resolve(product.getJumpUrl())).navigation(v.getContext());
                reportBuyClick();
            }
        });
    }

    public void bind(HeaderRvData data) {
        moduleData = data;
        List<ItemDigitalProduct> list = data.getDataDigitalProduct();
        // A null or empty list leaves the views and product from the previous bind in place on
        // this recycled holder.
        if (CollectionUtils.isEmpty(list)) return;
        product = list.get(0);

        String price = product.getPrice();
        // When the price contains the ￥ sign, the first character is cut off, so "￥99" becomes
        // "99"; any exception, such as a null price, falls back to the raw value from the model.
        try {
            if (price.contains("￥")) {
                price = price.substring(1);
            }
        } catch (Exception e) {
            price = product.getPrice();
        }

        ItemDigitalProduct byType = list.get(0);
        product = byType;
        binding.tvProduct.setText(byType.getTitle());
        binding.tvPrice.setText(price);
        String period = "";
        // A non-empty period is joined to the collection title with a middle dot, so period P and
        // title T give "P·T"; without a period only the title is shown.
        if (!TextUtils.isEmpty(product.getCollectionInfo().getPeriod())) {
            period = product.getCollectionInfo().getPeriod() + "·";
        }
        binding.tvAntique.setText(period + product.getCollectionInfo().getTitle());

        ImageLoader2.loadUrlDefault(itemView.getContext(),product.getBgImage(), binding.ivBg);

        // Color.parseColor throws on a missing or malformed color string; the exception is dropped
        // and the view keeps whatever background it already had.
        try {
            binding.ivAntique.setBackgroundColor(Color.parseColor(product.getCollectionInfo().getBackgroundColor()));
        } catch (Exception ignore) {
        }

        ImageLoader2.loadUrlDefault(itemView.getContext(),product.getCollectionInfo().getImage(), binding.ivAntique);
    }


    /**
     * Builds a go_see report from the module fields and the collection info, then sends it as a
     * new click with the channel id as its own parameter; any exception, such as a null field, is
     * swallowed so it never leaves the click handler.
     */
    public final void reportSeeClick() {
        try {
            ReportShowData reportShowData = new HotTopicShowData();

            reportShowData.setMod_id( String.valueOf(moduleData.getModuleId()));
            reportShowData.setMod_position( String.valueOf(moduleData.getModulePos()));
            reportShowData.setMod_type( String.valueOf(moduleData.getModuleType()));
            reportShowData.setElement_content("点击去看看");
            reportShowData.setItem_id(product.getCollectionInfo().getItemId());
            reportShowData.setItem_type(String.valueOf((product.getCollectionInfo().getItemType())));
            reportShowData.setParams(product.getCollectionInfo().getParams());
            reportShowData.setUrl(product.getCollectionInfo().getJumpUrl());
            reportShowData.setArtifactid(product.getCollectionInfo().getCollectionId());
            reportShowData.setElement_id("go_see");


            ReportParams params = new ReportParams();
            params.add("page", "shubo_home")
                    .add("channel_id", moduleData.getChannelId())
                    .add("contents", EventTracker.toJsonFiltered(reportShowData, "channel_id"));
            EventTracker.reportNewClick(params);
        } catch (Exception ignore) {
        }
    }

    /**
     * Same report shape as the see click, but filled from the product itself, including its
     * content id, and tagged now_buy.
     */
    public final void reportBuyClick() {
        try {
            ReportShowData reportShowData = new HotTopicShowData();

            reportShowData.setMod_id( String.valueOf(moduleData.getModuleId()));
            reportShowData.setMod_position( String.valueOf(moduleData.getModulePos()));
            reportShowData.setMod_type( String.valueOf(moduleData.getModuleType()));
            reportShowData.setUrl(product.getJumpUrl());
            reportShowData.setContent_id(String.valueOf(product.getContId()));
            reportShowData.setItem_id(product.getItemId());
            reportShowData.setItem_type(String.valueOf((product.getItemType())));
            reportShowData.setElement_content("点击立即购买");
            reportShowData.setElement_id("now_buy");


            ReportParams params = new ReportParams();
            params.add("page", "shubo_home")
                    .add("channel_id", moduleData.getChannelId())
                    .add("contents", EventTracker.toJsonFiltered(reportShowData, "channel_id"));
            EventTracker.reportNewClick(params);
        } catch (Exception ignore) {
        }

    }




}
