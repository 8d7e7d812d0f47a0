package app.facepay;

import android.app.Application;

/**
 * Stand-in for the third-party pay SDK entry that the web page initialises: it keeps the app key
 * and the registered user; no payment can be made through it.
 */
public final class HappyPayApi {

    private static final HappyPayApi INSTANCE = new HappyPayApi();

    private Application application;
    private String appKey;
    private String userId;

    private HappyPayApi() {
    }

    public static HappyPayApi getInstance() {
        return INSTANCE;
    }

    public void init(Application application, String appKey) {
        this.application = application;
        this.appKey = appKey;
    }

    public void registerApp(String userId) {
        this.userId = userId;
    }
}
