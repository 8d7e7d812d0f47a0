/*
 * Turns the item_setting_data_normal layout into typed references: the ConstraintLayout root, an
 * arrow image, a dot view, a RoundCornerImageView and two texts. inflate creates the tree under an
 * optional parent and hands it to bind. bind walks the required ids in a fixed order and either
 * returns a binding with every field set or throws a NullPointerException naming the first absent
 * id.
 */
package com.elvitia.mainme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvitia.basecore.ui.customview.RoundCornerImageView;
import com.elvitia.mainme.R;

public final class ItemSettingDataNormalBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clSettingRoot;

  @NonNull
  public final ImageView ivArrowRight;

  /**
   * Typed as plain View, so any widget carrying red_dot_msg satisfies the lookup.
   */
  @NonNull
  public final View redDotMsg;

  @NonNull
  public final RoundCornerImageView riv;

  @NonNull
  public final TextView tvSettingDesc;

  @NonNull
  public final TextView tvSettingTitle;

  private ItemSettingDataNormalBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clSettingRoot, @NonNull ImageView ivArrowRight,
      @NonNull View redDotMsg, @NonNull RoundCornerImageView riv, @NonNull TextView tvSettingDesc,
      @NonNull TextView tvSettingTitle) {
    this.rootView = rootView;
    this.clSettingRoot = clSettingRoot;
    this.ivArrowRight = ivArrowRight;
    this.redDotMsg = redDotMsg;
    this.riv = riv;
    this.tvSettingDesc = tvSettingDesc;
    this.tvSettingTitle = tvSettingTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSettingDataNormalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSettingDataNormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent contributes only layout params; the tree joins parent
    // through addView only when attachToParent is true, and then parent must be non-null.
    View root = inflater.inflate(R.layout.item_setting_data_normal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSettingDataNormalBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up id so a missing view can be named in the exception.
    int id;
    missingId: {
      // clSettingRoot is the root itself, cast rather than looked up, so it cannot be missing; a
      // non-ConstraintLayout root throws ClassCastException here before any child is checked.
      ConstraintLayout clSettingRoot = (ConstraintLayout) rootView;

      id = R.id.iv_arrow_right;
      ImageView ivArrowRight = ViewBindings.findChildViewById(rootView, id);
      if (ivArrowRight == null) {
        break missingId;
      }

      // Five lookups follow in the order arrow, red dot, riv, desc, title. If red_dot_msg is
      // absent, the break leaves id at R.id.red_dot_msg, the message names that entry, and riv,
      // desc and title go unchecked.
      id = R.id.red_dot_msg;
      View redDotMsg = ViewBindings.findChildViewById(rootView, id);
      if (redDotMsg == null) {
        break missingId;
      }

      id = R.id.riv;
      RoundCornerImageView riv = ViewBindings.findChildViewById(rootView, id);
      if (riv == null) {
        break missingId;
      }

      id = R.id.tv_setting_desc;
      TextView tvSettingDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvSettingDesc == null) {
        break missingId;
      }

      id = R.id.tv_setting_title;
      TextView tvSettingTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSettingTitle == null) {
        break missingId;
      }

      return new ItemSettingDataNormalBinding((ConstraintLayout) rootView, clSettingRoot,
          ivArrowRight, redDotMsg, riv, tvSettingDesc, tvSettingTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
