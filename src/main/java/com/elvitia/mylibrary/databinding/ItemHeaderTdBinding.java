/*
 * Binds the item_header_td layout, whose root is a ThreeDView exposed both by getRoot and as
 * viewTd. inflate builds the view and calls bind, which also accepts a view inflated elsewhere.
 */
package com.elvitia.mylibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.elvitia.mylibrary.R;
import com.elvitia.mylibrary.view.ThreeDView;

public final class ItemHeaderTdBinding implements ViewBinding {
  @NonNull
  private final ThreeDView rootView;

  @NonNull
  public final ThreeDView viewTd;

  private ItemHeaderTdBinding(@NonNull ThreeDView rootView, @NonNull ThreeDView viewTd) {
    this.rootView = rootView;
    this.viewTd = viewTd;
  }

  @Override
  @NonNull
  public ThreeDView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHeaderTdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHeaderTdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params. When attachToParent is true the view is added below,
    // which needs parent to be non-null.
    View root = inflater.inflate(R.layout.item_header_td, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHeaderTdBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // A root that is not a ThreeDView throws ClassCastException here instead of a missing-view
    // error.
    ThreeDView viewTd = (ThreeDView) rootView;

    return new ItemHeaderTdBinding((ThreeDView) rootView, viewTd);
  }
}
