/*
 * Binds the item_test_feed layout to typed fields so callers reach its views without doing their
 * own lookups. Either inflate overload inflates the layout without attaching it, adds it to the
 * given parent if asked, and then hands the root to bind. bind looks up every required view ID in
 * a fixed order and passes the results to the private constructor. The first missing ID stops bind
 * with a NullPointerException that names that ID, so any binding that exists has every field set.
 * getRoot returns the same root view that bind received.
 */
package com.elvitia.mylibrary.databinding;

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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvitia.basecore.ui.EllipsizeTagTextView;
import com.elvitia.basecore.ui.customview.LikeView;
import com.elvitia.detail.view.AntiqueNestRecyclerView;
import com.elvitia.detail.view.LoveView;
import com.elvitia.mylibrary.R;

/**
 * All fields are final and set once by the private constructor, so a binding never changes after
 * bind returns it.
 */
public final class ItemTestFeedBinding implements ViewBinding {
  /**
   * The root passed to bind, cast to ConstraintLayout; getRoot returns it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Barrier barrierTopTab;

  @NonNull
  public final FrameLayout btnLightSwitch;

  @NonNull
  public final ImageView btnLightSwitchIcon;

  /**
   * Same object as rootView, because bind fills it by casting the root rather than by looking up a
   * child ID.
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

  /**
   * Typed as FrameLayout, not ImageView, so the view with iv_antique_detail_tip must be a
   * FrameLayout or a subclass, or bind fails with a ClassCastException.
   */
  @NonNull
  public final FrameLayout ivAntiqueDetailTip;

  @NonNull
  public final ImageView ivFeedCloseClean;

  @NonNull
  public final ImageView ivWenli;

  @NonNull
  public final Layer layerFeedCleanMode;

  /**
   * A nested binding built from the view found under layout_antique_detail_tip, not a view itself;
   * its own fields reach that view's children.
   */
  @NonNull
  public final LayoutAntiqueDetailTipBinding layoutAntiqueDetailTip;

  @NonNull
  public final LoveView loveViewFeed;

  @NonNull
  public final LinearLayoutCompat rgFeedContentTab;

  @NonNull
  public final AntiqueNestRecyclerView rvPublishList;

  @NonNull
  public final Space spaceTopLocation;

  @NonNull
  public final Space spaceTopTab;

  @NonNull
  public final TextView tvAntiqueAtlas;

  @NonNull
  public final TextView tvCopyrightApply;

  /**
   * Holds an ImageView despite the tv prefix, so calling TextView methods on it will not compile.
   */
  @NonNull
  public final ImageView tvFeedAi;

  @NonNull
  public final TextView tvFeedComment;

  @NonNull
  public final EllipsizeTagTextView tvFeedDesc;

  @NonNull
  public final LikeView tvFeedLike;

  /**
   * Also a FrameLayout, not a text view.
   */
  @NonNull
  public final FrameLayout tvFeedReset;

  @NonNull
  public final TextView tvFeedShare;

  @NonNull
  public final TextView tvFeedTitle;

  /**
   * Declared as plain View, so bind accepts any view class for view_double_touch.
   */
  @NonNull
  public final View viewDoubleTouch;

