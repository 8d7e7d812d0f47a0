/*
 * Shows the image grid of the post editor. The constructor pairs type 1 and type 2 each with its
 * own layout through H1. Every created holder gets a rounded translucent background, and an image
 * is loaded only for PublishImageItem entries.
 */
package com.cyvenor.main_forum.image.adapter;

import android.graphics.drawable.GradientDrawable;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.cyvenor.mainforum.R;

import java.util.List;

import l.app.base.util.DensityUtils;
import l.app.base.util.ImageLoader;
import l.app.forum.image.adapter.PublishImageItem;
import l.c.a.b.a.q.b_2;

/**
 * 论坛发帖图片列表
 */

public class PublishImgAdapter extends BaseMultiItemQuickAdapter<b_2, BaseViewHolder> {

    public static final int TYPE_NORMAL = 1;
    public static final int TYPE_ADD = 2;

    public PublishImgAdapter(List<b_2> data) {
        super(data);
        H1(TYPE_NORMAL, R.layout.item_publish_data_normal);
        H1(TYPE_ADD, R.layout.item_publish_data_add);
    }

    /**
     * Creates the holder through super.E0, then gives its item view a new GradientDrawable in
     * color_000000_5 with 6 dp corners. This runs once per created holder rather than on every
     * bind, and no drawable is shared between rows.
     */
    @Override
    @NonNull
    public BaseViewHolder E0(@NonNull ViewGroup parent, int viewType) {
        BaseViewHolder baseViewHolder = super.E0(parent, viewType);
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(getContext().getResources().getColor(R.color.color_000000_5));
        gradientDrawable.setCornerRadius(DensityUtils.dp2px(6));
        baseViewHolder.itemView.setBackground(gradientDrawable);
        return baseViewHolder;
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, b_2 item) {
        // Any b_2 item that is not a PublishImageItem keeps its inflated layout unchanged.
        if (!(item instanceof PublishImageItem)) {
            return;
        }

        PublishImageItem imageItem = (PublishImageItem) item;
        ImageView publishImg = helper.getView(R.id.iv_publish_img);
        ImageLoader.load(getContext(), imageItem.getImageUrl(), publishImg);
    }

}
