/*
 * Binds item_header_td, whose root is a ThreeDView that is also exposed as viewTd. inflate sends
 * the inflated view to bind, which performs a null check and a cast instead of searching by id.
 */
package com.cyvenor.mylibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cyvenor.mylibrary.R;
import com.cyvenor.mylibrary.view.ThreeDView;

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
    // Inflating against parent without attaching keeps parent's layout params on the root.
    // attachToParent true with a null parent throws at addView.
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

    // Same object as rootView; a different root class throws ClassCastException here.
    ThreeDView viewTd = (ThreeDView) rootView;

    return new ItemHeaderTdBinding((ThreeDView) rootView, viewTd);
  }
}
