/*
 * Binds the fragment_layout_antique_detail layout, rooted at a ConstraintLayout, to typed fields
 * for its close image, top navigation bar, refresh container, empty view and ViewPager2. inflate
 * builds the view tree and passes it to bind, which checks six required children in a fixed order
 * and throws on the first one absent. flContainer is not looked up by id: it is the root itself,
 * so flContainer and getRoot() return the same object.
 */
package com.cyvenor.mylibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.cyvenor.basecore.ui.customview.EmptyView;
import com.cyvenor.mylibrary.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentLayoutAntiqueDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the root layout itself rather than a separate child, so changes to it act on the
   * whole layout.
   */
  @NonNull
  public final ConstraintLayout flContainer;

  @NonNull
  public final FrameLayout flTest;

  @NonNull
  public final ImageView ivFeedClose;

  @NonNull
  public final LinearLayout llContainerTopNavigation;

  @NonNull
  public final SmartRefreshLayout srlPagerCornucopia;

  @NonNull
  public final EmptyView vEmpty;

  @NonNull
  public final ViewPager2 viewPagerCornucopia;

  private FragmentLayoutAntiqueDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout flContainer, @NonNull FrameLayout flTest,
      @NonNull ImageView ivFeedClose, @NonNull LinearLayout llContainerTopNavigation,
      @NonNull SmartRefreshLayout srlPagerCornucopia, @NonNull EmptyView vEmpty,
      @NonNull ViewPager2 viewPagerCornucopia) {
    this.rootView = rootView;
    this.flContainer = flContainer;
    this.flTest = flTest;
    this.ivFeedClose = ivFeedClose;
    this.llContainerTopNavigation = llContainerTopNavigation;
    this.srlPagerCornucopia = srlPagerCornucopia;
    this.vEmpty = vEmpty;
    this.viewPagerCornucopia = viewPagerCornucopia;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLayoutAntiqueDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is left detached and the inflater makes no layout
    // params for it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLayoutAntiqueDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent only supplies layout params, and false returns the inflated root itself;
    // the manual addView below then needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_layout_antique_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLayoutAntiqueDetailBinding bind(@NonNull View rootView) {
    // A missing child leaves the block with its id kept for the error message.
    int id;
    missingId: {
      // The root doubles as flContainer; this cast throws ClassCastException before any child is
      // checked if the view is not a ConstraintLayout.
      ConstraintLayout flContainer = (ConstraintLayout) rootView;

      // Lookups run in this order, so when several children are absent the exception names only
      // the first, starting with fl_test.
      id = R.id.fl_test;
      FrameLayout flTest = rootView.findViewById(id);
      if (flTest == null) {
        break missingId;
      }

      id = R.id.iv_feed_close;
      ImageView ivFeedClose = rootView.findViewById(id);
      if (ivFeedClose == null) {
        break missingId;
      }

      id = R.id.ll_container_top_navigation;
      LinearLayout llContainerTopNavigation = rootView.findViewById(id);
      if (llContainerTopNavigation == null) {
        break missingId;
      }

      id = R.id.srl_pager_cornucopia;
      SmartRefreshLayout srlPagerCornucopia = rootView.findViewById(id);
      if (srlPagerCornucopia == null) {
        break missingId;
      }

      id = R.id.v_empty;
      EmptyView vEmpty = rootView.findViewById(id);
      if (vEmpty == null) {
        break missingId;
      }

      id = R.id.view_pager_cornucopia;
      ViewPager2 viewPagerCornucopia = rootView.findViewById(id);
      if (viewPagerCornucopia == null) {
        break missingId;
      }

      return new FragmentLayoutAntiqueDetailBinding((ConstraintLayout) rootView, flContainer,
          flTest, ivFeedClose, llContainerTopNavigation, srlPagerCornucopia, vEmpty,
          viewPagerCornucopia);
    }
    // id still holds the id that was not found; for example, if only v_empty is absent, fl_test
    // through srl_pager_cornucopia pass and the message names the v_empty resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
