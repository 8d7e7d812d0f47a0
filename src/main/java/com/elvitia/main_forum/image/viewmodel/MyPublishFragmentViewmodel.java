/*
 * Loads a user's published posts one page at a time from a caller-supplied url and publishes each
 * reply under getMyPublishKey. Paging state is the last reply held in listResponse; resetPaging
 * clears it to restart at page 1. When the last reply reports no next page, noNextKey is posted
 * instead of sending a request.
 */
package com.elvitia.main_forum.image.viewmodel;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.common.task.ErrorInfo;
import app.common.task.TaskRequestBuilder;

import intent.IntentData;

import com.velrelor.task.http.HttpResponseObject;
import com.velrelor.task.http.HttpTraceObject;
import com.elvitia.basecore.message.MainActivityViewModel;
import com.elvitia.basecore.net.ImgoHttpCallBack;
import com.elvitia.basecore.net.ImgoHttpParams;
import com.elvitia.basecore.scope.ViewModelAccessor;
import com.elvitia.basecore.viewmodel.BaseViewModel;
import com.elvitia.main_forum.image.model.ForumImgListResponse;

/**
 * 我的发表、发表 Fragment ViewModel
 */
public class MyPublishFragmentViewmodel extends BaseViewModel {
    public static final String getMyPublishKey = "key_get_my_publish";
    public static final String noNextKey = "key_no_next";

    public ForumImgListResponse listResponse;
    public ErrorInfo listTask;

    public void loadMyPublish(@NonNull TaskRequestBuilder taskRequestBuilder, int type, String url, String targetUid) {
        // Cancels the previous request so two page loads are never in flight from this ViewModel.
        if (null != listTask) {
            taskRequestBuilder.cancelRequest(listTask);
        }

        // A null listResponse always allows a request, so the first load proceeds.
        if (null != listResponse && !listResponse.isHasNext()) {
            putValue(noNextKey, null);
            return;
        }

        ImgoHttpParams params = new ImgoHttpParams();
        params.put("allowRc", "1");

        // For example, a last reply on page 3 makes this request page 4.
        int nextPage = 1;
        if (listResponse != null) {
            nextPage = listResponse.getPage() + 1;
        }
        params.put("page", nextPage);
        // Only types 2 and 5 pass through as isVideoType; any other type sends 0.
        if (type == 2) {
            params.put("isVideoType", 2);
        } else if (type == 5) {
            params.put("isVideoType", 5);
        } else {
            params.put("isVideoType", 0);
        }
        // These two parameters are sent only when targetUid is non-empty.
        if (!TextUtils.isEmpty(targetUid)) {
            params.put("targetUid", targetUid);
            params.put("logoffErr", 1);
        }

        String finalTargetUid = targetUid;
        listTask = taskRequestBuilder.withWholeResponse(false).request(url, params, new ImgoHttpCallBack<ForumImgListResponse>() {
            @Override
            public void onSuccess(ForumImgListResponse data) {
                // The reply becomes the paging state for the next call and is also posted as is.
                listResponse = data;
                putValue(getMyPublishKey, listResponse);
            }

            @Override
            public void onResult(@Nullable ForumImgListResponse data, int httpStatus, int code, @Nullable String hint, @Nullable Throwable cause) {
                super.onResult(data, httpStatus, code, hint, cause);
                // This one error code is forwarded to the app-wide MainActivityViewModel as
                // key_other_user_unregister, carrying the target uid and the server hint. In that
                // case nothing is posted on getMyPublishKey; any other onResult posts null there.
                if (code == -274667257) {
                    String[] dataArr = new String[]{finalTargetUid, hint};
                    new ViewModelAccessor().getAppViewModel(MainActivityViewModel.class).putValue("key_other_user_unregister", dataArr);
                } else {
                    putValue(getMyPublishKey, null);
                }
            }

            @Override
            public void onComplete(HttpResponseObject result, Object traceInfo, @Nullable Throwable cause) {
                setRequestInfo((HttpTraceObject) traceInfo, result);
                super.onComplete(result, traceInfo, cause);
            }
        });
    }

    @Override
    public void handleIntent(IntentData intentData) {

    }

    /**
     * The next loadMyPublish then requests page 1.
     */
    public void resetPaging() {
        listResponse = null;
    }

    public int getCurrentPage() {
        return listResponse == null ? 1 : listResponse.getPage();
    }
}
