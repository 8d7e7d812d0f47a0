/*
 * Binds the views of the fragment_blank layout to typed final fields, so callers reach them
 * without their own lookups. Both inflate overloads build the view tree from the layout and hand
 * its root to bind. bind looks up each required child by ID in a fixed order and calls the private
 * constructor only after every lookup succeeds. bind can also be called directly on a tree
 * inflated elsewhere. Each field is set once, so an instance mirrors exactly one inflated tree.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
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

public final class FragmentBlankBinding implements ViewBinding {
  /**
   * Exposed only through getRoot(). It is the same object as homeRoot, because bind takes both
   * from the view it is given.
   */
  @NonNull
  private final FrameLayout rootView;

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

  /**
   * Not looked up like the other fields: bind casts the given root to FrameLayout and stores it
   * here, so this is the root itself rather than one of its descendants.
   */
  @NonNull
  public final FrameLayout homeRoot;

  @NonNull
  public final HomeResourceView ivHomeFeedBack;

  @NonNull
  public final ImageView ivTabAdd;

  @NonNull
  public final SmartRefreshLayout refreshLayoutMain;

  @NonNull
  public final RecyclerView rvHeader;

  @NonNull
  public final SlidingTabLayout tl9;

  @NonNull
  public final EmptyView vEmpty;

  @NonNull
  public final View viewAddBg;

  @NonNull
  public final Toolbar viewWhiteBackground;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private FragmentBlankBinding(@NonNull FrameLayout rootView, @NonNull AppBarLayout appbarlayout,
      @NonNull CustomRefreshHeader classics, @NonNull ViewPager collectionViewpager,
      @NonNull CoordinatorLayout coordinator, @NonNull FrameLayout flTabContainer,
      @NonNull FrameLayout homeRoot, @NonNull HomeResourceView ivHomeFeedBack,
      @NonNull ImageView ivTabAdd, @NonNull SmartRefreshLayout refreshLayoutMain,
      @NonNull RecyclerView rvHeader, @NonNull SlidingTabLayout tl9, @NonNull EmptyView vEmpty,
      @NonNull View viewAddBg, @NonNull Toolbar viewWhiteBackground) {
    this.rootView = rootView;
    this.appbarlayout = appbarlayout;
    this.classics = classics;
    this.collectionViewpager = collectionViewpager;
    this.coordinator = coordinator;
    this.flTabContainer = flTabContainer;
    this.homeRoot = homeRoot;
    this.ivHomeFeedBack = ivHomeFeedBack;
    this.ivTabAdd = ivTabAdd;
    this.refreshLayoutMain = refreshLayoutMain;
    this.rvHeader = rvHeader;
    this.tl9 = tl9;
    this.vEmpty = vEmpty;
    this.viewAddBg = viewAddBg;
    this.viewWhiteBackground = viewWhiteBackground;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root gets no layout params from a container and stays detached until
   * the caller adds it.
   */
  @NonNull
  public static FragmentBlankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attach set to false and adds the root itself when asked. parent is still
   * passed to the inflater so the root's layout params are built for that container.
   * attachToParent true with a null parent fails at addView.
   */
  @NonNull
  public static FragmentBlankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_blank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first missing ID, and ClassCastException if rootView is
   * not a FrameLayout.
   */
  @NonNull
  public static FragmentBlankBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID.
    int id;
    // Each break leaves id holding the ID just searched for, and the code after the block reports
    // that ID. For example, if appbarlayout and classics are found but collection_viewpager is
    // not, the message names collection_viewpager and no later lookup runs.
    missingId: {
      id = R.id.appbarlayout;
      // findChildViewById searches the views under rootView and returns null when none has the ID.
      // A view with this ID but of another type fails with ClassCastException on assignment.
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

      // No lookup or null check here: the root itself fills this field, so it can fail only
      // through the cast.
      FrameLayout homeRoot = (FrameLayout) rootView;

      id = R.id.iv_home_feed_back;
      HomeResourceView ivHomeFeedBack = ViewBindings.findChildViewById(rootView, id);
      if (ivHomeFeedBack == null) {
        break missingId;
      }

      id = R.id.iv_tab_add;
      ImageView ivTabAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivTabAdd == null) {
        break missingId;
      }

      id = R.id.refresh_layout_main;
      SmartRefreshLayout refreshLayoutMain = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayoutMain == null) {
        break missingId;
      }

      id = R.id.rv_header;
      RecyclerView rvHeader = ViewBindings.findChildViewById(rootView, id);
      if (rvHeader == null) {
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

      id = R.id.view_add_bg;
      View viewAddBg = ViewBindings.findChildViewById(rootView, id);
      if (viewAddBg == null) {
        break missingId;
      }

      id = R.id.view_white_background;
      Toolbar viewWhiteBackground = ViewBindings.findChildViewById(rootView, id);
      if (viewWhiteBackground == null) {
        break missingId;
      }

      return new FragmentBlankBinding((FrameLayout) rootView, appbarlayout, classics,
          collectionViewpager, coordinator, flTabContainer, homeRoot, ivHomeFeedBack, ivTabAdd,
          refreshLayoutMain, rvHeader, tl9, vEmpty, viewAddBg, viewWhiteBackground);
    }
    // Reached only through a break, so id always names a lookup that returned null.
    // getResourceName gives the full package:type/entry form, e.g. "<package>:id/v_empty" when
    // v_empty is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
