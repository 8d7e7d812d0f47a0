/*
 * Binds the forum activity screen layout to typed view references. Both inflate overloads build
 * the layout and pass it to bind, which finds each required child by id and hands them to the
 * private constructor, which stores them in public final fields. A returned binding therefore
 * never holds a null view, because bind throws as soon as any lookup fails instead of returning a
 * partial object.
 */
package com.elvitia.mainforum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.elvitia.basecore.ui.banner.Banner;
import com.elvitia.basecore.ui.customview.EmptyView;
import com.elvitia.basecore.ui.customview.FakeBoldTextView;
import com.elvitia.basecore.ui.feed.WaterfallFeedRv;
import com.elvitia.basecore.ui.refresh.CustomRefreshHeader;
import com.elvitia.main_forum.activity.HorizontalRecyclerView;
import com.elvitia.mainforum.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentForumActivityBinding implements ViewBinding {
  /**
   * Top view of the layout, as passed to bind; getRoot returns it, and it is the same object as
   * the public root field.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appbarlayout;

  @NonNull
  public final Banner banner;

  @NonNull
  public final ConstraintLayout clRank;

  @NonNull
  public final CustomRefreshHeader classics;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final LinearLayout llRankRoot;

  @NonNull
  public final SmartRefreshLayout refreshLayoutMain;

  /**
   * Not looked up by id: bind casts the view passed to it, so this refers to the same view that
   * getRoot returns.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final WaterfallFeedRv rvFeed;

  @NonNull
  public final HorizontalRecyclerView rvRank;

  @NonNull
  public final TextView tvAllRank;

  @NonNull
  public final FakeBoldTextView tvFeedTitle;

  @NonNull
  public final TextView tvForumTopicPublish;

  @NonNull
  public final FakeBoldTextView tvRankTitle;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final EmptyView vEmpty;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private FragmentForumActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appbarlayout, @NonNull Banner banner, @NonNull ConstraintLayout clRank,
      @NonNull CustomRefreshHeader classics, @NonNull CoordinatorLayout coordinator,
      @NonNull ImageView ivBg, @NonNull LinearLayout llRankRoot,
      @NonNull SmartRefreshLayout refreshLayoutMain, @NonNull ConstraintLayout root,
      @NonNull WaterfallFeedRv rvFeed, @NonNull HorizontalRecyclerView rvRank,
      @NonNull TextView tvAllRank, @NonNull FakeBoldTextView tvFeedTitle,
      @NonNull TextView tvForumTopicPublish, @NonNull FakeBoldTextView tvRankTitle,
      @NonNull TextView tvSubtitle, @NonNull EmptyView vEmpty) {
    this.rootView = rootView;
    this.appbarlayout = appbarlayout;
    this.banner = banner;
    this.clRank = clRank;
    this.classics = classics;
    this.coordinator = coordinator;
    this.ivBg = ivBg;
    this.llRankRoot = llRankRoot;
    this.refreshLayoutMain = refreshLayoutMain;
    this.root = root;
    this.rvFeed = rvFeed;
    this.rvRank = rvRank;
    this.tvAllRank = tvAllRank;
    this.tvFeedTitle = tvFeedTitle;
    this.tvForumTopicPublish = tvForumTopicPublish;
    this.tvRankTitle = tvRankTitle;
    this.tvSubtitle = tvSubtitle;
    this.vEmpty = vEmpty;
  }

  /**
   * Returns the top view of the layout, the same view that was passed to bind.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root view gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static FragmentForumActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false, so the parent only supplies layout params, then calls
   * addView only when asked. If attachToParent is true and parent is null, this throws
   * NullPointerException at addView. Both paths end in bind.
   */
  @NonNull
  public static FragmentForumActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_forum_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Searches the subtree under rootView for each required child in the fixed order below and stops
   * at the first one that is missing.
   */
  @NonNull
  public static FragmentForumActivityBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup. When a lookup returns null and breaks out of this
    // block, id still holds the missing view's id for the error message after the block. Reaching
    // the return at the end of the block means every view was found.
    missingId: {
      id = R.id.appbarlayout;
      AppBarLayout appbarlayout = rootView.findViewById(id);
      if (appbarlayout == null) {
        break missingId;
      }

      id = R.id.banner;
      Banner banner = rootView.findViewById(id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.cl_rank;
      ConstraintLayout clRank = rootView.findViewById(id);
      if (clRank == null) {
        break missingId;
      }

      id = R.id.classics;
      CustomRefreshHeader classics = rootView.findViewById(id);
      if (classics == null) {
        break missingId;
      }

      id = R.id.coordinator;
      CoordinatorLayout coordinator = rootView.findViewById(id);
      if (coordinator == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      ImageView ivBg = rootView.findViewById(id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.ll_rank_root;
      LinearLayout llRankRoot = rootView.findViewById(id);
      if (llRankRoot == null) {
        break missingId;
      }

      id = R.id.refresh_layout_main;
      SmartRefreshLayout refreshLayoutMain = rootView.findViewById(id);
      if (refreshLayoutMain == null) {
        break missingId;
      }

      // Cast, not looked up. A root view that is not a ConstraintLayout throws ClassCastException
      // here, before the remaining lookups run.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.rv_feed;
      WaterfallFeedRv rvFeed = rootView.findViewById(id);
      if (rvFeed == null) {
        break missingId;
      }

      id = R.id.rv_rank;
      HorizontalRecyclerView rvRank = rootView.findViewById(id);
      if (rvRank == null) {
        break missingId;
      }

      id = R.id.tv_all_rank;
      TextView tvAllRank = rootView.findViewById(id);
      if (tvAllRank == null) {
        break missingId;
      }

      id = R.id.tv_feed_title;
      FakeBoldTextView tvFeedTitle = rootView.findViewById(id);
      if (tvFeedTitle == null) {
        break missingId;
      }

      id = R.id.tv_forum_topic_publish;
      TextView tvForumTopicPublish = rootView.findViewById(id);
      if (tvForumTopicPublish == null) {
        break missingId;
      }

      id = R.id.tv_rank_title;
      FakeBoldTextView tvRankTitle = rootView.findViewById(id);
      if (tvRankTitle == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      TextView tvSubtitle = rootView.findViewById(id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.v_empty;
      EmptyView vEmpty = rootView.findViewById(id);
      if (vEmpty == null) {
        break missingId;
      }

      return new FragmentForumActivityBinding((ConstraintLayout) rootView, appbarlayout, banner,
          clRank, classics, coordinator, ivBg, llRankRoot, refreshLayoutMain, root, rvFeed, rvRank,
          tvAllRank, tvFeedTitle, tvForumTopicPublish, tvRankTitle, tvSubtitle, vEmpty);
    }
    // Converts the failing id into its resource name, so the exception names the missing view
    // rather than giving a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
