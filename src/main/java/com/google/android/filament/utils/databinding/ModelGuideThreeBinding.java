/*
 * Binds the model_guide_three layout to typed fields for its two image views. Inflation and lookup
 * follow the same path as the other guide bindings: the inflate overloads build the tree, and bind
 * then fetches each child by id. bind fails on the first id it cannot find. The binding is
 * immutable once built and exposes its ConstraintLayout root through getRoot.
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

public final class ModelGuideThreeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivGuideThreeAnim;

  @NonNull
  public final ImageView ivIKnow;

  private ModelGuideThreeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivGuideThreeAnim, @NonNull ImageView ivIKnow) {
    this.rootView = rootView;
    this.ivGuideThreeAnim = ivGuideThreeAnim;
    this.ivIKnow = ivIKnow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelGuideThreeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelGuideThreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when a parent is given; the attaching step below does the
    // attaching instead.
    View root = inflater.inflate(R.layout.model_guide_three, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelGuideThreeBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id left in `id`.
    int id;
    missingId: {
      // Example: if iv_guide_three_anim exists but iv_i_know does not, the second lookup returns
      // null and id is left as R.id.iv_i_know. The exception message then ends with that id's full
      // resource name, in package:type/entry form.
      id = R.id.iv_guide_three_anim;
      ImageView ivGuideThreeAnim = ViewBindings.findChildViewById(rootView, id);
      if (ivGuideThreeAnim == null) {
        break missingId;
      }

      id = R.id.iv_i_know;
      ImageView ivIKnow = ViewBindings.findChildViewById(rootView, id);
      if (ivIKnow == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here.
      return new ModelGuideThreeBinding((ConstraintLayout) rootView, ivGuideThreeAnim, ivIKnow);
    }
    String missingId =
        rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
