/*
 * Holds typed references to the views of the all-antique activity layout: a FrameLayout root with
 * an app bar, a coordinator, a label container, a waterfall feed list and two empty views. The
 * inflate methods build the view tree and pass it to bind. bind looks up each child by ID and
 * creates the binding only when all six are found; otherwise it throws.
 */
package com.elvitia.mylibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.elvitia.basecore.ui.customview.EmptyView;
import com.elvitia.basecore.ui.feed.WaterfallFeedRv;
import com.elvitia.mylibrary.R;

public final class ActivityAllAntiqueBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppBarLayout appbarlayout;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final LinearLayout llLabelContainer;

  @NonNull
  public final WaterfallFeedRv rvFeed;

  @NonNull
  public final EmptyView tvNoContent;

  @NonNull
  public final EmptyView vEmpty;

  /**
   * This constructor is private, so bind is the only way to get an instance with every view
   * checked as non-null.
   */
  private ActivityAllAntiqueBinding(@NonNull FrameLayout rootView,
      @NonNull AppBarLayout appbarlayout, @NonNull CoordinatorLayout coordinator,
      @NonNull LinearLayout llLabelContainer, @NonNull WaterfallFeedRv rvFeed,
      @NonNull EmptyView tvNoContent, @NonNull EmptyView vEmpty) {
    this.rootView = rootView;
    this.appbarlayout = appbarlayout;
    this.coordinator = coordinator;
    this.llLabelContainer = llLabelContainer;
    this.rvFeed = rvFeed;
    this.tvNoContent = tvNoContent;
    this.vEmpty = vEmpty;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAllAntiqueBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAllAntiqueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching makes the call return the layout's own root rather than the
    // parent, which is what bind needs. Attaching afterwards, when asked, needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_all_antique, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAllAntiqueBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block sends every failed lookup to one shared error path, while id still holds
    // the ID that failed. For example, if rv_feed is absent, the exception names rv_feed.
    missingId: {
      id = R.id.appbarlayout;
      AppBarLayout appbarlayout = ViewBindings.findChildViewById(rootView, id);
      if (appbarlayout == null) {
        break missingId;
      }

      id = R.id.coordinator;
      CoordinatorLayout coordinator = ViewBindings.findChildViewById(rootView, id);
      if (coordinator == null) {
        break missingId;
      }

      id = R.id.ll_label_container;
      LinearLayout llLabelContainer = ViewBindings.findChildViewById(rootView, id);
      if (llLabelContainer == null) {
        break missingId;
      }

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

      id = R.id.v_empty;
      EmptyView vEmpty = ViewBindings.findChildViewById(rootView, id);
      if (vEmpty == null) {
        break missingId;
      }

      // The cast requires the given root to be a FrameLayout; any other root type throws
      // ClassCastException.
      return new ActivityAllAntiqueBinding((FrameLayout) rootView, appbarlayout, coordinator,
          llLabelContainer, rvFeed, tvNoContent, vEmpty);
    }
    // Turns the failed ID into its resource name, in the form package:id/name, for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
