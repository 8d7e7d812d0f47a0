/*
 * Shows a list of antiques filtered by rows of category tags, with AllAntiqueActivityViewModel
 * supplying the data. The category response builds one horizontal tag row per category and fills
 * selectedTags, which holds the chosen tag of each row and is matched to its row by showLevel.
 * That list then drives the first-page request, load-more requests and the reloads that follow a
 * tag tap. Results arrive under three observer keys: categories, a replacing page and an appended
 * page. The two page keys keep feedsData, whose hasNext flag decides whether load-more asks for
 * another page or ends the list.
 */
package com.cyvenor.mylibrary;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.cyvenor.basecore.fragment.BaseFragment;
import com.cyvenor.basecore.model.HomeFeedsBean;
import com.cyvenor.basecore.model.ReportShowData;
import com.cyvenor.basecore.report.ReportParams;
import com.cyvenor.basecore.ui.feed.FeedDataBean;
import com.cyvenor.mylibrary.adapter.AntiqueLabelAdapter;
import com.cyvenor.mylibrary.databinding.ActivityAllAntiqueBinding;
import com.cyvenor.mylibrary.model.AllAntiqueLabelData;
import com.cyvenor.mylibrary.model.AllAntiqueShowData;
import com.cyvenor.mylibrary.model.AntiqueTagsBean;
import com.cyvenor.mylibrary.model.CategoryListBean;
import com.cyvenor.mylibrary.viewmodel.AllAntiqueActivityViewModel;

import java.util.ArrayList;
import java.util.List;

import common.app.base.report.ReportHelper;
import common.app.base.util.ClickUtils;
import common.app.base.util.DimenUtils;
import common.app.base.widget.loadmore.OnLoadMoreListener;
import common.app.data.observer.DataObserver;
import common.app.page.listener.OnItemClickListener;
import common.app.page.listener.PageCallback;
import common.device.utils.display.DensityUtils;

public class AllAntiqueFragment extends BaseFragment<ActivityAllAntiqueBinding> implements PageCallback {

    public static final String ARG_MODE = "key_mode";
    public static final int MODE_FULL = 0;
    public static final int MODE_SIMPLE = 1;
    private AllAntiqueActivityViewModel viewModel;
    /**
     * Latest page response; its hasNext flag decides what the next load-more does, and it stays
     * null until a page arrives.
     */
    private HomeFeedsBean feedsData;
    /**
     * One entry per category row with tags, matched to its row by showLevel; it stays null until a
     * non-empty category list has been delivered.
     */
    private ArrayList<AntiqueTagsBean> selectedTags;
    private int displayMode = MODE_FULL; // 默认是 Full 模式

    @Override
    public ActivityAllAntiqueBinding createBinding() {
        return ActivityAllAntiqueBinding.inflate(getLayoutInflater());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = getFragmentViewModel(AllAntiqueActivityViewModel.class);

        // 从 Arguments 获取 mode 参数，如果为空则使用默认值 Full
        if (getArguments() != null) {
            // The mode written by newInstance is read back here, so it also survives fragment
            // recreation through the arguments bundle.
            displayMode = getArguments().getInt(ARG_MODE, MODE_FULL);
        }
    }

    @Override
    public void initViews() {
        // Observers and the load-more listener are set up before the category request is sent.
        observeData();
        setupLoadMore();
        setupReport();
        // 初始化数据，通过接口拉取分类标签
        viewModel.loadCategories(getRequestHelper());
    }


