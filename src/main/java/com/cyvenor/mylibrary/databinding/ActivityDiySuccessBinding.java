/*
 * Binds the views of the activity_diy_success layout to typed final fields, following the same
 * inflate-then-bind path. bind runs fourteen lookups in a fixed order and throws with the resource
 * name of the first view that is absent. clDiySuccessRoot is not looked up: it is the root itself
 * cast to ConstraintLayout, so that field and getRoot refer to one object. A ViewStub, a Group and
 * a Banner are each required like the other views.
 */
package com.cyvenor.mylibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.cyvenor.basecore.ui.banner.Banner;
import com.cyvenor.mylibrary.R;

/**
 * The constructor is private, so every instance comes from bind with all fields non-null.
 */
public final class ActivityDiySuccessBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Banner bannerDiyContent;

  /**
   * The same object as rootView; see its assignment in bind.
   */
  @NonNull
  public final ConstraintLayout clDiySuccessRoot;

  @NonNull
  public final FrameLayout flContainerTopNavigation;

  /**
   * Group is a ConstraintLayout helper, and setting its visibility applies that visibility to
   * every view it references.
   */
  @NonNull
  public final Group groupDiyInfo;

  @NonNull
  public final ImageView ivDiyHome;

  @NonNull
  public final ImageView ivDiySuccessBack;

  @NonNull
  public final RecyclerView rvDiySuccessBottom;

  @NonNull
  public final RecyclerView rvDiySuccessTop;

  @NonNull
  public final TextView tvCustomizeProduct;

  @NonNull
  public final TextView tvDiyShare;

  @NonNull
  public final TextView tvNftCasting;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewBottomShadow;

  /**
   * Holds the stub object itself; once a ViewStub is inflated it removes itself from its parent,
   * so the inflated content must be reached through the view that inflate returns, not through
   * this field.
   */
  @NonNull
  public final ViewStub viewStub;

  @NonNull
  public final View viewTopShadow;

  /**
   * Only stores references; bind is its sole caller and has already checked every view.
   */
  private ActivityDiySuccessBinding(@NonNull ConstraintLayout rootView,
      @NonNull Banner bannerDiyContent, @NonNull ConstraintLayout clDiySuccessRoot,
      @NonNull FrameLayout flContainerTopNavigation, @NonNull Group groupDiyInfo,
      @NonNull ImageView ivDiyHome, @NonNull ImageView ivDiySuccessBack,
      @NonNull RecyclerView rvDiySuccessBottom, @NonNull RecyclerView rvDiySuccessTop,
      @NonNull TextView tvCustomizeProduct, @NonNull TextView tvDiyShare,
      @NonNull TextView tvNftCasting, @NonNull TextView tvTitle, @NonNull View viewBottomShadow,
      @NonNull ViewStub viewStub, @NonNull View viewTopShadow) {
    this.rootView = rootView;
    this.bannerDiyContent = bannerDiyContent;
    this.clDiySuccessRoot = clDiySuccessRoot;
    this.flContainerTopNavigation = flContainerTopNavigation;
    this.groupDiyInfo = groupDiyInfo;
    this.ivDiyHome = ivDiyHome;
    this.ivDiySuccessBack = ivDiySuccessBack;
    this.rvDiySuccessBottom = rvDiySuccessBottom;
    this.rvDiySuccessTop = rvDiySuccessTop;
    this.tvCustomizeProduct = tvCustomizeProduct;
    this.tvDiyShare = tvDiyShare;
    this.tvNftCasting = tvNftCasting;
    this.tvTitle = tvTitle;
    this.viewBottomShadow = viewBottomShadow;
    this.viewStub = viewStub;
    this.viewTopShadow = viewTopShadow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDiySuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false so that the layout's own root comes back while parent still
   * supplies layout params; parent must be non-null when attachToParent is true.
   */
  @NonNull
  public static ActivityDiySuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_diy_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each required ID is searched for in the root and its descendants; the first missing one ends
   * the method with an exception.
   */
  @NonNull
  public static ActivityDiySuccessBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    // break leaves the block with id holding the ID that failed, and that value names the view in
    // the message below.
    missingId: {
      id = R.id.banner_diy_content;
      Banner bannerDiyContent = rootView.findViewById(id);
      if (bannerDiyContent == null) {
        break missingId;
      }

      // This cast runs before the remaining lookups, so a root that is not a ConstraintLayout
      // throws ClassCastException even if every later view exists, while a missing banner is still
      // reported first.
      ConstraintLayout clDiySuccessRoot = (ConstraintLayout) rootView;

      id = R.id.fl_container_top_navigation;
      FrameLayout flContainerTopNavigation = rootView.findViewById(id);
      if (flContainerTopNavigation == null) {
        break missingId;
      }

      id = R.id.group_diy_info;
      Group groupDiyInfo = rootView.findViewById(id);
      if (groupDiyInfo == null) {
        break missingId;
      }

      id = R.id.iv_diy_home;
      ImageView ivDiyHome = rootView.findViewById(id);
      if (ivDiyHome == null) {
        break missingId;
      }

      id = R.id.iv_diy_success_back;
      ImageView ivDiySuccessBack = rootView.findViewById(id);
      if (ivDiySuccessBack == null) {
        break missingId;
      }

      id = R.id.rv_diy_success_bottom;
      RecyclerView rvDiySuccessBottom = rootView.findViewById(id);
      if (rvDiySuccessBottom == null) {
        break missingId;
      }

      id = R.id.rv_diy_success_top;
      RecyclerView rvDiySuccessTop = rootView.findViewById(id);
      if (rvDiySuccessTop == null) {
        break missingId;
      }

      id = R.id.tv_customize_product;
      TextView tvCustomizeProduct = rootView.findViewById(id);
      if (tvCustomizeProduct == null) {
        break missingId;
      }

      id = R.id.tv_diy_share;
      TextView tvDiyShare = rootView.findViewById(id);
      if (tvDiyShare == null) {
        break missingId;
      }

      id = R.id.tv_nft_casting;
      TextView tvNftCasting = rootView.findViewById(id);
      if (tvNftCasting == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_bottom_shadow;
      View viewBottomShadow = rootView.findViewById(id);
      if (viewBottomShadow == null) {
        break missingId;
      }

      id = R.id.viewStub;
      // bind expects the stub to still be in the tree, which holds only until the stub is
      // inflated.
      ViewStub viewStub = rootView.findViewById(id);
      if (viewStub == null) {
        break missingId;
      }

      id = R.id.view_top_shadow;
      View viewTopShadow = rootView.findViewById(id);
      if (viewTopShadow == null) {
        break missingId;
      }

      // rootView is cast again for the root field, and both casts refer to the same object.
      return new ActivityDiySuccessBinding((ConstraintLayout) rootView, bannerDiyContent,
          clDiySuccessRoot, flContainerTopNavigation, groupDiyInfo, ivDiyHome, ivDiySuccessBack,
          rvDiySuccessBottom, rvDiySuccessTop, tvCustomizeProduct, tvDiyShare, tvNftCasting,
          tvTitle, viewBottomShadow, viewStub, viewTopShadow);
    }
    // Resolves the failing ID to its package:type/entry name so the exception says which view is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
