/*
 * Shows a vertically paged video feed with pull-to-refresh and load-more, and handles each item's
 * comment, share and more actions. Feed pages come from FeedListManager through one shared
 * FeedLoadCallback, which starts a VideoPlayTask per item and fills or replaces the
 * ForumFeedPlayerAdapter. Each page selection writes "CURRENT_SELECTED_INDEX" and
 * "CURRENT_SELECTED_DATA" into FeedPlayViewModel; the comment sheet, comment-count refresh,
 * sheet-slide resizing and auto-open logic all read them back. onCreate must run before initView,
 * because initView uses the view model and player manager created there. Playback is paused or
 * resumed from two shared flags, paused and hiddenInParent.
 */
package com.elvitia.main_forum.video.ui;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import app.account.UserSession;
import app.api.VoidCallback;
import cornucopia.CornucopiaCenter;
import app.clicks.DoubleClickUtil;
import app.common.CommonDialog;
import app.common.DensityUtil;
import app.util.PrefsStore;
import app.common.ToastUtils;
import app.feed3.FeedDataCallback;
import app.feed3.FeedListManager;
import app.feed3.PlayerActionConstants;
import app.core.Enabler;
import app.player3.PlaybackOptions;
import app.player6.SuperPlayerManager;
import app.share4.ShareDelegate;
import app.common.task.TaskRequestBuilder;
import app.util.CollectionUtils;
import app.util.Logger;
import app.util.ScreenUtil;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velrelor.json.JsonVoid;
import com.velrelor.task.http.HttpResponseObject;
import com.velrelor.task.http.HttpTraceObject;
import com.elvitia.basecore.fragment.BaseFragment;
import com.elvitia.basecore.message.MainActivityViewModel;
import com.elvitia.basecore.report.ReportParams;
import com.elvitia.feedbase.ui.BaseFullBottomSheetFragment;
import com.elvitia.comment.bean.CommentListResponse;
import com.elvitia.comment.ui.DMCommentListFragment;
import com.elvitia.feedbase.video.bean.FeedItem;
import com.elvitia.feedbase.video.player.VideoPlayTask;
import com.elvitia.main_forum.video.bean.ForumFeedBean;
import com.elvitia.main_forum.video.bean.VideoShowData;
import com.elvitia.main_forum.video.test.ForumFeedPlayerAdapter;
import com.elvitia.main_forum.video.viewmodel.FeedPlayViewModel;
import com.elvitia.mainforum.R;
import com.elvitia.mainforum.databinding.FragmentLayoutFeedPlayerBinding;
import com.elvitia.share.MGShare;
import com.elvitia.share.bean.ShareInfo;
import com.cyvenor.mgfp.beacon.Beacon;
import com.cyvenor.mgfp.beacon.BeaconObserver;
import com.cyvenor.mgfp.beacon.BeaconPoster;
import com.cyvenor.mgfp.moonbox.LiveDataObserver;

import analytics.EventTracker;
import analytics.HttpReporter;

import com.chad.library.adapter.base.listener.OnItemChildClickListener;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.List;

