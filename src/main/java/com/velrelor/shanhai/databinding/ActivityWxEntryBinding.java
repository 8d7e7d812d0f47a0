/*
 * Binds the activity_wx_entry layout, whose root must be a RelativeLayout. No child views are
 * looked up, so the binding exposes only the root through getRoot. Callers either inflate,
 * optionally attaching to a parent, or pass an existing view to bind.
 */
package com.velrelor.shanhai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.velrelor.shanhai.R;

public final class ActivityWxEntryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private ActivityWxEntryBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWxEntryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWxEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_wx_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWxEntryBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other class makes this cast throw ClassCastException. A null root is rejected
    // just above with a NullPointerException naming rootView.
    return new ActivityWxEntryBinding((RelativeLayout) rootView);
  }
}
