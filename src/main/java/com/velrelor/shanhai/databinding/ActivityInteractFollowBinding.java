/*
 * View binding for R.layout.activity_interact_follow: a FrameLayout root holding a content
 * container and a title bar with back and right icons and a title text. inflate hands the inflated
 * root to bind. bind finds each of the five children by ID and throws, naming the view, at the
 * first that is absent.
 */
package com.velrelor.shanhai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrelor.shanhai.R;

@SuppressWarnings("unused") public final class ActivityInteractFollowBinding implements ViewBinding {
  /**
   * bind casts the layout root to FrameLayout, so a different root type throws ClassCastException.
   */
  @NonNull private final FrameLayout rootView;

  @NonNull public final FrameLayout flContainer;

  @NonNull public final ImageView ivBack;

  @NonNull public final ImageView ivRight;

  /**
   * Here title_layout is looked up as a plain ConstraintLayout, so its children are reached
   * through ivBack, ivRight and tvTitle rather than a nested binding.
   */
  @NonNull public final ConstraintLayout titleLayout;

  @NonNull public final TextView tvTitle;

  private ActivityInteractFollowBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flContainer, @NonNull ImageView ivBack, @NonNull ImageView ivRight,
      @NonNull ConstraintLayout titleLayout, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.flContainer = flContainer;
    this.ivBack = ivBack;
    this.ivRight = ivRight;
    this.titleLayout = titleLayout;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInteractFollowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInteractFollowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is always inflated unattached and added manually, so bind works on the layout root
    // and not on the parent.
    View root = inflater.inflate(R.layout.activity_interact_follow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInteractFollowBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // IDs are checked in the order fl_container, iv_back, iv_right, title_layout, tv_title; id
    // holds the one being searched when a null breaks out.
    missingId: {
      id = R.id.fl_container;
      FrameLayout flContainer = ViewBindings.findChildViewById(rootView, id);
      if (flContainer == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_right;
      ImageView ivRight = ViewBindings.findChildViewById(rootView, id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.title_layout;
      ConstraintLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ActivityInteractFollowBinding((FrameLayout) rootView, flContainer, ivBack, ivRight,
          titleLayout, tvTitle);
    }
    // For example, a layout without iv_right yields a message ending in "id/iv_right".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
