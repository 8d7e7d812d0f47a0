/*
 * Keeps search history in the local CollectionDatabase and fetches search suggestions over the
 * network, publishing them under KEY_SEARCH_HISTORY and KEY_SEARCH_RECOMMEND. History lists are
 * always published in the reverse of the order the DAO's getAll returns. lastSearch is shared
 * between calls so saveSearchHistory can skip a query equal to the one saved just before.
 */
package com.elvitia.mylibrary.viewmodel;

import android.text.TextUtils;

import app.common.task.TaskRequestBuilder;

import app.thread.CpuThreadPool;

import intent.IntentData;

import com.elvitia.basecore.net.ImgoHttpCallBack;
import com.elvitia.basecore.net.ImgoHttpParams;
import com.elvitia.basecore.viewmodel.BaseViewModel;
import com.elvitia.mylibrary.db.CollectionDatabase;
import com.elvitia.mylibrary.model.SearchHistoryBean;
import com.elvitia.mylibrary.model.SearchRecommendData;

import app.api.ApiUrls;

import java.util.Collections;
import java.util.List;

public class SearchActivityViewModel extends BaseViewModel {
    public static final String KEY_SEARCH_HISTORY = "key_search_history";
    public static final String KEY_SEARCH_RECOMMEND = "key_search_recommend";
    /**
     * This is the cap on stored history rows, and saveSearchHistory removes at most one row per
     * call to keep it.
     */
    public static final int MAX_HISTORY_COUNT = 10;
    /**
     * Only the last saved query is remembered, so an immediate repeat is skipped but A, B, A
     * stores A twice.
     */
    public String lastSearch;

    @Override
    public void handleIntent(IntentData intent) {

    }


    /**
     * 获取搜索历史信息
     */
    public void loadSearchHistory() {
        // The DAO read runs on the CPU pool, and the result is posted from that worker thread.
        CpuThreadPool.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                List<SearchHistoryBean> oldHistoryList = CollectionDatabase.getInstance().searchHistoryDao().getAll();
                // A null list posts nothing.
                if (oldHistoryList == null) return;
                Collections.reverse(oldHistoryList);
                putValue(KEY_SEARCH_HISTORY, oldHistoryList);
            }
        });
    }

    /**
     * 请求获取推荐数据
     */
    public void requestSearchRecommend(final TaskRequestBuilder taskStarter, String query) {
        if (taskStarter == null) {
            return;
        }
        ImgoHttpParams params = new ImgoHttpParams();
        // The query is sent unchanged as the q parameter.
        params.put("q", query);
        taskStarter.request(ApiUrls.SEARCH_RECOMMEND, params, new ImgoHttpCallBack<SearchRecommendData>() {
            @Override
            public void onSuccess(SearchRecommendData searchRecommendData) {
                // Only the item list is published, not the wrapper object.
                putValue(KEY_SEARCH_RECOMMEND, searchRecommendData.getItems());
            }
        });
    }

    /**
     * 保存搜索记录
     */
    public void saveSearchHistory(String info) {
        // The duplicate check comes before any database work, and the insert, query and delete
        // below run on the caller's thread.
        if (TextUtils.equals(lastSearch, info)) {
            return;
        }
        lastSearch = info;
        SearchHistoryBean bean = new SearchHistoryBean();
        bean.setSearchHistory(info);
        //插入新搜索历史历史数据
        CollectionDatabase.getInstance().searchHistoryDao().insert(bean);

        //获取历史数据
        List<SearchHistoryBean> oldHistoryList = CollectionDatabase.getInstance().searchHistoryDao().getAll();
        // Example: if the table holds 11 rows after the insert, the first row in getAll order is
        // deleted from the table and the list, leaving 10.
        if (oldHistoryList.size() > MAX_HISTORY_COUNT) {
            CollectionDatabase.getInstance().searchHistoryDao().delete(oldHistoryList.get(0));
            oldHistoryList.remove(0);
        }
        // The list is reversed the same way as in loadSearchHistory, so both paths publish the
        // same order.
        Collections.reverse(oldHistoryList);
        putValue(KEY_SEARCH_HISTORY, oldHistoryList);
    }
}
