/*
 * Binds the item_antique_feed_banner layout, a FrameLayout root holding a PhotoView and a
 * watermark ImageView. inflate builds the tree and passes it to bind, which looks up those two
 * children and throws if either is absent. flFeedBannerRoot is the root itself, so it and
 * getRoot() are the same view.
 */
package com.cyvenor.mylibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.github.chrisbanes.photoview.PhotoView;
import com.cyvenor.mylibrary.R;

public final class ItemAntiqueFeedBannerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final PhotoView feedBannerPhotoView;

  @NonNull
  public final FrameLayout flFeedBannerRoot;

  @NonNull
  public final ImageView ivWatermark;

  private ItemAntiqueFeedBannerBinding(@NonNull FrameLayout rootView,
      @NonNull PhotoView feedBannerPhotoView, @NonNull FrameLayout flFeedBannerRoot,
      @NonNull ImageView ivWatermark) {
    this.rootView = rootView;
    this.feedBannerPhotoView = feedBannerPhotoView;
    this.flFeedBannerRoot = flFeedBannerRoot;
    this.ivWatermark = ivWatermark;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAntiqueFeedBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAntiqueFeedBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params and false returns the banner root; attaching is
    // manual and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_antique_feed_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAntiqueFeedBannerBinding bind(@NonNull View rootView) {
    // A missing child leaves the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.feed_banner_photo_view;
      PhotoView feedBannerPhotoView = rootView.findViewById(id);
      if (feedBannerPhotoView == null) {
        break missingId;
      }

      // No lookup here, so id still holds feed_banner_photo_view; a root that is not a FrameLayout
      // throws ClassCastException at this cast, after the first child was found.
      FrameLayout flFeedBannerRoot = (FrameLayout) rootView;

      id = R.id.iv_watermark;
      ImageView ivWatermark = rootView.findViewById(id);
      if (ivWatermark == null) {
        break missingId;
      }

      return new ItemAntiqueFeedBannerBinding((FrameLayout) rootView, feedBannerPhotoView,
          flFeedBannerRoot, ivWatermark);
    }
    // If the photo view exists but iv_watermark does not, id is iv_watermark and that name goes
    // into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
