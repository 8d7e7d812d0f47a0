/*
 * Binds the item_header_dynamic_pic layout, whose whole content is one ImageView serving as both
 * root and iv. inflate builds the view and routes it through bind, which is also the entry point
 * for a view inflated elsewhere.
 */
package com.elvitia.mylibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.elvitia.mylibrary.R;

public final class ItemHeaderDynamicPicBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  @NonNull
  public final ImageView iv;

  private ItemHeaderDynamicPicBinding(@NonNull ImageView rootView, @NonNull ImageView iv) {
    this.rootView = rootView;
    this.iv = iv;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHeaderDynamicPicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHeaderDynamicPicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout params here. The view is added by hand below, which needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_header_dynamic_pic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHeaderDynamicPicBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // No child lookup is needed, but a view whose class is not an ImageView fails this cast with
    // ClassCastException.
    ImageView iv = (ImageView) rootView;

    return new ItemHeaderDynamicPicBinding((ImageView) rootView, iv);
  }
}
