/*
 * Sends feed search requests and posts the outcome through putValue: under SEARCH_KEY for page 1
 * and SEARCH_MORE_KEY for later pages. onResult posts either an empty HomeDataBean or null
 * depending on the response code. onSuccess posts the feeds parsed by ModuleParser.
 */
package com.elvitia.main_forum.activity.search;

import androidx.annotation.Nullable;

import app.common.task.TaskRequestBuilder;

import com.elvitia.basecore.model.HomeDataBean;
import com.elvitia.basecore.model.ModuleDataBean;
import com.elvitia.basecore.model.ModuleParser;
import com.elvitia.basecore.net.ImgoHttpCallBack;
import com.elvitia.basecore.net.ImgoHttpParams;
import com.elvitia.basecore.viewmodel.BaseViewModel;

import app.api.ApiUrls;

import intent.IntentData;

public class PublishSearchActivityViewModel extends BaseViewModel {
    /**
     * Key for first-page results; PublishSearchActivity observes it.
     */
    public static final String SEARCH_KEY = "key_search";
    /**
     * Key for results of page 2 and above.
     */
    public static final String SEARCH_MORE_KEY = "key_search_more";

    public void searchFeeds(TaskRequestBuilder taskStarter, String key, int page) {
        // Without a task starter, no request is made and nothing is posted, so observers see no
        // change.
        if (taskStarter == null) {
            return;
        }
        ImgoHttpParams params = new ImgoHttpParams();
        params.put("q", key);
        params.put("page", page);
        taskStarter.request(ApiUrls.SEARCH_FEEDS_URL, params, new ImgoHttpCallBack<ModuleDataBean>() {
            @Override
            public void onResult(@Nullable ModuleDataBean moduleDataBean, int statusCode, int code, @Nullable String message, @Nullable Throwable throwable) {
                super.onResult(moduleDataBean, statusCode, code, message, throwable);
                // Any code other than 200 posts null to the page's key; for page 1 the search page
                // shows it as a load failure.
                if (code == 200) {
                    // A 200 code posts an empty HomeDataBean. The key choice matches onSuccess, so
                    // page 2 uses SEARCH_MORE_KEY.
                    putValue(page > 1 ? SEARCH_MORE_KEY : SEARCH_KEY, new HomeDataBean());
                } else {
                    putValue(page > 1 ? SEARCH_MORE_KEY : SEARCH_KEY, null);
                }
            }

            @Override
            public void onSuccess(ModuleDataBean moduleDataBeans) {
                // A null body posts nothing from here.
                if (moduleDataBeans == null) {
                    return;
                }

                if (page > 1) {
                    putValue(SEARCH_MORE_KEY, ModuleParser.parseFeeds(moduleDataBeans));
                } else {
                    putValue(SEARCH_KEY, ModuleParser.parseFeeds(moduleDataBeans));
                }
            }
        });
    }

    @Override
    public void handleIntent(IntentData intentData) {

    }
}
