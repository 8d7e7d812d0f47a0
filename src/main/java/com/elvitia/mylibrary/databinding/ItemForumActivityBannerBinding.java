/*
 * Binds item_forum_activity_banner, whose entire layout is one RoundCornerImageView with no
 * ID-based children. bind only null-checks and casts the root. The binding has no public fields
 * and exposes that view through getRoot alone.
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

public final class ItemForumActivityBannerBinding implements ViewBinding {
  @NonNull
  private final RoundCornerImageView rootView;

  private ItemForumActivityBannerBinding(@NonNull RoundCornerImageView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RoundCornerImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemForumActivityBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemForumActivityBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_forum_activity_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemForumActivityBannerBinding bind(@NonNull View rootView) {
    // The explicit check gives a null argument a NullPointerException with the message "rootView";
    // the cast alone would let null through.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // This throws ClassCastException when the inflated root is another type.
    return new ItemForumActivityBannerBinding((RoundCornerImageView) rootView);
  }
}
