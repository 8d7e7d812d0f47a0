/*
 * Shows a paged feed list in a staggered grid for one of several pages, chosen by fromPage, and
 * loads it through HomeFeedFragmentViewmodel. onResume starts the first load once. The view model
 * publishes results under keys that are observed in onCreate: the first page replaces the list and
 * later pages are appended. The load-more listener either asks for the next page or appends a
 * single type-1003 end item. The fragment also removes deleted items at the position recorded in
 * setItem, opens a newly created item after a reload, fills the empty view with a page-specific
 * action, and sends a show report at most once.
 */
package com.elvitia.mylibrary;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.api.ApiUrls;
import app.callback.PlayerControl;
import app.callback.Resettable;
import app.common.DeepLinkRouter;
import app.common.DensityUtils;
import app.listener.RetryListener;
import app.account.UserSession;
import app.report.ReportUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.elvitia.basecore.fragment.BaseFragment;
import com.elvitia.basecore.model.HomeFeedsBean;
import com.elvitia.basecore.model.ReportShowData;
import com.elvitia.basecore.ui.feed.FeedDataBean;
import com.elvitia.basecore.ui.feed.LoadMoreListener;
import com.elvitia.mylibrary.databinding.FrHomeFeedBinding;
import com.elvitia.mylibrary.viewmodel.HomeFeedFragmentViewmodel;
import com.cyvenor.mgfp.moonbox.LiveDataObserver;

import analytics.HttpReporter;

import app.clicks.DoubleClickUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Passed to the list as its listener in onViewCreated; reset() reloads the first page.
 */
@SuppressLint("ValidFragment")
public class HomeFeedFragment extends BaseFragment<FrHomeFeedBinding> implements PlayerControl, Resettable {

    /**
     * Page codes stored in fromPage. They choose report and exposure page names, background,
     * padding, and whether a logged-out user gets a load or only the empty view.
     */
    public static final int PAGE_HOME = 1;
    public static final int PAGE_ARTIFACT_HOME = 2;
    public static final int PAGE_ARTIFACT_TOPIC = 3;
    public static final int PAGE_MY_DIY = 4;
    public static final int PAGE_MY_COLLECT = 5;
    public static final int PAGE_MY_VIDEO = 6;
    public static final int PAGE_JINGWEI = 7;
    /**
     * Feed endpoint sent with every loadFeed call; isReady, isAllowed and refreshEmptyState
     * compare it with ApiUrls constants.
     */
    public String url;
    public int index;
    public HomeFeedFragmentViewmodel viewModel;
    /**
     * Latest page from either feed observer. The load-more listener reads its hasNext, so it must
     * be assigned before that listener runs.
     */
    public HomeFeedsBean feedsBean;
    /**
     * onResume loads only while this is false and then sets it; setHasRefreshed(false) makes the
     * next resume load again.
     */
    public boolean hasRefresh;
    // 列表请求是否使用本地缓存
    public boolean cache;
    public boolean isCorner;
    public String targetUid;
    // 当前fragment是否需要刷新数据
    public boolean needRefresh;
    public boolean needMarginBottom = true;
    public RetryListener diyStatusListener;
    // 数据上报
    public ReportShowData reportShowData;
    // 传递给列表的创建结果uid
    public String createdDiyId;
    /**
     * Set by setItem before a delete request; both delete observers remove the adapter item at
     * this index.
     */
    public int deletePosition;
    // 空页面文本
    public String emptyText;
    public boolean unusedFlag;
    // 是否已经上报过曝光
    public boolean hasReportedShow;
    /**
     * Added to the parsed mod position before the show report, so positions count past header
     * items.
     */
    public int headSize;
    // 页面来源
    public int fromPage;
    // 是否已添加到底提示
    public boolean isLoadEnd;
    public String subTitle;

    /**
     * Gives the page name for the HTTP error report. The three personal pages share one name, and
     * any other code, PAGE_HOME included, falls through to the home name.
     */
    public final String getReportPage() {
        if (fromPage == PAGE_ARTIFACT_TOPIC) {
            return "shubo_artifactTopic";
        }
        if (fromPage == PAGE_ARTIFACT_HOME) {
            return "shubo_artifactHome";
        }
        if (fromPage == PAGE_MY_DIY) {
            return "shubo_myCurator";
        }
        if (fromPage == PAGE_MY_COLLECT) {
            return "shubo_myCurator";
        }
        if (fromPage == PAGE_MY_VIDEO) {
            return "shubo_myCurator";
        }
        if (fromPage == PAGE_JINGWEI) {
            return "shubo_jingwei";
        }
        return "shubo_home";
    }

