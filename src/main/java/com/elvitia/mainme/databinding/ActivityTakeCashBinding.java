/*
 * Binds the activity_take_cash layout, whose LinearLayout root holds an identity-status item, a
 * payment-account item and a title, each kept as its own nested binding. inflate builds the tree
 * without attaching it through the inflater and passes the root to bind. bind resolves the three
 * ids in order and only then calls the private constructor, so each public field is set once and
 * non-null. A missing view ends the lookup at once, and the NullPointerException names that id.
 */
package com.elvitia.mainme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvitia.basecore.databinding.CommonTitleBinding;
import com.elvitia.mainme.R;

public final class ActivityTakeCashBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Field names follow the layout ids rather than the binding types: this one holds an
   * ItemSettingDataIdentityStatusBinding.
   */
  @NonNull
  public final ItemSettingDataIdentityStatusBinding accountSettingAccountInfo;

  @NonNull
  public final ItemSettingDataPaymentAccountBinding accountSettingPaymentAccount;

  @NonNull
  public final CommonTitleBinding titleSettingAccount;

  private ActivityTakeCashBinding(@NonNull LinearLayout rootView,
      @NonNull ItemSettingDataIdentityStatusBinding accountSettingAccountInfo,
      @NonNull ItemSettingDataPaymentAccountBinding accountSettingPaymentAccount,
      @NonNull CommonTitleBinding titleSettingAccount) {
    this.rootView = rootView;
    this.accountSettingAccountInfo = accountSettingAccountInfo;
    this.accountSettingPaymentAccount = accountSettingPaymentAccount;
    this.titleSettingAccount = titleSettingAccount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with a null parent and no attaching.
   */
  @NonNull
  public static ActivityTakeCashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTakeCashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from returning the parent, so root is always the
    // LinearLayout that bind casts; attaching happens in the if below when asked.
    View root = inflater.inflate(R.layout.activity_take_cash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTakeCashBinding bind(@NonNull View rootView) {
    // The id of each lookup is kept so that a missing view can be reported by name.
    int id;
    // If the payment account view is absent, id holds R.id.account_setting_payment_account at the
    // break and the title is never looked up, so the exception names the payment account.
    missingId: {
      id = R.id.account_setting_account_info;
      View accountSettingAccountInfo = ViewBindings.findChildViewById(rootView, id);
      if (accountSettingAccountInfo == null) {
        break missingId;
      }
      ItemSettingDataIdentityStatusBinding binding_accountSettingAccountInfo = ItemSettingDataIdentityStatusBinding.bind(accountSettingAccountInfo);

      id = R.id.account_setting_payment_account;
      View accountSettingPaymentAccount = ViewBindings.findChildViewById(rootView, id);
      if (accountSettingPaymentAccount == null) {
        break missingId;
      }
      ItemSettingDataPaymentAccountBinding binding_accountSettingPaymentAccount = ItemSettingDataPaymentAccountBinding.bind(accountSettingPaymentAccount);

      id = R.id.title_setting_account;
      View titleSettingAccount = ViewBindings.findChildViewById(rootView, id);
      if (titleSettingAccount == null) {
        break missingId;
      }
      CommonTitleBinding binding_titleSettingAccount = CommonTitleBinding.bind(titleSettingAccount);

      // Reached only when all three lookups succeed; the cast throws ClassCastException if the
      // layout's root is not a LinearLayout.
      return new ActivityTakeCashBinding((LinearLayout) rootView, binding_accountSettingAccountInfo,
          binding_accountSettingPaymentAccount, binding_titleSettingAccount);
    }
    // Runs only after a break, where id is the first id in lookup order that found no view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
