/*
 * Binds the activity_edit_avatar layout: two LinearLayout buttons, a rounded avatar image, a back
 * image and a title text under a LinearLayout root. inflate builds the tree and calls bind. bind
 * looks up the five views by id in field order and builds the holder only when all are found;
 * otherwise it throws a NullPointerException naming the first missing id.
 */
package com.cyvenor.mainme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cyvenor.basecore.ui.customview.RoundCornerImageView;
import com.cyvenor.mainme.R;

public final class ActivityEditAvatarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as LinearLayout, so the element with this id must be a LinearLayout; otherwise the
   * typed lookup in bind throws ClassCastException on assignment.
   */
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

  private ActivityEditAvatarBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout btnBlum, @NonNull LinearLayout btnPhoto,
      @NonNull RoundCornerImageView ivAvatar, @NonNull ImageView ivBack,
      @NonNull TextView tvTitle) {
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

  @NonNull
  public static ActivityEditAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so parent only provides layout params; with attachToParent true a null
    // parent makes addView throw.
    View root = inflater.inflate(R.layout.activity_edit_avatar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditAvatarBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btn_blum;
      LinearLayout btnBlum = rootView.findViewById(id);
      if (btnBlum == null) {
        break missingId;
      }

      id = R.id.btn_photo;
      LinearLayout btnPhoto = rootView.findViewById(id);
      if (btnPhoto == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      RoundCornerImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast requires a LinearLayout. btnBlum and btnPhoto share a type, so their
      // argument order must match the constructor's to avoid silently swapping them.
      return new ActivityEditAvatarBinding((LinearLayout) rootView, btnBlum, btnPhoto, ivAvatar,
          ivBack, tvTitle);
    }
    // If iv_avatar is absent, for example, the two button lookups pass, and id stays at
    // R.id.iv_avatar for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
