/*
 * Requests one page of a collection's feed and publishes the result, success or failure, under
 * FEED_DATA_KEY. loadFeed builds the query, picks the next page from the last response kept in
 * feedList, and starts the request through the caller's PlayParams. The callback methods update
 * feedList and the loading flag, which keeps a second call from starting while one is in flight.
 */
package com.cyvenor.detail.viewmodel;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.cyvenor.basecore.net.ImgoHttpCallBack;
import com.cyvenor.basecore.net.ImgoHttpParams;
import com.cyvenor.basecore.viewmodel.BaseViewModel;
import com.cyvenor.detail.bean.FeedListResponse;
import com.cyvenor.mylibrary.R;
import com.cyvenor.task.http.HttpResponseObject;

import lib.core.base.util.ToastUtil;
import lib.core.base.delegate.ViewModelDelegate;
import lib.core.base.config.ApiConfig;
import lib.core.task.RequestTask;
import lib.core.task.PlayParams;

public class FeedFragmentViewModel extends BaseViewModel {
    /**
     * Last response received; its page number drives the next request, and a null value makes the
     * next call ask for page 1.
     */
    private FeedListResponse feedList;
    /**
     * True from onPreExecute until onPostExecute or onCancelled, so loadFeed ignores calls made in
     * between.
     */
    private boolean loading;
    private RequestTask request;

    @Override
    public void onDelegateReady(ViewModelDelegate delegate) {

    }

    public void loadFeed(PlayParams playParams, String collectionId) {
        if (loading){
            return;
        }
        // Reached only while loading is false, so the previous request here has already finished,
        // been cancelled or not yet reached onPreExecute.
        if (request != null) {
            playParams.cancel(request);
        }
        ImgoHttpParams params = new ImgoHttpParams();
        params.put("allowRc", "1");
        params.put("collectionId", collectionId);
        params.put("fileRatio", "low");
        // Example: a kept response on page 3 asks for page 4; with no response yet, or after a
        // failure stored null, it asks for page 1.
        params.put("page", feedList == null ? "1" : "" + (feedList.getPage() + 1));
        request = playParams.setOption(false)
                .startRequest(ApiConfig.HOST + "/collection/v1/feed", params, new ImgoHttpCallBack<FeedListResponse>() {
                    @Override
                    public void failed(@Nullable FeedListResponse result, int requestId, int errNo,
                                       @Nullable String errMsg, @Nullable Throwable cause) {
                        super.failed(result, requestId, errNo, errMsg, cause);
                        if (result == null) {
                            ToastUtil.show(R.string.network_error);
                        }
                        // A failed call replaces the kept response, so a null result restarts
                        // paging at page 1 on the next load.
                        feedList = result;
                        if (result != null && !TextUtils.isEmpty(errMsg)) {
                            result.errorMsg = errMsg;
                        }
                        putValue(FeedDataKeys.FEED_DATA_KEY, result);
                    }

                    @Override
                    public void success(FeedListResponse response) {
                        feedList = response;
                        putValue(FeedDataKeys.FEED_DATA_KEY, response);
                    }


                    @Override
                    public void onPreExecute() {
                        super.onPreExecute();
                        loading = true;
                    }

                    @Override
                    public void onCancelled(HttpResponseObject loadingType, Object result, Throwable obj) {
                        super.onCancelled(loadingType, result, obj);
                        loading = false;
                    }

                    @Override
                    public void onPostExecute(HttpResponseObject loadingType, Object result, Throwable obj) {
                        super.onPostExecute(loadingType, result, obj);
                        loading = false;
                    }
                });
    }

    public interface FeedDataKeys {
        String FEED_DATA_KEY = "FEED_DATA";
    }
}
