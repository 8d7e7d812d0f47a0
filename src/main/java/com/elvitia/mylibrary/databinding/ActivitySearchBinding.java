/*
 * Holds typed references to the search screen's views so callers can reach each one without
 * repeated lookups. Either inflate method builds the tree from R.layout.activity_search and passes
 * its root to bind. bind looks up every required child by id, stops at the first absent one, and
 * only then calls the private constructor. Every field is final and set once, so a returned
 * instance has every reference non-null, and getRoot returns the LinearLayout that bind received.
 */
package com.elvitia.mylibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.elvitia.basecore.ui.customview.FakeBoldTextView;
import com.elvitia.basecore.ui.tablayout.SlidingTabLayout;
import com.elvitia.mylibrary.R;

public final class ActivitySearchBinding implements ViewBinding {
  /**
   * The view given to bind, cast to LinearLayout; callers reach it only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout llHistory;

  @NonNull
  public final FrameLayout llRecommend;

  @NonNull
  public final LinearLayout llTitleHistory;

  @NonNull
  public final LinearLayout llTopBar;

  /**
   * Not looked up by id: bind assigns the root view itself here, so this is the same object
   * getRoot returns.
   */
  @NonNull
  public final LinearLayout main;

  @NonNull
  public final RecyclerView rvHistoryList;

  @NonNull
  public final RecyclerView rvRecommend;

  @NonNull
  public final SlidingTabLayout tabLayout;

  @NonNull
  public final FakeBoldTextView tvSearch;

  @NonNull
  public final ViewPager viewpager;

  private ActivitySearchBinding(@NonNull LinearLayout rootView, @NonNull EditText etSearch,
      @NonNull ImageView ivBack, @NonNull ImageView ivClear, @NonNull ImageView ivDelete,
      @NonNull LinearLayout llContent, @NonNull LinearLayout llHistory,
      @NonNull FrameLayout llRecommend, @NonNull LinearLayout llTitleHistory,
      @NonNull LinearLayout llTopBar, @NonNull LinearLayout main,
      @NonNull RecyclerView rvHistoryList, @NonNull RecyclerView rvRecommend,
      @NonNull SlidingTabLayout tabLayout, @NonNull FakeBoldTextView tvSearch,
      @NonNull ViewPager viewpager) {
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.ivBack = ivBack;
    this.ivClear = ivClear;
    this.ivDelete = ivDelete;
    this.llContent = llContent;
    this.llHistory = llHistory;
    this.llRecommend = llRecommend;
    this.llTitleHistory = llTitleHistory;
    this.llTopBar = llTopBar;
    this.main = main;
    this.rvHistoryList = rvHistoryList;
    this.rvRecommend = rvRecommend;
    this.tabLayout = tabLayout;
    this.tvSearch = tvSearch;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent, so nothing is attached and the caller must place getRoot
    // itself, for example with setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here because LayoutInflater would otherwise return the parent,
    // not the layout's root; the parent only supplies layout params, and attaching happens
    // separately below so bind always gets the layout's own root.
    View root = inflater.inflate(R.layout.activity_search, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view for the error message.
    int id;
    // Each step sets id before its lookup, so whatever id holds at a break is the view that was
    // missing; lookups run in the listed order, so if several views are absent only the first in
    // this order is reported.
    missingId: {
      id = R.id.et_search;
      // findChildViewById casts its result to the declared type, so a view with the right id but a
      // different class throws ClassCastException instead of reaching the null check.
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_clear;
      ImageView ivClear = ViewBindings.findChildViewById(rootView, id);
      if (ivClear == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.ll_history;
      LinearLayout llHistory = ViewBindings.findChildViewById(rootView, id);
      if (llHistory == null) {
        break missingId;
      }

      id = R.id.ll_recommend;
      FrameLayout llRecommend = ViewBindings.findChildViewById(rootView, id);
      if (llRecommend == null) {
        break missingId;
      }

      id = R.id.ll_title_history;
      LinearLayout llTitleHistory = ViewBindings.findChildViewById(rootView, id);
      if (llTitleHistory == null) {
        break missingId;
      }

      id = R.id.ll_top_bar;
      LinearLayout llTopBar = ViewBindings.findChildViewById(rootView, id);
      if (llTopBar == null) {
        break missingId;
      }

      // The root is cast rather than searched, since findChildViewById looks only among the root's
      // descendants; a root that is not a LinearLayout throws ClassCastException here, not the
      // missing-view error.
      LinearLayout main = (LinearLayout) rootView;

      id = R.id.rv_history_list;
      RecyclerView rvHistoryList = ViewBindings.findChildViewById(rootView, id);
      if (rvHistoryList == null) {
        break missingId;
      }

      id = R.id.rv_recommend;
      RecyclerView rvRecommend = ViewBindings.findChildViewById(rootView, id);
      if (rvRecommend == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      SlidingTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tv_search;
      FakeBoldTextView tvSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvSearch == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeeded; rootView is passed twice, once as the
      // private root and once as main.
      return new ActivitySearchBinding((LinearLayout) rootView, etSearch, ivBack, ivClear, ivDelete,
          llContent, llHistory, llRecommend, llTitleHistory, llTopBar, main, rvHistoryList,
          rvRecommend, tabLayout, tvSearch, viewpager);
    }
    // getResourceName turns the numeric id into its full resource name; for example, a missing
    // ll_history gives a message ending in ":id/ll_history".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
