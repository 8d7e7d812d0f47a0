/*
 * Shows a row of antique recommendation cards tied to a parent recommend holder. bindData records
 * the module header and rebuilds the row. It inflates one card per array entry through
 * addItemView, which fills image, background colour, texts, tag and like marker. It also wires a
 * click that opens the card's jump link and reports it. Click reports take the item position from
 * the parent holder's current item list, so that list must contain the same objects that were
 * bound. resetItemViews returns every card to an unrotated, fully opaque look.
 */
package com.elvitia.mylibrary.viewholder;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.elvitia.basecore.model.ItemAntiqueRecommend;
import com.elvitia.basecore.model.ReportShowData;
import com.elvitia.basecore.report.ReportParams;
import com.elvitia.mylibrary.databinding.ItemAntiqueRecommendBannerBinding;
import com.elvitia.mylibrary.databinding.ViewAntiqueRecomendBinding;
import com.elvitia.mylibrary.model.HeaderRvData;

import analytics.EventTracker;

import app.clicks.DoubleClickUtil;

import app.common.DeepLinkRouter;
import app.common.ImageLoader2;

public class HeaderAntiqueRecommendBannerViewHolder extends RecyclerView.ViewHolder {

    public ItemAntiqueRecommendBannerBinding binding;
    /**
     * Supplies getCurrentItems(), whose indexOf gives the reported item position; an item not in
     * that list is reported at -1.
     */
    public HeaderAntiqueRecommendViewHolder parentHolder;
    public HeaderRvData headerData;

    public HeaderAntiqueRecommendBannerViewHolder(HeaderAntiqueRecommendViewHolder viewHolder, @NonNull ItemAntiqueRecommendBannerBinding viewBinding) {
        super(viewBinding.getRoot());
        binding = viewBinding;
        this.parentHolder = viewHolder;
    }

    public final void reportItem(ItemAntiqueRecommend data) {
        // Exceptions, for example when bindData has not yet set headerData, are caught so a failed
        // report never disturbs the click.
        try {
            ReportShowData shData=new ReportShowData();
            shData.setMod_id(String.valueOf(headerData.getModuleId()));
            shData.setMod_position(String.valueOf(headerData.getModulePos()));
            shData.setMod_type(String.valueOf(headerData.getModuleType()));
            shData.setItem_pos(String.valueOf(parentHolder.getCurrentItems().indexOf(data)));
            shData.setUrl(data.getJumpUrl());
            shData.setArtifactid(data.getCollectionId());
            shData.setParams(data.getParams());
            shData.setItem_id(data.getItemId());
            shData.setContent_id(String.valueOf(data.getConId()));
            shData.setItem_type(String.valueOf(data.getItemType()));

            ReportParams reportParams = new ReportParams()
                    .add("page", "shubo_home")
                    .add("channel_id",headerData.getChannelId())
                    .add("contents", EventTracker.toJsonFiltered(shData,"channel_id"));
            EventTracker.reportNewClick(reportParams);
        } catch (Exception e) {
        }
    }

    public final void addItemView(ItemAntiqueRecommend item) {
        // Inflated without a parent; the card gets llRoot's default layout params when it is added
        // below.
        ViewAntiqueRecomendBinding viewAntiqueRecomend = ViewAntiqueRecomendBinding.inflate(LayoutInflater.from(itemView.getContext()));
        ImageLoader2.loadUrlDefault(itemView.getContext(),item.getContentImage(),viewAntiqueRecomend.iv);
        try{
            // A null, empty or malformed colour string makes parseColor throw; the catch leaves
            // the image background unchanged.
            viewAntiqueRecomend.iv.setBackgroundColor(Color.parseColor(item.getBgColor()));
        }catch (Exception e){

        }
        String nameString = item.getTitle();

        viewAntiqueRecomend.tvName.setText(nameString);

        viewAntiqueRecomend.tvMuseum.setText(item.getSubTitle());
        // The tag view is hidden when the tags text is null or empty, and the like icon is shown
        // only for liked items.
        viewAntiqueRecomend.tvLabel.setVisibility(TextUtils.isEmpty(item.getTags()) ? View.GONE : View.VISIBLE);
        viewAntiqueRecomend.tvLabel.setText(item.getTags());
        viewAntiqueRecomend.ivLike.setVisibility(!item.isLike()?View.GONE:View.VISIBLE);
        binding.llRoot.addView(viewAntiqueRecomend.getRoot());
        // The listener captures this item, so each card opens and reports its own data.
        viewAntiqueRecomend.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DoubleClickUtil.isFastDoubleClick()){
                    return;
                }
                ARouter.getInstance().build(DeepLinkRouter.resolve(item.getJumpUrl())).navigation(v.getContext());
                reportClickItem(HeaderAntiqueRecommendBannerViewHolder.this, item);
            }
        });
    }

    public void resetItemViews() {
        for (int i = 0; i < binding.llRoot.getChildCount(); i++) {
            // bind assumes each child was inflated from the card layout, which holds while llRoot
            // is filled only through addItemView.
            ViewAntiqueRecomendBinding viewbinding = ViewAntiqueRecomendBinding.bind(binding.llRoot.getChildAt(i));
            viewbinding.iv.setRotationY(0);
            viewbinding.tvName.setAlpha(1);
            viewbinding.tvLabel.setAlpha(1);
            viewbinding.tvMuseum.setAlpha(1);
            viewbinding.ivLike.setImageAlpha(255);
        }
    }

    public void bindData(HeaderRvData headerRvData, ItemAntiqueRecommend[] dataBeans) {
        this.headerData=headerRvData;
        // A null array returns after updating headerData but keeps the old cards; an empty array
        // clears the row.
        if (dataBeans == null) {
            return;
        }
        binding.llRoot.removeAllViews();
        for (ItemAntiqueRecommend datum : dataBeans) {
            addItemView(datum);
        }
    }

    public static void reportClickItem(HeaderAntiqueRecommendBannerViewHolder holder, ItemAntiqueRecommend item) {
        holder.reportItem(item);
    }

    public ItemAntiqueRecommendBannerBinding getBinding() {
        return binding;
    }
}
