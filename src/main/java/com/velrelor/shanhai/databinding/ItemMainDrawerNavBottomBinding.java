/*
 * Wraps the item_main_drawer_nav_bottom layout, which exposes no child views, so the binding holds
 * only its FrameLayout root. The two inflate overloads differ only in whether a parent supplies
 * layout params and receives the root. Both end in bind, which just checks the root and casts it.
 */
package com.velrelor.shanhai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.velrelor.shanhai.R;

public final class ItemMainDrawerNavBottomBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private ItemMainDrawerNavBottomBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMainDrawerNavBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMainDrawerNavBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached by the inflater. attachToParent adds the root explicitly and then requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_main_drawer_nav_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMainDrawerNavBottomBinding bind(@NonNull View rootView) {
    // Casting null to FrameLayout would succeed, so without this check a null root would be stored
    // and getRoot would break its non-null promise.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemMainDrawerNavBottomBinding((FrameLayout) rootView);
  }
}
