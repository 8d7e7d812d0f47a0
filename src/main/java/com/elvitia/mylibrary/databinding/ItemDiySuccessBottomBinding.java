/*
 * Holds the views of item_diy_success_bottom: a LinearLayout root containing a ShapeableImageView
 * and a TextView. inflate creates the tree and calls bind, which finds the image and then the text
 * by ID. bind returns a binding only when both exist, and otherwise throws a NullPointerException
 * naming the missing one.
 */
package com.elvitia.mylibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.elvitia.mylibrary.R;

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
    // Inflating with attach false and adding afterwards means the returned view is always the
    // layout root, whichever way attachToParent is set. Passing true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.item_diy_success_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDiySuccessBottomBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its ID so it can be reported.
    int id;
    missingId: {
      // If iv_diy_banner_bottom is missing, tv_diy_banner_bottom is never looked up, and the
      // message names only the first.
      id = R.id.iv_diy_banner_bottom;
      ShapeableImageView ivDiyBannerBottom = ViewBindings.findChildViewById(rootView, id);
      if (ivDiyBannerBottom == null) {
        break missingId;
      }

      id = R.id.tv_diy_banner_bottom;
      TextView tvDiyBannerBottom = ViewBindings.findChildViewById(rootView, id);
      if (tvDiyBannerBottom == null) {
        break missingId;
      }

      // The LinearLayout cast comes after the lookups, so a missing child is reported before a
      // wrong root type would be.
      return new ItemDiySuccessBottomBinding((LinearLayout) rootView, ivDiyBannerBottom,
          tvDiyBannerBottom);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
