/*
 * Binds the phone-binding screen layout. bind finds the login button, the phone and code fields,
 * the title bar and the get-code text inside a given root by ID, and wraps the title bar in
 * CommonTitleBinding. Both inflate methods inflate the layout and pass its root to bind. Each call
 * therefore returns a fully filled binding or throws, naming the first missing ID when a view is
 * absent.
 */
package com.cyvenor.basecore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.cyvenor.basecore.R;

public final class ActivityPhoneBindBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnLogin;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final EditText etVcode;

  @NonNull
  public final CommonTitleBinding layoutTitle;

  @NonNull
  public final TextView tvGetVcode;

  private ActivityPhoneBindBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnLogin,
      @NonNull EditText etPhone, @NonNull EditText etVcode, @NonNull CommonTitleBinding layoutTitle,
      @NonNull TextView tvGetVcode) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.etPhone = etPhone;
    this.etVcode = etVcode;
    this.layoutTitle = layoutTitle;
    this.tvGetVcode = tvGetVcode;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPhoneBindBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // A missing view breaks out of this labeled block with id still holding the ID that failed, so
    // the code after the block reports exactly that one. When every view is found, the method
    // returns from inside the block.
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

      id = R.id.layout_title;
      // Fetched as a plain View and then given to CommonTitleBinding.bind, which throws in turn if
      // the title's own children are missing.
      View layoutTitle = rootView.findViewById(id);
      if (layoutTitle == null) {
        break missingId;
      }
      CommonTitleBinding binding_layoutTitle = CommonTitleBinding.bind(layoutTitle);

      id = R.id.tv_get_vcode;
      TextView tvGetVcode = rootView.findViewById(id);
      if (tvGetVcode == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all lookups succeed; a root of another
      // type throws ClassCastException here.
      return new ActivityPhoneBindBinding((ConstraintLayout) rootView, btnLogin, etPhone, etVcode,
          binding_layoutTitle, tvGetVcode);
    }
    // getResourceName turns the integer ID into its readable resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ActivityPhoneBindBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form inflates with no parent and does not attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhoneBindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so a given parent only supplies layout parameters; the view is
    // added by hand below when asked.
    View root = inflater.inflate(R.layout.activity_phone_bind, parent, false);
    // attachToParent set to true needs a non-null parent, because parent.addView is called
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
