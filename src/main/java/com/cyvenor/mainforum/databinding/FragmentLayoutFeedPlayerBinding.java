/*
 * Gives typed access to fragment_layout_feed_player, whose ConstraintLayout root holds a top
 * navigation LinearLayout, a SmartRefreshLayout, a title TextView, an EmptyView and a ViewPager2.
 * inflate builds the root and passes it to bind. bind casts the root, which it also exposes as
 * flContainer, and then finds the five children by id in a fixed order. The first missing id ends
 * bind with a NullPointerException naming it, so any returned binding has every field set.
 */
package com.cyvenor.mainforum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.cyvenor.basecore.ui.customview.EmptyView;
import com.cyvenor.mainforum.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentLayoutFeedPlayerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the root itself, the same reference as the private rootView; it is not found by id.
   */
  @NonNull
  public final ConstraintLayout flContainer;

  @NonNull
  public final LinearLayout llContainerTopNavigation;

  @NonNull
  public final SmartRefreshLayout srlPagerFeedPlayer;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final EmptyView vEmpty;

  @NonNull
  public final ViewPager2 viewPagerFeedPlayer;

  private FragmentLayoutFeedPlayerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout flContainer, @NonNull LinearLayout llContainerTopNavigation,
      @NonNull SmartRefreshLayout srlPagerFeedPlayer, @NonNull TextView tvTitle,
      @NonNull EmptyView vEmpty, @NonNull ViewPager2 viewPagerFeedPlayer) {
    this.rootView = rootView;
    this.flContainer = flContainer;
    this.llContainerTopNavigation = llContainerTopNavigation;
    this.srlPagerFeedPlayer = srlPagerFeedPlayer;
    this.tvTitle = tvTitle;
    this.vEmpty = vEmpty;
    this.viewPagerFeedPlayer = viewPagerFeedPlayer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLayoutFeedPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLayoutFeedPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so this returns the layout root; parent only supplies layout params.
    View root = inflater.inflate(R.layout.fragment_layout_feed_player, parent, false);
    // A true attachToParent with a null parent throws a NullPointerException in addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLayoutFeedPlayerBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root of the wrong type fails with ClassCastException
      // before an id is reported missing.
      ConstraintLayout flContainer = (ConstraintLayout) rootView;

      // The five ids are checked in this order; if only view_pager_feed_player is missing, the
      // four earlier lookups succeed and id holds R.id.view_pager_feed_player at the break.
      id = R.id.ll_container_top_navigation;
      LinearLayout llContainerTopNavigation = rootView.findViewById(id);
      if (llContainerTopNavigation == null) {
        break missingId;
      }

      id = R.id.srl_pager_feed_player;
      SmartRefreshLayout srlPagerFeedPlayer = rootView.findViewById(id);
      if (srlPagerFeedPlayer == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_empty;
      // The v_empty id constant is shared with other bindings in the package, but the lookup only
      // searches under this rootView.
      EmptyView vEmpty = rootView.findViewById(id);
      if (vEmpty == null) {
        break missingId;
      }

      id = R.id.view_pager_feed_player;
      ViewPager2 viewPagerFeedPlayer = rootView.findViewById(id);
      if (viewPagerFeedPlayer == null) {
        break missingId;
      }

      // The root is cast again and passed both as rootView and as flContainer.
      return new FragmentLayoutFeedPlayerBinding((ConstraintLayout) rootView, flContainer,
          llContainerTopNavigation, srlPagerFeedPlayer, tvTitle, vEmpty, viewPagerFeedPlayer);
    }
    // getResourceName renders the failing int id as package:type/entry so the message names the
    // layout id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
