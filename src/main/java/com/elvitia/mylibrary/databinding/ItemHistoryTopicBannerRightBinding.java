/*
 * Wraps the item_history_topic_banner_right layout, whose root is itself a RecyclerView with no
 * children looked up. bind rejects only a null root and casts it, so rv and getRoot are the same
 * object.
 */
package com.elvitia.mylibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.elvitia.mylibrary.R;

public final class ItemHistoryTopicBannerRightBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView rv;

  private ItemHistoryTopicBannerRightBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView rv) {
    this.rootView = rootView;
    this.rv = rv;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHistoryTopicBannerRightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHistoryTopicBannerRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the inflated root rather than parent because attachToRoot is false; a true
    // attachToParent then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_history_topic_banner_right, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHistoryTopicBannerRightBinding bind(@NonNull View rootView) {
    // Converts a null root into a NullPointerException with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is the RecyclerView itself; a root of another type throws ClassCastException.
    RecyclerView rv = (RecyclerView) rootView;

    return new ItemHistoryTopicBannerRightBinding((RecyclerView) rootView, rv);
  }
}
