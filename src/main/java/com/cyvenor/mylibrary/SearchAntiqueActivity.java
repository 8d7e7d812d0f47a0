/*
 * Runs the antique search screen, which has three views: search history tags, a list of
 * suggestions while the user types, and a paged result feed. Typed text is debounced by
 * SEARCH_DELAY_MS before suggestions are requested. A search can be started by the keyboard search
 * key, the search button, a suggestion, a history tag or the retry button. Each of these sets the
 * report fields and then calls searchIfNotEmpty, which leads to performSearch. The view model
 * sends results back through four keyed observers, and those observers update searchResult,
 * endItemAdded and the visible views. Clearing the text returns the screen to the history view.
 */
package com.cyvenor.mylibrary;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.cyvenor.basecore.activity.BaseActivity;
import com.cyvenor.basecore.model.HomeFeedsBean;
import com.cyvenor.basecore.model.ReportShowData;
import com.cyvenor.basecore.report.ReportParams;
import com.cyvenor.basecore.ui.feed.FeedDataBean;
import com.cyvenor.mylibrary.adapter.SearchRecAdapter;
import com.cyvenor.mylibrary.databinding.ActivitySearchAntiqueBinding;
import com.cyvenor.mylibrary.databinding.ItemSearchHistoryBinding;
import com.cyvenor.mylibrary.databinding.ViewFlexDownBinding;
import com.cyvenor.mylibrary.db.CollectionDatabase;
import com.cyvenor.mylibrary.model.SearchHistoryBean;
import com.cyvenor.mylibrary.model.SearchRecommendDetailData;
import com.cyvenor.mylibrary.view.flex.ShowMoreFlexLayout;
import com.cyvenor.mylibrary.viewmodel.SearchAntiqueActivityViewModel;

import java.util.ArrayList;
import java.util.List;

import lib.common.app.util.ActivityUtils;
import lib.common.app.util.ClickUtils;
import lib.common.app.util.DensityUtils;
import lib.common.app.report.ReportUtils;
import lib.common.app.widget.refresh.OnLoadMoreListener;
import lib.common.data.observer.LiveDataObserver;
import lib.common.ui.listener.SearchItemClickListener;
import lib.common.statusbar.StatusBarManager;
import lib.common.statusbar.delegate.StatusBarDelegate;
import lib.common.params.PlayParams;

@Route(path = "/collection/antique_search")
public class SearchAntiqueActivity extends BaseActivity<ActivitySearchAntiqueBinding> implements SearchItemClickListener {

    /**
     * Obtained in onCreate before the observers are registered; the search and load-more code
     * sends every request through it.
     */
    public SearchAntiqueActivityViewModel viewModel;
    private SearchRecAdapter recAdapter;

    /**
     * Bound to the main looper so that the debounced suggestion request runs on the UI thread,
     * where it can touch views and the view model.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Holds the most recently scheduled suggestion request so the next keystroke can cancel it
     * before posting a new one.
     */
    private Runnable searchRunnable;
    private static final long SEARCH_DELAY_MS = 300;
    private String inputText;
    /**
     * Stays false for exactly one text change: the next afterTextChanged skips posting the
     * suggestion request and then sets it back to true.
     */
    private boolean shouldSearch = true;  // 控制是否触发搜索
    /**
     * The trimmed query of the last performSearch; load-more reuses it, so later edits to the box
     * do not change the query of the next pages.
     */
    private String keyword;

    private long resumeTime;
    private long feedsTime;
    /**
     * Set by each search trigger just before searchIfNotEmpty, then copied into the report data by
     * performSearch. The retry button sets neither field, so a retry reuses the last values.
     */
    private String reportElementId;
    private String reportElementContent;

    /**
     * Latest page returned for the current query, or null when nothing has been searched, the load
     * failed or the text was cleared; onLoadMore reads its hasNext flag.
     */
    private HomeFeedsBean searchResult;
    /**
     * Makes sure the end-of-list item is appended only once per query; the first-page observer
     * resets it to false.
     */
    private boolean endItemAdded;

