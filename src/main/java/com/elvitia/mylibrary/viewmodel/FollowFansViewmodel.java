/*
 * Loads one page of the follow or fans list, either for the current user or for another user given
 * by id. Page 1 results go to LIST_KEY and later pages to LIST_MORE_KEY, so a screen can replace
 * its list on a fresh load and append on load-more.
 */
package com.elvitia.mylibrary.viewmodel;

import androidx.annotation.Nullable;

import intent.IntentData;

import com.elvitia.basecore.net.ImgoHttpCallBack;
import com.elvitia.basecore.net.ImgoHttpParams;
import com.elvitia.basecore.viewmodel.BaseViewModel;
import com.elvitia.mylibrary.model.FollowFansBean;

import app.api.ApiUrls;
import app.common.task.TaskRequestBuilder;

public class FollowFansViewmodel extends BaseViewModel {
    public static final String LIST_KEY = "key_list";
    public static final String LIST_MORE_KEY = "KEY_LIST_MORE";

    public FollowFansViewmodel() {
    }

    public void fetchFollowList(TaskRequestBuilder taskStarter, boolean
            isFansPage,boolean isOther, String userId, final int page) {
        ImgoHttpParams params = new ImgoHttpParams();
        //1关注 2粉丝

        String what = isFansPage ? "2" : "1";
        params.put("asType", what);
        // targetUid is sent only for another user's list; without it the request carries no user
        // id.
        if (isOther) {
            params.put("targetUid", userId);
        }
        // The callback captures page to pick the result key; any value other than 1, including 0,
        // counts as load-more.
        params.put("page", page);
        taskStarter.request(ApiUrls.FOLLOW_FANS_LIST, params, new ImgoHttpCallBack<FollowFansBean>() {
            @Override
            public void onSuccess(FollowFansBean followFansBean) {
                if (page == 1) {
                    putValue(LIST_KEY, followFansBean);
                } else {
                    putValue(LIST_MORE_KEY, followFansBean);
                }
            }

            @Override
            public void onResult(@Nullable FollowFansBean resultData, int httpStatus, int code, @Nullable String info, @Nullable Throwable e) {
                super.onResult(resultData, httpStatus, code, info, e);
                // Posts null under the key of the page requested, so a failed load-more reaches
                // the LIST_MORE_KEY observer.
                putValue(page == 1 ? LIST_KEY : LIST_MORE_KEY, null);
            }
        });
    }

    @Override
    public void handleIntent(IntentData data) {

    }


}
