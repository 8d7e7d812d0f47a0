/*
 * Gives typed access to the nine child views of the fragment_all_library_home layout, whose root
 * is a FrameLayout. inflate builds the layout and hands its root to bind. bind looks up each child
 * by id in a fixed order and throws on the first one that is absent. Otherwise it passes every
 * reference to the private constructor, and the fields then stay fixed for the life of the
 * binding.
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

public final class FragmentAllLibraryHomeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ChangeColorButton iv;

  /**
   * Declared as RelativeLayout despite the iv prefix, so the view with id iv_profit must be a
   * RelativeLayout in the layout.
   */
  @NonNull
  public final RelativeLayout ivProfit;

  @NonNull
  public final ImageView ivScan;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final LinearLayout llTabContainer;

  /**
   * Stored as a plain View, so callers can only use View methods on it, such as visibility.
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
   * Private so that instances come only from bind, after every argument has passed its null check.
   */
  private FragmentAllLibraryHomeBinding(@NonNull FrameLayout rootView, @NonNull ChangeColorButton iv,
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
  public static FragmentAllLibraryHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAllLibraryHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is the layout's own root, which bind needs;
    // parent only supplies layout params here.
    View root = inflater.inflate(R.layout.fragment_all_library_home, parent, false);
    // attachToParent must be false whenever parent is null, since parent is dereferenced without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAllLibraryHomeBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first missing one ends the search with an error.
    int id;
    // Each failed check breaks out with id still set to the failing resource. For example, if
    // iv_scan and view_pager are both absent, only iv_scan is reported, because it is checked
    // first.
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

      // Reached only after all nine lookups succeed; the cast requires the root to be a
      // FrameLayout.
      return new FragmentAllLibraryHomeBinding((FrameLayout) rootView, iv, ivProfit, ivScan,
          ivSearch, llTabContainer, redDot, tl9, vEmpty, viewPager);
    }
    // Turns the failing int id into its resource name so the exception message names the view, not
    // a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
