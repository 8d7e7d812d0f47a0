/*
 * Binds the views of the activity_diy_generating layout to typed final fields so callers can reach
 * them without repeated lookups. Both inflate methods end in bind, and bind can also be called
 * directly on a tree that is already inflated. bind looks up sixteen required views in a fixed
 * order and stops at the first one that is absent, throwing with that view's resource name. Only
 * when all sixteen are found does it build the binding through the private constructor. The root
 * must be a ConstraintLayout, and getRoot returns that same object.
 */
package com.cyvenor.mylibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.helper.widget.Layer;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.cyvenor.mylibrary.R;

/**
 * Instances come only from bind, because the constructor is private, so every public field is
 * non-null by the time a caller sees it.
 */
public final class ActivityDiyGeneratingBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it typed as ConstraintLayout rather
   * than as a plain View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flContainerTopNavigation;

  @NonNull
  public final CardView flDiyGeneratingImg;

  /**
   * Guideline is a ConstraintLayout helper that only positions other views and draws nothing, but
   * the binding still requires it and holds it like any other view.
   */
  @NonNull
  public final Guideline guideLeft;

  @NonNull
  public final Guideline guideRight;

  @NonNull
  public final ImageView ivDiyGeneratingBack;

  @NonNull
  public final ShapeableImageView ivDiyGeneratingImg;

  @NonNull
  public final ImageView ivDiyHome;

  /**
   * Layer is a ConstraintLayout helper that applies rotation, scale and translation to the views
   * it references as one unit.
   */
  @NonNull
  public final Layer layerLeftShadow;

  @NonNull
  public final Layer layerRightShadow;

  @NonNull
  public final LinearLayoutCompat layoutGenerateFail;

  @NonNull
  public final TextView tvGenerateResultTip;

  @NonNull
  public final TextView tvMyDiy;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewLeftShadow;

  @NonNull
  public final View viewRightShadow;

  @NonNull
  public final View viewVerticalDivider;

  /**
   * Only stores references; all checking has already happened in bind, which is the sole caller.
   */
  private ActivityDiyGeneratingBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flContainerTopNavigation, @NonNull CardView flDiyGeneratingImg,
      @NonNull Guideline guideLeft, @NonNull Guideline guideRight,
      @NonNull ImageView ivDiyGeneratingBack, @NonNull ShapeableImageView ivDiyGeneratingImg,
      @NonNull ImageView ivDiyHome, @NonNull Layer layerLeftShadow,
      @NonNull Layer layerRightShadow, @NonNull LinearLayoutCompat layoutGenerateFail,
      @NonNull TextView tvGenerateResultTip, @NonNull TextView tvMyDiy, @NonNull TextView tvTitle,
      @NonNull View viewLeftShadow, @NonNull View viewRightShadow,
      @NonNull View viewVerticalDivider) {
    this.rootView = rootView;
    this.flContainerTopNavigation = flContainerTopNavigation;
    this.flDiyGeneratingImg = flDiyGeneratingImg;
    this.guideLeft = guideLeft;
    this.guideRight = guideRight;
    this.ivDiyGeneratingBack = ivDiyGeneratingBack;
    this.ivDiyGeneratingImg = ivDiyGeneratingImg;
    this.ivDiyHome = ivDiyHome;
    this.layerLeftShadow = layerLeftShadow;
    this.layerRightShadow = layerRightShadow;
    this.layoutGenerateFail = layoutGenerateFail;
    this.tvGenerateResultTip = tvGenerateResultTip;
    this.tvMyDiy = tvMyDiy;
    this.tvTitle = tvTitle;
    this.viewLeftShadow = viewLeftShadow;
    this.viewRightShadow = viewRightShadow;
    this.viewVerticalDivider = viewVerticalDivider;
  }

  /**
   * Returns the object passed to bind, cast once, so repeated calls always give the same view.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root gets no layout params from a container and stays detached
   * until the caller adds it somewhere.
   */
  @NonNull
  public static ActivityDiyGeneratingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false even when attaching, so that inflate returns the layout's own
   * root rather than parent, while parent still supplies layout params; when attachToParent is
   * true, parent must be non-null because addView is called on it.
   */
  @NonNull
  public static ActivityDiyGeneratingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_diy_generating, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the root is added, so a missing view throws while the root is already
    // attached to parent.
    return bind(root);
  }

  /**
   * findViewById searches the root and all its descendants and takes the first view that matches
   * each ID.
   */
  @NonNull
  public static ActivityDiyGeneratingBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    // The labeled block is a single exit for every failed lookup: break skips construction and
    // leaves id set to the failing ID, so if guide_left is absent, id ends as R.id.guide_left and
    // no later lookups run.
    missingId: {
      // Lookups run in this fixed order, so when several views are missing only the first one in
      // the order is reported.
      id = R.id.fl_container_top_navigation;
      // The generic findViewById takes its type from this assignment, so a view with this ID but
      // of another class throws ClassCastException here instead of the missing-view error.
      FrameLayout flContainerTopNavigation = rootView.findViewById(id);
      if (flContainerTopNavigation == null) {
        break missingId;
      }

      id = R.id.fl_diy_generating_img;
      CardView flDiyGeneratingImg = rootView.findViewById(id);
      if (flDiyGeneratingImg == null) {
        break missingId;
      }

      id = R.id.guide_left;
      Guideline guideLeft = rootView.findViewById(id);
      if (guideLeft == null) {
        break missingId;
      }

      id = R.id.guide_right;
      Guideline guideRight = rootView.findViewById(id);
      if (guideRight == null) {
        break missingId;
      }

      id = R.id.iv_diy_generating_back;
      ImageView ivDiyGeneratingBack = rootView.findViewById(id);
      if (ivDiyGeneratingBack == null) {
        break missingId;
      }

      id = R.id.iv_diy_generating_img;
      ShapeableImageView ivDiyGeneratingImg = rootView.findViewById(id);
      if (ivDiyGeneratingImg == null) {
        break missingId;
      }

      id = R.id.iv_diy_home;
      ImageView ivDiyHome = rootView.findViewById(id);
      if (ivDiyHome == null) {
        break missingId;
      }

      id = R.id.layer_left_shadow;
      Layer layerLeftShadow = rootView.findViewById(id);
      if (layerLeftShadow == null) {
        break missingId;
      }

      id = R.id.layer_right_shadow;
      Layer layerRightShadow = rootView.findViewById(id);
      if (layerRightShadow == null) {
        break missingId;
      }

      id = R.id.layout_generate_fail;
      LinearLayoutCompat layoutGenerateFail = rootView.findViewById(id);
      if (layoutGenerateFail == null) {
        break missingId;
      }

      id = R.id.tv_generate_result_tip;
      TextView tvGenerateResultTip = rootView.findViewById(id);
      if (tvGenerateResultTip == null) {
        break missingId;
      }

      id = R.id.tv_my_diy;
      TextView tvMyDiy = rootView.findViewById(id);
      if (tvMyDiy == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_left_shadow;
      View viewLeftShadow = rootView.findViewById(id);
      if (viewLeftShadow == null) {
        break missingId;
      }

      id = R.id.view_right_shadow;
      View viewRightShadow = rootView.findViewById(id);
      if (viewRightShadow == null) {
        break missingId;
      }

      id = R.id.view_vertical_divider;
      View viewVerticalDivider = rootView.findViewById(id);
      if (viewVerticalDivider == null) {
        break missingId;
      }

      // The root is cast only here, after every lookup has succeeded; a root that is not a
      // ConstraintLayout throws ClassCastException at this point.
      return new ActivityDiyGeneratingBinding((ConstraintLayout) rootView,
          flContainerTopNavigation, flDiyGeneratingImg, guideLeft, guideRight,
          ivDiyGeneratingBack, ivDiyGeneratingImg, ivDiyHome, layerLeftShadow, layerRightShadow,
          layoutGenerateFail, tvGenerateResultTip, tvMyDiy, tvTitle, viewLeftShadow,
          viewRightShadow, viewVerticalDivider);
    }
    // getResourceName turns the numeric ID left by the break into its full package:type/entry name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The message ends with the resolved name, for example one ending in id/guide_left.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
