/*
 * View model for a search screen that publishes search results, history and recommendations under
 * the string keys below through putValue. History is read from the local CollectionDatabase on
 * IoThreadPool, while saveHistory reads and writes it on the calling thread. Recommendations and
 * results are fetched through the supplied TaskRequestBuilder. search saves the query to history
 * before sending its request, and the page number picks the key its results go to.
 */
package com.elvitia.mylibrary.viewmodel;

import app.common.task.TaskRequestBuilder;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.velrelor.task.http.HttpResponseObject;
import com.velrelor.task.http.HttpTraceObject;
import com.elvitia.basecore.model.HomeDataBean;
import com.elvitia.basecore.model.ModuleDataBean;
import com.elvitia.basecore.model.ModuleDataConverter;
import com.elvitia.basecore.net.ImgoHttpCallBack;
import com.elvitia.basecore.net.ImgoHttpParams;
import com.elvitia.basecore.viewmodel.BaseViewModel;
import com.elvitia.mylibrary.db.CollectionDatabase;
import com.elvitia.mylibrary.model.SearchHistoryBean;
import com.elvitia.mylibrary.model.SearchRecommendData;

import app.api.ApiUrls;

import intent.IntentData;

import java.util.Collections;
import java.util.List;

import app.thread.IoThreadPool;

public class SearchAntiqueActivityViewModel extends BaseViewModel {

    /**
     * Page 1 or lower posts under searchKey, and higher pages post under searchMoreKey.
     */
    public static final String searchKey = "key_search";

    public static final String searchMoreKey = "key_search_more";

    public static final String searchHistoryKey = "key_search_history";

    public static final String searchRecommendKey = "key_search_recommend";

    // 搜索历史最多保留的条数
    public static final int pageSize = 40;
    /**
     * Starts as null, so the first non-null query is always saved; the same query repeated back to
     * back is saved once.
     */
    public String lastQuery;

    @Override
    public void handleIntent(IntentData intentAction) {

    }

    public void loadHistory() {
        IoThreadPool.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                List<SearchHistoryBean> list = CollectionDatabase.getInstance().searchHistoryDao().getAll();
                // A null list posts nothing, so observers keep the previous history value.
                if (list == null) {
                    return;
                }
                // 最新的记录排在最前
                Collections.reverse(list);
                putValue(searchHistoryKey, list);
            }
        });
    }

    public void loadRecommend(TaskRequestBuilder dispatcher, String queryHint) {
        // With no dispatcher, no request is made and no value is posted.
        if (dispatcher == null) {
            return;
        }
        ImgoHttpParams params = new ImgoHttpParams();
        params.put("q",queryHint);
        dispatcher.request(ApiUrls.SEARCH_RECOMMEND, params, new ImgoHttpCallBack<SearchRecommendData>() {
            @Override
            public void onSuccess(SearchRecommendData serverData) {
                putValue(searchRecommendKey, serverData.getItems());
            }
        });
    }

    public final void saveHistory(String query) {
        // For "vase", "vase", "jar", "vase", the second call returns here and three rows are
        // inserted.
        if (TextUtils.equals(lastQuery, query)) {
            return;
        }
        lastQuery = query;

        SearchHistoryBean historyBean = new SearchHistoryBean();
        historyBean.setSearchHistory(query);
        CollectionDatabase.getInstance().searchHistoryDao().insert(historyBean);

        // Index 0 is treated as the oldest row, because reversing the list makes the newest one
        // first.
        List<SearchHistoryBean> list = CollectionDatabase.getInstance().searchHistoryDao().getAll();
        // 超出上限时删除最早的一条
        if (list.size() > pageSize) {
            CollectionDatabase.getInstance().searchHistoryDao().delete(list.get(0));
            list.remove(0);
        }
        Collections.reverse(list);
        putValue(searchHistoryKey, list);
    }

    /**
     * 搜索并记录搜索历史，page 大于 1 时结果作为加载更多下发
     *
     * @param query
     * @param page
     */
    public void search(TaskRequestBuilder dispatcher, String query, int page) {
        if (dispatcher == null) {
            return;
        }
        // History is written before the request, so it is kept even when the search fails.
        saveHistory(query);

        ImgoHttpParams params = new ImgoHttpParams();
        params.put("q", query);
        params.put("page", page);
        dispatcher.request(ApiUrls.SEARCH, params, new ImgoHttpCallBack<ModuleDataBean>() {
            @Override
            public void onSuccess(ModuleDataBean moduleDataBeans) {
                // A null body posts nothing from onSuccess.
                if (moduleDataBeans == null) {
                    return;
                }
                // For page 2, the converted data is posted under searchMoreKey instead of
                // replacing the first page's value.
                if (page > 1) {
                    putValue(searchMoreKey, ModuleDataConverter.toHomeData(moduleDataBeans));
                } else {
                    putValue(searchKey, ModuleDataConverter.toHomeData(moduleDataBeans));
                }
            }

            @Override
            public void onResult(@Nullable ModuleDataBean resultData, int statusCode, int serverCode, @Nullable String serverMessage, @Nullable Throwable t) {
                super.onResult(resultData, statusCode, serverCode, serverMessage, t);
                // Runs for every failed request and posts to searchKey, or to searchMoreKey for pages
                // above 1: an empty HomeDataBean when serverCode is 200, otherwise null.
                String resultKey = page > 1 ? searchMoreKey : searchKey;
                if (serverCode == 200){
                    putValue(resultKey, new HomeDataBean());
                } else {
                    putValue(resultKey, null);
                }
            }

            @Override
            public void onComplete(HttpResponseObject res, Object trace, Throwable t) {
                // Stores the trace and response through setRequestInfo before the base class
                // finishes the request.
                setRequestInfo((HttpTraceObject) trace, res);
                super.onComplete(res, trace, t);
            }
        });
    }
}
