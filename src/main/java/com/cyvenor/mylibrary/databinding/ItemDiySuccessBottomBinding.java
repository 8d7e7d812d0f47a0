/*
 * Inflates item_diy_success_bottom and binds its LinearLayout root with a ShapeableImageView and a
 * TextView found beneath it. Each inflate path passes through bind, where both children are
 * required: a missing one aborts the binding with an exception naming its resource id.
 */
package com.cyvenor.mylibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.cyvenor.mylibrary.R;

public final class ItemDiySuccessBottomBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ShapeableImageView ivDiyBannerBottom;

  @NonNull
  public final TextView tvDiyBannerBottom;

  private ItemDiySuccessBottomBinding(@NonNull LinearLayout rootView,
      @NonNull ShapeableImageView ivDiyBannerBottom, @NonNull TextView tvDiyBannerBottom) {
    this.rootView = rootView;
    this.ivDiyBannerBottom = ivDiyBannerBottom;
    this.tvDiyBannerBottom = tvDiyBannerBottom;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDiySuccessBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDiySuccessBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView afterwards keeps the return value the inflated root,
    // while still letting parent supply layout params. attachToParent set with a null parent would
    // throw at addView.
    View root = inflater.inflate(R.layout.item_diy_success_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDiySuccessBottomBinding bind(@NonNull View rootView) {
    // Each lookup stores its id so a missing view can be reported by name.
    int id;
    // Lookups run image first, then text, and stop at the first miss. The message comes from
    // getResourceName, a string of the form package:id/entry for whichever id was last assigned.
    missingId: {
      id = R.id.iv_diy_banner_bottom;
      ShapeableImageView ivDiyBannerBottom = rootView.findViewById(id);
      if (ivDiyBannerBottom == null) {
        break missingId;
      }

      id = R.id.tv_diy_banner_bottom;
      TextView tvDiyBannerBottom = rootView.findViewById(id);
      if (tvDiyBannerBottom == null) {
        break missingId;
      }

      return new ItemDiySuccessBottomBinding((LinearLayout) rootView, ivDiyBannerBottom,
          tvDiyBannerBottom);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
