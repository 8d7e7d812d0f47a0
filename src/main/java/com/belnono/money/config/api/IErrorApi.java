/*
 * Error-handling contract ConfigCallBack calls before reporting a failed response; isRuleErrorCode
 * decides whether the server's own message is shown.
 */
package com.belnono.money.config.api;

import com.belnono.money.config.api.bean.ResponseBean;

import retrofit2.Response;

public interface IErrorApi
{
    String bundle = "com.belnono.common.config.error.ErrorManager";

    String Auto_Login = "Auto_Login";

    void handlerResponseError(ResponseBean bean, Response response);

    void handlerResponseError(Response response);

    boolean isRuleErrorCode(String errorCode);
}
