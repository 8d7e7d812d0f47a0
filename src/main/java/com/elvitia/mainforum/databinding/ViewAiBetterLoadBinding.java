/*
 * Holds only a root view for a layout with no referenced children. inflate places the layout's
 * content directly inside parent, and that parent is what getRoot later returns.
 */
package com.elvitia.mainforum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.elvitia.mainforum.R;

public final class ViewAiBetterLoadBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private ViewAiBetterLoadBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAiBetterLoadBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent, so the content lives there and parent is bound
    // as the root.
    inflater.inflate(R.layout.view_ai_better_load, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewAiBetterLoadBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ViewAiBetterLoadBinding(rootView);
  }
}
