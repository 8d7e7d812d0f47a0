/*
 * Binds the activity_account_and_safe layout under a LinearLayout root. Three setting rows share
 * one row binding type, and a common title bar is also included. bind finds each included view by
 * id in turn, wraps it at once in its nested binding, and passes the four nested bindings to the
 * constructor. inflate only builds the tree and delegates to bind. The first id not found stops
 * the chain with a NullPointerException naming it, so no holder exists with a missing row.
 */
package com.cyvenor.mainme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cyvenor.basecore.databinding.CommonTitleBinding;
import com.cyvenor.mainme.R;

public final class ActivityAccountAndSafeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The avatar, close-account and nickname rows all use ItemSettingDataNormalBinding, so each row
   * is reached through its own instance of that binding, not through ids on this root.
   */
  @NonNull
  public final ItemSettingDataNormalBinding accountSettingAvatar;

  @NonNull
  public final ItemSettingDataNormalBinding accountSettingCloseAccount;

  @NonNull
  public final ItemSettingDataNormalBinding accountSettingNickname;

  @NonNull
  public final CommonTitleBinding titleSettingAccount;

  private ActivityAccountAndSafeBinding(@NonNull LinearLayout rootView,
      @NonNull ItemSettingDataNormalBinding accountSettingAvatar,
      @NonNull ItemSettingDataNormalBinding accountSettingCloseAccount,
      @NonNull ItemSettingDataNormalBinding accountSettingNickname,
      @NonNull CommonTitleBinding titleSettingAccount) {
    this.rootView = rootView;
    this.accountSettingAvatar = accountSettingAvatar;
    this.accountSettingCloseAccount = accountSettingCloseAccount;
    this.accountSettingNickname = accountSettingNickname;
    this.titleSettingAccount = titleSettingAccount;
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
    // Inflated unattached so parent only provides layout params; attachToParent true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_account_and_safe, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccountAndSafeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.account_setting_avatar;
      View accountSettingAvatar = rootView.findViewById(id);
      if (accountSettingAvatar == null) {
        break missingId;
      }
      // Wrapping happens right after each lookup, so bindings for earlier rows are already built
      // when a later missing id aborts the chain. Those locals are then dropped along with the
      // exception.
      ItemSettingDataNormalBinding binding_accountSettingAvatar = ItemSettingDataNormalBinding.bind(accountSettingAvatar);

      id = R.id.account_setting_close_account;
      View accountSettingCloseAccount = rootView.findViewById(id);
      if (accountSettingCloseAccount == null) {
        break missingId;
      }
      ItemSettingDataNormalBinding binding_accountSettingCloseAccount = ItemSettingDataNormalBinding.bind(accountSettingCloseAccount);

      id = R.id.account_setting_nickname;
      View accountSettingNickname = rootView.findViewById(id);
      if (accountSettingNickname == null) {
        break missingId;
      }
      ItemSettingDataNormalBinding binding_accountSettingNickname = ItemSettingDataNormalBinding.bind(accountSettingNickname);

      id = R.id.title_setting_account;
      View titleSettingAccount = rootView.findViewById(id);
      if (titleSettingAccount == null) {
        break missingId;
      }
      CommonTitleBinding binding_titleSettingAccount = CommonTitleBinding.bind(titleSettingAccount);

      // The cast requires a LinearLayout root. Three parameters share the
      // ItemSettingDataNormalBinding type, so the argument order here must match the
      // constructor's; a swap would still compile but wire the wrong rows.
      return new ActivityAccountAndSafeBinding((LinearLayout) rootView, binding_accountSettingAvatar,
          binding_accountSettingCloseAccount, binding_accountSettingNickname,
          binding_titleSettingAccount);
    }
    // For example, if account_setting_nickname is absent, the avatar and close-account rows bind,
    // id is left at the nickname id, and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
