package authentry;

import app.auth2.MgtvAuthHandler;
import app.callback5.SdkBridge;

/**
 * Entry of the authorization login: one shared handler for the whole app.
 */
public final class AuthSdk {

    private static volatile SdkBridge instance;

    private AuthSdk() {
    }

    public static SdkBridge getInstance() {
        if (instance == null) {
            synchronized (AuthSdk.class) {
                if (instance == null) {
                    instance = new MgtvAuthHandler();
                }
            }
        }
        return instance;
    }
}
