/*
 * View binding for R.layout.activity_comment, whose FrameLayout root is also exposed as flComment;
 * inflate hands the inflated view to bind.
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

@SuppressWarnings("unused") public final class ActivityCommentBinding implements ViewBinding {
  @NonNull private final FrameLayout rootView;

  @NonNull public final FrameLayout flComment;

  private ActivityCommentBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flComment) {
    this.rootView = rootView;
    this.flComment = flComment;
  }

  @Override
  @NonNull public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCommentBinding bind(@NonNull View rootView) {
    // Without this check a null root would pass both casts and give a binding whose two fields are
    // null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // flComment is the root itself, not a child, so flComment and getRoot() are the same object.
    FrameLayout flComment = (FrameLayout) rootView;

    return new ActivityCommentBinding((FrameLayout) rootView, flComment);
  }
}
