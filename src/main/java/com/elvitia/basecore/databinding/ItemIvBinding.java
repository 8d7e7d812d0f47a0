/*
 * Wraps the item_iv layout, whose root is itself the only bound view, a RoundCornerImageView, so
 * binding needs no child lookups.
 */
package com.elvitia.basecore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.elvitia.basecore.R;
import com.elvitia.basecore.ui.customview.RoundCornerImageView;

public final class ItemIvBinding implements ViewBinding {
  @NonNull
  private final RoundCornerImageView rootView;

  /**
   * Private, so instances come only from bind.
   */
  private ItemIvBinding(@NonNull RoundCornerImageView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RoundCornerImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemIvBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemIvBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_iv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemIvBinding bind(@NonNull View rootView) {
    // Fails fast with a named message instead of letting a null root pass through to the cast
    // below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the root is not a RoundCornerImageView.
    return new ItemIvBinding((RoundCornerImageView) rootView);
  }
}
