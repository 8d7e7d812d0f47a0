/*
 * Binds the dialog_login layout, a LinearLayout root with twelve required children: a button, two
 * EditText fields, five image views, two text views, a FakeBoldTextView and a plain View. Both
 * inflate overloads create the tree and hand its root to bind, which is the only place that finds
 * children. bind checks each id in the same order as the constructor's parameters, stops at the
 * first absent one and throws a NullPointerException naming it. Otherwise it builds a holder whose
 * fields never change.
 */
package com.elvitia.basecore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvitia.basecore.R;
import com.elvitia.basecore.ui.customview.FakeBoldTextView;

public final class DialogLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnLogin;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final EditText etVcode;

  @NonNull
  public final ImageView icProtocol;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final ImageView ivMgLogin;

  @NonNull
  public final ImageView ivWxLogin;

  @NonNull
  public final TextView tvGetVcode;

  @NonNull
  public final TextView tvOtherLoginTip;

  @NonNull
  public final FakeBoldTextView tvProtocol;

  /**
   * Typed as a plain View, so any view class is accepted under v_click.
   */
  @NonNull
  public final View vClick;

  /**
   * Private, so instances come only from bind, which passes a view only after its null check.
   */
  private DialogLoginBinding(@NonNull LinearLayout rootView, @NonNull Button btnLogin,
      @NonNull EditText etPhone, @NonNull EditText etVcode, @NonNull ImageView icProtocol,
      @NonNull ImageView ivBack, @NonNull ImageView ivClear, @NonNull ImageView ivMgLogin,
      @NonNull ImageView ivWxLogin, @NonNull TextView tvGetVcode,
      @NonNull TextView tvOtherLoginTip, @NonNull FakeBoldTextView tvProtocol, @NonNull View vClick) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.etPhone = etPhone;
    this.etVcode = etVcode;
    this.icProtocol = icProtocol;
    this.ivBack = ivBack;
    this.ivClear = ivClear;
    this.ivMgLogin = ivMgLogin;
    this.ivWxLogin = ivWxLogin;
    this.tvGetVcode = tvGetVcode;
    this.tvOtherLoginTip = tvOtherLoginTip;
    this.tvProtocol = tvProtocol;
    this.vClick = vClick;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root is built without container layout params
    // and left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate returning the new root instead of parent, while a non-null parent still
    // supplies layout params.
    View root = inflater.inflate(R.layout.dialog_login, parent, false);
    // Requires a non-null parent when true, because addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLoginBinding bind(@NonNull View rootView) {
    // On a missing child, id still holds the id that was not found.
    int id;
    // All twelve lookups run before anything is constructed. A missing view late in the list, such
    // as v_click, still fails the whole bind, with id left at R.id.v_click.
    missingId: {
      id = R.id.btn_login;
      Button btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.et_phone;
      // Assignment casts to EditText, so a view of another class under et_phone throws
      // ClassCastException rather than reaching the missing-view path.
      EditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.et_vcode;
      EditText etVcode = ViewBindings.findChildViewById(rootView, id);
      if (etVcode == null) {
        break missingId;
      }

      id = R.id.ic_protocol;
      ImageView icProtocol = ViewBindings.findChildViewById(rootView, id);
      if (icProtocol == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_clear;
      ImageView ivClear = ViewBindings.findChildViewById(rootView, id);
      if (ivClear == null) {
        break missingId;
      }

      id = R.id.iv_mg_login;
      ImageView ivMgLogin = ViewBindings.findChildViewById(rootView, id);
      if (ivMgLogin == null) {
        break missingId;
      }

      id = R.id.iv_wx_login;
      ImageView ivWxLogin = ViewBindings.findChildViewById(rootView, id);
      if (ivWxLogin == null) {
        break missingId;
      }

      id = R.id.tv_get_vcode;
      TextView tvGetVcode = ViewBindings.findChildViewById(rootView, id);
      if (tvGetVcode == null) {
        break missingId;
      }

      id = R.id.tv_other_login_tip;
      TextView tvOtherLoginTip = ViewBindings.findChildViewById(rootView, id);
      if (tvOtherLoginTip == null) {
        break missingId;
      }

      id = R.id.tv_protocol;
      // Requires tv_protocol to be a FakeBoldTextView or a subclass of it.
      FakeBoldTextView tvProtocol = ViewBindings.findChildViewById(rootView, id);
      if (tvProtocol == null) {
        break missingId;
      }

      id = R.id.v_click;
      View vClick = ViewBindings.findChildViewById(rootView, id);
      if (vClick == null) {
        break missingId;
      }

      // The root must be a LinearLayout. This cast runs only after every child was found, so it is
      // the last check.
      return new DialogLoginBinding((LinearLayout) rootView, btnLogin, etPhone, etVcode, icProtocol,
          ivBack, ivClear, ivMgLogin, ivWxLogin, tvGetVcode, tvOtherLoginTip, tvProtocol, vClick);
    }
    // Reached only by break, with id naming the first required view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
