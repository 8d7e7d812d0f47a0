/*
 * Binds each publish-file entry of a collection detail into one list row: its name as plain text,
 * its label and amount through gradient-styled text views, and its cover image loaded from a URL.
 * The layout id passed to the constructor must contain all four view ids that convert looks up.
 */
package com.cyvenor.detail.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.cyvenor.detail.bean.FeedListResponse;
import com.cyvenor.detail.view.GradientTextView;
import com.cyvenor.mylibrary.R;

import java.util.List;

import lib.module.app.utils.ImageLoader;

public class AntiqueDetailPublishAdapter extends BaseQuickAdapter<FeedListResponse.CollectionDetail.PublishFile, BaseViewHolder> {
    public AntiqueDetailPublishAdapter(int layoutResId, @Nullable List<FeedListResponse.CollectionDetail.PublishFile> data) {
        super(layoutResId, data);
    }


    @Override
    public void convert(@NonNull BaseViewHolder helper, FeedListResponse.CollectionDetail.PublishFile item) {
        helper.setText(R.id.tv_publish_title, item.getPublishName());
        GradientTextView tvTag = helper.getView(R.id.tv_publish_tag);
        tvTag.setGradientText(item.getLabel());
        GradientTextView tvCount = helper.getView(R.id.tv_publish_count);
        // String.valueOf turns the amount into the text the gradient view draws.
        tvCount.setGradientText(String.valueOf(item.getPublishAmount()));
        ImageView rivIcon = helper.getView(R.id.iv_publish_icon);
        // Loading goes through the adapter's own context and writes the cover straight into the
        // row's icon view.
        ImageLoader.loadImage(getContext(), item.getPublishCover(), rivIcon);
    }
}
