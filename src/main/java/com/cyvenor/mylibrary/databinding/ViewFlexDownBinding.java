/*
 * Wraps the root of the view_flex_down layout as a LinearLayout and exposes no child views. Both
 * inflate overloads build the tree and hand it to bind, which only checks for null and casts.
 */
package com.cyvenor.mylibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cyvenor.mylibrary.R;

public final class ViewFlexDownBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ViewFlexDownBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFlexDownBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFlexDownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters. Attaching happens below, so attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.view_flex_down, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFlexDownBinding bind(@NonNull View rootView) {
    // With no child lookups that could fail, this check is the only guard against a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout's root is not a LinearLayout.
    return new ViewFlexDownBinding((LinearLayout) rootView);
  }
}
