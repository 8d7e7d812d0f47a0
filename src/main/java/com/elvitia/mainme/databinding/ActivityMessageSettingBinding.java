/*
 * Gives typed access to the activity_message_setting layout: a LinearLayout, two SwitchCompat
 * views and an included title, all under a ConstraintLayout root. inflate produces the root view,
 * and bind checks for each child in turn. bind wraps the title in a CommonTitleBinding and returns
 * the finished binding only when nothing is missing.
 */
package com.elvitia.mainme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvitia.basecore.databinding.CommonTitleBinding;
import com.elvitia.mainme.R;

public final class ActivityMessageSettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llMsgMute;

  @NonNull
  public final SwitchCompat switchMsgInteract;

  @NonNull
  public final SwitchCompat switchMsgNotify;

  @NonNull
  public final CommonTitleBinding titleLayout;

  private ActivityMessageSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llMsgMute, @NonNull SwitchCompat switchMsgInteract,
      @NonNull SwitchCompat switchMsgNotify, @NonNull CommonTitleBinding titleLayout) {
    this.rootView = rootView;
    this.llMsgMute = llMsgMute;
    this.switchMsgInteract = switchMsgInteract;
    this.switchMsgNotify = switchMsgNotify;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMessageSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, no layout params are created for the root from its layout attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMessageSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while keeping attachToRoot false lets the root's layout attributes be
    // read against the parent without adding the view yet.
    View root = inflater.inflate(R.layout.activity_message_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMessageSettingBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // Lookups run in this order, and the first one that returns null ends the block, so later
      // ids are not checked.
      id = R.id.ll_msg_mute;
      LinearLayout llMsgMute = ViewBindings.findChildViewById(rootView, id);
      if (llMsgMute == null) {
        break missingId;
      }

      id = R.id.switch_msg_interact;
      SwitchCompat switchMsgInteract = ViewBindings.findChildViewById(rootView, id);
      if (switchMsgInteract == null) {
        break missingId;
      }

      id = R.id.switch_msg_notify;
      SwitchCompat switchMsgNotify = ViewBindings.findChildViewById(rootView, id);
      if (switchMsgNotify == null) {
        break missingId;
      }

      id = R.id.title_layout;
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      CommonTitleBinding binding_titleLayout = CommonTitleBinding.bind(titleLayout);

      // Both switches have the same type, so this argument order, interact before notify, is what
      // keeps each field on its own view.
      return new ActivityMessageSettingBinding((ConstraintLayout) rootView, llMsgMute,
          switchMsgInteract, switchMsgNotify, binding_titleLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
