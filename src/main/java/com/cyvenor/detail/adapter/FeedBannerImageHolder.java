/*
 * Looks up the views of one banner page once per inflated item, and is used by both banner
 * adapters. findViewById gives null for an id the layout lacks, so a layout bound by
 * AntiqueFeedBannerAdapter needs fl_feed_banner_root for its background tint.
 */
package com.cyvenor.detail.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.github.chrisbanes.photoview.PhotoView;
import com.cyvenor.mylibrary.R;

public class FeedBannerImageHolder extends RecyclerView.ViewHolder {
    public PhotoView photoView;
    public FrameLayout rootLayout;
    public ImageView watermarkView;

    public FeedBannerImageHolder(@NonNull View itemView) {
        super(itemView);
        rootLayout = itemView.findViewById(R.id.fl_feed_banner_root);
        photoView = itemView.findViewById(R.id.feed_banner_photo_view);
        watermarkView = itemView.findViewById(R.id.iv_watermark);
    }
}
