/*
 * Sends the antique-list and category-label requests and publishes their results under string keys
 * through putValue from BaseViewModel, where observers read them. loadAntiqueList turns the
 * selected period, material, museum, 3D flag and page into query parameters. The parsed feed for
 * the first page goes to KEY_ANTIQUE_DATA and later pages go to KEY_ANTIQUE_DATA_MORE. loadLabels
 * fetches the category list into KEY_LABEL. Both requests run on the TaskRequestBuilder the caller
 * passes in.
 */
package com.elvitia.alllibrary;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import app.common.task.TaskRequestBuilder;

import com.velrelor.task.http.HttpResponseObject;
import com.velrelor.task.http.HttpTraceObject;
import com.elvitia.alllibrary.museum.pick.data.MuseumItemBean;
import com.elvitia.basecore.model.ModuleDataBean;
import com.elvitia.basecore.model.ModuleParser;
import com.elvitia.basecore.net.ImgoHttpCallBack;
import com.elvitia.basecore.net.ImgoHttpParams;
import com.elvitia.basecore.viewmodel.BaseViewModel;
import com.elvitia.mylibrary.model.AllAntiqueLabelData;
import com.elvitia.mylibrary.model.CategoryListBean;

import app.api.ApiUrls;

import intent.IntentData;

public class AllAntiqueV2ActivityViewModel extends BaseViewModel {
    public static final String TAG = "AllAntiqueV2ActivityVie";
    public static final String KEY_LABEL = "key_label";
    public static final String KEY_ANTIQUE_DATA = "key_antique_data";
    public static final String KEY_ANTIQUE_DATA_MORE = "key_antique_data_more";

    @Override
    public void handleIntent(IntentData intent) {
    }

    /**
     * Period and material are sent only when non-null. A museum adds museumId from tagId and
     * listId from mListId, each only when that string is non-empty, so any filter left out is
     * absent from the query.
     */
    public void loadAntiqueList(TaskRequestBuilder requestBuilder, AllAntiqueLabelData period, AllAntiqueLabelData material, MuseumItemBean mSelectedMuseumItem, Boolean is3D, int page) {
        ImgoHttpParams params = new ImgoHttpParams();
        if (period != null) {
            params.put("periodMergeTag", period.getTagId());
        }
        if (material != null) {
            params.put("materialMergeTag", material.getTagId());
        }
        if (mSelectedMuseumItem != null) {
            if (!TextUtils.isEmpty(mSelectedMuseumItem.tagId)) {
                params.put("museumId", mSelectedMuseumItem.tagId);
            }
            if (!TextUtils.isEmpty(mSelectedMuseumItem.mListId)) {
                params.put("listId", mSelectedMuseumItem.mListId);
            }
        }

        // Boolean.TRUE.equals avoids unboxing a null flag. True sends 1, while false and null both
        // send -1.
        if (Boolean.TRUE.equals(is3D)) {
            params.put("is3D", 1);
        } else {
            params.put("is3D", -1);
        }
        params.put("page", page);

        requestBuilder.request(ApiUrls.ANTIQUE_LIST, params, new ImgoHttpCallBack<ModuleDataBean>() {
            @Override
            public void onSuccess(ModuleDataBean moduleDataBean) {
                // A null body publishes nothing, so both list keys keep their previous values.
                if (moduleDataBean == null) {
                    return;
                }
                // The page number picks the key. For example, page 1 (or 0) replaces the list
                // through KEY_ANTIQUE_DATA, while page 2 goes to KEY_ANTIQUE_DATA_MORE for
                // appending.
                if (page > 1) {
                    putValue(KEY_ANTIQUE_DATA_MORE, ModuleParser.parseFeeds(moduleDataBean));
                } else {
                    putValue(KEY_ANTIQUE_DATA, ModuleParser.parseFeeds(moduleDataBean));
                }
            }

            @Override
            public void onResult(@Nullable ModuleDataBean resultData, int httpStatus, int errorCode, @Nullable String msg, @Nullable Throwable e) {
                super.onResult(resultData, httpStatus, errorCode, msg, e);
                // Only a first-page request publishes null here, so list observers must accept
                // null on KEY_ANTIQUE_DATA. A later page leaves both keys unchanged in this path.
                if (page <= 1) {
                    putValue(KEY_ANTIQUE_DATA, null);
                }
            }

            @Override
            public void onComplete(HttpResponseObject result, Object extra, Throwable throwable) {
                // The extra is cast to HttpTraceObject and recorded with the response before the
                // base completion handling runs. Any other type of extra would throw
                // ClassCastException.
                setRequestInfo((HttpTraceObject) extra, result);
                super.onComplete(result, extra, throwable);
            }
        });
    }

    public void loadLabels(TaskRequestBuilder requestBuilder) {
        ImgoHttpParams params = new ImgoHttpParams();
        requestBuilder.request(ApiUrls.CATEGORY_LIST, params, new ImgoHttpCallBack<CategoryListBean>() {
            @Override
            public void onSuccess(CategoryListBean categoryListBeans) {
                putValue(KEY_LABEL, categoryListBeans);
            }

            @Override
            public void onResult(@Nullable CategoryListBean resultData, int httpStatus, int errorCode, @Nullable String msg, @Nullable Throwable e) {
                super.onResult(resultData, httpStatus, errorCode, msg, e);
                // This override publishes null to KEY_LABEL every time it runs, so observers see
                // null here as well as the bean from onSuccess.
                putValue(KEY_LABEL, null);
            }
        });
    }

}
