/*
 * Binds the item_template_err layout, a LinearLayout root with no child views referenced by id, so
 * the binding exposes just the root.
 */
package com.cyvenor.comment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cyvenor.comment.R;

public final class ItemTemplateErrBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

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

  @NonNull
  public static ItemTemplateErrBinding bind(@NonNull View rootView) {
    // Guards against a null root despite @NonNull, since the annotation is not enforced at run
    // time. There are no child lookups, so apart from the LinearLayout cast below this is the only
    // way bind can fail.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemTemplateErrBinding((LinearLayout) rootView);
  }
}
