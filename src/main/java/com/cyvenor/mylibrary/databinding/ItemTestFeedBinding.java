/*
 * Holds typed references to the views of the item_test_feed layout, so callers reach them through
 * fields instead of repeated lookups. Either inflate overload creates the view tree and hands its
 * root to bind. bind looks up each required child by ID, binds the nested tip layout through
 * LayoutAntiqueDetailTipBinding, and passes everything to the private constructor. A binding
 * therefore exists only when every listed view was found; the first absent one ends the lookups
 * with a NullPointerException naming its resource ID. The fields keep the references taken at bind
 * time and are never refreshed if the tree changes later.
 */
package com.cyvenor.mylibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.helper.widget.Layer;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.cyvenor.basecore.ui.EllipsizeTagTextView;
import com.cyvenor.basecore.ui.customview.LikeView;
import com.cyvenor.detail.view.AntiqueExplainLayout;
import com.cyvenor.detail.view.LoveView;
import com.cyvenor.mylibrary.R;

public final class ItemTestFeedBinding implements ViewBinding {
  /**
   * Root of the inflated layout, kept private and exposed through getRoot; it is the same object
   * as constraintFeedContentRoot, since bind passes one View for both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Barrier barrierTopTab;

  /**
   * Not a separate child: bind sets this to the root itself, so anything done to it applies to the
   * whole item.
   */
  @NonNull
  public final ConstraintLayout constraintFeedContentRoot;

  @NonNull
  public final TextView feedContentTabOne;

  @NonNull
  public final TextView feedContentTabThree;

  @NonNull
  public final TextView feedContentTabTwo;

  @NonNull
  public final FrameLayout flBannerContainer;

  @NonNull
  public final FrameLayout flBottomIndicator;

  @NonNull
  public final FrameLayout flFeedDesc;

  @NonNull
  public final FrameLayout flModelViewerContainer;

  @NonNull
  public final FrameLayout flModuleBackground;

  @NonNull
  public final FrameLayout flPlayerViewContainer;

  @NonNull
  public final FrameLayout flShadow;

  @NonNull
  public final ImageView ivAntiStory;

  @NonNull
  public final TextView ivAntiqueDetailTip;

  @NonNull
  public final TextView ivFeedCloseClean;

  @NonNull
  public final ImageView ivWenli;

  @NonNull
  public final Layer layerFeedCleanMode;

  @NonNull
  public final AntiqueExplainLayout layoutAntiExplain;

  /**
   * A nested binding rather than a view; the included tip layout's own root is reached through its
   * getRoot, and its children through its own fields.
   */
  @NonNull
  public final LayoutAntiqueDetailTipBinding layoutAntiqueDetailTip;

  @NonNull
  public final LoveView loveViewFeed;

  @NonNull
  public final LinearLayoutCompat rgFeedContentTab;

  @NonNull
  public final RecyclerView rvPublishList;

  @NonNull
  public final Space spaceTopLocation;

  @NonNull
  public final Space spaceTopTab;

  @NonNull
  public final TextView tvAntiqueAtlas;

  @NonNull
  public final TextView tvCopyrightApply;

  @NonNull
  public final ImageView tvFeedAi;

  @NonNull
  public final TextView tvFeedComment;

  @NonNull
  public final EllipsizeTagTextView tvFeedDesc;

  @NonNull
  public final LikeView tvFeedLike;

  @NonNull
  public final TextView tvFeedReset;

  @NonNull
  public final TextView tvFeedShare;

  @NonNull
  public final TextView tvFeedTitle;

  @NonNull
  public final View viewDoubleTouch;

