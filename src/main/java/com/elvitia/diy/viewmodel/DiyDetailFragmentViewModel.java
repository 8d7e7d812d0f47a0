/*
 * Loads pages of the detail feed for one work and publishes each page under the FEED_DATA key. The
 * loading flag, the last response and the handle of the latest request are shared between loadFeed
 * and its callback. The callback sets loading to true on start and clears it on intermediate and
 * complete events. The stored response decides which page is requested next.
 */
package com.elvitia.diy.viewmodel;

import androidx.annotation.Nullable;

import intent.IntentData;

import app.api.ApiConfig;
import app.common.ToastUtils;
import app.common.task.ErrorInfo;
import app.common.task.TaskRequestBuilder;

import com.velrelor.task.http.HttpResponseObject;
import com.velrelor.task.http.HttpTraceObject;
import com.elvitia.basecore.net.ImgoHttpCallBack;
import com.elvitia.basecore.net.ImgoHttpParams;
import com.elvitia.basecore.viewmodel.BaseViewModel;
import com.elvitia.diy.bean.DiyDetailFeedResponse;
import com.elvitia.mylibrary.R;

public class DiyDetailFragmentViewModel extends BaseViewModel {
    /**
     * Holds the last page received through onSuccess. It stays null until then, and while it is
     * null the next request asks for page 1.
     */
    public DiyDetailFeedResponse feedResponse;
    public boolean loading;
    /**
     * Handle of the most recent request, kept so it can be cancelled before a new one is issued.
     */
    public ErrorInfo feedRequest;

    @Override
    public void handleIntent(IntentData data) {
    }

    public interface FeedKeys {
        /**
         * Same string that the callback passes to putValue as a literal.
         */
        public static final String KEY_FEED_DATA = "FEED_DATA";
    }

    public void loadFeed(TaskRequestBuilder taskStarter, String workId, boolean isSelf) {
        // Calls made while a request is in flight are ignored, so requests never overlap.
        if (loading) {
            return;
        }
        ErrorInfo errorInfo = this.feedRequest;
        if (errorInfo != null) {
            taskStarter.cancelRequest(errorInfo);
        }
        ImgoHttpParams imgoHttpParams = new ImgoHttpParams();
        imgoHttpParams.put("allowRc", "1");
        imgoHttpParams.put("id", workId);
        DiyDetailFeedResponse diyDetailFeedResponse = this.feedResponse;
        // The next page is one past the stored page: a stored page of 2 gives "3", and no stored
        // response gives "1".
        imgoHttpParams.put("page", diyDetailFeedResponse != null ? "" + (diyDetailFeedResponse.getPage().intValue() + 1) : "1");
        // isSelf chooses the myDetailFeed path over detailFeed, and the returned handle replaces
        // feedRequest.
        this.feedRequest = taskStarter.withWholeResponse(false).request(ApiConfig.COMMUNITY_BASE_URL + (isSelf ? "/ai/v1/work/myDetailFeed" : "/ai/v1/work/detailFeed"), imgoHttpParams, new ImgoHttpCallBack<DiyDetailFeedResponse>() {
            @Override
            public void onResult(@Nullable DiyDetailFeedResponse entity, int httpStatus, int respCode, @Nullable String respInfo, @Nullable Throwable throwable) {
                super.onResult(entity, httpStatus, respCode, respInfo, throwable);
                // Shows the network error toast and publishes null, so FEED_DATA observers must
                // handle a null page.
                ToastUtils.showRes(R.string.network_error);
                DiyDetailFragmentViewModel.this.putValue("FEED_DATA", null);
            }

            @Override
            public void onSuccess(DiyDetailFeedResponse feedResponse) {
                // Stored before publishing, so the next loadFeed works out its page number from
                // this response.
                DiyDetailFragmentViewModel.this.feedResponse = feedResponse;
                DiyDetailFragmentViewModel.this.putValue("FEED_DATA", feedResponse);
            }

            @Override
            public void onStart() {
                super.onStart();
                DiyDetailFragmentViewModel.this.loading = true;
            }

            @Override
            public void onIntermediate(HttpResponseObject response, Object traceObject, Throwable throwable) {
                super.onIntermediate(response, traceObject, throwable);
                DiyDetailFragmentViewModel.this.loading = false;
            }

            @Override
            public void onComplete(HttpResponseObject response, Object object, Throwable throwable) {
                // Records the request trace before the base completion runs, with object cast to
                // HttpTraceObject.
                DiyDetailFragmentViewModel.this.setRequestInfo((HttpTraceObject) object, response);
                super.onComplete(response, object, throwable);
                DiyDetailFragmentViewModel.this.loading = false;
            }
        });
    }
}
