/*
 * Binds the login dialog layout, whose root is a LinearLayout. The dialog holds phone and code
 * fields, a get-code text, a login button, protocol icon and text, back, clear and two
 * alternative-login images, a tip text and a plain click view. bind finds all twelve children by
 * ID in a fixed order and stops at the first missing one, throwing with that ID's name. Both
 * inflate methods inflate the layout and pass its root to bind, so the caller always gets either
 * every reference filled or an exception.
 */
package com.cyvenor.basecore.databinding;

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

import com.cyvenor.basecore.R;
import com.cyvenor.basecore.ui.customview.FakeBoldTextView;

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

  /**
   * Typed as the custom FakeBoldTextView, so the view with this ID must be that class or a
   * subclass.
   */
  @NonNull
  public final FakeBoldTextView tvProtocol;

  /**
   * Kept as a plain View, so any view type is accepted for this ID.
   */
  @NonNull
  public final View vClick;

  private DialogLoginBinding(@NonNull LinearLayout rootView, @NonNull Button btnLogin,
      @NonNull EditText etPhone, @NonNull EditText etVcode, @NonNull ImageView icProtocol,
      @NonNull ImageView ivBack, @NonNull ImageView ivClear, @NonNull ImageView ivMgLogin,
      @NonNull ImageView ivWxLogin, @NonNull TextView tvGetVcode,
      @NonNull TextView tvOtherLoginTip, @NonNull FakeBoldTextView tvProtocol,
      @NonNull View vClick) {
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
  public static DialogLoginBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The order of lookups sets which ID is reported. For example, if both iv_clear and v_click
    // are missing, the message names iv_clear, because the search stops there.
    missingId: {
      id = R.id.btn_login;
      Button btnLogin = rootView.findViewById(id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.et_phone;
      EditText etPhone = rootView.findViewById(id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.et_vcode;
      EditText etVcode = rootView.findViewById(id);
      if (etVcode == null) {
        break missingId;
      }

      id = R.id.ic_protocol;
      ImageView icProtocol = rootView.findViewById(id);
      if (icProtocol == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_clear;
      ImageView ivClear = rootView.findViewById(id);
      if (ivClear == null) {
        break missingId;
      }

      id = R.id.iv_mg_login;
      ImageView ivMgLogin = rootView.findViewById(id);
      if (ivMgLogin == null) {
        break missingId;
      }

      id = R.id.iv_wx_login;
      ImageView ivWxLogin = rootView.findViewById(id);
      if (ivWxLogin == null) {
        break missingId;
      }

      id = R.id.tv_get_vcode;
      TextView tvGetVcode = rootView.findViewById(id);
      if (tvGetVcode == null) {
        break missingId;
      }

      id = R.id.tv_other_login_tip;
      TextView tvOtherLoginTip = rootView.findViewById(id);
      if (tvOtherLoginTip == null) {
        break missingId;
      }

      id = R.id.tv_protocol;
      // findViewById infers the target type from this variable, so a view of another class with
      // this ID throws ClassCastException here rather than reaching the null check.
      FakeBoldTextView tvProtocol = rootView.findViewById(id);
      if (tvProtocol == null) {
        break missingId;
      }

      id = R.id.v_click;
      View vClick = rootView.findViewById(id);
      if (vClick == null) {
        break missingId;
      }

      // Constructed only after all twelve lookups pass; the cast requires the root to be a
      // LinearLayout.
      return new DialogLoginBinding((LinearLayout) rootView, btnLogin, etPhone, etVcode, icProtocol,
          ivBack, ivClear, ivMgLogin, ivWxLogin, tvGetVcode, tvOtherLoginTip, tvProtocol, vClick);
    }
    // Reached only through a break, so id always holds the ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static DialogLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the parent only supplies layout parameters and the view
    // is not attached twice.
    View root = inflater.inflate(R.layout.dialog_login, parent, false);
    // When attaching, parent must be non-null, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
