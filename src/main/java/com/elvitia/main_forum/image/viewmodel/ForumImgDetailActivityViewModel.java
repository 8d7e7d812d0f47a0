/*
 * Fetches another user's profile by uid and publishes it under userDataKey. onSuccess posts the
 * UserData and onResult posts null, so observers must treat null as "no profile".
 */
package com.elvitia.main_forum.image.viewmodel;

import androidx.annotation.Nullable;

import intent.IntentData;

import app.common.task.TaskRequestBuilder;

import com.elvitia.basecore.login.UserData;
import com.elvitia.basecore.net.ImgoHttpCallBack;
import com.elvitia.basecore.net.ImgoHttpParams;
import com.elvitia.basecore.viewmodel.BaseViewModel;

import app.api.ApiUrls;

/**
 * ViewModel For ForumImgDetailActivity.
 */
public class ForumImgDetailActivityViewModel extends BaseViewModel {
    public static final String userDataKey = "key_user_data";

    public void loadUserData(TaskRequestBuilder taskRequestBuilder, String uid) {
        ImgoHttpParams params = new ImgoHttpParams();
        params.put("targetUid", uid);
        // The request is sent unconditionally; the uid is passed as targetUid without being
        // checked.
        taskRequestBuilder.request(ApiUrls.OTHER_USER_INFO, params, new ImgoHttpCallBack<UserData>() {
            @Override
            public void onResult(@Nullable UserData data, int httpStatus, int code, @Nullable String hint, @Nullable Throwable cause) {
                super.onResult(data, httpStatus, code, hint, cause);
                // Observers tell this path apart from onSuccess only by the null value.
                putValue(userDataKey, null);
            }

            @Override
            public void onSuccess(UserData userData) {
                putValue(userDataKey, userData);
            }
        });
    }

    @Override
    public void handleIntent(IntentData intentData) {

    }
}
