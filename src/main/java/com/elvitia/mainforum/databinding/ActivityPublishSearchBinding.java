/*
 * Binds the search layout's views to typed fields in the same way as the publish binding. inflate
 * ends in bind, and bind finds each child by ID. It stops at the first absent child and throws
 * with its resource name; otherwise it builds the instance. The root is a LinearLayout and also
 * fills one of the public fields.
 */
package com.elvitia.mainforum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvitia.basecore.ui.customview.EmptyView;
import com.elvitia.basecore.ui.customview.FakeBoldTextView;
import com.elvitia.basecore.ui.feed.WaterfallFeedRv;
import com.elvitia.mainforum.R;

@SuppressWarnings("deprecation")
public final class ActivityPublishSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivClear;

  /**
   * The root itself, not a child, so it and getRoot() return the same object.
   */
  @NonNull
  public final LinearLayout main;

  @NonNull
  public final WaterfallFeedRv rvFeed;

  @NonNull
  public final EmptyView tvNoContent;

  @NonNull
  public final FakeBoldTextView tvSearch;

  private ActivityPublishSearchBinding(@NonNull LinearLayout rootView, @NonNull EditText etSearch,
      @NonNull ImageView ivBack, @NonNull ImageView ivClear, @NonNull LinearLayout main,
      @NonNull WaterfallFeedRv rvFeed, @NonNull EmptyView tvNoContent,
      @NonNull FakeBoldTextView tvSearch) {
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.ivBack = ivBack;
    this.ivClear = ivClear;
    this.main = main;
    this.rvFeed = rvFeed;
    this.tvNoContent = tvNoContent;
    this.tvSearch = tvSearch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPublishSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPublishSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching happens afterwards through addView, so a true attachToParent with a null parent
    // fails at the next call.
    View root = inflater.inflate(R.layout.activity_publish_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPublishSearchBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.et_search;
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

      // main is taken from the root instead of being looked up, so it can never cause the
      // missing-view error, and id is not reassigned for it. The cast throws ClassCastException if
      // the root is not a LinearLayout.
      LinearLayout main = (LinearLayout) rootView;

      id = R.id.rv_feed;
      WaterfallFeedRv rvFeed = ViewBindings.findChildViewById(rootView, id);
      if (rvFeed == null) {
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

      // rootView is cast again for the private root field; both casts apply to the same object as
      // main.
      return new ActivityPublishSearchBinding((LinearLayout) rootView, etSearch, ivBack, ivClear,
          main, rvFeed, tvNoContent, tvSearch);
    }
    // id still names the lookup that failed, for example R.id.rv_feed if that lookup returned
    // null, because the step for main leaves id untouched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
