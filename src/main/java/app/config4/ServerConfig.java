/*
 * Static settings for the config fetch: the terminal code and OS type sent with each request, the
 * feature codes and the endpoint. It also defines the four fetch states that PlayConfigManager
 * moves through: idle at first, requesting while sending or deferred, then loaded or failed.
 */
package app.config4;

public class ServerConfig {
    /**
     * setInitPlatform can overwrite these two defaults before the first request.
     */
    public static int terminalCode = 10;

    // 终端类型
    public static String osType = "android";

    // 接口
    public static final String apiHost = "https://mobile.api.example";
    // 接口备线
    public static final String apiHostSecondary = "https://mobile1.api.example";
    // 接口三线
    public static final String apiHostTertiary = "https://mobile2.api.example";

    // 配置拉取
    public static final String supportCodes = "p2p_support," +
            "v3_p2pDetails," +
            "v3_dataSourceSDK," +
            "v3_drm," +
            "v3_audiotimestamp," +
            "v3_smoothswitch," +
            "v3_mangzhen," +
            "v3_alphaplay," +
            "v3_flowreport," +
            "v3_videosr," +
            "v3_retamper," +
            "v3_highspeed," +
            "v3_audioeffect," +
            "v3_hdr," +
            "v3_mgtvmediacodec," +
            "v3_enhancequality," +
            "v3_abrsdk," +
            "v3_p2pdatatype," +
            "v3_spatializer," +
            "v3_jbp," +
            "v3_ad";
    /**
     * requestConfigFromServer posts every config request, retries included, to this endpoint.
     */
    public static final String playConfigUrl = "https://mobile.api.example/config/play?_support=10100001";
    // 配置未开始拉取
    public static final int STATE_IDLE = 0;
    // 配置正在拉取中
    public static final int STATE_REQUESTING = 1;
    // 配置拉取成功
    public static final int STATE_LOADED = 2;
    // 配置拉取失败
    public static final int STATE_FAILED = 3;
}
