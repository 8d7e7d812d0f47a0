/*
 * Shows a paged feed list in a staggered grid and drives its loading from lifecycle events and
 * list callbacks. One of three factory methods sets the configuration fields. onCreate subscribes
 * to three view-model keys: first page, next page and deletion. onViewCreated wires styling,
 * pull-to-refresh and the load-more listener, and the first onResume issues the page-1 request and
 * a one-time exposure report. Each page result is kept in feedsBean, whose hasNext flag makes the
 * load-more listener either request another page or append a type-1003 end item.
 * onTargetFeedChanged and onLoadError record a target id and a clicked position, which
 * openTargetFeed and the deletion observer consume later.
 */
package com.cyvenor.mylibrary;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.cyvenor.basecore.fragment.BaseFragment;
import com.cyvenor.basecore.model.HomeFeedsBean;
import com.cyvenor.basecore.model.ReportShowData;
import com.cyvenor.basecore.ui.feed.FeedDataBean;
import com.cyvenor.mylibrary.databinding.FrHomeFeedBinding;
import com.cyvenor.mylibrary.viewmodel.HomeFeedFragmentViewmodel;

import java.util.ArrayList;
import java.util.List;

import lib.common.base.utils.ClickUtils;
import lib.common.base.utils.DensityUtils;
import lib.common.base.utils.JumpUrlParser;
import lib.common.base.listener.FeedItemListener;
import lib.common.base.user.UserDataManager;
import lib.common.base.constants.LoginChecker;
import lib.common.base.widget.recycler.OnLoadMoreListener;
import lib.common.livedata.observer.LiveDataObserver;
import lib.common.report.ExposureReporter;
import lib.common.report.listener.FeedRefreshCallback;
import l.m.a.b.d.a.f_2;
import l.m.a.b.d.d.g_2;

/**
 * 信息流 Fragment
 */
@SuppressLint("ValidFragment")
public class HomeFeedFragment extends BaseFragment<FrHomeFeedBinding> implements FeedItemListener {
    /**
     * Values compared against pageType; only PAGE_MAIN, PAGE_ARTIFACT and PAGE_FIVE change
     * behaviour inside this class.
     */
    public static final int PAGE_MAIN = 1;
    public static final int PAGE_ARTIFACT = 2;
    public static final int PAGE_THREE = 3;
    public static final int PAGE_FOUR = 4;
    public static final int PAGE_FIVE = 5;

    private HomeFeedFragmentViewmodel viewModel;
    /**
     * Last page delivered by either data observer; the load-more listener reads its hasNext flag
     * to choose between another request and the end item.
     */
    private HomeFeedsBean feedsBean;
    /**
     * Set to false only by createSimple; when false, onViewCreated zeroes the list's margins.
     */
    private boolean showMargin = true;
    private String feedType;
    private int sourceId;
    private boolean isSubPage;
    private boolean hasCustomBackground;
    private String categoryId;
    private boolean enableRefresh;
    private int pageType;
    private ReportShowData reportData;
    private FeedRefreshCallback listener;
    /**
     * Set by onTargetFeedChanged; openTargetFeed opens the matching item on the next first-page
     * result, then resets this to "".
     */
    private String targetFeedId;
    /**
     * Guards the exposure report in onResume so it is sent at most once per fragment instance.
     */
    private boolean reportSent;
    /**
     * Adapter position recorded by onLoadError; the key_diy_delete observer removes the item at
     * this position when the deletion result arrives.
     */
    private int clickedPosition;
    /**
     * Added to the parsed mod_position before reporting; filled from createWithReport's reportName
     * argument.
     */
    private int modOffset;
    /**
     * Makes onResume issue the initial request only on the first resume.
     */
    private boolean resumedOnce;
    private String emptyText;

