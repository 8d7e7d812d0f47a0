/*
 * Shows image search results in a vertical list and reports which results are seen or clicked.
 * onCreate gets the view model and subscribes to its "key_search" results. Each result goes
 * through dispatchFeed: page 1 replaces the list, later pages append, and then the empty view and
 * load-more state are updated. reset starts a new search only when the hosting activity's keyword
 * differs from the stored one, and scrolling near the end calls reloadData for the next page. The
 * exposure callback queues report records in reportDataList and sends them in batches.
 */
package com.elvitia.search;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.callback.SelectionListener;

import com.elvitia.basecore.model.ReportShowData;
import com.elvitia.basecore.report.ReportParams;
import com.elvitia.basecore.ui.customview.ExposureTrackingScrollListener;
import com.elvitia.basecore.ui.feed.ForumImgBean;
import com.elvitia.mylibrary.databinding.FragmentSearchImageBinding;
import com.elvitia.search.adapter.SearchImageAdapter;
import com.elvitia.search.model.SearchFeedEntity;
import com.elvitia.search.viewmodel.SearchImageViewModel;
import com.cyvenor.mgfp.moonbox.LiveDataObserver;

import analytics.EventTracker;
import analytics.PageTimer;
import app.clicks.DoubleClickUtil;
import search.SearchPage;
import ui.search.loadmore.SearchLoadMoreView;
import app.util.CollectionUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class SearchImageFragment extends SearchBaseFragment<FragmentSearchImageBinding> implements SearchPage {
    /**
     * Created in initView and null before it, which is why setVisible and the delayed runnable
     * check it.
     */
    public ExposureTrackingScrollListener exposureListener;

    public SearchImageAdapter adapter;
    public SearchImageViewModel viewModel;

    /**
     * Keyword of the last search started by reset. It is compared against the activity's keyword
     * to skip repeat searches, and it is attached to every report record.
     */
    public String keyword;
    /**
     * Read from the "param_page_type" argument; stays 0 when the fragment has no arguments.
     */
    public int pageType;

    /**
     * Reports a page view and starts timing when the tab becomes visible, and reports the stay
     * when it is hidden.
     */
    public PageTimer reportHelper = new PageTimer();
    /**
     * Report records waiting to be sent, shared by every exposure callback. A show batch that
     * arrives while the fragment is not resumed stays queued here until a later call sends it.
     */
    public final List<ReportShowData> reportDataList = new ArrayList<>();

    /**
     * The page type travels in the arguments bundle rather than a field, so the framework restores
     * it when it recreates the fragment.
     */
    public static SearchImageFragment newInstance(int pageType) {
        SearchImageFragment fragment = new SearchImageFragment();
        Bundle args = new Bundle();
        args.putInt("param_page_type", pageType);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public boolean isEmpty() {
        // Also true before initView has created the adapter, so an early result is treated as
        // empty.
        return adapter == null || adapter.getData().isEmpty();
    }

    public final void showEmptyView() {
        binding.llEmpty.setVisibility(View.VISIBLE);
        binding.vEmpty.setVisibility(View.VISIBLE);
    }

    public final void hideEmptyView() {
        binding.llEmpty.setVisibility(View.GONE);
    }

    @Override
    public void reset() {
        // TextUtils.equals treats two nulls as equal. With stored "cat" and activity "cat" nothing
        // happens; with activity "dog" the keyword is stored and a search starts. When both are
        // null, no search starts.
        if (TextUtils.equals(keyword, getKeyword())) {
            return;
        }
        keyword = getKeyword();
        viewModel.search(getTaskStarter(), keyword);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must be assigned before observeFeed, which subscribes through this view model.
        viewModel = getViewModel(SearchImageViewModel.class);

        Bundle bundle = getArguments();
        if (bundle != null) {
            pageType = bundle.getInt("param_page_type");
        }

        // dispatchFeed ignores any result that arrives while the adapter is still null.
        observeFeed();
    }

    @Override
    public void initView() {
        binding.btnSearchAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignores rapid repeat taps so the tab switch fires once.
                if (DoubleClickUtil.isFastDoubleClick()) {
                    return;
                }
                switchTab(0);
            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        binding.rvFeed.setLayoutManager(layoutManager);

        //clip and dispatch item exposure
        exposureListener = new ExposureTrackingScrollListener(binding.rvFeed);
        exposureListener.setExposureListener(exposureCallback);
        binding.rvFeed.addOnScrollListener(exposureListener);
        // The same callback goes to the adapter, so any call the adapter makes to it adds records
        // to the same reportDataList as scroll exposure.
        adapter = new SearchImageAdapter(new ArrayList<>(), exposureCallback);
        adapter.getLoadMoreModule().setLoadMoreView(new SearchLoadMoreView());
        // Starts loading the next page about three items before the user reaches the end of the
        // list.
        adapter.getLoadMoreModule().setPreLoadNumber(3);
        adapter.getLoadMoreModule().setEnableLoadMore(true);
        adapter.getLoadMoreModule().setOnLoadMoreListener(this::reloadData);
        binding.rvFeed.setAdapter(adapter);
    }

    @Override
    public String getKeyword() {
        // Any host other than SearchActivity yields null, which reset treats as an unchanged
        // keyword while the stored one is also null.
        if (getActivity() instanceof SearchActivity) {
            return ((SearchActivity) getActivity()).getKeyword();
        }
        return null;
    }

    @Override
    public void setVisible(boolean visible) {
        super.setVisible(visible);
        if (visible) {
            reportHelper.reportPageView("shubo_searchPost");
            reportHelper.start();
            if (exposureListener != null) {
                // Rescans items already on screen when the tab is shown again. Items already
                // reported are skipped by their isReportShow flag.
                exposureListener.collectGlobalVisibleItems();
            }
        } else {
            reportHelper.reportStay("shubo_searchPost");
        }
    }

    @Override
    public void refresh() {
        // Clearing the keyword makes the next reset search again, even for the same keyword.
        keyword = null;
        if(adapter != null){
            adapter.setList(null);
        }
    }

    public final void observeFeed() {
        // Both fresh searches and later pages arrive under this key, so dispatchFeed decides
        // between replacing and appending by reading the view model's page number.
        viewModel.observeKey(this, "key_search", false, new LiveDataObserver<SearchFeedEntity>() {
            @Override
            public void onChanged(@Nullable SearchFeedEntity entity) {
                dispatchFeed(entity);
            }
        });
    }

    public final void dispatchFeed(SearchFeedEntity entity) {
        if (viewModel == null) {
            return;
        }

        if(adapter == null){
            return;
        }

        // Page 1 is a fresh search, so the list is replaced, and a null result clears it. On later
        // pages a null result or null contents leave the list unchanged.
        if (viewModel.getPage() == 1) {
            adapter.setList(entity == null ? null : entity.contents);

            // 第一次加载完数据后，上报埋点
            if (isVisibleState()) {
                // The 300 ms delay gives the RecyclerView time to lay out the new rows before the
                // visible items are collected. This only happens while the tab is visible.
                binding.rvFeed.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (exposureListener != null) {
                            exposureListener.collectGlobalVisibleItems();
                        }
                    }
                }, 300);
            }
        } else if (entity != null) {
            List<ForumImgBean> feedList = entity.contents;
            if (feedList != null) {
                adapter.addData(feedList);
            }
        }

        // Example: an empty page 1 shows the empty view and leaves load-more untouched. A
        // non-empty list with no further pages calls loadMoreEnd, and otherwise loadMoreComplete
        // lets the next scroll trigger another load.
        if (isEmpty()) {
            showEmptyView();
        } else {
            hideEmptyView();
            if (!viewModel.isHasMore()) {
                adapter.getLoadMoreModule().loadMoreEnd();
            } else {
                adapter.getLoadMoreModule().loadMoreComplete();
            }
        }
    }

    private void reloadData() {
        // Switches the footer to its loading state. The next page then arrives through observeFeed
        // and dispatchFeed.
        adapter.getLoadMoreModule().loadMoreToLoading();
        viewModel.requestPage(getTaskStarter());
    }

    /**
     * With isShow true, each visible position gets one "suggest_show" record for the lifetime of
     * its bean, guarded by isReportShow. With isShow false, each position gets a "suggest_click"
     * record on every call. Positions outside the current data are skipped.
     */
    public final SelectionListener exposureCallback = new SelectionListener() {
        @Override
        public void onSelectionChanged(boolean isShow, HashSet<Integer> positions) {
            if (adapter == null) {
                return;
            }

            if (adapter.getData() == null) {
                return;
            }

            if (positions != null) {
                for (Integer pos : positions) {
                    if (pos < 0 || pos >= adapter.getData().size()) {
                        continue;
                    }

                    ForumImgBean bean = adapter.getData().get(pos);
                    if (isShow && !bean.isReportShow) {
                        bean.isReportShow = true;

                        ReportShowData reportData = new ReportShowData(
                                "suggest_show",
                                "结果内容曝光",
                                keyword);
                        reportData.setItem_type("feed");
                        reportData.setItem_id(bean.getId());
                        reportData.setItem_pos(String.valueOf(pos));
                        reportData.setItem_params(bean.getParams());

                        reportDataList.add(reportData);

                    } else if (!isShow) {
                        ReportShowData reportData = new ReportShowData(
                                "suggest_click",
                                "结果内容点击",
                                keyword);
                        reportData.setItem_type("feed");
                        reportData.setItem_id(bean.getId());
                        reportData.setItem_pos(String.valueOf(pos));
                        reportData.setItem_params(bean.getParams());

                        reportDataList.add(reportData);

                    }
                }
            }

            // Nothing queued, for example when every visible item was already reported, so nothing
            // is sent.
            if (CollectionUtils.isEmpty(reportDataList)) {
                return;
            }

            if (isShow) {
                // Show records are sent only while resumed. Otherwise they stay queued and go out
                // with the next batch.
                if (isResumed()) {
                    EventTracker.reportShow(new ReportParams()
                            .add("page", "shubo_searchPost")
                            .add("contents", EventTracker.toJsonFiltered(reportDataList, "url", "channel_id"))
                    );
                    reportDataList.clear();
                }
            } else {
                // Click batches are sent whether or not the fragment is resumed, and they carry
                // any show records still queued.
                EventTracker.reportNewClick(new ReportParams()
                        .add("page", "shubo_searchPost")
                        .add("contents", EventTracker.toJsonFiltered(reportDataList, "channel_id"))
                );
                reportDataList.clear();
            }
        }
    };

    @Override
    public FragmentSearchImageBinding createBinding() {
        // Called by the base fragment to inflate the view binding that the other methods read
        // through binding.
        return FragmentSearchImageBinding.inflate(getLayoutInflater());
    }
}
