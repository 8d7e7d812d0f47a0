/*
 * Binds R.layout.activity_account_and_safe, whose root must be a LinearLayout, to eight required
 * children. Six are row views that bind wraps in nested bindings: ItemSettingDataNormalNewBinding
 * for avatar, intro, nickname and phone, and ItemSettingDataBindBinding for mg and wechat. One is
 * the title, wrapped by CommonTitleBinding.bind, and tvLogout is kept as a plain TextView. Both
 * inflate overloads end in bind, which looks the children up in a fixed order and fails on the
 * first one absent.
 */
package com.elvitia.mainme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvitia.basecore.databinding.CommonTitleBinding;
import com.elvitia.mainme.R;

public final class ActivityAccountAndSafeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each row field is its own nested binding over a distinct child view, even where several fields
   * share one binding class.
   */
  @NonNull
  public final ItemSettingDataNormalNewBinding accountSettingAvatar;

  @NonNull
  public final ItemSettingDataNormalNewBinding accountSettingIntro;

  /**
   * The mg and wechat rows use ItemSettingDataBindBinding, so their nested fields come from a
   * different binding class than the other four rows.
   */
  @NonNull
  public final ItemSettingDataBindBinding accountSettingMg;

  @NonNull
  public final ItemSettingDataNormalNewBinding accountSettingNickname;

  @NonNull
  public final ItemSettingDataNormalNewBinding accountSettingPhone;

  @NonNull
  public final ItemSettingDataBindBinding accountSettingWechat;

  @NonNull
  public final CommonTitleBinding titleSettingAccount;

  /**
   * Plain TextView with no bind step; it is stored exactly as the lookup returned it.
   */
  @NonNull
  public final TextView tvLogout;

  private ActivityAccountAndSafeBinding(@NonNull LinearLayout rootView,
      @NonNull ItemSettingDataNormalNewBinding accountSettingAvatar,
      @NonNull ItemSettingDataNormalNewBinding accountSettingIntro,
      @NonNull ItemSettingDataBindBinding accountSettingMg,
      @NonNull ItemSettingDataNormalNewBinding accountSettingNickname,
      @NonNull ItemSettingDataNormalNewBinding accountSettingPhone,
      @NonNull ItemSettingDataBindBinding accountSettingWechat,
      @NonNull CommonTitleBinding titleSettingAccount, @NonNull TextView tvLogout) {
    this.rootView = rootView;
    this.accountSettingAvatar = accountSettingAvatar;
    this.accountSettingIntro = accountSettingIntro;
    this.accountSettingMg = accountSettingMg;
    this.accountSettingNickname = accountSettingNickname;
    this.accountSettingPhone = accountSettingPhone;
    this.accountSettingWechat = accountSettingWechat;
    this.titleSettingAccount = titleSettingAccount;
    this.tvLogout = tvLogout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAccountAndSafeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccountAndSafeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false lets the parent shape the layout params without adding the view
    // twice. With attachToParent true the parent must be non-null, or addView throws.
    View root = inflater.inflate(R.layout.activity_account_and_safe, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccountAndSafeBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Lookups run in alphabetical id order, and each row's nested binding is built as soon as
      // its view is found, so a later failure discards the bindings already built. Example: if
      // account_setting_mg is absent, the avatar and intro bindings already exist, id equals
      // R.id.account_setting_mg and the error names that id.
      id = R.id.account_setting_avatar;
      View accountSettingAvatar = ViewBindings.findChildViewById(rootView, id);
      if (accountSettingAvatar == null) {
        break missingId;
      }
      ItemSettingDataNormalNewBinding binding_accountSettingAvatar = ItemSettingDataNormalNewBinding.bind(accountSettingAvatar);

      id = R.id.account_setting_intro;
      View accountSettingIntro = ViewBindings.findChildViewById(rootView, id);
      if (accountSettingIntro == null) {
        break missingId;
      }
      ItemSettingDataNormalNewBinding binding_accountSettingIntro = ItemSettingDataNormalNewBinding.bind(accountSettingIntro);

      id = R.id.account_setting_mg;
      View accountSettingMg = ViewBindings.findChildViewById(rootView, id);
      if (accountSettingMg == null) {
        break missingId;
      }
      ItemSettingDataBindBinding binding_accountSettingMg = ItemSettingDataBindBinding.bind(accountSettingMg);

      id = R.id.account_setting_nickname;
      View accountSettingNickname = ViewBindings.findChildViewById(rootView, id);
      if (accountSettingNickname == null) {
        break missingId;
      }
      ItemSettingDataNormalNewBinding binding_accountSettingNickname = ItemSettingDataNormalNewBinding.bind(accountSettingNickname);

      id = R.id.account_setting_phone;
      View accountSettingPhone = ViewBindings.findChildViewById(rootView, id);
      if (accountSettingPhone == null) {
        break missingId;
      }
      ItemSettingDataNormalNewBinding binding_accountSettingPhone = ItemSettingDataNormalNewBinding.bind(accountSettingPhone);

      id = R.id.account_setting_wechat;
      View accountSettingWechat = ViewBindings.findChildViewById(rootView, id);
      if (accountSettingWechat == null) {
        break missingId;
      }
      ItemSettingDataBindBinding binding_accountSettingWechat = ItemSettingDataBindBinding.bind(accountSettingWechat);

      id = R.id.title_setting_account;
      View titleSettingAccount = ViewBindings.findChildViewById(rootView, id);
      if (titleSettingAccount == null) {
        break missingId;
      }
      CommonTitleBinding binding_titleSettingAccount = CommonTitleBinding.bind(titleSettingAccount);

      id = R.id.tv_logout;
      // The assignment to TextView relies on findChildViewById's generic return type. A view with
      // this id but of an unrelated class throws ClassCastException here instead of reaching the
      // null check.
      TextView tvLogout = ViewBindings.findChildViewById(rootView, id);
      if (tvLogout == null) {
        break missingId;
      }

      // The root cast requires the layout's top view to be a LinearLayout; any other root type
      // throws ClassCastException after all eight lookups succeed.
      return new ActivityAccountAndSafeBinding((LinearLayout) rootView,
          binding_accountSettingAvatar, binding_accountSettingIntro, binding_accountSettingMg,
          binding_accountSettingNickname, binding_accountSettingPhone,
          binding_accountSettingWechat, binding_titleSettingAccount, tvLogout);
    }
    // Reached only via break, with id still holding the last id tried; getResourceName turns it
    // into a package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
