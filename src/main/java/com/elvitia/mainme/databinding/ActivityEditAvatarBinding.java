/*
 * Wraps the avatar-editing layout so its five child views are reachable as typed fields. Either
 * inflate call builds the view tree and passes it to bind. bind finds each child by id and throws,
 * naming the first one absent, or else builds the instance around the root LinearLayout.
 */
package com.elvitia.mainme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvitia.basecore.ui.customview.RoundCornerImageView;
import com.elvitia.mainme.R;

/**
 * ViewBinding 类，持有 activity_edit_avatar 布局视图
 */
public final class ActivityEditAvatarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout btnBlum;

  @NonNull
  public final LinearLayout btnPhoto;

  @NonNull
  public final RoundCornerImageView ivAvatar;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so bind is the only place an instance is made, and it passes only views it has
   * checked for null.
   */
  private ActivityEditAvatarBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout btnBlum,
      @NonNull LinearLayout btnPhoto, @NonNull RoundCornerImageView ivAvatar,
      @NonNull ImageView ivBack, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnBlum = btnBlum;
    this.btnPhoto = btnPhoto;
    this.ivAvatar = ivAvatar;
    this.ivBack = ivBack;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditAvatarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must not be null, because parent.addView is then called on
   * it.
   */
  @NonNull
  public static ActivityEditAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed even when not attaching, so the root's layout attributes are resolved
    // against it; the adding is done below instead.
    View root = inflater.inflate(R.layout.activity_edit_avatar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditAvatarBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Lookups run in this order and stop at the first null. If iv_back and tv_title were both
    // absent, id would still hold iv_back on leaving the block, so that is the one reported.
    missingId: {
      id = com.elvitia.mainme.R.id.btn_blum;
      LinearLayout btnBlum = ViewBindings.findChildViewById(rootView, id);
      if (btnBlum == null) {
        break missingId;
      }

      id = com.elvitia.mainme.R.id.btn_photo;
      LinearLayout btnPhoto = ViewBindings.findChildViewById(rootView, id);
      if (btnPhoto == null) {
        break missingId;
      }

      id = com.elvitia.mainme.R.id.iv_avatar;
      RoundCornerImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = com.elvitia.mainme.R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = com.elvitia.mainme.R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Assumes the layout root is a LinearLayout; another root type throws ClassCastException
      // here.
      return new ActivityEditAvatarBinding((LinearLayout) rootView, btnBlum, btnPhoto, ivAvatar,
          ivBack, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