  /**
   * Private, so only bind can build an instance, and each argument has come from a successful
   * lookup.
   */
  private ItemTestFeedBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier barrierTopTab,
      @NonNull FrameLayout btnLightSwitch, @NonNull ImageView btnLightSwitchIcon,
      @NonNull ConstraintLayout constraintFeedContentRoot, @NonNull TextView feedContentTabOne,
      @NonNull TextView feedContentTabThree, @NonNull TextView feedContentTabTwo,
      @NonNull FrameLayout flBannerContainer, @NonNull FrameLayout flBottomIndicator,
      @NonNull FrameLayout flFeedDesc, @NonNull FrameLayout flModelViewerContainer,
      @NonNull FrameLayout flModuleBackground, @NonNull FrameLayout flPlayerViewContainer,
      @NonNull FrameLayout flShadow, @NonNull ImageView ivAntiStory,
      @NonNull FrameLayout ivAntiqueDetailTip, @NonNull ImageView ivFeedCloseClean,
      @NonNull ImageView ivWenli, @NonNull Layer layerFeedCleanMode,
      @NonNull LayoutAntiqueDetailTipBinding layoutAntiqueDetailTip, @NonNull LoveView loveViewFeed,
      @NonNull LinearLayoutCompat rgFeedContentTab, @NonNull AntiqueNestRecyclerView rvPublishList,
      @NonNull Space spaceTopLocation, @NonNull Space spaceTopTab, @NonNull TextView tvAntiqueAtlas,
      @NonNull TextView tvCopyrightApply, @NonNull ImageView tvFeedAi,
      @NonNull TextView tvFeedComment, @NonNull EllipsizeTagTextView tvFeedDesc,
      @NonNull LikeView tvFeedLike, @NonNull FrameLayout tvFeedReset,
      @NonNull TextView tvFeedShare, @NonNull TextView tvFeedTitle, @NonNull View viewDoubleTouch) {
    this.rootView = rootView;
    this.barrierTopTab = barrierTopTab;
    this.btnLightSwitch = btnLightSwitch;
    this.btnLightSwitchIcon = btnLightSwitchIcon;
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

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTestFeedBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and stays
    // unattached; the caller must add it somewhere itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTestFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, because with true LayoutInflater returns the parent instead of
    // the layout's root. Passing parent still lets it build layout params for that parent type,
    // and attaching happens separately below.
    View root = inflater.inflate(R.layout.item_test_feed, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so the lookups see the same tree whether or not the root was
    // attached.
    return bind(root);
  }

  @NonNull
  public static ItemTestFeedBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after any break, it still holds the ID of the
    // lookup that failed.
    int id;
    // Each break below jumps past the return to the error code at the end; only a pass through the
    // whole block without a break returns a binding.
    missingId: {
      id = R.id.barrier_top_tab;
      // findChildViewById is generic, so this assignment casts the found view to Barrier. A view
      // of another class throws ClassCastException here instead of being treated as missing.
      Barrier barrierTopTab = ViewBindings.findChildViewById(rootView, id);
      if (barrierTopTab == null) {
        break missingId;
      }

      id = R.id.btn_light_switch;
      FrameLayout btnLightSwitch = ViewBindings.findChildViewById(rootView, id);
      if (btnLightSwitch == null) {
        break missingId;
      }

      id = R.id.btn_light_switch_icon;
      ImageView btnLightSwitchIcon = ViewBindings.findChildViewById(rootView, id);
      if (btnLightSwitchIcon == null) {
        break missingId;
      }

      // Not a lookup: the root is cast directly, which throws ClassCastException if the layout's
      // root is not a ConstraintLayout. The cast runs after the first three lookups, so a missing
      // one of those is reported first.
      ConstraintLayout constraintFeedContentRoot = (ConstraintLayout) rootView;

      id = R.id.feed_content_tab_one;
      TextView feedContentTabOne = ViewBindings.findChildViewById(rootView, id);
      if (feedContentTabOne == null) {
        break missingId;
      }

      id = R.id.feed_content_tab_three;
      TextView feedContentTabThree = ViewBindings.findChildViewById(rootView, id);
      if (feedContentTabThree == null) {
        break missingId;
      }

      id = R.id.feed_content_tab_two;
      TextView feedContentTabTwo = ViewBindings.findChildViewById(rootView, id);
      if (feedContentTabTwo == null) {
        break missingId;
      }

      id = R.id.fl_banner_container;
      FrameLayout flBannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (flBannerContainer == null) {
        break missingId;
      }

      id = R.id.fl_bottom_indicator;
      FrameLayout flBottomIndicator = ViewBindings.findChildViewById(rootView, id);
      if (flBottomIndicator == null) {
        break missingId;
      }

      id = R.id.fl_feed_desc;
      FrameLayout flFeedDesc = ViewBindings.findChildViewById(rootView, id);
      if (flFeedDesc == null) {
        break missingId;
      }

      id = R.id.fl_model_viewer_container;
      FrameLayout flModelViewerContainer = ViewBindings.findChildViewById(rootView, id);
      if (flModelViewerContainer == null) {
        break missingId;
      }

      id = R.id.fl_module_background;
      FrameLayout flModuleBackground = ViewBindings.findChildViewById(rootView, id);
      if (flModuleBackground == null) {
        break missingId;
      }

      id = R.id.fl_player_view_container;
      FrameLayout flPlayerViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (flPlayerViewContainer == null) {
        break missingId;
      }

      id = R.id.fl_shadow;
      FrameLayout flShadow = ViewBindings.findChildViewById(rootView, id);
      if (flShadow == null) {
        break missingId;
      }

      id = R.id.iv_anti_story;
      ImageView ivAntiStory = ViewBindings.findChildViewById(rootView, id);
      if (ivAntiStory == null) {
        break missingId;
      }

      id = R.id.iv_antique_detail_tip;
      FrameLayout ivAntiqueDetailTip = ViewBindings.findChildViewById(rootView, id);
      if (ivAntiqueDetailTip == null) {
        break missingId;
      }

      id = R.id.iv_feed_close_clean;
      ImageView ivFeedCloseClean = ViewBindings.findChildViewById(rootView, id);
      if (ivFeedCloseClean == null) {
        break missingId;
      }

      id = R.id.iv_wenli;
      ImageView ivWenli = ViewBindings.findChildViewById(rootView, id);
      if (ivWenli == null) {
        break missingId;
      }

      id = R.id.layer_feed_clean_mode;
      Layer layerFeedCleanMode = ViewBindings.findChildViewById(rootView, id);
      if (layerFeedCleanMode == null) {
        break missingId;
      }

      id = R.id.layout_antique_detail_tip;
      View layoutAntiqueDetailTip = ViewBindings.findChildViewById(rootView, id);
      if (layoutAntiqueDetailTip == null) {
        break missingId;
      }
      // The nested bind runs before love_view_feed is looked up; if it throws, its exception
      // propagates unchanged and the remaining lookups never run.
      LayoutAntiqueDetailTipBinding binding_layoutAntiqueDetailTip = LayoutAntiqueDetailTipBinding.bind(layoutAntiqueDetailTip);

      id = R.id.love_view_feed;
      LoveView loveViewFeed = ViewBindings.findChildViewById(rootView, id);
      if (loveViewFeed == null) {
        break missingId;
      }

      id = R.id.rg_feed_content_tab;
      LinearLayoutCompat rgFeedContentTab = ViewBindings.findChildViewById(rootView, id);
      if (rgFeedContentTab == null) {
        break missingId;
      }

      id = R.id.rv_publish_list;
      AntiqueNestRecyclerView rvPublishList = ViewBindings.findChildViewById(rootView, id);
      if (rvPublishList == null) {
        break missingId;
      }

      id = R.id.space_top_location;
      Space spaceTopLocation = ViewBindings.findChildViewById(rootView, id);
      if (spaceTopLocation == null) {
        break missingId;
      }

      id = R.id.space_top_tab;
      Space spaceTopTab = ViewBindings.findChildViewById(rootView, id);
      if (spaceTopTab == null) {
        break missingId;
      }

      id = R.id.tv_antique_atlas;
      TextView tvAntiqueAtlas = ViewBindings.findChildViewById(rootView, id);
      if (tvAntiqueAtlas == null) {
        break missingId;
      }

      id = R.id.tv_copyright_apply;
      TextView tvCopyrightApply = ViewBindings.findChildViewById(rootView, id);
      if (tvCopyrightApply == null) {
        break missingId;
      }

      id = R.id.tv_feed_ai;
      ImageView tvFeedAi = ViewBindings.findChildViewById(rootView, id);
      if (tvFeedAi == null) {
        break missingId;
      }

      id = R.id.tv_feed_comment;
      TextView tvFeedComment = ViewBindings.findChildViewById(rootView, id);
      if (tvFeedComment == null) {
        break missingId;
      }

      id = R.id.tv_feed_desc;
      EllipsizeTagTextView tvFeedDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvFeedDesc == null) {
        break missingId;
      }

      id = R.id.tv_feed_like;
      LikeView tvFeedLike = ViewBindings.findChildViewById(rootView, id);
      if (tvFeedLike == null) {
        break missingId;
      }

      id = R.id.tv_feed_reset;
      FrameLayout tvFeedReset = ViewBindings.findChildViewById(rootView, id);
      if (tvFeedReset == null) {
        break missingId;
      }

      id = R.id.tv_feed_share;
      TextView tvFeedShare = ViewBindings.findChildViewById(rootView, id);
      if (tvFeedShare == null) {
        break missingId;
      }

      id = R.id.tv_feed_title;
      TextView tvFeedTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFeedTitle == null) {
        break missingId;
      }

      id = R.id.view_double_touch;
      View viewDoubleTouch = ViewBindings.findChildViewById(rootView, id);
      if (viewDoubleTouch == null) {
        break missingId;
      }

      // rootView is cast again here and passed as both the root and constraintFeedContentRoot. The
      // arguments follow the constructor's parameter order, so reordering either side would put
      // views into the wrong fields of the same type.
      return new ItemTestFeedBinding((ConstraintLayout) rootView, barrierTopTab, btnLightSwitch,
          btnLightSwitchIcon, constraintFeedContentRoot, feedContentTabOne, feedContentTabThree,
          feedContentTabTwo, flBannerContainer, flBottomIndicator, flFeedDesc,
          flModelViewerContainer, flModuleBackground, flPlayerViewContainer, flShadow, ivAntiStory,
          ivAntiqueDetailTip, ivFeedCloseClean, ivWenli, layerFeedCleanMode,
          binding_layoutAntiqueDetailTip, loveViewFeed, rgFeedContentTab, rvPublishList,
          spaceTopLocation, spaceTopTab, tvAntiqueAtlas, tvCopyrightApply, tvFeedAi, tvFeedComment,
          tvFeedDesc, tvFeedLike, tvFeedReset, tvFeedShare, tvFeedTitle, viewDoubleTouch);
    }
    // Turns the numeric ID into its full resource name. If fl_shadow was the first missing view,
    // id equals R.id.fl_shadow and the message ends in "<package>:id/fl_shadow". Lookups after it
    // were never tried, so other missing views stay unreported until this one is present.
    String missingId = rootView.getResources().getResourceName(id);
    // bind never returns null; an absent required view always ends here.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
