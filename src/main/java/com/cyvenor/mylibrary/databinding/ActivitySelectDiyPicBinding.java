/*
 * Gives typed access to the views of the activity_select_diy_pic layout, so callers do not have to
 * look each one up themselves. Either inflate overload builds the view tree and passes it to bind.
 * bind finds the thirteen child views by id and hands them, with the root, to the private
 * constructor. That constructor is called only from bind, after every lookup has succeeded, so
 * every field of an instance is non-null.
 */
package com.cyvenor.mylibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.cyvenor.mylibrary.R;

public final class ActivitySelectDiyPicBinding implements ViewBinding {
  /**
   * The inflated top-level view, returned by getRoot. It is typed as FrameLayout because bind
   * casts the root to that class.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flAnimLayout;

  @NonNull
  public final ImageView icBack;

  @NonNull
  public final ImageView ivAnimImg;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final ProgressBar progressAnim;

  @NonNull
  public final RelativeLayout rlTopLayout;

  @NonNull
  public final RecyclerView rvElement;

  @NonNull
  public final RecyclerView rvMain;

  @NonNull
  public final TextView tvCreate;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitleElement;

  @NonNull
  public final TextView tvTitleMain;

  /**
   * Typed as plain View, so any view class placed at view_diy_anim passes the lookup in bind.
   */
  @NonNull
  public final View viewDiyAnim;

  /**
   * Only stores the references. All lookups and null checks happen in bind before this runs.
   */
  private ActivitySelectDiyPicBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flAnimLayout, @NonNull ImageView icBack, @NonNull ImageView ivAnimImg,
      @NonNull LinearLayout llContent, @NonNull ProgressBar progressAnim,
      @NonNull RelativeLayout rlTopLayout, @NonNull RecyclerView rvElement,
      @NonNull RecyclerView rvMain, @NonNull TextView tvCreate, @NonNull TextView tvTitle,
      @NonNull TextView tvTitleElement, @NonNull TextView tvTitleMain, @NonNull View viewDiyAnim) {
    this.rootView = rootView;
    this.flAnimLayout = flAnimLayout;
    this.icBack = icBack;
    this.ivAnimImg = ivAnimImg;
    this.llContent = llContent;
    this.progressAnim = progressAnim;
    this.rlTopLayout = rlTopLayout;
    this.rvElement = rvElement;
    this.rvMain = rvMain;
    this.tvCreate = tvCreate;
    this.tvTitle = tvTitle;
    this.tvTitleElement = tvTitleElement;
    this.tvTitleMain = tvTitleMain;
    this.viewDiyAnim = viewDiyAnim;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectDiyPicBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a parent and is not attached to
    // anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectDiyPicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so a given parent only supplies layout params. Attaching
    // is done separately below.
    View root = inflater.inflate(R.layout.activity_select_diy_pic, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectDiyPicBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in "id".
    int id;
    missingId: {
      id = R.id.fl_anim_layout;
      // findViewById searches rootView itself and all of its descendants.
      FrameLayout flAnimLayout = rootView.findViewById(id);
      if (flAnimLayout == null) {
        break missingId;
      }

      id = R.id.ic_back;
      ImageView icBack = rootView.findViewById(id);
      if (icBack == null) {
        break missingId;
      }

      id = R.id.iv_anim_img;
      ImageView ivAnimImg = rootView.findViewById(id);
      if (ivAnimImg == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = rootView.findViewById(id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.progress_anim;
      ProgressBar progressAnim = rootView.findViewById(id);
      if (progressAnim == null) {
        break missingId;
      }

      id = R.id.rl_top_layout;
      RelativeLayout rlTopLayout = rootView.findViewById(id);
      if (rlTopLayout == null) {
        break missingId;
      }

      id = R.id.rv_element;
      RecyclerView rvElement = rootView.findViewById(id);
      if (rvElement == null) {
        break missingId;
      }

      id = R.id.rv_main;
      RecyclerView rvMain = rootView.findViewById(id);
      if (rvMain == null) {
        break missingId;
      }

      id = R.id.tv_create;
      TextView tvCreate = rootView.findViewById(id);
      if (tvCreate == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_title_element;
      TextView tvTitleElement = rootView.findViewById(id);
      if (tvTitleElement == null) {
        break missingId;
      }

      id = R.id.tv_title_main;
      TextView tvTitleMain = rootView.findViewById(id);
      if (tvTitleMain == null) {
        break missingId;
      }

      id = R.id.view_diy_anim;
      View viewDiyAnim = rootView.findViewById(id);
      if (viewDiyAnim == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view passed to bind is not a FrameLayout.
      return new ActivitySelectDiyPicBinding((FrameLayout) rootView, flAnimLayout, icBack,
          ivAnimImg, llContent, progressAnim, rlTopLayout, rvElement, rvMain, tvCreate, tvTitle,
          tvTitleElement, tvTitleMain, viewDiyAnim);
    }
    // Example: if fl_anim_layout is found but ic_back is not, id still holds R.id.ic_back.
    // getResourceName then returns a full name ending in id/ic_back, and that name goes into the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
