/*
 * Shows a vertically swiping video feed in a ViewPager2, loading pages through FeedDataManager and
 * handing every result to one shared FeedLoadCallback that either fills or replaces the adapter.
 * Selecting a page stores the index and item in the view model under "CURRENT_SELECTED_INDEX" and
 * "CURRENT_SELECTED_DATA", and the comment sheet, comment-count updates and sheet-slide handling
 * read those keys back. Playback depends on two flags, the fragment's own pause state and the
 * parent's hidden state, and resumes only when both allow it. Page show, play duration and item
 * exposure are reported, and each item's exposure is sent at most once.
 */
package com.cyvenor.main_forum.video.ui;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyvenor.basecore.fragment.BaseFragment;
import com.cyvenor.basecore.report.ReportParams;
import com.cyvenor.comment.ui.DMCommentListFragment;
import com.cyvenor.feedbase.ui.BaseFullBottomSheetFragment;
import com.cyvenor.main_forum.ForumMainFragment;
import com.cyvenor.main_forum.video.bean.VideoFeedItem;
import com.cyvenor.main_forum.video.bean.VideoShowData;
import com.cyvenor.main_forum.video.test.ForumFeedPlayerAdapter;
import com.cyvenor.main_forum.video.viewmodel.FeedPlayViewModel;
import com.cyvenor.mainforum.R;
import com.cyvenor.mainforum.databinding.FragmentLayoutFeedPlayerBinding;
import com.cyvenor.mgfp.beacon.BeaconObserver;
import com.cyvenor.share.MGShare;

import java.util.List;

import l.c.a.b.a.r.d_2;
import l.m.a.b.d.a.f_2;
import l.m.a.b.d.d.e_2;
import lib.app.beacon.channel.BeaconChannel;
import lib.app.beacon.channel.BeaconChannels;
import lib.app.common.report.ReportUtils;
import lib.app.common.util.ClickUtils;
import lib.app.common.util.ToastUtils;
import lib.app.feed.player.data.FeedDataManager;
import lib.app.feed.player.data.FeedLoadListener;
import lib.app.feed.player.data.MessageEvent;
import lib.app.feed.player.listener.FeedPlayerListener;
import lib.app.feed.player.presenter.FeedPresenter;
import lib.app.params.PlayParams;
import lib.app.player.task.params.RequestParams;
import lib.app.player.task.play.PlayData;
import lib.basic.tools.util.DensityUtils;
import lib.basic.tools.util.ListUtils;
import lib.basic.tools.util.LogUtils;

public class FeedPlayerFragment extends BaseFragment<FragmentLayoutFeedPlayerBinding> implements FeedPlayerListener, BeaconObserver<MessageEvent>, d_2, DMCommentListFragment.CommentListListener {
    /**
     * Number of items from the end of the list at which selecting a page starts loading more.
     */
    private static final int PRELOAD_THRESHOLD = 3; // 预加载阈值
    public FeedPresenter presenter;
    private FeedPlayViewModel viewModel;
    public ForumFeedPlayerAdapter adapter;
    private FeedLoadCallback feedLoadCallback;
    private BaseFullBottomSheetFragment bottomSheet;

    @Override
    public FeedPlayViewModel getViewModel() {
        return viewModel;
    }

    /**
     * Starts true, so no exposure is reported and the parent-shown path resumes nothing before the
     * first onResume.
     */
    private boolean isPaused = true;
    /**
     * Set by handleParentHiddenChange; onResume checks it, so a hidden parent keeps playback
     * paused even when this fragment resumes.
     */
    private boolean isParentHidden = false;

    @Override
    public String getPageName() {
        return FeedPlayerFragment.class.getSimpleName();
    }

    @Override
    public String getPageKey() {
        return "null";
    }

    @Override
    public String getPageType() {
        return "null";
    }

