/*
 * Shows a grid of picked feedback images plus an add-more cell, each cell a square tile on a
 * rounded translucent background. Items of type TYPE_NORMAL render an ImageUriItem's URI in an
 * ImageView. Items of type TYPE_ADD only inflate their layout and bind no data here.
 */
package com.elvitia.mylibrary.setting.adapter;

import android.graphics.drawable.GradientDrawable;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.elvitia.mainme.R;

import app.common.DensityUtils;
import app.util.ScreenUtil;
import app.list.ImageUriItem;

import java.util.List;
import app.list.type.TypedItem;

/**
 * Each TypedItem's getItemType must return one of the two constants below, since only those are
 * mapped to layouts.
 */
public class FeedbackImgAdapter extends BaseMultiItemQuickAdapter<TypedItem, BaseViewHolder> {
    public static final int TYPE_NORMAL = 1; // 显示图片
    public static final int TYPE_ADD = 2; // 添加更多图片按钮

    public FeedbackImgAdapter(List<TypedItem> data) {
        super(data);
        addItemType(TYPE_NORMAL, R.layout.item_feedback_data_normal);
        addItemType(TYPE_ADD, R.layout.item_feedback_data_add);
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateDefViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every view holder, of either type, gets the same background and square size once at
        // creation, so convert only has to set the image.
        BaseViewHolder holder = super.onCreateDefViewHolder(parent, viewType);
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(getContext().getResources().getColor(R.color.color_000000_5));
        gradientDrawable.setCornerRadius(DensityUtils.dp2px(6));
        holder.itemView.setBackground(gradientDrawable);
        // 每行4个，item为正方形
        int itemSize = (ScreenUtil.getScreenWidth(parent.getContext()) - DensityUtils.dp2px(84)) / 4;
        ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
        layoutParams.height = itemSize;
        layoutParams.width = itemSize;
        holder.itemView.setLayoutParams(layoutParams);
        return holder;
    }

    @Override
    public void convert(@NonNull BaseViewHolder baseViewHolder, TypedItem multiItemEntity) {
        // Add-button items are not ImageUriItem, so they fall through and keep the static layout.
        if (multiItemEntity instanceof ImageUriItem) {
            ImageUriItem imageUriItem = (ImageUriItem) multiItemEntity;
            ImageView ivFeedbackImg = baseViewHolder.getView(R.id.iv_feedback_img);
            ivFeedbackImg.setImageURI(imageUriItem.getImageUri());
        }
    }
}
