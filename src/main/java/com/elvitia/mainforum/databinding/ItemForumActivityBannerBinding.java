/*
 * Wraps a layout whose top view is a single RoundCornerImageView with no child views to look up.
 * Both inflate overloads build that view and pass it to bind, which only checks for null and
 * casts.
 */
package com.elvitia.mainforum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.elvitia.basecore.ui.customview.RoundCornerImageView;
import com.elvitia.mainforum.R;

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

  /**
   * Passes the parent only for layout params. A true attachToParent needs a non-null parent,
   * because addView is called on it.
   */
  @NonNull
  public static ItemForumActivityBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_forum_activity_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException with the message rootView for a null argument, and
   * ClassCastException if the view is not a RoundCornerImageView.
   */
  @NonNull
  public static ItemForumActivityBannerBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemForumActivityBannerBinding((RoundCornerImageView) rootView);
  }
}
