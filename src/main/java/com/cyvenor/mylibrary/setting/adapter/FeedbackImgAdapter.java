/*
 * Binds feedback images and an add button to RecyclerView rows, using the layout registered for
 * each item type in the constructor. Every new row gets a rounded 10 dp background, and convert
 * loads an image URI only for FeedbackImgItem entries, so add rows keep their layout as inflated.
 */
package com.cyvenor.mylibrary.setting.adapter;

import android.graphics.drawable.GradientDrawable;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.cyvenor.mainme.R;

import java.util.List;

import lib.common.base.util.DensityUtils;
import lib.common.module.me.entity.FeedbackImgItem;

public class FeedbackImgAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    /**
     * normal image
     */
    public static final int TYPE_NORMAL = 1;

    /**
     * add button
     */
    public static final int TYPE_ADD = 2;

    public FeedbackImgAdapter(List<MultiItemEntity> data) {
        super(data);
        addItemType(TYPE_NORMAL, R.layout.item_feedback_data_normal);
        addItemType(TYPE_ADD, R.layout.item_feedback_data_add);
    }

    /**
     * A new GradientDrawable is made for each holder, so every row owns its background instance
     * with the color_000000_5 fill and 10 dp corners converted to pixels.
     */
    @NonNull
    @Override
    public BaseViewHolder onCreateDefViewHolder(@NonNull ViewGroup parent, int viewType) {
        BaseViewHolder vh = super.onCreateDefViewHolder(parent, viewType);
        GradientDrawable grad = new GradientDrawable();
        grad.setColor(N().getResources().getColor(R.color.color_000000_5));
        grad.setCornerRadius(DensityUtils.dp2px(10.0F));
        vh.itemView.setBackground(grad);
        return vh;
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, MultiItemEntity item) {
        // Items that are not FeedbackImgItem, such as the add button, are left unbound.
        if (item instanceof FeedbackImgItem) {
            FeedbackImgItem feedbackImg = (FeedbackImgItem) item;
            ((ImageView) holder.getView(R.id.iv_feedback_img)).setImageURI(feedbackImg.getUri());
        }
    }
}
