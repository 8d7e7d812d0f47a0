/*
 * Implements IErrorApi through a lazily created singleton. When the server returns a login-timeout
 * code, handlerResponseError starts a token refresh, then reports the code, message, response text
 * and request URL to EventTracker. The single-argument overload reports failures at the HTTP level
 * in the same form. isRuleErrorCode sorts server codes into those matching a fixed rule set and
 * those that do not.
 */
package com.belnono.common.config.error;

import app.core2.AppContextHolder;

import android.text.TextUtils;

import com.belnono.base.lib.utils.LogEx;
import com.belnono.base.lib.utils.PrefsUtils;
import com.belnono.base.lib.utils.StringUtils;
import com.belnono.money.config.api.ConfigCallBack;
import com.belnono.money.config.api.IErrorApi;
import com.belnono.money.config.api.bean.ResponseBean;
import com.belnono.money.config.api.error.ErrorCode;
import com.belnono.money.pay.api.bean.AuthTokenBean;
import com.belnono.report.model.ErrorEventModel;

import java.util.HashMap;

import retrofit2.Response;

import app.account2.ServiceProvider;

import report.EventTracker;

/**
 * Network exception App related handling
 */
public class ErrorManager implements IErrorApi {

    private static IErrorApi sAppErrorManager;

    /**
     * The method is synchronized so that concurrent first calls create only one instance.
     */
    public static synchronized IErrorApi getInstance() {
        if (sAppErrorManager != null) {
            return sAppErrorManager;
        }
        sAppErrorManager = new ErrorManager();
        return sAppErrorManager;

    }

    @Override
    public void handlerResponseError(ResponseBean bean, Response error) {
        // A null bean produces neither a token refresh nor a report.
        if (bean == null) return;
        String code = bean.getCode();
        LogEx.logError("ErrorManager", "code:" + bean.getCode());
        // login timed out: try to refresh the token
        if (ErrorCode.LOGIN_TIMEOUT.equals(code)) {
            // The token and the stored appId are added only when non-empty, so the refresh request
            // can go out with an empty map. The callback ignores every outcome, and the failed
            // request is not retried here. Any exception from the login service is caught so that
            // the error report below still runs.
            HashMap<String, String> params = new HashMap<>();

            try {
                AuthTokenBean authTokenBean = ServiceProvider.getLoginService().syncGetTokenInfo();
                if (authTokenBean != null && !TextUtils.isEmpty(authTokenBean.getToken())) {
                    params.put("token", authTokenBean.getToken());
                }
                String appId = PrefsUtils.getString(AppContextHolder.getContext(), "appId");
                if (!TextUtils.isEmpty(appId)) {
                    params.put("appId", appId);
                }
                ServiceProvider.getLoginService().refreshToken(params, new ConfigCallBack<AuthTokenBean>() {
                    @Override
                    public void onSuccess(AuthTokenBean data) {
                    }

                    @Override
                    public void onError(String errorCode, String errorMessage) {
                    }

                    @Override
                    public void onFailure(int statusCode, String errorMsg) {
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        // If error is null, dereferencing it throws inside this try block, and the report is
        // skipped after the stack trace is printed.
        try {
            ErrorEventModel errorEventModel = new ErrorEventModel();
            errorEventModel.setErrorCode(bean.getCode());
            errorEventModel.setErrorMessage(bean.getMsg());
            errorEventModel.setResponse(error.toString());
            errorEventModel.setUrl(error.raw().request().url().toString());
            EventTracker.getInstance().reportError(errorEventModel);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean isRuleErrorCode(String code) {
        if (TextUtils.isEmpty(code)) {
            return false;
        } else {
            //Login timeout
            if (TextUtils.equals(ErrorCode.LOGIN_TIMEOUT, code)) {
                return true;
            }

            //Verification code error
            if (TextUtils.equals(ErrorCode.VERIFY_CODE_ERROR, code)) {
                return true;
            }

            //Bank verification code error
            if (TextUtils.equals(ErrorCode.BANK_VERIFY_CODE_ERROR, code)) {
                return true;
            }

            //Order timeout
            if (TextUtils.equals(ErrorCode.ORDER_TIME_OUT, code)) {
                return true;
            }

            //Matching failed
            if (TextUtils.equals(ErrorCode.PAY_MATCH_FAIL, code)) {
                return true;
            }

            //Pay count error
            if (TextUtils.equals(ErrorCode.PAY_COUNT_ERROR, code)) {
                return true;
            }

            //System maintenance
            if (TextUtils.equals(ErrorCode.SYSEM_MAINTENANCE, code)) {
                return true;
            }

            //A series
            if (code.startsWith("A")) {
                return true;
            }

            //Codes longer than two characters whose first two characters are numeric
            if (code.length() <= 2) {
                return false;
            }
            // Each of these substrings is a single character, at positions 0 and 1.
            String first = code.substring(0, 1);
            String last = code.substring(1, 2);
            if (StringUtils.isNumeric(first) && StringUtils.isNumeric(last)) {
                return true;
            }

            return false;
        }

    }

    @Override
    public void handlerResponseError(Response error) {
        if (error != null) {
            try {
                ErrorEventModel errorEventModel = new ErrorEventModel();
                // The HTTP status becomes the error code, so 500 is reported as "500".
                errorEventModel.setErrorCode(error.code() + "");
                if (error.errorBody() != null) {
                    // OkHttp's ResponseBody.string() reads and consumes the body, so no other
                    // caller can read the error body afterwards. An IOException from the read is
                    // caught, and the event is then not reported.
                    errorEventModel.setErrorMessage(error.errorBody().string());
                }
                errorEventModel.setResponse(error.toString());
                errorEventModel.setUrl(error.raw().request().url().toString());
                EventTracker.getInstance().reportError(errorEventModel);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
