/*
 * Holds typed references to the three image views of the model_guide_one layout, whose root must
 * be a ConstraintLayout. Both inflate overloads build the view tree and hand it to bind, which
 * looks up each view by id in a fixed order. bind either returns a binding holding all of them or
 * throws, naming the first id it could not find. The private constructor only stores what bind
 * found, so bind is the only way to get an instance.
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

public final class ModelGuideOneBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView guideForegroundCenter;

  @NonNull
  public final ImageView ivGuideOneAnim;

  @NonNull
  public final ImageView ivIKnow;

  private ModelGuideOneBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView guideForegroundCenter, @NonNull ImageView ivGuideOneAnim,
      @NonNull ImageView ivIKnow) {
    this.rootView = rootView;
    this.guideForegroundCenter = guideForegroundCenter;
    this.ivGuideOneAnim = ivGuideOneAnim;
    this.ivIKnow = ivIKnow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelGuideOneBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelGuideOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout params can be built; attaching happens in the
    // next step through addView, so the root is added at most once.
    View root = inflater.inflate(R.layout.model_guide_one, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelGuideOneBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id left in `id`.
    int id;
    missingId: {
      id = R.id.guide_foreground_center;
      ImageView guideForegroundCenter = ViewBindings.findChildViewById(rootView, id);
      if (guideForegroundCenter == null) {
        break missingId;
      }

      id = R.id.iv_guide_one_anim;
      ImageView ivGuideOneAnim = ViewBindings.findChildViewById(rootView, id);
      if (ivGuideOneAnim == null) {
        break missingId;
      }

      id = R.id.iv_i_know;
      ImageView ivIKnow = ViewBindings.findChildViewById(rootView, id);
      if (ivIKnow == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; any other root type throws ClassCastException
      // rather than the missing-view exception.
      return new ModelGuideOneBinding((ConstraintLayout) rootView, guideForegroundCenter,
          ivGuideOneAnim, ivIKnow);
    }
    String missingId =
        rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
