/*
 * Loads one page of a collection feed at a time and publishes each result under a fixed key for
 * observers. loadFeed builds the request parameters, deriving the page number from the last stored
 * response, and keeps the returned request handle so the next call can cancel it first. The
 * callback updates three shared fields: isLoading is set on start and cleared on error or
 * completion, which stops overlapping calls, and feedListResponse is replaced on every result, so
 * it decides which page comes next.
 */
package com.elvitia.detail.viewmodel;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import intent.IntentData;

import app.common.task.ErrorInfo;
import app.common.task.TaskRequestBuilder;

import com.velrelor.task.http.HttpResponseObject;
import com.velrelor.task.http.HttpTraceObject;
import com.elvitia.basecore.net.ImgoHttpCallBack;
import com.elvitia.basecore.net.ImgoHttpParams;
import com.elvitia.basecore.viewmodel.BaseViewModel;
import com.elvitia.detail.bean.FeedListResponse;
import com.elvitia.mylibrary.R;

import app.api.ApiConfig;

import app.common.ToastUtils;

public class FeedFragmentViewModel extends BaseViewModel {
    /**
     * Last page received, or null; a null value makes the next load ask for page 1 again.
     */
    public FeedListResponse feedListResponse;
    /**
     * Handle returned for the most recent request, passed to cancelRequest before a new one is
     * sent.
     */
    public ErrorInfo errorInfo;
    public boolean isLoading;

    public void loadFeed(TaskRequestBuilder taskRequestBuilder, String collectionId, String moduleId) {
        // Calls made while a request is running are dropped, not queued.
        if (isLoading) {
            return;
        }
        if (errorInfo != null) {
            taskRequestBuilder.cancelRequest(errorInfo);
        }
        ImgoHttpParams params = new ImgoHttpParams();
        params.put("allowRc", "1");
        params.put("collectionId", collectionId);
        params.put("fileRatio", "low");
        params.put("moduleId", moduleId);
        // Next page is the stored page plus one: with no stored response it is "1", and after a
        // response with getPage() of 3 it is "4".
        params.put("page", feedListResponse == null ? "1" : ((feedListResponse.getPage() + 1) + ""));
        errorInfo = taskRequestBuilder.withWholeResponse(false).request(ApiConfig.CONTENT_BASE_URL + "/collection/v1/feed", params, new ImgoHttpCallBack<FeedListResponse>() {

            @Override
            public void onSuccess(FeedListResponse resultData) {
                feedListResponse = resultData;
                putValue(FeedDataKeys.FEED_DATA_KEY, resultData);
            }

            @Override
            public void onResult(@Nullable FeedListResponse resultData, int httpStatus,
                                 int errCode, @Nullable String errMsg, @Nullable Throwable error) {
                super.onResult(resultData, httpStatus, errCode, errMsg, error);
                // A null result shows a network-error toast and is still stored and published, so
                // observers get null and paging starts over at page 1.
                if (resultData == null) {
                    ToastUtils.showToast(R.string.network_error);
                }
                feedListResponse = resultData;
                // A non-empty error message from the server is copied onto the result, so
                // observers can read it off the published object.
                if (resultData != null && !TextUtils.isEmpty(errMsg)) {
                    resultData.errorMsg = errMsg;
                }
                putValue(FeedDataKeys.FEED_DATA_KEY, resultData);
            }

            @Override
            public void onStart() {
                super.onStart();
                isLoading = true;
            }

            @Override
            public void onError(int httpStatus, int code, @Nullable String msg, @Nullable Throwable error) {
                super.onError(httpStatus, code, msg, error);
                isLoading = false;
            }

            @Override
            public void onComplete(HttpResponseObject result, Object tag, Throwable error) {
                // Trace info from the tag is recorded before the base completion handling runs.
                setRequestInfo((HttpTraceObject) tag, result);
                super.onComplete(result, tag, error);
                isLoading = false;
            }
        });

    }

    @Override
    public void handleIntent(IntentData intentData) {
    }

    public interface FeedDataKeys {
        /**
         * Key under which both success and result callbacks publish the feed response.
         */
        String FEED_DATA_KEY = "FEED_DATA";
    }


}
