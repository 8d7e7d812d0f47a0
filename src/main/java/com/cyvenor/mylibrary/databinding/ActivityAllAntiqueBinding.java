/*
 * Holds typed references to the views of the activity_all_antique layout, with a FrameLayout as
 * root. inflate builds the view tree and passes it to bind. bind looks up six required children by
 * ID in a fixed order and stops at the first one that is absent, throwing a NullPointerException
 * that names that resource. The instance is only created once every lookup has succeeded, so each
 * public field is non-null.
 */
package com.cyvenor.mylibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.cyvenor.basecore.ui.customview.EmptyView;
import com.cyvenor.basecore.ui.feed.WaterfallFeedRv;
import com.cyvenor.mylibrary.R;

public final class ActivityAllAntiqueBinding implements ViewBinding {
  /**
   * The layout root returned by getRoot; bind requires it to be a FrameLayout.
   */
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
    // With a null parent, LayoutInflater has no parent to build layout params from, so the root's
    // own layout_* attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAllAntiqueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is always inflated detached and, if asked, added by hand afterwards. Passing parent
    // still gives the root correct layout params, and attachToParent = true needs a non-null
    // parent or addView throws.
    View root = inflater.inflate(R.layout.activity_all_antique, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAllAntiqueBinding bind(@NonNull View rootView) {
    // Keeps the last ID tried, so the code after the labeled block can name the view that was
    // missing.
    int id;
    // Any failed lookup breaks out of this block, skips the return below and falls through to the
    // error path.
    missingId: {
      id = R.id.appbarlayout;
      AppBarLayout appbarlayout = rootView.findViewById(id);
      if (appbarlayout == null) {
        break missingId;
      }

      id = R.id.coordinator;
      CoordinatorLayout coordinator = rootView.findViewById(id);
      if (coordinator == null) {
        break missingId;
      }

      id = R.id.ll_label_container;
      LinearLayout llLabelContainer = rootView.findViewById(id);
      if (llLabelContainer == null) {
        break missingId;
      }

      id = R.id.rv_feed;
      WaterfallFeedRv rvFeed = rootView.findViewById(id);
      if (rvFeed == null) {
        break missingId;
      }

      id = R.id.tv_no_content;
      EmptyView tvNoContent = rootView.findViewById(id);
      if (tvNoContent == null) {
        break missingId;
      }

      id = R.id.v_empty;
      EmptyView vEmpty = rootView.findViewById(id);
      if (vEmpty == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view passed to bind is not a FrameLayout.
      return new ActivityAllAntiqueBinding((FrameLayout) rootView, appbarlayout, coordinator,
          llLabelContainer, rvFeed, tvNoContent, vEmpty);
    }
    // getResourceName gives the full name in package:type/entry form for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
