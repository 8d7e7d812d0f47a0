/*
 * Binds the view_ai_explain_result layout: a ConstraintLayout with close and refresh icons, left
 * and right switch icons, a view named vBgSwitch, a NestedScrollView, content, hint and replace
 * texts, a FakeBoldTextView title and a divider. The object keeps no state beyond these
 * references. inflate produces the tree, bind verifies all eleven ids in order and builds the
 * instance, and getRoot hands back the ConstraintLayout for adding to a parent.
 */
package com.elvitia.mainforum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvitia.basecore.ui.customview.FakeBoldTextView;
import com.elvitia.mainforum.R;

/**
 * The class name and the layout it inflates differ; they are linked only through the R.layout
 * reference in inflate.
 */
public final class ViewIxtaViaResultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivRefresh;

  @NonNull
  public final ImageView ivSwitchLeft;

  @NonNull
  public final ImageView ivSwitchRight;

  @NonNull
  public final NestedScrollView sl;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvReplace;

  @NonNull
  public final FakeBoldTextView tvTitle;

  @NonNull
  public final View vBgSwitch;

  @NonNull
  public final View vDivider;

  private ViewIxtaViaResultBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivClose,
      @NonNull ImageView ivRefresh, @NonNull ImageView ivSwitchLeft,
      @NonNull ImageView ivSwitchRight, @NonNull NestedScrollView sl, @NonNull TextView tvContent,
      @NonNull TextView tvHint, @NonNull TextView tvReplace, @NonNull FakeBoldTextView tvTitle,
      @NonNull View vBgSwitch, @NonNull View vDivider) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivRefresh = ivRefresh;
    this.ivSwitchLeft = ivSwitchLeft;
    this.ivSwitchRight = ivSwitchRight;
    this.sl = sl;
    this.tvContent = tvContent;
    this.tvHint = tvHint;
    this.tvReplace = tvReplace;
    this.tvTitle = tvTitle;
    this.vBgSwitch = vBgSwitch;
    this.vDivider = vDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewIxtaViaResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewIxtaViaResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so bind receives this layout's own root, then added to parent only if
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.view_ai_explain_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewIxtaViaResultBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_refresh;
      ImageView ivRefresh = ViewBindings.findChildViewById(rootView, id);
      if (ivRefresh == null) {
        break missingId;
      }

      id = R.id.iv_switch_left;
      ImageView ivSwitchLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivSwitchLeft == null) {
        break missingId;
      }

      id = R.id.iv_switch_right;
      ImageView ivSwitchRight = ViewBindings.findChildViewById(rootView, id);
      if (ivSwitchRight == null) {
        break missingId;
      }

      id = R.id.sl;
      // sl must be an androidx NestedScrollView or a subclass; a framework ScrollView with this id
      // throws ClassCastException on assignment.
      NestedScrollView sl = ViewBindings.findChildViewById(rootView, id);
      if (sl == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tv_replace;
      TextView tvReplace = ViewBindings.findChildViewById(rootView, id);
      if (tvReplace == null) {
        break missingId;
      }

      id = R.id.tv_title;
      FakeBoldTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_bg_switch;
      View vBgSwitch = ViewBindings.findChildViewById(rootView, id);
      if (vBgSwitch == null) {
        break missingId;
      }

      id = R.id.v_divider;
      // This is the last check. A layout missing only v_divider passes ten lookups and still fails
      // here, with v_divider named in the message.
      View vDivider = ViewBindings.findChildViewById(rootView, id);
      if (vDivider == null) {
        break missingId;
      }

      // Built only after every lookup returned non-null; the root must be a ConstraintLayout for
      // the cast to succeed.
      return new ViewIxtaViaResultBinding((ConstraintLayout) rootView, ivClose, ivRefresh,
          ivSwitchLeft, ivSwitchRight, sl, tvContent, tvHint, tvReplace, tvTitle, vBgSwitch,
          vDivider);
    }
    // id holds the first id whose lookup returned null, and its resource name goes into the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
