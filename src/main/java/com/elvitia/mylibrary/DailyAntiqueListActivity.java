/*
 * Shows daily-antique entries as a three-column grid, fetched page by page and grouped under month
 * headers. onLoadData builds the adapter and grid once, then calls resetAndLoad. requestList sends
 * the next page number, and its callback passes each result to onDataLoaded, which appends the
 * entries to items and adds a full-width header the first time a year/month appears. The page,
 * hasNextPage, loading and monthKeys fields carry paging state between requests, and the loading
 * flag allows only one request at a time.
 */
package com.elvitia.mylibrary;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.velrelor.task.http.HttpResponseObject;
import com.velrelor.task.http.HttpTraceObject;
import com.elvitia.basecore.activity.BaseActivity;
import com.elvitia.basecore.model.DailyAntiqueListBean;
import com.elvitia.basecore.model.DailyAntiqueListBean.ContentBean;
import com.elvitia.basecore.net.ImgoHttpCallBack;
import com.elvitia.basecore.net.ImgoHttpParams;
import com.elvitia.mylibrary.adapter.DailyAntiqueListAdapter;
import com.elvitia.mylibrary.databinding.ActivityDailyAntiqueListBinding;
import com.elvitia.mylibrary.viewmodel.DailyAntiqueListViewModel;

import app.api.ApiUrls;

import app.util.CollectionUtils;

import analytics.PageTimer;
import analytics.HttpReporter;

import app.clicks.DoubleClickUtil;

import app.widget2.ThemedLoadMoreView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 每日文物
 */
@Route(path = "/collection/daily_antique_list")
public class DailyAntiqueListActivity extends BaseActivity<ActivityDailyAntiqueListBinding> {

    /**
     * Flat display list handed to the adapter and read by the span lookup, holding month header
     * beans and entry beans in display order.
     */
    public List<ContentBean> items = new ArrayList<>();
    public DailyAntiqueListAdapter adapter;
    public GridLayoutManager layoutManager;
    public DailyAntiqueListViewModel viewModel;

    /**
     * Number of the page last requested. It is 0 before any request because requestList increments
     * it before sending, so the first request asks for page 1.
     */
    public int page = 0;
    public boolean hasNextPage = true;
    /**
     * Set at the start of requestList and cleared only in the callback's onComplete, so load-more
     * or retry calls made in between are dropped.
     */
    public boolean loading = false;
    /**
     * Year/month keys that already have a header in items. They persist across pages, so a month
     * that continues onto the next page gets no second header. They are cleared when page 1
     * arrives.
     */
    public Set<String> monthKeys = new HashSet<>();

    // PV/停留采集实现统一封装
    public PageTimer pageTracker = new PageTimer();

    @Override
    public boolean isRouteInjectEnabled() {
        return true;
    }

    @Override
    public ActivityDailyAntiqueListBinding createViewBinding() {
        return ActivityDailyAntiqueListBinding.inflate(getLayoutInflater());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = getActivityViewModel(DailyAntiqueListViewModel.class);
    }

    @Override
    public void onPause() {
        super.onPause();
        pageTracker.reportStay("shubo_artifactCalendarList");
    }

    @Override
    public void onResume() {
        super.onResume();
        pageTracker.reportPageView("shubo_artifactCalendarList");
        pageTracker.start();
    }

