/*
 * Loads antique listings and their category labels, and publishes results through putValue under
 * the string keys below for the screen to observe. Listings can be fetched by category and era
 * ids, or by a list of tags. In both cases a page above 1 goes to ANTIQUE_DATA_MORE_KEY and any
 * other page goes to ANTIQUE_DATA_KEY, so an observer can tell a fresh list from an extra page.
 */
package com.cyvenor.mylibrary.viewmodel;

import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSONObject;
import com.cyvenor.basecore.model.ModuleDataBean;
import com.cyvenor.basecore.net.ImgoHttpCallBack;
import com.cyvenor.basecore.net.ImgoHttpParams;
import com.cyvenor.basecore.viewmodel.BaseViewModel;
import com.cyvenor.mylibrary.model.AntiqueTagsBean;
import com.cyvenor.mylibrary.model.CategoryListBean;
import com.cyvenor.task.http.HttpParams;

import java.util.ArrayList;
import java.util.List;

import lib.base.common.lifecycle.ViewModelDelegate;
import lib.base.common.net.LoginChecker;
import lib.base.common.parser.DataConverter;
import lib.base.task.PlayParams;

public class AllAntiqueActivityViewModel extends BaseViewModel {

    /**
     * Carries the category list, or null when the category request fails, so observers of this key
     * must accept null.
     */
    public static final String LABEL_KEY = "key_label";
    public static final String ANTIQUE_DATA_KEY = "key_antique_data";
    public static final String ANTIQUE_DATA_MORE_KEY = "key_antique_data_more";

    /**
     * Sends the three ids as plain request parameters. A null response publishes nothing, so the
     * previously published value stays in place.
     */
    public void loadAntiques(final PlayParams request, final int categoryId, final int eraId, final int page) {
        ImgoHttpParams httpParams = new ImgoHttpParams();
        httpParams.put("categoryId", categoryId);
        httpParams.put("eraId", eraId);
        httpParams.put("page", page);
        request.startTask(LoginChecker.ANTIQUE_LIST, httpParams, new ImgoHttpCallBack<ModuleDataBean>() {
            @Override
            public void success(ModuleDataBean moduleDataBean) {
                if (moduleDataBean == null) {
                    return;
                }

                // Example: page 2 goes to ANTIQUE_DATA_MORE_KEY, while page 1, or a page of 0 or
                // below, goes to ANTIQUE_DATA_KEY.
                if (page > 1) {
                    putValue(ANTIQUE_DATA_MORE_KEY, DataConverter.toModuleData(moduleDataBean));
                } else {
                    putValue(ANTIQUE_DATA_KEY, DataConverter.toModuleData(moduleDataBean));
                }
            }
        });
    }

    /**
     * Unlike loadAntiques, this sends the page and tag list as a JSON body, with fastjson
     * serializing the AntiqueTagsBean objects. Only success is overridden, so a failed request
     * publishes nothing.
     */
    public void loadAntiquesByTags(final PlayParams request, ArrayList<AntiqueTagsBean> tags, final int page){
        HttpParams httpParams = new ImgoHttpParams();

        JSONObject jsonObject = new JSONObject();
        jsonObject.put("page", page);
        jsonObject.put("tags", tags);

        httpParams.setBodyJson(jsonObject.toJSONString());
        request.startTask(LoginChecker.ANTIQUE_TAG_LIST, httpParams, new ImgoHttpCallBack<ModuleDataBean>() {
            @Override
            public void success(ModuleDataBean moduleDataBean) {
                if (moduleDataBean == null) {
                    return;
                }

                if (page > 1) {
                    putValue(ANTIQUE_DATA_MORE_KEY, DataConverter.toModuleData(moduleDataBean));
                } else {
                    putValue(ANTIQUE_DATA_KEY, DataConverter.toModuleData(moduleDataBean));
                }
            }
        });
    }

    /**
     * Publishes the category list on success and null on failure, so observers hear back in both
     * cases.
     */
    public void loadCategories(final PlayParams request){
        ImgoHttpParams httpParams = new ImgoHttpParams();

        request.startTask(LoginChecker.ANTIQUE_CATEGORIES, httpParams, new ImgoHttpCallBack<List<CategoryListBean>>() {
            @Override
            public void failed(@Nullable List<CategoryListBean> categoryListBeans, int contentCode, int errorCode, @Nullable String errorMsg, @Nullable Throwable throwable) {
                // The base failure handling runs first, and only then is null published.
                super.failed(categoryListBeans, contentCode, errorCode, errorMsg, throwable);
                putValue(LABEL_KEY, null);
            }

            @Override
            public void success(List<CategoryListBean> categoryListBeans) {
                putValue(LABEL_KEY, categoryListBeans);
            }
        });
    }

    @Override
    public void onDelegateReady(ViewModelDelegate viewModelDelegate) {

    }
}
