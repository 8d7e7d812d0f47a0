/*
 * Turns the activity_diy_generating layout into an object whose public fields point at its views,
 * so callers skip repeated ID lookups. Either inflate overload builds the view tree from that
 * layout and passes its root to bind, and bind can also be called alone on a tree inflated
 * elsewhere. bind looks up eighteen child views by ID in a fixed order. Only when every one is
 * found does it call the private constructor, which stores them together with the root. A missing
 * view stops binding with an exception naming its resource ID, so a caller never receives a partly
 * filled binding.
 */
package com.elvitia.mylibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.helper.widget.Layer;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.elvitia.mylibrary.R;

/**
 * 生成diy图片页面
 */
public final class ActivityDiyGeneratingBinding implements ViewBinding {
  /**
   * Root of the inflated tree, kept private and exposed through getRoot; bind casts it to
   * ConstraintLayout only after all child lookups succeed.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flContainerTopNavigation;

  @NonNull
  public final CardView flDiyGeneratingImg;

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

  @NonNull
  public final ImageView ivGrid;

  @NonNull
  public final Layer layerLeftShadow;

  @NonNull
  public final Layer layerRightShadow;

  @NonNull
  public final LinearLayoutCompat layoutGenerateFail;

  @NonNull
  public final TextView tvGenerateResultTip;

  /**
   * Held as a RelativeLayout; bind fails with a ClassCastException if the view found under this ID
   * is of another type.
   */
  @NonNull
  public final RelativeLayout tvGenerateResultTip2;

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
   * Private, so bind is the only way to build an instance, and every field is set once from a view
   * already checked to be non-null.
   */
  private ActivityDiyGeneratingBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flContainerTopNavigation, @NonNull CardView flDiyGeneratingImg,
      @NonNull Guideline guideLeft, @NonNull Guideline guideRight,
      @NonNull ImageView ivDiyGeneratingBack, @NonNull ShapeableImageView ivDiyGeneratingImg,
      @NonNull ImageView ivDiyHome, @NonNull ImageView ivGrid, @NonNull Layer layerLeftShadow,
      @NonNull Layer layerRightShadow, @NonNull LinearLayoutCompat layoutGenerateFail,
      @NonNull TextView tvGenerateResultTip, @NonNull RelativeLayout tvGenerateResultTip2,
      @NonNull TextView tvMyDiy, @NonNull TextView tvTitle, @NonNull View viewLeftShadow,
      @NonNull View viewRightShadow, @NonNull View viewVerticalDivider) {
    this.rootView = rootView;
    this.flContainerTopNavigation = flContainerTopNavigation;
    this.flDiyGeneratingImg = flDiyGeneratingImg;
    this.guideLeft = guideLeft;
    this.guideRight = guideRight;
    this.ivDiyGeneratingBack = ivDiyGeneratingBack;
    this.ivDiyGeneratingImg = ivDiyGeneratingImg;
    this.ivDiyHome = ivDiyHome;
    this.ivGrid = ivGrid;
    this.layerLeftShadow = layerLeftShadow;
    this.layerRightShadow = layerRightShadow;
    this.layoutGenerateFail = layoutGenerateFail;
    this.tvGenerateResultTip = tvGenerateResultTip;
    this.tvGenerateResultTip2 = tvGenerateResultTip2;
    this.tvMyDiy = tvMyDiy;
    this.tvTitle = tvTitle;
    this.viewLeftShadow = viewLeftShadow;
    this.viewRightShadow = viewRightShadow;
    this.viewVerticalDivider = viewVerticalDivider;
  }

  /**
   * Returns the root passed to bind without any lookup; it is the top of the bound tree.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut with no parent: the root is inflated detached, so its layout_ attributes that depend
   * on a parent are dropped, because no parent is there to build LayoutParams from them.
   */
  @NonNull
  public static ActivityDiyGeneratingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDiyGeneratingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build LayoutParams suited to that
    // parent for the root, while leaving the actual attach to the step below.
    View root = inflater.inflate(R.layout.activity_diy_generating, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDiyGeneratingBinding bind(@NonNull View rootView) {
    // Looks up each required child view; leaves the block at the first one that is missing.
    int id;
    // id is reassigned just before each lookup, so when a break leaves the block it still holds
    // the ID that was not found.
    missingId: {
      id = R.id.fl_container_top_navigation;
      // findChildViewById returns null when no view under rootView carries the ID; a view with the
      // ID but of another class fails the implicit cast here instead.
      FrameLayout flContainerTopNavigation = ViewBindings.findChildViewById(rootView, id);
      if (flContainerTopNavigation == null) {
        break missingId;
      }

      id = R.id.fl_diy_generating_img;
      CardView flDiyGeneratingImg = ViewBindings.findChildViewById(rootView, id);
      if (flDiyGeneratingImg == null) {
        break missingId;
      }

      id = R.id.guide_left;
      Guideline guideLeft = ViewBindings.findChildViewById(rootView, id);
      if (guideLeft == null) {
        break missingId;
      }

      id = R.id.guide_right;
      Guideline guideRight = ViewBindings.findChildViewById(rootView, id);
      if (guideRight == null) {
        break missingId;
      }

      id = R.id.iv_diy_generating_back;
      ImageView ivDiyGeneratingBack = ViewBindings.findChildViewById(rootView, id);
      if (ivDiyGeneratingBack == null) {
        break missingId;
      }

      id = R.id.iv_diy_generating_img;
      ShapeableImageView ivDiyGeneratingImg = ViewBindings.findChildViewById(rootView, id);
      if (ivDiyGeneratingImg == null) {
        break missingId;
      }

      id = R.id.iv_diy_home;
      ImageView ivDiyHome = ViewBindings.findChildViewById(rootView, id);
      if (ivDiyHome == null) {
        break missingId;
      }

      id = R.id.iv_grid;
      ImageView ivGrid = ViewBindings.findChildViewById(rootView, id);
      if (ivGrid == null) {
        break missingId;
      }

      id = R.id.layer_left_shadow;
      Layer layerLeftShadow = ViewBindings.findChildViewById(rootView, id);
      if (layerLeftShadow == null) {
        break missingId;
      }

      id = R.id.layer_right_shadow;
      Layer layerRightShadow = ViewBindings.findChildViewById(rootView, id);
      if (layerRightShadow == null) {
        break missingId;
      }

      id = R.id.layout_generate_fail;
      LinearLayoutCompat layoutGenerateFail = ViewBindings.findChildViewById(rootView, id);
      if (layoutGenerateFail == null) {
        break missingId;
      }

      id = R.id.tv_generate_result_tip;
      TextView tvGenerateResultTip = ViewBindings.findChildViewById(rootView, id);
      if (tvGenerateResultTip == null) {
        break missingId;
      }

      id = R.id.tv_generate_result_tip_2;
      RelativeLayout tvGenerateResultTip2 = ViewBindings.findChildViewById(rootView, id);
      if (tvGenerateResultTip2 == null) {
        break missingId;
      }

      id = R.id.tv_my_diy;
      TextView tvMyDiy = ViewBindings.findChildViewById(rootView, id);
      if (tvMyDiy == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_left_shadow;
      View viewLeftShadow = ViewBindings.findChildViewById(rootView, id);
      if (viewLeftShadow == null) {
        break missingId;
      }

      id = R.id.view_right_shadow;
      View viewRightShadow = ViewBindings.findChildViewById(rootView, id);
      if (viewRightShadow == null) {
        break missingId;
      }

      id = R.id.view_vertical_divider;
      View viewVerticalDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewVerticalDivider == null) {
        break missingId;
      }

      // Reached only after all eighteen lookups succeed.
      return new ActivityDiyGeneratingBinding((ConstraintLayout) rootView,
          flContainerTopNavigation, flDiyGeneratingImg, guideLeft, guideRight, ivDiyGeneratingBack,
          ivDiyGeneratingImg, ivDiyHome, ivGrid, layerLeftShadow, layerRightShadow,
          layoutGenerateFail, tvGenerateResultTip, tvGenerateResultTip2, tvMyDiy, tvTitle,
          viewLeftShadow, viewRightShadow, viewVerticalDivider);
    }
    // For example, if iv_grid is absent, the block breaks with id equal to R.id.iv_grid, and
    // getResourceName yields a name of the form package:id/iv_grid. The message then becomes
    // Missing required view with ID: package:id/iv_grid. When several views are missing, only the
    // first in lookup order is named.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means inflate and bind either return a complete binding or fail.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