    @Override
    public void onLoadData() {
        viewBinding.titleLayout.tvTitle.setText(R.string.daily_antique_page_title);
        viewBinding.titleLayout.ivBack.setOnClickListener(this::onBackClick);

        // 在这里能够确保adapter只初始化一次的，不要在requestList里面去初始化
        adapter = new DailyAntiqueListAdapter(items);
        //上拉加载
        adapter.getLoadMoreModule().setLoadMoreView(new ThemedLoadMoreView(false));
        // Load-more is triggered while 4 items still remain below the visible area, before the
        // user reaches the footer.
        adapter.getLoadMoreModule().setPreLoadNumber(4);
        adapter.getLoadMoreModule().setEnableLoadMore(true);
        adapter.getLoadMoreModule().setOnLoadMoreListener(this::onLoadMore);

        layoutManager = new GridLayoutManager(this, 3);
        // Month headers span all 3 columns so that each month starts on its own row, and entries
        // take one cell. Positions outside items, such as a footer row after the last item, fall
        // back to 1.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // 月份表头占满一行
                if (!CollectionUtils.isEmpty(items) && position >= 0 && position < items.size()
                        && DailyAntiqueListAdapter.TYPE_TITLE == items.get(position).mItemType) {
                    return 3;
                }
                return 1;
            }
        });
        viewBinding.rvList.setLayoutManager(layoutManager);
        viewBinding.rvList.setAdapter(adapter);
        viewBinding.rvList.setItemAnimator(null);

        resetAndLoad();
    }

    private void onBackClick(View view) {
        finish();
    }

    /**
     * Switches the footer to its loading state, then asks for the next page. If a request is
     * already running, requestList returns at once and the footer waits for that request's result.
     */
    private void onLoadMore() {
        adapter.getLoadMoreModule().loadMoreToLoading();
        requestList();
    }

    /**
     * Applies one page result and returns early if the views are not set up. A null result means
     * nothing usable came back: with an empty list the empty view appears and the error is
     * reported, otherwise page is stepped back so the next load-more asks for the same page again.
     * For page 1 the old entries and month keys are dropped first, so a reset replaces the list
     * instead of appending to it.
     */
    public final void onDataLoaded(DailyAntiqueListBean resultData) {
        if (adapter == null || viewBinding == null) {
            return;
        }
        if (resultData == null) {
            if (items.isEmpty()) {
                reportPageShow();
                showEmptyState(true);
            } else {
                page--;
                adapter.getLoadMoreModule().loadMoreFail();
            }
            return;
        }
        hasNextPage = resultData.hasNext;
        if (page == 1) {
            items.clear();
            monthKeys.clear();
        }
        List<ContentBean> contents = resultData.contents;
        if (contents != null) {
            for (ContentBean itemBean : contents) {
                //每个月多一个表头，用来显示月份
                String monthKey = itemBean.year * 100L + String.valueOf(itemBean.month);
                if (!monthKeys.contains(monthKey)) {
                    monthKeys.add(monthKey);
                    ContentBean month = new ContentBean();
                    month.mItemType = DailyAntiqueListAdapter.TYPE_TITLE;
                    month.day = itemBean.day;
                    month.month = itemBean.month;
                    month.year = itemBean.year;

                    items.add(month);
                }
                itemBean.mItemType = DailyAntiqueListAdapter.TYPE_IMAGE;
                items.add(itemBean);
            }
        }
        adapter.notifyDataSetChanged();
        // Checked after appending, so a non-null page-1 result with no contents still shows the
        // empty view.
        if (items.isEmpty()) {
            reportPageShow();
            showEmptyState(true);
        } else {
            showEmptyState(false);
            // With no further pages the footer shows its end state and stops load-more; otherwise
            // it returns to idle, ready for the next trigger.
            if (!hasNextPage) {
                adapter.getLoadMoreModule().loadMoreEnd();
            } else {
                adapter.getLoadMoreModule().loadMoreComplete();
            }
        }

    }

    public final View.OnClickListener retryClickListener =
            new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (DoubleClickUtil.isFastDoubleClick()) {
                        return;
                    }
                    resetAndLoad();
                }
            };

    public void showEmptyState(boolean show) {
        viewBinding.vEmpty.setVisibility(show ? View.VISIBLE : View.GONE);
        viewBinding.vEmpty.setRetryBtn(show ? retryClickListener : null);
    }

    /**
     * Restarts at page 1 (0 here, incremented in requestList), which makes onDataLoaded clear the
     * old list when the result arrives.
     */
    public final void resetAndLoad() {
        page = 0;
        hasNextPage = true;
        requestList();
    }

    // 空页面曝光时立即上报一次接口异常（携带当前 task/response）
    public final void reportPageShow() {
        if (viewModel == null) {
            return;
        }
        HttpTraceObject trace = viewModel.getHttpTrace();
        HttpResponseObject response = viewModel.getHttpResponse();
        HttpReporter.reportHttpError("shubo_artifactCalendarList", "", trace, response);
    }

    public final void requestList() {
        if (loading) {
            return;
        }

        loading = true;
        // Incremented before sending, so page always equals the number just requested;
        // onDataLoaded decrements it when a later page fails.
        ++page;
        final ImgoHttpParams params = new ImgoHttpParams();
        params.put("page", page);
        taskStarter.request(ApiUrls.DAILY_ANTIQUE_LIST, params,
                new ImgoHttpCallBack<DailyAntiqueListBean>() {
                    @Override
                    public void onResult(@Nullable DailyAntiqueListBean resultData, final int httpStatus,
                                         final int errorCode, @Nullable final String msg,
                                         @Nullable final Throwable throwable) {
                        super.onResult(resultData, httpStatus, errorCode, msg, throwable);
                        onDataLoaded(resultData);
                    }

                    @Override
                    public void onComplete(final HttpResponseObject result, final Object callbackId,
                                           final Throwable throwable) {
                        // 记录本次请求的 trace 与 response，空页面时一并上报
                        if (viewModel != null) {
                            // The callback id is this request's HttpTraceObject, and storing it
                            // with the response gives reportPageShow something to send.
                            viewModel.setRequestInfo((HttpTraceObject) callbackId, result);
                        }
                        super.onComplete(result, callbackId, throwable);
                        loading = false;
                    }

                    @Override
                    public void onDataReceived(DailyAntiqueListBean data) {
                        onDataLoaded(data);
                    }
                }
        );
    }
}
