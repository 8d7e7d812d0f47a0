/*
 * Gives typed access to the activity_personal_setting layout: a ConstraintLayout root holding a
 * SwitchCompat, two TextViews and an included title. Apart from the switch, its child ids are the
 * same ones the notification binding looks up, so the title field is named
 * titleMessageNotification here as well. inflate creates the tree, and bind resolves the four
 * children, returning a binding only if all of them exist.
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

public final class ActivityPersonalSettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SwitchCompat switchSettingPersonal;

  /**
   * Named after the title_message_notification id it is looked up by, and held as a nested
   * CommonTitleBinding rather than as a View.
   */
  @NonNull
  public final CommonTitleBinding titleMessageNotification;

  @NonNull
  public final TextView tvSettingDesc;

  @NonNull
  public final TextView tvSettingTitle;

  private ActivityPersonalSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull SwitchCompat switchSettingPersonal,
      @NonNull CommonTitleBinding titleMessageNotification, @NonNull TextView tvSettingDesc,
      @NonNull TextView tvSettingTitle) {
    this.rootView = rootView;
    this.switchSettingPersonal = switchSettingPersonal;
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
  public static ActivityPersonalSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): there is no container, and the view is never
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPersonalSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_personal_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPersonalSettingBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.switch_setting_personal;
      SwitchCompat switchSettingPersonal = ViewBindings.findChildViewById(rootView, id);
      if (switchSettingPersonal == null) {
        break missingId;
      }

      id = R.id.title_message_notification;
      View titleMessageNotification = ViewBindings.findChildViewById(rootView, id);
      if (titleMessageNotification == null) {
        break missingId;
      }
      CommonTitleBinding binding_titleMessageNotification = CommonTitleBinding.bind(titleMessageNotification);

      // R.id values are shared across the module's layouts, so the same constant serves other
      // bindings too; this lookup only searches under this rootView.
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

      return new ActivityPersonalSettingBinding((ConstraintLayout) rootView, switchSettingPersonal,
          binding_titleMessageNotification, tvSettingDesc, tvSettingTitle);
    }
    // Example: a layout lacking tv_setting_title passes the first three lookups, breaks on the
    // fourth and reports tv_setting_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
