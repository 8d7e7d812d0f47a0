/*
 * Binds the fragment_forum_activity layout to typed final fields. The layout is a ConstraintLayout
 * root holding an app bar, banner, refresh layout, several lists, titles and a view flipper.
 * inflate builds the tree and hands its root to bind. bind resolves twenty-one children by ID in a
 * fixed order, takes the root itself as the twenty-second field, and builds the binding only after
 * every lookup succeeds. A failed lookup ends the search at once and throws with that child's
 * resource name.
 */
package com.elvitia.mylibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.elvitia.activity.HorizontalRecyclerView;
import com.elvitia.basecore.ui.banner.Banner;
import com.elvitia.basecore.ui.customview.EmptyView;
import com.elvitia.basecore.ui.feed.WaterfallFeedRv;
import com.elvitia.basecore.ui.refresh.CustomRefreshHeader;
import com.elvitia.mylibrary.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentForumActivityBinding implements ViewBinding {
  /**
   * Same object as the public root field; both come from the view passed to bind.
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
  public final LinearLayout llTopPlaylist;

  @NonNull
  public final SmartRefreshLayout refreshLayoutMain;

  /**
   * Not a child: bind assigns the root view here, so this is identical to what getRoot() returns.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final RecyclerView rvAuthor;

  @NonNull
  public final WaterfallFeedRv rvFeed;

  @NonNull
  public final RecyclerView rvPlaylist;

  @NonNull
  public final HorizontalRecyclerView rvRank;

  /**
   * Typed as LinearLayout, so the view with ID tv_all_rank must be a LinearLayout or one of its
   * subclasses for bind to succeed.
   */
  @NonNull
  public final LinearLayout tvAllRank;

  @NonNull
  public final TextView tvFeedTitle;

  @NonNull
  public final TextView tvForumTopicPublish;

  @NonNull
  public final TextView tvRankTitle;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitleAuthor;

  @NonNull
  public final EmptyView vEmpty;

  @NonNull
  public final ViewFlipper vf;

  /**
   * Private, so only bind, after checking all twenty-one lookups, can create an instance.
   */
  private FragmentForumActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appbarlayout, @NonNull Banner banner,
      @NonNull ConstraintLayout clRank, @NonNull CustomRefreshHeader classics,
      @NonNull CoordinatorLayout coordinator, @NonNull ImageView ivBg,
      @NonNull LinearLayout llRankRoot, @NonNull LinearLayout llTopPlaylist,
      @NonNull SmartRefreshLayout refreshLayoutMain, @NonNull ConstraintLayout root,
      @NonNull RecyclerView rvAuthor, @NonNull WaterfallFeedRv rvFeed,
      @NonNull RecyclerView rvPlaylist, @NonNull HorizontalRecyclerView rvRank,
      @NonNull LinearLayout tvAllRank, @NonNull TextView tvFeedTitle,
      @NonNull TextView tvForumTopicPublish, @NonNull TextView tvRankTitle,
      @NonNull TextView tvSubtitle, @NonNull TextView tvTitleAuthor, @NonNull EmptyView vEmpty,
      @NonNull ViewFlipper vf) {
    this.rootView = rootView;
    this.appbarlayout = appbarlayout;
    this.banner = banner;
    this.clRank = clRank;
    this.classics = classics;
    this.coordinator = coordinator;
    this.ivBg = ivBg;
    this.llRankRoot = llRankRoot;
    this.llTopPlaylist = llTopPlaylist;
    this.refreshLayoutMain = refreshLayoutMain;
    this.root = root;
    this.rvAuthor = rvAuthor;
    this.rvFeed = rvFeed;
    this.rvPlaylist = rvPlaylist;
    this.rvRank = rvRank;
    this.tvAllRank = tvAllRank;
    this.tvFeedTitle = tvFeedTitle;
    this.tvForumTopicPublish = tvForumTopicPublish;
    this.tvRankTitle = tvRankTitle;
    this.tvSubtitle = tvSubtitle;
    this.tvTitleAuthor = tvTitleAuthor;
    this.vEmpty = vEmpty;
    this.vf = vf;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentForumActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent lends its layout params to the inflated root; the root joins parent only through
   * addView when attachToParent is true, which needs parent non-null.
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
   * Throws NullPointerException for the first absent child, or ClassCastException if the root is
   * not a ConstraintLayout or a found view has an unexpected type.
   */
  @NonNull
  public static FragmentForumActivityBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID.
    int id;
    // Lookups run in the order below and stop at the first null. If only rv_playlist is missing,
    // the first eleven lookups succeed, the cast at root runs, and the error names rv_playlist;
    // the nine lookups after it never run.
    missingId: {
      id = R.id.appbarlayout;
      AppBarLayout appbarlayout = ViewBindings.findChildViewById(rootView, id);
      if (appbarlayout == null) {
        break missingId;
      }

      id = R.id.banner;
      Banner banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.cl_rank;
      ConstraintLayout clRank = ViewBindings.findChildViewById(rootView, id);
      if (clRank == null) {
        break missingId;
      }

      id = R.id.classics;
      CustomRefreshHeader classics = ViewBindings.findChildViewById(rootView, id);
      if (classics == null) {
        break missingId;
      }

      id = R.id.coordinator;
      CoordinatorLayout coordinator = ViewBindings.findChildViewById(rootView, id);
      if (coordinator == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.ll_rank_root;
      LinearLayout llRankRoot = ViewBindings.findChildViewById(rootView, id);
      if (llRankRoot == null) {
        break missingId;
      }

      id = R.id.ll_top_playlist;
      LinearLayout llTopPlaylist = ViewBindings.findChildViewById(rootView, id);
      if (llTopPlaylist == null) {
        break missingId;
      }

      id = R.id.refresh_layout_main;
      SmartRefreshLayout refreshLayoutMain = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayoutMain == null) {
        break missingId;
      }

      // The root fills this field directly, with no search or null check; it can fail only through
      // the cast.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.rv_author;
      RecyclerView rvAuthor = ViewBindings.findChildViewById(rootView, id);
      if (rvAuthor == null) {
        break missingId;
      }

      id = R.id.rv_feed;
      // rv_feed must resolve to a WaterfallFeedRv, so the assignment's implicit cast fails if the
      // layout holds another view type under this ID.
      WaterfallFeedRv rvFeed = ViewBindings.findChildViewById(rootView, id);
      if (rvFeed == null) {
        break missingId;
      }

      id = R.id.rv_playlist;
      RecyclerView rvPlaylist = ViewBindings.findChildViewById(rootView, id);
      if (rvPlaylist == null) {
        break missingId;
      }

      id = R.id.rv_rank;
      HorizontalRecyclerView rvRank = ViewBindings.findChildViewById(rootView, id);
      if (rvRank == null) {
        break missingId;
      }

      id = R.id.tv_all_rank;
      LinearLayout tvAllRank = ViewBindings.findChildViewById(rootView, id);
      if (tvAllRank == null) {
        break missingId;
      }

      id = R.id.tv_feed_title;
      TextView tvFeedTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFeedTitle == null) {
        break missingId;
      }

      id = R.id.tv_forum_topic_publish;
      TextView tvForumTopicPublish = ViewBindings.findChildViewById(rootView, id);
      if (tvForumTopicPublish == null) {
        break missingId;
      }

      id = R.id.tv_rank_title;
      TextView tvRankTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRankTitle == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_title_author;
      TextView tvTitleAuthor = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleAuthor == null) {
        break missingId;
      }

      id = R.id.v_empty;
      EmptyView vEmpty = ViewBindings.findChildViewById(rootView, id);
      if (vEmpty == null) {
        break missingId;
      }

      id = R.id.vf;
      ViewFlipper vf = ViewBindings.findChildViewById(rootView, id);
      if (vf == null) {
        break missingId;
      }

      // rootView is cast again here, giving the same object as root, so getRoot() and root always
      // agree.
      return new FragmentForumActivityBinding((ConstraintLayout) rootView, appbarlayout, banner,
          clRank, classics, coordinator, ivBg, llRankRoot, llTopPlaylist, refreshLayoutMain, root,
          rvAuthor, rvFeed, rvPlaylist, rvRank, tvAllRank, tvFeedTitle, tvForumTopicPublish,
          tvRankTitle, tvSubtitle, tvTitleAuthor, vEmpty, vf);
    }
    // Only a break reaches this point, so id holds the lookup that returned null; getResourceName
    // turns it into the package:type/entry form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
