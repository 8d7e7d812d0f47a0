/*
 * Binds the flow_content_layout layout, a RelativeLayout root holding two FlowLayout children, to
 * final fields. inflate produces the root and delegates to bind, which resolves mFlowLayout and
 * then mFontFlowLayout. It either constructs the binding or throws naming the absent one.
 */
package com.elvitia.mylibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvitia.mylibrary.R;
import com.elvitia.mylibrary.view.FlowLayout;

public final class FlowContentLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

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
    // Inflates detached with the parent only for layout params; the parent must be non-null if
    // attachToParent is true.
    View root = inflater.inflate(R.layout.flow_content_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FlowContentLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Both children share the type FlowLayout, so only the id tells them apart; if mFlowLayout is
    // found but mFontFlowLayout is not, id is R.id.mFontFlowLayout when the block is left.
    missingId: {
      id = R.id.mFlowLayout;
      FlowLayout mFlowLayout = ViewBindings.findChildViewById(rootView, id);
      if (mFlowLayout == null) {
        break missingId;
      }

      id = R.id.mFontFlowLayout;
      FlowLayout mFontFlowLayout = ViewBindings.findChildViewById(rootView, id);
      if (mFontFlowLayout == null) {
        break missingId;
      }

      // The root cast requires a RelativeLayout at the top of the layout.
      return new FlowContentLayoutBinding((RelativeLayout) rootView, mFlowLayout, mFontFlowLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