    /**
     * Sets values straight on the new instance's fields. Anything not passed keeps its default,
     * for example needMarginBottom stays true and headSize 0.
     */
    public static HomeFeedFragment newInstanceForTarget(int fromPage, boolean cache, String url, int index, boolean isCorner, String targetUid, boolean needRefresh, String emptyText) {
        HomeFeedFragment instance = new HomeFeedFragment();
        instance.url = url;
        instance.index = index;
        instance.cache = cache;
        instance.isCorner = isCorner;
        instance.targetUid = targetUid;
        instance.needRefresh = needRefresh;
        instance.emptyText = emptyText;
        instance.fromPage = fromPage;
        return instance;
    }

    /**
     * Variant for pages with header items; headSize later shifts the reported mod position.
     */
    public static HomeFeedFragment newInstanceWithHeader(int fromPage, int headSize, ReportShowData reportShowData, boolean cache, String url, int index) {
        HomeFeedFragment homeFeedFragment = new HomeFeedFragment();
        homeFeedFragment.url = url;
        homeFeedFragment.index = index;
        homeFeedFragment.cache = cache;
        homeFeedFragment.fromPage = fromPage;
        homeFeedFragment.headSize = headSize;
        homeFeedFragment.reportShowData = reportShowData;
        return homeFeedFragment;
    }

    /**
     * Leaves index at 0 and is the only factory that can turn off the bottom margin.
     */
    public static HomeFeedFragment newInstanceWithMargin(int fromPage, boolean cache, String url, boolean needMarginBottom, ReportShowData reportShowData) {
        HomeFeedFragment homeFeedFragment = new HomeFeedFragment();
        homeFeedFragment.url = url;
        homeFeedFragment.needMarginBottom = needMarginBottom;
        homeFeedFragment.cache = cache;
        homeFeedFragment.fromPage = fromPage;
        homeFeedFragment.reportShowData = reportShowData;
        return homeFeedFragment;
    }

    /**
     * Like newInstanceWithHeader, with subTitle also stored.
     */
    public static HomeFeedFragment newInstanceWithSubTitle(String subTitle, int fromPage, int headSize, ReportShowData reportShowData, boolean cache, String url, int index) {
        HomeFeedFragment homeFeedFragment = new HomeFeedFragment();
        homeFeedFragment.url = url;
        homeFeedFragment.index = index;
        homeFeedFragment.cache = cache;
        homeFeedFragment.fromPage = fromPage;
        homeFeedFragment.headSize = headSize;
        homeFeedFragment.reportShowData = reportShowData;
        homeFeedFragment.subTitle = subTitle;
        return homeFeedFragment;
    }

    @Override
    public boolean isReady() {
        // False only for the works and videos endpoints; those are the feeds that need a logged-in
        // user before loading.
        return !TextUtils.equals(url, ApiUrls.MY_WORKS_URL) && !TextUtils.equals(url, ApiUrls.MY_VIDEOS_URL);
    }

    @Override
    public boolean isAllowed(String uid) {
        // Because && binds tighter than ||, this reads as !isReady() || (collect-diy url && no
        // targetUid && current user). For example, the works url gives true at once, and the
        // collect-diy url with a targetUid set gives false.
        return !isReady() || TextUtils.equals(url, ApiUrls.COLLECT_DIY_URL) && (TextUtils.isEmpty(targetUid) && UserSession.getInstance().isCurrentUser(uid));
    }

    public int findMinPosition(int[] poss) {
        // Returns the smallest non-negative entry, or -1 when there is none. Example: [-1, 2]
        // gives 2.
        int minPos = -1;
        for (int pos : poss) {
            if (pos >= 0 && (minPos < 0 || pos < minPos)) {
                minPos = pos;
            }
        }
        return minPos;
    }

    @Override
    public void initView() {
    }

