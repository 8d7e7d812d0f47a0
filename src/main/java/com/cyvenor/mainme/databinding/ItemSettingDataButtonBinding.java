/*
 * Inflates or wraps the item_setting_data_button layout, holding its FrameLayout root and a single
 * TextView with ID tv_setting_logout. inflate always routes through bind, which either returns a
 * complete binding or throws naming the missing ID.
 */
package com.cyvenor.mainme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cyvenor.mainme.R;

/**
 * 设置按钮样式
 */
public final class ItemSettingDataButtonBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvSettingLogout;

  private ItemSettingDataButtonBinding(@NonNull FrameLayout rootView,
      @NonNull TextView tvSettingLogout) {
    this.rootView = rootView;
    this.tvSettingLogout = tvSettingLogout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSettingDataButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated without a parent, so the root's own layout_ attributes are not turned into layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSettingDataButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params here; the view is added by addView below and only when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_setting_data_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSettingDataButtonBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, a break here means tv_setting_logout itself was not found under the
    // root.
    missingId: {
      id = R.id.tv_setting_logout;
      TextView tvSettingLogout = rootView.findViewById(id);
      if (tvSettingLogout == null) {
        break missingId;
      }

      return new ItemSettingDataButtonBinding((FrameLayout) rootView, tvSettingLogout);
    }
    // getResourceName turns the numeric ID into a readable resource name for the message; it
    // throws Resources.NotFoundException if the ID is unknown to those resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
