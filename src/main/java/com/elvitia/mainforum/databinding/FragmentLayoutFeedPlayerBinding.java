/*
 * Binds the fragment_layout_feed_player layout: a ConstraintLayout root with a content frame, a
 * top navigation row, a title, an EmptyView, and a ViewPager2 inside a refresh layout. inflate
 * builds the view tree and passes it to bind. bind casts the root, then resolves six child ids in
 * order, failing with a NullPointerException on the first absent one. The same root object is
 * reachable both as getRoot and as flContainer.
 */
package com.elvitia.mainforum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.elvitia.basecore.ui.customview.EmptyView;
import com.elvitia.mainforum.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentLayoutFeedPlayerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Filled from the same rootView argument as rootView, so it is the root itself rather than a
   * child found by id.
   */
  @NonNull
  public final ConstraintLayout flContainer;

  @NonNull
  public final FrameLayout flContentContainer;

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
      @NonNull ConstraintLayout flContainer, @NonNull FrameLayout flContentContainer,
      @NonNull LinearLayout llContainerTopNavigation, @NonNull SmartRefreshLayout srlPagerFeedPlayer,
      @NonNull TextView tvTitle, @NonNull EmptyView vEmpty, @NonNull ViewPager2 viewPagerFeedPlayer) {
    this.rootView = rootView;
    this.flContainer = flContainer;
    this.flContentContainer = flContentContainer;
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
    // Inflated detached, with parent only supplying layout params. addView runs afterwards when
    // requested, and parent must not be null in that case.
    View root = inflater.inflate(R.layout.fragment_layout_feed_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLayoutFeedPlayerBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's resource id.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root of another type throws ClassCastException
      // before any missing child could be reported.
      ConstraintLayout flContainer = (ConstraintLayout) rootView;

      // Lookups run content frame, top navigation, refresh layout, title, empty view, pager. For
      // example, with the first three present and tv_title absent, id ends as R.id.tv_title and
      // the message names tv_title.
      id = R.id.fl_content_container;
      FrameLayout flContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (flContentContainer == null) {
        break missingId;
      }

      id = R.id.ll_container_top_navigation;
      LinearLayout llContainerTopNavigation = ViewBindings.findChildViewById(rootView, id);
      if (llContainerTopNavigation == null) {
        break missingId;
      }

      id = R.id.srl_pager_feed_player;
      SmartRefreshLayout srlPagerFeedPlayer = ViewBindings.findChildViewById(rootView, id);
      if (srlPagerFeedPlayer == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_empty;
      EmptyView vEmpty = ViewBindings.findChildViewById(rootView, id);
      if (vEmpty == null) {
        break missingId;
      }

      // Last check, so reaching the constructor means all six children were found.
      id = R.id.view_pager_feed_player;
      ViewPager2 viewPagerFeedPlayer = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerFeedPlayer == null) {
        break missingId;
      }

      // rootView is cast a second time here. It is the same object already held in flContainer.
      return new FragmentLayoutFeedPlayerBinding((ConstraintLayout) rootView, flContainer,
          flContentContainer, llContainerTopNavigation, srlPagerFeedPlayer, tvTitle, vEmpty,
          viewPagerFeedPlayer);
    }
    // id is always set by the lookup that failed, because every break follows an assignment to id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
