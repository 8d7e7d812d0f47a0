/*
 * Binds each publish entry of a collection into a row. The name is shown as plain text, the label
 * and amount as gradient text, and the cover is loaded from its URL with default options.
 */
package com.elvitia.detail.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.elvitia.detail.bean.FeedListResponse;
import com.elvitia.detail.view.GradientTextView;
import com.elvitia.mylibrary.R;

import java.util.List;

import app.common.ImageLoader2;

public class AntiqueDetailPublishAdapter  extends BaseQuickAdapter<FeedListResponse.CollectionDetail.PublishFile, BaseViewHolder> {
    public AntiqueDetailPublishAdapter(int layoutResId, @Nullable List<FeedListResponse.CollectionDetail.PublishFile> data) {
        super(layoutResId, data);
    }

    /**
     * The amount is turned into a string before being set, since the gradient text takes text
     * rather than a number.
     */
    @Override
    public void convert(@NonNull BaseViewHolder helper, FeedListResponse.CollectionDetail.PublishFile item) {

        helper.setText(R.id.tv_publish_title, item.getPublishName());
        ((GradientTextView)helper.getView(R.id.tv_publish_tag)).setGradientText(item.getLabel());
        ((GradientTextView)helper.getView(R.id.tv_publish_count)).setGradientText(String.valueOf(item.getPublishAmount()));

        // The image is loaded with the adapter's context into the row's icon view.
        ImageLoader2.loadUrlDefault(getContext(), item.getPublishCover(), helper.getView(R.id.iv_publish_icon));
    }
}