    /**
     * 创建主要是首页的信息流
     */
    public static HomeFeedFragment createWithReport(int pageType, int reportName, ReportShowData reportData, boolean isSubPage, String feedType, int sourceId) {
        // Leaves hasCustomBackground, enableRefresh and categoryId at their defaults, so there is
        // no pull-to-refresh and loadFeed receives a null categoryId.
        HomeFeedFragment homeFeedFragment = new HomeFeedFragment();
        homeFeedFragment.feedType = feedType;
        homeFeedFragment.sourceId = sourceId;
        homeFeedFragment.isSubPage = isSubPage;
        homeFeedFragment.pageType = pageType;
        homeFeedFragment.modOffset = reportName;
        homeFeedFragment.reportData = reportData;
        return homeFeedFragment;
    }

    /**
     * 创建带类别的信息流
     *
     * @param pageType      页面类型
     * @param isSubPage     是否是子页面
     * @param feedType      信息流种类
     * @param sourceId      信息流来源
     * @param hasCustomBg   是否使用白色背景及上下间距
     * @param categoryId    类别ID
     * @param enableRefresh 是否支持刷新
     * @param noDataTip     无数据时的提示文字
     */
    public static HomeFeedFragment createWithCategory(int pageType, boolean isSubPage, String feedType, int sourceId, boolean hasCustomBg, String categoryId, boolean enableRefresh, String noDataTip) {
        HomeFeedFragment fragment = new HomeFeedFragment();
        fragment.feedType = feedType;
        fragment.sourceId = sourceId;
        fragment.isSubPage = isSubPage;
        fragment.hasCustomBackground = hasCustomBg;
        fragment.categoryId = categoryId;
        fragment.enableRefresh = enableRefresh;
        fragment.emptyText = noDataTip;
        fragment.pageType = pageType;
        return fragment;
    }

    /**
     * 创建简单信息流，可选择是否保留列表间距
     */
    public static HomeFeedFragment createSimple(int pageType, boolean isSubPage, String sourceId, boolean showMargin) {
        HomeFeedFragment fragment = new HomeFeedFragment();
        // The string argument is stored as feedType, so the int sourceId field stays 0 in every
        // loadFeed call from this instance.
        fragment.feedType = sourceId;
        fragment.showMargin = showMargin;
        fragment.isSubPage = isSubPage;
        fragment.pageType = pageType;
        return fragment;
    }

