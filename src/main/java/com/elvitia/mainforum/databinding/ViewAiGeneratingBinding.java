/*
 * Binds a ConstraintLayout-rooted panel with a close icon, an image named ivGenerateAnim and a
 * FakeBoldTextView label. inflate creates the view tree, and bind checks the three ids in order:
 * close icon, animation image, label. It stops at the first absent one with a NullPointerException
 * that names it.
 */
package com.elvitia.mainforum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvitia.basecore.ui.customview.FakeBoldTextView;
import com.elvitia.mainforum.R;

public final class ViewAiGeneratingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivGenerateAnim;

  @NonNull
  public final FakeBoldTextView tvGen;

  private ViewAiGeneratingBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivClose,
      @NonNull ImageView ivGenerateAnim, @NonNull FakeBoldTextView tvGen) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivGenerateAnim = ivGenerateAnim;
    this.tvGen = tvGen;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAiGeneratingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAiGeneratingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflated root as the return value, which bind needs in order to cast
    // it; attaching to a non-null parent follows only when asked.
    View root = inflater.inflate(R.layout.view_ai_generating, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAiGeneratingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_generate_anim;
      ImageView ivGenerateAnim = ViewBindings.findChildViewById(rootView, id);
      if (ivGenerateAnim == null) {
        break missingId;
      }

      id = R.id.tv_gen;
      // The result is assigned to FakeBoldTextView, so the view with id tv_gen must be that class
      // or a subclass; a plain TextView there throws ClassCastException.
      FakeBoldTextView tvGen = ViewBindings.findChildViewById(rootView, id);
      if (tvGen == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed; the root is cast to ConstraintLayout.
      return new ViewAiGeneratingBinding((ConstraintLayout) rootView, ivClose, ivGenerateAnim,
          tvGen);
    }
    // The message is built from the resource name of whichever of the three ids failed, so the
    // failing view can be read straight from the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
