/*
 * Exposes the item_iv_wh50 layout, whose single RoundCornerImageView is both the root and the iv
 * field. Inflation through either overload ends in bind, which only checks for null and casts,
 * since there are no children to look up.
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

public final class ItemIvWh50Binding implements ViewBinding {
  @NonNull
  private final RoundCornerImageView rootView;

  @NonNull
  public final RoundCornerImageView iv;

  /**
   * Both arguments are the same view when the instance is built by bind.
   */
  private ItemIvWh50Binding(@NonNull RoundCornerImageView rootView,
      @NonNull RoundCornerImageView iv) {
    this.rootView = rootView;
    this.iv = iv;
  }

  @Override
  @NonNull
  public RoundCornerImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemIvWh50Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemIvWh50Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent may be null only while attachToParent is false; otherwise the root is added to it
    // through addView.
    View root = inflater.inflate(R.layout.item_iv_wh50, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemIvWh50Binding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // There is no lookup by id because the root view itself is the image. A root of any other
    // class throws ClassCastException here.
    RoundCornerImageView iv = (RoundCornerImageView) rootView;

    return new ItemIvWh50Binding((RoundCornerImageView) rootView, iv);
  }
}