    @Override
    public FrHomeFeedBinding createBinding() {
        return FrHomeFeedBinding.inflate(getLayoutInflater());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = getFragmentViewModel(HomeFeedFragmentViewmodel.class);
        viewModel.observe(this, "key_feed_data", false, new LiveDataObserver<HomeFeedsBean>() {
            @Override
            public void onChanged(@Nullable HomeFeedsBean homeFeedsBean) {
                binding.refreshLayoutMain.L();
                // A null result is treated as a load failure (retry state), while a non-null
                // result with no feeds is treated as empty; both cases pass null to setFeeds and
                // show the empty view.
                if (homeFeedsBean == null || homeFeedsBean.getFeeds() == null || homeFeedsBean.getFeeds().isEmpty()) {
                    if (homeFeedsBean == null) {
                        showRetryState();
                    } else {
                        showEmptyState();
                    }
                    binding.vEmpty.setVisibility(View.VISIBLE);
                    binding.rvFeed.setFeeds(null);
                    return;
                }
                binding.vEmpty.setVisibility(View.GONE);
                //设置首个条目的动画
                if (homeFeedsBean.getFeeds() != null && !homeFeedsBean.getFeeds().isEmpty()) {
                    // Flags the first item whose content aiScene is not 3 to start its animation;
                    // for example, scenes [3, 3, 1] give index 2, and if every item is scene 3 the
                    // first item is used.
                    int playIndex = skipAdIndex(homeFeedsBean.getFeeds(), 0);
                    homeFeedsBean.getFeeds().get(playIndex).setAnimationStart(true);
                }
                // Stored before the load-more call below, so that call sees this page's hasNext
                // value.
                feedsBean = homeFeedsBean;
                binding.rvFeed.setFeeds(homeFeedsBean.getFeeds());
                // Target lookup happens only on first-page results, not on appended pages.
                openTargetFeed(homeFeedsBean);
                // With hasNext already false, this direct call takes the listener's end branch,
                // which appends the 1003 item and ends loading; the page number passed is unused.
                if (!homeFeedsBean.isHasNext()) {
                    binding.rvFeed.getOnLoadMoreListener().onLoadMore(1);
                }
            }
        });
        viewModel.observe(this, "key_feed_data_more", false, new LiveDataObserver<HomeFeedsBean>() {
            @Override
            public void onChanged(@Nullable HomeFeedsBean homeFeedsBean) {
                if (homeFeedsBean == null) {
                    return;
                }
                feedsBean = homeFeedsBean;

                // Empty pages are appended too; the end item is added only when there is no next
                // page and this page is empty.
                binding.rvFeed.appendFeeds(homeFeedsBean.getFeeds());
                if (!homeFeedsBean.isHasNext() && (homeFeedsBean.getFeeds() == null || homeFeedsBean.getFeeds().isEmpty())) {
                    binding.rvFeed.getOnLoadMoreListener().onLoadMore(0);
                }
            }
        });

        viewModel.observe(this, "key_diy_delete", false, new LiveDataObserver<Object>() {
            @Override
            public void onChanged(@Nullable Object o) {
                //列表只剩一个类型为1003的条目时显示空页面
                List<FeedDataBean> beans = binding.rvFeed.getHomeFeedFlowAdapter().getDataList();
                binding.rvFeed.getHomeFeedFlowAdapter().getDataList().remove(clickedPosition);
                binding.rvFeed.getHomeFeedFlowAdapter().notifyItemRemoved(clickedPosition);

                if (beans.size() == 1 && beans.get(0).getType() == 1003) {
                    showEmptyState();
                    binding.vEmpty.setVisibility(View.VISIBLE);
                }

            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        //首次显示时请求数据
        if (!resumedOnce) {
            resumedOnce = true;
            // On a PAGE_FIVE page with no category and no logged-in user, no request is made and
            // only the empty view is shown.
            if (pageType == PAGE_FIVE && TextUtils.isEmpty(categoryId) && !UserDataManager.getInstance().isLogin()) {
                binding.vEmpty.setVisibility(View.VISIBLE);
            } else {
                viewModel.loadFeed(getRequestHelper(), feedType, 1, sourceId, isSubPage, categoryId);
            }
        }

        //主页上报信息流数据
        if (!reportSent && (pageType == PAGE_MAIN || pageType == PAGE_ARTIFACT) && reportData != null && !isSubPage) {
            // Falls back to 0 when mod_position is not an integer; for example, "2" with modOffset
            // 3 reports "5", and a non-numeric value with offset 3 reports "3".
            int modPosition = 0;
            try {
                modPosition = Integer.parseInt(reportData.getMod_position());

            } catch (NumberFormatException exception) {
            }
            // The offset position is written back into reportData itself, the same object handed
            // to the list in onViewCreated.
            reportData.setMod_position(String.valueOf(modPosition + modOffset));
            ExposureReporter.reportShow(reportData, reportData.getChannel_id(), pageType == PAGE_MAIN ? "shubo_home" : "shubo_artifactHome");
            reportSent = true;
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Gives a white background plus 15dp top and 60dp bottom list margins by changing the
        // existing layout params object.
        if (hasCustomBackground) {
            binding.refreshLayoutMain.setBackgroundColor(getResources().getColor(R.color.color_ffffff));
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) binding.rvFeed.getLayoutParams();
            layoutParams.setMargins(0, DensityUtils.dp2px(15.0F), 0, DensityUtils.dp2px(60.0F));
        }
        // Pull-to-refresh is wired only when enableRefresh is set; its callback calls
        // refreshFeeds, which can return without making a request.
        if (enableRefresh) {
            binding.refreshLayoutMain.E(true);
            binding.refreshLayoutMain.U(new g_2() {
                @Override
                public void f(@NonNull f_2 refreshLayout) {
                    binding.refreshLayoutMain.w(2000);
                    refreshFeeds();
                }
            });
        }

        binding.rvFeed.setTaskStarter(getRequestHelper());
        binding.rvFeed.setListener(this);
        //如果是主页。需要设置上报页面信息
        if (pageType == PAGE_MAIN) {
            binding.rvFeed.setExposurePage("shubo_home");
        } else if (pageType == PAGE_ARTIFACT) {
            binding.rvFeed.setExposurePage("shubo_artifactHome");
        }
        binding.rvFeed.setReportShowData(reportData);

        // Called by the list with the next page number, and directly by the data observers with 1
        // or 0 when hasNext is false.
        binding.rvFeed.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(int pageNum) {
                // With no next page, a single content-less FeedDataBean of type 1003 is appended
                // as the end marker, the same type the deletion observer checks for.
                if (!feedsBean.isHasNext()) {
                    List<FeedDataBean> list = new ArrayList<>();
                    FeedDataBean homeFeedsBean = new FeedDataBean();
                    homeFeedsBean.setType(1003);
                    list.add(homeFeedsBean);
                    binding.rvFeed.appendFeeds(list);
                    binding.rvFeed.loadMoreEnd();
                } else {
                    viewModel.loadFeed(getRequestHelper(), feedType, pageNum, sourceId, isSubPage, categoryId);
                }
            }
        });
        if (!showMargin) {
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) binding.rvFeed.getLayoutParams();
            layoutParams.setMargins(0, 0, 0, 0);
        }
        // Fills in the empty view's content in advance; its visibility is left to the observers
        // and onResume.
        showEmptyState();
    }

