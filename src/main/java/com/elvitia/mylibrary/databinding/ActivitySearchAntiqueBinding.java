/*
 * Binds the antique search screen layout, holding direct references to its search box, history
 * flex list, back, clear and delete icons, history title row, feed and recommendation lists, empty
 * view and search button. inflate creates the view tree and hands its root to bind. bind looks up
 * each required child by ID in a fixed order and builds the binding only when all of them are
 * found. The first missing ID aborts with a NullPointerException that names that resource. The
 * root LinearLayout is exposed both through getRoot and as the main field.
 */
package com.elvitia.mylibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvitia.basecore.ui.customview.EmptyView;
import com.elvitia.basecore.ui.customview.FakeBoldTextView;
import com.elvitia.basecore.ui.feed.WaterfallFeedRv;
import com.elvitia.mylibrary.R;
import com.elvitia.mylibrary.view.flex.ShowMoreFlexLayout;

public final class ActivitySearchAntiqueBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final ShowMoreFlexLayout flowList;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final LinearLayout llTitleHistory;

  /**
   * main refers to the root view itself, not to a separate child.
   */
  @NonNull
  public final LinearLayout main;

  @NonNull
  public final WaterfallFeedRv rvFeed;

  @NonNull
  public final RecyclerView rvRecommend;

  @NonNull
  public final EmptyView tvNoContent;

  @NonNull
  public final FakeBoldTextView tvSearch;

  private ActivitySearchAntiqueBinding(@NonNull LinearLayout rootView, @NonNull EditText etSearch,
      @NonNull ShowMoreFlexLayout flowList, @NonNull ImageView ivBack,
      @NonNull ImageView ivClear, @NonNull ImageView ivDelete,
      @NonNull LinearLayout llTitleHistory, @NonNull LinearLayout main,
      @NonNull WaterfallFeedRv rvFeed, @NonNull RecyclerView rvRecommend,
      @NonNull EmptyView tvNoContent, @NonNull FakeBoldTextView tvSearch) {
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.flowList = flowList;
    this.ivBack = ivBack;
    this.ivClear = ivClear;
    this.ivDelete = ivDelete;
    this.llTitleHistory = llTitleHistory;
    this.main = main;
    this.rvFeed = rvFeed;
    this.rvRecommend = rvRecommend;
    this.tvNoContent = tvNoContent;
    this.tvSearch = tvSearch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchAntiqueBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root view gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchAntiqueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated without attaching it so that parent still supplies its layout params;
    // it is added to parent manually only when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_search_antique, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchAntiqueBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each failed lookup breaks out of this labelled block straight to the error path, and the
    // checks stop at the first missing view.
    missingId: {
      id = R.id.et_search;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.flow_list;
      ShowMoreFlexLayout flowList = ViewBindings.findChildViewById(rootView, id);
      if (flowList == null) {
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

      id = R.id.ll_title_history;
      LinearLayout llTitleHistory = ViewBindings.findChildViewById(rootView, id);
      if (llTitleHistory == null) {
        break missingId;
      }

      // No lookup is needed here because main is the root itself, so the cast assumes the layout's
      // root is a LinearLayout.
      LinearLayout main = (LinearLayout) rootView;

      id = R.id.rv_feed;
      WaterfallFeedRv rvFeed = ViewBindings.findChildViewById(rootView, id);
      if (rvFeed == null) {
        break missingId;
      }

      id = R.id.rv_recommend;
      RecyclerView rvRecommend = ViewBindings.findChildViewById(rootView, id);
      if (rvRecommend == null) {
        break missingId;
      }

      id = R.id.tv_no_content;
      EmptyView tvNoContent = ViewBindings.findChildViewById(rootView, id);
      if (tvNoContent == null) {
        break missingId;
      }

      id = R.id.tv_search;
      FakeBoldTextView tvSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvSearch == null) {
        break missingId;
      }

      // Reached only when every required child was found.
      return new ActivitySearchAntiqueBinding((LinearLayout) rootView, etSearch, flowList, ivBack,
          ivClear, ivDelete, llTitleHistory, main, rvFeed, rvRecommend, tvNoContent, tvSearch);
    }
    // getResourceName gives the full resource name in package:type/entry form, so the exception
    // message identifies exactly which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
