/*
 * Binds R.layout.activity_current_phone, whose root must be a LinearLayout, to four children: an
 * ImageView, a title wrapped through CommonTitleBinding.bind, and two TextViews. Either inflate
 * overload feeds bind, which finds the four children in a fixed order. It stops at the first
 * missing one with an error naming it.
 */
package com.elvitia.mainme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvitia.basecore.databinding.CommonTitleBinding;
import com.elvitia.mainme.R;

public final class ActivityCurrentPhoneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivEye;

  /**
   * Nested binding over the title_setting_account child, the only child that bind wraps rather
   * than storing directly.
   */
  @NonNull
  public final CommonTitleBinding titleSettingAccount;

  @NonNull
  public final TextView tvCopy;

  @NonNull
  public final TextView tvPhone;

  private ActivityCurrentPhoneBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivEye,
      @NonNull CommonTitleBinding titleSettingAccount, @NonNull TextView tvCopy,
      @NonNull TextView tvPhone) {
    this.rootView = rootView;
    this.ivEye = ivEye;
    this.titleSettingAccount = titleSettingAccount;
    this.tvCopy = tvCopy;
    this.tvPhone = tvPhone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCurrentPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCurrentPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false gives correct layout params. The optional addView then
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_current_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCurrentPhoneBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // The ImageView is looked up first, so if it and a later child are both absent, only iv_eye
      // is reported.
      id = R.id.iv_eye;
      ImageView ivEye = ViewBindings.findChildViewById(rootView, id);
      if (ivEye == null) {
        break missingId;
      }

      id = R.id.title_setting_account;
      View titleSettingAccount = ViewBindings.findChildViewById(rootView, id);
      if (titleSettingAccount == null) {
        break missingId;
      }
      CommonTitleBinding binding_titleSettingAccount = CommonTitleBinding.bind(titleSettingAccount);

      id = R.id.tv_copy;
      TextView tvCopy = ViewBindings.findChildViewById(rootView, id);
      if (tvCopy == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, after all four children
      // have already been found.
      return new ActivityCurrentPhoneBinding((LinearLayout) rootView, ivEye,
          binding_titleSettingAccount, tvCopy, tvPhone);
    }
    // The name from getResourceName has the package:type/entry form, which shows which of the four
    // ids was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
