/*
 * Binds fr_home_feed, whose root is a SmartRefreshLayout holding a CustomRefreshHeader, a
 * FrameLayout, a WaterfallFeedRv feed list and an EmptyView. inflate builds the tree and calls
 * bind. bind looks up four children by id in order and takes a fifth reference, refreshLayoutMain,
 * from the root itself. Any missing child produces a NullPointerException naming the first missing
 * id; otherwise all five references and the root go to the private constructor.
 */
package com.cyvenor.mylibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cyvenor.basecore.ui.customview.EmptyView;
import com.cyvenor.basecore.ui.feed.WaterfallFeedRv;
import com.cyvenor.basecore.ui.refresh.CustomRefreshHeader;
import com.cyvenor.mylibrary.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FrHomeFeedBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final CustomRefreshHeader classics;

  @NonNull
  public final FrameLayout flRrot;

  /**
   * Holds the same object as rootView. bind fills it by casting the root rather than by looking it
   * up by id.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayoutMain;

  @NonNull
  public final WaterfallFeedRv rvFeed;

  @NonNull
  public final EmptyView vEmpty;

  private FrHomeFeedBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull CustomRefreshHeader classics, @NonNull FrameLayout flRrot,
      @NonNull SmartRefreshLayout refreshLayoutMain, @NonNull WaterfallFeedRv rvFeed,
      @NonNull EmptyView vEmpty) {
    this.rootView = rootView;
    this.classics = classics;
    this.flRrot = flRrot;
    this.refreshLayoutMain = refreshLayoutMain;
    this.rvFeed = rvFeed;
    this.vEmpty = vEmpty;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrHomeFeedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrHomeFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so a given parent only supplies layout params. Attaching below
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fr_home_feed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrHomeFeedBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in "id".
    int id;
    missingId: {
      id = R.id.classics;
      // The view at classics must be a CustomRefreshHeader, or this assignment throws
      // ClassCastException.
      CustomRefreshHeader classics = rootView.findViewById(id);
      if (classics == null) {
        break missingId;
      }

      id = R.id.fl_rrot;
      FrameLayout flRrot = rootView.findViewById(id);
      if (flRrot == null) {
        break missingId;
      }

      // There is no lookup here, so id is not updated and this step cannot raise the missing-view
      // error. If the root is not a SmartRefreshLayout, the cast throws ClassCastException
      // instead.
      SmartRefreshLayout refreshLayoutMain = (SmartRefreshLayout) rootView;

      // Lookups resume after the cast. A missing rv_feed sets id to R.id.rv_feed before breaking.
      id = R.id.rv_feed;
      WaterfallFeedRv rvFeed = rootView.findViewById(id);
      if (rvFeed == null) {
        break missingId;
      }

      id = R.id.v_empty;
      EmptyView vEmpty = rootView.findViewById(id);
      if (vEmpty == null) {
        break missingId;
      }

      return new FrHomeFeedBinding((SmartRefreshLayout) rootView, classics, flRrot,
          refreshLayoutMain, rvFeed, vEmpty);
    }
    // Example: if classics, fl_rrot and rv_feed are found but v_empty is not, id holds
    // R.id.v_empty, and the message names v_empty.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
