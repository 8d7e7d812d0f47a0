/*
 * Binds the fragment_home layout: a FrameLayout root with a tab strip, a pager, search and scan
 * icons, an indicator view and an empty-state view, each exposed as a final field. inflate builds
 * the tree, optionally attaches it, and passes it to bind. bind resolves nine children in
 * declaration order and returns the holder only when all are present. Otherwise it throws with the
 * resource name of the first one not found.
 */
package com.elvitia.mylibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvitia.activity.CustomViewPager2;
import com.elvitia.basecore.ui.customview.EmptyView;
import com.elvitia.basecore.ui.tablayout.SlidingTabLayout;
import com.elvitia.basecore.ui.view.ChangeColorButton;
import com.elvitia.mylibrary.R;

public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ChangeColorButton iv;

  @NonNull
  public final RelativeLayout ivProfit;

  @NonNull
  public final ImageView ivScan;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final LinearLayout llTabContainer;

  /**
   * Typed as plain View, so callers get no widget-specific methods from this field.
   */
  @NonNull
  public final View redDot;

  @NonNull
  public final SlidingTabLayout tl9;

  @NonNull
  public final EmptyView vEmpty;

  @NonNull
  public final CustomViewPager2 viewPager;

  /**
   * Private; instances are built only by bind after all nine lookups return non-null.
   */
  private FragmentHomeBinding(@NonNull FrameLayout rootView, @NonNull ChangeColorButton iv,
      @NonNull RelativeLayout ivProfit, @NonNull ImageView ivScan, @NonNull ImageView ivSearch,
      @NonNull LinearLayout llTabContainer, @NonNull View redDot, @NonNull SlidingTabLayout tl9,
      @NonNull EmptyView vEmpty, @NonNull CustomViewPager2 viewPager) {
    this.rootView = rootView;
    this.iv = iv;
    this.ivProfit = ivProfit;
    this.ivScan = ivScan;
    this.ivSearch = ivSearch;
    this.llTabContainer = llTabContainer;
    this.redDot = redDot;
    this.tl9 = tl9;
    this.vEmpty = vEmpty;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout parameters are not applied against a container, and
    // the view is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its ID can be reported.
    int id;
    // Each id assignment precedes its lookup, so a break leaves id on the failing view. For
    // example, if iv, iv_profit and iv_scan resolve but iv_search does not, the message names
    // iv_search.
    missingId: {
      id = R.id.iv;
      ChangeColorButton iv = ViewBindings.findChildViewById(rootView, id);
      if (iv == null) {
        break missingId;
      }

      id = R.id.iv_profit;
      RelativeLayout ivProfit = ViewBindings.findChildViewById(rootView, id);
      if (ivProfit == null) {
        break missingId;
      }

      id = R.id.iv_scan;
      ImageView ivScan = ViewBindings.findChildViewById(rootView, id);
      if (ivScan == null) {
        break missingId;
      }

      id = R.id.iv_search;
      ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.ll_tab_container;
      LinearLayout llTabContainer = ViewBindings.findChildViewById(rootView, id);
      if (llTabContainer == null) {
        break missingId;
      }

      id = R.id.red_dot;
      View redDot = ViewBindings.findChildViewById(rootView, id);
      if (redDot == null) {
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

      id = R.id.view_pager;
      CustomViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a FrameLayout; otherwise ClassCastException
      // is thrown here, after all lookups have succeeded.
      return new FragmentHomeBinding((FrameLayout) rootView, iv, ivProfit, ivScan, ivSearch,
          llTabContainer, redDot, tl9, vEmpty, viewPager);
    }
    // getResourceName gives the full package:type/entry name; an ID with no resource entry makes
    // it throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
