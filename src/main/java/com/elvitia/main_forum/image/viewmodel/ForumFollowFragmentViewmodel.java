/*
 * Loads the feed from followed users page by page and publishes each page under keyForumImage,
 * plus a one-off list of recommended users under keyForumUserList. The last successful response
 * drives paging: its page number, last-seen cursor and has-next flag decide the next request.
 * loadFollowFeed cancels any request still tracked in requestInfo, optionally resets paging, and
 * either loads the next page through loadPage or, when there is none, advances the page number and
 * posts null. The loaded flag is cleared while a page request runs, and postFollowResponse posts
 * only when it is set.
 */
package com.elvitia.main_forum.image.viewmodel;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import intent.IntentData;

import app.common.task.ErrorInfo;
import app.common.task.TaskRequestBuilder;

import com.velrelor.task.http.HttpResponseObject;
import com.velrelor.task.http.HttpTraceObject;
import com.elvitia.basecore.model.ChannelDataBean;
import com.elvitia.basecore.net.ImgoHttpCallBack;
import com.elvitia.basecore.net.ImgoHttpParams;
import com.elvitia.basecore.viewmodel.BaseViewModel;
import com.elvitia.main_forum.image.model.ForumFollowResponse;
import com.elvitia.main_forum.image.model.ForumFollowUserRec;
import com.elvitia.mainforum.R;

import app.api.ApiUrls;

import app.common.ToastUtils;

/**
 * 关注的ViewModel.
 */
public class ForumFollowFragmentViewmodel extends BaseViewModel {
    public static final String keyForumImage = "key_forum_image";
    public static final String keyForumUserList = "key_forum_user_list";
    public ChannelDataBean channel;
    /**
     * Latest successful page; null means start at page 1 with an empty cursor and assume a next
     * page exists.
     */
    public ForumFollowResponse response;
    /**
     * False while a loadPage request is running; postFollowResponse drops its post while it is
     * false.
     */
    public boolean loaded;
    /**
     * Handle of the last page request started, kept so loadFollowFeed can cancel it before
     * starting another.
     */
    public ErrorInfo requestInfo;
    @Override
    public void handleIntent(IntentData intentData) {

    }

    public final ErrorInfo startRequest(@NonNull TaskRequestBuilder requestStarter,
                                   @NonNull ImgoHttpParams param, @NonNull ImgoHttpCallBack<ForumFollowResponse> resultCallback) {
        return requestStarter.withWholeResponse(false)
                .request(ApiUrls.FOLLOW_FEED, param, resultCallback);
    }

    public int currentPage() {
        return response == null ? 1 : response.getPage();
    }

    public final String lastSeenId() {
        return response == null ? "" : response.getLastSeeId();
    }

    public boolean hasNextPage() {
        // With no response yet a next page is assumed, so the first load always sends a request.
        return response == null || response.isHasNext();
    }

    public final void postFollowResponse(ForumFollowResponse follow) {
        if (!loaded) {
            return;
        }
        putValue(keyForumImage, follow);
    }

    public void setChannel(ChannelDataBean channel) {
        this.channel = channel;
    }

    public void loadUserRecommendations(@NonNull TaskRequestBuilder requestStarter) {
        requestStarter.request(ApiUrls.FOLLOW_USER_REC, new ImgoHttpParams(),
                new ImgoHttpCallBack<ForumFollowUserRec>() {
                    @Override
                    public void onSuccess(ForumFollowUserRec data) {
                        // Only success posts; a failed request posts nothing under
                        // keyForumUserList.
                        putValue(keyForumUserList, data);
                    }
                });
    }

    public void loadMore(@NonNull TaskRequestBuilder requestStarter) {
        // Continues from the stored response without clearing it, so the next page after the
        // current one is requested.
        loadFollowFeed(requestStarter, false);
    }

    /**
     * 加载指定页.
     */
    public final void loadPage(TaskRequestBuilder requestStarter, int pageToLoad) {
        ImgoHttpParams param = new ImgoHttpParams();
        // The cursor comes from the stored response, so it is empty for the first page or after a
        // clear.
        param.put("cursor", lastSeenId());
        param.put("page", pageToLoad);
        // Cleared before the request so no page is posted until one of the callbacks sets it
        // again.
        loaded = false;
        requestInfo = startRequest(requestStarter, param, new ImgoHttpCallBack<ForumFollowResponse>() {
            @Override
            public void onResult(@Nullable ForumFollowResponse response, int httpCode, int code, @Nullable String msg, @Nullable Throwable th) {
                super.onResult(response, httpCode, code, msg, th);
                ToastUtils.showResToast(R.string.network_error);
                loaded = true;
                // 加载更多需要设置页码
                if (code == 200 && ForumFollowFragmentViewmodel.this.response != null) {
                    ForumFollowFragmentViewmodel.this.response.setPage(pageToLoad);
                }
                // Posts null so observers know the load ended without new data.
                postFollowResponse(null);
            }

            @Override
            public void onSuccess(ForumFollowResponse resp) {
                // Replaces the stored response, so paging continues from this page's cursor and
                // has-next flag.
                ForumFollowFragmentViewmodel.this.response = resp;
                loaded = true;
                // 加载更多需要设置页码
                if (ForumFollowFragmentViewmodel.this.response != null) {
                    // The page number comes from the request rather than the server, so
                    // currentPage matches what was asked for.
                    ForumFollowFragmentViewmodel.this.response.setPage(pageToLoad);
                }
                postFollowResponse(resp);
            }

            @Override
            public void onComplete(HttpResponseObject res, Object tag, Throwable th) {
                setRequestInfo((HttpTraceObject) tag, res);
                super.onComplete(res, tag, th);
            }
        });
    }

    /**
     * 加载关注列表.
     */
    public void loadFollowFeed(@NonNull TaskRequestBuilder requestStarter, boolean clear) {
        if (requestInfo != null) {
            requestStarter.cancelRequest(requestInfo);
        }
        if (clear) {
            // Clearing makes the request below ask for page 1 with an empty cursor.
            response = null;
        }
        // 已经没有下一页了，不再请求，只推进页码并通知
        if (!hasNextPage()) {
            // response is non-null here because hasNextPage returns true for null. Example: at
            // page 4 with no next page, the page becomes 5 and null is posted directly, bypassing
            // the loaded check.
            response.setPage(response.getPage() + 1);
            putValue(keyForumImage, null);
            return;
        }
        // Example: a stored page of 2 requests page 3; no stored response requests page 1.
        int pageToLoad = response == null ? 1 : (response.getPage() + 1);
        loadPage(requestStarter, pageToLoad);
    }
}
