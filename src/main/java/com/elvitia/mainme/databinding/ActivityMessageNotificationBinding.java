/*
 * Gives typed access to the activity_message_notification layout: a ConstraintLayout root holding
 * a SwitchCompat, two TextViews and an included title bound through CommonTitleBinding. Callers
 * either inflate the layout or bind an already inflated view, and both routes end in bind. bind
 * returns a binding only when all four children are present and throws otherwise. The title's
 * nested binding is built during bind, before the remaining TextViews are looked up.
 */
package com.elvitia.mainme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvitia.basecore.databinding.CommonTitleBinding;
import com.elvitia.mainme.R;

public final class ActivityMessageNotificationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SwitchCompat switchSettingPush;

  @NonNull
  public final CommonTitleBinding titleMessageNotification;

  @NonNull
  public final TextView tvSettingDesc;

  @NonNull
  public final TextView tvSettingTitle;

  private ActivityMessageNotificationBinding(@NonNull ConstraintLayout rootView,
      @NonNull SwitchCompat switchSettingPush, @NonNull CommonTitleBinding titleMessageNotification,
      @NonNull TextView tvSettingDesc, @NonNull TextView tvSettingTitle) {
    this.rootView = rootView;
    this.switchSettingPush = switchSettingPush;
    this.titleMessageNotification = titleMessageNotification;
    this.tvSettingDesc = tvSettingDesc;
    this.tvSettingTitle = tvSettingTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMessageNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMessageNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; the root is added to it explicitly, and only
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_message_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMessageNotificationBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.switch_setting_push;
      SwitchCompat switchSettingPush = ViewBindings.findChildViewById(rootView, id);
      if (switchSettingPush == null) {
        break missingId;
      }

      id = R.id.title_message_notification;
      View titleMessageNotification = ViewBindings.findChildViewById(rootView, id);
      if (titleMessageNotification == null) {
        break missingId;
      }
      // This is built as soon as the title view is found, so if a later TextView is missing, this
      // nested binding is simply never returned.
      CommonTitleBinding binding_titleMessageNotification = CommonTitleBinding.bind(titleMessageNotification);

      id = R.id.tv_setting_desc;
      TextView tvSettingDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvSettingDesc == null) {
        break missingId;
      }

      id = R.id.tv_setting_title;
      TextView tvSettingTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSettingTitle == null) {
        break missingId;
      }

      // Reached only once all four lookups succeed, and the fields are final, so a binding built
      // here holds no null view.
      return new ActivityMessageNotificationBinding((ConstraintLayout) rootView, switchSettingPush,
          binding_titleMessageNotification, tvSettingDesc, tvSettingTitle);
    }
    // Example: if switch_setting_push is found but title_message_notification is not, id still
    // holds the title id, and the exception message ends with that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
