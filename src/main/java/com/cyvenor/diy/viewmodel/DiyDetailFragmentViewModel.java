/*
 * Loads pages of a detail feed over HTTP and publishes each result under FEED_DATA_KEY for
 * observers. loadFeed picks the personal or general endpoint and asks for the page after the last
 * one received, or page 1 before any success. The loading flag is set in onPreExecute and cleared
 * in onPostExecute or onCancelled, so calls made while a request runs return at once. A failure
 * shows a toast and publishes null but keeps the last successful response, so the next call asks
 * for the same page again.
 */
package com.cyvenor.diy.viewmodel;

import androidx.annotation.Nullable;

import com.cyvenor.basecore.net.ImgoHttpCallBack;
import com.cyvenor.basecore.net.ImgoHttpParams;
import com.cyvenor.basecore.viewmodel.BaseViewModel;
import com.cyvenor.diy.bean.DiyDetailFeedResponse;
import com.cyvenor.mylibrary.R;
import com.cyvenor.task.http.HttpResponseObject;

import lib.common.app.lifecycle.ViewModelDelegate;
import lib.common.app.net.ApiHosts;
import lib.common.app.util.ToastUtil;
import lib.common.task.HttpTask;
import lib.common.task.PlayParams;

public class DiyDetailFragmentViewModel extends BaseViewModel {

    /**
     * True from onPreExecute until the request finishes or is cancelled; while it is true,
     * loadFeed does nothing.
     */
    private boolean loading;

    private HttpTask request;

    /**
     * The last successful response; its page number decides which page the next request asks for.
     */
    private DiyDetailFeedResponse feedResponse;

    public interface FeedDataKeys {

        String FEED_DATA_KEY = "FEED_DATA";
    }

    @Override
    public void onDelegateReady(ViewModelDelegate delegate) {
    }

    public void loadFeed(PlayParams playParams, String id, boolean isMine) {
        // An overlapping call is dropped, not queued, so the caller must call again after the
        // current load ends to get a further page.
        if (loading) {
            return;
        }
        // Cancel the previous request before starting a new one
        if (request != null) {
            playParams.cancel(request);
        }
        ImgoHttpParams imgoHttpParams = new ImgoHttpParams();
        imgoHttpParams.put("allowRc", "1");
        imgoHttpParams.put("id", id);
        // Example: if the last response reported page 2, this sends "3"; with no response yet it
        // sends "1".
        imgoHttpParams.put("page", feedResponse != null ? (feedResponse.getPage() + 1) + "" : "1");
        // The cache is turned off for this request, and isMine selects myDetailFeed instead of
        // detailFeed under the same base URL.
        request = playParams.setCacheEnabled(false).request(ApiHosts.baseUrl + (isMine ? "/ai/v1/work/myDetailFeed" : "/ai/v1/work/detailFeed"),
                imgoHttpParams, new ImgoHttpCallBack<DiyDetailFeedResponse>() {

                    @Override
                    public void failed(@Nullable DiyDetailFeedResponse result, int errNo, int httpCode, @Nullable String msg, @Nullable Throwable throwable) {
                        super.failed(result, errNo, httpCode, msg, throwable);
                        ToastUtil.show(R.string.network_error);
                        // Null tells observers the load failed; feedResponse is left as it was, so
                        // the page counter does not advance.
                        putValue(FeedDataKeys.FEED_DATA_KEY, null);
                    }

                    @Override
                    public void success(DiyDetailFeedResponse result) {
                        // Stored before publishing so that a loadFeed triggered by an observer
                        // already computes the next page number.
                        feedResponse = result;
                        putValue(FeedDataKeys.FEED_DATA_KEY, result);
                    }

                    @Override
                    public void onPreExecute() {
                        super.onPreExecute();
                        loading = true;
                    }

                    @Override
                    public void onCancelled(HttpResponseObject httpResponseObject, Object tag, Throwable e) {
                        super.onCancelled(httpResponseObject, tag, e);
                        // Cleared here as well as in onPostExecute, so a cancelled request does
                        // not leave loadFeed blocked.
                        loading = false;
                    }

                    @Override
                    public void onPostExecute(HttpResponseObject httpResponseObject, Object tag, Throwable e) {
                        super.onPostExecute(httpResponseObject, tag, e);
                        loading = false;
                    }
                });
    }

}
