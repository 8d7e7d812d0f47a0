/*
 * Search screen for choosing an antique feed to attach when publishing. A search starts from the
 * keyboard's search action, the search text button or the failure retry button; each trims the box
 * text, skips it when empty, and asks the view model for page 1. The view model posts results
 * under SEARCH_KEY, where the observer fills the feed list and picks the empty or failure view.
 * Tapping a feed returns it to the caller as the activity result and finishes. Clearing the box
 * resets the list state, and back clears the box first while the list is shown.
 */
package com.elvitia.main_forum.activity.search;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.statusbar.StatusBarHelper;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.elvitia.basecore.activity.BaseActivity;
import com.elvitia.basecore.model.HomeFeedsBean;
import com.elvitia.basecore.ui.feed.FeedDataBean;
import com.elvitia.basecore.ui.feed.LoadMoreListener;
import com.elvitia.basecore.ui.feed.OuterClickListener;
import com.elvitia.mainforum.R;
import com.elvitia.mainforum.databinding.ActivityPublishSearchBinding;
import com.cyvenor.mgfp.moonbox.LiveDataObserver;

import app.common.SharedElementHelper;

import java.util.ArrayList;

import app.device5.ServiceFactory;

import app.clicks.DoubleClickUtil;

/**
 * 功能描述: 发布古董搜索页面
 */
@Route(path = "/forum/publish/antique_search")
public class PublishSearchActivity extends BaseActivity<ActivityPublishSearchBinding> {

    public PublishSearchActivityViewModel viewModel;

    /**
     * The keyword captured when a search is submitted; load-more requests reuse it even if the box
     * text has changed since.
     */
    public String searchKeyword;

    /**
     * Holds the latest first-page result. It is null before any result, after a failed load, or
     * after the box is cleared, and load-more does nothing while it is null.
     */
    public HomeFeedsBean feedsData;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        SharedElementHelper.skipReturnTransition(this);
        super.onCreate(savedInstanceState);

        ((StatusBarHelper) ServiceFactory.create(this, 2)).setLightStatusBar(this, false);
        // The view model must exist before observeSearchResults runs, because that method
        // registers on it.
        viewModel = getActivityViewModel(PublishSearchActivityViewModel.class);
        observeSearchResults();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * 功能描述: 观察搜索结果并且更新UI
     */
    private void observeSearchResults() {
        viewModel.observeKey(this, PublishSearchActivityViewModel.SEARCH_KEY, false, new LiveDataObserver<HomeFeedsBean>() {
            @Override
            public void onChanged(@Nullable HomeFeedsBean data) {
                feedsData = data;

                // The list is given the feeds even when they are empty, and null when the request
                // failed.
                viewBinding.rvFeed.setData(data == null ? null : data.getFeeds());

                // A null result means the request failed and shows the retry state; a result with
                // no feeds shows the no-match state. Both make the empty view visible.
                if (data == null || data.getFeeds() == null || data.getFeeds().isEmpty()) {
                    if (data == null) {
                        showLoadFailure();
                    } else {
                        showNoMatch();
                    }
                    viewBinding.tvNoContent.setVisibility(View.VISIBLE);
                } else {
                    viewBinding.tvNoContent.setVisibility(View.GONE);
                }
            }
        });
    }

    private void showNoMatch() {
        viewBinding.tvNoContent.setEmptyImage(getResources().getDrawable(R.drawable.ic_feed_empty));
        viewBinding.tvNoContent.setEmptyText(getString(R.string.no_match_antique));
        viewBinding.tvNoContent.setBackgroundColor(Color.TRANSPARENT);
        viewBinding.tvNoContent.removeRetryButton();
    }

    private void showLoadFailure() {
        viewBinding.tvNoContent.setEmptyImage(getResources().getDrawable(R.drawable.ic_no_net));
        viewBinding.tvNoContent.setEmptyText(getString(R.string.empty_load_fail));
        viewBinding.tvNoContent.setBackgroundColor(Color.TRANSPARENT);
        // Retry reads the current box text, not searchKeyword, so it does nothing if the box has
        // been emptied.
        viewBinding.tvNoContent.setRetryBtn(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DoubleClickUtil.isFastDoubleClick()) {
                    return;
                }
                searchIfNotEmpty();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Clearing the box runs afterTextChanged, which hides the list, so the first back press
        // only resets the search and a second one leaves the page.
        if (viewBinding.rvFeed.getVisibility() == View.VISIBLE) {
            // 如果列表为可见状态，那么就清空搜索框
            viewBinding.etSearch.setText("");
        } else {
            super.onBackPressed();
        }
    }

