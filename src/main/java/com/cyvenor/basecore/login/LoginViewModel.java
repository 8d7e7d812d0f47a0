/*
 * Sends three POST requests — phone binding, phone code login and third-party login — each with a
 * fastjson body through the caller's PlayParams. Results come back as keyed values through
 * putValue. Binding and phone login post to LOGIN_FINISH_EVENT_KEY, and third-party login posts to
 * THIRD_LOGIN_EVENT_KEY, which LoginActivity observes. Any failure shows the server message as a
 * toast, or a generic network error toast when the message is empty, and logs the status details.
 * LoginActivity posts LOGIN_EVENT_KEY after a login completes.
 */
package com.cyvenor.basecore.login;

import android.util.Log;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSONObject;
import com.cyvenor.basecore.R;
import com.cyvenor.basecore.net.ImgoHttpCallBack;
import com.cyvenor.basecore.net.ImgoHttpParams;
import com.cyvenor.basecore.viewmodel.BaseViewModel;
import com.cyvenor.task.http.HttpParams;

import l.g.b.AppContext;
import l.l.a.g.StringUtils;
import l.l.a.g.ToastUtils;
import l.l.a.l.ViewDelegate;
import l.l.a.q.LoginChecker;
import l.l.s.PlayParams;

public class LoginViewModel extends BaseViewModel {
    public static final String LOGIN_EVENT_KEY = "key_login";
    public static final String THIRD_LOGIN_EVENT_KEY = "key_third_login";
    public static final String LOGIN_FINISH_EVENT_KEY = "key_login_finish";
    private String cachedToken;

    public LoginViewModel() {
    }

    @Override
    public void onDelegateReady(ViewDelegate delegate) {

    }

    private void showToast(String msg) {
        // A null or empty server message falls back to the network_error string resource.
        if (StringUtils.isEmpty(msg)) {
            ToastUtils.show(R.string.network_error);
        } else {
            // Uses the application context, so the toast does not depend on any activity.
            Toast.makeText(AppContext.getContext(), msg, Toast.LENGTH_SHORT).show();
        }
    }

    public void bindPhone(@NonNull PlayParams requestHelper, String phone, String code, String tempToken) {
        HttpParams params = new ImgoHttpParams();
        final JSONObject requestObj = new JSONObject();
        requestObj.put("mobile", phone);
        requestObj.put("mobileCode", code);
        // The temp token from the third-party login ties the bound phone to that account.
        requestObj.put("tempToken", tempToken);
        params.setBodyJson(requestObj.toJSONString());
        params.setMethod("POST");
        requestHelper.request(LoginChecker.BIND_PHONE, params, new ImgoHttpCallBack<UserData>() {
            @Override
            public void failed(@Nullable UserData resultData, int httpStatus, int code, @Nullable String msg, @Nullable Throwable throwable) {
                // Toasts and logs after the base class has handled the failure.
                super.failed(resultData, httpStatus, code, msg, throwable);
                showToast(msg);
                Log.i(TAG, "resultData =" + resultData + "httpStatus = " + httpStatus + "code = " + code + "info = " + msg + "throwable = " + (throwable != null ? throwable.getMessage() : null));
            }

            @Override
            public void success(UserData response) {
                // A successful bind posts the same event as a phone login, so observers treat both
                // as a finished login.
                putValue(LoginViewModel.LOGIN_FINISH_EVENT_KEY, response);
            }
        });
    }

    public void loginByPhone(@NonNull PlayParams requestHelper, String phone, String code) {
        HttpParams params = new ImgoHttpParams();
        final JSONObject requestObj = new JSONObject();
        requestObj.put("mobile", phone);
        requestObj.put("mobileCode", code);
        requestObj.put("flag", 0);
        params.setBodyJson(requestObj.toJSONString());
        params.setMethod("POST");
        requestHelper.request(LoginChecker.LOGIN_BY_PHONE, params, new ImgoHttpCallBack<UserData>() {
            @Override
            public void failed(@Nullable UserData resultData, int httpStatus, int code, @Nullable String msg, @Nullable Throwable throwable) {
                super.failed(resultData, httpStatus, code, msg, throwable);
                // The failure path is the same as for binding: toast first, then log.
                showToast(msg);
                Log.i(TAG, "resultData =" + resultData + "httpStatus = " + httpStatus + "code = " + code + "info = " + msg + "throwable = " + (throwable != null ? throwable.getMessage() : null));

            }

            @Override
            public void success(UserData response) {
                putValue(LoginViewModel.LOGIN_FINISH_EVENT_KEY, response);
            }
        });
    }

    public void loginByThirdParty(@NonNull PlayParams params, int loginType, String authCode) {
        HttpParams httpParams = new ImgoHttpParams();
        final JSONObject obj = new JSONObject();
        obj.put("authCode", authCode);
        // loginType is passed through as given; LoginActivity sends 2 or 3.
        obj.put("loginType", loginType);
        httpParams.setBodyJson(obj.toJSONString());
        httpParams.setMethod("POST");
        params.request(LoginChecker.LOGIN_BY_THIRD_PARTY, httpParams, new ImgoHttpCallBack<UserData>() {
            @Override
            public void failed(@Nullable UserData resultData, int httpStatus, int code, @Nullable String msg, @Nullable Throwable throwable) {
                super.failed(resultData, httpStatus, code, msg, throwable);
                showToast(msg);
                Log.i(TAG, "x =" + resultData + "httpStatus = " + httpStatus + "code = " + code + "info = " + msg + "throwable = " + (throwable != null ? throwable.getMessage() : null));
            }

            @Override
            public void success(UserData resultData) {
                // Posts to its own key because this result may hold only a temp token instead of a
                // finished login.
                putValue(LoginViewModel.THIRD_LOGIN_EVENT_KEY, resultData);
            }
        });
    }

    public static final String TAG = "LoginViewModel";
}
