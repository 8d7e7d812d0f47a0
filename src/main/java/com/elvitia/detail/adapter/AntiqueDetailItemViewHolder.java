/*
 * Binds one collection item of a paged detail feed to its views and decides which of three shared
 * media views (3D viewer, video view or image banner) from the DetailViewCallback is moved into
 * this holder's containers. bindCollection stores realView and picks the first file; showContent
 * then places the matching view, binds its content, styles the tabs and applies container
 * visibility through a ConstraintSet. onTabSelected switches the current file, and onClick routes
 * every button tap. Clean mode and the light switch are static flags shared by all holders. Page
 * callbacks save and restore video and announcer playback, keyed by position. realView and
 * detailItem must be set before showContent, the clean-mode methods or the guide run, since those
 * dereference them without checks.
 */
package com.elvitia.detail.adapter;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.transition.TransitionManager;

import app.ui.callback.DetailViewCallback;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.elvitia.basecore.model.ReportShowData;
import com.elvitia.basecore.report.ReportParams;
import com.elvitia.detail.bean.FeedListResponse;
import com.elvitia.detail.view.AntiqueAnnouncerLayout;
import com.elvitia.detail.view.AntiqueVideoLayout;
import com.elvitia.mylibrary.R;
import com.elvitia.mylibrary.model.AiSpeakerShowData;

import analytics.EventTracker;

import app.account.UserSession;
import app.drawable.DrawableUtils;
import app.util.CollectionUtils;
import app.util.Logger;
import app.util.ScreenUtil;

import app.common.DeepLinkRouter;
import app.common.ViewUtils;

import java.util.List;

import media.player.PlaybackController;

import evlavo.NftEvent;
import evlavo.NftEventType;

import appcontext.AppContext;

import app.clicks.DoubleClickUtil;

/**
 * Registered as the click listener for every tab and overlay button in the constructor, so all
 * taps arrive in onClick.
 */
public class AntiqueDetailItemViewHolder extends BaseViewHolder implements View.OnClickListener {

    public FrameLayout modelViewerContainer;
    public FrameLayout bannerContainer;
    public FrameLayout playerViewContainer;
    public ConstraintLayout contentRoot;
    public ViewGroup contentTabs;
    public TextView tabOne;
    public TextView tabTwo;
    public TextView tabThree;
    public View doubleTouchView;
    public View resetView, lightSwitch;
    /**
     * The file whose tab is shown. It is set by bindFeedItem, bindCollection and onTabSelected.
     * onTabSelected compares it by reference, so reselecting the same object does nothing.
     */
    public FeedListResponse.CollectionDetail.CollectionFile currentFile;
    public FeedListResponse.CollectionDetail detailItem;
    /**
     * Host callback that owns the shared viewer, banner, video and announcer views. It is assigned
     * only in bindCollection; until then the getters below return null and the page callbacks
     * return early.
     */
    public DetailViewCallback realView;
    public ViewGroup bottomIndicator;
    public ViewGroup moduleBackground;
    public View copyrightApply;
    public View cleanModeLayer;
    /**
     * Adapter position. onPageSelected and onPageUnselected act only when it equals the pager item
     * passed in.
     */
    public int position;
    /**
     * Set only by startIconAnimation and stopped through cancelAnimator.
     */
    public AnimatorSet animatorSet;
    // 保存视频和讲解的播放状态
    public boolean videoWasPlaying = false;
    public boolean speakerWasPlaying = false;

    /**
     * Static, so entering clean mode on one holder is seen by every holder. enterCleanMode and
     * exitCleanMode guard on it, so a repeated call is a no-op, and updatePublishList reads it.
     */
    public static boolean cleanMode;

    /**
     * Static light state, flipped only by turnLightOn and turnLightOff and read by the switch
     * click and exitCleanMode.
     */
    public static boolean lightOn;

    /**
     * Used as the selected tab's background when the current file is a 3D module. It builds a
     * rounded drawable from the 30% black colour and the dp_15 dimension converted to pixels.
     */
    public static Drawable createTabBackground() {
        return DrawableUtils.createRounded(R.color.color_000000_30, AppContext.get().getResources().getDimensionPixelSize(R.dimen.dp_15));
    }

    /**
     * Used as the whole tab strip background for non-3D files. It takes the same colour and radius
     * as createTabBackground.
     */
    public static Drawable createTabBackgroundDefault() {
        return DrawableUtils.createRounded(R.color.color_000000_30, AppContext.get().getResources().getDimensionPixelSize(R.dimen.dp_15));
    }

