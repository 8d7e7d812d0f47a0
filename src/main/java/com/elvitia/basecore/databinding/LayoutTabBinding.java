/*
 * Gives typed access to the views of the layout_tab resource, so callers use fixed fields instead
 * of repeated id lookups. Both inflate methods inflate the layout and then pass its root to bind,
 * while bind can also be called directly on a root that is already inflated. bind looks up the
 * four children in a fixed order and builds an instance only when all of them are found, so every
 * field is set once and never changes afterwards.
 */
package com.elvitia.basecore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvitia.basecore.R;
import com.elvitia.basecore.ui.tablayout.widget.MsgView;
import com.elvitia.basecore.ui.view.ChangeColorButton;

public final class LayoutTabBinding implements ViewBinding {
  /**
   * Holds the view given to bind, cast to RelativeLayout; getRoot returns this same object.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ChangeColorButton ivChange;

  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final MsgView rtvMsgTip;

  @NonNull
  public final TextView tvTabTitle;

  /**
   * Private, so an instance can only come from bind, after every child lookup has succeeded.
   */
  private LayoutTabBinding(@NonNull RelativeLayout rootView, @NonNull ChangeColorButton ivChange,
      @NonNull ImageView ivSelect, @NonNull MsgView rtvMsgTip, @NonNull TextView tvTabTitle) {
    this.rootView = rootView;
    this.ivChange = ivChange;
    this.ivSelect = ivSelect;
    this.rtvMsgTip = rtvMsgTip;
    this.tvTabTitle = tvTabTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTabBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with no attach means the root gets no layout params from a parent during
    // inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach set to false, the parent only supplies layout params; the view is added below,
    // and only if the caller asked for it.
    View root = inflater.inflate(R.layout.layout_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // If the inflated layout lacks any of the four children, bind throws instead of returning a
    // partial binding.
    return bind(root);
  }

  @NonNull
  public static LayoutTabBinding bind(@NonNull View rootView) {
    // On the first missing child view, its id is reported in the exception below.
    int id;
    missingId: {
      id = R.id.iv_change;
      ChangeColorButton ivChange = ViewBindings.findChildViewById(rootView, id);
      if (ivChange == null) {
        break missingId;
      }

      id = R.id.iv_select;
      ImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }

      id = R.id.rtv_msg_tip;
      MsgView rtvMsgTip = ViewBindings.findChildViewById(rootView, id);
      if (rtvMsgTip == null) {
        break missingId;
      }

      id = R.id.tv_tab_title;
      TextView tvTabTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTabTitle == null) {
        break missingId;
      }

      // The cast works only when the root is a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new LayoutTabBinding((RelativeLayout) rootView, ivChange, ivSelect, rtvMsgTip,
          tvTabTitle);
    }
    // id still holds the lookup that failed, and getResourceName turns it into a readable
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
