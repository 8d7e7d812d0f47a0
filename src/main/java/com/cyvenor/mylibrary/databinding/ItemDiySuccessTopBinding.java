/*
 * Inflates item_diy_success_top and binds its FrameLayout root, a ShapeableImageView and a plain
 * View found inside it. bind is the shared end point of both inflate overloads and throws if
 * either child id is absent from the inflated tree.
 */
package com.cyvenor.mylibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.cyvenor.mylibrary.R;

public final class ItemDiySuccessTopBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ShapeableImageView ivDiyBannerTop;

  /**
   * Typed only as View, so callers get no widget-specific API from it; the lookup below accepts
   * any view class under that id.
   */
  @NonNull
  public final View viewTopSelected;

  private ItemDiySuccessTopBinding(@NonNull FrameLayout rootView,
      @NonNull ShapeableImageView ivDiyBannerTop, @NonNull View viewTopSelected) {
    this.rootView = rootView;
    this.ivDiyBannerTop = ivDiyBannerTop;
    this.viewTopSelected = viewTopSelected;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDiySuccessTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDiySuccessTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_diy_success_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDiySuccessTopBinding bind(@NonNull View rootView) {
    // Each lookup stores its id so a missing view can be reported by name.
    int id;
    // If iv_diy_banner_top is missing, view_top_selected is never searched and the error names the
    // image id.
    missingId: {
      id = R.id.iv_diy_banner_top;
      ShapeableImageView ivDiyBannerTop = rootView.findViewById(id);
      if (ivDiyBannerTop == null) {
        break missingId;
      }

      id = R.id.view_top_selected;
      View viewTopSelected = rootView.findViewById(id);
      if (viewTopSelected == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a FrameLayout. Any other root class throws
      // ClassCastException here after both lookups succeed.
      return new ItemDiySuccessTopBinding((FrameLayout) rootView, ivDiyBannerTop, viewTopSelected);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
