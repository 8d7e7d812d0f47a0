/*
 * Holds typed references to the views of the item_test_feed layout so callers reach them without
 * repeated lookups. A caller gets an instance from inflate, which inflates R.layout.item_test_feed
 * and passes the new root to bind, or by calling bind on a view tree that already exists. bind
 * walks the required ids in a fixed order, stops at the first id with no matching view and throws
 * a NullPointerException naming it. Otherwise it passes every found view to the private
 * constructor, which stores each in a final field. The tip area is wrapped in its own
 * LayoutAntiqueDetailTipBinding, and the root view is exposed both through getRoot and as
 * constraintFeedContentRoot.
 */
package com.velrelor.shanhai.databinding;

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

import com.velrelor.shanhai.R;
import com.elvitia.basecore.ui.EllipsizeTagTextView;
import com.elvitia.basecore.ui.customview.LikeView;
import com.elvitia.detail.view.AntiqueNestRecyclerView;
import com.elvitia.detail.view.LoveView;
import com.elvitia.mylibrary.databinding.LayoutAntiqueDetailTipBinding;

/**
 * Every field is final and set once, so an instance reflects the view tree as it was at bind time;
 * views removed or replaced later are still the ones these fields point to.
 */
public final class ItemTestFeedBinding implements ViewBinding {
    /**
     * bind casts the root to ConstraintLayout, so the root of any tree passed to bind must be one.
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
     * Same object as rootView, not a child: bind assigns the cast root here instead of looking it
     * up by id.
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
    public final FrameLayout ivAntiqueDetailTip;

    @NonNull
    public final ImageView ivFeedCloseClean;

    @NonNull
    public final ImageView ivWenli;

    @NonNull
    public final Layer layerFeedCleanMode;

    /**
     * Built by LayoutAntiqueDetailTipBinding.bind on the view found under
     * R.id.layout_antique_detail_tip, so that subtree's children are reached through this object
     * rather than through fields of this class.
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

    @NonNull
    public final ImageView tvFeedAi;

    @NonNull
    public final TextView tvFeedComment;

    @NonNull
    public final EllipsizeTagTextView tvFeedDesc;

    @NonNull
    public final LikeView tvFeedLike;

    @NonNull
    public final FrameLayout tvFeedReset;

    @NonNull
    public final TextView tvFeedShare;

    @NonNull
    public final TextView tvFeedTitle;

    @NonNull
    public final View viewDoubleTouch;

    /**
     * Private so instances come only from bind, after every lookup has returned a view; the
     * arguments are stored as passed with no checks of their own.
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
            @NonNull LayoutAntiqueDetailTipBinding layoutAntiqueDetailTip,
            @NonNull LoveView loveViewFeed, @NonNull LinearLayoutCompat rgFeedContentTab,
            @NonNull AntiqueNestRecyclerView rvPublishList, @NonNull Space spaceTopLocation,
            @NonNull Space spaceTopTab, @NonNull TextView tvAntiqueAtlas,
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

    /**
     * Narrows the View return type of ViewBinding.getRoot to ConstraintLayout, returning the same
     * object held in constraintFeedContentRoot.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemTestFeedBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the root gets no LayoutParams from a parent, so layout_ attributes on
        // the layout's root element are not turned into LayoutParams at inflation.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemTestFeedBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false even when attaching, so the parent only supplies
        // LayoutParams here. Adding it separately means bind always receives the layout's own
        // root; inflating with attachToRoot true would return the parent instead.
        View root = inflater.inflate(R.layout.item_test_feed, parent, false);
        // parent must be non-null whenever attachToParent is true, or addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * findViewById searches the root and its descendants and returns the first match, so an id
     * repeated in the tree binds to the first view found. Because findViewById is generic, a view
     * under an id whose class differs from the local's declared type throws ClassCastException at
     * the assignment rather than reaching the null check.
     */
    @NonNull
    public static ItemTestFeedBinding bind(@NonNull View rootView) {
        // Looks up each required view in turn; the first one missing breaks out
        // and its resource name is reported.
        int id;
        // The block ends with a return, so control reaches the code after it only through a break,
        // that is, only when some lookup came back null.
        missingId: {
            id = R.id.barrier_top_tab;
            Barrier barrierTopTab = rootView.findViewById(id);
            if (barrierTopTab == null) {
                break missingId;
            }

            id = R.id.btn_light_switch;
            FrameLayout btnLightSwitch = rootView.findViewById(id);
            if (btnLightSwitch == null) {
                break missingId;
            }

            id = R.id.btn_light_switch_icon;
            ImageView btnLightSwitchIcon = rootView.findViewById(id);
            if (btnLightSwitchIcon == null) {
                break missingId;
            }

            // No lookup is made here; the root itself is reused, and the cast throws
            // ClassCastException if it is not a ConstraintLayout. Because this comes after the
            // first three lookups, a missing barrier_top_tab, btn_light_switch or
            // btn_light_switch_icon is reported before a wrong root class.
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
            FrameLayout ivAntiqueDetailTip = rootView.findViewById(id);
            if (ivAntiqueDetailTip == null) {
                break missingId;
            }

            id = R.id.iv_feed_close_clean;
            ImageView ivFeedCloseClean = rootView.findViewById(id);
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

            id = R.id.layout_antique_detail_tip;
            // Kept as a plain View because its typed wrapping is left to the included layout's own
            // binding.
            View layoutAntiqueDetailTip = rootView.findViewById(id);
            if (layoutAntiqueDetailTip == null) {
                break missingId;
            }
            // Wrapping happens before the remaining lookups, so any exception from the nested bind
            // surfaces ahead of a missing love_view_feed or any id checked after it.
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
            AntiqueNestRecyclerView rvPublishList = rootView.findViewById(id);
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
            FrameLayout tvFeedReset = rootView.findViewById(id);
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
            View viewDoubleTouch = rootView.findViewById(id);
            if (viewDoubleTouch == null) {
                break missingId;
            }

            // Reached only when all lookups succeeded; the root is passed twice, once as rootView
            // and once as constraintFeedContentRoot.
            return new ItemTestFeedBinding((ConstraintLayout) rootView, barrierTopTab,
                    btnLightSwitch, btnLightSwitchIcon, constraintFeedContentRoot, feedContentTabOne,
                    feedContentTabThree, feedContentTabTwo, flBannerContainer, flBottomIndicator,
                    flFeedDesc, flModelViewerContainer, flModuleBackground, flPlayerViewContainer,
                    flShadow, ivAntiStory, ivAntiqueDetailTip, ivFeedCloseClean, ivWenli,
                    layerFeedCleanMode, binding_layoutAntiqueDetailTip, loveViewFeed, rgFeedContentTab,
                    rvPublishList, spaceTopLocation, spaceTopTab, tvAntiqueAtlas, tvCopyrightApply,
                    tvFeedAi, tvFeedComment, tvFeedDesc, tvFeedLike, tvFeedReset, tvFeedShare,
                    tvFeedTitle, viewDoubleTouch);
        }
        // id still holds the last id tried, which is the missing one. getResourceName gives it in
        // package:type/entry form, so a missing fl_shadow, for example, yields a message ending in
        // :id/fl_shadow. getResourceName throws Resources.NotFoundException if the id cannot be
        // resolved.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
