package webutil;

/**
 * The user agent that every web view of the app sends; set once from the first web view's
 * default.
 */
public final class UserAgentHelper {
    private static volatile String userAgent;

    private UserAgentHelper() {
    }

    public static String getUserAgent() {
        return userAgent;
    }

    public static void setUserAgent(String ua) {
        userAgent = ua;
    }
}
