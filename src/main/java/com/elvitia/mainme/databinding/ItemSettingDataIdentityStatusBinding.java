/*
 * Binds the item_setting_data_identity_status layout, a ConstraintLayout row with a title, two
 * status texts and an image, to public fields. Both inflate overloads end in bind, which resolves
 * the four children by id one after another. It constructs the binding only when all four are
 * present; otherwise it throws a NullPointerException naming the first absent id. Once built, the
 * instance hands out the same root and child views on each access.
 */
package com.elvitia.mainme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvitia.mainme.R;

public final class ItemSettingDataIdentityStatusBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvSettingIdentityStatusAuth;

  @NonNull
  public final TextView tvSettingIdentityStatusChange;

  /**
   * Declared and looked up as an ImageView despite its tv prefix; if the layout gives this id to a
   * TextView, the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ImageView tvSettingIdentityStatusOpen;

  @NonNull
  public final TextView tvSettingTitle;

  private ItemSettingDataIdentityStatusBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvSettingIdentityStatusAuth,
      @NonNull TextView tvSettingIdentityStatusChange,
      @NonNull ImageView tvSettingIdentityStatusOpen, @NonNull TextView tvSettingTitle) {
    this.rootView = rootView;
    this.tvSettingIdentityStatusAuth = tvSettingIdentityStatusAuth;
    this.tvSettingIdentityStatusChange = tvSettingIdentityStatusChange;
    this.tvSettingIdentityStatusOpen = tvSettingIdentityStatusOpen;
    this.tvSettingTitle = tvSettingTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSettingDataIdentityStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSettingDataIdentityStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so parent only provides layout params; when attachToParent is
    // true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.item_setting_data_identity_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSettingDataIdentityStatusBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up id so a missing view can be named in the exception.
    int id;
    // Checks run in the order auth, change, open, title. With auth and change present but open
    // missing, id holds R.id.tv_setting_identity_status_open at the break, and the exception
    // message ends with that entry name; title is never looked up.
    missingId: {
      id = R.id.tv_setting_identity_status_auth;
      TextView tvSettingIdentityStatusAuth = ViewBindings.findChildViewById(rootView, id);
      if (tvSettingIdentityStatusAuth == null) {
        break missingId;
      }

      id = R.id.tv_setting_identity_status_change;
      TextView tvSettingIdentityStatusChange = ViewBindings.findChildViewById(rootView, id);
      if (tvSettingIdentityStatusChange == null) {
        break missingId;
      }

      id = R.id.tv_setting_identity_status_open;
      ImageView tvSettingIdentityStatusOpen = ViewBindings.findChildViewById(rootView, id);
      if (tvSettingIdentityStatusOpen == null) {
        break missingId;
      }

      id = R.id.tv_setting_title;
      TextView tvSettingTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSettingTitle == null) {
        break missingId;
      }

      // The cast demands a ConstraintLayout root; any other root type throws ClassCastException
      // here, after all four lookups have already succeeded.
      return new ItemSettingDataIdentityStatusBinding((ConstraintLayout) rootView,
          tvSettingIdentityStatusAuth, tvSettingIdentityStatusChange, tvSettingIdentityStatusOpen,
          tvSettingTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
