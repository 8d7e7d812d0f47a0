/*
 * Wraps the root of the NFC dialog tip layout, which exposes no child views, so binding only casts
 * the root to ConstraintLayout; inflate inflates, optionally attaches, then calls bind.
 */
package com.velrelor.shanhai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.velrelor.shanhai.R;

public final class ActivityNfcDialogTipBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ActivityNfcDialogTipBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNfcDialogTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNfcDialogTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_nfc_dialog_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNfcDialogTipBinding bind(@NonNull View rootView) {
    // With no child lookups, this check is the only guard: without it, a null root would pass the
    // cast and yield a binding whose getRoot returns null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ActivityNfcDialogTipBinding((ConstraintLayout) rootView);
  }
}
