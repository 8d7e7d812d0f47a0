/*
 * Wraps the activity_web layout, whose root is itself a FrameLayout, so getRoot and flWebActivity
 * return the same view object. The inflate overloads build the view tree and hand it to bind,
 * which checks for null, casts and constructs the holder.
 */
package com.velrelor.shanhai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.velrelor.shanhai.R;

public final class ActivityWebBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flWebActivity;

  private ActivityWebBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flWebActivity) {
    this.rootView = rootView;
    this.flWebActivity = flWebActivity;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation passes false so the inflater only uses parent for layout parameters. Attaching
    // happens separately below, and attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    FrameLayout flWebActivity = (FrameLayout) rootView;

    return new ActivityWebBinding((FrameLayout) rootView, flWebActivity);
  }
}
