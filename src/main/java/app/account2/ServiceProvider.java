/*
 * Static accessors that return the login service and the UC HTTP API from their factories.
 */
package app.account2;

import com.belnono.money.my.login.LoginApi;

import usercenter.ApiFactory;

/**
 * @des ：接口导出
 */
public class ServiceProvider {

    public static LoginService getLoginService() {
        return LoginApi.getInstance();
    }
    public static UcApi getUcApi() {
        return ApiFactory.getUcApi();
    }
}
