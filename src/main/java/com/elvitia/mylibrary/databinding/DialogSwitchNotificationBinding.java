/*
 * Binds the dialog_switch_notification layout to five typed fields, two images and three text
 * views under a ConstraintLayout root. Both inflate overloads funnel into bind, which looks each
 * child up once by id. A successful bind is the only way an instance is created, so every field is
 * non-null afterward.
 */
package com.elvitia.mylibrary.databinding;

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

import com.elvitia.mylibrary.R;

public final class DialogSwitchNotificationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvGoGet;

  @NonNull
  public final TextView tvIntro;

  @NonNull
  public final TextView tvTitle;

  private DialogSwitchNotificationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivBg, @NonNull ImageView ivClose, @NonNull TextView tvGoGet,
      @NonNull TextView tvIntro, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivBg = ivBg;
    this.ivClose = ivClose;
    this.tvGoGet = tvGoGet;
    this.tvIntro = tvIntro;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSwitchNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root lacks parent layout params and is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSwitchNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here; a true attachToParent requires a
    // non-null parent because the view is added by hand.
    View root = inflater.inflate(R.layout.dialog_switch_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSwitchNotificationBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Lookups run in field order and stop at the first failure; with ivBg and ivClose found but
    // tv_go_get absent, id is R.id.tv_go_get and the thrown message names that resource, ending in
    // id/tv_go_get.
    missingId: {
      id = R.id.iv_bg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_go_get;
      TextView tvGoGet = ViewBindings.findChildViewById(rootView, id);
      if (tvGoGet == null) {
        break missingId;
      }

      id = R.id.tv_intro;
      TextView tvIntro = ViewBindings.findChildViewById(rootView, id);
      if (tvIntro == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogSwitchNotificationBinding((ConstraintLayout) rootView, ivBg, ivClose, tvGoGet,
          tvIntro, tvTitle);
    }
    // getResourceName returns the package:type/entry form, which is what the message carries.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
