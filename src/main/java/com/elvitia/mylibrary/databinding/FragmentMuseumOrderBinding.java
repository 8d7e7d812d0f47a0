/*
 * Binds fragment_museum_order, a ConstraintLayout root. Its bound descendants are an AppBarLayout,
 * a CustomRefreshHeader, a ViewPager, a CoordinatorLayout, a FrameLayout, an ImageView, a
 * HomeResourceView, a SmartRefreshLayout, a SlidingTabLayout, an EmptyView and a Toolbar. inflate
 * produces the view tree, and bind resolves all eleven by id in alphabetical id order before the
 * private constructor stores them. Unlike the detail holders, the root has no public field and is
 * reached only through getRoot. The first child that cannot be found aborts binding with an
 * exception naming its id.
 */
package com.elvitia.mylibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.elvitia.basecore.ui.customview.EmptyView;
import com.elvitia.basecore.ui.refresh.CustomRefreshHeader;
import com.elvitia.basecore.ui.tablayout.SlidingTabLayout;
import com.elvitia.mylibrary.R;
import com.elvitia.mylibrary.view.HomeResourceView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Only bind creates a holder, so every public field refers to a view that existed under the root
 * at bind time.
 */
public final class FragmentMuseumOrderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appbarlayout;

  @NonNull
  public final CustomRefreshHeader classics;

  @NonNull
  public final ViewPager collectionViewpager;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final FrameLayout flTabContainer;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final HomeResourceView ivHomeFeedBack;

  @NonNull
  public final SmartRefreshLayout refreshLayoutMain;

  @NonNull
  public final SlidingTabLayout tl9;

  @NonNull
  public final EmptyView vEmpty;

  @NonNull
  public final Toolbar viewWhiteBackground;

  private FragmentMuseumOrderBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appbarlayout, @NonNull CustomRefreshHeader classics,
      @NonNull ViewPager collectionViewpager, @NonNull CoordinatorLayout coordinator,
      @NonNull FrameLayout flTabContainer, @NonNull ImageView ivBg,
      @NonNull HomeResourceView ivHomeFeedBack, @NonNull SmartRefreshLayout refreshLayoutMain,
      @NonNull SlidingTabLayout tl9, @NonNull EmptyView vEmpty,
      @NonNull Toolbar viewWhiteBackground) {
    this.rootView = rootView;
    this.appbarlayout = appbarlayout;
    this.classics = classics;
    this.collectionViewpager = collectionViewpager;
    this.coordinator = coordinator;
    this.flTabContainer = flTabContainer;
    this.ivBg = ivBg;
    this.ivHomeFeedBack = ivHomeFeedBack;
    this.refreshLayoutMain = refreshLayoutMain;
    this.tl9 = tl9;
    this.vEmpty = vEmpty;
    this.viewWhiteBackground = viewWhiteBackground;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Leaves the root detached with no parent layout params, and the caller adds it wherever it
   * belongs.
   */
  @NonNull
  public static FragmentMuseumOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMuseumOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only so the inflater can build layout params for the root. Attaching is
    // left to addView, so the returned view is the root itself.
    View root = inflater.inflate(R.layout.fragment_museum_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMuseumOrderBinding bind(@NonNull View rootView) {
    int id;
    // The lookups share one id variable. Each assignment comes before its search, so when a search
    // returns null the break leaves id naming that view and skips the remaining ones.
    missingId: {
      id = R.id.appbarlayout;
      AppBarLayout appbarlayout = ViewBindings.findChildViewById(rootView, id);
      if (appbarlayout == null) {
        break missingId;
      }

      id = R.id.classics;
      CustomRefreshHeader classics = ViewBindings.findChildViewById(rootView, id);
      if (classics == null) {
        break missingId;
      }

      id = R.id.collection_viewpager;
      ViewPager collectionViewpager = ViewBindings.findChildViewById(rootView, id);
      if (collectionViewpager == null) {
        break missingId;
      }

      id = R.id.coordinator;
      CoordinatorLayout coordinator = ViewBindings.findChildViewById(rootView, id);
      if (coordinator == null) {
        break missingId;
      }

      id = R.id.fl_tab_container;
      FrameLayout flTabContainer = ViewBindings.findChildViewById(rootView, id);
      if (flTabContainer == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_home_feed_back;
      HomeResourceView ivHomeFeedBack = ViewBindings.findChildViewById(rootView, id);
      if (ivHomeFeedBack == null) {
        break missingId;
      }

      id = R.id.refresh_layout_main;
      SmartRefreshLayout refreshLayoutMain = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayoutMain == null) {
        break missingId;
      }

      id = R.id.tl_9;
      SlidingTabLayout tl9 = ViewBindings.findChildViewById(rootView, id);
      if (tl9 == null) {
        break missingId;
      }

      id = R.id.v_empty;
      EmptyView vEmpty = ViewBindings.findChildViewById(rootView, id);
      if (vEmpty == null) {
        break missingId;
      }

      id = R.id.view_white_background;
      Toolbar viewWhiteBackground = ViewBindings.findChildViewById(rootView, id);
      if (viewWhiteBackground == null) {
        break missingId;
      }

      // The root cast happens only here, after all eleven lookups succeed. A root that is not a
      // ConstraintLayout is still searched first and then fails with ClassCastException.
      return new FragmentMuseumOrderBinding((ConstraintLayout) rootView, appbarlayout, classics,
          collectionViewpager, coordinator, flTabContainer, ivBg, ivHomeFeedBack,
          refreshLayoutMain, tl9, vEmpty, viewWhiteBackground);
    }
    // Example: a layout lacking tl_9 leaves id as R.id.tl_9. It then throws with a message ending
    // in its package:id/tl_9 resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
