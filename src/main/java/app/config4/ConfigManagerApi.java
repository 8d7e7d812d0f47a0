/*
 * Declares the configuration-center contract: start and stop the fetch, register an init callback,
 * look up values by key either now or through a callback, and set or read the shared HTTP
 * parameters. The two key-type constants are special keys that lookups answer without parsing.
 */
package app.config4;

import com.velrelor.task.http.HttpParams;

import app.callback4.ConfigInitCallback;
import app.callback4.ResultCallback;

public interface ConfigManagerApi {

    // 启动配置管理中心，从网络加载配置数据
    int start();

    // 停止配置管理中心
    int stop();

    // 配置配置管理中心入口回调
    int setInitCallback(ConfigInitCallback callBack);

    // ⚠️⚠️⚠️获取配置值的回调
    int requestConfig(String key, ResultCallback callBack);

    String getBackgroundConfig(String key);

    // 按key获取配置值
    String getConfigValue(String key);

    // 设置配置json数据
    void setConfigJson(String configJson);

    // 获取appVersionName
    String getAppVersionName();

    // 获取泛华缓存keytype union数据的key
    String UNION_DATA_KEY_TYPE = "CONFIG_UNION_DATA_KEY_TYPE";
    // 获取泛华缓存keytype background数据的key
    String BACKGARDEN_DATA_KEY_TYPE = "CONFIG_BACKGARDEN_DATA_KEY_TYPE";

    /**
     * In PlayConfigManager the object given here becomes the shared parameter set that every
     * config request adds its default fields to before sending.
     */
    void setHttpParams(HttpParams httpParams);

    HttpParams getHttpParams();
}
