/*
 * Binds R.layout.jg_image, whose root is a single RoundCornerImageView with no children to look
 * up. inflate hands the inflated view to bind, which casts it and uses that same object both as
 * the root and as image.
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

public final class JgImageBinding implements ViewBinding {
  @NonNull
  private final RoundCornerImageView rootView;

  @NonNull
  public final RoundCornerImageView image;

  private JgImageBinding(@NonNull RoundCornerImageView rootView, @NonNull RoundCornerImageView image) {
    this.rootView = rootView;
    this.image = image;
  }

  @Override
  @NonNull
  public RoundCornerImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static JgImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing false to the inflater keeps the returned view the image itself, and a true
   * attachToParent needs a non-null parent.
   */
  @NonNull
  public static JgImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.jg_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JgImageBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException here.
    RoundCornerImageView image = (RoundCornerImageView) rootView;

    return new JgImageBinding((RoundCornerImageView) rootView, image);
  }
}
