/*
 * Named integer result codes: 200 for success, a 100xx group for request, account, token, device
 * and service states, and a 200xx group for hook operations.
 */
package app.api;

public class ResultCode {
    public final static int SUCCESS = 200;

    public final static int ERR_SPECIAL = 717171;

    /**
     * ERR_TOKEN_EXPIRED and ERR_TOKEN_INVALID share the value 10008, so a check against either
     * name matches both.
     */
    public final static int ERR_TOKEN_EXPIRED = 10008;
    public final static int ERR_TOKEN_INVALID = 10008;
    public final static int ERR_PARAM = 10012;
    public final static int ERR_ORDER_NOT_FOUND = 10013;
    public final static int ERR_NOT_LOGGED_IN = 10007;
    public final static int ERR_ACCOUNT_FROZEN = 10011;
    public final static int ERR_COUPON_USED = 10040;
    public final static int ERR_VERSION_OLD = 10023;
    public final static int ERR_MAINTENANCE = 10024;
    public final static int ERR_RATE_LIMIT = 10025;
    public final static int ERR_DEVICE_LIMIT = 10021;
    public final static int ERR_DEVICE_OFFLINE = 10022;


    public final static int ERR_HOOK_NOT_FOUND = 20000;
    public final static int ERR_HOOK_ALREADY_RUNNING = 20001;
    public final static int ERR_HOOK_LIMIT = 20002;
    public final static int ERR_HOOK_STOPPED = 20003;

}
