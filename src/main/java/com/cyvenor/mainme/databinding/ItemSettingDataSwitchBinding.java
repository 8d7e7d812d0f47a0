/*
 * Inflates or wraps the item_setting_data_switch layout and exposes its SwitchCompat and title
 * TextView under a ConstraintLayout root. The inflate overloads create the view and hand it to
 * bind, which finds both children by ID and builds the binding only when both exist. A missing
 * child makes bind throw with that child's resource name.
 */
package com.cyvenor.mainme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.cyvenor.mainme.R;

public final class ItemSettingDataSwitchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SwitchCompat switchCommonSetting;

  @NonNull
  public final TextView tvSettingTitle;

  private ItemSettingDataSwitchBinding(@NonNull ConstraintLayout rootView,
      @NonNull SwitchCompat switchCommonSetting, @NonNull TextView tvSettingTitle) {
    this.rootView = rootView;
    this.switchCommonSetting = switchCommonSetting;
    this.tvSettingTitle = tvSettingTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSettingDataSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSettingDataSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attachToRoot false keeps the new view detached while still giving it layout params
    // from the parent; the addView call below attaches it only when asked and fails on a null
    // parent.
    View root = inflater.inflate(R.layout.item_setting_data_switch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSettingDataSwitchBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The switch is looked up first, so when both views are missing the error names
    // switch_common_setting.
    missingId: {
      id = R.id.switch_common_setting;
      SwitchCompat switchCommonSetting = rootView.findViewById(id);
      if (switchCommonSetting == null) {
        break missingId;
      }

      id = R.id.tv_setting_title;
      TextView tvSettingTitle = rootView.findViewById(id);
      if (tvSettingTitle == null) {
        break missingId;
      }

      // Casting to ConstraintLayout means bind accepts only a root of that class; any other root
      // throws ClassCastException.
      return new ItemSettingDataSwitchBinding((ConstraintLayout) rootView, switchCommonSetting,
          tvSettingTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
