/*
 * Binds a two-line setting row built on a ConstraintLayout: title, description and detail texts, a
 * right arrow, and a switch with its own text, plus a barrier and a layer. A caller either
 * inflates a new row or binds an existing tree with bind. In both cases all eight children must be
 * present, or bind throws, naming the first missing ID. The public fields let callers set texts or
 * work with the switch without further lookups.
 */
package com.cyvenor.basecore.databinding;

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

import com.cyvenor.basecore.R;

@SuppressWarnings("all")
public final class LayoutCommonTwoLineSettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Barrier, which draws nothing itself; it is exposed like any other child.
   */
  @NonNull
  public final Barrier barrierTwoLineRight;

  /**
   * A ConstraintLayout Layer, a helper that acts on the views it references as a group. It is held
   * here like any other child.
   */
  @NonNull
  public final Layer groupRightClick;

  @NonNull
  public final ImageView ivTwoLineRightArrow;

  /**
   * The field name mirrors the resource ID layout_tow_line_switch_text used in bind, so renaming
   * one without the other breaks the lookup.
   */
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
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCommonTwoLineSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so that the inflated root, not the parent, is returned,
    // then added by hand when asked. The parent must be non-null in that case.
    View root = inflater.inflate(R.layout.layout_common_two_line_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCommonTwoLineSettingBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block and is reported by its ID below.
    int id;
    // The barrier and the layer are checked like ordinary views, so a layout that lacks either one
    // fails to bind even when all visible views exist.
    missingId: {
      id = R.id.barrier_two_line_right;
      Barrier barrierTwoLineRight = rootView.findViewById(id);
      if (barrierTwoLineRight == null) {
        break missingId;
      }

      id = R.id.group_right_click;
      Layer groupRightClick = rootView.findViewById(id);
      if (groupRightClick == null) {
        break missingId;
      }

      id = R.id.iv_two_line_right_arrow;
      ImageView ivTwoLineRightArrow = rootView.findViewById(id);
      if (ivTwoLineRightArrow == null) {
        break missingId;
      }

      id = R.id.layout_tow_line_switch_text;
      TextView layoutTowLineSwitchText = rootView.findViewById(id);
      if (layoutTowLineSwitchText == null) {
        break missingId;
      }

      id = R.id.layout_two_line_desc;
      TextView layoutTwoLineDesc = rootView.findViewById(id);
      if (layoutTwoLineDesc == null) {
        break missingId;
      }

      id = R.id.layout_two_line_detail;
      TextView layoutTwoLineDetail = rootView.findViewById(id);
      if (layoutTwoLineDetail == null) {
        break missingId;
      }

      id = R.id.layout_two_line_title;
      TextView layoutTwoLineTitle = rootView.findViewById(id);
      if (layoutTwoLineTitle == null) {
        break missingId;
      }

      id = R.id.switch_two_line_right;
      SwitchCompat switchTwoLineRight = rootView.findViewById(id);
      if (switchTwoLineRight == null) {
        break missingId;
      }

      // The ConstraintLayout cast is checked only after all eight lookups succeed.
      return new LayoutCommonTwoLineSettingBinding((ConstraintLayout) rootView,
          barrierTwoLineRight, groupRightClick, ivTwoLineRightArrow, layoutTowLineSwitchText,
          layoutTwoLineDesc, layoutTwoLineDetail, layoutTwoLineTitle, switchTwoLineRight);
    }
    // The resource name is resolved only on the failure path, so the lookup cost is paid only when
    // a view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
