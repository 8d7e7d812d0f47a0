/*
 * Inflates or wraps the item_setting_divider_line layout and holds only its FrameLayout root, with
 * no child views to resolve. bind therefore needs just a non-null root that is a FrameLayout.
 */
package com.cyvenor.mainme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cyvenor.mainme.R;

/**
 * 分割线（背景线）
 */
public final class ItemSettingDividerLineBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private ItemSettingDividerLineBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSettingDividerLineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSettingDividerLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_setting_divider_line, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSettingDividerLineBinding bind(@NonNull View rootView) {
    // No child lookup would dereference rootView, so without this check a null root would yield a
    // binding holding null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast alone checks the root's type and throws ClassCastException for any other view
    // class.
    return new ItemSettingDividerLineBinding((FrameLayout) rootView);
  }
}
