/*
 * Binds the identity-auth layout: an EditText, a tips TextView, an included title and the
 * tvGetVcode TextView, all under a ConstraintLayout root. inflate produces the tree and passes it
 * to bind, which checks each id in order and throws, naming the first absent one. The included
 * title is returned as a nested CommonTitleBinding, so its inner views are reached through
 * titleSettingAccount rather than directly.
 */
package com.elvitia.mainme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvitia.basecore.databinding.CommonTitleBinding;
import com.elvitia.mainme.R;

/**
 * ViewBinding 类，持有 activity_identity_auth 布局视图
 */
public final class ActivityIdentityAuthBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etVcode;

  @NonNull
  public final TextView messageTips;

  /**
   * A nested binding over the included title, built in bind from the view with id
   * title_setting_account.
   */
  @NonNull
  public final CommonTitleBinding titleSettingAccount;

  @NonNull
  public final TextView tvGetVcode;

  /**
   * Private; bind calls it only once every lookup has succeeded.
   */
  private ActivityIdentityAuthBinding(@NonNull ConstraintLayout rootView, @NonNull EditText etVcode,
      @NonNull TextView messageTips, @NonNull CommonTitleBinding titleSettingAccount,
      @NonNull TextView tvGetVcode) {
    this.rootView = rootView;
    this.etVcode = etVcode;
    this.messageTips = messageTips;
    this.titleSettingAccount = titleSettingAccount;
    this.tvGetVcode = tvGetVcode;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIdentityAuthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIdentityAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, then added below if requested, so bind always receives the layout root
    // rather than the parent.
    View root = inflater.inflate(R.layout.activity_identity_auth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIdentityAuthBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      id = com.elvitia.mainme.R.id.et_vcode;
      EditText etVcode = ViewBindings.findChildViewById(rootView, id);
      if (etVcode == null) {
        break missingId;
      }

      id = com.elvitia.mainme.R.id.message_tips;
      TextView messageTips = ViewBindings.findChildViewById(rootView, id);
      if (messageTips == null) {
        break missingId;
      }

      id = com.elvitia.mainme.R.id.title_setting_account;
      // The include's root is fetched as a plain View and null-checked first, so a missing include
      // is reported under this id before CommonTitleBinding.bind is reached.
      View titleSettingAccount = ViewBindings.findChildViewById(rootView, id);
      if (titleSettingAccount == null) {
        break missingId;
      }
      CommonTitleBinding binding_titleSettingAccount = CommonTitleBinding.bind(titleSettingAccount);

      id = com.elvitia.mainme.R.id.tv_get_vcode;
      TextView tvGetVcode = ViewBindings.findChildViewById(rootView, id);
      if (tvGetVcode == null) {
        break missingId;
      }

      // Hands over the nested binding, not the raw included view, matching the constructor's
      // CommonTitleBinding parameter.
      return new ActivityIdentityAuthBinding((ConstraintLayout) rootView, etVcode, messageTips,
          binding_titleSettingAccount, tvGetVcode);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