  /**
   * Private so that bind is the only way to build an instance, and bind calls it only after every
   * lookup succeeded, which is what keeps every NonNull field non-null.
   */
  private ItemTestFeedBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier barrierTopTab,
      @NonNull ConstraintLayout constraintFeedContentRoot, @NonNull TextView feedContentTabOne,
      @NonNull TextView feedContentTabThree, @NonNull TextView feedContentTabTwo,
      @NonNull FrameLayout flBannerContainer, @NonNull FrameLayout flBottomIndicator,
      @NonNull FrameLayout flFeedDesc, @NonNull FrameLayout flModelViewerContainer,
      @NonNull FrameLayout flModuleBackground, @NonNull FrameLayout flPlayerViewContainer,
      @NonNull FrameLayout flShadow, @NonNull ImageView ivAntiStory,
      @NonNull TextView ivAntiqueDetailTip, @NonNull TextView ivFeedCloseClean,
      @NonNull ImageView ivWenli, @NonNull Layer layerFeedCleanMode,
      @NonNull AntiqueExplainLayout layoutAntiExplain,
      @NonNull LayoutAntiqueDetailTipBinding layoutAntiqueDetailTip, @NonNull LoveView loveViewFeed,
      @NonNull LinearLayoutCompat rgFeedContentTab, @NonNull RecyclerView rvPublishList,
      @NonNull Space spaceTopLocation, @NonNull Space spaceTopTab,
      @NonNull TextView tvAntiqueAtlas, @NonNull TextView tvCopyrightApply,
      @NonNull ImageView tvFeedAi, @NonNull TextView tvFeedComment,
      @NonNull EllipsizeTagTextView tvFeedDesc, @NonNull LikeView tvFeedLike,
      @NonNull TextView tvFeedReset, @NonNull TextView tvFeedShare, @NonNull TextView tvFeedTitle,
      @NonNull View viewDoubleTouch) {
    this.rootView = rootView;
    this.barrierTopTab = barrierTopTab;
    this.constraintFeedContentRoot = constraintFeedContentRoot;
    this.feedContentTabOne = feedContentTabOne;
    this.feedContentTabThree = feedContentTabThree;
    this.feedContentTabTwo = feedContentTabTwo;
    this.flBannerContainer = flBannerContainer;
    this.flBottomIndicator = flBottomIndicator;
    this.flFeedDesc = flFeedDesc;
    this.flModelViewerContainer = flModelViewerContainer;
    this.flModuleBackground = flModuleBackground;
    this.flPlayerViewContainer = flPlayerViewContainer;
    this.flShadow = flShadow;
    this.ivAntiStory = ivAntiStory;
    this.ivAntiqueDetailTip = ivAntiqueDetailTip;
    this.ivFeedCloseClean = ivFeedCloseClean;
    this.ivWenli = ivWenli;
    this.layerFeedCleanMode = layerFeedCleanMode;
    this.layoutAntiExplain = layoutAntiExplain;
    this.layoutAntiqueDetailTip = layoutAntiqueDetailTip;
    this.loveViewFeed = loveViewFeed;
    this.rgFeedContentTab = rgFeedContentTab;
    this.rvPublishList = rvPublishList;
    this.spaceTopLocation = spaceTopLocation;
    this.spaceTopTab = spaceTopTab;
    this.tvAntiqueAtlas = tvAntiqueAtlas;
    this.tvCopyrightApply = tvCopyrightApply;
    this.tvFeedAi = tvFeedAi;
    this.tvFeedComment = tvFeedComment;
    this.tvFeedDesc = tvFeedDesc;
    this.tvFeedLike = tvFeedLike;
    this.tvFeedReset = tvFeedReset;
    this.tvFeedShare = tvFeedShare;
    this.tvFeedTitle = tvFeedTitle;
    this.viewDoubleTouch = viewDoubleTouch;
  }

  /**
   * Declared as ConstraintLayout rather than View, so callers can use layout-specific methods
   * without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_* attributes get no container to apply to; use
   * the three-argument overload when the target ViewGroup is known.
   */
  @NonNull
  public static ItemTestFeedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent needs a non-null parent, because parent.addView is called on it
   * directly.
   */
  @NonNull
  public static ItemTestFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so the inflater returns the layout's own root rather than the parent; a
    // non-null parent still supplies layout parameters for that root.
    View root = inflater.inflate(R.layout.item_test_feed, parent, false);
    // With false, the view stays detached and the caller must add getRoot to a container itself.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so if a lookup then fails, the view has already been added to
    // parent when the exception propagates.
    return bind(root);
  }

  /**
   * The root must be a ConstraintLayout with every listed child beneath it; a root of another type
   * fails with ClassCastException at the root cast, and an absent child fails with
   * NullPointerException.
   */
  @NonNull
  public static ItemTestFeedBinding bind(@NonNull View rootView) {
    // Each lookup stores its ID first, so a missing view can be reported after the block.
    int id;
    // Every failed lookup breaks to the error path after this block, so reaching its return proves
    // all views were found. Lookups run in field-declaration order, which decides which ID is
    // reported when several are missing: if both fl_shadow and tv_feed_title are absent, the break
    // happens at fl_shadow and that ID is named.
    missingId: {
      id = R.id.barrier_top_tab;
      // findViewById searches the root and its descendants, and the assignment casts the result to
      // Barrier, so a view of another class under this ID throws ClassCastException instead of
      // reaching the missing-ID path.
      Barrier barrierTopTab = rootView.findViewById(id);
      if (barrierTopTab == null) {
        break missingId;
      }

      // Taken from the root itself rather than looked up, so no null check or ID update is needed;
      // the cast throws ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout constraintFeedContentRoot = (ConstraintLayout) rootView;

      id = R.id.feed_content_tab_one;
      TextView feedContentTabOne = rootView.findViewById(id);
      if (feedContentTabOne == null) {
        break missingId;
      }

      id = R.id.feed_content_tab_three;
      TextView feedContentTabThree = rootView.findViewById(id);
      if (feedContentTabThree == null) {
        break missingId;
      }

      id = R.id.feed_content_tab_two;
      TextView feedContentTabTwo = rootView.findViewById(id);
      if (feedContentTabTwo == null) {
        break missingId;
      }

      id = R.id.fl_banner_container;
      FrameLayout flBannerContainer = rootView.findViewById(id);
      if (flBannerContainer == null) {
        break missingId;
      }

      id = R.id.fl_bottom_indicator;
      FrameLayout flBottomIndicator = rootView.findViewById(id);
      if (flBottomIndicator == null) {
        break missingId;
      }

      id = R.id.fl_feed_desc;
      FrameLayout flFeedDesc = rootView.findViewById(id);
      if (flFeedDesc == null) {
        break missingId;
      }

      id = R.id.fl_model_viewer_container;
      FrameLayout flModelViewerContainer = rootView.findViewById(id);
      if (flModelViewerContainer == null) {
        break missingId;
      }

      id = R.id.fl_module_background;
      FrameLayout flModuleBackground = rootView.findViewById(id);
      if (flModuleBackground == null) {
        break missingId;
      }

      id = R.id.fl_player_view_container;
      FrameLayout flPlayerViewContainer = rootView.findViewById(id);
      if (flPlayerViewContainer == null) {
        break missingId;
      }

      id = R.id.fl_shadow;
      FrameLayout flShadow = rootView.findViewById(id);
      if (flShadow == null) {
        break missingId;
      }

      id = R.id.iv_anti_story;
      ImageView ivAntiStory = rootView.findViewById(id);
      if (ivAntiStory == null) {
        break missingId;
      }

      id = R.id.iv_antique_detail_tip;
      TextView ivAntiqueDetailTip = rootView.findViewById(id);
      if (ivAntiqueDetailTip == null) {
        break missingId;
      }

      id = R.id.iv_feed_close_clean;
      TextView ivFeedCloseClean = rootView.findViewById(id);
      if (ivFeedCloseClean == null) {
        break missingId;
      }

      id = R.id.iv_wenli;
      ImageView ivWenli = rootView.findViewById(id);
      if (ivWenli == null) {
        break missingId;
      }

      id = R.id.layer_feed_clean_mode;
      Layer layerFeedCleanMode = rootView.findViewById(id);
      if (layerFeedCleanMode == null) {
        break missingId;
      }

      id = R.id.layout_anti_explain;
      AntiqueExplainLayout layoutAntiExplain = rootView.findViewById(id);
      if (layoutAntiExplain == null) {
        break missingId;
      }

      id = R.id.layout_antique_detail_tip;
      // Held as a plain View because it is only handed to the nested binding, not stored directly.
      View layoutAntiqueDetailTip = rootView.findViewById(id);
      if (layoutAntiqueDetailTip == null) {
        break missingId;
      }
      // The nested bind checks the tip layout's own children and throws its own
      // NullPointerException naming that child's ID; such a failure leaves this method at once, so
      // the lookups after it never run.
      LayoutAntiqueDetailTipBinding binding_layoutAntiqueDetailTip = LayoutAntiqueDetailTipBinding.bind(layoutAntiqueDetailTip);

      id = R.id.love_view_feed;
      LoveView loveViewFeed = rootView.findViewById(id);
      if (loveViewFeed == null) {
        break missingId;
      }

      id = R.id.rg_feed_content_tab;
      LinearLayoutCompat rgFeedContentTab = rootView.findViewById(id);
      if (rgFeedContentTab == null) {
        break missingId;
      }

      id = R.id.rv_publish_list;
      RecyclerView rvPublishList = rootView.findViewById(id);
      if (rvPublishList == null) {
        break missingId;
      }

      id = R.id.space_top_location;
      Space spaceTopLocation = rootView.findViewById(id);
      if (spaceTopLocation == null) {
        break missingId;
      }

      id = R.id.space_top_tab;
      Space spaceTopTab = rootView.findViewById(id);
      if (spaceTopTab == null) {
        break missingId;
      }

      id = R.id.tv_antique_atlas;
      TextView tvAntiqueAtlas = rootView.findViewById(id);
      if (tvAntiqueAtlas == null) {
        break missingId;
      }

      id = R.id.tv_copyright_apply;
      TextView tvCopyrightApply = rootView.findViewById(id);
      if (tvCopyrightApply == null) {
        break missingId;
      }

      id = R.id.tv_feed_ai;
      ImageView tvFeedAi = rootView.findViewById(id);
      if (tvFeedAi == null) {
        break missingId;
      }

      id = R.id.tv_feed_comment;
      TextView tvFeedComment = rootView.findViewById(id);
      if (tvFeedComment == null) {
        break missingId;
      }

      id = R.id.tv_feed_desc;
      // Custom view classes here, as with LoveView and LikeView, must match the class used in the
      // layout, or the assignment's cast throws.
      EllipsizeTagTextView tvFeedDesc = rootView.findViewById(id);
      if (tvFeedDesc == null) {
        break missingId;
      }

      id = R.id.tv_feed_like;
      LikeView tvFeedLike = rootView.findViewById(id);
      if (tvFeedLike == null) {
        break missingId;
      }

      id = R.id.tv_feed_reset;
      TextView tvFeedReset = rootView.findViewById(id);
      if (tvFeedReset == null) {
        break missingId;
      }

      id = R.id.tv_feed_share;
      TextView tvFeedShare = rootView.findViewById(id);
      if (tvFeedShare == null) {
        break missingId;
      }

      id = R.id.tv_feed_title;
      TextView tvFeedTitle = rootView.findViewById(id);
      if (tvFeedTitle == null) {
        break missingId;
      }

      id = R.id.view_double_touch;
      // Typed as View, so any view class under this ID is accepted; only its absence fails.
      View viewDoubleTouch = rootView.findViewById(id);
      if (viewDoubleTouch == null) {
        break missingId;
      }

      // The same root cast already succeeded for constraintFeedContentRoot, so this one cannot
      // fail.
      return new ItemTestFeedBinding((ConstraintLayout) rootView, barrierTopTab,
          constraintFeedContentRoot, feedContentTabOne, feedContentTabThree, feedContentTabTwo,
          flBannerContainer, flBottomIndicator, flFeedDesc, flModelViewerContainer,
          flModuleBackground, flPlayerViewContainer, flShadow, ivAntiStory, ivAntiqueDetailTip,
          ivFeedCloseClean, ivWenli, layerFeedCleanMode, layoutAntiExplain,
          binding_layoutAntiqueDetailTip, loveViewFeed, rgFeedContentTab, rvPublishList,
          spaceTopLocation, spaceTopTab, tvAntiqueAtlas, tvCopyrightApply, tvFeedAi, tvFeedComment,
          tvFeedDesc, tvFeedLike, tvFeedReset, tvFeedShare, tvFeedTitle, viewDoubleTouch);
    }
    // id still holds the last ID assigned before the break, which is the missing one;
    // getResourceName turns it into a readable package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is a NullPointerException, so callers that want to handle a missing view must
    // catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