    //历史搜索相关
    private boolean flexExpanded;
    private List<SearchHistoryBean> historyList;
    /**
     * Controls how the history flex layout collapses: it supplies the expand button, a sample tag
     * width and the rule for which tags fit.
     */
    private ShowMoreFlexLayout.FlexListener flexListener = new ShowMoreFlexLayout.FlexListener() {
        @Override
        public View getMoreView() {
            // Builds a 40×35 dp expand button with a 10 dp left margin. Tapping it rebuilds every
            // tag from historyList and then shows all of them.
            ViewFlexDownBinding flexDownBinding = ViewFlexDownBinding.inflate(getLayoutInflater());
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DensityUtils.dp2px(40), DensityUtils.dp2px(35));
            layoutParams.leftMargin = DensityUtils.dp2px(10);
            flexDownBinding.getRoot().setLayoutParams(layoutParams);
            flexDownBinding.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ClickUtils.isFastClick()) {
                        return;
                    }
                    binding.flowList.removeAllViews();
                    addHistoryTags(historyList);
                    binding.flowList.showChildren();
                }
            });
            // 已生成“更多”按钮，之后刷新历史时全部展开
            flexExpanded = true;
            return flexDownBinding.getRoot();
        }

        @Override
        public boolean shouldIgnore(View child) {
            return false;
        }

        @Override
        public int measureWidth(View child) {
            // Measures a detached tag that holds one character, giving the width of the narrowest
            // possible tag. The 10 dp margin is added to the result, and Math.max keeps it from
            // going below zero.
            ItemSearchHistoryBinding itemBinding = ItemSearchHistoryBinding.inflate(getLayoutInflater());
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.leftMargin = DensityUtils.dp2px(10);
            itemBinding.tv.setLayoutParams(layoutParams);
            itemBinding.tv.setText("测");
            return Math.max(binding.flowList.getItemWidth(itemBinding.tv) + DensityUtils.dp2px(10), 0);
        }

        @Override
        public boolean canAddView(LinearLayout parent, View child, int limit, int index, int count) {
            // A zero or negative limit allows no tags at all.
            if (limit <= 0) {
                return false;
            }
            // Allows indexes 0 through limit, within count. For example, with limit 5 and count 8,
            // indexes 0–5 pass and index 6 fails, so six tags fit.
            return index < count && index <= limit;
        }
    };


    @Override
    public ActivitySearchAntiqueBinding createBinding() {
        return ActivitySearchAntiqueBinding.inflate(getLayoutInflater());
    }

    /**
     * While results are showing, back clears the text instead of leaving the screen. The text
     * watcher then switches the screen back to the history view.
     */
    @Override
    public void onBackPressed() {
        if (binding.rvFeed.getVisibility() == View.VISIBLE) {
            binding.etSearch.setText("");
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Called before super.onCreate.
        ActivityUtils.init(this);
        super.onCreate(savedInstanceState);
        ((StatusBarDelegate) StatusBarManager.get(this, 2))
                .setDarkMode(this, false);
        viewModel = getViewModel(SearchAntiqueActivityViewModel.class);
        // The observers are registered before the history load is requested.
        observeViewModel();
        viewModel.loadSearchHistory();
    }

    /**
     * Called when a suggestion row is tapped. shouldSearch is cleared first, so the setText below
     * does not schedule another suggestion request before the real search starts.
     */
    @Override
    public void onItemClick(int i) {
        shouldSearch = false;
        binding.etSearch.setText(recAdapter.getItems().get(i));
        reportElementId = "suggest_search";
        reportElementContent = "suggest搜索";
        searchIfNotEmpty();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Start time used by onStop to work out how long the page was visible.
        resumeTime = System.currentTimeMillis();
        ReportUtils.reportShow(new ReportParams().add("page", "shubo_search"));
    }

    @Override
    public void onStop() {
        super.onStop();
        // Reports stay time as the difference from resumeTime. For example, resumed at 10,000 ms
        // and stopped at 25,000 ms gives sptime "15000".
        ReportUtils.reportStay(new ReportParams().add("page", "shubo_search")
                .add("sptime", String.valueOf(System.currentTimeMillis() - resumeTime)));
    }

    @Override
    public void onInitData() {
        // Wires the input, delete and load-more listeners, creates the suggestion adapter and sets
        // the exposure page name on the result feed.
        bindListeners();
        bindDeleteListener();
        initRecycler();
        bindLoadMore();
        binding.rvFeed.setExposurePage("shubo_searchResult");
    }

    private void bindListeners() {
        binding.etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            // Empty text resets the screen to the history view: it drops searchResult, empties the
            // feed and suggestions, and dims the search button. Any non-empty text shows the
            // suggestion list.
            @Override
            public void afterTextChanged(Editable s) {
                binding.ivClear.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
                if (s.length() == 0) {
                    searchResult = null;
                    binding.rvFeed.setFeeds(new ArrayList<>());
                    binding.rvFeed.setVisibility(View.GONE);
                    binding.tvNoContent.setVisibility(View.GONE);
                    binding.flowList.setVisibility(View.VISIBLE);
                    binding.llTitleHistory.setVisibility(View.VISIBLE);
                    binding.rvRecommend.setVisibility(View.GONE);
                    if (!recAdapter.getItems().isEmpty()) {
                        recAdapter.setItems(new ArrayList<>());
                    }
                    binding.tvSearch.setTextColor(getResources().getColor(R.color.color_000000_40));
                } else {
                    binding.rvRecommend.setVisibility(View.VISIBLE);
                    binding.tvSearch.setTextColor(getResources().getColor(R.color.color_000000));
                }
                // Saved in a field so that the runnable, and later the suggestion observer, read
                // the newest text rather than the text at posting time.
                inputText = s.toString();
                if (TextUtils.isEmpty(inputText)) {
                    return;
                }
                // Acts as a debounce. Typing "a", "ab" and "abc" within 300 ms cancels the first
                // two requests, so only "abc" is sent.
                if (searchRunnable != null) {
                    mainHandler.removeCallbacks(searchRunnable);
                }
                searchRunnable = new Runnable() {
                    @Override
                    public void run() {
                        viewModel.loadRecommend(presenter, inputText);
                    }
                };
                // Skips posting once when a suggestion tap set shouldSearch false. The flag is
                // restored on the next line either way.
                if (shouldSearch) {
                    mainHandler.postDelayed(searchRunnable, SEARCH_DELAY_MS);
                }
                shouldSearch = true;
            }
        });
        binding.ivClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastClick()) {
                    return;
                }
                binding.etSearch.setText("");
            }
        });
        binding.etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is handled. Returning false lets other actions
                // follow their default behaviour.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    reportElementId = "user_input_search";
                    reportElementContent = "用户输入搜索";
                    searchIfNotEmpty();
                    return true;
                }
                return false;
            }
        });
        binding.tvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastClick()) {
                    return;
                }
                reportElementId = "user_input_search";
                reportElementContent = "用户输入搜索";
                searchIfNotEmpty();
            }
        });
        binding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastClick()) {
                    return;
                }
                // Same rule as onBackPressed: clear the results first, and finish only from the
                // history view.
                if (binding.rvFeed.getVisibility() == View.VISIBLE) {
                    binding.etSearch.setText("");
                } else {
                    finish();
                }
            }
        });
    }

    /**
     * Searches only if the trimmed text is non-empty, so input made only of spaces does nothing.
     */
    private void searchIfNotEmpty() {
        String searchKeyword = binding.etSearch.getText().toString().trim();
        if (!TextUtils.isEmpty(searchKeyword)) {
            performSearch();
        }
    }

    /**
     * Always asks for page 1 and switches from the history and suggestions views to the result
     * feed. It then hides the keyboard and attaches the current report fields to the feed before
     * reporting the action.
     */
    private void performSearch() {
        keyword = binding.etSearch.getText().toString().trim();
        viewModel.search(presenter, keyword, 1);
        binding.rvFeed.setVisibility(View.VISIBLE);
        binding.flowList.setVisibility(View.GONE);
        binding.llTitleHistory.setVisibility(View.GONE);
        recAdapter.setItems(new ArrayList<>());
        binding.rvRecommend.setVisibility(View.GONE);
        hideKeyboard(binding.etSearch);
        ReportShowData reportShowData = new ReportShowData();
        reportShowData.setElement_content(reportElementContent);
        reportShowData.setElement_id(reportElementId);
        reportShowData.setQuery(keyword);
        binding.rvFeed.setReportShowData(reportShowData);
        ReportUtils.reportAction(new ReportParams().add("page", "shubo_search")
                .add("contents", ReportUtils.stringify(reportShowData)));
    }

    /**
     * Clears focus before hiding the keyboard. If the field has no window token, for example when
     * it is detached, hiding is skipped.
     */
    private void hideKeyboard(EditText editText) {
        editText.clearFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (editText.getWindowToken() != null && imm != null) {
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }

    private void observeViewModel() {
        // First page of a search. A null bean means the load failed, and the retry view is shown.
        // A bean with a null or empty feed list shows the no-match view. In both cases the empty
        // view is made visible.
        viewModel.observe(this, "key_search", false, new LiveDataObserver<HomeFeedsBean>() {
            @Override
            public void onChanged(@Nullable HomeFeedsBean homeFeedsBean) {
                searchResult = homeFeedsBean;
                endItemAdded = false;
                binding.rvFeed.setFeeds(homeFeedsBean == null ? null : homeFeedsBean.getFeeds());
                if (homeFeedsBean == null || homeFeedsBean.getFeeds() == null || homeFeedsBean.getFeeds().isEmpty()) {
                    if (homeFeedsBean == null) {
                        showLoadFailure();
                    } else {
                        showNoMatch();
                    }
                    binding.tvNoContent.setVisibility(View.VISIBLE);
                } else {
                    binding.tvNoContent.setVisibility(View.GONE);
                    // Records when results first appeared and reports the result page as shown,
                    // but only when there is at least one feed.
                    feedsTime = System.currentTimeMillis();
                    ReportUtils.reportShow(new ReportParams().add("page", "shubo_searchResult"));
                }
            }
        });

        viewModel.observe(SearchAntiqueActivity.this, "key_search_more", false, new LiveDataObserver<HomeFeedsBean>() {
            @Override
            public void onChanged(@Nullable HomeFeedsBean homeFeedsBean) {
                // Replaces searchResult with the newest page, so the next onLoadMore checks that
                // page's hasNext rather than the first page's.
                searchResult = homeFeedsBean;
                binding.rvFeed.addFeeds(homeFeedsBean == null ? null : homeFeedsBean.getFeeds());
            }
        });

        viewModel.observe(this, "key_search_history", false, new LiveDataObserver<List<SearchHistoryBean>>() {
            @Override
            public void onChanged(@Nullable List<SearchHistoryBean> historyBeans) {
                // A null history list is ignored and the current tags stay as they are.
                if (historyBeans == null) {
                    return;
                }
                binding.flowList.removeAllViews();
                binding.flowList.setFlexListener(flexListener);
                // Kept for the expand button, which rebuilds the tags from this list.
                historyList = historyBeans;
                addHistoryTags(historyList);
                //根据flexExpanded的值来决定默认的展开状态
                if (flexExpanded) {
                    binding.flowList.showChildren();
                } else {
                    binding.flowList.showLines(2, 5);
                }
            }
        });

        // Maps each suggestion to its name and passes the list, together with the current input
        // text, to the adapter. The suggestion page is reported as shown only when the list is
        // non-empty.
        viewModel.observe(this, "key_search_recommend", false, new LiveDataObserver<List<SearchRecommendDetailData>>() {
            @Override
            public void onChanged(@Nullable List<SearchRecommendDetailData> recommendDetailData) {
                if (recommendDetailData == null) {
                    return;
                }
                ArrayList<String> recommends = new ArrayList<>();
                for (SearchRecommendDetailData detailData : recommendDetailData) {
                    recommends.add(detailData.getName());
                }
                recAdapter.updateWithKeyword(inputText, recommends);
                if (!recommends.isEmpty()) {
                    ReportUtils.reportShow(new ReportParams().add("page", "shubo_searchMid"));
                }
            }
        });
    }

    private void initRecycler() {
        binding.rvRecommend.setLayoutManager(new LinearLayoutManager(this));
        recAdapter = new SearchRecAdapter(this);
        binding.rvRecommend.setAdapter(recAdapter);
    }

    /**
     * Clears the homeFeedsDao table of CollectionDatabase and removes the tag views. historyList
     * keeps its entries.
     */
    private void bindDeleteListener() {
        binding.ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastClick()) {
                    return;
                }
                CollectionDatabase.getInstance().homeFeedsDao().clear();
                binding.flowList.removeAllViews();
            }
        });
    }

    private void bindLoadMore() {
        // index is provided by the feed view and passed straight to the search as the page number.
        binding.rvFeed.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(int index) {
                // Nothing has been searched, the last load failed, or the text was cleared, so
                // there is nothing to page.
                if (searchResult == null) {
                    return;
                }
                if (!searchResult.isHasNext()) {
                    // 没有更多数据时追加一个结尾条目
                    if (!endItemAdded) {
                        // Appends a single item of type 1003 as the end of the list. endItemAdded
                        // stops repeated scrolls from adding more of them.
                        List<FeedDataBean> feeds = new ArrayList<>();
                        FeedDataBean feedDataBean = new FeedDataBean();
                        feedDataBean.setType(1003);
                        feeds.add(feedDataBean);
                        binding.rvFeed.addFeeds(feeds);
                        endItemAdded = true;
                    }
                    // Called on every load-more attempt after the last page, so the feed's loading
                    // state ends even when nothing new is added.
                    binding.rvFeed.finishLoadMore();
                } else {
                    viewModel.search(presenter, keyword, index);
                }
            }
        });
    }

    /**
     * Shows the no-network image and text on a transparent background. The retry button runs the
     * search again with whatever text is currently in the box.
     */
    private void showLoadFailure() {
        binding.tvNoContent.setEmptyImage(getResources().getDrawable(R.drawable.ic_no_net));
        binding.tvNoContent.setEmptyText(getString(R.string.empty_load_fail));
        binding.tvNoContent.setBackgroundColor(0);
        binding.tvNoContent.setRetryBtn(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastClick()) {
                    return;
                }
                searchIfNotEmpty();
            }
        });
    }

    /**
     * Shows the no-match image and text and hides the retry button, because repeating the same
     * query would give the same empty result.
     */
    private void showNoMatch() {
        binding.tvNoContent.setEmptyImage(getResources().getDrawable(R.drawable.ic_feed_empty));
        binding.tvNoContent.setEmptyText(getString(R.string.no_match_antique));
        binding.tvNoContent.setBackgroundColor(0);
        binding.tvNoContent.hideRetryBtn();
    }

    /**
     * Adds one tag per entry, in list order, with 10 dp left and bottom margins. Tapping a tag
     * copies its text into the box, marks the search as a history search and then searches.
     */
    private void addHistoryTags(@NonNull List<SearchHistoryBean> historyBeans) {
        for (SearchHistoryBean historyBean : historyBeans) {
            ItemSearchHistoryBinding itemSearchHistoryBinding = ItemSearchHistoryBinding.inflate(getLayoutInflater());
            itemSearchHistoryBinding.tv.setText(historyBean.getSearchHistory());
            itemSearchHistoryBinding.tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ClickUtils.isFastClick()) {
                        return;
                    }
                    binding.etSearch.setText(historyBean.getSearchHistory());
                    reportElementId = "history_search";
                    reportElementContent = "历史搜索";
                    searchIfNotEmpty();
                }
            });
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.leftMargin = DensityUtils.dp2px(10);
            layoutParams.bottomMargin = DensityUtils.dp2px(10);
            binding.flowList.addFlexView(itemSearchHistoryBinding.getRoot(), layoutParams);
        }
    }

}
