/*
 * Holds typed references to the views of the main activity layout, so callers reach them without
 * repeated id lookups. Both inflate overloads inflate the layout and hand its root to bind, and a
 * view that is already inflated can go straight to bind. bind looks up each required child by id
 * in a fixed order, wraps the included splash layout in its own binding, and passes everything to
 * the private constructor. If a required view is absent, bind stops at the first gap and throws
 * with that view's resource name, so a returned binding has every field set. The root must be a
 * ConstraintLayout, and it serves as both rootView and mainRoot.
 */
package com.velrelor.shanhai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrelor.shanhai.R;
import com.velrelor.shanhai.widget.MainDrawerNav;
import com.velrelor.shanhai.widget.MgFragmentTabHost;
import com.elvitia.mylibrary.view.DailyAntiqueInfoView;

public final class ActivityMainBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; it is the same object as mainRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clDailyAntique;

  @NonNull
  public final DrawerLayout dlRoot;

  @NonNull
  public final FrameLayout flAnimTab;

  @NonNull
  public final FrameLayout flContentRoot;

  @NonNull
  public final ImageView ivLogoBottom;

  @NonNull
  public final DailyAntiqueInfoView layoutDailyInfo;

  /**
   * This is a nested binding rather than a view: bind wraps the included splash layout's root in
   * LayoutSplashScreenBinding, so its children are reached through this object.
   */
  @NonNull
  public final LayoutSplashScreenBinding layoutSplash;

  @NonNull
  public final MainDrawerNav mainDrawerNavContainer;

  /**
   * Not looked up by id; bind fills it with the root view itself, cast to ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout mainRoot;

  @NonNull
  public final MgFragmentTabHost mainTabHost;

  @NonNull
  public final FrameLayout tabHostContinar;

  @NonNull
  public final LinearLayout tabHostIndex;

  @NonNull
  public final TextView tvSkip;

  @NonNull
  public final View tvSkipClick;

  @NonNull
  public final ImageView vNavBg;

  private ActivityMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clDailyAntique, @NonNull DrawerLayout dlRoot,
      @NonNull FrameLayout flAnimTab, @NonNull FrameLayout flContentRoot,
      @NonNull ImageView ivLogoBottom, @NonNull DailyAntiqueInfoView layoutDailyInfo,
      @NonNull LayoutSplashScreenBinding layoutSplash,
      @NonNull MainDrawerNav mainDrawerNavContainer, @NonNull ConstraintLayout mainRoot,
      @NonNull MgFragmentTabHost mainTabHost, @NonNull FrameLayout tabHostContinar,
      @NonNull LinearLayout tabHostIndex, @NonNull TextView tvSkip, @NonNull View tvSkipClick,
      @NonNull ImageView vNavBg) {
    this.rootView = rootView;
    this.clDailyAntique = clDailyAntique;
    this.dlRoot = dlRoot;
    this.flAnimTab = flAnimTab;
    this.flContentRoot = flContentRoot;
    this.ivLogoBottom = ivLogoBottom;
    this.layoutDailyInfo = layoutDailyInfo;
    this.layoutSplash = layoutSplash;
    this.mainDrawerNavContainer = mainDrawerNavContainer;
    this.mainRoot = mainRoot;
    this.mainTabHost = mainTabHost;
    this.tabHostContinar = tabHostContinar;
    this.tabHostIndex = tabHostIndex;
    this.tvSkip = tvSkip;
    this.tvSkipClick = tvSkipClick;
    this.vNavBg = vNavBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached until the caller places getRoot() in a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the inflater still uses parent to build the root's layout params
    // but leaves attaching to the next step. parent must be non-null whenever attachToParent is
    // true, or addView fails.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported.
    int id;
    // A break out of this labeled block skips the return and lands on the error path below, with
    // id still holding the lookup that failed. For example, if dl_root is absent, cl_daily_antique
    // succeeds, id becomes R.id.dl_root, and the thrown message names dl_root.
    missingId: {
      id = R.id.cl_daily_antique;
      ConstraintLayout clDailyAntique = ViewBindings.findChildViewById(rootView, id);
      if (clDailyAntique == null) {
        break missingId;
      }

      id = R.id.dl_root;
      DrawerLayout dlRoot = ViewBindings.findChildViewById(rootView, id);
      if (dlRoot == null) {
        break missingId;
      }

      id = R.id.fl_anim_tab;
      FrameLayout flAnimTab = ViewBindings.findChildViewById(rootView, id);
      if (flAnimTab == null) {
        break missingId;
      }

      id = R.id.fl_content_root;
      FrameLayout flContentRoot = ViewBindings.findChildViewById(rootView, id);
      if (flContentRoot == null) {
        break missingId;
      }

      id = R.id.iv_logo_bottom;
      ImageView ivLogoBottom = ViewBindings.findChildViewById(rootView, id);
      if (ivLogoBottom == null) {
        break missingId;
      }

      id = R.id.layout_daily_info;
      DailyAntiqueInfoView layoutDailyInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutDailyInfo == null) {
        break missingId;
      }

      id = R.id.layout_splash;
      View layoutSplash = ViewBindings.findChildViewById(rootView, id);
      if (layoutSplash == null) {
        break missingId;
      }
      // The included splash layout is found as a plain View and then wrapped in its own binding,
      // which does its lookups inside that view before the next lookup here runs.
      LayoutSplashScreenBinding binding_layoutSplash = LayoutSplashScreenBinding.bind(layoutSplash);

      id = R.id.main_drawer_nav_container;
      MainDrawerNav mainDrawerNavContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainDrawerNavContainer == null) {
        break missingId;
      }

      // The root itself is used, so no lookup or null check is needed; a root that is not a
      // ConstraintLayout fails this cast with a ClassCastException.
      ConstraintLayout mainRoot = (ConstraintLayout) rootView;

      id = R.id.main_tab_host;
      MgFragmentTabHost mainTabHost = ViewBindings.findChildViewById(rootView, id);
      if (mainTabHost == null) {
        break missingId;
      }

      id = R.id.tab_host_continar;
      FrameLayout tabHostContinar = ViewBindings.findChildViewById(rootView, id);
      if (tabHostContinar == null) {
        break missingId;
      }

      id = R.id.tab_host_index;
      LinearLayout tabHostIndex = ViewBindings.findChildViewById(rootView, id);
      if (tabHostIndex == null) {
        break missingId;
      }

      id = R.id.tv_skip;
      TextView tvSkip = ViewBindings.findChildViewById(rootView, id);
      if (tvSkip == null) {
        break missingId;
      }

      id = R.id.tv_skip_click;
      View tvSkipClick = ViewBindings.findChildViewById(rootView, id);
      if (tvSkipClick == null) {
        break missingId;
      }

      id = R.id.v_nav_bg;
      ImageView vNavBg = ViewBindings.findChildViewById(rootView, id);
      if (vNavBg == null) {
        break missingId;
      }

      return new ActivityMainBinding((ConstraintLayout) rootView, clDailyAntique, dlRoot, flAnimTab,
          flContentRoot, ivLogoBottom, layoutDailyInfo, binding_layoutSplash, mainDrawerNavContainer,
          mainRoot, mainTabHost, tabHostContinar, tabHostIndex, tvSkip, tvSkipClick, vNavBg);
    }
    // getResourceName turns the numeric id into its package:type/entry name so the message
    // identifies the view; this happens only on the failure path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
