/*
 * Loads one page of either the followed-users list or the fans list, optionally for another user.
 * Page 1 is published under FOLLOW_LIST_KEY and other pages under FOLLOW_LIST_MORE_KEY. A failure
 * on any page publishes null under FOLLOW_LIST_KEY.
 */
package com.cyvenor.mylibrary.viewmodel;

import androidx.annotation.Nullable;

import com.cyvenor.basecore.net.ImgoHttpCallBack;
import com.cyvenor.basecore.net.ImgoHttpParams;
import com.cyvenor.basecore.viewmodel.BaseViewModel;
import com.cyvenor.mylibrary.model.FollowFansBean;

import lib.base.common.lifecycle.ViewModelDelegate;
import lib.base.common.net.LoginChecker;
import lib.base.task.PlayParams;

public class FollowFansViewmodel extends BaseViewModel {

    public static final String FOLLOW_LIST_KEY = "key_list";
    public static final String FOLLOW_LIST_MORE_KEY = "KEY_LIST_MORE";

    public void loadFollowFans(final PlayParams request, boolean follow, boolean hasUid, String uid, final int page) {
        ImgoHttpParams httpParams = new ImgoHttpParams();
        // asType is "2" for the follow list and "1" for fans. targetUid is sent only when hasUid
        // is true; otherwise the request carries no target uid.
        httpParams.put("asType", follow ? "2" : "1");
        if (hasUid) {
            httpParams.put("targetUid", uid);
        }
        httpParams.put("page", page);
        request.startTask(LoginChecker.FOLLOW_FANS_LIST, httpParams, new ImgoHttpCallBack<FollowFansBean>() {
            @Override
            public void success(FollowFansBean result) {
                // Only exactly 1 counts as the first page. For example, page 0 would be published
                // as more data.
                if (page == 1) {
                    putValue(FOLLOW_LIST_KEY, result);
                } else {
                    putValue(FOLLOW_LIST_MORE_KEY, result);
                }
            }

            @Override
            public void failed(@Nullable FollowFansBean followFansBean, int httpCode, int contentCode, @Nullable String message, @Nullable Throwable th) {
                super.failed(followFansBean, httpCode, contentCode, message, th);
                // Even a failed page 3 publishes null under the first-page key, not under the more
                // key.
                putValue(FOLLOW_LIST_KEY, null);
            }
        });
    }

    @Override
    public void onDelegateReady(ViewModelDelegate delegate) {

    }
}
