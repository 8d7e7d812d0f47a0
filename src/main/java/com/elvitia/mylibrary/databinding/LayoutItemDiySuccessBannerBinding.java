/*
 * Gives typed access to the root ConstraintLayout of the success banner item layout, its banner
 * image and two more image views. Construction goes through bind, either directly or via inflate,
 * and succeeds only when all three child ids resolve.
 */
package com.elvitia.mylibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.elvitia.mylibrary.R;

public final class LayoutItemDiySuccessBannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBannerDownload;

  @NonNull
  public final ShapeableImageView ivDiyBanner;

  @NonNull
  public final ImageView ivWatermark;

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
    // The view is always inflated unattached and then added by hand when asked. parent only lends
    // layout params unless attachToParent is true, in which case parent must be non-null.
    View root = inflater.inflate(R.layout.layout_item_diy_success_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemDiySuccessBannerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The three ids are checked in order: iv_banner_download, iv_diy_banner, iv_watermark, and the
    // first one not found is reported. A view found under an id but of another type fails the
    // typed assignment with ClassCastException instead.
    missingId: {
      id = R.id.iv_banner_download;
      ImageView ivBannerDownload = ViewBindings.findChildViewById(rootView, id);
      if (ivBannerDownload == null) {
        break missingId;
      }

      id = R.id.iv_diy_banner;
      ShapeableImageView ivDiyBanner = ViewBindings.findChildViewById(rootView, id);
      if (ivDiyBanner == null) {
        break missingId;
      }

      id = R.id.iv_watermark;
      ImageView ivWatermark = ViewBindings.findChildViewById(rootView, id);
      if (ivWatermark == null) {
        break missingId;
      }

      return new LayoutItemDiySuccessBannerBinding((ConstraintLayout) rootView, ivBannerDownload,
          ivDiyBanner, ivWatermark);
    }
    // Turns the numeric id into its full resource name, so the exception names the layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
