/*
 * Shows a paged, filterable feed of antiques: rows of horizontal tag chips, one row per category,
 * above a staggered feed list, all driven by keys observed on a view model. initView registers the
 * observers, sets up load-more and exposure reporting, then asks for categories. The category
 * observer builds the chip rows, fills selectedTags with each category's first tag, and searches
 * page 1. Chip clicks, refresh and load-more all search with the shared selectedTags. The two feed
 * observers replace or append results, and feedsBean keeps the last page for the hasNext check.
 * Lifecycle callbacks report page views and stay time measured from resumeTimeMillis.
 */
package com.elvitia.mylibrary;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.clicks.DoubleClickUtil;
import app.common.DensityUtils;
import app.listener.PageView;
import app.ui.ItemClickListener;
import app.util.ScreenUtil;

import analytics.EventTracker;
import analytics.HttpReporter;

import com.elvitia.basecore.fragment.BaseFragment;
import com.elvitia.basecore.model.HomeFeedsBean;
import com.elvitia.basecore.model.ReportShowData;
import com.elvitia.basecore.report.ReportParams;
import com.elvitia.basecore.ui.feed.FeedDataBean;
import com.elvitia.basecore.ui.feed.LoadMoreListener;
import com.elvitia.basecore.viewmodel.BaseViewModel;
import com.elvitia.mylibrary.adapter.AntiqueLabelAdapter;
import com.elvitia.mylibrary.databinding.ActivityAllAntiqueBinding;
import com.elvitia.mylibrary.model.AllAntiqueLabelData;
import com.elvitia.mylibrary.model.AllAntiqueShowData;
import com.elvitia.mylibrary.model.AntiqueTagsBean;
import com.elvitia.mylibrary.model.CategoryListBean;
import com.elvitia.mylibrary.viewmodel.AllAntiqueActivityViewModel;
import com.cyvenor.mgfp.moonbox.LiveDataObserver;

import java.util.ArrayList;
import java.util.List;

/**
 * 全部文物
 */
@Deprecated
public class AllAntiqueFragment extends BaseFragment<ActivityAllAntiqueBinding> implements PageView {

    /**
     * Values for mode, read from the KEY_MODE argument. MODE_SINGLE hides the chip rows.
     */
    public static final int MODE_DEFAULT = 0;
    public static final int MODE_SINGLE = 1;

    public static final String KEY_MODE = "key_mode";
    public static final String KEY_CHANNEL_ID = "key_channel_id";

    /**
     * Assigned in onCreate, so every method that uses it depends on onCreate having run first.
     */
    public AllAntiqueActivityViewModel viewModel;

    /**
     * Last page delivered by either feed observer. Load-more reads it to decide whether another
     * page exists.
     */
    public HomeFeedsBean feedsBean;
    /**
     * One entry per category that has tags, matched to its chip row by show level. It is rebuilt
     * each time categories arrive, and every search request passes it.
     */
    public ArrayList<AntiqueTagsBean> selectedTags;

    /**
     * 0 默认模式，1 独立Activity模式
     */
    public int mode = MODE_DEFAULT;

    public String channelId;
    /**
     * Set in onResume and read by the first-page observer to decide whether to schedule an
     * exposure pass.
     */
    public boolean resumed;

    /**
     * Each factory writes only its own key. The other value falls back when read in onCreate: a
     * mode-built fragment has no channel id, and a channel-built one gets mode 0.
     */
    public static AllAntiqueFragment newInstanceByMode(int mode) {
        AllAntiqueFragment fragment = new AllAntiqueFragment();
        Bundle args = new Bundle();
        args.putInt(KEY_MODE, mode);
        fragment.setArguments(args);
        return fragment;
    }

    public static AllAntiqueFragment newInstanceByChannelId(String channelId) {
        AllAntiqueFragment fragment = new AllAntiqueFragment();
        Bundle args = new Bundle();
        args.putString(KEY_CHANNEL_ID, channelId);
        fragment.setArguments(args);
        return fragment;
    }


