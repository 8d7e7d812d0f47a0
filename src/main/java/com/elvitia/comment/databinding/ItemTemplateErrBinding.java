/*
 * Wraps a layout that exposes no child views, only its LinearLayout root. inflate inflates without
 * attaching, adds the root to the parent only when asked, and passes it to bind, whose only check
 * is that the root is not null.
 */
package com.elvitia.comment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.elvitia.comment.R;

public final class ItemTemplateErrBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Stores only the root; there are no child fields to fill.
   */
  private ItemTemplateErrBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTemplateErrBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTemplateErrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_template_err, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * With no required children there is no missing-ID lookup; the only failures are a null root or
   * a root that is not a LinearLayout.
   */
  @NonNull
  public static ItemTemplateErrBinding bind(@NonNull View rootView) {
    // The exception message names the parameter, not a resource ID as in the other bind methods.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException when the root is not a LinearLayout.
    return new ItemTemplateErrBinding((LinearLayout) rootView);
  }
}
