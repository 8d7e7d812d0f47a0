/*
 * Handles actions from the settings screen. logout posts the current token to the logout endpoint
 * and clears local user data without waiting for the response.
 */
package com.cyvenor.mylibrary.viewmodel;

import androidx.annotation.Nullable;

import com.cyvenor.basecore.net.ImgoHttpCallBack;
import com.cyvenor.basecore.net.ImgoHttpParams;
import com.cyvenor.basecore.viewmodel.BaseViewModel;
import com.cyvenor.task.http.HttpParams;

import java.util.HashMap;

import lib.base.app.delegate.ViewModelDelegate;
import lib.base.app.user.UserDataManager;
import lib.base.app.api.LoginChecker;
import lib.base.task.PlayParams;

/*
 * 我的， 设置Activity等逻辑操作
 * */
public class MeSettingViewmodel extends BaseViewModel {
    @Override
    public void onDelegateReady(ViewModelDelegate delegate) {

    }

    public void logout(PlayParams playParams) {
        HttpParams params = new ImgoHttpParams();
        HashMap<String, String> paramMap = new HashMap<>();
        // The token is read here, before clearUserData runs below, so the request carries the
        // token of the session being ended.
        paramMap.put("token", UserDataManager.getInstance().getToken());
        params.putParams(paramMap, HttpParams.Type.BODY);
        params.setMethod("POST");
        playParams.request(LoginChecker.LOGOUT, params, new ImgoHttpCallBack<Object>() {
            @Override
            public void success(Object data) {

            }
            @Override
            public void failed(@Nullable Object data, int i, int i1, @Nullable String s, @Nullable Throwable throwable) {
                super.failed(data, i, i1, s, throwable);
            }
        });
        // Runs as soon as the request has been issued. Local sign-out does not depend on the
        // request succeeding, and neither callback publishes anything.
        UserDataManager.getInstance().clearUserData();
    }
}