    @Override
    public FragmentLayoutFeedPlayerBinding createBinding() {
        return FragmentLayoutFeedPlayerBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initViews() {

        // Moves the top navigation bar below the status bar by setting its top margin to the
        // status bar height, but only when its params support margins.
        if (binding.llContainerTopNavigation.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) binding.llContainerTopNavigation.getLayoutParams();
            layoutParams.topMargin = DensityUtils.getStatusBarHeight(getActivity());
            binding.llContainerTopNavigation.setLayoutParams(layoutParams);
        }

        //设置ViewPager2为垂直方向
        binding.viewPagerFeedPlayer.setOrientation(ViewPager2.ORIENTATION_VERTICAL);
        binding.viewPagerFeedPlayer.setUserInputEnabled(true);
        // Each selection first updates the selected-item state and any preload, then reports
        // exposure for the same position.
        binding.viewPagerFeedPlayer.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                handlePageSelected(position);
                reportItemExposure(position);
            }
        });

        // The adapter starts with no data and is filled when the first load reaches
        // FeedLoadCallback.
        adapter = new ForumFeedPlayerAdapter(R.layout.item_feed_video_root, null, this);
        adapter.y1(this);
        // 设置Adapter
        binding.viewPagerFeedPlayer.setAdapter(adapter);
        // Pull-to-refresh requests with empty params and false as the third argument, unlike
        // loadFeed, which passes true; both report to the same callback.
        binding.srlPagerFeedPlayer.r0(new e_2() {
            @Override
            public void m(@NonNull f_2 refreshLayout) {
                FeedDataManager.getInstance().requestFeed(getRequestHelper(), "", false, getFeedLoadCallback(), false);
            }
        });
        binding.srlPagerFeedPlayer.f0(false);
        binding.srlPagerFeedPlayer.E(false);

        // 加载数据
        loadFeed("");
    }

    /**
     * The first load, the retry button and refreshFeed all come through here, and results arrive
     * in FeedLoadCallback.onLoadSuccess or onLoadFailed.
     */
    private void loadFeed(String params) {
        FeedDataManager.getInstance().requestFeed(getRequestHelper(), params, true, getFeedLoadCallback(), false);
    }

    /**
     * Only the item at the stored selected index is updated, and the default of -1 (nothing
     * selected yet) skips the update.
     */
    @Override
    public void updateCommentCount(int newCount) {
        if (adapter != null) {
            int pos = (Integer) viewModel.getValueOrDefault("CURRENT_SELECTED_INDEX", -1);
            if (pos >= 0) {
                adapter.updateMessageLayer(pos, newCount);
            }
        }
    }

    /**
     * One instance, shared through getFeedLoadCallback, serves every request; the isRefresh flag
     * passed to it decides between replacing and appending.
     */
    public class FeedLoadCallback implements FeedLoadListener {
        @Override
        public void onPrepared(VideoFeedItem.FeedItem item, String url) {
        }

        @Override
        public void onLoadSuccess(List<VideoFeedItem.FeedItem> data, boolean isRefresh, boolean isLoadMore, boolean isDataEnd) {

            binding.vEmpty.setVisibility(View.GONE);
            // True only for a refresh that arrives while the adapter already holds items; then a
            // new adapter holding just the new data replaces the old one and the pager jumps to
            // position 0. Otherwise the data goes into the current adapter.
            boolean isIlleage = !adapter.getData().isEmpty() && isRefresh;
            if (!ListUtils.isEmpty(data)) {
                for (VideoFeedItem.FeedItem item : data) {
                    // Each incoming item gets its play request started before it is added to the
                    // adapter.
                    prepareFeedItem(item); // 准备每条 item 的播放任务
                }
                if (isIlleage) {
                    // While detached from an activity the refresh data is dropped and the old
                    // adapter stays.
                    if (getActivity() != null) {
                        // The replacement is wired to this fragment the same way initViews wires
                        // the first adapter. The field now points at it, so later pause, resume,
                        // click and count updates act on the new adapter.
                        adapter = new ForumFeedPlayerAdapter(R.layout.item_feed_video_root, null, FeedPlayerFragment.this);
                        adapter.y1(FeedPlayerFragment.this);
                        adapter.o(data);
                        binding.viewPagerFeedPlayer.setAdapter(adapter);
                        binding.viewPagerFeedPlayer.setCurrentItem(0);
                    }
                } else if (adapter != null) {
                    adapter.o(data);
                }
            }
            // 结束刷新与加载状态
            binding.srlPagerFeedPlayer.L();
            if (!isDataEnd) {
                binding.srlPagerFeedPlayer.y();
            } else {
                binding.srlPagerFeedPlayer.g();
            }
        }

        @Override
        public void onLoadFailed() {
            ToastUtils.showShort(R.string.network_error);
            // The empty view with its retry button appears only when nothing has been loaded yet;
            // a failed load over existing items shows just the toast.
            if (ListUtils.isEmpty(adapter.getData())) {
                binding.vEmpty.setVisibility(View.VISIBLE);
                binding.vEmpty.setBackgroundColor(getColorCompat(R.color.transparent));
                binding.vEmpty.setRetryBtn((view) -> {
                    // Taps that the click helper reports as too fast are ignored, so a burst of
                    // taps starts one request instead of several.
                    if (ClickUtils.isFastClick()) return;
                    loadFeed("");
                });
            }
            if (binding.srlPagerFeedPlayer != null) {
                binding.srlPagerFeedPlayer.L();
                binding.srlPagerFeedPlayer.g();
            }

        }
    }

    /**
     * Created lazily on first use and then reused, so every request reports to the same instance.
     */
    private FeedLoadCallback getFeedLoadCallback() {
        if (feedLoadCallback == null) {
            feedLoadCallback = new FeedLoadCallback();
        }
        return feedLoadCallback;
    }

    /**
     * Null items are skipped; otherwise a PlayData request for the item's video id is started and
     * kept on the item in mVideoTask.
     */
    private void prepareFeedItem(VideoFeedItem.FeedItem item) {
        if (item != null) {
            item.mVideoTask = new PlayData(getRequestHelper());
            RequestParams requestParams = new RequestParams();
            requestParams.add(item.getVideoId());
            item.mVideoTask.request(requestParams);
        }
    }


    private void initListeners() {

    }

    /**
     * The channel id is passed as the request params through the same path as the first load.
     */
    public void refreshFeed(String channelId) {
        loadFeed(channelId);
    }

    /**
     * A comment tap opens the sheet for the currently selected item taken from the view model, not
     * for the tapped position; a share tap uses the item at the tapped position.
     */
    @Override
    public void m0(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // 处理点击事件
        if (view.getId() == R.id.tv_feed_comment) {
            showCommentSheet();
        } else if (view.getId() == R.id.tv_feed_share) {
            VideoFeedItem.FeedItem item = this.adapter.getItem(position);
            if (item != null) {
                MGShare.showShareDialog(getContext(), MGShare.createShareInfo(item.getShareInfo()), 0, null);
            }
        }
    }

    @Override
    public boolean isBeaconEnabled() {
        return false;
    }

    @Override
    public boolean isCacheEnabled() {
        return true;
    }

    public void onVisibilityChanged(boolean bVisible) {

    }

    /**
     * The presenter created here is released in onDestroy, and this fragment listens for
     * MessageEvent on the channel from getBeaconChannel.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.viewModel = getFragmentViewModel(FeedPlayViewModel.class);
        this.presenter = FeedPresenter.create();
        getBeaconChannel().register(this, this);
        initListeners();
    }

    /**
     * Hiding the parent always pauses playback; showing it resumes only when this fragment is not
     * paused itself.
     */
    public void handleParentHiddenChange(boolean hidden) {
        this.isParentHidden = hidden;
        LogUtils.log("testfeed", "onParentHiddenChange:" + hidden);
        if (hidden) {
            if (adapter != null) {
                adapter.pauseAll();
            }
        } else {
            if (!isPaused) {
                if (adapter != null) {
                    adapter.resumeAll();
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.release();
        }
    }

    /**
     * Play duration is reported only when the parent is a ForumMainFragment that is not hidden.
     */
    @Override
    public void onPause() {
        super.onPause();
        LogUtils.log("testfeed", "onPause:");
        isPaused = true;
        if (adapter != null) {
            adapter.pauseAll();
        }

        Fragment parentFragt = getParentFragment();
        if (parentFragt instanceof ForumMainFragment && !((ForumMainFragment) parentFragt).isHidden()) {
            reportPlayDuration();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Cleared before the reports below so that reportItemExposure(0) is not skipped by its
        // pause check.
        isPaused = false;
        LogUtils.log("testfeed", "onResume isHidden：" + isParentHidden);
        if (adapter != null && !isParentHidden) {
            adapter.resumeAll();
        }
        Fragment parentFragt = getParentFragment();
        // Page start and first-item exposure are reported only when the parent is a visible
        // ForumMainFragment.
        if (parentFragt instanceof ForumMainFragment && !((ForumMainFragment) parentFragt).isFragmentHidden()) {
            reportPageStart();
            reportItemExposure(0);
        }

    }

    @Override
    public void onReload() {
    }

    @Override
    public BeaconChannel<MessageEvent> getBeaconChannel() {
        return BeaconChannels.channelOf(MessageEvent.class);
    }

    /**
     * Null messages return early, and the one listed action, "SHOW_BOTTOM_TAB", takes no action.
     */
    @Override
    public void onChanged(MessageEvent message) {
        if (message == null) return;
        switch (message.action) {
            case "SHOW_BOTTOM_TAB":
                break;
        }
    }

    @Override
    public String getPageId() {
        return "null";
    }

    @Override
    public String getExtraParams() {
        return null;
    }

    @Override
    public void onCloseRequested() {
        dismissBottomSheet();
    }

    /**
     * The index is stored for any position, but the item is stored only when the position lies
     * inside the data. The presenter is then told of the selection and asked to prefetch around
     * it.
     */
    public void handlePageSelected(int position) {
        viewModel.putValue("CURRENT_SELECTED_INDEX", position);
        if (adapter != null && !ListUtils.isEmpty(adapter.getData())&& position < adapter.getData().size()) {
            VideoFeedItem.FeedItem item = (VideoFeedItem.FeedItem) adapter.getData().get(position);
            if (item != null) {
                viewModel.putValue("CURRENT_SELECTED_DATA", item);
                adapter.refreshSelectedPosition(position);
                // 预加载逻辑
                if (position >= adapter.getData().size() - PRELOAD_THRESHOLD) {
                    // This is the only request that passes true as the last argument; the result
                    // still comes through the shared callback and is appended.
                    FeedDataManager.getInstance().requestFeed(getRequestHelper(), "", false, getFeedLoadCallback(), true);// 请求并预加载新数据
                }
                if (presenter != null) {
                    presenter.onPageSelected(position, adapter.getData());
                    presenter.prefetchNearby(position, adapter.getData());
                }
            }
        }
    }

    /**
     * Only a sheet that is currently visible is dismissed; dismissAllowingStateLoss lets this run
     * even after the state has been saved.
     */
    private void dismissBottomSheet() {
        Fragment fragment = bottomSheet;
        if (fragment != null && fragment.isVisible()) {
            bottomSheet.dismissAllowingStateLoss();
        }
    }

    public void onPageChangedHint(int index) {
    }

    @Override
    public PlayParams getPlayParams() {
        return super.getRequestHelper();
    }

    @Override
    public FeedPresenter getPresenter() {
        return presenter;
    }

    /**
     * Dismisses any visible sheet before the field is replaced. Nothing opens when no item has
     * been selected yet.
     */
    public void showCommentSheet() {
        // 显示评论弹窗
        dismissBottomSheet();
        VideoFeedItem.FeedItem item = (VideoFeedItem.FeedItem) viewModel.getValueOrDefault("CURRENT_SELECTED_DATA", null);
        if (item != null) {
            DMCommentListFragment commentListFragment = DMCommentListFragment.newInstance(4, item.getVideoId());
            commentListFragment.setListener(this);
            bottomSheet = new BaseFullBottomSheetFragment(commentListFragment);
            bottomSheet.setListener(new BaseFullBottomSheetFragment.SheetListener() {
                @Override
                public void onStateChanged2(View bottomSheet, int newState) {

                }

                // 弹窗滑动时同步调整当前条目底部占位的高度
                @Override
                public void onSlide2(View bottomSheet, float slideGap, float slideHeight) {
                    LogUtils.log("testfeed", "height:" + slideHeight);
                    // ViewPager2's first child holds its pages; the selected page's view is looked
                    // up there, and if that page is not laid out or has no bottom view, nothing
                    // changes.
                    if (binding.viewPagerFeedPlayer.getChildAt(0) instanceof RecyclerView) {
                        RecyclerView recyclerView = (RecyclerView) binding.viewPagerFeedPlayer.getChildAt(0);
                        if (recyclerView != null) {
                            int pos = (Integer) viewModel.getValueOrDefault("CURRENT_SELECTED_INDEX", -1);
                            if (pos >= 0) {
                                View itemView = recyclerView.getLayoutManager().findViewByPosition(pos);
                                if (itemView != null && itemView.findViewById(R.id.bottom) != null) {
                                    View parent = itemView.findViewById(R.id.bottom);
                                    ViewGroup.LayoutParams pLp = parent.getLayoutParams();
                                    pLp.height = (int) slideHeight;
                                    parent.setLayoutParams(pLp);
                                }
                            }
                        }
                    }
                }
            });
            bottomSheet.show(getChildFragmentManager(), "comment");
        }
    }

    public void reportPageStart() {
        ReportUtils.reportPageShow(new ReportParams().add("page", "shubo_vPlayDetail"));
    }

    /**
     * The time is reported in milliseconds as the current time minus pageStartTime, so 1000 and
     * 46000 give "45000".
     */
    public void reportPlayDuration() {
        ReportUtils.reportPageDuration(new ReportParams().add("page", "shubo_vPlayDetail").add("sptime", String.valueOf(System.currentTimeMillis() - pageStartTime)));
    }

    /**
     * Skipped while paused and for items already reported, and an item is marked only after its
     * report is sent. Any exception, such as a position beyond the data, is caught and that report
     * is dropped.
     */
    private void reportItemExposure(int pos) {
        try {
            if (isPaused) return;
            VideoFeedItem.FeedItem item = (VideoFeedItem.FeedItem) adapter.getData().get(pos);
            if (item.isReport()) return;
            VideoShowData videoShowData = new VideoShowData();
            videoShowData.setElement_id("video_content");
            videoShowData.setElement_content("视频内容曝光");
            videoShowData.setVideo_id(item.getVideoId());
            videoShowData.setItem_pos(String.valueOf(pos));
            ReportUtils.reportContentShow(new ReportParams().add("page", "shubo_vPlayDetail").add("contents", ReportUtils.toJson(videoShowData)));
            item.setReport(true);
        } catch (Exception e) {

        }
    }
}
