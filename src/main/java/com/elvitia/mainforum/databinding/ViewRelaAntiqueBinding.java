/*
 * Wraps a layout whose top view is itself a FakeBoldTextView, so the binding holds only that root
 * and has no child fields. Both inflate overloads load R.layout.view_rela_antique and hand the
 * result to bind. bind checks for null and casts, and callers reach the text view through getRoot.
 */
package com.elvitia.mainforum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.elvitia.basecore.ui.customview.FakeBoldTextView;
import com.elvitia.mainforum.R;

public final class ViewRelaAntiqueBinding implements ViewBinding {
  @NonNull
  private final FakeBoldTextView rootView;

  private ViewRelaAntiqueBinding(@NonNull FakeBoldTextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FakeBoldTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRelaAntiqueBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRelaAntiqueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while keeping attach false lets the parent supply layout params without
    // attaching. Attachment happens only in the next step, and there a null parent with
    // attachToParent true throws on addView.
    View root = inflater.inflate(R.layout.view_rela_antique, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRelaAntiqueBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // This cast throws ClassCastException when the view given to bind is not a FakeBoldTextView.
    return new ViewRelaAntiqueBinding((FakeBoldTextView) rootView);
  }
}
