/*
 * Runs a search screen with three panels that swap according to the search box: a history list
 * when the box is empty, a live suggestion list while the user types, and a tabbed result pager
 * after a search is submitted. Typing flows through onSearchTextChanged, which switches panels and
 * schedules a delayed suggestion request that reaches the view model through onHandleMessage.
 * Suggestions and history come back through the view model's keyed observers. The keyboard action,
 * the search button, a history chip and a suggestion row all lead into performSearch, which saves
 * the query, builds the four result tabs on first use and shows them. Each panel change also
 * drives paired page-view and stay-time analytics timers.
 */
package com.elvitia.search;

import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager.widget.ViewPager;

import app.statusbar.StatusBarHelper;
import app.device5.ServiceFactory;
import app.common.SharedElementHelper;
import app.clicks.DoubleClickUtil;
import app.ui.ItemClickListener;
import app.util.CollectionUtils;
import analytics.EventTracker;
import analytics.PageTimer;
import search.SearchPage;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.elvitia.basecore.activity.BaseActivity;
import com.elvitia.basecore.model.ReportShowData;
import com.elvitia.basecore.report.ReportParams;
import com.elvitia.comment.widget.LinearLayoutManagerWrapper;
import com.elvitia.mylibrary.R;
import com.elvitia.mylibrary.databinding.ActivitySearchBinding;
import com.elvitia.mylibrary.db.CollectionDatabase;
import com.elvitia.mylibrary.model.SearchHistoryBean;
import com.elvitia.mylibrary.model.SearchRecommendDetailData;
import com.elvitia.mylibrary.viewmodel.SearchActivityViewModel;
import com.elvitia.search.adapter.SearchContentPagerAdapter;
import com.elvitia.search.adapter.SearchRecAdapter;
import com.elvitia.search.model.SearchTabEntity;

import com.cyvenor.mgfp.moonbox.LiveDataObserver;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/collection/antique_search")
public class SearchActivity extends BaseActivity<ActivitySearchBinding> {
    /**
     * What code for the delayed suggestion request. onSearchTextChanged posts it and
     * onHandleMessage consumes it.
     */
    public static final int MSG_SEARCH = 0x02;
    public BaseQuickAdapter<SearchHistoryBean, BaseViewHolder> historyAdapter;
    public SearchRecAdapter recAdapter;
    public SearchActivityViewModel viewModel;
    public List<SearchHistoryBean> historyList;

    /**
     * Also the query sent with each suggestion request and handed to recAdapter along with its
     * results. History clicks set it by hand because the watcher is muted at that point.
     */
    public String currentText; // 搜索框实时内容
    /**
     * One-shot mute. Code that sets the text itself first sets this to false, so the next
     * afterTextChanged is swallowed and the flag flips back to true. This keeps the suggestion
     * panel from reopening over the results.
     */
    public boolean textChangeEnabled = true; // 搜索框文字变化事件是否响应

    /**
     * Each timer starts when its panel becomes visible and reports when that panel is hidden or
     * the activity stops, so one stay report covers one visible stretch.
     */
    public PageTimer historyReport = new PageTimer();
    public final PageTimer recommendReport = new PageTimer();
    /**
     * Parallel lists: index i of tabList and index i of fragments describe the same pager page.
     * Both stay empty until the first performSearch.
     */
    public final List<SearchTabEntity> tabList = new ArrayList<>();
    public final List<Fragment> fragments = new ArrayList<>();

