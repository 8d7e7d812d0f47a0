/*
 * Lazily created singleton holding the WeChat and QQ app id constants. getAppId returns the WeChat
 * id. registerApp calls clearState and then initState on the shared instance, and both of those
 * currently do nothing.
 */
package share2;

public class WechatConfig {
    public static WechatConfig instance;

    public static final String APP_ID_WECHAT = "YOUR_WECHAT_APP_ID";
    public static final String APP_ID_QQ = "YOUR_QQ_APP_ID";
    public static final String QQ_URL_SCHEME = "tencentYOUR_QQ_APP_ID";


    public static WechatConfig getInstance(){
        if( instance == null ){
            instance = new WechatConfig();
        }
        return instance;
    }

    public String getAppId(){
        return APP_ID_WECHAT;
    }

    public void registerApp() {
        // Uses the static instance, so getInstance must have run first or this throws.
        instance.clearState();
        instance.initState();
    }

    public void initState() {

    }

    public void clearState() {

    }


}
