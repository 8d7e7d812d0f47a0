/*
 * Gives a typed handle to the jg_image layout, whose root is itself a RoundCornerImageView;
 * inflate creates the view and bind wraps it without any child lookup.
 */
package com.cyvenor.mylibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cyvenor.basecore.ui.customview.RoundCornerImageView;
import com.cyvenor.mylibrary.R;

public final class JgImageBinding implements ViewBinding {
  @NonNull
  private final RoundCornerImageView rootView;

  @NonNull
  public final RoundCornerImageView image;

  private JgImageBinding(@NonNull RoundCornerImageView rootView,
      @NonNull RoundCornerImageView image) {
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
    // Checked explicitly because no lookup follows: a null root would otherwise pass the cast and
    // yield a binding holding null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // image and rootView are one object; the cast throws ClassCastException if the root is another
    // view type.
    RoundCornerImageView image = (RoundCornerImageView) rootView;

    return new JgImageBinding((RoundCornerImageView) rootView, image);
  }
}
