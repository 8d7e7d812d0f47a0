/*
 * Binds a layout that exposes no child views, so the binding holds only its root. Because inflate
 * adds the layout's content straight into the given parent, that parent becomes the root.
 */
package com.elvitia.mainforum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.elvitia.mainforum.R;

public final class ViewAiBetterFailBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private ViewAiBetterFailBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAiBetterFailBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Inflating with a non-null root attaches the content to parent, which is why bind receives
    // parent rather than the inflated result.
    inflater.inflate(R.layout.view_ai_better_fail, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewAiBetterFailBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ViewAiBetterFailBinding(rootView);
  }
}
