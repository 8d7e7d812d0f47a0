/*
 * Binds the dialog_up_r layout, which exposes only its ConstraintLayout root and no child fields.
 * inflate creates the root, and bind checks it and wraps it, so getRoot is the only accessor.
 */
package com.elvitia.mainforum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.elvitia.mainforum.R;

public final class DialogUpRBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private DialogUpRBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUpRBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUpRBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_up_r, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUpRBinding bind(@NonNull View rootView) {
    // The NonNull annotation is not enforced at runtime, so this check turns a null argument into
    // a NullPointerException carrying the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a ConstraintLayout throws ClassCastException here.
    return new DialogUpRBinding((ConstraintLayout) rootView);
  }
}
