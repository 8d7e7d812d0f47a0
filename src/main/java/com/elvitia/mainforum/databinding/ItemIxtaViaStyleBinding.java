/*
 * Binds views from the item_ai_explain_style layout, whose root is a ConstraintLayout, and exposes
 * five children as final fields. The inflate overloads inflate that layout, optionally attach it
 * to a parent, and pass the result to bind. bind checks the ids in field order and throws on the
 * first one it cannot find, so a returned binding has every field set.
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
import com.elvitia.basecore.ui.customview.RoundCornerImageView;
import com.elvitia.mainforum.R;

public final class ItemIxtaViaStyleBinding implements ViewBinding {
  /**
   * getRoot returns this; bind stores its argument here after casting it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundCornerImageView iv;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final FakeBoldTextView tv;

  @NonNull
  public final View vGradient;

  @NonNull
  public final View vPlayBg;

  private ItemIxtaViaStyleBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundCornerImageView iv, @NonNull ImageView ivPlay, @NonNull FakeBoldTextView tv,
      @NonNull View vGradient, @NonNull View vPlayBg) {
    this.rootView = rootView;
    this.iv = iv;
    this.ivPlay = ivPlay;
    this.tv = tv;
    this.vGradient = vGradient;
    this.vPlayBg = vPlayBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemIxtaViaStyleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemIxtaViaStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.item_ai_explain_style, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemIxtaViaStyleBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup that returns null breaks out with id still set to that lookup's id. For example,
    // a missing iv_play stops the checks before tv, v_gradient and v_play_bg.
    missingId: {
      id = R.id.iv;
      RoundCornerImageView iv = ViewBindings.findChildViewById(rootView, id);
      if (iv == null) {
        break missingId;
      }

      id = R.id.iv_play;
      ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.tv;
      FakeBoldTextView tv = ViewBindings.findChildViewById(rootView, id);
      if (tv == null) {
        break missingId;
      }

      id = R.id.v_gradient;
      View vGradient = ViewBindings.findChildViewById(rootView, id);
      if (vGradient == null) {
        break missingId;
      }

      id = R.id.v_play_bg;
      View vPlayBg = ViewBindings.findChildViewById(rootView, id);
      if (vPlayBg == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here.
      return new ItemIxtaViaStyleBinding((ConstraintLayout) rootView, iv, ivPlay, tv, vGradient,
          vPlayBg);
    }
    // The failing id is turned into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
