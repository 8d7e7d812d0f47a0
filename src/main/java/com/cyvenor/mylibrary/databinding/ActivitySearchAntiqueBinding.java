/*
 * Binds the activity_search_antique layout, whose root is a LinearLayout, to typed final fields.
 * Both inflate methods end in bind, which runs ten lookups in a fixed order and throws with the
 * resource name of the first missing view. The field main is not looked up: it is the root itself
 * cast to LinearLayout, so main and getRoot refer to one object. Several fields are custom view
 * classes, and each lookup requires the view with that ID to be of its declared class.
 */
package com.cyvenor.mylibrary.databinding;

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

import com.cyvenor.basecore.ui.customview.EmptyView;
import com.cyvenor.basecore.ui.customview.FakeBoldTextView;
import com.cyvenor.basecore.ui.feed.WaterfallFeedRv;
import com.cyvenor.mylibrary.R;
import com.cyvenor.mylibrary.view.flex.ShowMoreFlexLayout;

/**
 * The constructor is private, so every instance comes from bind with all eleven public fields
 * non-null.
 */
public final class ActivitySearchAntiqueBinding implements ViewBinding {
  /**
   * Typed as LinearLayout, unlike the ConstraintLayout roots of the other bindings, and returned
   * as that type by getRoot.
   */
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
   * The same object as rootView; see its assignment in bind.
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

  /**
   * Only stores references; bind has already checked every lookup before it calls this
   * constructor.
   */
  private ActivitySearchAntiqueBinding(@NonNull LinearLayout rootView, @NonNull EditText etSearch,
      @NonNull ShowMoreFlexLayout flowList, @NonNull ImageView ivBack, @NonNull ImageView ivClear,
      @NonNull ImageView ivDelete, @NonNull LinearLayout llTitleHistory, @NonNull LinearLayout main,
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
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false so that inflate returns the layout's root rather than parent,
   * while parent still gives it layout params; when attachToParent is true, parent must be
   * non-null because addView is called on it.
   */
  @NonNull
  public static ActivitySearchAntiqueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_search_antique, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the root is attached, so a missing view throws while the root is already in
    // parent.
    return bind(root);
  }

  /**
   * findViewById searches the root and its descendants, and each result is cast to the declared
   * class, so a view of another class throws ClassCastException instead of the missing-view error.
   */
  @NonNull
  public static ActivitySearchAntiqueBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    // A break leaves the block with id set to the failing ID; if iv_clear is absent, the first
    // three lookups have passed and nothing after iv_clear is checked.
    missingId: {
      id = R.id.et_search;
      EditText etSearch = rootView.findViewById(id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.flow_list;
      ShowMoreFlexLayout flowList = rootView.findViewById(id);
      if (flowList == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_clear;
      ImageView ivClear = rootView.findViewById(id);
      if (ivClear == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      ImageView ivDelete = rootView.findViewById(id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.ll_title_history;
      LinearLayout llTitleHistory = rootView.findViewById(id);
      if (llTitleHistory == null) {
        break missingId;
      }

      // This cast runs between lookups, so a root that is not a LinearLayout throws
      // ClassCastException here, after the first six checks but before the last four.
      LinearLayout main = (LinearLayout) rootView;

      id = R.id.rv_feed;
      WaterfallFeedRv rvFeed = rootView.findViewById(id);
      if (rvFeed == null) {
        break missingId;
      }

      id = R.id.rv_recommend;
      RecyclerView rvRecommend = rootView.findViewById(id);
      if (rvRecommend == null) {
        break missingId;
      }

      id = R.id.tv_no_content;
      // The view with this ID must be an EmptyView, whatever its name suggests; a view of any
      // other class fails at this assignment.
      EmptyView tvNoContent = rootView.findViewById(id);
      if (tvNoContent == null) {
        break missingId;
      }

      id = R.id.tv_search;
      FakeBoldTextView tvSearch = rootView.findViewById(id);
      if (tvSearch == null) {
        break missingId;
      }

      // rootView is cast again for the root field; it is the same object already held in main.
      return new ActivitySearchAntiqueBinding((LinearLayout) rootView, etSearch, flowList, ivBack,
          ivClear, ivDelete, llTitleHistory, main, rvFeed, rvRecommend, tvNoContent, tvSearch);
    }
    // Resolves the failing ID to its package:type/entry name, so the message names the first
    // missing view in the lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