    /**
     * Views fetched with getViewOrNull may be missing from the layout. The tabs, reset view and
     * close-clean button are still dereferenced below, so the layout must contain them for
     * construction to succeed.
     */
    public AntiqueDetailItemViewHolder(@NonNull View itemView) {
        super(itemView);

        modelViewerContainer = getViewOrNull(R.id.fl_model_viewer_container);
        bannerContainer = getViewOrNull(R.id.fl_banner_container);
        playerViewContainer = getViewOrNull(R.id.fl_player_view_container);

        contentRoot = getViewOrNull(R.id.constraint_feed_content_root);

        contentTabs = getViewOrNull(R.id.rg_feed_content_tab);
        tabOne = getViewOrNull(R.id.feed_content_tab_one);
        tabTwo = getViewOrNull(R.id.feed_content_tab_two);
        tabThree = getViewOrNull(R.id.feed_content_tab_three);
        doubleTouchView = getViewOrNull(R.id.view_double_touch);
        resetView = getViewOrNull(R.id.tv_feed_reset);
        lightSwitch = getView(R.id.btn_light_switch);
        bottomIndicator = getView(R.id.fl_bottom_indicator);
        moduleBackground = getView(R.id.fl_module_background);
        copyrightApply = getView(R.id.tv_copyright_apply);
        cleanModeLayer = getViewOrNull(R.id.layer_feed_clean_mode);

        // Every listener here is this holder, so dispatch happens by view id in onClick.
        getView(R.id.tv_feed_comment).setOnClickListener(this);
        getView(R.id.iv_antique_detail_tip).setOnClickListener(this);
        getView(R.id.fl_tip_root).setOnClickListener(this);
        getView(R.id.tv_feed_ai).setOnClickListener(this);

        tabOne.setOnClickListener(this);
        tabTwo.setOnClickListener(this);
        tabThree.setOnClickListener(this);
        resetView.setOnClickListener(this);
        lightSwitch.setOnClickListener(this);
        copyrightApply.setOnClickListener(this);
        getViewOrNull(R.id.iv_feed_close_clean).setOnClickListener(this);
        // Pushes the top spacer below the status bar by setting its top margin to the status bar
        // height. This only happens when its layout params support margins.
        if (getView(R.id.space_top_location).getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) (getView(R.id.space_top_location).getLayoutParams()))
                    .topMargin = ScreenUtil.getStatusBarHeight(AppContext.get());
        }

    }

    /**
     * Safe to call before any animation has started, because the null check covers a holder that
     * never ran the guide.
     */
    public final void cancelAnimator() {
        if (null != animatorSet) {
            animatorSet.cancel();
        }
    }

    /**
     * index comes from onClick (0, 1 or 2). An index beyond the file count leaves currentFile
     * unchanged but still reruns showContent with the tapped tab. With two files, tapping tab
     * three re-shows the current file and styles tab three.
     */
    public void onTabSelected(int index, View v) {
        if (detailItem != null && !CollectionUtils.isEmpty(detailItem.getCollectionFiles())) {
            if (index < detailItem.getCollectionFiles().size()) {
                FeedListResponse.CollectionDetail.CollectionFile item = detailItem.getCollectionFiles().get(index);
                // Returning early when the same file is tapped avoids re-moving and rebinding the
                // media view.
                if (currentFile == item)
                    return;
                currentFile = item;
            }
            showContent(realView, (TextView) v);
        }
    }

    /**
     * beginDelayedTransition must run before applyTo so the visibility changes are animated. Each
     * container becomes VISIBLE only when its module flag on currentFile is true, and GONE
     * otherwise.
     */
    public final void updateLayoutVisibility(ConstraintLayout ctlRoot) {
        if (ctlRoot == null || currentFile == null) {
            return;
        }
        TransitionManager.beginDelayedTransition(ctlRoot);
        ConstraintSet set = new ConstraintSet();
        set.clone(ctlRoot);
        set.setVisibility(R.id.fl_model_viewer_container, currentFile.is3DModule() ? View.VISIBLE : View.GONE);
        set.setVisibility(R.id.fl_player_view_container, currentFile.isVideoModule() ? View.VISIBLE : View.GONE);
        set.setVisibility(R.id.fl_banner_container, currentFile.isImageModule() ? View.VISIBLE : View.GONE);
        set.applyTo(ctlRoot);
    }

    /**
     * The overlay alpha is the clean-mode layer's top divided by the root height, clamped to the
     * range 0.5 to 1. With a root height of 1200, a top of 300 gives 0.25, clamped to 0.5; a top
     * of 900 gives 0.75. A zero height before layout returns early and avoids dividing by zero.
     */
    public final void updateModelAlpha() {
        if (realView == null || cleanModeLayer == null || contentRoot == null || contentRoot.getHeight() <= 0) {
            return;
        }
        float clamped = Math.min(1, Math.max(0.5f, cleanModeLayer.getTop() * 1.0f / contentRoot.getHeight()));
        realView.setOverlayAlpha(true, clamped);
    }

    /**
     * @param changeVisibility true   => setVisibility(View.GONE);
     * @return number of tab children
     */
    public final int resetTabs(boolean changeVisibility) {
        // Without a tab strip, 0 is returned and nothing is reset. Otherwise every child loses its
        // background and gets 50% white text, so updateTabs can then highlight one tab.
        if (contentTabs != null) {
            contentTabs.setBackground(null);
            int count = contentTabs.getChildCount();
            for (int i = 0; i < count; i++) {
                View view = contentTabs.getChildAt(i);
                if (changeVisibility) {
                    view.setVisibility(View.GONE);
                }
                if (view instanceof TextView) {
                    ((TextView) view).setTextColor(AppContext.get().getResources().getColor(R.color.color_FFFFFF_50));
                }
                view.setBackground(null);
            }
            return count;
        }
        return 0;
    }

    /**
     * v must contain btn_light_switch_icon, because the icon is looked up inside it. The viewer
     * event is sent only for 3D files, and realView must already be set in that case.
     */
    public final void turnLightOff(View v) {
        v.findViewById(R.id.btn_light_switch_icon).setBackground(AppContext.get().getDrawable(R.drawable.icon_scene_switch_off));
        lightOn = false;
        if (currentFile != null && currentFile.is3DModule()) {
            realView.getNftViewer(true).sendEvent(new NftEvent(NftEventType.Init.INSTANCE));
        }
    }

    /**
     * Does nothing for a null file or an empty image list. Otherwise it hands the list and the
     * bottomIndicator container to realView.
     */
    public final void bindImages(DetailViewCallback realView, FeedListResponse.CollectionDetail.CollectionFile contentFile) {
        if (contentFile != null && !CollectionUtils.isEmpty(contentFile.getImgFiles())) {
            realView.showImageList(contentFile.getImgFiles(), bottomIndicator);
        }
    }

    /**
     * data must not be null. Every tab child is hidden first, then one TextView child per file is
     * made visible and given the file's tab name. currentFile becomes the first file only when
     * child 0 is a TextView. tabOne is styled as selected.
     */
    public void bindFeedItem(FeedListResponse.CollectionDetail data) {
        detailItem = data;
        hideAllContent();
        if (contentTabs != null) {
            int tabCount = resetTabs(true);
            if (!CollectionUtils.isEmpty(data.getCollectionFiles())) {
                for (int i = 0; i < data.getCollectionFiles().size(); i++) {
                    if (i > tabCount) {
                        break;
                    }
                    FeedListResponse.CollectionDetail.CollectionFile item = data.getCollectionFiles().get(i);
                    View view = contentTabs.getChildAt(i);
                    if (view instanceof TextView) {
                        view.setVisibility(View.VISIBLE);
                        ((TextView) view).setText(item.getFileTabName());
                        if (i == 0) {
                            currentFile = item;
                        }
                    }
                }
                updateTabs(tabOne);
            }
        }
    }

    // Moves the view into an empty container; returns false if the container already has content.
    public final boolean moveToContainer(View view, ViewGroup container, boolean isShow) {
        // A view can have only one parent. It is detached from its previous container before being
        // added, which keeps addView from throwing. When isShow is false the view is still
        // detached and true is returned, so a shared view not needed for this file is pulled out
        // of an empty container.
        if (view != null && container != null && container.getChildCount() == 0) {
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            if (isShow)
                ViewUtils.addViewIfAbsent(container, view);
            return true;
        }
        return false;
    }

    /**
     * Uses only the first fileContent entry plus the item's colour code, so detailItem must be set
     * before this runs.
     */
    public final void bindTextContent(DetailViewCallback realView, FeedListResponse.CollectionDetail.CollectionFile contentFile) {
        if (contentFile != null && !CollectionUtils.isEmpty(contentFile.getFileContent())) {
            realView.showCollectionInfo(contentFile.getFileContent().get(0), detailItem.getColorCode());
        }
    }

    /**
     * Calls onFileSelected only when the file has content entries.
     */
    public final void bindFileContent(DetailViewCallback realView, FeedListResponse.CollectionDetail.CollectionFile contentFile) {
        if (contentFile != null && !CollectionUtils.isEmpty(contentFile.getFileContent())) {
            realView.onFileSelected(contentFile);
        }
    }

    /**
     * Passing true disables v and dims it to alpha 0.1; passing false enables it at full alpha. A
     * null v is ignored.
     */
    public final void setViewEnabled(View v, boolean enable) {
        if (v != null) {
            if (!enable) {
                v.setEnabled(true);
                v.setAlpha(1);
            } else {
                v.setEnabled(false);
                v.setAlpha(0.1f);
            }
        }
    }

    /**
     * currentFile, detailItem and realView must be non-null. The flag is set before
     * updatePublishList, which reads it and so hides the publish list. 3D files get the close,
     * reset, tip and (unless disabled) light buttons plus a Resume event. Image files stop the
     * banner's auto loop. Video files only hide the close button.
     */
    @SuppressLint("NotifyDataSetChanged")
    public void enterCleanMode() {
        if (cleanMode) {
            return;
        }
        cleanMode = true;
        setViewVisible(doubleTouchView, false);
        setGone(R.id.layer_feed_clean_mode, true);
        setGone(R.id.tv_feed_ai, true);
        setGone(R.id.tv_antique_atlas, true);
        setGone(R.id.tv_copyright_apply, true);
        hideAnnouncer();
        updatePublishList();
        if (currentFile.is3DModule()) {
            setVisible(R.id.iv_feed_close_clean, true);
            setViewVisible(resetView, true);
            if (!detailItem.disableLightSwitch()) {
                setViewVisible(lightSwitch, true);
            }
            setVisible(R.id.iv_antique_detail_tip, true);
            realView.getNftViewer(true).sendEvent(new NftEvent(NftEventType.Resume.INSTANCE));
            realView.setAnnouncerVisible(false);
        } else if (currentFile.isImageModule()) {
            setVisible(R.id.iv_feed_close_clean, true);
            realView.getBanner(true).stop();
            realView.getBanner(true).setAutoLoop(false);
            realView.setAnnouncerVisible(false);
        } else if (currentFile.isVideoModule()) {
            setVisible(R.id.iv_feed_close_clean, false);
        }
    }

    /**
     * Each of these three accessors returns null until bindCollection has set realView, so callers
     * must null-check.
     */
    public final AntiqueAnnouncerLayout getAnnouncerLayout() {
        return realView != null ? realView.getAnnouncerLayout() : null;
    }

    public final PlaybackController getSpeakerView() {
        return realView != null ? realView.getPresenter() : null;
    }


    public final AntiqueVideoLayout getVideoLayout() {
        return realView != null ? realView.getVideoLayout() : null;
    }

    public final void hideAnnouncer() {
        if (getAnnouncerLayout() != null) {
            getAnnouncerLayout().hide();
        }
    }

    // 获取讲解员播放状态
    public final boolean isAnnouncerPlaying() {
        if (getAnnouncerLayout() != null) {
            return getAnnouncerLayout().isPlaying();
        }
        return false;
    }

    /**
     * Returns true when the item reports AI audio. Otherwise it falls back to
     * realView.isCollectionValid, which also receives a null item. It returns false when realView
     * is unset.
     */
    public final boolean hasAiAudio(FeedListResponse.CollectionDetail detailItem) {
        if (detailItem != null) {
            if (detailItem.hasAIAudio()) {
                return true;
            }
        }
        return realView != null && realView.isCollectionValid(detailItem);
    }

    // 获取视频播放状态
    public final boolean isVideoPlaying() {
        if (getVideoLayout() != null) {
            return getVideoLayout().isPlayerPlaying();
        }
        return false;
    }

    /**
     * The announcer is reset first so audio from the previously bound item does not continue. When
     * audio exists, the static userRequestedPlay flag chooses between resuming or fetching and a
     * fetch-only call. An exposure event is reported on each such bind.
     */
    public final void bindAiCommentary(FeedListResponse.CollectionDetail detailItem, DetailViewCallback realView) {
        if (realView == null || getAnnouncerLayout() == null) {
            return;
        }
        stopAnnouncer();
        if (hasAiAudio(detailItem)) {
            showAnnouncerInfo(detailItem);
            if (AntiqueAnnouncerLayout.userRequestedPlay) {
                getAnnouncerLayout().resumeOrFetch();
            } else {
                getAnnouncerLayout().fetchIfEmpty(false);
            }

            AiSpeakerShowData aiSpeakerShowData = new AiSpeakerShowData();
            aiSpeakerShowData.setElement_content("AI讲解员曝光");
            aiSpeakerShowData.setElement_id("ai_commentator_pop");
            aiSpeakerShowData.setFold_status("0");
            aiSpeakerShowData.setPlay_status("0");
            aiSpeakerShowData.setArtifactid(detailItem.getCollectionId());

            ReportParams params = new ReportParams()
                    .add("page", "shubo_artifactDetail")
                    .add("contents", EventTracker.toJsonFiltered(aiSpeakerShowData));

            EventTracker.reportShow(params);

        } else {
            hideAnnouncer();
        }
    }

    /**
     * realView is stored before anything else because showContent and bindAiCommentary read it. It
     * must be non-null whenever data is. The running guide animation is cancelled, and the viewer
     * obtained with false is cleared only when it exists. The AI commentary step runs even when
     * data is null.
     */
    public void bindCollection(FeedListResponse.CollectionDetail data, DetailViewCallback realView) {
        this.realView = realView;
        cancelAnimator();
        if (data != null) {
            if (realView.getNftViewer(false) != null) {
                realView.getNftViewer(false).clear();
            }

            List<FeedListResponse.CollectionDetail.CollectionFile> collectionFiles = data.getCollectionFiles();

            if (!CollectionUtils.isEmpty(collectionFiles)) {
                currentFile = collectionFiles.get(0);
            }
            showContent(realView, tabOne);
        }
        updateModelAlpha();

        bindAiCommentary(data, realView);
    }

    /**
     * Called for the page being left. Both flags are cleared first so values from an earlier
     * change cannot leak. The video is paused only for video files, and the announcer is paused
     * whenever it exists, with their prior playing states recorded.
     */
    public void onPageUnselected(int currentItem) {
        if (realView == null) return;

        if (position != currentItem) {
            return;
        }
        if (currentFile == null) {
            return;
        }
        videoWasPlaying = false;
        speakerWasPlaying = false;
        if (currentFile.isVideoModule() && getVideoLayout() != null) {
            videoWasPlaying = getVideoLayout().isPlayerPlaying();
            getVideoLayout().setPlaying(false, false);
        }

        if (getAnnouncerLayout() != null) {
            speakerWasPlaying = getAnnouncerLayout().isPlaying();
            getAnnouncerLayout().pauseAudio(false);
        }

    }

    /**
     * Video resume takes precedence. The announcer auto-resumes only when the video was not
     * playing. Clearing both flags afterwards stops a second selection from resuming again.
     */
    public void onPageSelected(int currentItem) {
        if (realView == null) return;

        if (position != currentItem) {
            return;
        }
        if (currentFile == null) {
            return;
        }
        if (videoWasPlaying) {
            if (currentFile.isVideoModule() && getVideoLayout() != null) {
                getVideoLayout().setPlaying(true, false);
            }
        } else if (speakerWasPlaying && getAnnouncerLayout() != null) {
            getAnnouncerLayout().resumeAutoPlay();
        }
        videoWasPlaying = false;
        speakerWasPlaying = false;
    }

    /**
     * Mirror of turnLightOff. It sets the on icon and the static flag, then sends a Finish event
     * to the viewer for 3D files.
     */
    public final void turnLightOn(View v) {
        v.findViewById(R.id.btn_light_switch_icon).setBackground(AppContext.get().getDrawable(R.drawable.icon_scene_switch_on));
        lightOn = true;
        if (currentFile != null && currentFile.is3DModule()) {
            realView.getNftViewer(true).sendEvent(new NftEvent(NftEventType.Finish.INSTANCE));
        }
    }

    /**
     * Sends a Retry event carrying the guide step index to the viewer obtained with false, which
     * must exist. Step 3 also attaches the AI button's on-screen x and y, which
     * getLocationOnScreen fills into a two-element array.
     */
    public final void sendGuideStep(int step) {
        NftEvent nftEvent = new NftEvent(NftEventType.Retry.INSTANCE);
        nftEvent.setIndex(step);
        if (step == 3) {
            int[] location = new int[2];
            getView(R.id.tv_feed_ai).getLocationOnScreen(location);
            nftEvent.setSizes(location);
            Logger.log("devtrace", "location:${location}" + location);
        }
        realView.getNftViewer(false).sendEvent(nftEvent);
    }

    public void exitCleanMode() {
        Logger.log("devtrace", "quitCleanMode:" + cleanMode + ",stack:" + Log.getStackTraceString(new Throwable()));
        if (!cleanMode) {
            return;
        }
        cleanMode = false;
        if (!detailItem.disableLightSwitch()) {
            if (lightOn) turnLightOff(lightSwitch);
            setViewVisible(lightSwitch, false);
        }
        setVisible(R.id.layer_feed_clean_mode, true);
        setVisible(R.id.tv_feed_ai, !TextUtils.isEmpty(detailItem.getAiJump()));
        setVisible(R.id.tv_antique_atlas, detailItem.showAtlas());
        setGone(R.id.tv_copyright_apply, TextUtils.isEmpty(detailItem.getCopyright()));
        if (hasAiAudio(detailItem)) {
            showAnnouncerInfo(detailItem);
        } else {
            hideAnnouncer();
        }
        updatePublishList();
        if (CollectionUtils.isEmpty(detailItem.getCollectionFiles()) || detailItem.getCollectionFiles().size() == 1) {
            contentTabs.setVisibility(View.GONE);
        }
        setGone(R.id.iv_feed_close_clean, true);
        setGone(R.id.iv_antique_detail_tip, true);
        realView.setAnnouncerVisible(true);
        setViewVisible(resetView, false);
        if (currentFile.is3DModule()) {
            realView.getNftViewer(true).sendEvent(new NftEvent(NftEventType.Seek.INSTANCE));
        } else if (currentFile.isImageModule()) {
            realView.onPageLoaded();
            realView.getBanner(true).setAutoLoop(true);
            realView.getBanner(true).start();
            if (realView.getBanner(true).getAdapter() != null) {
                realView.getBanner(true).getAdapter().notifyDataSetChanged();
            }
        } else if (currentFile.isVideoModule()) {

        }
    }

    public final void updatePublishList() {
        // In clean mode the list is always GONE; otherwise it is GONE only when the item has no
        // publishes.
        if (cleanMode) {
            setGone(R.id.rv_publish_list, true);
        } else {
            setGone(R.id.rv_publish_list, CollectionUtils.isEmpty(this.detailItem.getPublishes()));
        }
    }

    public boolean guideShown = false;

    /**
     * Guide tap state for setupDoubleTouch, moving 1 to 2 to 3 and then finishing.
     * setupDoubleTouch resets it to 1.
     */
    public int clickState = 1;

    @Override
    @SuppressLint("UseCompatLoadingForDrawables")
    public void onClick(View v) {
        // A tap that isFastDoubleClick reports as too quick is dropped for every button.
        if (DoubleClickUtil.isFastDoubleClick()) {
            return;
        }
        if (v.getId() == R.id.feed_content_tab_one) {
            onTabSelected(0, v);
        } else if (v.getId() == R.id.feed_content_tab_two) {
            onTabSelected(1, v);
        } else if (v.getId() == R.id.feed_content_tab_three) {
            onTabSelected(2, v);
        } else if (v.getId() == R.id.iv_feed_close_clean) {
            exitCleanMode();
        } else if (v.getId() == R.id.tv_feed_reset) {
            // The reset button only sends a Pause event, and only when a 3D file is shown.
            if (currentFile != null && currentFile.is3DModule()) {
                realView.getNftViewer(true).sendEvent(new NftEvent(NftEventType.Pause.INSTANCE));
            }
        }
        else if (v.getId() == R.id.tv_feed_comment) {
            // Passes the collection id to realView.showError, then reports a comment click with
            // this holder's adapter position.
            realView.showError(this.detailItem.getCollectionId());
            ReportShowData yotObject = new ReportShowData();
            yotObject.setElement_content("评论点击");
            yotObject.setElement_id("artifact_comment");
            yotObject.setItem_pos(String.valueOf(getAbsoluteAdapterPosition()));
            yotObject.setArtifactid(this.detailItem.getCollectionId());
            ReportParams params = new ReportParams()
                    .add("page", "shubo_artifactDetail")
                    .add("contents", EventTracker.toJsonFiltered(yotObject));
            EventTracker.reportNewClick(params);
        } else if (v.getId() == R.id.iv_antique_detail_tip) {
            getView(R.id.layout_antique_detail_tip).setVisibility(View.VISIBLE);
        } else if (v.getId() == R.id.fl_tip_root) {
            getView(R.id.layout_antique_detail_tip).setVisibility(View.GONE);
        } else if (v.getId() == R.id.tv_feed_ai) {
            // When requireLogin returns true, the click ends here without navigating.
            if (UserSession.getInstance().requireLogin("1")) {
                return;
            }
            if (!TextUtils.isEmpty(detailItem.getAiJump())) {
                // Navigation runs only for a non-empty aiJump, which DeepLinkRouter resolves into
                // an ARouter path; the click is reported afterwards.
                ARouter.getInstance()
                        .build(DeepLinkRouter.resolve(detailItem.getAiJump()))
                        .navigation();
                ReportShowData yotObject = new ReportShowData();
                yotObject.setElement_content("AI二创入口点击");
                yotObject.setElement_id("ai_create");
                yotObject.setItem_pos(String.valueOf(getAbsoluteAdapterPosition()));
                yotObject.setArtifactid(this.detailItem.getCollectionId());
                ReportParams params = new ReportParams()
                        .add("page", "shubo_artifactDetail")
                        .add("contents", EventTracker.toJsonFiltered(yotObject));
                EventTracker.reportNewClick(params);
            }
        } else if (v.getId() == R.id.tv_copyright_apply) {
            if (!TextUtils.isEmpty(detailItem.getCopyright())) {
                ARouter.getInstance()
                        .build(DeepLinkRouter.resolve(detailItem.getCopyright()))
                        .navigation();
            }
        } else if (v.getId() == R.id.btn_light_switch) {
            // v is the switch itself, which contains the icon that turnLightOn and turnLightOff
            // look up.
            if (lightOn) {
                turnLightOff(v);
            } else {
                turnLightOn(v);
            }
        }

    }

    /**
     * Hides all containers and resets tab styling without hiding tabs. It then offers each shared
     * view to its container, and only the view matching the file type is added. moveToContainer
     * returns false when the container already holds a child, so a view that is already placed is
     * detected through isInContainer instead. For a video file, the collection view is added while
     * the viewer and banner are only detached from empty containers.
     */
    public final void showContent(DetailViewCallback realView, TextView currentTab) {
        if (realView == null || currentFile == null) {
            return;
        }
        hideAllContent();

        resetTabs(false);
        boolean is3dModel = currentFile.is3DModule();
        boolean isVideo = currentFile.isVideoModule();
        boolean isImage = currentFile.isImageModule();
        boolean show3d = moveToContainer(realView.getNftViewer(is3dModel), modelViewerContainer, is3dModel);
        boolean showVideo = moveToContainer(realView.getCollectionView(isVideo), playerViewContainer, isVideo);

        boolean showImage = moveToContainer(realView.getBanner(isImage), bannerContainer, isImage);
        if (isImage) {

            // Images are bound when the banner was newly placed or already sits in its container.
            if (showImage || isInContainer(realView.getBanner(true), bannerContainer))
                bindImages(realView, currentFile);
            setGone(R.id.iv_wenli, true);
            setViewVisible(bottomIndicator, true);
            moduleBackground.setBackground(AppContext.get().getResources().getDrawable(R.drawable.bg_feed_detail_mask_cover));
            this.realView.getBanner(true).setAutoLoop(true);
            this.realView.getBanner(true).start();
            realView.setLoading(false);
        } else if (isVideo) {
            // Video content is rebound under the same rule as images: the view was newly placed or
            // is already inside playerViewContainer.
            if (showVideo || isInContainer(realView.getCollectionView(true), playerViewContainer))
                bindFileContent(realView, currentFile);

            moduleBackground.setBackground(AppContext.get().getResources().getDrawable(R.drawable.bg_feed_detail_mask_cover));
            setGone(R.id.iv_wenli, true);
            setViewVisible(bottomIndicator, false);
            realView.refresh();

        } else if (is3dModel) {
            // 3D text content is bound only when the viewer was newly placed. A viewer already
            // sitting in the container is not rebound.
            if (show3d)
                bindTextContent(realView, currentFile);
            moduleBackground.setBackground(AppContext.get().getResources().getDrawable(R.drawable.bg_antique_module_only_star));


            setGone(R.id.iv_wenli, true);

            setViewVisible(bottomIndicator, false);
            realView.refresh();
            realView.setLoading(false);
        }
        // updateTabs and updateLayoutVisibility run last, because hideAllContent hid every
        // container and the ConstraintSet restores the right one.
        updateTabs(currentTab);
        if (contentRoot != null) {
            updateLayoutVisibility(contentRoot);
        }
    }

    /**
     * Checks the direct parent by identity only, so a view nested deeper inside the container
     * counts as absent.
     */
    private boolean isInContainer(View view, ViewGroup container) {
        return view != null && container != null && view.getParent() == container;
    }

    /**
     * Returns the announcer to its initial state through reset. It does nothing when realView or
     * its announcer layout is missing.
     */
    public final void stopAnnouncer() {
        if (getAnnouncerLayout() != null) {
            getAnnouncerLayout().reset();
        }
    }


    /**
     * Uses GONE for all three containers. showContent relies on updateLayoutVisibility to reveal
     * the right one again.
     */
    public final void hideAllContent() {
        setViewVisible(bannerContainer, false);
        setViewVisible(playerViewContainer, false);
        setViewVisible(modelViewerContainer, false);
    }

    /**
     * With zero or one file, both the tab and the strip are hidden. Otherwise a 3D file gives the
     * selected tab its own rounded background, and other types give the whole strip one. The
     * selected tab's text goes to full white against the 50% set by resetTabs.
     */
    public final void updateTabs(TextView currentTab) {
        if (CollectionUtils.isEmpty(detailItem.getCollectionFiles())
                || detailItem.getCollectionFiles().size() == 1) {
            currentTab.setVisibility(View.GONE);
            contentTabs.setVisibility(View.GONE);
        } else {
            if (currentFile.is3DModule()) {
                currentTab.setBackground(createTabBackground());
            } else {
                contentTabs.setBackground(createTabBackgroundDefault());
            }
            currentTab.setTextColor(AppContext.get().getResources().getColor(R.color.color_ffffff));
            contentTabs.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The announcer is shown only when the host exposes a FragmentManager. null is passed as the
     * third argument.
     */
    public final void showAnnouncerInfo(FeedListResponse.CollectionDetail detailItem) {
        if (getAnnouncerLayout() == null) {
            return;
        }
        if (realView != null && realView.getHostFragmentManager() != null) {
            getAnnouncerLayout().show(realView.getHostFragmentManager(), detailItem, null);
        }

    }

    /**
     * Linear and repeating without end. For values 1, 1.15, 1 over 1500 ms, the view grows 15% and
     * returns once every 1.5 seconds.
     */
    public static ObjectAnimator createScaleAnimator(View target, String propertyName, long duration, long delay, float... values) {
        ObjectAnimator scaleAnimator = ObjectAnimator.ofFloat(target, propertyName, values);
        scaleAnimator.setInterpolator(new LinearInterpolator());
        scaleAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        scaleAnimator.setDuration(duration);
        return scaleAnimator;
    }


    /**
     * Shows the touch overlay and restarts the tap sequence. Tap one sends step 2. Tap two, only
     * when an AI jump exists, animates the AI icon and sends step 3. Any other tap ends the guide.
     * With an empty aiJump, the second tap ends it directly.
     */
    public void setupDoubleTouch() {
        setViewVisible(doubleTouchView, true);
        clickState = 1;
        doubleTouchView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DoubleClickUtil.isFastDoubleClick()) {
                    return;
                }
                if (clickState == 1) {
                    sendGuideStep(2);
                    clickState = 2;
                } else if (!TextUtils.isEmpty(detailItem.getAiJump()) && clickState == 2) {
                    setViewEnabled(getView(R.id.tv_feed_ai), false);
                    startIconAnimation(getView(R.id.tv_feed_ai));
                    sendGuideStep(3);
                    clickState = 3;
                } else {
                    // Ending the guide stops the pulse, restores the static AI icon, sends step 0,
                    // re-enables the dimmed controls and shows the announcer.
                    cancelAnimator();
                    ((ImageView) getView(R.id.tv_feed_ai)).setImageResource(R.drawable.icon_antique_ai);
                    setViewVisible(doubleTouchView, false);
                    sendGuideStep(0);
                    setViewEnabled(contentTabs, false);
                    setViewEnabled(getView(R.id.tv_feed_title), false);
                    setViewEnabled(getView(R.id.fl_feed_desc), false);
                    setViewEnabled(getView(R.id.tv_feed_share), false);
                    setViewEnabled(getView(R.id.tv_feed_comment), false);
                    setViewEnabled(getView(R.id.tv_feed_like), false);
                    setViewEnabled(getView(R.id.tv_feed_ai), false);
                    setViewEnabled(getView(R.id.rv_publish_list), false);
                    setViewEnabled(getView(R.id.tv_antique_atlas), false);
                    setViewEnabled(getView(R.id.iv_anti_story), false);
                    setViewEnabled(getView(R.id.tv_copyright_apply), false);
                    realView.setAnnouncerVisible(true);
                }
            }
        });
        // Each control is disabled and dimmed to alpha 0.1 while the guide runs. The final tap
        // passes false to restore them.
        setViewEnabled(contentTabs, true);
        setViewEnabled(getView(R.id.tv_feed_title), true);
        setViewEnabled(getView(R.id.fl_feed_desc), true);
        setViewEnabled(getView(R.id.tv_feed_share), true);
        setViewEnabled(getView(R.id.tv_feed_comment), true);
        setViewEnabled(getView(R.id.tv_feed_like), true);
        setViewEnabled(getView(R.id.tv_feed_ai), true);
        setViewEnabled(getView(R.id.rv_publish_list), true);
        setViewEnabled(getView(R.id.tv_antique_atlas), true);
        setViewEnabled(getView(R.id.iv_anti_story), true);
        setViewEnabled(getView(R.id.tv_copyright_apply), true);
    }

    /**
     * Cancels any earlier set so only one pulse runs at a time. Non-ImageView targets are ignored.
     * scaleX and scaleY play together, so the icon scales evenly.
     */
    public final void startIconAnimation(View targetIcon) {
        cancelAnimator();
        if (targetIcon instanceof ImageView) {
            ImageView iconView = (ImageView) targetIcon;
            iconView.setImageResource(R.drawable.icon_guide_three_anim);
            animatorSet = new AnimatorSet();
            animatorSet.play(createScaleAnimator(targetIcon, "scaleX", 1500, 0, 1, 1.15f, 1))
                    .with(createScaleAnimator(targetIcon, "scaleY", 1500, 0, 1, 1.15f, 1));
            animatorSet.start();
        }
    }

    /**
     * Stores only the position that the page callbacks compare against the pager's current item.
     */
    public void setPosition(int position, FeedListResponse.CollectionDetail collectionDetail) {
        this.position = position;
    }

    /**
     * GONE rather than INVISIBLE, so hidden views release their layout space. A null view is
     * ignored.
     */
    public final void setViewVisible(View view, boolean visible) {
        if (view != null) {
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * False when no file is selected yet.
     */
    public boolean isCurrentFile3D() {
        return currentFile != null && currentFile.is3DModule();
    }
}