    public final void observeViewModelData() {
        // The observers are keyed by string, and these keys must match the ones the view model
        // posts under.
        viewModel.observeKey(this, "key_label", false, new LiveDataObserver<List<CategoryListBean>>() {
            @Override
            public void onChanged(@Nullable List<CategoryListBean> categoryListBeans) {
                // With no categories, the empty view gets a retry button that reloads categories.
                // Fast double taps are ignored so they do not send duplicate requests.
                if (categoryListBeans == null || categoryListBeans.isEmpty() ) {
                    binding.vEmpty.setVisibility(View.VISIBLE);
                    binding.vEmpty.setBackgroundColor(getColorCompat(R.color.transparent));
                    binding.vEmpty.setRetryBtn(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            if (DoubleClickUtil.isFastDoubleClick()) {
                                return;
                            }

                            viewModel.loadCategories(getTaskStarter());
                        }
                    });
                    return;
                }

                // Rows from a previous load are removed and selectedTags is replaced before
                // rebuilding, so repeated deliveries do not pile up rows or filters.
                binding.vEmpty.setVisibility(View.GONE);
                // 分类列表
                binding.llLabelContainer.removeAllViews();

                selectedTags = new ArrayList<>();

                int size = categoryListBeans.size();
                for (int i = 0; i < size; i++) {
                    CategoryListBean categoryListBean = categoryListBeans.get(i);
                    List<AllAntiqueLabelData> tags = categoryListBean.getTags();
                    // A category with null or empty tags gets neither a chip row nor a
                    // selectedTags entry, so it adds no filter to the search.
                    if (tags == null || tags.isEmpty()) {
                        continue;
                    }

                    // 默认选中第一个tag
                    tags.get(0).setSelect(true);
                    addLabelGroup(tags, categoryListBean.getShowLevel());
                    selectedTags.add(new AntiqueTagsBean(categoryListBean.getIdType(), tags.get(0).getTagId(), categoryListBean.getShowLevel()));
                }

                // 线
                addDivider();

                // The first search starts only once the filter list exists, always at page 1.
                viewModel.searchAntiques(getTaskStarter(), selectedTags, 1);
            }
        });

        viewModel.observeKey(this, "key_antique_data", false, new LiveDataObserver<HomeFeedsBean>() {
            @Override
            public void onChanged(@Nullable HomeFeedsBean homeFeedsBean) {
                try {
                    feedsBean = homeFeedsBean;
                    // The whole list is replaced with this page. A null bean clears the list.
                    binding.rvFeed.setData(homeFeedsBean == null ? null : homeFeedsBean.getFeeds());
                    if (homeFeedsBean == null || homeFeedsBean.getFeeds() == null || homeFeedsBean.getFeeds().isEmpty()) {
                        // An empty result also sends the last request and response through
                        // reportExposure before the no-content text is shown.
                        reportExposure();
                        binding.tvNoContent.setVisibility(View.VISIBLE);
                        binding.rvFeed.setVisibility(View.GONE);
                    } else {
                        binding.tvNoContent.setVisibility(View.GONE);
                        binding.rvFeed.setVisibility(View.VISIBLE);
                    }

                    // The delay gives the list time to lay out the new items before visible items
                    // are collected for exposure.
                    if (resumed) {
                        // 延迟触发一次曝光统计
                        binding.rvFeed.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                binding.rvFeed.getExposureTrackingScrollListener().collectVisibleItems();
                            }
                        }, 500);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        viewModel.observeKey(this, "key_antique_data_more", false, new LiveDataObserver<HomeFeedsBean>() {
            @Override
            public void onChanged(@Nullable HomeFeedsBean homeFeedsBean) {
                // A null page leaves feedsBean as it was, so the hasNext check keeps using the
                // last real page.
                if (homeFeedsBean != null) {
                    feedsBean = homeFeedsBean;
                }
                binding.rvFeed.addData(homeFeedsBean == null ? null : homeFeedsBean.getFeeds());
            }
        });
    }

    public final void setupReport() {
        ReportShowData data = new ReportShowData();
        data.setElement_content("文物曝光");
        data.setClick_element_content("文物点击");
        data.setElement_id("artifact_content");
        data.setChannel_id(channelId);
        // These values are handed to the feed list, which uses them when it reports item exposures
        // and clicks.
        binding.rvFeed.setExposurePage("shubo_artifactLib");
        binding.rvFeed.setReportShowData(data);
    }

    public final void setupLoadMore() {
        // In standalone mode the tag rows are hidden, but searches still send selectedTags with
        // each category's first tag.
        binding.llLabelContainer.setVisibility(mode == MODE_SINGLE ? View.GONE : View.VISIBLE);
        binding.rvFeed.setOnLoadMoreListener(new LoadMoreListener() {
            @Override
            public void onLoadMore(int page) {
                // Reads the page last delivered through a data observer; without one the request
                // is sent. With no next page, a single type-1003 footer item is appended and
                // load-more is ended.
                if (feedsBean != null && !(feedsBean.isHasNext())) {
                    ArrayList<FeedDataBean> feedDataBeans = new ArrayList<>();
                    FeedDataBean feedDataBean = new FeedDataBean();
                    // Type 1003 is the footer item appended once no further page exists.
                    feedDataBean.setType(1003);
                    feedDataBeans.add(feedDataBean);
                    binding.rvFeed.addData(feedDataBeans);
                    binding.rvFeed.loadMore();
                    return;
                }

                viewModel.searchAntiques(getTaskStarter(), selectedTags, page);
            }
        });

    }

    /**
     * 判断列表是否处于顶部（第一个可见位置小于1）
     *
     * 瀑布流可能有多列，取最小位置
     */
    public boolean isAtTop() {
        // The helper may return null, for example before a staggered layout manager is set, and
        // then the list is treated as not at top.
        StaggeredGridLayoutManager layoutManager = binding.rvFeed.getStaggeredGridLayoutManager();

        if (layoutManager == null) {
            return false;
        }
        int[] firstPositions = layoutManager.findFirstVisibleItemPositions(null);
        //拿到第一个位置
        int minFirstVisible = findMinPosition(firstPositions);
        // findMinPosition gives -1 when no span has an item, so an empty list also counts as at
        // top. For {2, 0} the minimum is 0, which is at top.
        return minFirstVisible < 1;
    }

    @Override
    public void refresh() {
        // At the top, the feed reloads page 1 with the current filters. Otherwise it only scrolls
        // back, with no request.
        if (isAtTop()) {
            viewModel.searchAntiques(getTaskStarter(), selectedTags, 1);
        } else {
            // 列表不在顶部时，展开头部并滚动到顶部
            binding.appbarlayout.setExpanded(true, true);
            binding.rvFeed.scrollToPosition(0);
        }
    }

    public final void addLabelGroup(List<AllAntiqueLabelData> labels, int showLevel) {

        final RecyclerView recyclerView = new RecyclerView(getContext());
        recyclerView.addItemDecoration(new SpacingItemDecoration());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        // The show level is stored as the row's tag so the click handler can find the matching
        // selectedTags entries.
        recyclerView.setTag(showLevel);
        recyclerView.setAdapter(new AntiqueLabelAdapter(labels, new ItemClickListener() {

            @Override
            public void onItemClick(final int position) {
                smoothScrollToCenter(recyclerView, linearLayoutManager, position);

                for (AntiqueTagsBean item : selectedTags) {
                    // Every entry with the same show level takes the id of whichever label in this
                    // row is marked selected; if none is marked, the id becomes null.
                    if (item.getShowLevel() == (int)recyclerView.getTag()) {
                        item.setTagId(findSelectedTagId(labels));
                    }
                }

                // A filter change restarts the search from page 1.
                viewModel.searchAntiques(getTaskStarter(), selectedTags, 1);

                AllAntiqueShowData eventData = new AllAntiqueShowData();
                eventData.setElement_id("filter_tag");
                eventData.setElement_content("筛选项点击");
                // The event name comes from the clicked position, not from the label found as
                // selected.
                eventData.setFiltername(labels.get(position).getTagName());

                EventTracker.reportNewClick(new ReportParams()
                        .add("page", "shubo_artifactLib")
                        .add("contents", EventTracker.toJsonFiltered(eventData)));
            }
        }));
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.topMargin = DensityUtils.dp2px(11f);
        binding.llLabelContainer.addView(recyclerView, layoutParams);
    }

    /**
     * Returns the first label marked selected in list order, or null if none is.
     */
    public final String findSelectedTagId(List<AllAntiqueLabelData> labels) {
        for (AllAntiqueLabelData item : labels) {
            if (item.isSelect()) {
                return item.getTagId();
            }
        }

        return null;
    }

    public final void addDivider() {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                DensityUtils.dp2px(0.5f));
        // The divider sits below the last chip row, with its top margin matching the rows' 11dp
        // spacing.
        layoutParams.topMargin = DensityUtils.dp2px(11f);
        layoutParams.bottomMargin = DensityUtils.dp2px(15f);

        View divider = new View(getContext());
        divider.setBackgroundColor(getResources().getColor(R.color.color_000000_10));

        binding.llLabelContainer.addView(divider, layoutParams);
    }

    /**
     * The scroll distance is the gap between the chip's centre and the screen centre. With a
     * 1080px screen the centre is 540. A chip with left 700 and width 200 has its centre at 800,
     * so the row scrolls by 260px. A chip that is not laid out, giving a null view, causes no
     * scroll.
     */
    public final void smoothScrollToCenter(RecyclerView recyclerView, LinearLayoutManager linearLayoutManager, int position) {
        int screenWidth = ScreenUtil.getScreenWidth(getContext());
        int center = screenWidth / 2;

        View childView = linearLayoutManager.findViewByPosition(position);
        if (childView != null) {
            int childWidth = childView.getWidth();
            int left = childView.getLeft();
            int childCenter = left + childWidth / 2;
            recyclerView.smoothScrollBy(childCenter - center, 0);
        }
    }

    /**
     * Negative entries (no item in that span) are skipped, also as the first entry, so {3, -1}
     * and {-1, 3} both give 3; -1 only when no entry is valid.
     */
    public int findMinPosition(int[] positions) {
        int minPosition = -1;
        for (int value : positions) {
            if (value < 0) {
                continue;
            }
            if (minPosition < 0 || value < minPosition) {
                minPosition = value;
            }
        }
        return minPosition;
    }

    /**
     * 列表为空时上报请求信息
     */
    public final void reportExposure() {
        // Returns early when the view model is not yet set, so an early empty result does not
        // throw.
        BaseViewModel viewModel = this.viewModel;
        if (viewModel == null) {
            return;
        }
        HttpReporter.reportHttpError("shubo_artifactLib", channelId, viewModel.getHttpTrace(), this.viewModel.getHttpResponse());
    }

    @Override
    public void initView() {
        observeViewModelData();
        setupLoadMore();
        setupReport();

        // The observers must be registered before this request so its result is not missed.
        viewModel.loadCategories(getTaskStarter());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = getViewModel(AllAntiqueActivityViewModel.class);
        // Without arguments, mode falls back to MODE_DEFAULT; a missing KEY_MODE also reads as 0
        // from Bundle.getInt.
        mode = getArguments() == null ? MODE_DEFAULT : getArguments().getInt(KEY_MODE);
        // The "" fallback applies only when there are no arguments. Arguments without
        // KEY_CHANNEL_ID give null from Bundle.getString.
        channelId = getArguments() == null ? "" : getArguments().getString(KEY_CHANNEL_ID);
    }

    @Override
    public void onPause() {
        super.onPause();
        Fragment fragment = getParentFragment();
        // When the parent HomeFragment reports its page hidden, no stay time is sent.
        if (fragment instanceof HomeFragment) {
            if (((HomeFragment)fragment).isPageHidden()) {
                return;
            }
        }

        EventTracker.reportStay(new ReportParams()
                .add("page", "shubo_artifactLib")
                .add("channel_id", channelId)
                .add("sptime", String.valueOf(System.currentTimeMillis() - resumeTimeMillis)));
    }

    @Override
    public void onResume() {
        super.onResume();
        // This is set before the hidden check, so the first-page observer still schedules exposure
        // passes while the parent page is hidden.
        resumed = true;

        Fragment fragment = getParentFragment();
        if (fragment instanceof HomeFragment) {
            if (((HomeFragment)fragment).isPageHidden()) {
                return;
            }
        }

        // This starts the stay timer that onPause and onDestroy2 subtract from.
        resumeTimeMillis = System.currentTimeMillis();

        EventTracker.reportPageView(new ReportParams().
                add("channel_id", channelId).
                add("page", "shubo_artifactLib"));

        // 延迟触发一次曝光统计
        binding.rvFeed.postDelayed(new Runnable() {
            @Override
            public void run() {
                binding.rvFeed.getExposureTrackingScrollListener().collectVisibleItems();
            }
        }, 500);
    }

    @Override
    public void onPause3() {
        // This restarts the stay timer and sends a page view, the same as the visible path of
        // onResume.
        resumeTimeMillis = System.currentTimeMillis();
        EventTracker.reportPageView(new ReportParams()
                .add("channel_id", channelId)
                .add("page", "shubo_artifactLib"));
    }

    @Override
    public void onDestroy2() {
        // This sends the stay time from resumeTimeMillis like onPause, but with no hidden-page
        // check.
        EventTracker.reportStay(new ReportParams()
                .add("page", "shubo_artifactLib")
                .add("channel_id", channelId)
                .add("sptime", String.valueOf(System.currentTimeMillis() - resumeTimeMillis)));
    }

    /**
     * These PageView methods return fixed values: empty, not loading, no items and a blank title.
     */
    @Override
    public boolean isEmpty() {
        return true;
    }

    @Override
    public boolean isLoading2() {
        return false;
    }

    @Override
    public Object[] getItems() {
        return new Object[0];
    }

    @Override
    public ActivityAllAntiqueBinding createBinding() {
        return ActivityAllAntiqueBinding.inflate(getLayoutInflater());
    }

    @Override
    public String getTitle() {
        return "";
    }

    public class SpacingItemDecoration extends RecyclerView.ItemDecoration {

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            int childAdapterPosition = parent.getChildAdapterPosition(view);
            // This holds the index of the last item, not the count. The last chip gets no right
            // gap.
            int itemCount = parent.getAdapter().getItemCount() - 1;

            // The first chip gets a 15dp left edge plus the 12dp gap. Middle chips get only the
            // gap. With a single chip, index 0 is also the last, and this first branch applies.
            if (childAdapterPosition == 0) {
                outRect.left = DensityUtils.dp2px(15f);
                outRect.right = DensityUtils.dp2px(12f);
            } else if (childAdapterPosition != itemCount) {
                outRect.right = DensityUtils.dp2px(12f);
            }
        }
    }
}
