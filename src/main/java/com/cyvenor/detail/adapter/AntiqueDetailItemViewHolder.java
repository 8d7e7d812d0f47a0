/*
 * Shows one collection item in a feed and swaps its media area between a 3D model viewer, a video
 * player and an image banner, all obtained from an ItemState presenter, according to the selected
 * collection file. bindCollection stores the collection, labels one tab per file and picks the
 * first file. bindDetail then stores the presenter, prepares the guide audio and calls
 * updateModuleDisplay, which attaches the matching view, binds its data and restyles the tabs.
 * bindCollection has to run before bindDetail, because prepareExplainAudio, updateTabState, the
 * clean-mode methods and onClick read collectionDetail, which only bindCollection assigns. Clean
 * mode hides the surrounding controls and tells the model viewer through NftEvent messages, while
 * setupCleanModeToggle steps a guide overlay through clickState values on each tap.
 */
package com.cyvenor.detail.adapter;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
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
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.transition.TransitionManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.cyvenor.basecore.model.ReportShowData;
import com.cyvenor.basecore.report.ReportParams;
import com.cyvenor.detail.bean.FeedListResponse;
import com.cyvenor.detail.bean.FeedListResponse.CollectionDetail;
import com.cyvenor.detail.view.AntiqueExplainLayout;
import com.cyvenor.mylibrary.R;

import java.util.List;

import lib.app.common.audio.AudioPlayManager;
import lib.app.common.drawable.DrawableUtils;
import lib.app.common.report.ReportUtils;
import lib.app.common.util.ClickUtils;
import lib.app.common.util.JumpUrlParser;
import lib.app.common.util.ViewUtils;
import lib.app.detail.presenter.ItemState;
import lib.core.base.AppContext;
import lib.core.base.util.DensityUtils;
import lib.core.base.util.ListUtils;
import lib.core.base.util.LogUtils;
import lib.core.model.event.NftEvent;
import lib.core.model.event.NftEventType;

/**
 * One listener instance serves every registered child view, and onClick tells them apart by view
 * id.
 */
public class AntiqueDetailItemViewHolder extends BaseViewHolder implements View.OnClickListener {


    /**
     * The three media containers receive views owned by the presenter, and attachViewIfEmpty only
     * inserts a view while a container has no children.
     */
    @Nullable
    private FrameLayout modelViewerContainer;
    @Nullable
    private FrameLayout bannerContainer;
    @Nullable
    private FrameLayout playerViewContainer;
    @Nullable
    private ConstraintLayout contentRoot;
    @Nullable
    private ViewGroup tabContainer;
    /**
     * onClick maps the three tab views to collection-file indices 0, 1 and 2.
     */
    @Nullable
    private TextView tabOne;
    @Nullable
    private TextView tabTwo;
    @Nullable
    private TextView tabThree;
    /**
     * Tapped to step through the guide that setupCleanModeToggle installs; it is hidden on
     * entering clean mode and after the last guide step.
     */
    @Nullable
    private View doubleTouchView;
    /**
     * Shown only when clean mode starts on a 3D file; clicking it sends ResetModel to the model
     * viewer.
     */
    @Nullable
    private TextView resetView;
    @Nullable
    private ViewGroup bottomIndicator;
    @Nullable
    private ViewGroup moduleBackground;
    @Nullable
    private AntiqueExplainLayout explainLayout;
    @Nullable
    private View copyrightApplyView;

    //当前选中的模块文件
    @Nullable
    public FeedListResponse.CollectionDetail.CollectionFile currentFile;
    /**
     * Static, so every instance of this holder shares it; because enterCleanMode and exitCleanMode
     * return early when already in the requested state, one holder entering clean mode turns the
     * others' enter calls into no-ops until some holder exits.
     */
    public static boolean cleanMode = false;
    /**
     * Changed only by the doubleTouchView listener and reset to 1 by setupCleanModeToggle; when
     * the collection has no AI jump, state 3 is never reached and the second tap already takes the
     * final branch.
     */
    public int clickState = 1; // 1 初始状态 2 引导 3 AI 入口引导

    /**
     * Assigned only in bindCollection and read by the tab, audio, clean-mode and click code.
     */
    @Nullable
    private FeedListResponse.CollectionDetail collectionDetail;
    /**
     * Assigned only in bindDetail; it supplies the model viewer, player and banner views and
     * handles scrolling, comments and banner looping.
     */
    @Nullable
    private ItemState presenter;
    //引导动画
    @Nullable
    private AnimatorSet guideAnimatorSet;

