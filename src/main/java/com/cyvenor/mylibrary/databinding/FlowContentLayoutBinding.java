/*
 * Binds flow_content_layout, a RelativeLayout root holding two FlowLayout children, mFlowLayout
 * and mFontFlowLayout. inflate builds the tree and hands it to bind. bind resolves mFlowLayout
 * first and mFontFlowLayout second. If either view is absent, it throws a NullPointerException
 * naming the first missing id; otherwise it builds the binding.
 */
package com.cyvenor.mylibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cyvenor.mylibrary.R;
import com.cyvenor.mylibrary.view.FlowLayout;

public final class FlowContentLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as the project's FlowLayout, so the view at this id must be that class or a subclass.
   * Otherwise the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final FlowLayout mFlowLayout;

  @NonNull
  public final FlowLayout mFontFlowLayout;

  private FlowContentLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull FlowLayout mFlowLayout, @NonNull FlowLayout mFontFlowLayout) {
    this.rootView = rootView;
    this.mFlowLayout = mFlowLayout;
    this.mFontFlowLayout = mFontFlowLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FlowContentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FlowContentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so a given parent only supplies layout params. When
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.flow_content_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FlowContentLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in "id".
    int id;
    missingId: {
      id = R.id.mFlowLayout;
      FlowLayout mFlowLayout = rootView.findViewById(id);
      if (mFlowLayout == null) {
        break missingId;
      }

      id = R.id.mFontFlowLayout;
      FlowLayout mFontFlowLayout = rootView.findViewById(id);
      if (mFontFlowLayout == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the bound view is not a RelativeLayout.
      return new FlowContentLayoutBinding((RelativeLayout) rootView, mFlowLayout, mFontFlowLayout);
    }
    // Example: if mFlowLayout is found but mFontFlowLayout is not, id holds R.id.mFontFlowLayout,
    // and the message ends with that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
