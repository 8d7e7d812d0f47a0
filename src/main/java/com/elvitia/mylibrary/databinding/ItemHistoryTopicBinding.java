/*
 * Wraps the item_history_topic layout, whose root is a Banner and which has no child views to
 * find. bind only rejects a null root and casts it, so banner and getRoot return the same object.
 */
package com.elvitia.mylibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.elvitia.basecore.ui.banner.Banner;
import com.elvitia.mylibrary.R;

public final class ItemHistoryTopicBinding implements ViewBinding {
  @NonNull
  private final Banner rootView;

  @NonNull
  public final Banner banner;

  private ItemHistoryTopicBinding(@NonNull Banner rootView, @NonNull Banner banner) {
    this.rootView = rootView;
    this.banner = banner;
  }

  @Override
  @NonNull
  public Banner getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHistoryTopicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHistoryTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the Banner root itself; attaching by hand needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_history_topic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHistoryTopicBinding bind(@NonNull View rootView) {
    // A null root fails with the message rootView before any cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // banner is the root itself; any other root type throws ClassCastException.
    Banner banner = (Banner) rootView;

    return new ItemHistoryTopicBinding((Banner) rootView, banner);
  }
}
