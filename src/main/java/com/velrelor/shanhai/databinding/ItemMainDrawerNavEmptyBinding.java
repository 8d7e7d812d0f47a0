/*
 * Binds item_main_drawer_nav_empty, a layout with no child views to look up, keeping only its
 * FrameLayout root. Either inflate overload inflates the root detached, optionally adds it to the
 * parent, and delegates to bind.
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

public final class ItemMainDrawerNavEmptyBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private ItemMainDrawerNavEmptyBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMainDrawerNavEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMainDrawerNavEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root. The addView below does, so a true flag needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_main_drawer_nav_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMainDrawerNavEmptyBinding bind(@NonNull View rootView) {
    // Explicit guard, since the cast below lets null through. A null root is reported as
    // "rootView" instead of being stored.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws a ClassCastException if the layout's root is not a FrameLayout.
    return new ItemMainDrawerNavEmptyBinding((FrameLayout) rootView);
  }
}
