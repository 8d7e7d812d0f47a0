/*
 * Binds the fr_home_feed layout, a FrameLayout root with the children rv_feed and v_empty, to
 * final fields. bind looks both children up by id and constructs the binding, or throws naming the
 * first one it cannot find. The inflate overloads only produce the root and call bind.
 */
package com.elvitia.mylibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvitia.basecore.ui.customview.EmptyView;
import com.elvitia.basecore.ui.feed.WaterfallFeedRv;
import com.elvitia.mylibrary.R;

public final class FrHomeFeedBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flRrot;

  @NonNull
  public final WaterfallFeedRv rvFeed;

  @NonNull
  public final EmptyView vEmpty;

  private FrHomeFeedBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flRrot,
      @NonNull WaterfallFeedRv rvFeed, @NonNull EmptyView vEmpty) {
    this.rootView = rootView;
    this.flRrot = flRrot;
    this.rvFeed = rvFeed;
    this.vEmpty = vEmpty;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrHomeFeedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrHomeFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fr_home_feed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrHomeFeedBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // flRrot is the root itself, not a child lookup, so it can never be reported missing and is
      // the same object getRoot returns; the cast throws ClassCastException before any lookup if
      // the root is not a FrameLayout.
      FrameLayout flRrot = (FrameLayout) rootView;

      id = R.id.rv_feed;
      WaterfallFeedRv rvFeed = ViewBindings.findChildViewById(rootView, id);
      if (rvFeed == null) {
        break missingId;
      }

      // Reached only when rv_feed exists; if v_empty is then absent, id is R.id.v_empty and the
      // message names it.
      id = R.id.v_empty;
      EmptyView vEmpty = ViewBindings.findChildViewById(rootView, id);
      if (vEmpty == null) {
        break missingId;
      }

      return new FrHomeFeedBinding((FrameLayout) rootView, flRrot, rvFeed, vEmpty);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
