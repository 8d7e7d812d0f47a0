/*
 * Binds the fragment_home_diy layout, a LinearLayout holding a refresh container and a feed list.
 * inflate builds and optionally attaches the tree, then calls bind. bind looks up the list first
 * and the refresh container second, and either returns the holder or throws with the first missing
 * ID's name.
 */
package com.elvitia.mylibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvitia.basecore.ui.feed.WaterfallFeedRv;
import com.elvitia.mylibrary.R;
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
    // Null parent: the root's layout parameters are not resolved against a container, and nothing
    // is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeDiyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_home_diy, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeDiyBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its ID can be reported.
    int id;
    missingId: {
      id = R.id.rv;
      WaterfallFeedRv rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.srl_pager_feed_player;
      SmartRefreshLayout srlPagerFeedPlayer = ViewBindings.findChildViewById(rootView, id);
      if (srlPagerFeedPlayer == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's top view is not a LinearLayout.
      return new FragmentHomeDiyBinding((LinearLayout) rootView, rv, srlPagerFeedPlayer);
    }
    // If rv is missing, id still holds R.id.rv, because the srl_pager_feed_player lookup never
    // ran.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