    public AntiqueDetailItemViewHolder(@NonNull View itemView) {
        super(itemView);
        //播放模块
        modelViewerContainer = (FrameLayout) getViewOrNull(R.id.fl_model_viewer_container);
        bannerContainer = (FrameLayout) getViewOrNull(R.id.fl_banner_container);
        playerViewContainer = (FrameLayout) getViewOrNull(R.id.fl_player_view_container);
        //整体
        contentRoot = (ConstraintLayout) getViewOrNull(R.id.constraint_feed_content_root);
        //模块按钮
        tabContainer = (ViewGroup) getViewOrNull(R.id.rg_feed_content_tab);
        tabOne = (TextView) getViewOrNull(R.id.feed_content_tab_one);
        tabTwo = (TextView) getViewOrNull(R.id.feed_content_tab_two);
        tabThree = (TextView) getViewOrNull(R.id.feed_content_tab_three);
        //新多事件点击区域
        doubleTouchView = getViewOrNull(R.id.view_double_touch);
        //复位按钮
        resetView = (TextView) getViewOrNull(R.id.tv_feed_reset);
        //轮播图
        bottomIndicator = (ViewGroup) getView(R.id.fl_bottom_indicator);
        //模块背景
        moduleBackground = (ViewGroup) getView(R.id.fl_module_background);
        //导览
        explainLayout = (AntiqueExplainLayout) getView(R.id.layout_anti_explain);
        //版权申请
        copyrightApplyView = getView(R.id.tv_copyright_apply);

        getView(R.id.tv_feed_comment).setOnClickListener(this);
        getView(R.id.iv_antique_detail_tip).setOnClickListener(this);
        getView(R.id.fl_tip_root).setOnClickListener(this);
        getView(R.id.tv_feed_ai).setOnClickListener(this);
        //模块按钮视图
        tabOne.setOnClickListener(this);
        tabTwo.setOnClickListener(this);
        tabThree.setOnClickListener(this);
        resetView.setOnClickListener(this);
        copyrightApplyView.setOnClickListener(this);
        getViewOrNull(R.id.iv_feed_close_clean).setOnClickListener(this);


        // Pushes the top anchor down by the status bar height so content laid out below it clears
        // the status bar; this is applied only when the layout params carry margins.
        if (getView(R.id.space_top_location).getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) getView(R.id.space_top_location).getLayoutParams()).topMargin = DensityUtils.getStatusBarHeight(AppContext.get());
        }
    }

    /**
     * The reference is kept after cancel; startGuideAnimation calls this first, so only the newest
     * guide set is left running.
     */
    private void stopGuideAnimation() {
        if (guideAnimatorSet != null) {
            guideAnimatorSet.cancel();
        }
    }

    /**
     * Makes exactly the container that matches currentFile's type flags visible, and does nothing
     * without a root or a selected file.
     */
    private void applyModuleVisibility(@Nullable ConstraintLayout contentRoot) {
        if (contentRoot == null || currentFile == null) {
            return;
        }

        // Started before the ConstraintSet is applied, so the layout change is animated instead of
        // jumping.
        TransitionManager.beginDelayedTransition(contentRoot);

        // Visibility goes through a ConstraintSet cloned from the live layout, because applyTo
        // rewrites the visibility of the children it names; for a video file, the player becomes
        // VISIBLE and the model and banner containers become GONE.
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(contentRoot);

        constraintSet.setVisibility(R.id.fl_model_viewer_container,
                currentFile.is3DModule() ? View.VISIBLE : View.GONE);
        constraintSet.setVisibility(R.id.fl_player_view_container,
                currentFile.isVideoModule() ? View.VISIBLE : View.GONE);
        constraintSet.setVisibility(R.id.fl_banner_container,
                currentFile.isImageModule() ? View.VISIBLE : View.GONE);

        constraintSet.applyTo(contentRoot);
    }

    /**
     * Null-safe toggle between VISIBLE and GONE; it never uses INVISIBLE.
     */
    private void setViewVisible(@Nullable View view, boolean visible) {
        if (view != null) {
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Rounded background in the color_000000_30 colour with a corner radius from the dp_15
     * dimension.
     */
    private static Drawable getTabSelectedBackground() {
        return DrawableUtils.createRoundDrawable(R.color.color_000000_30,
                AppContext.get().getResources().getDimensionPixelSize(R.dimen.dp_15));
    }

    private static Drawable getTabDefaultBackground() {
        return DrawableUtils.createRoundDrawable(R.color.color_000000_30,
                AppContext.get().getResources().getDimensionPixelSize(R.dimen.dp_15));
    }

    /**
     * Returns every tab to its unselected look: no container or tab background and the
     * color_FFFFFF_50 text colour.
     */
    private int resetTabs(boolean hideTabs) {
        if (tabContainer == null) {
            return 0;
        }
        tabContainer.setBackground(null);
        final int tabCount = tabContainer.getChildCount();
        for (int i = 0; i < tabCount; i++) {
            final View tab = tabContainer.getChildAt(i);
            // Only bindCollection passes true here, hiding all tabs before it shows one per file;
            // updateModuleDisplay keeps the visibility it has.
            if (hideTabs) {
                tab.setVisibility(View.GONE);
            }
            if (tab instanceof TextView) {
                ((TextView) tab).setTextColor(AppContext.get().getResources().getColor(R.color.color_FFFFFF_50));
            }
            tab.setBackground(null);
        }
        // bindCollection uses this count as its loop limit; it is 0 when there is no tab
        // container.
        return tabCount;
    }

    /**
     * Skips files that have no image list; otherwise it hands the images and the bottom indicator
     * container to the presenter.
     */
    private void bindImageFiles(ItemState presenter, FeedListResponse.CollectionDetail.CollectionFile file) {
        if (file == null || ListUtils.isEmpty(file.getImgFiles())) {
            return;
        }
        presenter.setBannerImages(file.getImgFiles(), bottomIndicator);
    }

    /**
     * Returns true when the container was empty. In that case the view is detached from any
     * old parent even if shouldAttach is false. A non-empty container returns true only when it
     * already holds this view, so callers rebind the current file's data into it.
     */
    private boolean attachViewIfEmpty(
            @Nullable View view,
            @Nullable ViewGroup container,
            boolean shouldAttach) {

        if (view == null || container == null) {
            return false;
        }
        // With a child already present, the view is neither moved nor added, and only its being
        // that child counts as attached.
        if (container.getChildCount() != 0) {
            return view.getParent() == container;
        }

        // Detached first because Android refuses to add a view that still has a parent; for
        // example, with an empty player container and an image file, the player view is detached,
        // not added, and true is returned, but updateModuleDisplay ignores that result because the
        // file is not a video.
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }

        if (shouldAttach) {
            ViewUtils.addView(container, view);
        }
        return true;
    }

    /**
     * Loads only the first entry of the file content into the model viewer, and does nothing for
     * an empty list.
     */
    private void bind3DText(ItemState presenter, FeedListResponse.CollectionDetail.CollectionFile file) {
        if (file == null || ListUtils.isEmpty(file.getFileContent())) {
            return;
        }
        presenter.loadModel(file.getFileContent().get(0));
    }

    /**
     * Like bind3DText, but passes the first content entry to the presenter as the video URL.
     */
    private void bindVideoText(ItemState presenter, FeedListResponse.CollectionDetail.CollectionFile file) {
        if (file == null || ListUtils.isEmpty(file.getFileContent())) {
            return;
        }
        presenter.setVideoUrl(file.getFileContent().get(0));
    }


    /**
     * 选中某个模块
     *
     * @param tabIndex 索引
     * @param clickView ,点击上的 view
     */
    public void onTabSelected(int tabIndex, View clickView) {
        // Ignores clicks until a collection with at least one file is bound.
        if (collectionDetail == null || ListUtils.isEmpty(collectionDetail.getCollectionFiles())) {
            return;
        }
        //索引超出文件数量时保持当前文件
        if (tabIndex < collectionDetail.getCollectionFiles().size()) {
            // For an index below the file count, that file becomes current; with two files,
            // clicking tab three keeps the current file and still rebuilds the display with tab
            // three as the styled tab.
            CollectionDetail.CollectionFile targetFile = collectionDetail.getCollectionFiles().get(tabIndex);
            // Clicking the tab of the file already shown returns early, so the media view is not
            // rebound or restarted.
            if (this.currentFile == targetFile) {
                return;
            } else {
                this.currentFile = targetFile;
            }
        }

        // The clicked view is cast to TextView because updateTabState restyles it as the selected
        // tab.
        updateModuleDisplay(presenter, (TextView) clickView);
    }


    /**
     * Rebuilds the media area in a fixed order: hide containers, unstyle tabs, attach views, bind
     * data and set backgrounds for the file type, style the tab, and finally apply constraint
     * visibility.
     */
    private void updateModuleDisplay(@Nullable ItemState presenter, @Nullable TextView targetTabView) {
        if (presenter == null || currentFile == null) {
            return;
        }

        hideAllModules();
        resetTabs(false);

        final boolean isModel3D = currentFile.is3DModule();
        final boolean isVideo = currentFile.isVideoModule();
        final boolean isImage = currentFile.isImageModule();

        // Each view is requested with its own type flag and attached only when the file matches.
        // Data is bound below when the view is attached or already sits in its container.
        final boolean isModelAttached = attachViewIfEmpty(
                presenter.getModelViewer(isModel3D),
                modelViewerContainer,
                isModel3D
        );
        final boolean isVideoAttached = attachViewIfEmpty(
                presenter.getPlayerView(isVideo),
                playerViewContainer,
                isVideo
        );
        final boolean isBannerAttached = attachViewIfEmpty(
                presenter.getBannerView(isImage),
                bannerContainer,
                isImage
        );

        // The branches are tested image first, then video, then 3D, so a file that reports more
        // than one type is handled by the first match.
        if (isImage) {
            if (isBannerAttached) {
                bindImageFiles(presenter, currentFile);
            }
            setGone(R.id.iv_wenli, true);
            setViewVisible(bottomIndicator, true);
            // The model viewer is fetched with false and null-checked, so the ShowBanner message
            // is sent only when a viewer already exists.
            if (presenter.getModelViewer(false) != null) {
                presenter.getModelViewer(false).sendEvent(new NftEvent(NftEventType.ShowBanner.INSTANCE));
            }
            // The image and video branches share the mask-cover background, and the 3D branch uses
            // a star background instead.
            moduleBackground.setBackground(AppContext.get().getResources().getDrawable(R.drawable.bg_feed_detail_mask_cover));
            presenter.getBannerView(true).setAutoLoop(true);
            presenter.getBannerView(true).startLoop();
            // Turning video playback off and clearing explain video mode keep a previously shown
            // video from continuing under the banner.
            presenter.setVideoPlaying(false);
            explainLayout.setVideoMode(false);
        } else if (isVideo) {
            if (isVideoAttached) {
                bindVideoText(presenter, currentFile);
            }
            moduleBackground.setBackground(AppContext.get().getResources().getDrawable(R.drawable.bg_feed_detail_mask_cover));
            setGone(R.id.iv_wenli, true);
            setViewVisible(bottomIndicator, false);
            // Banner looping is stopped whenever a non-image module is shown, and only the image
            // branch restarts it.
            presenter.stopBannerLoop();
            presenter.setVideoPlaying(true);
            explainLayout.setVideoMode(true);
        } else if (isModel3D) {
            if (isModelAttached) {
                bind3DText(presenter, currentFile);
            }
            moduleBackground.setBackground(AppContext.get().getResources().getDrawable(R.drawable.bg_antique_module_only_star));
            setGone(R.id.iv_wenli, true);
            setViewVisible(bottomIndicator, false);
            presenter.stopBannerLoop();
            // The 3D branch notifies an existing model viewer with ShowModel, mirroring the
            // ShowBanner message of the image branch.
            if (presenter.getModelViewer(false) != null) {
                presenter.getModelViewer(false).sendEvent(new NftEvent(NftEventType.ShowModel.INSTANCE));
            }
            presenter.setVideoPlaying(false);
            explainLayout.setVideoMode(false);
        }

        // Tab styling runs after the module switch because it reads the updated currentFile.
        updateTabState(targetTabView);
        if (contentRoot != null) {
            applyModuleVisibility(contentRoot);
        }
    }

    /**
     * With two or more files, the tab bar is shown and the given tab gets white text; a 3D file
     * puts the selected background on that tab, and any other type puts a rounded background on
     * the whole bar; with zero or one file, both the tab and the bar are hidden.
     */
    private void updateTabState(@Nullable TextView targetTabView) {
        if (!ListUtils.isEmpty(collectionDetail.getCollectionFiles()) &&
                collectionDetail.getCollectionFiles().size() != 1) {
            if (currentFile.is3DModule()) {
                targetTabView.setBackground(getTabSelectedBackground());
            } else {
                tabContainer.setBackground(getTabDefaultBackground());
            }
            targetTabView.setTextColor(AppContext.get().getResources().getColor(R.color.color_ffffff));
            tabContainer.setVisibility(View.VISIBLE);
        } else {
            targetTabView.setVisibility(View.GONE);
            tabContainer.setVisibility(View.GONE);
        }
    }

    /**
     * 绑定总集信息
     *
     * @param detail
     */
    public void bindCollection(@NonNull CollectionDetail detail) {
        // Stored first because resetTabs, updateTabState and every later handler read this field.
        this.collectionDetail = detail;
        //切换详情
        hideAllModules();
        if (tabContainer != null) {
            int tabCount = resetTabs(true);

            if (!ListUtils.isEmpty(detail.getCollectionFiles())) {
                for (int i = 0; i < detail.getCollectionFiles().size(); i++) {
                    // The check uses >, so index tabCount is still visited; getChildAt then gives
                    // null, the instanceof test fails, and nothing changes. With three tabs and
                    // five files, indices 0 to 3 run and the loop breaks at 4.
                    if (i > tabCount) {
                        //模块超出视图范围
                        break;
                    }
                    // This local shadows the field, so the field is assigned only through
                    // this.currentFile below.
                    CollectionDetail.CollectionFile currentFile = detail.getCollectionFiles().get(i);
                    View tab = tabContainer.getChildAt(i);
                    if (tab instanceof TextView) {
                        tab.setVisibility(View.VISIBLE);
                        ((TextView) tab).setText(currentFile.getFileTabName());
                        if (i == 0) {
                            this.currentFile = currentFile;
                        }

                    }
                }
                // Reached only when files exist; the first tab is styled as selected because the
                // first file was chosen.
                updateTabState(tabOne);
            }
        }
    }

    /**
     * Null-safe wrappers that reset or pause the explain layout, for callers outside this holder.
     */
    public void resetExplain() {
        if (explainLayout != null) {
            explainLayout.reset();
        }
    }

    public void pauseExplain() {
        if (explainLayout != null) {
            explainLayout.setPlaying(false);
        }
    }

    /**
     * AI 入口引导动画
     *
     * @param clickView
     */
    private void startGuideAnimation(View clickView) {
        // Stopping any running set first prevents two pulse animations from driving the same view.
        stopGuideAnimation();
        // Only an ImageView is animated; it gets the guide icon, which the final guide tap swaps
        // back to icon_antique_ai.
        if (clickView instanceof ImageView) {
            ((ImageView) clickView).setImageResource(R.drawable.icon_guide_three_anim);
            guideAnimatorSet = new AnimatorSet();

            // Both axes pulse from 1.0 to 1.15 and back to 1.0 over 1500 ms, repeating until
            // stopGuideAnimation cancels the set.
            Animator scaleX = createFloatAnimator(clickView, "scaleX", 1500, 0, 1.0f, 1.15f, 1.0f);
            Animator scaleY = createFloatAnimator(clickView, "scaleY", 1500, 0, 1.0f, 1.15f, 1.0f);
            guideAnimatorSet.play(scaleX).with(scaleY);
            guideAnimatorSet.start();
        }
    }

    /**
     * Builds a linear, endlessly repeating float animator on the named property with the given
     * duration.
     */
    private static ObjectAnimator createFloatAnimator(
            @NonNull View target,
            @NonNull String propertyName,
            long duration,
            long startDelay,
            @NonNull float... values) {

        ObjectAnimator animator = ObjectAnimator.ofFloat(target, propertyName, values);
        animator.setInterpolator(new LinearInterpolator());
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setDuration(duration);
        return animator;
    }

    /**
     * Called from bindDetail, so collectionDetail must already be set by bindCollection.
     */
    private void prepareExplainAudio() {

        //准备音频数据
        if (explainLayout != null) {
            // After the new audio URL is set, the shared AudioPlayManager is stopped so playback
            // started for an earlier item does not continue.
            explainLayout.setAudioUrl(collectionDetail.getAudioResUrl());
        }

        //停止音频播放
        AudioPlayManager.getInstance().stop();
    }

    /**
     * true disables the view and fades it to alpha 0.1; false re-enables it at full alpha.
     */
    private void setViewEnabledState(@Nullable View view, boolean shouldDisable) {
        if (view != null) {
            if (shouldDisable) {
                view.setEnabled(false);
                view.setAlpha(0.1f);
            } else {
                view.setEnabled(true);
                view.setAlpha(1f);
            }
        }
    }

    //进入清屏模式
    @SuppressLint("NotifyDataSetChanged")
    public void enterCleanMode() {
        // Idempotent; the static flag is set before the views change, and
        // updatePublishListVisibility then reads it as set and hides the publish list.
        if (cleanMode) {
            return;
        }
        cleanMode = true;
        //隐藏新多事件点击区域
        setViewVisible(doubleTouchView, false);
        setGone(R.id.layer_feed_clean_mode, true);
        //ai
        setGone(R.id.tv_feed_ai, true);
        //图集
        setGone(R.id.tv_antique_atlas, true);
        //导览
        setGone(R.id.layout_anti_explain, true);
        //版权
        setGone(R.id.tv_copyright_apply, true);
        // 发布列表
        updatePublishListVisibility();

        //根据不同的模块控制 tab 模块复位
        if (currentFile.is3DModule()) {
            // In 3D mode the close button, reset button and tip icon appear, the model viewer is
            // told EnterCleanMode, and presenter scrolling is turned off.
            setVisible(R.id.iv_feed_close_clean, true);
            setViewVisible(resetView, true);
            //tips 重新复位
            setVisible(R.id.iv_antique_detail_tip, true);
            presenter.getModelViewer(true).sendEvent(new NftEvent(NftEventType.EnterCleanMode.INSTANCE));
            presenter.setScrollEnabled(false);

        } else if (currentFile.isImageModule()) {
            // In image mode the banner stops and auto-loop is turned off, so exitCleanMode has to
            // turn it back on; video mode only hides the close button and leaves scrolling as it
            // was.
            setVisible(R.id.iv_feed_close_clean, true);
            presenter.getBannerView(true).stopLoop();
            presenter.getBannerView(true).setAutoLoop(false);
            presenter.setScrollEnabled(false);
        } else if (currentFile.isVideoModule()) {
            setVisible(R.id.iv_feed_close_clean, false);
        }
    }

    /**
     * Null-safe check usable before any file has been selected.
     */
    public boolean isCurrent3DModule() {
        return currentFile != null && currentFile.is3DModule();
    }

    /**
     * The presenter is stored here, so tab clicks, clean mode and onClick all depend on this
     * method having run.
     */
    public void bindDetail(@NonNull CollectionDetail detail, @NonNull ItemState presenter) {
        this.presenter = presenter;
        //停止引导动画
        stopGuideAnimation();
        //加载导览信息
        prepareExplainAudio();

        if (detail != null) {
            // The existing model viewer is reset before the first file is shown, so it does not
            // keep state from the previous item.
            if (presenter.getModelViewer(false) != null) {
                presenter.getModelViewer(false).reset();
            }

            List<CollectionDetail.CollectionFile> collectionFiles = detail.getCollectionFiles();
            // An empty file list keeps whatever currentFile was set before, and
            // updateModuleDisplay then shows that file.
            if (!ListUtils.isEmpty(collectionFiles)) {
                //默认第一条
                currentFile = collectionFiles.get(0);
            }

            updateModuleDisplay(presenter, tabOne);
        }
    }

    /**
     * Hides the containers directly; applyModuleVisibility later sets the final visibility through
     * the ConstraintSet.
     */
    private void hideAllModules() {
        setViewVisible(bannerContainer, false);
        setViewVisible(playerViewContainer, false);
        setViewVisible(modelViewerContainer, false);
    }

    /**
     * In clean mode the list is always gone; otherwise it is gone only when the collection has no
     * publishes.
     */
    private void updatePublishListVisibility() {
        if (cleanMode) {
            setGone(R.id.rv_publish_list, true);
        } else {
            setGone(R.id.rv_publish_list, ListUtils.isEmpty(collectionDetail.getPublishes()));
        }
    }

    /**
     * 退出清屏模式
     */
    public void exitCleanMode() {
        // Logs the current flag together with a stack trace on every call, including calls that
        // return early.
        LogUtils.log("testwxy", "quitCleanMode:" + cleanMode + ",stack:" + Log.getStackTraceString(new Throwable()));
        if (!cleanMode) {
            return;
        }

        cleanMode = false;

        //顶部背景
        setVisible(R.id.layer_feed_clean_mode, true);
        //AI
        setVisible(R.id.tv_feed_ai, !TextUtils.isEmpty(collectionDetail.getAiJump()));
        //图集
        setVisible(R.id.tv_antique_atlas, collectionDetail.showAtlas());
        //版权申请
        setGone(R.id.tv_copyright_apply, TextUtils.isEmpty(collectionDetail.getCopyright()));
        //导览
        setGone(R.id.layout_anti_explain, TextUtils.isEmpty(collectionDetail.getAudioResUrl()));
        // 发布列表
        updatePublishListVisibility();
        //如果单个文件则取消显示
        if (ListUtils.isEmpty(collectionDetail.getCollectionFiles()) || collectionDetail.getCollectionFiles().size() == 1) {
            // Hidden only for zero or one file; with more files, the tab bar keeps its current
            // visibility.
            tabContainer.setVisibility(View.GONE);
        }
        //关闭清屏按钮
        setGone(R.id.iv_feed_close_clean, true);
        //去掉 tips
        setGone(R.id.iv_antique_detail_tip, true);
        // Scrolling is re-enabled for every file type, undoing the 3D and image branches of
        // enterCleanMode.
        presenter.setScrollEnabled(true);
        //复位按钮 相关的隐藏
        setViewVisible(resetView, false);

        //模块播放控制
        if (currentFile.is3DModule()) {
            // 3D mode gets ExitCleanMode, and image mode refreshes the banner, turns auto-loop
            // back on, restarts it and redraws its adapter.
            presenter.getModelViewer(true).sendEvent(new NftEvent(NftEventType.ExitCleanMode.INSTANCE));
        } else if (currentFile.isImageModule()) {
            presenter.refreshBanner();
            presenter.getBannerView(true).setAutoLoop(true);
            //轮播图开始播放
            presenter.getBannerView(true).startLoop();
            if (presenter.getBannerView(true).getAdapter() != null) {
                presenter.getBannerView(true).getAdapter().notifyDataSetChanged();
            }
        } else if (currentFile.isVideoModule()) {
        }
    }

    /**
     * Re-arms the guide: shows the overlay, restarts clickState at 1, installs the tap handler and
     * enables all controls the final guide step disables.
     */
    public void setupCleanModeToggle() {
        setViewVisible(doubleTouchView, true);
        clickState = 1;
        doubleTouchView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rapid taps are dropped so one double tap cannot skip a guide step.
                if (ClickUtils.isFastClick()) {
                    return;
                }
                // Tap sequence: state 1 sends mode 2, state 2 with an AI jump sends mode 3 and
                // pulses the AI entry, and any other case runs the final step.
                if (clickState == 1) {
                    //模拟引导
                    sendModeChange(2);
                    clickState = 2;
                } else if (!TextUtils.isEmpty(collectionDetail.getAiJump())
                        && clickState == 2) {
                    //AI 入口引导
                    setViewEnabledState(getView(R.id.tv_feed_ai), false);
                    // The AI view is disabled and faded before it pulses, so it cannot be clicked
                    // during the guide.
                    startGuideAnimation(getView(R.id.tv_feed_ai));
                    sendModeChange(3);
                    clickState = 3;
                } else {
                    //停止动画，重置状态
                    stopGuideAnimation();
                    ((ImageView) getView(R.id.tv_feed_ai)).setImageResource(R.drawable.icon_antique_ai);
                    //切换正式状态
                    setViewVisible(doubleTouchView, false);
                    //========================模拟点退出按钮的逻辑===================================
                    sendModeChange(0);
                    // The final step sends mode 0, hides the overlay, fades and disables every
                    // listed control, and lets the presenter scroll again.
                    setViewEnabledState(tabContainer, false);
                    setViewEnabledState(getView(R.id.tv_feed_title), false);
                    setViewEnabledState(getView(R.id.fl_feed_desc), false);
                    setViewEnabledState(getView(R.id.tv_feed_share), false);
                    setViewEnabledState(getView(R.id.tv_feed_comment), false);
                    setViewEnabledState(getView(R.id.tv_feed_like), false);
                    setViewEnabledState(getView(R.id.tv_feed_ai), false);
                    setViewEnabledState(getView(R.id.rv_publish_list), false);
                    setViewEnabledState(getView(R.id.tv_antique_atlas), false);
                    setViewEnabledState(getView(R.id.iv_anti_story), false);
                    setViewEnabledState(getView(R.id.layout_anti_explain), false);
                    setViewEnabledState(getView(R.id.tv_copyright_apply), false);
                    presenter.setScrollEnabled(true);
                }
            }
        });
        // These calls undo the fading that an earlier final step applied, so a re-armed guide
        // starts with every control usable.
        setViewEnabledState(tabContainer, true);
        setViewEnabledState(getView(R.id.tv_feed_title), true);
        setViewEnabledState(getView(R.id.fl_feed_desc), true);
        setViewEnabledState(getView(R.id.tv_feed_share), true);
        setViewEnabledState(getView(R.id.tv_feed_comment), true);
        setViewEnabledState(getView(R.id.tv_feed_like), true);
        setViewEnabledState(getView(R.id.tv_feed_ai), true);
        setViewEnabledState(getView(R.id.rv_publish_list), true);
        setViewEnabledState(getView(R.id.tv_antique_atlas), true);
        setViewEnabledState(getView(R.id.iv_anti_story), true);
        setViewEnabledState(getView(R.id.layout_anti_explain), true);
        setViewEnabledState(getView(R.id.tv_copyright_apply), true);
    }

    /**
     * Every mode change is sent to the model viewer as a ModeChange event carrying the mode
     * number.
     */
    private void sendModeChange(int mode) {
        NftEvent nftEvent = new NftEvent(NftEventType.ModeChange.INSTANCE);
        nftEvent.setMode(mode);
        // Only mode 3 carries a location: the AI entry's on-screen x and y from
        // getLocationOnScreen, stored in a two-element array.
        if (mode == 3) {
            //计算 AI 入口在屏幕上的位置
            int[] location = new int[2];
            getView(R.id.tv_feed_ai).getLocationOnScreen(location);
            nftEvent.setLocation(location);
            LogUtils.log("testwxy", "location:${location}" + location);
        }
        presenter.getModelViewer(false).sendEvent(nftEvent);
    }

    /**
     * Fast clicks are dropped before dispatch; branches for unregistered ids never fire.
     */
    @Override
    public void onClick(View v) {
        if (ClickUtils.isFastClick()) {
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
            // Reset is acted on only while a 3D file is shown.
            if (currentFile != null && currentFile.is3DModule()) {
                presenter.getModelViewer(true).sendEvent(new NftEvent(NftEventType.ResetModel.INSTANCE));
            }
        } else if (v.getId() == R.id.tv_feed_comment) {
            //评论点击
            presenter.openComment(collectionDetail.getCollectionId());
            // After opening comments, a report is sent with the artifact-detail page, the element
            // id and content, the adapter position and the collection id.
            ReportShowData reportShowData = new ReportShowData();
            reportShowData.setElement_content("评论点击");
            reportShowData.setElement_id("artifact_comment");
            reportShowData.setItem_pos(String.valueOf(getAbsoluteAdapterPosition()));
            reportShowData.setArtifactid(collectionDetail.getCollectionId());
            ReportUtils.report(
                    new ReportParams().add("page", "shubo_artifactDetail")
                            .add("contents", ReportUtils.toJson(reportShowData)));

        } else if (v.getId() == R.id.iv_antique_detail_tip) {
            // The tip icon opens the tip layout, and a click on the tip root closes it again.
            getView(R.id.layout_antique_detail_tip).setVisibility(View.VISIBLE);
        } else if (v.getId() == R.id.fl_tip_root) {
            getView(R.id.layout_antique_detail_tip).setVisibility(View.GONE);
        } else if (v.getId() == R.id.tv_feed_ai) {
            // Navigation and its report both happen only when an AI jump exists; the jump string
            // is parsed by JumpUrlParser and routed through ARouter.
            if (!TextUtils.isEmpty(this.collectionDetail.getAiJump())) {
                ARouter.getInstance().build(JumpUrlParser.parse(this.collectionDetail.getAiJump())).navigation();
                ReportShowData reportShowData = new ReportShowData();
                reportShowData.setElement_content("AI二创入口点击");
                reportShowData.setElement_id("ai_create");
                reportShowData.setItem_pos(String.valueOf(getAbsoluteAdapterPosition()));
                reportShowData.setArtifactid(collectionDetail.getCollectionId());
                ReportUtils.report(
                        new ReportParams().add("page", "shubo_artifactDetail")
                                .add("contents", ReportUtils.toJson(reportShowData)));
            }
        } else if (v.getId() == R.id.tv_copyright_apply) {
            //版权申请
            if (!TextUtils.isEmpty(this.collectionDetail.getCopyright())) {
                ARouter.getInstance().build(JumpUrlParser.parse(this.collectionDetail.getCopyright())).navigation();
            }
        }
    }
}
