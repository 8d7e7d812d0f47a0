/*
 * Binds the model_guide_two layout, a ConstraintLayout holding five image views: top and bottom
 * arrows, top and bottom animation images, and the iv_i_know image. The inflate overloads build
 * the tree from the layout and delegate to bind. bind checks all five ids and builds the binding
 * only when every one is found. Callers reach the views through the public final fields and the
 * root through getRoot. Each field is set once in the constructor and never changes.
 */
package com.google.android.filament.utils.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.filament.utils.R;

public final class ModelGuideTwoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView guideArrowBottom;

  @NonNull
  public final ImageView guideArrowTop;

  @NonNull
  public final ImageView ivGuideTwoAnimBottom;

  @NonNull
  public final ImageView ivGuideTwoAnimTop;

  @NonNull
  public final ImageView ivIKnow;

  private ModelGuideTwoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView guideArrowBottom, @NonNull ImageView guideArrowTop,
      @NonNull ImageView ivGuideTwoAnimBottom, @NonNull ImageView ivGuideTwoAnimTop,
      @NonNull ImageView ivIKnow) {
    this.rootView = rootView;
    this.guideArrowBottom = guideArrowBottom;
    this.guideArrowTop = guideArrowTop;
    this.ivGuideTwoAnimBottom = ivGuideTwoAnimBottom;
    this.ivGuideTwoAnimTop = ivGuideTwoAnimTop;
    this.ivIKnow = ivIKnow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelGuideTwoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelGuideTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets the root take the parent's layout params without
    // being added. The next step adds it only when the caller asks, which avoids adding it twice.
    View root = inflater.inflate(R.layout.model_guide_two, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelGuideTwoBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id left in `id`.
    int id;
    missingId: {
      // Lookups run in this fixed order, so when several views are absent, the exception names the
      // earliest one in this sequence. For example, if both arrows are missing, it reports
      // guide_arrow_bottom.
      id = R.id.guide_arrow_bottom;
      ImageView guideArrowBottom = ViewBindings.findChildViewById(rootView, id);
      if (guideArrowBottom == null) {
        break missingId;
      }

      id = R.id.guide_arrow_top;
      ImageView guideArrowTop = ViewBindings.findChildViewById(rootView, id);
      if (guideArrowTop == null) {
        break missingId;
      }

      // A view with this id that is not an ImageView fails with ClassCastException on assignment,
      // not with the missing-view exception.
      id = R.id.iv_guide_two_anim_bottom;
      ImageView ivGuideTwoAnimBottom = ViewBindings.findChildViewById(rootView, id);
      if (ivGuideTwoAnimBottom == null) {
        break missingId;
      }

      id = R.id.iv_guide_two_anim_top;
      ImageView ivGuideTwoAnimTop = ViewBindings.findChildViewById(rootView, id);
      if (ivGuideTwoAnimTop == null) {
        break missingId;
      }

      id = R.id.iv_i_know;
      ImageView ivIKnow = ViewBindings.findChildViewById(rootView, id);
      if (ivIKnow == null) {
        break missingId;
      }

      // The cast ties this binding to a layout whose root is a ConstraintLayout.
      return new ModelGuideTwoBinding((ConstraintLayout) rootView, guideArrowBottom, guideArrowTop,
          ivGuideTwoAnimBottom, ivGuideTwoAnimTop, ivIKnow);
    }
    // Reached only through a break, so id always holds the id of a lookup that returned null.
    String missingId =
        rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
