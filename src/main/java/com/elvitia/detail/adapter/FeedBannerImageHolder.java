/*
 * Holds a banner item's root frame, its photo view and its watermark image, each looked up once by
 * id in the constructor; FeedBannerAdapter binds images and gesture listeners through photoView.
 */
package com.elvitia.detail.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.github.chrisbanes.photoview.PhotoView;
import com.elvitia.mylibrary.R;

public class FeedBannerImageHolder extends RecyclerView.ViewHolder {
  /**
   * May be a WaterMarkPhotoView, which the adapter checks for before passing on the auditing flag.
   */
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
