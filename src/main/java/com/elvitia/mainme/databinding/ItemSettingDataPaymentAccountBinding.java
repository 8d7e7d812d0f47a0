/*
 * Binds the item_setting_data_payment_account layout to typed fields: a title, an account
 * nickname, bind and unbind buttons, and the FrameLayout and LinearLayout that hold them. inflate
 * builds the tree under an optional parent and passes it to bind. bind resolves six children by id
 * in a fixed sequence and builds the binding only after all six are found, so each public field is
 * non-null. On the first missing child, it throws a NullPointerException carrying that child's
 * resource name.
 */
package com.elvitia.mainme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvitia.mainme.R;

public final class ItemSettingDataPaymentAccountBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvSettingPaymentAccountNickname;

  @NonNull
  public final TextView tvSettingPaymentBindBtn;

  /**
   * Named with a tv prefix but typed FrameLayout; the view carrying tv_setting_payment_bind_layout
   * must be a FrameLayout, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final FrameLayout tvSettingPaymentBindLayout;

  @NonNull
  public final TextView tvSettingPaymentUnbindBtn;

  /**
   * Likewise typed LinearLayout despite the tv prefix; a view of another type under
   * tv_setting_payment_unbind_layout makes bind throw ClassCastException.
   */
  @NonNull
  public final LinearLayout tvSettingPaymentUnbindLayout;

  @NonNull
  public final TextView tvSettingTitle;

  private ItemSettingDataPaymentAccountBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvSettingPaymentAccountNickname, @NonNull TextView tvSettingPaymentBindBtn,
      @NonNull FrameLayout tvSettingPaymentBindLayout, @NonNull TextView tvSettingPaymentUnbindBtn,
      @NonNull LinearLayout tvSettingPaymentUnbindLayout, @NonNull TextView tvSettingTitle) {
    this.rootView = rootView;
    this.tvSettingPaymentAccountNickname = tvSettingPaymentAccountNickname;
    this.tvSettingPaymentBindBtn = tvSettingPaymentBindBtn;
    this.tvSettingPaymentBindLayout = tvSettingPaymentBindLayout;
    this.tvSettingPaymentUnbindBtn = tvSettingPaymentUnbindBtn;
    this.tvSettingPaymentUnbindLayout = tvSettingPaymentUnbindLayout;
    this.tvSettingTitle = tvSettingTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSettingDataPaymentAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSettingDataPaymentAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so parent serves only for layout params; attachToParent
    // true then adds the view through addView and requires a non-null parent.
    View root = inflater.inflate(R.layout.item_setting_data_payment_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSettingDataPaymentAccountBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up id so a missing view can be named in the exception.
    int id;
    // Lookups go nickname, bind button, bind layout, unbind button, unbind layout, title. If the
    // first three exist but tv_setting_payment_unbind_btn does not, the break leaves id at that
    // entry, the exception names it, and the unbind layout and title are never checked.
    missingId: {
      id = R.id.tv_setting_payment_account_nickname;
      TextView tvSettingPaymentAccountNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvSettingPaymentAccountNickname == null) {
        break missingId;
      }

      id = R.id.tv_setting_payment_bind_btn;
      TextView tvSettingPaymentBindBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvSettingPaymentBindBtn == null) {
        break missingId;
      }

      id = R.id.tv_setting_payment_bind_layout;
      FrameLayout tvSettingPaymentBindLayout = ViewBindings.findChildViewById(rootView, id);
      if (tvSettingPaymentBindLayout == null) {
        break missingId;
      }

      id = R.id.tv_setting_payment_unbind_btn;
      TextView tvSettingPaymentUnbindBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvSettingPaymentUnbindBtn == null) {
        break missingId;
      }

      id = R.id.tv_setting_payment_unbind_layout;
      LinearLayout tvSettingPaymentUnbindLayout = ViewBindings.findChildViewById(rootView, id);
      if (tvSettingPaymentUnbindLayout == null) {
        break missingId;
      }

      id = R.id.tv_setting_title;
      TextView tvSettingTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSettingTitle == null) {
        break missingId;
      }

      // The root cast runs last, so a layout whose root is not a ConstraintLayout passes all six
      // lookups and then throws ClassCastException here.
      return new ItemSettingDataPaymentAccountBinding((ConstraintLayout) rootView,
          tvSettingPaymentAccountNickname, tvSettingPaymentBindBtn, tvSettingPaymentBindLayout,
          tvSettingPaymentUnbindBtn, tvSettingPaymentUnbindLayout, tvSettingTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
