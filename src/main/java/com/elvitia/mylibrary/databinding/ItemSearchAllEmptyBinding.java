/*
 * Wraps the item_search_all_empty layout, whose FrameLayout root is the only view it exposes; bind
 * looks up no children.
 */
package com.elvitia.mylibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.elvitia.mylibrary.R;

public final class ItemSearchAllEmptyBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private ItemSearchAllEmptyBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchAllEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchAllEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation and attachment are split so the inflated root, not the parent, reaches bind.
    View root = inflater.inflate(R.layout.item_search_all_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchAllEmptyBinding bind(@NonNull View rootView) {
    // A null rootView is rejected here with a NullPointerException whose message is rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root must be a FrameLayout, or this cast throws a ClassCastException.
    return new ItemSearchAllEmptyBinding((FrameLayout) rootView);
  }
}
