/*
 * Sends three kinds of login request (SMS code with a temporary token, phone plus code,
 * third-party auth code) as JSON POST bodies through the caller's TaskRequestBuilder. Each reply
 * is parsed as UserData and published with the base view model's putValue under a key that tells
 * its flow apart. Both phone flows publish under KEY_LOGIN_FINISH and the third-party flow under
 * KEY_THIRD_LOGIN. Every callback's onResult passes its info string to showError and logs the
 * outcome.
 */
package com.elvitia.basecore.login;

import android.util.Log;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.common.task.TaskRequestBuilder;

import com.alibaba.fastjson.JSONObject;
import com.velrelor.task.http.HttpParams;
import com.elvitia.basecore.R;
import com.elvitia.basecore.net.ImgoHttpCallBack;
import com.elvitia.basecore.net.ImgoHttpParams;
import com.elvitia.basecore.viewmodel.BaseViewModel;

import app.api.ApiUrls;

import app.util2.StringUtils;
import app.common.ToastUtils;

import intent.IntentData;
import appcontext.AppContext;

public class LoginViewModel extends BaseViewModel {
    public static final String TAG = "LoginViewModel";

    public static final String KEY_LOGIN = "key_login";

    public static final String KEY_THIRD_LOGIN = "key_third_login";

    public static final String KEY_LOGIN_FINISH = "key_login_finish";

    public String tempPhone;

    /**
     * Posts {"mobile","mobileCode","tempToken"} to SMS_TOKEN_LOGIN. For example, phone "123",
     * vCode "4567" and tempToken "t" give the body
     * {"mobile":"123","mobileCode":"4567","tempToken":"t"}.
     */
    public void loginWithSmsCode(@NonNull TaskRequestBuilder taskStarter, String phone, String vCode,String tempToken) {
        HttpParams params = new ImgoHttpParams();
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("mobile", phone);
        jsonObject.put("mobileCode", vCode);
        jsonObject.put("tempToken", tempToken);
        params.setBodyJson(jsonObject.toJSONString());
        params.setMethod("POST");

        taskStarter.request(ApiUrls.SMS_TOKEN_LOGIN, params, new ImgoHttpCallBack<UserData>() {
            @Override
            public void onSuccess(UserData x) {
                // Observers of KEY_LOGIN_FINISH get the parsed user; this is the same key the
                // plain phone login uses.
                putValue(KEY_LOGIN_FINISH, x);
            }

            @Override
            public void onResult(@Nullable UserData resultData, int httpStatus, int code, @Nullable String info, @Nullable Throwable throwable) {
                // Runs the base callback's handling before this class adds its toast and log.
                super.onResult(resultData, httpStatus, code, info, throwable);
                showError(info);
                // The throwable is null-checked before getMessage, so a result without an
                // exception still logs instead of throwing.
                Log.i(TAG,"resultData ="+resultData+"httpStatus = "+httpStatus+"code = "+code+"info = "+info+"throwable = "+(throwable != null ? throwable.getMessage() : null));
            }
        });
    }

    /**
     * Unlike loginWithSmsCode, it sends no temporary token, always sends flag 0 and posts to
     * SMS_LOGIN.
     */
    public void loginWithPhoneCode(@NonNull TaskRequestBuilder taskStarter, String pn, String code) {
        HttpParams params = new ImgoHttpParams();
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("mobile", pn);
        jsonObject.put("mobileCode", code);
        jsonObject.put("flag",0);
        params.setBodyJson(jsonObject.toJSONString());
        params.setMethod("POST");

        taskStarter.request(ApiUrls.SMS_LOGIN, params, new ImgoHttpCallBack<UserData>() {
            @Override
            public void onSuccess(UserData x) {
                putValue(KEY_LOGIN_FINISH, x);
            }

            @Override
            public void onResult(@Nullable UserData resultData, int httpStatus, int code, @Nullable String info, @Nullable Throwable throwable) {
                super.onResult(resultData, httpStatus, code, info, throwable);
                showError(info);
                Log.i(TAG,"resultData ="+resultData+"httpStatus = "+httpStatus+"code = "+code+"info = "+info+"throwable = "+(throwable != null ? throwable.getMessage() : null));

            }
        });
    }

    /**
     * Sends the integer loginType and the authCode to THIRD_PARTY_LOGIN.
     */
    public void loginWithThirdParty(@NonNull TaskRequestBuilder taskStarter, int loginType, String authCode) {
        HttpParams params = new ImgoHttpParams();
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("authCode", authCode);
        jsonObject.put("loginType", loginType);
        params.setBodyJson(jsonObject.toJSONString());
        params.setMethod("POST");
        taskStarter.request(ApiUrls.THIRD_PARTY_LOGIN, params, new ImgoHttpCallBack<UserData>() {
            @Override
            public void onSuccess(UserData x) {
                // Uses its own key, so observers can tell a third-party login from a phone login.
                putValue(KEY_THIRD_LOGIN, x);
            }

            @Override
            public void onResult(@Nullable UserData resultData, int httpStatus, int code, @Nullable String info, @Nullable Throwable throwable) {
                super.onResult(resultData, httpStatus, code, info, throwable);
                showError(info);
                Log.i(TAG,"x ="+resultData+"httpStatus = "+httpStatus+"code = "+code+"info = "+info+"throwable = "+(throwable != null ? throwable.getMessage() : null));

            }
        });
    }

    /**
     * A null or empty info falls back to the network_error string resource; any other text is
     * shown as it is in a short Toast on the application context. It is final, so subclasses
     * cannot change it.
     */
    public final void showError(String info) {
        if (StringUtils.isEmpty(info)) {
            ToastUtils.show(R.string.network_error);
        } else {
            Toast.makeText(AppContext.getContext(), info, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Left empty: intent data has no effect on this view model.
     */
    @Override
    public void handleIntent(IntentData intent) {

    }
}
