package config;

/**
 * What the statistics and pay SDKs were handed at start: the app key, channel, user id and the
 * session (sid, session key). Empty fields make the beans fall back to the device's own values.
 */
public final class AppConfig {
    public static String appKey;
    public static String channel;
    public static String userId;
    public static String sid;
    public static String sessionKey;

    private AppConfig() {
    }
}