    /**
     * 是否允许展示Item到页面上
     *
     * @param channelId 频道ID
     */
    @Override
    public boolean canShowItem(String channelId) {
        // Items always show on the mine feed; on the filtered feed with no category, only channels
        // the user has show; every other case hides the item.
        if (!isCustomFeed()) {
            return true;
        } else if (TextUtils.equals(feedType, LoginChecker.FEED_TYPE_FILTERED) && TextUtils.isEmpty(categoryId)) {
            return UserDataManager.getInstance().hasChannel(channelId);
        } else return false;
    }

    /**
     * 是否是定制信息流
     */
    @Override
    public boolean isCustomFeed() {
        // Any feedType that differs from FEED_TYPE_MINE counts as custom.
        return !TextUtils.equals(feedType, LoginChecker.FEED_TYPE_MINE);
    }

    /**
     * 从index开始查找第一个aiScene不为3的索引，找不到时返回0
     */
    private int skipAdIndex(List<FeedDataBean> feedDataBeans, int index) {
        // Scans forward only when the item at index is scene 3; items without content count as not
        // 3, so [3, 3, 3] returns 0 and [1, ...] returns index unchanged.
        if (feedDataBeans.get(index).getContent() != null && feedDataBeans.get(index).getContent().getAiScene() == 3) {
            for (int i = index + 1; i < feedDataBeans.size(); i++) {
                if (feedDataBeans.get(i).getContent() == null || feedDataBeans.get(i).getContent().getAiScene() != 3) {
                    return i;
                }
            }
            return 0;
        }
        return index;
    }

    /**
     * Returns the smallest non-negative entry, or -1 when all entries are negative or the array is
     * empty; for example, [-1, 4, 2] gives 2.
     */
    public int findMinValidPosition(int[] positions) {
        int min = -1;
        for (int pos : positions) {
            if (pos >= 0 && (min < 0 || pos < min)) {
                min = pos;
            }
        }
        return min;
    }

    /**
     * 是否处于列表顶部
     */
    public boolean isAtTop() {
        StaggeredGridLayoutManager staggeredGridLayoutManager = binding.rvFeed.getStaggeredGridLayoutManager();
        if (staggeredGridLayoutManager == null) {
            return false;
        }
        // Passing null lets the layout manager allocate an array with one entry per span.
        int firstVisibleItemPositions[] = staggeredGridLayoutManager.findFirstVisibleItemPositions(null);
        int firstPosition = findMinValidPosition(firstVisibleItemPositions);
        // Position 0, and -1 when no item is visible, both count as being at the top.
        return firstPosition < 1;
    }

    public void scrollToTop() {
        binding.rvFeed.scrollToPosition(0);
    }