    /**
     * 监听 ViewModel 数据
     */
    private void observeData() {
        // A non-empty category list rebuilds every tag row and requests page 1 for the default
        // selection, while a null or empty list shows the empty view with a retry button instead.
        viewModel.observe(this, "key_label", false, new DataObserver<List<CategoryListBean>>() {
            @Override
            public void onChanged(@Nullable List<CategoryListBean> bean) {
                if (bean != null && !bean.isEmpty()) {
                    binding.vEmpty.setVisibility(View.GONE);
                    // Clears old rows and the divider, so a second delivery, for example after a
                    // retry, does not stack duplicate rows.
                    binding.llLabelContainer.removeAllViews();
                    //  设置页面展示的数据
                    selectedTags = new ArrayList<>();
                    for (CategoryListBean item : bean) {
                        List<AllAntiqueLabelData> mTags = item.getTags();
                        if (mTags != null && !mTags.isEmpty()) {
                            // The first tag of each row starts selected, so the row shows a
                            // selection and findSelectedTagId returns it until the user taps
                            // another tag.
                            mTags.get(0).setSelect(true);
                            // 添加一行标签
                            addLabelRow(mTags, item.getShowLevel());
                            // Example: category A (showLevel 1, tags x, y) and B (showLevel 2, tag
                            // z) give selectedTags [(A, x, 1), (B, z, 2)]. A category with no tags
                            // gets neither a row nor an entry.
                            selectedTags.add(new AntiqueTagsBean(item.getIdType(), mTags.get(0).getTagId(), item.getShowLevel()));
                        }
                    }
                    // 添加小的 divider
                    addDivider();
                    viewModel.loadAntiquesByTags(getRequestHelper(), selectedTags, 1);
                } else {
                    binding.vEmpty.setVisibility(View.VISIBLE);
                    binding.vEmpty.setBackgroundColor(getColorCompat(R.color.transparent));
                    binding.vEmpty.setRetryBtn(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Rapid repeated taps on retry are dropped, so only one category
                            // request goes out.
                            if (ClickUtils.isFastClick()) {
                                return;
                            }
                            viewModel.loadCategories(getRequestHelper());
                        }
                    });
                }
            }
        });
        viewModel.observe(this, "key_antique_data", false, new DataObserver<HomeFeedsBean>() {
            @Override
            public void onChanged(@Nullable HomeFeedsBean bean) {
                // A page under this key replaces the whole list; a null bean or an empty feed list
                // shows tvNoContent and hides the list.
                try {
                    feedsData = bean;
                    binding.rvFeed.setFeeds(bean == null ? null : bean.getFeeds());
                    if (bean == null || bean.getFeeds() == null || bean.getFeeds().isEmpty()) {
                        binding.tvNoContent.setVisibility(View.VISIBLE);
                        binding.rvFeed.setVisibility(View.GONE);
                    } else {
                        binding.tvNoContent.setVisibility(View.GONE);
                        binding.rvFeed.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        viewModel.observe(this, "key_antique_data_more", false, new DataObserver<HomeFeedsBean>() {
            @Override
            public void onChanged(@Nullable HomeFeedsBean bean) {
                // A null result leaves feedsData unchanged, so the hasNext flag from the last
                // received page still governs load-more.
                if (bean != null) {
                    feedsData = bean;
                }
                binding.rvFeed.appendFeeds(bean == null ? null : bean.getFeeds());
            }
        });
    }

    //=================================== 加载更多 ===========================================//

    private void setupLoadMore() {
        // 根据 mode 决定是否显示标签布局
        binding.llLabelContainer.setVisibility(displayMode == MODE_SIMPLE ? View.GONE : View.VISIBLE);
        // Simple mode hides only the rows; the requests still filter by the default tags built
        // from the category response.
        binding.rvFeed.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(int i) {
                // The page number i comes from the list; without a delivered page the request is
                // sent. When there is no next page, one card of type 1003 is appended once and
                // further loading is stopped.
                if (feedsData == null || feedsData.isHasNext()) {
                    viewModel.loadAntiquesByTags(getRequestHelper(), selectedTags, i);
                } else {
                    ArrayList<FeedDataBean> mOtherCardsList = new ArrayList<>();
                    FeedDataBean mOtherCard = new FeedDataBean();
                    mOtherCard.setType(1003);
                    mOtherCardsList.add(mOtherCard);
                    binding.rvFeed.appendFeeds(mOtherCardsList);
                    binding.rvFeed.setNoMoreData();
                }
            }
        });
    }
    //=================================== 上报 ===========================================//

    private void setupReport() {
        // Exposure events from the feed list are tagged with this page name and element, apart
        // from the click report sent on tag taps.
        ReportShowData reportShowData = new ReportShowData();
        reportShowData.setElement_content("文物点击");
        reportShowData.setElement_id("artifact_content");
        binding.rvFeed.setExposurePage("shubo_artifactLib");
        binding.rvFeed.setReportShowData(reportShowData);
    }

    //================================= 标签行 ==========================================//

    private void addLabelRow(List<AllAntiqueLabelData> mTags, int showLevel) {
        // 创建水平 RecyclerView
        RecyclerView recyclerView = new RecyclerView(getContext());
        // Each category gets its own horizontal list, spaced by LabelSpacingDecoration.
        recyclerView.addItemDecoration(new LabelSpacingDecoration());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        // 记录当前行的 showLevel
        recyclerView.setTag(showLevel);
        // On a tap the row scrolls the tapped tag toward the centre and updates the tag id of each
        // selectedTags entry with this row's showLevel. It then reloads page 1 and reports the
        // tapped tag's name.
        recyclerView.setAdapter(new AntiqueLabelAdapter(mTags, new OnItemClickListener() {
            @Override
            public void onItemClick(int i) {
                // 滑动到中间
                scrollLabelToCenter(recyclerView, linearLayoutManager, i);
                // 找到当前行的标签，获取 showLevel，并重新查询需求数据
                for (AntiqueTagsBean item : selectedTags) {
                    if (item.getShowLevel() == (int) recyclerView.getTag()) {
                        // The id comes from the isSelect flags in mTags, not from position i; if
                        // no tag is flagged, 0 is stored.
                        item.setTagId(findSelectedTagId(mTags));
                    }
                }
                viewModel.loadAntiquesByTags(getRequestHelper(), selectedTags, 1);
                //上报
                AllAntiqueShowData mAllAntiqueShowData = new AllAntiqueShowData();
                mAllAntiqueShowData.setElement_id("filter_tag");
                mAllAntiqueShowData.setElement_content("筛选项点击");
                mAllAntiqueShowData.setFiltername(mTags.get(i).getTagName());
                ReportHelper.reportClick(new ReportParams()
                        .add("page", "shubo_artifactLib")
                        .add("contents", ReportHelper.toJson(mAllAntiqueShowData)));
            }
        }));
        // 添加到 Vertical LinearLayout 中
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );
        // The 11dp top margin spaces the rows apart vertically.
        params.topMargin = DimenUtils.dp2px(11);
        binding.llLabelContainer.addView(recyclerView, params);
    }

    /**
     * 滑动到中间的方法
     */
    private void scrollLabelToCenter(RecyclerView recyclerView, LinearLayoutManager linearLayoutManager, int position) {
        // 计算中心偏移
        int screenWidth = DensityUtils.getScreenWidth(getContext());
        int halfWidth = screenWidth / 2;
        // 找到目标视图
        View targetView = linearLayoutManager.findViewByPosition(position);
        if (targetView != null) {
            int targetViewWidth = targetView.getWidth();
            // Moves the tag's centre to the middle of the screen. Example: screen width 1080 gives
            // halfWidth 540; a tag with left 800 and width 200 gives 800 - 540 + 100 = 360, moving
            // its centre from 900 to 540. A tag with no laid-out view is not scrolled.
            int scrollDistance = targetView.getLeft() - halfWidth + targetViewWidth / 2;
            // 执行平滑滚动
            recyclerView.smoothScrollBy(scrollDistance, 0);
        }
    }


    /**
     * Adds a 0.5dp line, with 11dp above and 15dp below, after all tag rows.
     */
    private void addDivider() {
        // 创建一个 View 作为横线
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                DimenUtils.dp2px(0.5f) // 高度 0.5dp
        );
        params.topMargin = DimenUtils.dp2px(11); // 设置 Gap at the top
        params.bottomMargin = DimenUtils.dp2px(15); // 设置 Gap at the bottom

        View divider = new View(getContext());
        divider.setBackgroundColor(getResources().getColor(R.color.color_000000_10));
        binding.llLabelContainer.addView(divider, params);
    }

    /**
     * Returns the id of the first tag marked selected, or 0 when none is.
     */
    private int findSelectedTagId(List<AllAntiqueLabelData> mTags) {
        for (AllAntiqueLabelData item : mTags) {
            if (item.isSelect()) {
                return item.getTagId();
            }
        }
        return 0;
    }


    public int findMinPosition(int[] positions) {
        // Example: {3, -1, 5} gives 3, and {-1, -1} gives -1.
        int minPosition = -1;
        for (int i : positions) {
            // Entries below zero, such as RecyclerView.NO_POSITION for an empty span, are not
            // taken as the minimum; -1 only when no entry is valid.
            if (i >= 0 && (minPosition < 0 || i < minPosition)) {
                minPosition = i;
            }
        }
        return minPosition;
    }

    /**
     * 内部类实现 ItemDecoration
     * 用于在 RecyclerView 的 Item 之间添加间隔和特定的边缘间距
     */
    public class LabelSpacingDecoration extends RecyclerView.ItemDecoration {

        /**
         * Gives the first item 15dp on the left and 12dp on the right, middle items 12dp on the
         * right, and the last item nothing. With three items: (15, 12), (0, 12), (0, 0). A single
         * item takes the first-item branch.
         */
        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);

            // 获取当前 Item 的位置
            int itemPosition = parent.getChildAdapterPosition(view);

            // 总数量
            int totalItemCount = parent.getAdapter().getItemCount();

            // 第一个 Item 设置特定的边距
            if (itemPosition == 0) {
                outRect.left = (int) DimenUtils.dp2px(15); // 第一个 Item 左侧 15dp
                outRect.right = (int) DimenUtils.dp2px(12); // 第一个 Item 右侧 12dp
            } else if (itemPosition != (totalItemCount - 1)) {
                outRect.right = (int) DimenUtils.dp2px(12); // 其他 Item（最后一个除外）右侧 12dp
            }
        }
    }


    //=================================== Fragment 页面上报 ===========================================//

    @Override
    public String getPageName() {
        return "";
    }

    /**
     * Automatic page reporting is off; page views and stay time are reported by hand in onResume,
     * onPause, onPageEnter and onPageLeave.
     */
    @Override
    public boolean isPageReportEnabled() {
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        Fragment parentFragment = getParentFragment();
        // When hosted in a HomeFragment whose isHiddenFlag is set, neither the resume time nor a
        // page view is recorded.
        if (parentFragment instanceof HomeFragment) {
            if (((HomeFragment) parentFragment).isHiddenFlag()) {
                return;
            }
        }
        lastResumeTime = System.currentTimeMillis();
        ReportHelper.reportPageView(new ReportParams().add("page", "shubo_artifactLib"));
    }

    @Override
    public void onPause() {
        super.onPause();
        Fragment parentFragment = getParentFragment();
        if (parentFragment instanceof HomeFragment) {
            if (((HomeFragment) parentFragment).isHiddenFlag()) {
                return;
            }
        }
        // Stay time is the time since the last recorded resume. Example: resumed at 10000 ms and
        // paused at 25000 ms sends sptime "15000".
        ReportHelper.reportPageStay(new ReportParams()
                .add("page", "shubo_artifactLib")
                .add("sptime", String.valueOf(System.currentTimeMillis() - lastResumeTime)));
    }

    /**
     * Same report as onResume, but without the hidden-parent check.
     */
    @Override
    public void onPageEnter() {
        // 页面进入逻辑
        lastResumeTime = System.currentTimeMillis();
        ReportHelper.reportPageView(new ReportParams().add("page", "shubo_artifactLib"));
    }

    @Override
    public void onPageLeave() {
        // 页面离开逻辑
        ReportHelper.reportPageStay(new ReportParams()
                .add("page", "shubo_artifactLib")
                .add("sptime", String.valueOf(System.currentTimeMillis() - lastResumeTime)));
    }

    /**
     * A first call while at the top reloads page 1; otherwise the app bar expands and the list
     * jumps to position 0, so a later call will reload.
     */
    @Override
    public void notifyCurrentPageVisible() {
        // 不在第一屏就回到顶部，在第一屏则刷新列表
        if (isAtTop()) {
            viewModel.loadAntiquesByTags(getRequestHelper(), selectedTags, 1);
        } else {
            binding.appbarlayout.setExpanded(true, true);
            binding.rvFeed.scrollToPosition(0);
        }
    }

    /**
     * Uses the smallest first-visible position across spans. {0, 1} gives true and {4, 3} gives
     * false. When every span is empty the result is -1, which also counts as top; with no layout
     * manager the result is false.
     */
    public boolean isAtTop() {
        StaggeredGridLayoutManager layoutManager = binding.rvFeed.getStaggeredGridLayoutManager();
        if (layoutManager == null) {
            return false;
        }
        int[] currentPosition = layoutManager.findFirstVisibleItemPositions(null);
        return findMinPosition(currentPosition) < 1;
    }

    /**
     * 静态方法来创建带有指定模式的 Fragment 实例
     */
    public static AllAntiqueFragment newInstance(int mode) {
        // The mode goes into the arguments bundle, which onCreate reads.
        AllAntiqueFragment fragment = new AllAntiqueFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_MODE, mode);
        fragment.setArguments(args);
        return fragment;
    }

}
