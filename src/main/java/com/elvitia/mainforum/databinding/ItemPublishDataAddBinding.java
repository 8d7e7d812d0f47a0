/*
 * Binds the item_publish_data_add layout, whose FrameLayout root is the only view exposed. No
 * child lookups run, and getRoot is the sole access point.
 */
package com.elvitia.mainforum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.elvitia.mainforum.R;

public final class ItemPublishDataAddBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private ItemPublishDataAddBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPublishDataAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPublishDataAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_publish_data_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPublishDataAddBinding bind(@NonNull View rootView) {
    // This explicit check means a null argument fails immediately with the message rootView,
    // despite the annotation. A root that is not a FrameLayout throws ClassCastException at the
    // cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemPublishDataAddBinding((FrameLayout) rootView);
  }
}