    /**
     * 查找动画起始位置
     *
     * @param feedDatas 资源列表
     */
    public final int findNextScanPosition(List<FeedDataBean> feedDatas, int startPosition) {
        int position = startPosition;
        // When the start item's content has aiScene 3, scans forward past null-content and
        // aiScene-3 items, and also past items whose needScanAnim is false, returning the first
        // one that needs it. Example: [aiScene 3, null, needs anim] gives 2. Any other start item
        // is returned unchanged.
        if (feedDatas.get(position).getContent() != null && feedDatas.get(position).getContent().getAiScene() == 3) {
            position++;
            while (position < feedDatas.size()) {
                // 跳过 aiScene 为 3 的资源
                if (feedDatas.get(position).getContent() == null || feedDatas.get(position).getContent().getAiScene() == 3) {
                    position++;
                } else {
                    if (feedDatas.get(position).getContent().needScanAnim()) {
                        return position;
                    } else {
                        position++;
                    }
                }

            }
        } else {
            return startPosition;
        }
        // Reached when the scan runs off the end, so index 0 is used as the fallback.
        return 0;
    }


    @Override
    public FrHomeFeedBinding createBinding() {
        return FrHomeFeedBinding.inflate(getLayoutInflater());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Observers are registered here, before any load can start in onResume, so no published
        // result is missed.
        viewModel = getViewModel(HomeFeedFragmentViewmodel.class);
        viewModel.observeKey(this, "key_feed_data", false, new LiveDataObserver<HomeFeedsBean>() {
            @Override
            public void onChanged(@Nullable HomeFeedsBean homeFeedsBean) {
                // A null result shows the failure view and an empty list shows the empty view.
                // Both then report the HTTP error, reveal vEmpty and clear the list.
                if (homeFeedsBean == null || homeFeedsBean.getFeeds() == null || homeFeedsBean.getFeeds().isEmpty()) {
                    if (homeFeedsBean == null) {
                        showLoadFailView();
                    } else {
                        showEmptyView();
                    }
                    refreshEmptyState();
                    binding.vEmpty.setVisibility(View.VISIBLE);
                    binding.rvFeed.setData(null);
                    return;
                }
                binding.vEmpty.setVisibility(View.GONE);
                if (homeFeedsBean.getFeeds() != null && !homeFeedsBean.getFeeds().isEmpty()) {
                    // Marks one item per first page as the animation start, using
                    // findNextScanPosition from index 0.
                    int startScanIndex = findNextScanPosition(homeFeedsBean.getFeeds(), 0);
                    homeFeedsBean.getFeeds().get(startScanIndex).setAnimationStart(true);
                }
                // Assigned before the load-more call below, which reads feedsBean's hasNext.
                feedsBean = homeFeedsBean;
                binding.rvFeed.setData(homeFeedsBean.getFeeds());
                openDiyResult(homeFeedsBean);
                // 没有下一页时触发加载更多，追加到底提示
                if (!homeFeedsBean.isHasNext() && fromPage != PAGE_MY_VIDEO) {
                    // feedsBean is already this page, so the listener takes its no-next branch and
                    // appends the end item; the page number is not used on that branch. Video
                    // pages skip this.
                    binding.rvFeed.getOnLoadMoreListener().onLoadMore(1);
                }
            }
        });
        viewModel.observeKey(this, "key_feed_data_more", false, new LiveDataObserver<HomeFeedsBean>() {
            @Override
            public void onChanged(@Nullable HomeFeedsBean homeFeedsBean) {
                if (homeFeedsBean == null) {
                    return;
                }
                feedsBean = homeFeedsBean;
                binding.rvFeed.addData(homeFeedsBean.getFeeds());
                // Appends, then adds the end item only when no page follows and this page brought
                // no items.
                if (!homeFeedsBean.isHasNext() && (homeFeedsBean.getFeeds() == null || homeFeedsBean.getFeeds().isEmpty())) {
                    binding.rvFeed.getOnLoadMoreListener().onLoadMore(0);
                }
            }
        });
        viewModel.observeKey(this, "key_diy_delete", false, new LiveDataObserver<Object>() {
            @Override
            public void onChanged(@Nullable Object o) {
                // Removes the item and then notifies the adapter, in that order, so the animation
                // matches the data.
                List<FeedDataBean> dataList = binding.rvFeed.getHomeFeedFlowAdapter().getData();
                binding.rvFeed.getHomeFeedFlowAdapter().getData().remove(deletePosition);
                binding.rvFeed.getHomeFeedFlowAdapter().notifyItemRemoved(deletePosition);
                // If only the type-1003 end item is left, the list has no content, so the empty
                // view is shown.
                if (dataList.size() == 1 && dataList.get(0).getType() == 1003) {
                    showEmptyView();
                    binding.vEmpty.setVisibility(View.VISIBLE);
                }
            }
        });
        viewModel.observeKey(this, "key_video_delete", false, new LiveDataObserver<Object>() {
            @Override
            public void onChanged(@Nullable Object o) {
                List<FeedDataBean> dataList = binding.rvFeed.getHomeFeedFlowAdapter().getData();
                binding.rvFeed.getHomeFeedFlowAdapter().getData().remove(deletePosition);
                binding.rvFeed.getHomeFeedFlowAdapter().notifyItemRemoved(deletePosition);
                if (dataList.size() == 1 && dataList.get(0).getType() == 1003) {
                    showEmptyView();
                    binding.vEmpty.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    public void setHasRefreshed(boolean mHasRefresh) {
        this.hasRefresh = mHasRefresh;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs only on the first resume unless setHasRefreshed(false) was called.
        if (!hasRefresh) {
            hasRefresh = true;
            // Parsed as (not video and not diy) || targetUid set || logged in. So only the
            // personal video or diy page, with no target and a logged-out user, skips the load and
            // just shows vEmpty.
            if (fromPage != PAGE_MY_VIDEO && fromPage != PAGE_MY_DIY || !TextUtils.isEmpty(targetUid) || UserSession.getInstance().isLoggedIn()) {
                viewModel.loadFeed(fromPage, getTaskStarter(), url, 1, index, cache, targetUid);
            } else {
                binding.vEmpty.setVisibility(View.VISIBLE);
            }
        }
        if (!hasReportedShow && (fromPage == PAGE_HOME || fromPage == PAGE_ARTIFACT_HOME || fromPage == PAGE_JINGWEI)) {
            // 只记录显示一次
            if (reportShowData != null && !cache) {
                // An unparsable mod position counts as 0. Example: "2" with headSize 3 is reported
                // as "5"; "x" with headSize 3 as "3".
                int modPosition = 0;
                try {
                    modPosition = Integer.parseInt(reportShowData.getMod_position());
                } catch (NumberFormatException e) {
                    // ignore
                }
                String reportPage;
                if (fromPage == PAGE_HOME) {
                    reportPage = "shubo_home";
                } else if (fromPage == PAGE_ARTIFACT_HOME) {
                    reportPage = "shubo_artifactHome";
                } else {
                    reportPage = "shubo_jingwei";
                }
                // Written back into the shared reportShowData, and hasReportedShow stops a second
                // addition on later resumes.
                reportShowData.setMod_position(String.valueOf(modPosition + headSize));
                ReportUtils.reportShow(reportShowData, reportShowData.getChannel_id(), reportPage);
                hasReportedShow = true;
            }
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Home, artifact topic and jingwei keep the layout's background; every other page gets
        // white.
        if (fromPage != PAGE_HOME && fromPage != PAGE_ARTIFACT_TOPIC && fromPage != PAGE_JINGWEI) {
            binding.flRrot.setBackgroundColor(getResources().getColor(R.color.color_ffffff));
        }
        binding.rvFeed.setFromPage(fromPage);
        // Corner pages get 15dp top and 60dp bottom margins. The later needMarginBottom check
        // overrides these with zero margins when both apply.
        if (isCorner) {
            ((FrameLayout.LayoutParams) binding.rvFeed.getLayoutParams()).setMargins(0, DensityUtils.dp2px(15.0F), 0, DensityUtils.dp2px(60.0F));
        }
        if (fromPage == PAGE_MY_DIY || fromPage == PAGE_MY_COLLECT || fromPage == PAGE_MY_VIDEO) {
            binding.rvFeed.setPadding(0, DensityUtils.dp2px(20.0F), 0, 0);
        }
        binding.rvFeed.setTaskStarter(getTaskStarter());
        binding.rvFeed.setListener(this);
        if (fromPage == PAGE_HOME) {
            binding.rvFeed.setExposurePage("shubo_home");
        } else if (fromPage == PAGE_ARTIFACT_HOME) {
            binding.rvFeed.setExposurePage("shubo_artifactHome");
        } else if (fromPage == PAGE_ARTIFACT_TOPIC) {
            binding.rvFeed.setExposurePage("shubo_artifactTopic");
        } else if (fromPage == PAGE_JINGWEI) {
            binding.rvFeed.setExposurePage("shubo_jingwei");
        }
        binding.rvFeed.setReportShowData(reportShowData);
        binding.rvFeed.setOnLoadMoreListener(new LoadMoreListener() {
            @Override
            public void onLoadMore(int page) {
                // Once the end item is added, later scroll events do nothing until loadFeeds
                // clears isLoadEnd.
                if (isLoadEnd) {
                    return;
                }
                // Relies on feedsBean having been set by an observer; with no next page, one
                // type-1003 item is appended instead of a request.
                if (!feedsBean.isHasNext()) {
                    List<FeedDataBean> dataList = new ArrayList<>();
                    FeedDataBean dataBean = new FeedDataBean();
                    dataBean.setType(1003);
                    dataList.add(dataBean);
                    binding.rvFeed.addData(dataList);
                    binding.rvFeed.loadMore();
                    isLoadEnd = true;
                } else {
                    viewModel.loadFeed(fromPage, getTaskStarter(), url, page, index, cache, targetUid);
                }
            }
        });
        if (!needMarginBottom) {
            ((FrameLayout.LayoutParams) binding.rvFeed.getLayoutParams()).setMargins(0, 0, 0, 0);
        }
        // Sets the empty view's image, text and button ahead of time; visibility is left to the
        // observers and onResume.
        showEmptyView();
    }

    public void loadFeeds() {
        if (viewModel == null) {
            return;
        }
        // Skipped for the works and videos feeds while logged out, so those pages keep their
        // current state.
        if (UserSession.getInstance().isLoggedIn() || isReady()) {
            isLoadEnd = false;
            viewModel.loadFeed(fromPage, getTaskStarter(), url, 1, index, cache, targetUid);
        }
    }

    public final void refreshEmptyState() {
        if (viewModel == null) {
            return;
        }
        String reportPage = getReportPage();
        String pageUrl = url;
        // Personal pages report a readable label with the login flag appended, such as
        // "...=false", instead of the raw url.
        if (fromPage == PAGE_MY_VIDEO) {
            pageUrl = "作品-视频，是否登录=" + UserSession.getInstance().isLoggedIn();
        } else if (fromPage == PAGE_MY_DIY) {
            pageUrl = "作品-二创，是否登录=" + UserSession.getInstance().isLoggedIn();
        } else if (fromPage == PAGE_MY_COLLECT) {
            // pageUrl still equals url here, so both checks compare the same value.
            if (ApiUrls.COLLECT_ANTIQUE_URL.equals(pageUrl)) {
                pageUrl = "收藏-文物，是否登录=" + UserSession.getInstance().isLoggedIn();
            } else if (ApiUrls.COLLECT_DIY_URL.equals(url)) {
                pageUrl = "收藏-二创，是否登录=" + UserSession.getInstance().isLoggedIn();
            } else if (ApiUrls.COLLECT_PLAYLIST_URL.equals(url) || ApiUrls.COLLECT_PLAYLIST_ALT_URL.equals(url)) {
                pageUrl = "收藏-播单，是否登录=" + UserSession.getInstance().isLoggedIn();
            }
        }
        // Sends the view model's last HTTP trace and response with the page name and label.
        HttpReporter.reportHttpError(reportPage, pageUrl, viewModel.getHttpTrace(), viewModel.getHttpResponse());
    }

    public final void showEmptyView() {
        // Does nothing when emptyText is empty. Otherwise, login-only feeds viewed while logged
        // out get a login prompt; all other cases get the configured empty text.
        if (!TextUtils.isEmpty(emptyText)) {
            if (isReady() || UserSession.getInstance().isLoggedIn()) {
                binding.vEmpty.setEmptyImage(getResources().getDrawable(R.drawable.ic_feed_empty));
                binding.vEmpty.setEmptyText(emptyText);
                // On login-only feeds, the diy text adds a create button and the video page adds a
                // pick-video button; any other case drops the retry button.
                if (TextUtils.equals(emptyText, getString(R.string.no_diy_work)) && !isReady()) {
                    binding.vEmpty.setButton(getString(R.string.empty_btn_diy), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (DoubleClickUtil.isFastDoubleClick()) {
                                return;
                            }
                            ARouter.getInstance().build("/collection/antique_diy").navigation();
                        }
                    });
                } else if (fromPage == PAGE_MY_VIDEO && !isReady()) {
                    binding.vEmpty.setButton(getString(R.string.empty_btn_forum), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (DoubleClickUtil.isFastDoubleClick()) {
                                return;
                            }
                            // When requireLogin returns true, the video pick is skipped.
                            if (UserSession.getInstance().requireLogin("1")) {
                                return;
                            }
                            viewModel.pickVideo(getActivity());
                        }
                    });
                } else {
                    binding.vEmpty.removeRetryButton();
                }
            } else {
                binding.vEmpty.setEmptyText(getString(R.string.empty_forum_unlogin));
                binding.vEmpty.setEmptyImage(getResources().getDrawable(R.drawable.ic_feed_empty));
                binding.vEmpty.setButton(getString(R.string.login), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (DoubleClickUtil.isFastDoubleClick()) {
                            return;
                        }
                        ARouter.getInstance()
                                .build("/base_core/login")
                                .navigation(getActivity());
                    }
                });
            }
        }
    }

