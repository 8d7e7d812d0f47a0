/*
 * Binds the real-name camera screen's layout, R.layout.activity_realname_camera, whose
 * ConstraintLayout root holds several image views, a tips row, a TextureView and a HoleView.
 * inflate creates the tree and passes it to bind, which checks the eight child IDs one by one in
 * the order they are written and stops at the first absent one. The private constructor runs only
 * when every lookup succeeds, so each public field refers to a view from that tree.
 */
package com.velrelor.shanhai.databinding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrelor.shanhai.R;
import com.velrelor.shanhai.widget.HoleView;

public final class ActivityRealnameCameraBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivCardBack;

  @NonNull
  public final ImageView ivCardFront;

  @NonNull
  public final ImageView ivContent;

  @NonNull
  public final ImageView ivTakePhoto;

  @NonNull
  public final LinearLayout llTips;

  /**
   * This class registers no listener on the TextureView; rendering into it is left to whoever uses
   * the binding.
   */
  @NonNull
  public final TextureView textureView;

  @NonNull
  public final HoleView vK;

  private ActivityRealnameCameraBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivBack, @NonNull ImageView ivCardBack, @NonNull ImageView ivCardFront,
      @NonNull ImageView ivContent, @NonNull ImageView ivTakePhoto, @NonNull LinearLayout llTips,
      @NonNull TextureView textureView, @NonNull HoleView vK) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivCardBack = ivCardBack;
    this.ivCardFront = ivCardFront;
    this.ivContent = ivContent;
    this.ivTakePhoto = ivTakePhoto;
    this.llTips = llTips;
    this.textureView = textureView;
    this.vK = vK;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRealnameCameraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must be non-null when attachToParent is true, since it is passed to
   * addView; otherwise parent is only used for layout params during inflation.
   */
  @NonNull
  public static ActivityRealnameCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_realname_camera, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRealnameCameraBinding bind(@NonNull View rootView) {
    // Look up every required child view; the first one missing is reported by its ID.
    int id;
    missingId: {
      // iv_back is also looked up in the pure web binding; R.id constants are shared across
      // layouts, so the same constant resolves to a different view in each tree.
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_card_back;
      ImageView ivCardBack = ViewBindings.findChildViewById(rootView, id);
      if (ivCardBack == null) {
        break missingId;
      }

      id = R.id.iv_card_front;
      ImageView ivCardFront = ViewBindings.findChildViewById(rootView, id);
      if (ivCardFront == null) {
        break missingId;
      }

      id = R.id.iv_content;
      ImageView ivContent = ViewBindings.findChildViewById(rootView, id);
      if (ivContent == null) {
        break missingId;
      }

      id = R.id.iv_take_photo;
      ImageView ivTakePhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivTakePhoto == null) {
        break missingId;
      }

      id = R.id.ll_tips;
      LinearLayout llTips = ViewBindings.findChildViewById(rootView, id);
      if (llTips == null) {
        break missingId;
      }

      id = R.id.texture_view;
      TextureView textureView = ViewBindings.findChildViewById(rootView, id);
      if (textureView == null) {
        break missingId;
      }

      id = R.id.v_k;
      HoleView vK = ViewBindings.findChildViewById(rootView, id);
      if (vK == null) {
        break missingId;
      }

      // Requires the root to be a ConstraintLayout, the type that getRoot returns; a different
      // root type throws ClassCastException here after all lookups have succeeded.
      return new ActivityRealnameCameraBinding((ConstraintLayout) rootView, ivBack, ivCardBack,
          ivCardFront, ivContent, ivTakePhoto, llTips, textureView, vK);
    }
    // Converts the stored id into its full resource name for the message; an absent texture_view,
    // for example, is reported by that entry name rather than by a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
