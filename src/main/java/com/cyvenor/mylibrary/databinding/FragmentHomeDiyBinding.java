/*
 * Wraps the inflated fragment_home_diy layout, whose root is a LinearLayout, and gives typed
 * access to its rv feed list and its SmartRefreshLayout. Callers either inflate the layout through
 * inflate, which hands the new tree to bind, or call bind on a view they already hold; bind looks
 * each child up once, so later field reads need no tree search.
 */
package com.cyvenor.mylibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cyvenor.basecore.ui.feed.WaterfallFeedRv;
import com.cyvenor.mylibrary.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentHomeDiyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WaterfallFeedRv rv;

  @NonNull
  public final SmartRefreshLayout srlPagerFeedPlayer;

  private FragmentHomeDiyBinding(@NonNull LinearLayout rootView, @NonNull WaterfallFeedRv rv,
      @NonNull SmartRefreshLayout srlPagerFeedPlayer) {
    this.rootView = rootView;
    this.rv = rv;
    this.srlPagerFeedPlayer = srlPagerFeedPlayer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeDiyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeDiyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater build layout params for the root, and false makes it
    // return the inflated root rather than the parent; attaching is done by hand below, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_home_diy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeDiyBinding bind(@NonNull View rootView) {
    // A missing child leaves the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.rv;
      WaterfallFeedRv rv = rootView.findViewById(id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.srl_pager_feed_player;
      SmartRefreshLayout srlPagerFeedPlayer = rootView.findViewById(id);
      if (srlPagerFeedPlayer == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a LinearLayout, even when both
      // children were found.
      return new FragmentHomeDiyBinding((LinearLayout) rootView, rv, srlPagerFeedPlayer);
    }
    // id holds the last id tried, so if rv is found but srl_pager_feed_player is not, the message
    // names the srl_pager_feed_player resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
