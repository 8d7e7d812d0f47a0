package com.elvitia.mylibrary.setting.adapter;

import android.graphics.drawable.GradientDrawable;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.elvitia.mainme.R;

import app.common.DensityUtils;
import app.common.ScreenUtils;
import app.list.ImageUriItem;

import java.util.List;

/**
 * Image grid for the feedback form. An item's getItemType() decides whether it is a picked image
 * or the add-more button.
 */
public class FeedbackImgAdapter extends BaseMultiItemQuickAdapter<q0.b_2, BaseViewHolder> {
    public static final int TYPE_NORMAL = 1; // 显示图片
    public static final int TYPE_ADD = 2; // 添加更多图片按钮

    public FeedbackImgAdapter(List<q0.b_2> data) {
        super(data);
        H1(TYPE_NORMAL, R.layout.item_feedback_data_normal);
        H1(TYPE_ADD, R.layout.item_feedback_data_add);
    }

    @NonNull
    @Override
    public BaseViewHolder E0(@NonNull ViewGroup parent, int viewType) {
        BaseViewHolder holder = super.E0(parent, viewType);
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(R().getResources().getColor(R.color.color_000000_5));
        gradientDrawable.setCornerRadius(DensityUtils.dp2px(6));
        holder.itemView.setBackground(gradientDrawable);
        // 每行4个，item为正方形
        int itemSize = (ScreenUtils.getScreenWidth(parent.getContext()) - DensityUtils.dp2px(84)) / 4;
        ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
        layoutParams.height = itemSize;
        layoutParams.width = itemSize;
        // The params object is changed in place, and setting it back applies the new size.
        holder.itemView.setLayoutParams(layoutParams);
        return holder;
    }

    @Override
    public void I(@NonNull BaseViewHolder baseViewHolder, q0.b_2 multiItemEntity) {
        // Only ImageUriItem entries get an image. Add-button items keep their layout exactly as
        // inflated.
        if (multiItemEntity instanceof ImageUriItem) {
            ImageUriItem imageUriItem = (ImageUriItem) multiItemEntity;
            ImageView ivFeedbackImg = baseViewHolder.getView(R.id.iv_feedback_img);
            ivFeedbackImg.setImageURI(imageUriItem.getImageUri());
        }
    }
}
