/*
 * Wraps the item_home_mid_banner layout, whose only view is its RoundCornerImageView root, so no
 * child lookup is needed. Both inflate overloads end in bind, which just checks for null and casts
 * the given view to that type.
 */
package com.elvitia.mylibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.elvitia.basecore.ui.customview.RoundCornerImageView;
import com.elvitia.mylibrary.R;

public final class ItemHomeMidBannerBinding implements ViewBinding {
  @NonNull
  private final RoundCornerImageView rootView;

  private ItemHomeMidBannerBinding(@NonNull RoundCornerImageView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RoundCornerImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeMidBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeMidBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets its layout parameters apply to the root, while the caller's flag decides
    // whether it is attached. parent must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.item_home_mid_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeMidBannerBinding bind(@NonNull View rootView) {
    // A null view fails here with the message rootView instead of at the cast. A non-null view of
    // another type fails the cast with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemHomeMidBannerBinding((RoundCornerImageView) rootView);
  }
}