    /**
     * 刷新信息流数据
     */
    public void refreshFeeds() {
        // Does nothing before onCreate has created the view model, and for a logged-out user on
        // the mine feed.
        if (viewModel == null) {
            return;
        }
        if (!UserDataManager.getInstance().isLogin() && TextUtils.equals(feedType, LoginChecker.FEED_TYPE_MINE)) {
            return;
        }
        viewModel.loadFeed(getRequestHelper(), feedType, 1, sourceId, isSubPage, categoryId);
    }

    /**
     * 跳转到指定的feed页面
     */
    private void openTargetFeed(HomeFeedsBean angelFeedsBean) {
        // Stops at the first item with a matching content id; audit status 1 or 2 opens its parsed
        // jump URL, and any other status shows a toast. The target is cleared whether or not a
        // match was found, so each target is tried against one first page only.
        if (TextUtils.isEmpty(targetFeedId)) {
            return;
        }
        for (FeedDataBean feedDataBean : angelFeedsBean.getFeeds()) {
            if (feedDataBean.getContent() != null && TextUtils.equals(feedDataBean.getContent().getId(), targetFeedId)) {
                if (feedDataBean.getContent().getAuditStatus() == 1 || feedDataBean.getContent().getAuditStatus() == 2) {
                    ARouter.getInstance().build(JumpUrlParser.parse(feedDataBean.getContent().getJumpUrl())).navigation();
                } else {
                    Toast.makeText(getContext(), R.string.no_diy_create_result, Toast.LENGTH_SHORT).show();
                }
                break;
            }
        }
        targetFeedId = "";
    }

    private void showEmptyState() {
        // Acts only when an empty tip was given, which only createWithCategory can supply;
        // otherwise the empty view is not touched here.
        if (!TextUtils.isEmpty(emptyText)) {
            binding.vEmpty.setEmptyImage(getResources().getDrawable(R.drawable.ic_feed_empty));
            binding.vEmpty.setEmptyText(emptyText);
            // The create button appears only on the mine feed whose tip is the no_diy_work string;
            // it opens the DIY page and ignores fast repeat taps.
            if (TextUtils.equals(emptyText, getString(R.string.no_diy_work)) && !isCustomFeed()) {
                binding.vEmpty.showActionButton(getString(R.string.empty_btn_diy), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (ClickUtils.isFastClick()) {
                            return;
                        }
                        ARouter.getInstance().build("/collection/antique_diy").navigation();
                    }
                });
            } else {
                binding.vEmpty.hideActionButton();
            }
        }
    }

    private void showRetryState() {
        // Only the no_diy_work and no_collect_content tips get the load-failure text and retry
        // button; for other pages the caller shows the empty view with its content unchanged.
        if (TextUtils.equals(emptyText, getString(R.string.no_diy_work)) || TextUtils.equals(emptyText, getString(R.string.no_collect_content))) {
            binding.vEmpty.setEmptyImage(getResources().getDrawable(R.drawable.ic_no_net));
            binding.vEmpty.setEmptyText(getString(R.string.empty_load_fail));
            binding.vEmpty.setRetryBtn(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ClickUtils.isFastClick()) {
                        return;
                    }
                    refreshFeeds();
                }
            });
        }
    }

    /**
     * Notified from onTargetFeedChanged before the new target id is stored.
     */
    public void setFeedListener(FeedRefreshCallback listener) {
        this.listener = listener;
    }

    @Override
    public void initViews() {

    }

    @Override
    public void onTargetFeedChanged(String diyCreateFeedId) {
        if (listener != null) {
            listener.onFeedRefresh();
        }
        //记录目标feed并刷新信息流
        this.targetFeedId = diyCreateFeedId;
        binding.refreshLayoutMain.B();
    }

    /**
     * 记录点击位置并请求删除对应的DIY作品
     */
    @Override
    public void onLoadError(int clickPosition, String feedId) {
        // The stored position must still point at the same item when the deletion result arrives,
        // because the observer removes whatever is at that index.
        clickedPosition = clickPosition;
        viewModel.deleteDiy(getRequestHelper(), feedId);
    }
}
