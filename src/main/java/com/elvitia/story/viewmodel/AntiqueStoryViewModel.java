/*
 * Pages through a collection's story feed, publishing each page's contents under FEED_LIST_KEY and
 * remembering hasNext. The loading flag lets only one request run at a time. A generation number
 * captured per request lets reloadCollection drop replies meant for an older collection. The page
 * counter is raised before each request and rolled back when the request fails.
 */
package com.elvitia.story.viewmodel;

import androidx.annotation.Nullable;

import intent.IntentData;

import app.common.task.TaskRequestBuilder;

import com.velrelor.task.http.HttpParams;
import com.velrelor.task.http.HttpResponseObject;
import com.velrelor.task.http.HttpTraceObject;
import com.elvitia.basecore.net.ImgoHttpCallBack;
import com.elvitia.basecore.net.ImgoHttpParams;
import com.elvitia.basecore.viewmodel.BaseViewModel;
import com.elvitia.story.bean.AntiqueStoryFeedListBean;

import app.api.ApiUrls;

public class AntiqueStoryViewModel extends BaseViewModel {

    public static final String FEED_LIST_KEY = "KEY_FEED_LIST";

    public String collectionId;
    public int page = 0;
    public AntiqueStoryFeedListBean feedList;
    public boolean hasNext = false;

    public boolean loading = false;

    /**
     * Raised by reloadCollection; each request keeps the value it started with and ignores its
     * callbacks once the two differ.
     */
    private int requestGeneration = 0;

    @Override
    public void handleIntent(IntentData intent) {

    }

    public void reloadCollection(TaskRequestBuilder taskStarter, String collectionId) {
        // The counter is reset to 0 so the next request asks for page 1. If a request is still
        // loading, its result is discarded and the new collection is requested when it completes.
        page = 0;
        requestGeneration++;
        this.collectionId = collectionId;
        loadNextPage(taskStarter);
    }

    public void loadNextPage(final TaskRequestBuilder taskStarter) {
        // A call made while a request is in flight is ignored, not queued.
        if (loading) return;
        loading = true;
        HttpParams localHttpParams = new ImgoHttpParams();
        // page holds the last page requested, so it is raised before being sent.
        localHttpParams.put("page", ++page);
        localHttpParams.put("collectionId", collectionId);
        final int generation = requestGeneration;
        taskStarter.request(ApiUrls.ANTIQUE_STORY_FEED_LIST, localHttpParams, new ImgoHttpCallBack<AntiqueStoryFeedListBean>() {
            // Set only in onSuccess and read in onComplete to decide whether to roll the page
            // back.
            private boolean succeeded = false;

            @Override
            public void onResult(@Nullable AntiqueStoryFeedListBean data, int responseHttpStatus, int errorCode, @Nullable String stringData, @Nullable Throwable exception) {
                super.onResult(data, responseHttpStatus, errorCode, stringData, exception);
                if (generation != requestGeneration) return;
                // A reply with no data publishes null under the key.
                putValue(FEED_LIST_KEY, data == null ? null : data.contents);
            }

            @Override
            public void onSuccess(AntiqueStoryFeedListBean result) {
                if (generation != requestGeneration) return;
                succeeded = true;
                feedList = result;
                hasNext = result.hasNext;
                putValue(FEED_LIST_KEY, result.contents);
            }

            @Override
            public void onComplete(HttpResponseObject response, Object jsonEntity, Throwable throwable) {
                setRequestInfo((HttpTraceObject) jsonEntity, response);
                super.onComplete(response, jsonEntity, throwable);
                // Cleared before the generation check so the follow-up loadNextPage is not turned
                // away by its own guard.
                loading = false;
                if (generation != requestGeneration) {
                    // A stale reply leaves page alone because reloadCollection already reset it,
                    // so the new request asks for page 1 of the new collection.
                    loadNextPage(taskStarter);
                } else if (!succeeded) {
                    // The failed page is given back, so the next call asks for the same page
                    // number again.
                    page--;
                }
            }
        });
    }

    public int getPage() {
        return page;
    }

    public boolean isHasNext() {
        return hasNext;
    }
}
