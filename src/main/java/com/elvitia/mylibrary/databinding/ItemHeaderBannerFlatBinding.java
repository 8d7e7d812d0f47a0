/*
 * Binds the item_header_banner_flat layout, whose root view is itself a MultiPicView, so rootView
 * and multiPic always hold the same object. Either inflate creates the view and hands it to bind,
 * or a caller passes an existing view straight to bind. getRoot returns the view to attach or
 * recycle.
 */
package com.elvitia.mylibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.elvitia.basecore.ui.customview.MultiPicView;
import com.elvitia.mylibrary.R;

public final class ItemHeaderBannerFlatBinding implements ViewBinding {
  @NonNull
  private final MultiPicView rootView;

  @NonNull
  public final MultiPicView multiPic;

  private ItemHeaderBannerFlatBinding(@NonNull MultiPicView rootView,
      @NonNull MultiPicView multiPic) {
    this.rootView = rootView;
    this.multiPic = multiPic;
  }

  @Override
  @NonNull
  public MultiPicView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHeaderBannerFlatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHeaderBannerFlatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the inflater the parent but false for attaching builds layout params that fit that
    // parent. Attaching happens below, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_header_banner_flat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHeaderBannerFlatBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    MultiPicView multiPic = (MultiPicView) rootView;

    return new ItemHeaderBannerFlatBinding((MultiPicView) rootView, multiPic);
  }
}
