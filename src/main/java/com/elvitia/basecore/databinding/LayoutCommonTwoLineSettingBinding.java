/*
 * Wraps the layout_common_two_line_setting layout. Its ConstraintLayout root holds four TextViews,
 * a right-arrow ImageView, a SwitchCompat, a Barrier and a Layer helper. inflate builds the view
 * tree and hands its root to bind. bind resolves the eight children by id in a fixed order and
 * either returns a fully populated binding or throws, naming the first id it could not find. The
 * fields are final and set once in the private constructor, so callers get a binding only through
 * inflate or bind.
 */
package com.elvitia.basecore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.helper.widget.Layer;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvitia.basecore.R;

/**
 * Barrier and Layer are ConstraintLayout helpers, yet bind still treats them as required children
 * and fails if either id is absent from the layout.
 */
public final class LayoutCommonTwoLineSettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Barrier barrierTwoLineRight;

  @NonNull
  public final Layer groupRightClick;

  @NonNull
  public final ImageView ivTwoLineRightArrow;

  @NonNull
  public final TextView layoutTowLineSwitchText;

  @NonNull
  public final TextView layoutTwoLineDesc;

  @NonNull
  public final TextView layoutTwoLineDetail;

  @NonNull
  public final TextView layoutTwoLineTitle;

  @NonNull
  public final SwitchCompat switchTwoLineRight;

  private LayoutCommonTwoLineSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrierTwoLineRight, @NonNull Layer groupRightClick,
      @NonNull ImageView ivTwoLineRightArrow, @NonNull TextView layoutTowLineSwitchText,
      @NonNull TextView layoutTwoLineDesc, @NonNull TextView layoutTwoLineDetail,
      @NonNull TextView layoutTwoLineTitle, @NonNull SwitchCompat switchTwoLineRight) {
    this.rootView = rootView;
    this.barrierTwoLineRight = barrierTwoLineRight;
    this.groupRightClick = groupRightClick;
    this.ivTwoLineRightArrow = ivTwoLineRightArrow;
    this.layoutTowLineSwitchText = layoutTowLineSwitchText;
    this.layoutTwoLineDesc = layoutTwoLineDesc;
    this.layoutTwoLineDetail = layoutTwoLineDetail;
    this.layoutTwoLineTitle = layoutTwoLineTitle;
    this.switchTwoLineRight = switchTwoLineRight;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCommonTwoLineSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form inflates with no parent, so the root gets no layout params from a
    // container and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCommonTwoLineSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so parent only supplies layout params. The view is added
    // to parent below only when attachToParent is true, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.layout_common_two_line_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCommonTwoLineSettingBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup overwrites id before searching, so when a break jumps out, id names exactly the
    // view that was missing and the lookups after it are skipped.
    missingId: {
      id = R.id.barrier_two_line_right;
      Barrier barrierTwoLineRight = ViewBindings.findChildViewById(rootView, id);
      if (barrierTwoLineRight == null) {
        break missingId;
      }

      id = R.id.group_right_click;
      Layer groupRightClick = ViewBindings.findChildViewById(rootView, id);
      if (groupRightClick == null) {
        break missingId;
      }

      id = R.id.iv_two_line_right_arrow;
      ImageView ivTwoLineRightArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivTwoLineRightArrow == null) {
        break missingId;
      }

      id = R.id.layout_tow_line_switch_text;
      TextView layoutTowLineSwitchText = ViewBindings.findChildViewById(rootView, id);
      if (layoutTowLineSwitchText == null) {
        break missingId;
      }

      id = R.id.layout_two_line_desc;
      TextView layoutTwoLineDesc = ViewBindings.findChildViewById(rootView, id);
      if (layoutTwoLineDesc == null) {
        break missingId;
      }

      id = R.id.layout_two_line_detail;
      TextView layoutTwoLineDetail = ViewBindings.findChildViewById(rootView, id);
      if (layoutTwoLineDetail == null) {
        break missingId;
      }

      id = R.id.layout_two_line_title;
      TextView layoutTwoLineTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTwoLineTitle == null) {
        break missingId;
      }

      id = R.id.switch_two_line_right;
      SwitchCompat switchTwoLineRight = ViewBindings.findChildViewById(rootView, id);
      if (switchTwoLineRight == null) {
        break missingId;
      }

      // The cast assumes the bound root is a ConstraintLayout. Binding any other root type throws
      // ClassCastException, even when all eight children are present.
      return new LayoutCommonTwoLineSettingBinding((ConstraintLayout) rootView,
          barrierTwoLineRight, groupRightClick, ivTwoLineRightArrow, layoutTowLineSwitchText,
          layoutTwoLineDesc, layoutTwoLineDetail, layoutTwoLineTitle, switchTwoLineRight);
    }
    // getResourceName turns the numeric id into its package:type/name text for the message. For
    // example, a missing switch yields a message ending in switch_two_line_right.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
