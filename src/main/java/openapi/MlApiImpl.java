package openapi;

import com.belnono.openapi.IMLAPI;

/**
 * The wallet SDK's API object handed out by MLAPIFactory: it keeps the app registration and the
 * user's token, and the last native method response for the web side to read.
 */
public final class MlApiImpl implements IMLAPI {

    private static final MlApiImpl INSTANCE = new MlApiImpl();

    public volatile String appId;
    public volatile String apiKey;
    public volatile String token;
    public volatile String lastMethod;
    public volatile String lastResp;

    private MlApiImpl() {
    }

    public static MlApiImpl getInstance() {
        return INSTANCE;
    }

    @Override
    public void registerApp(String appId, String apiKey, String token) {
        this.appId = appId;
        this.apiKey = apiKey;
        this.token = token;
    }

    @Override
    public void sendMethodResp(String resp, String method) {
        this.lastMethod = method;
        this.lastResp = resp;
    }

    /**
     * Forgets the token of the user who logged out.
     */
    @Override
    public void userLogout(String userId) {
        this.token = null;
    }
}
