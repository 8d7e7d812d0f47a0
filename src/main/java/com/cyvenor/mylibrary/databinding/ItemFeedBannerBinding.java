/*
 * Inflates item_feed_banner and binds its FrameLayout root and a WaterMarkPhotoView found inside
 * it. Inflation goes through bind, which searches only for the photo view. The second FrameLayout
 * field is taken straight from the root rather than found by id.
 */
package com.cyvenor.mylibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cyvenor.basecore.ui.customview.WaterMarkPhotoView;
import com.cyvenor.mylibrary.R;

public final class ItemFeedBannerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final WaterMarkPhotoView feedBannerPhotoView;

  /**
   * Holds the same object as rootView, so changes made through either reference affect one view.
   */
  @NonNull
  public final FrameLayout flFeedBannerRoot;

  private ItemFeedBannerBinding(@NonNull FrameLayout rootView,
      @NonNull WaterMarkPhotoView feedBannerPhotoView, @NonNull FrameLayout flFeedBannerRoot) {
    this.rootView = rootView;
    this.feedBannerPhotoView = feedBannerPhotoView;
    this.flFeedBannerRoot = flFeedBannerRoot;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFeedBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFeedBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_feed_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFeedBannerBinding bind(@NonNull View rootView) {
    // Each lookup stores its id so a missing view can be reported by name.
    int id;
    // Only one lookup can fail here, so a thrown message always names feed_banner_photo_view.
    missingId: {
      id = R.id.feed_banner_photo_view;
      WaterMarkPhotoView feedBannerPhotoView = rootView.findViewById(id);
      if (feedBannerPhotoView == null) {
        break missingId;
      }

      // There is no findViewById for this one: it is the root cast. A root that is not a
      // FrameLayout therefore throws ClassCastException rather than the missing-view exception.
      FrameLayout flFeedBannerRoot = (FrameLayout) rootView;

      return new ItemFeedBannerBinding((FrameLayout) rootView, feedBannerPhotoView,
          flFeedBannerRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
