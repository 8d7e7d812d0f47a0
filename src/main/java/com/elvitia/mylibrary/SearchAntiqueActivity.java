/*
 * Drives the antique search screen. Typing in the box shows the search history, or, after a 300 ms
 * pause, keyword suggestions loaded through the view model. A search can come from the keyboard,
 * the search button, a suggestion or a history chip, and each one runs startSearch, which asks the
 * view model for page 1. Observers registered in observeData receive results, further pages,
 * history and suggestions by key, and switch which views are visible. The fields feeds, query and
 * keyword carry state between the text watcher, the load-more listener and the observers, while
 * page-view and stay-time events are reported separately for the search page and the result list.
 */
package com.elvitia.mylibrary;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.elvitia.basecore.activity.BaseActivity;
import com.elvitia.basecore.model.HomeFeedsBean;
import com.elvitia.basecore.model.ReportShowData;
import com.elvitia.basecore.report.ReportParams;
import com.elvitia.basecore.ui.feed.FeedDataBean;
import com.elvitia.basecore.ui.feed.OnLoadMoreListener;
import com.elvitia.mylibrary.adapter.SearchRecAdapter;
import com.elvitia.mylibrary.databinding.ActivitySearchAntiqueBinding;
import com.elvitia.mylibrary.databinding.ItemSearchHistoryBinding;
import com.elvitia.mylibrary.databinding.ViewFlexDownBinding;
import com.elvitia.mylibrary.db.CollectionDatabase;
import com.elvitia.mylibrary.model.SearchHistoryBean;
import com.elvitia.mylibrary.model.SearchRecommendDetailData;
import com.elvitia.mylibrary.view.flex.ShowMoreFlexLayout;
import com.elvitia.mylibrary.viewmodel.SearchAntiqueActivityViewModel;
import com.cyvenor.mgfp.moonbox.LiveDataObserver;

import java.util.ArrayList;
import java.util.List;

import common.widget.click.util.FastClickUtil;
import app.util.Logger;

import util.DisplayUtil;
import app.common.DeepLinkRouter;
import app.util.ScreenUtil;

import analytics.HttpReporter;
import analytics.EventTracker;

import app.ui.ItemClickListener;

import app.device5.ServiceFactory;

import app.statusbar.StatusBarHelper;

/**
 * 文物搜索主页
 */
@Route(path = "/collection/antique_search")
public class SearchAntiqueActivity extends BaseActivity<ActivitySearchAntiqueBinding> implements ItemClickListener {

    /**
     * Debounce delay in milliseconds between the last edit and the suggestion load; each edit
     * cancels the pending load and posts a new one.
     */
    public static final long SEARCH_DELAY = 300L;
    /**
     * Bound to the main looper, so the debounced runnable runs on the UI thread.
     */
    public Handler handler = new Handler(Looper.getMainLooper());

    public SearchAntiqueActivityViewModel viewModel;
    public SearchRecAdapter recAdapter;
    /**
     * The single pending suggestion load, kept so that the next edit can remove it before posting
     * a replacement.
     */
    public Runnable searchRunnable;
    /**
     * Set to false just before a programmatic setText from a suggestion or history chip. The text
     * watcher that setText runs then skips posting the suggestion load and sets the flag back to
     * true.
     */
    public boolean autoSearch = true;
    /**
     * Latest raw box text, untrimmed, updated on every edit; it is passed with the suggestion list
     * and read by the suggestion runnable.
     */
    public String keyword;
    /**
     * Trimmed text captured by startSearch; load-more pages reuse it even if the box is edited
     * afterwards.
     */
    public String query;
    /**
     * Last history list received, kept so that the expand view can rebuild every chip.
     */
    public List<SearchHistoryBean> historyBeans;
    /**
     * Becomes true once the flex layout asks for its expand view; later history updates then show
     * all chips instead of the collapsed lines.
     */
    public boolean historyRefresh;

    /**
     * Most recent result page, whether first or further; while it is null, load-more does nothing.
     */
    public HomeFeedsBean feeds;

    /**
     * Event id and content for the next reported search, set by each entry point before doSearch;
     * the retry button leaves the previous pair in place.
     */
    public String elementId;
    public String elementContent;

    /**
     * Times in milliseconds for stay reports; a searchStartTime of 0 means result timing is not
     * running.
     */
    public long resumeTime;
    public long searchStartTime;

    @Override
    public void onLoadData() {
        // Wires the box, the history delete button, the suggestion list and paging; the view model
        // and its observers are set up in onCreate.
        bindListeners();
        bindDelete();
        initRecommend();
        bindLoadMore();
        // Same page name as the result stay reports below.
        viewBinding.rvFeed.setExposurePage("shubo_searchResult");
    }

