/*
 * Binds item_diy_success_top, a FrameLayout root with a ShapeableImageView and a plain View. Both
 * inflate overloads end in bind, which resolves the two children by ID and builds the binding. If
 * a child is missing, bind throws a NullPointerException carrying the resource name of the first
 * one it cannot find.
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

import com.google.android.material.imageview.ShapeableImageView;
import com.elvitia.mylibrary.R;

public final class ItemDiySuccessTopBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ShapeableImageView ivDiyBannerTop;

  /**
   * This field is typed only as View, so any widget class at view_top_selected satisfies the
   * lookup.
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
    // The false flag keeps inflate from attaching the view. When attachToParent is true the root
    // is added by addView, and a null parent then throws there.
    View root = inflater.inflate(R.layout.item_diy_success_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDiySuccessTopBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its ID so it can be reported.
    int id;
    missingId: {
      id = R.id.iv_diy_banner_top;
      ShapeableImageView ivDiyBannerTop = ViewBindings.findChildViewById(rootView, id);
      if (ivDiyBannerTop == null) {
        break missingId;
      }

      id = R.id.view_top_selected;
      View viewTopSelected = ViewBindings.findChildViewById(rootView, id);
      if (viewTopSelected == null) {
        break missingId;
      }

      return new ItemDiySuccessTopBinding((FrameLayout) rootView, ivDiyBannerTop, viewTopSelected);
    }
    // id is left at whichever ID failed, iv_diy_banner_top or view_top_selected, and
    // getResourceName expands it for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
