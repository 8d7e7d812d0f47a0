/*
 * Wraps item_feed_banner, a FrameLayout whose child is a WaterMarkPhotoView. inflate creates the
 * tree and passes it to bind. bind finds the photo view by ID and needs no second lookup, because
 * flFeedBannerRoot is the root itself. Callers get the root from getRoot and the same FrameLayout
 * again from flFeedBannerRoot.
 */
package com.elvitia.mylibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvitia.basecore.ui.customview.WaterMarkPhotoView;
import com.elvitia.mylibrary.R;

public final class ItemFeedBannerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final WaterMarkPhotoView feedBannerPhotoView;

  /**
   * This is the same object as rootView, so changes through either reference affect one view.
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
    // Attaching happens by addView rather than through inflate, so the result of bind always wraps
    // the inflated root. attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.item_feed_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFeedBannerBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its ID so it can be reported.
    int id;
    missingId: {
      id = R.id.feed_banner_photo_view;
      WaterMarkPhotoView feedBannerPhotoView = ViewBindings.findChildViewById(rootView, id);
      if (feedBannerPhotoView == null) {
        break missingId;
      }

      // The root cast follows the photo lookup, so a missing photo view is reported even when the
      // root is not a FrameLayout.
      FrameLayout flFeedBannerRoot = (FrameLayout) rootView;

      return new ItemFeedBannerBinding((FrameLayout) rootView, feedBannerPhotoView, flFeedBannerRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
