/*
 * Binds the views of the fragment_blank layout, a FrameLayout root holding twelve required
 * children, among them an AppBarLayout, a SmartRefreshLayout, a CustomRefreshHeader, a ViewPager
 * and a RecyclerView. Inflation and binding follow one path: inflate creates the tree unattached,
 * optionally adds it to parent, then hands the root to bind. bind fails fast with the name of the
 * first missing id.
 */
package com.cyvenor.mylibrary.databinding;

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
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.cyvenor.basecore.ui.customview.EmptyView;
import com.cyvenor.basecore.ui.refresh.CustomRefreshHeader;
import com.cyvenor.basecore.ui.tablayout.SlidingTabLayout;
import com.cyvenor.mylibrary.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentBlankBinding implements ViewBinding {
  /**
   * Private so callers reach the root only through getRoot, which exposes it with its FrameLayout
   * type.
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

  /**
   * Typed as plain View, so the lookup for view_add_bg accepts any view class and only its absence
   * can fail bind.
   */
  @NonNull
  public final View viewAddBg;

  /**
   * Typed Toolbar: the view with id view_white_background must be a Toolbar or a subclass, or its
   * lookup in bind throws ClassCastException.
   */
  @NonNull
  public final Toolbar viewWhiteBackground;

  private FragmentBlankBinding(@NonNull FrameLayout rootView, @NonNull AppBarLayout appbarlayout,
      @NonNull CustomRefreshHeader classics, @NonNull ViewPager collectionViewpager,
      @NonNull CoordinatorLayout coordinator, @NonNull FrameLayout flTabContainer,
      @NonNull ImageView ivTabAdd, @NonNull SmartRefreshLayout refreshLayoutMain,
      @NonNull RecyclerView rvHeader, @NonNull SlidingTabLayout tl9, @NonNull EmptyView vEmpty,
      @NonNull View viewAddBg, @NonNull Toolbar viewWhiteBackground) {
    this.rootView = rootView;
    this.appbarlayout = appbarlayout;
    this.classics = classics;
    this.collectionViewpager = collectionViewpager;
    this.coordinator = coordinator;
    this.flTabContainer = flTabContainer;
    this.ivTabAdd = ivTabAdd;
    this.refreshLayoutMain = refreshLayoutMain;
    this.rvHeader = rvHeader;
    this.tl9 = tl9;
    this.vEmpty = vEmpty;
    this.viewAddBg = viewAddBg;
    this.viewWhiteBackground = viewWhiteBackground;
  }

  /**
   * Overrides ViewBinding.getRoot with the narrower FrameLayout return type, matching the cast in
   * bind.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBlankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBlankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflated root, not parent, comes back; parent, when given,
    // still supplies the layout parameters for the root's layout attributes.
    View root = inflater.inflate(R.layout.fragment_blank, parent, false);
    // attachToParent true with a null parent fails at addView, so callers passing true must pass a
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBlankBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Each lookup stores its id before searching, so a break leaves id pointing at the failed
    // lookup for the message built after the block.
    missingId: {
      id = R.id.appbarlayout;
      AppBarLayout appbarlayout = rootView.findViewById(id);
      if (appbarlayout == null) {
        break missingId;
      }

      id = R.id.classics;
      CustomRefreshHeader classics = rootView.findViewById(id);
      if (classics == null) {
        break missingId;
      }

      id = R.id.collection_viewpager;
      ViewPager collectionViewpager = rootView.findViewById(id);
      if (collectionViewpager == null) {
        break missingId;
      }

      id = R.id.coordinator;
      CoordinatorLayout coordinator = rootView.findViewById(id);
      if (coordinator == null) {
        break missingId;
      }

      id = R.id.fl_tab_container;
      FrameLayout flTabContainer = rootView.findViewById(id);
      if (flTabContainer == null) {
        break missingId;
      }

      id = R.id.iv_tab_add;
      ImageView ivTabAdd = rootView.findViewById(id);
      if (ivTabAdd == null) {
        break missingId;
      }

      id = R.id.refresh_layout_main;
      SmartRefreshLayout refreshLayoutMain = rootView.findViewById(id);
      if (refreshLayoutMain == null) {
        break missingId;
      }

      id = R.id.rv_header;
      RecyclerView rvHeader = rootView.findViewById(id);
      if (rvHeader == null) {
        break missingId;
      }

      id = R.id.tl_9;
      SlidingTabLayout tl9 = rootView.findViewById(id);
      if (tl9 == null) {
        break missingId;
      }

      id = R.id.v_empty;
      EmptyView vEmpty = rootView.findViewById(id);
      if (vEmpty == null) {
        break missingId;
      }

      id = R.id.view_add_bg;
      View viewAddBg = rootView.findViewById(id);
      if (viewAddBg == null) {
        break missingId;
      }

      id = R.id.view_white_background;
      Toolbar viewWhiteBackground = rootView.findViewById(id);
      if (viewWhiteBackground == null) {
        break missingId;
      }

      // Reached only when all twelve lookups found a view; the FrameLayout cast throws
      // ClassCastException if the layout's root is any other class.
      return new FragmentBlankBinding((FrameLayout) rootView, appbarlayout, classics,
          collectionViewpager, coordinator, flTabContainer, ivTabAdd, refreshLayoutMain, rvHeader,
          tl9, vEmpty, viewAddBg, viewWhiteBackground);
    }
    // The resource name, such as package:id/rv_header when rv_header is the first absent view,
    // identifies the missing view in the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
