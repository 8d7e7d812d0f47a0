/*
 * Supplies the publish screen's image list with two row types: type 1 inflates the normal image
 * layout and type 2 the add layout. The base multi-item adapter picks the layout from each
 * TypedItem's type. Every created holder gets a rounded translucent background. Binding loads an
 * image URL only when the item is an ImageItem, so add cells keep their static layout.
 */
package com.elvitia.main_forum.image.adapter;

import android.graphics.drawable.GradientDrawable;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.elvitia.mainforum.R;

import java.util.List;

import app.image3.ImageItem;

import app.list.type.TypedItem;

import app.common.DensityUtils;
import app.common.ImageLoader2;

/**
 * @description 图片发布页面的图片适配器
 */
public class PublishImgAdapter extends BaseMultiItemQuickAdapter<TypedItem, BaseViewHolder> {

    /**
     * These are the view-type codes registered with addItemType; an item must report one of them,
     * because no layout is registered for any other type.
     */
    public static final int ITEM_TYPE_NORMAL = 1;
    public static final int ITEM_TYPE_ADD = 2;

    public PublishImgAdapter(List<TypedItem> data) {
        super(data);
        addItemType(ITEM_TYPE_NORMAL, R.layout.item_publish_data_normal);
        addItemType(ITEM_TYPE_ADD, R.layout.item_publish_data_add);
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateDefViewHolder(@NonNull ViewGroup parent, int viewType) {
        BaseViewHolder holder = super.onCreateDefViewHolder(parent, viewType);
        //处理item背景色
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(getContext().getResources().getColor(R.color.color_000000_5));
        drawable.setCornerRadius(DensityUtils.dpToPx(6.0f));
        holder.itemView.setBackground(drawable);
        return holder;
    }

    @Override
    public void convert(@NonNull BaseViewHolder baseViewHolder, TypedItem multiItemEntity) {
        // Only ImageItem entries carry a URL; any other item, such as the add cell, is left as
        // inflated.
        if (multiItemEntity instanceof ImageItem) {
            ImageItem imageItem = (ImageItem) multiItemEntity;
            ImageView view = baseViewHolder.getView(R.id.iv_publish_img);
            ImageLoader2.loadUrlDefault(getContext(), imageItem.getImageUrl(), view);
        }
    }
}