    public static void log(String tag, String msg) {
        Logger.debug(tag, msg);
    }

    public final void bindDelete() {
        viewBinding.ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FastClickUtil.isFastClick()) {
                    return;
                }
                // Deletes the stored history and removes the chips directly from the flow layout.
                CollectionDatabase.getInstance().searchHistoryDao().delete();
                viewBinding.flowList.removeAllViews();
            }
        });
    }

    public final void bindLoadMore() {
        viewBinding.rvFeed.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(int startPage) {
                // No result page is held, either because no search has returned yet or because the
                // box was cleared, so there is nothing to page.
                if (feeds == null) {
                    return;
                }

                // Last page reached: append one item of type 1003 and call loadMore on the feed
                // view instead of requesting another page.
                if (!feeds.isHasNext()) {
                    List<FeedDataBean> beans = new ArrayList<>();
                    FeedDataBean dataBean = new FeedDataBean();
                    dataBean.setType(1003);
                    beans.add(dataBean);
                    viewBinding.rvFeed.addData(beans);
                    viewBinding.rvFeed.loadMore();
                    return;
                }

                // Requests the page the list asks for, using the query captured at search time;
                // the result arrives through the key_search_more observer.
                viewModel.search(taskStarter, query, startPage);
            }
        });
    }

    public final void bindListeners() {
        viewBinding.etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                viewBinding.ivClear.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
                // Empty box: drop the result state and return to the history view. Resetting feeds
                // stops load-more, the suggestion list is emptied only when it holds items, the
                // search button is greyed, and a running result timer is reported and reset.
                if (s.length() == 0) {
                    feeds = null;
                    viewBinding.rvFeed.setData(new ArrayList<>());
                    viewBinding.rvFeed.setVisibility(View.GONE);
                    viewBinding.tvNoContent.setVisibility(View.GONE);

                    viewBinding.flowList.setVisibility(View.VISIBLE);
                    viewBinding.llTitleHistory.setVisibility(View.VISIBLE);

                    viewBinding.rvRecommend.setVisibility(View.GONE);
                    if (!recAdapter.getItems().isEmpty()) {
                        recAdapter.showRecommend(new ArrayList<>());
                    }
                    viewBinding.tvSearch.setTextColor(getResources().getColor(R.color.color_000000_40));

                    reportSearchResultEnd();
                } else {
                    viewBinding.rvRecommend.setVisibility(View.VISIBLE);
                    viewBinding.tvSearch.setTextColor(getResources().getColor(R.color.color_000000));
                }

                // The runnable reads this field when it fires, so the load uses the text at fire
                // time, not the text at post time.
                keyword = s.toString();

                if (TextUtils.isEmpty(keyword)) {
                    return;
                }

                // Removing the previous runnable is what debounces the load. Typing "a" then "b"
                // within 300 ms posts a load for "a", cancels it on "b", and loads only once, for
                // "ab".
                if (searchRunnable != null) {
                    handler.removeCallbacks(searchRunnable);
                }

                searchRunnable = new Runnable() {
                    @Override
                    public void run() {
                        viewModel.loadRecommend(taskStarter, keyword);
                    }
                };

                // With autoSearch false, the runnable is created but never posted, so a chip or
                // suggestion tap does not trigger its own suggestion load.
                if (autoSearch) {
                    handler.postDelayed(searchRunnable, SEARCH_DELAY);
                }

                // Reset so that the next typed edit loads suggestions again.
                autoSearch = true;
            }
        });

        viewBinding.ivClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FastClickUtil.isFastClick()) {
                    return;
                }
                // Clearing the text runs the watcher's empty branch, which restores the history
                // view.
                viewBinding.etSearch.setText("");
            }
        });

        viewBinding.etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is consumed; other actions return false, so
                // default handling continues.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    elementId = "user_input_search";
                    elementContent = "用户输入搜索";
                    doSearch();
                    return true;
                }
                return false;
            }
        });

        viewBinding.tvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FastClickUtil.isFastClick()) {
                    return;
                }
                elementId = "user_input_search";
                elementContent = "用户输入搜索";
                doSearch();
            }
        });

        viewBinding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FastClickUtil.isFastClick()) {
                    return;
                }
                //有结果，把输入框清空
                if (viewBinding.rvFeed.getVisibility() == View.VISIBLE) {
                    viewBinding.etSearch.setText("");
                    return;
                }
                finish();
            }
        });
    }

    public final void observeData() {
        //搜索结果
        viewModel.observeKey(this, "key_search", false, new LiveDataObserver<HomeFeedsBean>() {
            @Override
            public void onChanged(@Nullable HomeFeedsBean HomeFeedsBean) {
                // A result that is a single jump item navigates away and is not rendered.
                if (handleSingleJump(HomeFeedsBean)) {
                    return;
                }

                feeds = HomeFeedsBean;
                viewBinding.rvFeed.setData(HomeFeedsBean == null ? null : HomeFeedsBean.getFeeds());
                // A null bean shows the retry state and a bean with no feeds shows the empty
                // state; in both cases the no-content view appears and result timing stops.
                if (HomeFeedsBean == null || HomeFeedsBean.getFeeds() == null || HomeFeedsBean.getFeeds().isEmpty()) {
                    if (HomeFeedsBean == null) {
                        showLoadFailed();
                    } else {
                        showEmpty();
                    }

                    viewBinding.tvNoContent.setVisibility(View.VISIBLE);
                    reportSearchResultEnd();
                } else {
                    viewBinding.tvNoContent.setVisibility(View.GONE);
                    // Starts result timing only if it is not already running, so repeated searches
                    // with results keep one timer until the list is cleared or comes back empty.
                    reportSearchResultStart();
                }
            }
        });

        //搜索更多
        viewModel.observeKey(this, "key_search_more", false, new LiveDataObserver<HomeFeedsBean>() {
            @Override
            public void onChanged(@Nullable HomeFeedsBean HomeFeedsBean) {
                // Overwrites feeds with the newest page, so the next load-more checks that page's
                // hasNext.
                feeds = HomeFeedsBean;
                viewBinding.rvFeed.addData(HomeFeedsBean == null ? null : HomeFeedsBean.getFeeds());
            }
        });

        //历史记录
        viewModel.observeKey(this, "key_search_history", false, new LiveDataObserver<List<SearchHistoryBean>>() {
            @Override
            public void onChanged(@Nullable List<SearchHistoryBean> searchHistoryBeans) {
                // A null list is ignored and the current chips stay.
                if (searchHistoryBeans == null) {
                    return;
                }

                // Chips are rebuilt from scratch on each update, with the row callback set before
                // any child is added.
                viewBinding.flowList.removeAllViews();
                viewBinding.flowList.setFlexListener(flexListener);

                historyBeans = searchHistoryBeans;
                addHistoryViews(searchHistoryBeans);

                if (historyRefresh) {
                    viewBinding.flowList.showChildren();
                } else {
                    //未展开时折叠显示
                    viewBinding.flowList.showLines(2, 5);
                }
            }
        });

        //相关推荐
        viewModel.observeKey(this, "key_search_recommend", false, new LiveDataObserver<List<SearchRecommendDetailData>>() {
            @Override
            public void onChanged(@Nullable List<SearchRecommendDetailData> searchRecommendDetailData) {
                if (searchRecommendDetailData == null) {
                    return;
                }

                // Only suggestion names are passed on, in the order received, together with the
                // current keyword.
                ArrayList<String> tags = new ArrayList<>();
                for (SearchRecommendDetailData data : searchRecommendDetailData) {
                    tags.add(data.getName());
                }
                recAdapter.showSearchResults(keyword, tags);
            }
        });
    }

    public final void initRecommend() {
        viewBinding.rvRecommend.setLayoutManager(new LinearLayoutManager(this));
        recAdapter = new SearchRecAdapter(this);
        viewBinding.rvRecommend.setAdapter(recAdapter);
    }

    @Override
    public void onBackPressed() {
        // Same rule as the back icon: while results are visible, back clears the box, which
        // returns to history, instead of leaving the screen.
        if (viewBinding.rvFeed.getVisibility() == View.VISIBLE) {
            viewBinding.etSearch.setText("");
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        ScreenUtil.init(this);
        super.onCreate(savedInstanceState);

        StatusBarHelper loadingHelper = (StatusBarHelper) ServiceFactory.create(this, ServiceFactory.STATUS_BAR_HELPER);
        loadingHelper.setLightStatusBar(this, false);

        // Observers are registered before the history load is requested.
        viewModel = getActivityViewModel(SearchAntiqueActivityViewModel.class);
        observeData();
        viewModel.loadHistory();
    }

    @Override
    public void onItemClick(int pos) {
        // Fills the box with the tapped suggestion without reloading suggestions, then searches.
        autoSearch = false;
        viewBinding.etSearch.setText(recAdapter.getItems().get(pos));
        elementId = "suggest_search";
        elementContent = "suggest搜索";
        doSearch();
    }

    public final void doSearch() {
        // Blank or whitespace-only text is ignored; startSearch reads and trims the box again
        // itself.
        String history = viewBinding.etSearch.getText().toString().trim();
        if (TextUtils.isEmpty(history)) {
            return;
        }

        startSearch();
    }

    public final void hideKeyboard(EditText editText) {
        editText.clearFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // The window token is null when the box is not attached; then only the focus is cleared.
        if (editText.getWindowToken() != null) {
            if (imm != null) {
                imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
            }
        }
    }

    public final void addHistoryViews(@NonNull List<SearchHistoryBean> searchHistoryBeans) {
        // One chip per entry, in list order, each with a 10dp left and bottom margin.
        for (SearchHistoryBean history : searchHistoryBeans) {
            ItemSearchHistoryBinding binding = ItemSearchHistoryBinding.inflate(getLayoutInflater());
            binding.tvTitle.setText(history.getSearchHistory());
            binding.tvTitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (FastClickUtil.isFastClick()) {
                        return;
                    }

                    // Suppresses the suggestion load that setText would otherwise trigger.
                    autoSearch = false;
                    viewBinding.etSearch.setText(history.getSearchHistory());
                    elementId = "history_search";
                    elementContent = "历史搜索";
                    doSearch();
                }
            });
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.leftMargin = DisplayUtil.dp2px(10);
            layoutParams.bottomMargin = DisplayUtil.dp2px(10);
            viewBinding.flowList.addChildView(binding.getRoot(), layoutParams);
        }
    }

    /**
     * Decides row breaks for the history flow layout and supplies its expand view.
     */
    public ShowMoreFlexLayout.LineCallback flexListener = new ShowMoreFlexLayout.LineCallback() {
        @Override
        public boolean tryAddChild(LinearLayout rowContainer, View child, int remainWidth, int childWidth, int maxWidth) {
            // A row's first child is accepted whenever any space remains, even if it is wider, so
            // an over-long chip still gets a row. Later children must be narrower than maxWidth
            // and fit in the remaining space. With remainWidth 120 and maxWidth 300, a child of
            // 100 is accepted and a child of 130 is rejected.
            if (remainWidth > 0) {
                if (rowContainer.getChildCount() == 0) {
                    return true;
                } else if (childWidth < maxWidth && childWidth <= remainWidth) {
                    return true;
                }
            }
            return false;
        }

        @Override
        public int measureChildWidth(View showMoreChild) {
            // Returns the width of a one-character chip, as measured by the flow layout, plus
            // 10dp, clamped at zero; the showMoreChild argument is not read.
            ItemSearchHistoryBinding binding = ItemSearchHistoryBinding.inflate(getLayoutInflater());
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.leftMargin = DisplayUtil.dp2px(10);
            binding.tvTitle.setLayoutParams(layoutParams);
            binding.tvTitle.setText("测");
            return Math.max(viewBinding.flowList.measureWidth(binding.tvTitle) + DisplayUtil.dp2px(10), 0);
        }

        @Override
        public View getMoreView() {
            ViewFlexDownBinding binding = ViewFlexDownBinding.inflate(getLayoutInflater());
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DisplayUtil.dp2px(40), DisplayUtil.dp2px(35));
            layoutParams.leftMargin = DisplayUtil.dp2px(10);
            binding.getRoot().setLayoutParams(layoutParams);
            binding.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (FastClickUtil.isFastClick()) {
                        return;
                    }

                    // Expanding rebuilds every chip from historyBeans and shows them all.
                    viewBinding.flowList.removeAllViews();
                    addHistoryViews(historyBeans);
                    viewBinding.flowList.showChildren();
                }
            });

            // Set when the layout requests the expand view, before any click, so the next history
            // update shows all chips.
            historyRefresh = true;
            return binding.getRoot();
        }

        @Override
        public boolean shouldSkipChild(View child) {
            return false;
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        // Start of page stay time; onStop reports the milliseconds since the last resume. For
        // example, resuming at 10000 and stopping at 13500 sends sptime "3500".
        resumeTime = System.currentTimeMillis();

        ReportParams reportParams = new ReportParams();
        reportParams.add("page", "shubo_search");
        EventTracker.reportPageView(reportParams);
    }

    @Override
    public void onStop() {
        super.onStop();

        ReportParams reportParams = new ReportParams();
        reportParams.add("page", "shubo_search");
        reportParams.add("sptime", String.valueOf(System.currentTimeMillis() - resumeTime));
        EventTracker.reportStay(reportParams);
    }

    /*
     **框跳转
     */
    public final boolean handleSingleJump(@Nullable HomeFeedsBean feedsBean) {
        // Any exception, including a null along the chain to the jump url, returns false so the
        // result is shown normally.
        try {
            // Only a result with exactly one feed of type -1 counts as a jump; its jump url is
            // resolved by DeepLinkRouter and opened through ARouter.
            if (feedsBean != null && feedsBean.getFeeds() != null && feedsBean.getFeeds().size() == 1) {
                if (feedsBean.getFeeds().get(0).getType() == -1) {
                    ARouter.getInstance().build(DeepLinkRouter.resolve(feedsBean.getFeeds().get(0).getFeedCollectDataBean().getJumpUrl())).navigation(this);
                    return true;
                }
            }
        } catch (Exception ignored) {
        }

        return false;
    }

    /*
     **上报搜索结果开始
     */
    public final void reportSearchResultStart() {
        if (searchStartTime > 0) {
            //已开始计时则不重复上报
            return;
        }

        searchStartTime = System.currentTimeMillis();

        ReportParams reportParams = new ReportParams();
        reportParams.add("page", "shubo_searchResult");
        EventTracker.reportPageView(reportParams);
    }

    /*
     **上报搜索结果结束
     */
    public final void reportSearchResultEnd() {
        // Reports only while the timer is running, and always resets it to 0, so a second end call
        // reports nothing.
        if (searchStartTime > 0) {
            ReportParams reportParams = new ReportParams();
            reportParams.add("page", "shubo_searchResult");
            reportParams.add("sptime", String.valueOf(System.currentTimeMillis() - searchStartTime));
            EventTracker.reportStay(reportParams);
        }

        searchStartTime = 0;
    }

    public final void reportExposure() {
        if (viewModel == null) {
            return;
        }
        // Sends the view model's last HTTP trace and response under the result page name; this
        // runs each time the no-content view is filled.
        HttpReporter.reportHttpError("shubo_searchResult", "", viewModel.getHttpTrace(), viewModel.getHttpResponse());
    }

    public final void startSearch() {
        // Stored for load-more; page 1 replaces the list through the key_search observer.
        query = viewBinding.etSearch.getText().toString().trim();
        viewModel.search(taskStarter, query, 1);
        viewBinding.rvFeed.setVisibility(View.VISIBLE);

        viewBinding.flowList.setVisibility(View.GONE);
        viewBinding.llTitleHistory.setVisibility(View.GONE);

        // Suggestions are emptied and hidden while results are shown.
        recAdapter.showRecommend(new ArrayList<>());
        viewBinding.rvRecommend.setVisibility(View.GONE);

        hideKeyboard(viewBinding.etSearch);

        // The report data attached to the feed list carries the entry point and the query. The
        // same data, serialized by toJsonFiltered, is sent as a click on the search page.
        ReportShowData reportShowData = new ReportShowData();
        reportShowData.setElement_content(elementContent);
        reportShowData.setElement_id(elementId);
        reportShowData.setQuery(query);
        viewBinding.rvFeed.setReportShowData(reportShowData);

        ReportParams reportParams = new ReportParams();
        reportParams.add("page", "shubo_search");
        reportParams.add("contents", EventTracker.toJsonFiltered(reportShowData));
        EventTracker.reportNewClick(reportParams);
    }

    public final void showLoadFailed() {
        reportExposure();
        viewBinding.tvNoContent.setEmptyImage(getResources().getDrawable(R.drawable.ic_no_net));
        viewBinding.tvNoContent.setEmptyText(getString(R.string.empty_load_fail));
        viewBinding.tvNoContent.setBackgroundColor(0);
        // Retry re-reads the box through doSearch, so it searches the current text, which may
        // differ from the query that failed.
        viewBinding.tvNoContent.setRetryBtn(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FastClickUtil.isFastClick()) {
                    return;
                }

                doSearch();
            }
        });
    }

    public final void showEmpty() {
        reportExposure();
        viewBinding.tvNoContent.setEmptyImage(getResources().getDrawable(R.drawable.ic_feed_empty));
        viewBinding.tvNoContent.setEmptyText(getString(R.string.no_match_antique));
        viewBinding.tvNoContent.setBackgroundColor(0);
        // The empty state offers no retry button.
        viewBinding.tvNoContent.removeRetryButton();
    }

    @Override
    public ActivitySearchAntiqueBinding createViewBinding() {
        return ActivitySearchAntiqueBinding.inflate(getLayoutInflater());
    }
}
