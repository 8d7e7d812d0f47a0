/*
 * Wraps the item_multi_pic layout, whose LinearLayout root is also exposed as llTitle. bind looks
 * up no child views and only casts the root, so binding fails only when the root is null or is not
 * a LinearLayout.
 */
package com.elvitia.basecore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.elvitia.basecore.R;

public final class ItemMultiPicBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the same object that getRoot returns, not to a child view.
   */
  @NonNull
  public final LinearLayout llTitle;

  private ItemMultiPicBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llTitle) {
    this.rootView = rootView;
    this.llTitle = llTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMultiPicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMultiPicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_multi_pic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate paths end here, so the root's type is checked once, in bind.
    return bind(root);
  }

  @NonNull
  public static ItemMultiPicBinding bind(@NonNull View rootView) {
    // A null root is rejected with a named message before the casts run.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root itself serves as ll_title, so changes made through llTitle affect the whole item.
    LinearLayout ll_title = (LinearLayout) rootView;

    return new ItemMultiPicBinding((LinearLayout) rootView, ll_title);
  }
}
