package app.account2;

/**
 * Outcome of a login started through the login service.
 */
public interface LoginCallBack {

    void LoginSuccess();

    void LoginUserCancel();

    void LoginPassWordError(String passWordError);

    void RequestNoNetWork();

    void ExitLoginSuccess();
}