    public SearchAllFragment allFragment;
    public SearchAntiqueFragment antiqueFragment;
    public SearchVideoFragment videoFragment;
    public SearchImageFragment imageFragment;
    /**
     * Trimmed query of the last submitted search. reportSearch sends nothing while it is null or
     * empty.
     */
    public String keyword;
    /**
     * Analytics source of the current search, set by whichever entry point calls performSearch,
     * together with elementContent.
     */
    public String elementId;
    public String elementContent;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        SharedElementHelper.skipReturnTransition(this);
        super.onCreate(savedInstanceState);
        ((StatusBarHelper) ServiceFactory.create(this, ServiceFactory.STATUS_BAR_HELPER)).setLightStatusBar(this, false);
        // The view model must exist before observeData registers observers. Both observers
        // null-check their adapter because the adapters are only assigned afterwards, in
        // initHistoryList and initRecommend.
        viewModel = getActivityViewModel(SearchActivityViewModel.class);
        observeData();
        bindListeners();
        initHistoryList();
        initRecommend();
    }

    @Override
    public void onLoadData() {
        // Focusing the field also fires the focus listener, which lays out the panels for the
        // current text. The history items themselves arrive later through the key_search_history
        // observer.
        showKeyboard(viewBinding.etSearch);
        viewModel.loadSearchHistory();
    }

    public final void observeData() {
        // Each history update replaces the adapter's whole list with whatever list arrives.
        viewModel.observeKey(this, "key_search_history", false, new LiveDataObserver<List<SearchHistoryBean>>() {
            @Override
            public void onChanged(@Nullable List<SearchHistoryBean> searchHistoryBeans) {
                if (historyAdapter != null) {
                    historyAdapter.setList(searchHistoryBeans);
                }
            }
        });

        viewModel.observeKey(this, "key_search_recommend", false, new LiveDataObserver<List<SearchRecommendDetailData>>() {
            @Override
            public void onChanged(@Nullable List<SearchRecommendDetailData> searchRecommendDetailData) {
                // A null result is ignored, so the previous suggestions stay in place.
                if (searchRecommendDetailData == null) {
                    return;
                }
                // Only the names are kept, in order. For example, results named a and b become [a,
                // b], which are passed on with currentText.
                List<String> list = new ArrayList<>();
                for (SearchRecommendDetailData data : searchRecommendDetailData) {
                    list.add(data.getName());
                }
                if (recAdapter != null) {
                    recAdapter.setSearchResult(currentText, list);
                }
            }
        });
    }

    public final void bindListeners() {
        viewBinding.etSearch.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Regaining focus after hideKeyboard cleared it re-runs the text handler. With
                // vase shown in the results, tapping the field hides the results, shows
                // suggestions and schedules a new suggestion request.
                if (hasFocus) {
                    onSearchTextChanged(viewBinding.etSearch.getText());
                }
            }
        });

        viewBinding.etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (textChangeEnabled) {
                    onSearchTextChanged(s);
                } else {
                    // Swallows this one programmatic change and re-arms the watcher for real
                    // typing.
                    textChangeEnabled = true;
                }

            }
        });

        // 清除输入
        viewBinding.ivClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DoubleClickUtil.isFastDoubleClick()) {
                    return;
                }

                // Clearing goes through the text watcher, which switches back to the history
                // panel.
                viewBinding.etSearch.setText("");
            }
        });

        // 用户手动点击键盘的搜索键盘
        viewBinding.etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search IME action is consumed. Other actions return false so their
                // default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    elementId = "user_input_search";
                    elementContent = "用户输入搜索";
                    performSearch();
                    // performSearch ignores blank input, so this check stops a blank submit from
                    // reporting the previous search's keyword.
                    if (!TextUtils.isEmpty(viewBinding.etSearch.getText().toString().trim())) {
                        reportSearch("shubo_search");
                    }
                    return true;
                }
                return false;
            }
        });

        // 用户手动点击搜索
        viewBinding.tvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DoubleClickUtil.isFastDoubleClick()) {
                    return;
                }

                elementId = "user_input_search";
                elementContent = "用户输入搜索";
                performSearch();
                if (!TextUtils.isEmpty(viewBinding.etSearch.getText().toString().trim())) {
                    reportSearch("shubo_search");
                }
            }
        });

        viewBinding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DoubleClickUtil.isFastDoubleClick()) {
                    return;
                }

                // Back from the history panel closes the screen. From suggestions or results it
                // clears the text, and the watcher then returns to history. onBackPressed applies
                // the same rule.
                if (viewBinding.llHistory.getVisibility() == View.VISIBLE) {
                    finish();
                } else {
                    viewBinding.etSearch.setText("");
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarts analytics for whichever panel is showing, checking history first. The results
        // panel has no timer here.
        if (viewBinding.llHistory.getVisibility() == View.VISIBLE) {
            historyReport.reportPageView("shubo_search");
            historyReport.start();
        } else if (viewBinding.llRecommend.getVisibility() == View.VISIBLE) {
            recommendReport.reportPageView("shubo_suggestSearch");
            recommendReport.start();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Closes the stay period opened in onResume or when the panel was shown.
        if (viewBinding.llHistory.getVisibility() == View.VISIBLE) {
            historyReport.reportStay("shubo_search");
        } else if (viewBinding.llRecommend.getVisibility() == View.VISIBLE) {
            recommendReport.reportStay("shubo_suggestSearch");
        }
    }

    public final void initHistoryList() {
        viewBinding.ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DoubleClickUtil.isFastDoubleClick()) {
                    return;
                }

                // Deletes the stored history through the dao, then empties the adapter directly
                // instead of waiting for a reload.
                CollectionDatabase.getInstance().searchHistoryDao().delete();
                if (historyAdapter != null) {
                    historyAdapter.setList(null);
                }
            }
        });

        LinearLayoutManagerWrapper wrapper = new LinearLayoutManagerWrapper(this, LinearLayoutManager.HORIZONTAL, false);
        viewBinding.rvHistoryList.setLayoutManager(wrapper);
        historyAdapter = new BaseQuickAdapter<SearchHistoryBean, BaseViewHolder>(R.layout.item_search_history, new ArrayList<>()) {
            @Override
            public void convert(@NonNull BaseViewHolder helper, SearchHistoryBean item) {
                helper.setText(R.id.tv_title, item.getSearchHistory());
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (DoubleClickUtil.isFastDoubleClick()) {
                            return;
                        }
                        // Mutes the watcher for the setText below. That is why the clear icon and
                        // the search text color, which the watcher would have updated, are set by
                        // hand here.
                        textChangeEnabled = false;
                        viewBinding.etSearch.setText(item.getSearchHistory());
                        currentText = viewBinding.etSearch.getText().toString();
                        viewBinding.ivClear.setVisibility(!TextUtils.isEmpty(currentText) ? View.VISIBLE : View.GONE);
                        viewBinding.tvSearch.setTextColor(SearchActivity.this.getResources().getColor(!TextUtils.isEmpty(currentText) ? R.color.color_000000 : R.color.color_000000_40));
                        elementId = "history_search";
                        elementContent = "历史搜索";
                        performSearch();
                        reportSearch("shubo_search");
                    }
                });
            }
        };
        viewBinding.rvHistoryList.setAdapter(historyAdapter);
    }

    public final void initRecommend() {
        viewBinding.rvRecommend.setLayoutManager(new LinearLayoutManager(this));
        recAdapter = new SearchRecAdapter(new ItemClickListener() {
            @Override
            public void onItemClick(int position) {
                textChangeEnabled = false;
                // Copies the suggestion into the field with the watcher muted, then submits it as
                // a search.
                viewBinding.etSearch.setText(recAdapter.getItems().get(position));
                elementId = "suggest_search";
                elementContent = "suggest搜索";
                performSearch();
                reportSearch("shubo_suggestSearch");
            }
        });
        viewBinding.rvRecommend.setAdapter(recAdapter);
    }

    /**
     * 搜索内容变化时
     */
    public final void onSearchTextChanged(CharSequence s) {
        if (s == null) {
            return;
        }
        // Empty text shows history. Any other text, even only spaces, hides results and shows
        // suggestions.
        currentText = s.toString();

        viewBinding.ivClear.setVisibility(!TextUtils.isEmpty(currentText) ? View.VISIBLE : View.GONE);
        if (TextUtils.isEmpty(currentText)) {
            viewBinding.tvSearch.setTextColor(getResources().getColor(R.color.color_000000_40));
            hideContent();
            hideRecommend();
            showHistory();
        } else {
            viewBinding.tvSearch.setTextColor(getResources().getColor(R.color.color_000000));
            hideHistory();
            hideContent();
            showRecommend();
        }
        // Each change cancels the pending request and posts a new one 300 later. Typing v, a, s in
        // quick succession therefore leaves one request.
        if (!TextUtils.isEmpty(currentText)) {
            removeHandlerMessages(MSG_SEARCH);
            sendEmptyHandlerMessageDelayed(MSG_SEARCH, 300);
        }
    }

    public final void hideRecommend() {
        // The visibility guard makes the stay report fire once per hide. Stale suggestions are
        // dropped so a later show does not flash old items.
        if (viewBinding.llRecommend.getVisibility() != View.GONE) {
            viewBinding.llRecommend.setVisibility(View.GONE);
            recommendReport.reportStay("shubo_suggestSearch");
            if (!recAdapter.getItems().isEmpty()) {
                recAdapter.setItems(new ArrayList<>());
            }
        }
    }

    public final void hideHistory() {
        if (viewBinding.llHistory.getVisibility() != View.GONE) {
            viewBinding.llHistory.setVisibility(View.GONE);
            historyReport.reportStay("shubo_search");
        }
    }

    public final void showHistory() {
        if (viewBinding.llHistory.getVisibility() != View.VISIBLE) {
            viewBinding.llHistory.setVisibility(View.VISIBLE);
            historyReport.reportPageView("shubo_search");
            historyReport.start();
        }
        // Every SearchPage page is asked to refresh when history comes up. Before the first search
        // the list is empty and nothing runs.
        for (int i = 0; i < fragments.size(); i++) {
            final Fragment fragment = fragments.get(i);
            if (fragment instanceof SearchPage) {
                ((SearchPage) fragment).refresh();
            }
        }
    }

    public final void showRecommend() {
        if (viewBinding.llRecommend.getVisibility() != View.VISIBLE) {
            viewBinding.llRecommend.setVisibility(View.VISIBLE);
            recommendReport.reportPageView("shubo_suggestSearch");
            recommendReport.start();
        }
        // Same refresh as in showHistory, run each time suggestions are shown.
        for (int i = 0; i < fragments.size(); i++) {
            final Fragment fragment = fragments.get(i);
            if (fragment instanceof SearchPage) {
                ((SearchPage) fragment).refresh();
            }
        }
    }

    public final void hideContent() {
        try {
            if (viewBinding.llContent.getVisibility() != View.GONE) {
                viewBinding.llContent.setVisibility(View.GONE);
                // Only the page in view is marked invisible. With no tabs built yet, fragments.get
                // throws and the catch absorbs it after the panel is already hidden.
                Fragment fragment = fragments.get(viewBinding.viewpager.getCurrentItem());
                if (fragment instanceof SearchBaseFragment) {
                    ((SearchBaseFragment) fragment).setVisible(false);
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public final void showContent() {
        try {
            if (viewBinding.llContent.getVisibility() != View.VISIBLE) {
                viewBinding.llContent.setVisibility(View.VISIBLE);
                // Marks only the page in view visible. Before tabs exist, the exception is caught
                // after the panel is already shown.
                Fragment fragment = fragments.get(viewBinding.viewpager.getCurrentItem());
                if (fragment instanceof SearchBaseFragment) {
                    ((SearchBaseFragment) fragment).setVisible(true);
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onHandleMessage(Message msg) {
        super.onHandleMessage(msg);
        switch (msg.what) {
            case MSG_SEARCH:
                if (viewModel != null) {
                    // The query is read when the delayed message is handled, not when it was
                    // posted, so it reflects the latest text.
                    viewModel.requestSearchRecommend(taskStarter, currentText);
                }
                break;
            default:
                break;
        }
    }

    public void selectTab(int tabType) {
        // Maps a tab type, 0 to 3 as set in initTabs, to its pager index. Does nothing before tabs
        // exist or when no type matches.
        if (CollectionUtils.isEmpty(tabList)) {
            return;
        }
        for (int i = 0; i < tabList.size(); i++) {
            SearchTabEntity entity = tabList.get(i);
            if (entity.type == tabType) {
                viewBinding.viewpager.setCurrentItem(i);
                break;
            }
        }
    }

    public final void performSearch() {
        try {
            // Trimmed, so a query of only spaces is rejected.
            String key = viewBinding.etSearch.getText().toString().trim();
            if (TextUtils.isEmpty(key)) {
                return;
            }
            hideKeyboard(viewBinding.etSearch);
            // Cancels a pending suggestion request so suggestions do not come back after the
            // results are shown.
            removeHandlerMessages(MSG_SEARCH);
            // Stored before tabs are built or reset, so getKeyword already returns the new query
            // while that work runs.
            this.keyword = key;
            viewModel.saveSearchHistory(key);
            // The first search builds the tabs. Later searches reset only the page in view; other
            // pages are reset when selected, through onPageSelected.
            if (CollectionUtils.isEmpty(fragments)) {
                initTabs(keyword);
            } else {
                final Fragment fragment = fragments.get(viewBinding.viewpager.getCurrentItem());
                if (fragment instanceof SearchPage) {
                    ((SearchPage) fragment).reset();
                }
            }
            // Hiding history and suggestions closes their analytics stays before the results panel
            // appears.
            hideRecommend();
            hideHistory();
            showContent();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public final void initTabs(String keyword) {
        // Runs only while fragments is empty, so fragments needs no clearing here. Each tab's type
        // equals its index and the argument given to its fragment.
        tabList.clear();
        tabList.add(new SearchTabEntity("综合", 0));
        allFragment = SearchAllFragment.newInstance(0);
        fragments.add(allFragment);

        tabList.add(new SearchTabEntity("文物", 1));
        antiqueFragment = SearchAntiqueFragment.newInstance(1);
        fragments.add(antiqueFragment);

        tabList.add(new SearchTabEntity("视频", 2));
        videoFragment = SearchVideoFragment.newInstance(2);
        fragments.add(videoFragment);

        tabList.add(new SearchTabEntity("帖子", 3));
        imageFragment = SearchImageFragment.newInstance(3);
        fragments.add(imageFragment);

        SearchContentPagerAdapter contentPagerAdapter = new SearchContentPagerAdapter(tabList, fragments, getSupportFragmentManager());
        viewBinding.viewpager.setAdapter(contentPagerAdapter);
        // A limit equal to the page count (4) keeps every page alive, so switching tabs does not
        // recreate them.
        viewBinding.viewpager.setOffscreenPageLimit(fragments.size());
        viewBinding.tabLayout.setViewPager(viewBinding.viewpager);
        viewBinding.viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Switching tabs resets the newly selected page.
                SearchPage page = getTabFragment(position);
                if (page != null) {
                    page.reset();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    public final void reportSearch(String page) {
        try {
            // Reports nothing before any search has set keyword.
            if (TextUtils.isEmpty(keyword) || TextUtils.isEmpty(page)) {
                return;
            }
            ReportShowData reportShowData = new ReportShowData();
            reportShowData.setElement_content(getElementContent());
            reportShowData.setElement_id(getElementId());
            reportShowData.setQuery(keyword);
            // The element id, element content and query are serialized into the contents
            // parameter.
            EventTracker.reportNewClick(new ReportParams()
                    .add("page", page)
                    .add("contents", EventTracker.toJsonFiltered(reportShowData)));

        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // Same rule as the back icon: clear the text unless history is already showing.
        if (viewBinding.llHistory.getVisibility() != View.VISIBLE) {
            viewBinding.etSearch.setText("");
        } else {
            super.onBackPressed();
        }
    }

    public final void showKeyboard(EditText editText) {
        editText.requestFocus();
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        inputMethodManager.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    public final void hideKeyboard(EditText editText) {
        editText.clearFocus();
        InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // Without a window token the field is not attached, so no keyboard is hidden.
        if (editText.getWindowToken() != null && im != null) {
            im.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }

    public final SearchPage getTabFragment(int position) {
        // Returns null for an out-of-range position or for a page that is not a SearchPage.
        if (fragments != null && fragments.size() > 0 && position >= 0 && position < fragments.size()) {
            Fragment fragment = fragments.get(position);
            if (fragment instanceof SearchPage) {
                return (SearchPage) fragment;
            }
        }
        return null;
    }

    public String getKeyword() {
        return keyword;
    }

    public String getElementId() {
        return elementId;
    }

    public String getElementContent() {
        return elementContent;
    }

    @Override
    public ActivitySearchBinding createViewBinding() {
        return ActivitySearchBinding.inflate(getLayoutInflater());
    }
}