    private void hideKeyboard(EditText editText) {
        editText.clearFocus();
        final InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // The window token is null when the field is not attached to a window, so hiding is
        // skipped in that case.
        if (editText.getWindowToken() != null && inputMethodManager != null) {
            // 隐藏输入框键盘
            inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }

    @Override
    public void onLoadData() {
        bindSearchListeners();
        bindFeedListeners();
    }

    private void bindFeedListeners() {
        viewBinding.rvFeed.setOuterClickListener(new OuterClickListener() {
            @Override
            public void onOuterClick(FeedDataBean feedDataBean) {
                // The tapped feed goes back to the caller under "KEY_ANTIQUE_RELATE" with
                // RESULT_OK.
                Intent intent = new Intent();
                intent.putExtra("KEY_ANTIQUE_RELATE", feedDataBean);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        viewBinding.rvFeed.setOnLoadMoreListener(new LoadMoreListener() {
            @Override
            public void onLoadMore(int page) {
                if (feedsData == null) {
                    return;
                }

                // When there are no further pages, a footer item is appended and loadMore is
                // called on the list instead of sending a request.
                if (!feedsData.isHasNext()) {
                    final ArrayList<FeedDataBean> finishModels = new ArrayList<>();
                    FeedDataBean finishModel = new FeedDataBean();
                    // Load-state footer item
                    finishModel.setType(1003);
                    finishModels.add(finishModel);
                    viewBinding.rvFeed.addData(finishModels);
                    viewBinding.rvFeed.loadMore();
                } else {
                    // Uses the keyword stored at submit time and the page number passed in by the
                    // list.
                    viewModel.searchFeeds(taskStarter, searchKeyword, page);
                }
            }
        });
    }

    private void bindSearchListeners() {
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
                // Empty text resets everything tied to the last search. feedsData is dropped so
                // load-more stops, the list is emptied and hidden, and the search button text
                // switches to a dimmer colour.
                if (s.length() == 0) {
                    feedsData = null;
                    viewBinding.rvFeed.setData(new ArrayList<>());
                    viewBinding.rvFeed.setVisibility(View.GONE);
                    viewBinding.tvSearch.setTextColor(getResources().getColor(R.color.color_000000_40));
                } else {
                    viewBinding.tvSearch.setTextColor(getResources().getColor(R.color.color_000000));
                }
            }
        });

        viewBinding.ivClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DoubleClickUtil.isFastDoubleClick()) {
                    return;
                }

                viewBinding.etSearch.setText("");
            }
        });

        viewBinding.etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is consumed; returning false for other actions leaves
                // them to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // 键盘回车键点击后处理
                    searchIfNotEmpty();
                    return true;
                }
                return false;
            }
        });

        viewBinding.tvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DoubleClickUtil.isFastDoubleClick()) {
                    return;
                }

                searchIfNotEmpty();
            }
        });

        viewBinding.ivBack.setOnClickListener(v -> {
            if (DoubleClickUtil.isFastDoubleClick()) {
                return;
            }

            // Follows the same rule as onBackPressed, except that leaving calls finish() directly.
            if (viewBinding.rvFeed.getVisibility() == View.VISIBLE) {
                // 如果列表为可见状态，那么就清空搜索框
                viewBinding.etSearch.setText("");
            } else {
                finish();
            }
        });
    }

    private void searchIfNotEmpty() {
        // Input that is only whitespace trims to empty and starts no search.
        String key = viewBinding.etSearch.getText().toString().trim();
        if (!TextUtils.isEmpty(key)) {
            performSearch();
        }
    }

    private void performSearch() {
        // Always asks for page 1, shows the list before the result arrives, and hides the
        // keyboard. The trimmed text becomes searchKeyword for later pages.
        searchKeyword = viewBinding.etSearch.getText().toString().trim();
        viewModel.searchFeeds(taskStarter, searchKeyword, 1);
        viewBinding.rvFeed.setVisibility(View.VISIBLE);
        hideKeyboard(viewBinding.etSearch);
    }

    @Override
    public ActivityPublishSearchBinding createViewBinding() {
        return ActivityPublishSearchBinding.inflate(getLayoutInflater());
    }
}
