/*
 * Loads data for an antique browsing screen: the category list, antique feeds filtered by category
 * and era, and feeds found by tag search. Results are published with putValue under three keys.
 * Page 1 or lower goes to KEY_ANTIQUE_DATA and later pages go to KEY_ANTIQUE_DATA_MORE, so
 * observers can tell a first page from a following one. Feed responses become items through
 * ModuleParser.parseFeeds.
 */
package com.elvitia.mylibrary.viewmodel;

import androidx.annotation.Nullable;

import app.common.task.TaskRequestBuilder;

import com.alibaba.fastjson.JSONObject;
import com.velrelor.task.http.HttpParams;
import com.velrelor.task.http.HttpResponseObject;
import com.velrelor.task.http.HttpTraceObject;
import com.elvitia.basecore.model.ModuleDataBean;
import com.elvitia.basecore.model.ModuleParser;
import com.elvitia.basecore.net.ImgoHttpCallBack;
import com.elvitia.basecore.net.ImgoHttpParams;
import com.elvitia.basecore.viewmodel.BaseViewModel;
import com.elvitia.mylibrary.model.AntiqueTagsBean;
import com.elvitia.mylibrary.model.CategoryListBean;

import app.api.ApiUrls;

import java.util.ArrayList;
import java.util.List;

import intent.IntentData;

public class AllAntiqueActivityViewModel extends BaseViewModel {
    /**
     * This key carries the category list; onSuccess writes the list here and onResult writes null.
     */
    public static final String KEY_LABEL = "key_label";
    public static final String KEY_ANTIQUE_DATA = "key_antique_data";
    public static final String KEY_ANTIQUE_DATA_MORE = "key_antique_data_more";

    @Override
    public void handleIntent(IntentData intentData) {

    }

    public void loadCategories(TaskRequestBuilder task) {
        task.request(ApiUrls.CATEGORY_LIST, new ImgoHttpParams(), new ImgoHttpCallBack<List<CategoryListBean>>() {

            @Override
            public void onSuccess(List<CategoryListBean> beans) {
                // Both onSuccess and onResult write KEY_LABEL, the second with null, so the value
                // observers end up with depends on the order in which ImgoHttpCallBack calls them.
                putValue(KEY_LABEL, beans);
            }

            @Override
            public void onResult(@Nullable List<CategoryListBean> resultData, int httpStatus, int code, @Nullable String msg, @Nullable Throwable e) {
                super.onResult(resultData, httpStatus, code, msg, e);
                putValue(KEY_LABEL, null);
            }
        });
    }

    public void loadAntiques(TaskRequestBuilder task, int categoryId, int eraId, int page) {
        ImgoHttpParams params = new ImgoHttpParams();
        // Filters and page go as plain params here, while searchAntiques sends its page and tags
        // in a JSON body.
        params.put("categoryId", categoryId);
        params.put("eraId", eraId);
        params.put("page", page);
        task.request(ApiUrls.ANTIQUE_LIST, params, new ImgoHttpCallBack<ModuleDataBean>() {
            @Override
            public void onSuccess(ModuleDataBean moduleDataBean) {
                // A null body publishes nothing, so observers keep whatever value they had before.
                if (moduleDataBean == null) return;
                // For example, page 1 publishes to KEY_ANTIQUE_DATA and page 2 to
                // KEY_ANTIQUE_DATA_MORE.
                if (page > 1) {
                    putValue(KEY_ANTIQUE_DATA_MORE, ModuleParser.parseFeeds(moduleDataBean));
                } else {
                    putValue(KEY_ANTIQUE_DATA, ModuleParser.parseFeeds(moduleDataBean));
                }
            }
        });
    }

    public void searchAntiques(TaskRequestBuilder task, ArrayList<AntiqueTagsBean> tagBeans, int page) {
        HttpParams params = new ImgoHttpParams();
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("page",page);
        // fastjson serializes the tag beans into a JSON array alongside the page number.
        jsonObject.put("tags", tagBeans);
        params.setBodyJson(jsonObject.toJSONString());
        task.request(ApiUrls.ANTIQUE_TAG_SEARCH, params, new ImgoHttpCallBack<ModuleDataBean>() {
            @Override
            public void onSuccess(ModuleDataBean moduleDataBean) {
                if (moduleDataBean == null) return;
                if (page > 1) {
                    putValue(KEY_ANTIQUE_DATA_MORE, ModuleParser.parseFeeds(moduleDataBean));
                } else {
                    putValue(KEY_ANTIQUE_DATA, ModuleParser.parseFeeds(moduleDataBean));
                }
            }

            @Override
            public void onComplete(HttpResponseObject result, Object request, Throwable exception) {
                // The request trace and the response are recorded through setRequestInfo before
                // the base handling runs; the cast expects the request object to be an
                // HttpTraceObject.
                setRequestInfo((HttpTraceObject)request, result);
                super.onComplete(result, request, exception);
            }

            @Override
            public void onResult(@Nullable ModuleDataBean resultData, int httpStatus, int code, @Nullable String msg, @Nullable Throwable e) {
                super.onResult(resultData, httpStatus, code, msg, e);
                // Only a first-page request clears KEY_ANTIQUE_DATA with null here; for later
                // pages this callback leaves both keys untouched.
                if (page <= 1) {
                    putValue(KEY_ANTIQUE_DATA, null);
                }
            }
        });
    }

}
