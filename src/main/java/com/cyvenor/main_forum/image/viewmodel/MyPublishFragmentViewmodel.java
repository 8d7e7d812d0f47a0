/*
 * Loads a paged list of one user's posts from an endpoint the caller supplies, one page per call.
 * lastResponse keeps the last successful page and decides the next page number and whether paging
 * has ended. Results are posted under getMyPublishKey; the end of the list is signalled under
 * noNextKey. reset makes the next load start again from page 1.
 */
package com.cyvenor.main_forum.image.viewmodel;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cyvenor.basecore.net.ImgoHttpCallBack;
import com.cyvenor.basecore.net.ImgoHttpParams;
import com.cyvenor.basecore.viewmodel.BaseViewModel;
import com.cyvenor.main_forum.image.model.ForumImgListResponse;

import lib.app.base.delegate.AppViewModelDelegate;
import lib.app.http.RequestTask;
import lib.app.http.PlayParams;

public class MyPublishFragmentViewmodel extends BaseViewModel {

    // 发布的帖子
    public static final String getMyPublishKey = "key_get_my_publish";

    // 没有下一页了
    public static final String noNextKey = "key_no_next";

    /**
     * Holds the latest request so a new load can cancel it first.
     */
    private RequestTask pendingRequest;

    private ForumImgListResponse lastResponse;

    /**
     * Only clears state; the caller must call loadPublishes again to fetch page 1.
     */
    public void reset() {
        lastResponse = null;
    }

    public int getCurrentPage() {
        // The page number comes from the server response's own page field, because this class
        // never sets it.
        return lastResponse == null ? 1 : lastResponse.getPage();
    }

    public void loadPublishes(@NonNull PlayParams playParams,
                              String uri,
                              String userId) {
        if (pendingRequest != null) {
            playParams.cancel(pendingRequest);
        }

        // 检查是否还有下一页
        if (lastResponse != null && !lastResponse.isHasNext()) {
            putValue(noNextKey, null);
            return;
        }

        ImgoHttpParams params = new ImgoHttpParams();
        params.put("allowRc", "1");
        int page = lastResponse == null ? 1 : (lastResponse.getPage() + 1);
        params.put("page", page);
        // Without a user id the request carries no targetUid, leaving the choice of user to the
        // endpoint.
        if (!TextUtils.isEmpty(userId)) {
            params.put("targetUid", userId);
        }

        pendingRequest = playParams
                .withOption( false)
                .request(uri, params,
                        new ImgoHttpCallBack<ForumImgListResponse>() {

                            @Override
                            public void failed(@Nullable ForumImgListResponse data, int requestCode, int errorCode, @Nullable String message, @Nullable Throwable throwable) {
                                super.failed(data, requestCode, errorCode, message, throwable);
                                // A failure posts null and keeps lastResponse, so the next call
                                // retries the same page number.
                                putValue(getMyPublishKey, null);
                            }

                            @Override
                            public void success(ForumImgListResponse response) {
                                lastResponse = response;
                                putValue(getMyPublishKey, response);
                            }
                        });
    }

    @Override
    public void onDelegateReady(AppViewModelDelegate appViewModelDelegate) {

    }
}
