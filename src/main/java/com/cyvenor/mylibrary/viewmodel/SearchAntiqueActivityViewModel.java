/*
 * Runs the antique search screen: keyword search with paging, related recommendations, and a
 * capped search history kept in CollectionDatabase. search records the keyword in history before
 * it sends the request. A keyword is not recorded again when it equals the previous one. History
 * is published as a reversed copy of the DAO's list under keySearchHistory, both after saving and
 * when loading. Search results are converted with DataConverter.toHomeFeeds, and later pages go
 * under keySearchMore.
 */
package com.cyvenor.mylibrary.viewmodel;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.cyvenor.basecore.model.HomeDataBean;
import com.cyvenor.basecore.model.ModuleDataBean;
import com.cyvenor.basecore.net.ImgoHttpCallBack;
import com.cyvenor.basecore.net.ImgoHttpParams;
import com.cyvenor.basecore.viewmodel.BaseViewModel;
import com.cyvenor.mylibrary.db.CollectionDatabase;
import com.cyvenor.mylibrary.model.SearchHistoryBean;
import com.cyvenor.mylibrary.model.SearchRecommendData;

import java.util.Collections;
import java.util.List;

import lib.base.app.delegate.ViewModelDelegate;
import lib.base.app.convert.DataConverter;
import lib.base.app.api.LoginChecker;
import lib.base.app.executor.AppExecutors;
import lib.base.task.PlayParams;

public class SearchAntiqueActivityViewModel extends BaseViewModel {
    public static final String keySearch = "key_search";
    public static final String keySearchMore = "key_search_more";
    public static final String keySearchHistory = "key_search_history";
    public static final String keySearchRecommend = "key_search_recommend";

    /**
     * Caps the stored history. Each save trims one entry once the stored count goes past 40.
     */
    private static final int MAX_HISTORY_SIZE = 40;
    private String lastKeyword;
    @Override
    public void onDelegateReady(ViewModelDelegate delegate) {

    }

    private void saveSearchHistory(String keyword) {
        // Compares only with the last keyword saved by this instance. Searching "vase" twice in a
        // row, including when loading page 2, stores it once, but "vase", "jar", "vase" stores
        // three rows.
        if (TextUtils.equals(lastKeyword, keyword))
            return;

        lastKeyword = keyword;
        SearchHistoryBean data = new SearchHistoryBean();
        data.setSearchHistory(keyword);
        CollectionDatabase.getInstance().homeFeedsDao().insertHistory(data);
        List<SearchHistoryBean> historyBeans = CollectionDatabase.getInstance().homeFeedsDao().getAllHistory();
        // After the insert, a count of 41 deletes the entry at index 0 of the DAO's list, from
        // both the database and the list. This leaves 40 entries, and only one is removed per
        // save.
        if (historyBeans.size() > MAX_HISTORY_SIZE){
            CollectionDatabase.getInstance().homeFeedsDao().deleteHistory(historyBeans.get(0));
            historyBeans.remove(0);
        }
        // The list is reversed before publishing, just as loadSearchHistory does. Both paths
        // therefore show observers the same order.
        Collections.reverse(historyBeans);
        putValue(keySearchHistory, historyBeans);
    }

    // 搜索历史记录
    public void loadSearchHistory() {
        AppExecutors.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                List<SearchHistoryBean> historyBeans = CollectionDatabase.getInstance().homeFeedsDao().getAllHistory();
                // A null list publishes nothing. An empty list is reversed and published as empty.
                if (historyBeans == null) return;
                Collections.reverse(historyBeans);
                putValue(keySearchHistory, historyBeans);
            }
        });
    }

    // 搜索相关推荐
    public void loadRecommend(PlayParams playParams, String keyword) {
        ImgoHttpParams params = new ImgoHttpParams();
        params.put("q", keyword);

        playParams.request(LoginChecker.SEARCH_RECOMMEND, params, new ImgoHttpCallBack<SearchRecommendData>() {
            @Override
            public void success(SearchRecommendData data) {
                putValue(keySearchRecommend, data.getItems());
            }
        });
    }

    // 搜索
    public void search(PlayParams playParams, String keyword, int page){
        // History is saved on the calling thread, including its database insert, query and
        // possible delete, before the request is built.
        saveSearchHistory(keyword);

        ImgoHttpParams params = new ImgoHttpParams();
        params.put("q", keyword);
        params.put("page", page);
        playParams.request(LoginChecker.SEARCH, params, new ImgoHttpCallBack<ModuleDataBean>() {
            @Override
            public void failed(@Nullable ModuleDataBean data, int i, int i1, @Nullable String s, @Nullable Throwable throwable) {
                super.failed(data, i, i1, s, throwable);
                // A failure with i1 equal to 200 publishes an empty HomeDataBean, and any other
                // failure publishes null. Failures use keySearch, or keySearchMore for later pages.
                String resultKey = page > 1 ? keySearchMore : keySearch;
                if (i1 == 200) {
                    putValue(resultKey, new HomeDataBean());
                } else {
                    putValue(resultKey, null);
                }
            }

            @Override
            public void success(ModuleDataBean resultBean) {
                if (resultBean == null) {
                    return;
                }
                // A null response publishes nothing. Otherwise page 2 and later go to
                // keySearchMore, and page 1 goes to keySearch.
                if (page > 1) {
                    putValue(keySearchMore, DataConverter.toHomeFeeds(resultBean));
                } else {
                    putValue(keySearch, DataConverter.toHomeFeeds(resultBean));
                }
            }
        });
    }
}
