/*
 * Binds the item_daily_antique_info_v2 layout, whose ConstraintLayout root holds two ImageViews
 * and a TextView. inflate builds the tree and delegates to bind. bind resolves each child by ID in
 * turn and constructs the binding only once all three are found, so a caller gets either every
 * field non-null or an exception.
 */
package com.elvitia.mylibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvitia.mylibrary.R;

public final class ItemDailyAntiqueInfoV2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivDetail;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final TextView tvText;

  private ItemDailyAntiqueInfoV2Binding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivDetail, @NonNull ImageView ivImage, @NonNull TextView tvText) {
    this.rootView = rootView;
    this.ivDetail = ivDetail;
    this.ivImage = ivImage;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDailyAntiqueInfoV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDailyAntiqueInfoV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated detached, then added by hand when attachToParent is true. The
    // parent argument still shapes the root's layout params.
    View root = inflater.inflate(R.layout.item_daily_antique_info_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDailyAntiqueInfoV2Binding bind(@NonNull View rootView) {
    // On a missing view, break out with its ID so it can be reported.
    int id;
    // Lookups run in the order iv_detail, iv_image, tv_text, and each one assigns id before
    // searching. If both iv_image and tv_text were absent, the error would name iv_image only.
    missingId: {
      id = R.id.iv_detail;
      ImageView ivDetail = ViewBindings.findChildViewById(rootView, id);
      if (ivDetail == null) {
        break missingId;
      }

      id = R.id.iv_image;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.tv_text;
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after all lookups succeed, so a missing
      // child is reported before a wrongly typed root.
      return new ItemDailyAntiqueInfoV2Binding((ConstraintLayout) rootView, ivDetail, ivImage,
          tvText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