public class FeedPlayerFragment
        extends BaseFragment<FragmentLayoutFeedPlayerBinding>
        implements CornucopiaCenter, BeaconObserver<PlayerActionConstants>,
        OnItemChildClickListener, DMCommentListFragment.CommentListListener {

    // region 内部类
    public class FeedLoadCallback implements FeedDataCallback {

        /**
         * Hides the empty view, starts a play task for each new item, then either replaces the
         * adapter or appends to it. It always ends the refresh and load-more animations, even when
         * feeds is empty.
         */
        @Override
        public void onFeedLoaded(List<FeedItem> feeds, boolean refresh, boolean preload, boolean hasMore) {
            binding.vEmpty.setVisibility(View.GONE);
            // A reset happens only on a refresh that finds pages already shown. For example, with
            // 5 items on screen a refresh returning 10 replaces all 15 with those 10. A refresh on
            // an empty adapter appends instead.
            boolean shouldReset = !adapter.getData().isEmpty() && refresh;
            if (!CollectionUtils.isEmpty(feeds)) {
                // 初始化视频任务
                for (FeedItem i : feeds) {
                    // Tasks are started before the items reach the adapter, so every holder finds
                    // its mVideoTask already running.
                    initVideoTask(i);
                }
                if (shouldReset) {
                    // 重新添加
                    if (getActivity() != null) {
                        // A fresh adapter replaces both the field and the pager's adapter, so the
                        // child-click listener has to be attached again. Without an activity, the
                        // refreshed feeds are dropped.
                        adapter = new ForumFeedPlayerAdapter(R.layout.item_feed_video_root, null, FeedPlayerFragment.this);
                        adapter.setOnItemChildClickListener(FeedPlayerFragment.this);
                        adapter.addData(feeds);
                        binding.viewPagerFeedPlayer.setAdapter(adapter);
                        // Resets the pager to the first item of the new list.
                        binding.viewPagerFeedPlayer.setCurrentItem(0);
                    }
                } else {
                    if (adapter != null) {
                        adapter.addData(feeds);
                    }
                }
            }

            // Called for load-more results as well, because the same callback serves both kinds of
            // request.
            binding.srlPagerFeedPlayer.finishRefresh();

            // With hasMore false the footer switches to its no-more-data state, which stops
            // further pulls from loading.
            if (!hasMore) {
                binding.srlPagerFeedPlayer.finishLoadMoreWithNoMoreData();
            } else {
                binding.srlPagerFeedPlayer.finishLoadMore();
            }
        }

        /**
         * The toast shows on every error, but the empty view and HTTP failure report appear only
         * when nothing is on screen yet.
         */
        @Override
        public void onRequestError() {
            ToastUtils.show(R.string.network_error);
            if (CollectionUtils.isEmpty(adapter.getData())) {
                reportHttpFailure();
                binding.vEmpty.setVisibility(View.VISIBLE);
                binding.vEmpty.setBackgroundColor(getColorCompat(R.color.transparent));
                binding.vEmpty.setRetryBtn(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Rapid repeat taps are ignored, so only one reload request starts.
                        if (DoubleClickUtil.isFastDoubleClick()) return;
                        // Retries with the current videoId, the same as a pull-to-refresh.
                        loadFeeds(videoId);
                    }
                });
            }
            // Both finish calls run, because the callback cannot tell whether the failed request
            // was a refresh or a load-more.
            if (binding.srlPagerFeedPlayer != null) {
                binding.srlPagerFeedPlayer.finishRefresh();
                binding.srlPagerFeedPlayer.finishLoadMore();
            }
        }

        /**
         * Stores the trace and response on the view model so reportHttpFailure can send them
         * later. extra is cast to HttpTraceObject, so requests must pass their trace in that slot.
         */
        @Override
        public void onHttpFailure(HttpResponseObject result, Object extra, Throwable e) {
            if (null != viewModel) {
                viewModel.setRequestInfo((HttpTraceObject) extra, result);
            }
        }

        /**
         * Per-item updates are ignored on this screen.
         */
        @Override
        public void onItemUpdated(FeedItem item, String feedId) {
        }
    }

    /**
     * Supplies the two options of the more sheet for one post. Option 1 is delete or report,
     * decided by canDelete; option 2 only closes the sheet.
     */
    public class MoreMenuHandler implements FeedVideoMoreFragment.MoreOptions {
        public boolean canDelete;
        public ForumFeedBean feedBean;

        public MoreMenuHandler(ForumFeedBean feedBean) {
            // canDelete is read once when the handler is built, so the label and the click action
            // both stay fixed for this sheet.
            this.canDelete = canDelete();
            this.feedBean = feedBean;
        }

        @Override
        public String getOption1Text() {
            return getString(canDelete ? R.string.text_delete : R.string.text_tip_report_video);
        }

        @Override
        public View.OnClickListener getOption1Listener() {
            return this::onOption1Click;
        }

        @Override
        public View.OnClickListener getOption2Listener() {
            return this::onOption2Click;
        }

        private void onOption1Click(View v) {
            // A logged-out user is sent to the login route, and neither delete nor report runs.
            if (!UserSession.getInstance().isLoggedIn()) {
                ARouter.getInstance().build("/base_core/login").navigation();
                dismissMoreSheet();
                return;
            }
            if (canDelete) {
                // 删除
                dismissMoreSheet();
                // The field is assigned before the builder chain, so DeleteConfirmListener
                // receives this new dialog.
                deleteDialog = new CommonDialog(getContext());
                deleteDialog.setTitleText(getString(R.string.forum_detail_delete_tips))
                        .setTitleTextSize(Typeface.BOLD, 15f)
                        .setLeftText(getString(R.string.forum_detail_delete_cacel))
                        .setRightText(getString(R.string.text_delete))
                        .setLeftButtonColor(R.color.color_ffba9657)
                        .setRightButtonColor(R.color.color_767676)
                        .setTouchOutsideCancelable(true)
                        .setListener(new DeleteConfirmListener(deleteDialog))
                        .showIfActive();
            } else {
                // 举报
                if (null != viewModel) {
                    // The report request is sent for the post this handler was built with, not for
                    // whatever is selected later.
                    viewModel.reportFeed(getTaskStarter(), feedBean);
                }
                dismissMoreSheet();
            }
        }

        private void onOption2Click(View v) {
            dismissMoreSheet();
        }

        /**
         * Left button cancels; right button sends the delete request for feedBean.
         */
        private class DeleteConfirmListener extends CommonDialog.DismissListener {
            public DeleteConfirmListener(CommonDialog dialog) {
                super(dialog);
            }

            @Override
            public void onLeftClick() {
                super.onLeftClick();
                if (deleteDialog != null) {
                    // Cancels whichever dialog the field holds at click time.
                    deleteDialog.cancel();
                }
            }

            @Override
            public void onRightClick() {
                super.onRightClick();
                // 删除
                if (null != viewModel) {
                    // The result arrives in DeleteRequestCallback; without a view model no request
                    // is sent.
                    viewModel.requestDelete(getTaskStarter(), feedBean, new DeleteRequestCallback());
                }
            }

            private class DeleteRequestCallback extends VoidCallback {

                public DeleteRequestCallback() {
                }

                /**
                 * On success it sets a flag in the app-wide MainActivityViewModel that other
                 * screens can observe, then closes the host activity and shows a toast.
                 */
                @Override
                public void onSuccess(JsonVoid jsonVoid) {
                    super.onSuccess(jsonVoid);
                    MainActivityViewModel mainActivityViewModel = getGlobalViewModel(MainActivityViewModel.class);
                    if (mainActivityViewModel != null) {
                        // Boolean.TRUE under "key_mine_video_delete_suc" is the only signal this
                        // code sends about the deletion.
                        mainActivityViewModel.putValue("key_mine_video_delete_suc", Boolean.TRUE);
                    }
                    if (null != getActivity()) {
                        getActivity().finish();
                    }
                    ToastUtils.show(R.string.forum_feed_video_delete_success);
                }

                @Override
                public void onFailure(@Nullable JsonVoid result, int statusCode, int bizCode, @Nullable String message, @Nullable Throwable error) {
                    super.onFailure(result, statusCode, bizCode, message, error);
                    // Shows the server's message text; the sheet and dialog were already closed
                    // before the request.
                    ToastUtils.showText(message);
                }
            }
        }
    }
    //endregion

    public static final int SOURCE_USER = 3;
    /**
     * These codes are the values of fromPage and are forwarded to every feed request. canDelete
     * and initView branch on them.
     */
    public static final int SOURCE_WORKS = 1;
    /**
     * Used when the arguments carry no fromPage. initView compares fromPage with the literal 2,
     * which is this value.
     */
    public static final int SOURCE_DEFAULT = 2;
    /**
     * Has the same value, 3, as SOURCE_USER, so the two codes behave identically everywhere
     * fromPage is checked.
     */
    public static final int SOURCE_USER_HOME = 3;
    public static final int SOURCE_WORK_DETAIL = 4;
    /**
     * In this source with a positive startPosition, initView stores a resume offset for the first
     * video.
     */
    public static final int SOURCE_LIVE_ROOM = 5;
    public static final int SOURCE_POST = 6;

    /**
     * Set as the error code on every PlaybackOptions built in initVideoTask.
     */
    public static final int DEFAULT_ERROR_CODE = 43;
    /**
     * Starts true and becomes false only in onResume. While true, exposure reports are skipped and
     * unhiding the parent does not resume playback.
     */
    public boolean paused = true;//是否暂停
    public SuperPlayerManager playerManager;
    public String playlistId;
    public String workId;
    public String targetUid;
    public String videoId;
    /**
     * showCommentSheet clears it to "", so the auto-open happens at most once.
     */
    public String singleId;//非空时选中视频后自动打开评论
    public BaseFullBottomSheetFragment commentSheet;
    public BaseFullBottomSheetFragment moreSheet;
    public FeedLoadCallback feedLoadCallback;
    /**
     * Written only by onParentHiddenChanged. onResume skips resuming holders while it is true.
     */
    public boolean hiddenInParent = false;
    /**
     * Can be swapped for a new instance by a refresh reset, so code should read the field each
     * time rather than keep a reference.
     */
    public ForumFeedPlayerAdapter adapter;
    public BaseFullBottomSheetFragment guideSheet;
    public FeedPlayViewModel viewModel;

    public CommonDialog deleteDialog;
    public String activityId;
    public String termId;
    public String collectionId;
    public String postId;
    /**
     * Read only for the live-room source.
     */
    public int startPosition;
    public int fromPage = SOURCE_DEFAULT;

    /**
     * Values go into fields and fragment arguments, so a fragment re-created by the framework
     * from saved state reads them back in onCreate.
     */
    public static FeedPlayerFragment newInstance(int fromPage,
                                                 String playlistId,
                                                 String workId,
                                                 String targetUid,
                                                 String videoId,
                                                 String singleId,
                                                 String activityId,
                                                 String termId,
                                                 String collectionId,
                                                 String postId,
                                                 int startPosition) {
        FeedPlayerFragment fragment = new FeedPlayerFragment();
        fragment.fromPage = fromPage;
        fragment.targetUid = targetUid;
        fragment.videoId = videoId;
        fragment.singleId = singleId;
        fragment.activityId = activityId;
        fragment.termId = termId;
        fragment.collectionId = collectionId;
        fragment.postId = postId;
        fragment.startPosition = startPosition;
        fragment.playlistId = playlistId;
        fragment.workId = workId;
        Bundle args = new Bundle();
        args.putInt("fromPage", fromPage);
        args.putString("playlistId", playlistId);
        args.putString("workId", workId);
        args.putString("targetUid", targetUid);
        args.putString("videoId", videoId);
        args.putString("singleId", singleId);
        args.putString("activityId", activityId);
        args.putString("termId", termId);
        args.putString("collectionId", collectionId);
        args.putString("postId", postId);
        args.putInt("startPosition", startPosition);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Called by the comment list when its count changes. The count is applied to the currently
     * selected page; with no page selected yet the index is -1, so nothing is updated.
     */
    @Override
    public void onCountUpdated(int newCount) {
        if (adapter != null) {
            int index = (Integer) viewModel.getValueOrDefault("CURRENT_SELECTED_INDEX", -1);
            if (index >= 0) {
                adapter.refreshCommentCount(index, newCount);
            }

        }
    }

    @Override
    public FragmentLayoutFeedPlayerBinding createBinding() {
        return FragmentLayoutFeedPlayerBinding.inflate(getLayoutInflater());
    }

    /**
     * Returns the text "null", not a null reference; getPageName below returns an actual null.
     */
    public String getPageId() {
        return "null";
    }

    public String getReportPage() {
        return "null";
    }

    public boolean isTrackable() {
        return true;
    }

    @Override
    public void initView() {
        // For any source other than the default one, the content container's bottom margin is set
        // to zero.
        if (fromPage != 2) {
            ConstraintLayout.LayoutParams cl_params = (ConstraintLayout.LayoutParams) binding.flContentContainer.getLayoutParams();
            cl_params.bottomMargin = 0;
        }
        // Moves the top navigation below the status bar. Its layout params are checked first
        // because the cast needs margin params.
        if (binding.llContainerTopNavigation.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) binding.llContainerTopNavigation.getLayoutParams();
            params.topMargin = ScreenUtil.getStatusBarHeight(getActivity());
            binding.llContainerTopNavigation.setLayoutParams(params);
        }
        binding.viewPagerFeedPlayer.setOrientation(ViewPager2.ORIENTATION_VERTICAL);
        binding.viewPagerFeedPlayer.setUserInputEnabled(true);
        binding.viewPagerFeedPlayer.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // handlePageSelected runs first, so the selected index and data are in the view
                // model before the exposure report.
                handlePageSelected(position);
                reportExpose(position);
            }
        });
        // The adapter starts with no data; loadFeeds below fills it through FeedLoadCallback.
        adapter = new ForumFeedPlayerAdapter(R.layout.item_feed_video_root, null, this);
        adapter.setOnItemChildClickListener(this);
        binding.viewPagerFeedPlayer.setAdapter(adapter);
        binding.srlPagerFeedPlayer.setHeaderHeight(70);
        binding.srlPagerFeedPlayer.setFooterHeight(80);
        // A pull has to reach 0.9 of the header height to trigger a refresh, for example 63 of the
        // 70 set above.
        binding.srlPagerFeedPlayer.setHeaderTriggerRate(0.9f);
        binding.srlPagerFeedPlayer.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout layout) {
                loadFeeds(videoId);
            }
        });
        binding.srlPagerFeedPlayer.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout layout) {
                // A load-more request: refresh is false, so onFeedLoaded appends; the preload flag
                // is false, unlike the near-end request in handlePageSelected.
                FeedListManager.getInstance().requestFeed(getTaskStarter(), playlistId, workId, videoId, targetUid, fromPage, false, getFeedLoadCallback(), false, activityId, termId, collectionId, postId);
            }
        });
        // Automatic load-more is off. Besides a manual footer pull, new pages arrive through the
        // near-end prefetch in handlePageSelected.
        binding.srlPagerFeedPlayer.setEnableAutoLoadMore(false);
        binding.srlPagerFeedPlayer.setEnableRefresh(true);
        loadFeeds(videoId);

        // Fires on each page selection. Comments open only while singleId is non-empty, and
        // showCommentSheet then clears it, so this opens the sheet once.
        viewModel.observeKey(this, "CURRENT_SELECTED_DATA", false,
                new LiveDataObserver<Object>() {
                    @Override
                    public void onChanged(@Nullable Object obj) {
                        if (!TextUtils.isEmpty(singleId)) {
                            openComments();
                        }
                    }
                }
        );

        if (fromPage == SOURCE_LIVE_ROOM) {
            if (startPosition > 0 && !TextUtils.isEmpty(videoId)) {
                playerManager.setEnabled(true);
                // Records startPosition for index 0 and videoId, so the first video resumes from
                // that offset.
                playerManager.saveStartPosition(0, videoId, startPosition);
            }
        }
    }

    /**
     * Only a visible sheet is dismissed. Dismissing with state loss allowed keeps this from
     * throwing after the state has been saved.
     */
    public final void dismissCommentSheet() {
        if (commentSheet != null && commentSheet.isVisible()) {
            commentSheet.dismissAllowingStateLoss();
        }
    }


    public final void dismissMoreSheet() {
        if (moreSheet != null && moreSheet.isVisible()) {
            moreSheet.dismissAllowingStateLoss();
        }
    }

    @Override
    public void onEmptyState() {

    }

    /**
     * Created on first use and reused, so refresh, load-more, prefetch and retry all report
     * through one callback instance.
     */
    public final FeedLoadCallback getFeedLoadCallback() {
        if (feedLoadCallback == null) {
            feedLoadCallback = new FeedLoadCallback();
        }
        return feedLoadCallback;
    }

    /**
     * 初始化视频播放任务
     *
     * @param item feed
     */
    public final void initVideoTask(FeedItem item) {
        if (item == null) return;
        // Each call replaces any task already on the item with a new one tied to this fragment's
        // task starter.
        item.mVideoTask = new VideoPlayTask(getTaskStarter());
        PlaybackOptions options = new PlaybackOptions();
        options.setTitle(item.getVideoId());
        options.setErrorCode(DEFAULT_ERROR_CODE);
        item.mVideoTask.startTask(options);
    }

    @Override
    public boolean onBackPressed() {
        // A back press only closes the comment sheet; it is never consumed here.
        dismissCommentSheet();
        return false;
    }


    /**
     * 当前用户是否可以删除视频
     *
     * @return 稿件页进来的，或本人主页进来的返回true
     */
    public final boolean canDelete() {
        // Examples: fromPage 1 gives true; fromPage 3 with targetUid equal to the logged-in user's
        // id gives true; fromPage 3 with an empty targetUid gives false.
        if (SOURCE_WORKS == fromPage) {
            return true;
        }
        //如果targetUid不为空且等于用户id且是个人主页进来的
        return SOURCE_USER_HOME == fromPage && (!TextUtils.isEmpty(targetUid) && TextUtils.equals(targetUid, UserSession.getInstance().getUserId()));
    }

    public boolean isLazyLoad() {
        return false;
    }

    /**
     * Hiding always pauses the holders. Unhiding resumes them only if the fragment itself is
     * resumed, so a hidden-then-shown fragment that is still paused stays silent.
     */
    public void onParentHiddenChanged(boolean hidden) {
        hiddenInParent = hidden;
        Logger.d("testwxy", "onParentHiddenChange:" + hidden);
        if (hidden) {
            if (adapter != null) adapter.pauseHolders();
        } else {
            if (!paused) {
                if (adapter != null) adapter.resumeHolders();
            }

        }
    }

    /**
     * Sends a refresh request (refresh true), so a result arriving while pages are shown resets
     * the adapter. The videoId passed in may differ from the field.
     */
    public final void loadFeeds(String videoId) {
        FeedListManager.getInstance().requestFeed(getTaskStarter(), playlistId, workId, videoId, targetUid, fromPage, true, getFeedLoadCallback(), false, activityId, termId, collectionId, postId);
    }

    public String getFragmentName() {
        return FeedPlayerFragment.class.getSimpleName();
    }

    /**
     * The index is stored even when the list is empty, and onCountUpdated and the sheet-slide code
     * read it. The item is stored only when the position is inside the data.
     */
    public void handlePageSelected(int position) {
        viewModel.putValue("CURRENT_SELECTED_INDEX", position);
        if (adapter == null || CollectionUtils.isEmpty(adapter.getData())) return;
        if (position < adapter.getData().size()) {
            FeedItem feed = adapter.getData().get(position);
            if (feed != null) {
                viewModel.putValue("CURRENT_SELECTED_DATA", feed);
                adapter.selectPosition(position);
                // Prefetches while the selection is within the last three items. For example, with
                // 10 items, positions 7, 8 and 9 each send a preload request.
                if (position >= (adapter.getData().size() - 3)) {
                    FeedListManager.getInstance().requestFeed(getTaskStarter(), playlistId, workId, videoId, targetUid, fromPage, false, getFeedLoadCallback(), true, activityId, termId, collectionId, postId);
                }
                if (playerManager != null) {
                    // Lets the player manager warm up the neighbours of the new position using the
                    // current list.
                    playerManager.preloadPrevious(position, adapter.getData());
                    playerManager.preloadNext(position, adapter.getData());
                }
            }
        }

    }


    /**
     * The arguments overwrite the fields set in newInstance, so a fragment re-created from saved
     * state gets the same values.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            fromPage = args.getInt("fromPage", SOURCE_DEFAULT);
            playlistId = args.getString("playlistId");
            workId = args.getString("workId");
            targetUid = args.getString("targetUid");
            videoId = args.getString("videoId");
            singleId = args.getString("singleId");
            activityId = args.getString("activityId");
            termId = args.getString("termId");
            collectionId = args.getString("collectionId");
            postId = args.getString("postId");
            startPosition = args.getInt("startPosition", 0);
        }
        // The view model and player manager are created here because initView and
        // observeExpandText both depend on them.
        viewModel = getViewModel(FeedPlayViewModel.class);
        playerManager = SuperPlayerManager.create();
        // Subscribes to the PlayerActionConstants beacon channel for this fragment's lifetime;
        // messages arrive in onChanged.
        getBeaconPoster().observe(this, this);
        //展开文案时弹出评论
        observeExpandText();
    }

    /**
     * Holders are destroyed before the shared player manager is released.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null != adapter) {
            adapter.destroyHolders();
        }
        if (playerManager != null) {
            playerManager.release();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        Logger.d("testwxy", "onPause:");
        // Set before holders pause, so exposure reports stop while the fragment is in the
        // background.
        paused = true;
        if (null != adapter) adapter.pauseHolders();
        Fragment parentFragment = getParentFragment();
        // Stay time is reported only under an Enabler parent whose page is visible (isEnabled answers whether it is hidden).
        // Under any other parent, nothing is reported.
        if (parentFragment instanceof Enabler && !((Enabler) parentFragment).isEnabled()) {
            reportStayTime();
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Cleared first, so the reportExpose(0) call below is not skipped.
        paused = false;
        Logger.d("testwxy", "onResume isHidden：" + hiddenInParent);
        Fragment parentFragment = getParentFragment();
        if (parentFragment instanceof Enabler && !((Enabler) parentFragment).isEnabled()) {
            reportPageView();
            // Reports index 0, not the current selection. reportExpose ignores items already
            // reported, and an empty list is absorbed by its catch.
            reportExpose(0);
        }
        if (null != adapter && !hiddenInParent) {
            adapter.resumeHolders();
        }
        // Checked on every resume, but the stored flag limits the guide to one showing.
        showGuideIfNeeded();
    }


    /**
     * Sends the time in milliseconds between resumeTimeMillis and now as "sptime".
     */
    public void reportStayTime() {
        EventTracker.reportStay(new ReportParams().add("page", "shubo_vPlayList")
                .add("sptime", String.valueOf(System.currentTimeMillis() - resumeTimeMillis)));
    }

    public void reportPageView() {
        EventTracker.reportPageView(new ReportParams().add("page", "shubo_vPlayList"));
    }

    /**
     * Reports each item at most once by setting its report flag. Any exception, such as an index
     * outside the list, is caught and ignored.
     */
    public final void reportExpose(int index) {
        try {
            if (paused) return;
            FeedItem feedItem = adapter.getData().get(index);
            if (feedItem.isReport()) return;
            VideoShowData data = new VideoShowData();
            data.setElement_id("video_content");
            data.setElement_content("视频内容曝光");
            data.setVideo_id(feedItem.getVideoId());
            data.setItem_pos(String.valueOf(index));
            EventTracker.reportShow(new ReportParams().add("page", "shubo_vPlayList").add("contents", EventTracker.toJsonFiltered(data)));
            feedItem.setReport(true);
        } catch (Exception e) {
        }
    }

    @Override
    public SuperPlayerManager getPlayerManager() {
        return playerManager;
    }

    @Override
    public FeedPlayViewModel getFeedViewModel() {
        return viewModel;
    }

    public final void reportHttpFailure() {
        if (viewModel == null) return;
        // Sends the trace and response that onHttpFailure saved; both may be absent if no HTTP
        // failure was recorded.
        HttpReporter.reportHttpError("shubo_vPlayList", "", viewModel.getHttpTrace(), viewModel.getHttpResponse());
    }

    @Override
    public BeaconPoster<PlayerActionConstants> getBeaconPoster() {
        return Beacon.getChannel(PlayerActionConstants.class);
    }

    @Override
    public String getPageName() {
        return null;
    }

    /**
     * When the view model's "FORUM_FEED_EXPAND_TEXT_CONTENT" becomes true, the comment sheet opens
     * with the post shown at its top. False and null are ignored.
     */
    public final void observeExpandText() {
        viewModel.observeKey(this, "FORUM_FEED_EXPAND_TEXT_CONTENT", false,
                new LiveDataObserver<Boolean>() {
                    @Override
                    public void onChanged(@Nullable Boolean newValue) {
                        // 把评论框弹出来
                        if (Boolean.TRUE.equals(newValue)) {
                            showCommentSheet(true);
                        }

                    }
                }
        );
    }

    @Override
    public String getTargetType() {
        // Empty: every beacon on this channel is delivered.
        return "";
    }

    /**
     * Null messages are dropped. Every name, "SHOW_BOTTOM_TAB" included, reaches a plain break, so
     * no message changes anything.
     */
    @Override
    public void onChanged(PlayerActionConstants cornucopiaMessage) {
        if (cornucopiaMessage == null) {
            return;
        }
        String key = cornucopiaMessage.name;
        switch (key) {
            case "SHOW_BOTTOM_TAB":
                break;
            default:
                break;
        }
    }

    /**
     * The parameter named adapter hides the field, so the body uses this.adapter to get items.
     */
    @Override
    public void onItemChildClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        if (view.getId() == R.id.tv_feed_comment) {
            // Opens the sheet for the selected item, not for position; the click report that
            // follows uses the item at position.
            openComments();
            try {
                FeedItem feedItem = this.adapter.getItem(position);
                VideoShowData data = new VideoShowData();
                data.setVideo_id(feedItem.getVideoId());
                data.setElement_content("视频评论点击");
                data.setElement_id("vPlayList_comment");
                EventTracker.reportNewClick(new ReportParams().
                        add("page", "shubo_vPlayList")
                        .add("contents", EventTracker.toJsonFiltered(data)));
            } catch (Exception e) {
            }
        } else if (view.getId() == R.id.tv_feed_share) {
            FeedItem feedItem = this.adapter.getItem(position);
            if (feedItem != null) {
                // Opens the share dialog for this item; each platform chosen also sends a
                // share-click report with the item's video id.
                MGShare.showShareDialog(getContext(), MGShare.createShareInfo(feedItem.getShareInfo()), 0,
                        new ShareDelegate() {
                            @Override
                            public void shareToPlatform(Context context, int type, ShareInfo shareInfo) {
                                super.shareToPlatform(context, type, shareInfo);
                                MGShare.reportShareClick("shubo_vPlayList", type, feedItem.getVideoId());
                            }
                        });
                try {
                    VideoShowData data = new VideoShowData();
                    data.setVideo_id(feedItem.getVideoId());
                    data.setElement_content("视频分享点击");
                    data.setElement_id("vPlayList_share");
                    EventTracker.reportNewClick(new ReportParams().
                            add("page", "shubo_vPlayList")
                            .add("contents", EventTracker.toJsonFiltered(data)));
                } catch (Exception e) {
                }
            }
        } else if (R.id.tv_feed_more == view.getId()) {
            FeedItem feedItem = this.adapter.getItem(position);
            // The more sheet is only offered for ForumFeedBean items, since MoreMenuHandler needs
            // one.
            if (feedItem instanceof ForumFeedBean) {
                showMoreSheet(((ForumFeedBean) feedItem));
            }
        }
    }

    /**
     * The new id is stored before the refresh starts, because the refresh listener calls
     * loadFeeds(videoId) with the field.
     */
    public void setVideoIdAndRefresh(String videoId) {
        this.videoId = videoId;
        autoRefresh();
    }

    /**
     * Starts the refresh animation, which calls the refresh listener set in initView.
     */
    public void autoRefresh() {
        binding.srlPagerFeedPlayer.autoRefresh();
    }

    /**
     * 展示评论区
     *
     * @param showVideoDetail 为true时在评论区顶部带上当前视频的内容
     */

    public void showCommentSheet(boolean showVideoDetail) {
        // Any open sheet is closed first, so at most one comment sheet exists.
        dismissCommentSheet();
        // Uses the item stored by handlePageSelected; before any selection it is null and nothing
        // opens.
        FeedItem feed = (FeedItem) viewModel.getValueOrDefault("CURRENT_SELECTED_DATA", null);
        if (feed != null) {
            String feedId = "";
            String videoId = "";
            String activityId = this.activityId;//兜底活动id
            CommentListResponse.Comment commentFeed = null;
            // For ForumFeedBean items the post's own activity id replaces the fallback, even when
            // that id is empty. Other items keep the fragment's activityId and an empty feed id.
            if (feed instanceof ForumFeedBean) {
                ForumFeedBean feedInfo = ((ForumFeedBean) feed);
                feedId = feedInfo.getId();
                videoId = feedInfo.getVideoId();
                activityId = feedInfo.getActivityId();
                if (showVideoDetail) {
                    commentFeed = toComment(feedInfo);
                }
            }
            // Landscape videos subtract 50 dp in the slide handler below; other videos subtract 60
            // dp.
            boolean poster = feed.isLandscapeVideo();
            DMCommentListFragment commentListFragment = DMCommentListFragment.newInstance(activityId, 4, feedId, commentFeed, singleId);
            commentListFragment.setCommentListener(this);
            commentSheet = BaseFullBottomSheetFragment.newInstance(commentListFragment);
            commentSheet.setCallback(new BaseFullBottomSheetFragment.SheetCallback() {
                @Override
                public void onSheetSlide(View maskLayer, float ratio, float offset) {
                    // The pager's first child is its internal RecyclerView. The selected page's
                    // "bottom" view is resized to follow the sheet. For example, an offset of 800
                    // px for a portrait video at density 3 gives 800 - 180 = 620 px.
                    if ((binding.viewPagerFeedPlayer.getChildAt(0) instanceof RecyclerView)) {
                        // 随弹层高度调整当前播放页底部区域的高度
                        RecyclerView recyclerView = (RecyclerView) binding.viewPagerFeedPlayer.getChildAt(0);
                        if (recyclerView != null) {
                            int position = (Integer) viewModel.getValueOrDefault("CURRENT_SELECTED_INDEX", -1);
                            if (position >= 0) {
                                View itemView = recyclerView.getLayoutManager().findViewByPosition(position);
                                if (itemView != null) {
                                    if (itemView.findViewById(R.id.bottom) != null) {
                                        View view = itemView.findViewById(R.id.bottom);
                                        ViewGroup.LayoutParams params = view.getLayoutParams();
                                        params.height = (int) offset - ScreenUtil.dipToPx(getContext(), poster ? 50 : 60);
                                        view.setLayoutParams(params);
                                    }

                                }
                            }
                        }
                    }

                }

                @Override
                public void onSheetStateChanged(View view, int newState) {

                }
            });

            // singleId is cleared right after showing, so the selected-data observer does not open
            // the sheet again.
            commentSheet.show(getChildFragmentManager(), "comment");
            singleId = "";
            // The detail report uses the local videoId, which stays "" for items that are not
            // ForumFeedBean.
            reportVideoDetail(videoId);
        }
    }


    public final void showGuideIfNeeded() {
        // The flag is written right after the guide is shown, so it never shows again, however the
        // sheet was closed.
        if (!PrefsStore.getBoolean("", "sp_show_guide_video", false)) {
            guideSheet = BaseFullBottomSheetFragment.newInstanceWithHeight(
                    GuideVideoDialogFragment.newInstance(new GuideVideoDialogFragment.DismissListener() {
                        @Override
                        public void dismiss() {
                            // Reads the field when dismiss is called; by then the assignment above
                            // has finished.
                            guideSheet.dismiss();
                        }
                    }), DensityUtil.dpToPx(406)
            );
            guideSheet.show(getChildFragmentManager(), "video_guide");
            PrefsStore.put("", "sp_show_guide_video", Boolean.TRUE);
        }
    }

    public final void showMoreSheet(ForumFeedBean feedItem) {
        FeedVideoMoreFragment moreFragment = new FeedVideoMoreFragment(new MoreMenuHandler(feedItem));
        // Opens the more sheet with a 0.7 dim. moreSheet keeps it so dismissMoreSheet can close
        // it.
        moreSheet = BaseFullBottomSheetFragment.newInstanceWithDim(moreFragment, 0.7f, false);
        moreSheet.show(getChildFragmentManager(), "more");
    }


    /**
     * Builds a comment-shaped copy of the post for the top of the comment sheet. Null input gives
     * null, and owner fields are filled only when an owner exists.
     */
    public final CommentListResponse.Comment toComment(ForumFeedBean feedBean) {
        if (feedBean == null) return null;
        CommentListResponse.Comment comment = new CommentListResponse.Comment();
        CommentListResponse.Comment.User user = new CommentListResponse.Comment.User();
        user.setNickName(feedBean.getNickName());
        user.setAvatar(feedBean.getAvatar());
        if (feedBean.getOwner() != null) {
            user.setUid(feedBean.getOwner().getUid());
            user.setCreatorType(feedBean.getOwner().getCreatorType());
            user.setCreatorLogo(feedBean.getOwner().getCreatorLogo());
        }
        comment.setTopics(feedBean.getTopics());
        comment.setCurrentUser(user);
        comment.setTitle(feedBean.getTitle());
        comment.setContent(feedBean.getContent());
        comment.setReleaseTime(feedBean.getPubTime());
        comment.setIpRegion(feedBean.getIpRegion());
        comment.setUseAiStr(feedBean.getUseAIStr());
        return comment;
    }

    /**
     * Opens the sheet without the post header, unlike the expand-text path.
     */
    public void openComments() {
        showCommentSheet(false);
    }

    /**
     * Reported under page "shubo_vPlayDetail", while the list screen's own reports use
     * "shubo_vPlayList". "channel_id" is passed to the JSON filter.
     */
    public final void reportVideoDetail(String videoID) {
        VideoShowData data = new VideoShowData();
        data.setVid(videoID);
        EventTracker.reportShow(new ReportParams().add("page", "shubo_vPlayDetail").add("contents",
                EventTracker.toJsonFiltered(data, "channel_id")));
    }

    public String getPageTitle() {
        return "null";
    }

    /**
     * Returns the same starter as super.getTaskStarter().
     */
    public TaskRequestBuilder getTaskRequestBuilder() {
        return super.getTaskStarter();
    }
}
