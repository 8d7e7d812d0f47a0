/*
 * Gives typed access to the views of the layout_item_diy_success_banner layout. Both inflate
 * overloads build the view tree and pass it to bind. bind finds three child image views by id,
 * casts the root to ConstraintLayout and stores all four in final fields. If any child is absent,
 * bind throws a NullPointerException naming the first missing id, so a returned binding always has
 * every field set.
 */
package com.cyvenor.mylibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.cyvenor.mylibrary.R;

public final class LayoutItemDiySuccessBannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBannerDownload;

  @NonNull
  public final ShapeableImageView ivDiyBanner;

  @NonNull
  public final ImageView ivWatermark;

  /**
   * Private, so bind is the only way to get an instance, and its lookups always run first.
   */
  private LayoutItemDiySuccessBannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivBannerDownload, @NonNull ShapeableImageView ivDiyBanner,
      @NonNull ImageView ivWatermark) {
    this.rootView = rootView;
    this.ivBannerDownload = ivBannerDownload;
    this.ivDiyBanner = ivDiyBanner;
    this.ivWatermark = ivWatermark;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemDiySuccessBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemDiySuccessBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout parameters suited to it. Attaching is
    // always done by hand below, so attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.layout_item_diy_success_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemDiySuccessBannerBinding bind(@NonNull View rootView) {
    // Each failed lookup leaves its id in "id" for the error message below.
    int id;
    // A break from this labeled block skips the return and falls through to the error path, with
    // id still holding the lookup that failed.
    missingId: {
      id = R.id.iv_banner_download;
      ImageView ivBannerDownload = rootView.findViewById(id);
      if (ivBannerDownload == null) {
        break missingId;
      }

      id = R.id.iv_diy_banner;
      ShapeableImageView ivDiyBanner = rootView.findViewById(id);
      if (ivDiyBanner == null) {
        break missingId;
      }

      id = R.id.iv_watermark;
      ImageView ivWatermark = rootView.findViewById(id);
      if (ivWatermark == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new LayoutItemDiySuccessBannerBinding((ConstraintLayout) rootView, ivBannerDownload,
          ivDiyBanner, ivWatermark);
    }
    // getResourceName turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