    public final void showLoadFailView() {
        // Only the diy, collect and video empty texts switch to the no-network view with retry;
        // for other pages the empty view is left as it was.
        if (TextUtils.equals(emptyText, getString(R.string.no_diy_work)) ||
                TextUtils.equals(emptyText, getString(R.string.no_collect_content)) ||
                TextUtils.equals(emptyText, getString(R.string.empty_video))) {
            binding.vEmpty.setEmptyImage(getResources().getDrawable(R.drawable.ic_no_net));
            binding.vEmpty.setEmptyText(getString(R.string.empty_load_fail));
            binding.vEmpty.setRetryBtn(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (DoubleClickUtil.isFastDoubleClick()) {
                        return;
                    }
                    // Retry goes through loadFeeds, so it is still skipped for login-only feeds
                    // while logged out.
                    loadFeeds();
                }
            });
        }
    }

    @Override
    public void reset() {
        // Reset reloads the first page and clears the end flag through loadFeeds.
        loadFeeds();
    }

    public void setDiyStatusListener(RetryListener onDiyStatusRefreshListener) {
        diyStatusListener = onDiyStatusRefreshListener;
    }

    public void scrollToTop() {
        binding.rvFeed.scrollToPosition(0);
    }

    @Override
    public void setItem(int position, String id) {
        // Must be stored before the request, because the delete observer uses it once the view
        // model signals success.
        deletePosition = position;
        if (fromPage == PAGE_MY_VIDEO) {
            viewModel.deleteVideo(getTaskStarter(), id);
        } else {
            viewModel.deleteDiy(getTaskStarter(), id);
        }
    }

    @Override
    public void setTitle(String id) {
        // Notifies the listener, then stores the new id and reloads; openDiyResult looks for that
        // id when the first page arrives.
        if (diyStatusListener != null) {
            diyStatusListener.onRetry();
        }
        createdDiyId = id;
        loadFeeds();
    }

    public final void openDiyResult(HomeFeedsBean homeFeedsBean) {
        // Runs for each first page but acts only while an id is pending.
        if (TextUtils.isEmpty(createdDiyId)) {
            return;
        }
        for (FeedDataBean item : homeFeedsBean.getFeeds()) {
            if (item.getContent() == null || !TextUtils.equals(item.getContent().getId(), createdDiyId)) {
                continue;
            }
            // Audit status 1 or 2 opens the item's resolved jump url; any other status shows a
            // toast. Only the first matching item is handled.
            if (item.getContent().getAuditStatus() == 1 || item.getContent().getAuditStatus() == 2) {
                ARouter.getInstance().build(DeepLinkRouter.resolve(item.getContent().getJumpUrl())).navigation();
            } else {
                Toast.makeText(getContext(), R.string.no_diy_create_result, Toast.LENGTH_SHORT).show();
            }
            break;
        }
        // Cleared whether or not a match was found, so the item is opened at most once.
        createdDiyId = "";
    }

    public boolean isAtTop() {
        // No layout manager means the top state is unknown, so this returns false.
        StaggeredGridLayoutManager staggeredGridLayoutManager = binding.rvFeed.getStaggeredGridLayoutManager();
        if (staggeredGridLayoutManager == null) {
            return false;
        } else {
            // A first-visible position of 0 counts as top. So does -1, when no span shows an item.
            return findMinPosition(staggeredGridLayoutManager.findFirstVisibleItemPositions(null)) < 1;
        }
    }
}
