/*
 * Fetches the play configuration JSON over HTTP, caches it in static state and answers key lookups
 * from that cache. start either sends the request at once or, on network type 2, marks the fetch
 * as deferred so that the network listener sends it after the type changes. While a request is in
 * flight, requestConfig queues callers in pendingCallbacks, and the HTTP callback drains that
 * queue with parsed values or an error code, then notifies the init callback. A failed request is
 * retried once before the state becomes failed. All state is static, so every instance shares one
 * cache, queue and monitor.
 */
package app.config4;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.rallerel.imgo.util.ThreadManager;
import com.cyvenor.task.HttpTaskLauncher;
import com.cyvenor.task.http.HttpCallBack;
import com.velrelor.task.http.HttpParams;

import app.callback4.ConfigInitCallback;
import app.callback4.PendingCallback;
import app.callback4.ResultCallback;
import app.device4.CommonParams;
import app.device4.StringUtils;
import app.logger.DeviceUtils;
import app.util.Logger;
import app.network.ConfigJsonPayload;
import app.network.ConnectivityMonitor;
import app.network.ConnectivityMonitor.NetworkTypeListener;
import app.util.CacheUtil;
import app.util.DeviceInfo2;
import app.util2.FileUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class PlayConfigManager implements ConfigManagerApi {
    public static final String TAG = "";

    // 本地配置文件的相对路径
    public static final String CONFIG_FILE_PATH = "/files/config/playconfig.json";
    // 当前缓存的配置
    public static volatile String configJsonStr;

    // 是否因网络类型推迟了配置拉取
    public static boolean configReady;
    // 网络检测
    public static ConnectivityMonitor networkMonitor;
    /**
     * Set by the constructor and read for the HTTP launcher, the cache directory and the package
     * lookup.
     */
    public static Context appContext;
    // 最大重试次数
    public static final int MAX_RETRY_COUNT = 1;
    /**
     * Counts retries of the current failing fetch; onFailure compares it with MAX_RETRY_COUNT and
     * resets it to 0 once retries run out.
     */
    public static int retryCount = 0;
    /**
     * Receives STATE_LOADED or STATE_FAILED when a fetch ends; a later setInitCallback replaces
     * it.
     */
    public static ConfigInitCallback initCallback;
    /**
     * Callers waiting for a response; requestConfig adds to it only while configState is
     * STATE_REQUESTING, and both HTTP outcomes empty it.
     */
    public static List<PendingCallback> pendingCallbacks = new ArrayList<>();
    /**
     * Holds one of the ServerConfig STATE_ values; requestConfig uses it to choose between
     * queueing and failing when no config is cached.
     */
    public static int configState = ServerConfig.STATE_IDLE;
    /**
     * Shared request parameters, either set from outside or created on the first request, then
     * given the default fields on every request.
     */
    public static HttpParams httpParams;
    public static PlayConfigManager instance;


    /**
     * Every construction overwrites the shared context, though getInstance constructs only once.
     */
    public PlayConfigManager(Context context) {
        appContext = context;
    }

    /**
     * 获取PlayConfigManager单例
     *
     * @param context 应用上下文，用于初始化相关组件
     * @return PlayConfigManager单例实例
     */
    public final static PlayConfigManager getInstance(Context context) {
        // Double-checked locking: only the first call creates the instance and registers the
        // network monitor, so a context passed in later calls is ignored.
        if (instance == null) {
            synchronized (PlayConfigManager.class) {
                if (instance == null) {
                    instance = new PlayConfigManager(context);
                    networkMonitor = new ConnectivityMonitor(context);
                    networkMonitor.setListener(networkListener);
                    networkMonitor.register();
                }
            }
        }
        return instance;
    }

    /**
     * 设置初始化平台相关参数
     *
     * @param terminalCode 业务终端号
     * @param platform     对应拉config时osType字段
     */
    public void setInitPlatform(int terminalCode, String platform) {
        Logger.info(TAG, "setInitPlat :" + terminalCode + ",setOsType:" + platform);
        // requestConfigFromServer reads these at send time as terminal_code and osType, so they
        // must be set before start for the first request to carry them.
        ServerConfig.terminalCode = terminalCode;
        ServerConfig.osType = platform;
    }

    // 开始拉取config
    @Override
    public int start() {
        // Locking on the class keeps concurrent start calls from interleaving the deferral flag
        // and the state updates.
        synchronized (PlayConfigManager.class) {
            // 网络类型为2时推迟拉取，等网络类型变化后再拉取
            if (ConnectivityMonitor.getNetworkType() == 2) {
                // When the fetch is deferred, marking the state as requesting makes requestConfig
                // queue callers instead of failing them, and the listener sends the fetch once the
                // network type is no longer 2.
                configReady = true;
                configState = ServerConfig.STATE_REQUESTING;
            } else {
                // requestConfigFromServer sets STATE_REQUESTING itself before sending.
                requestConfigFromServer();
                configReady = false;
            }

        }
        // Returns 0 whether the fetch was sent or deferred.
        return 0;
    }

    /**
     * 将配置写入本地文件
     */
    public static void saveConfigToLocal(final String configJson) {
        // The write runs on a background thread; when storage is not ready, nothing is written and
        // nothing is logged.
        ThreadManager.execute(new Runnable() {
            @Override
            public void run() {
                if (CacheUtil.isStorageReady()) {
                    // The file sits beside the cache directory: for a cache dir /x/cache the path
                    // is /x/files/config/playconfig.json.
                    String configFilePath = CacheUtil.getDefaultCacheDir(getAppContext()).getParent() + CONFIG_FILE_PATH;
                    if (FileUtils.writeFile(configFilePath, configJson)) {
                        Logger.info(getTag(), "v3配置写入本地成功，path = " + configFilePath);
                    } else {
                        Logger.error(getTag(), "v3配置写入本地失败，path = " + configFilePath);
                    }
                }
            }
        });
    }

    // 停止config拉取
    @Override
    public int stop() {
        // Unregistering the monitor and clearing the deferral flag stops a deferred fetch from
        // being sent later. configState, the cache and any request already in flight are left as
        // they are. getInstance registers the monitor only when it creates the instance, so
        // nothing shown registers it again after this.
        if (networkMonitor != null) {
            networkMonitor.unregister();
        }
        configReady = false;
        return 0;
    }

    @Override
    public int setInitCallback(ConfigInitCallback initCallback) {
        PlayConfigManager.initCallback = initCallback;
        return 0;
    }

    @Override
    public HttpParams getHttpParams() {
        return httpParams;
    }

    @Override
    public int requestConfig(String key, ResultCallback resultCallback) {
        // A null callback is rejected with -1 before any state is read.
        if (resultCallback == null) {
            return -1;
        }
        // There are three cases. With a cached config the callback is answered now with code 0.
        // With no cache and no fetch pending it is answered now with -1 and null. Otherwise it
        // waits in pendingCallbacks for the HTTP result.
        if (!StringUtils.isBlank(configJsonStr)) {
            resultCallback.onResultCb(key, 0, parseUnionValue(key, configJsonStr));
        } else if (configState != ServerConfig.STATE_REQUESTING) {
            resultCallback.onResultCb(key, -1, null);
        } else {
            pendingCallbacks.add(new PendingCallback(key, resultCallback));
        }
        return 0;
    }

    @Override
    public String getBackgroundConfig(String key) {
        return null;
    }

    @Override
    public String getConfigValue(String key) {
        // Returns null when the key or the cache is blank, while parseUnionValue returns an empty
        // string for an absent key, so callers can tell the two outcomes apart.
        if (StringUtils.isBlank(key) || StringUtils.isBlank(configJsonStr)) {
            return null;
        }
        return parseUnionValue(key, configJsonStr);
    }

    @Override
    public void setConfigJson(String configJson) {

    }

    /**
     * 解析联盟活动配置数据
     *
     * @param key        业务方key
     * @param configJson JSON配置文件字符串内容
     * @return 联盟活动的data数据
     */
    public static String parseUnionValue(String key, String configJson) {
        try {
            // The two key-type constants skip parsing: the union key returns the whole JSON text,
            // and the background key returns an empty string.
            if (key.equals(UNION_DATA_KEY_TYPE)) {
                return configJson;
            } else if (key.equals(BACKGARDEN_DATA_KEY_TYPE)) {
                return "";
            }
            // Any other key is looked up in the data map of the parsed payload; a new Gson is
            // built on each call.
            ConfigJsonPayload data = new Gson().fromJson(configJson, ConfigJsonPayload.class);
            if (data == null || data.data == null) {
                return "";
            }
            // The map is raw, so a value that is not a String makes the cast throw
            // ClassCastException, and the catch below turns that into an empty result.
            Map map = data.data;
            if (map.containsKey(key)) {
                Logger.info(TAG, "getUnionConfigWithKey key = " + key + "__return = " + (String) map.get(key));
                return (String) map.get(key);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached for a missing key, a null payload or data map, or any caught exception.
        return "";
    }

    @Override
    public String getAppVersionName() {
        // Without a context, or when the package lookup throws, the result is an empty string.
        if (appContext == null) {
            return "";
        }
        String versionName = "";
        try {
            PackageInfo packageInfo = appContext.getPackageManager().getPackageInfo(appContext.getPackageName(), 0);
            versionName = packageInfo.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionName;
    }

    @Override
    public void setHttpParams(HttpParams params) {
        PlayConfigManager.httpParams = params;
    }

    // 网络检测广播
    public static NetworkTypeListener networkListener = new NetworkTypeListener() {
        @Override
        public void onNetworkTypeChanged(int type) {
            // Only a change to a type other than 2 counts, and only when start deferred the fetch;
            // the flag is cleared after sending so that later changes do not fetch again.
            if (2 != type) {
                Logger.debug(getTag(), "");
                if (isConfigReady()) {
                    // 之前因网络类型推迟了配置拉取，现在重新拉取一次
                    retryConfigRequest();
                    setConfigReady(false);
                }
            }
        }
    };

    /**
     * 从服务端获取配置
     * <p>
     * 该方法通过HTTP请求从指定URL获取配置数据，包括默认参数设置和响应回调处理
     * 请求成功时会缓存配置内容，失败时会触发重试机制
     */
    public static void requestConfigFromServer() {
        // A new launcher is built for every request, retries included.
        HttpTaskLauncher taskLauncher = new HttpTaskLauncher(appContext);
        // Parameters given through setHttpParams are kept, and the default fields below are added
        // to that same object on every request.
        if (httpParams == null) {
            httpParams = new HttpParams();
        }
        // 设置默认参数
        httpParams.put("", DeviceInfo2.getDeviceInfo());
        httpParams.put("", "android");
        httpParams.put("sdk_version", Build.VERSION.SDK_INT + "");
        httpParams.put("osVersion", DeviceInfo2.getOsVersion());
        httpParams.put("appVersion", DeviceInfo2.getAppVersion());
        httpParams.put("did", DeviceInfo2.getDeviceId());
        httpParams.put("osType", ServerConfig.osType);
        httpParams.put("", new Gson().toJson(CommonParams.getParams()));
        httpParams.put("ticket", DeviceInfo2.getTicket());
        httpParams.put("channel", DeviceInfo2.getChannel());
        httpParams.put("terminal_code", Integer.valueOf(ServerConfig.terminalCode));
        httpParams.put("mod", DeviceUtils.getModel());
        httpParams.put("apiVersion", "");
        httpParams.put("cputy", DeviceUtils.getCpuType());
        httpParams.put("", DeviceUtils.getExtraInfo());
        // supportCodes is the comma-separated list of feature codes defined in ServerConfig.
        httpParams.put("code", ServerConfig.supportCodes);
        taskLauncher.withWholeResponse(true);
        // Set before sending so that requestConfig calls made while the request is in flight are
        // queued rather than failed.
        configState = ServerConfig.STATE_REQUESTING;
        taskLauncher.request(ServerConfig.playConfigUrl, httpParams, new HttpCallBack<String>() {
                    /**
                     * 请求失败回调方法
                     * 处理配置请求失败的情况，包括重试机制和回调通知
                     *
                     * @param resultData HTTP请求的原始响应字符串
                     * @param httpStatus HTTP状态码
                     * @param code 业务流报错码
                     * @param info 错误信息，可用于日志记录或用户提示
                     * @param e 引发错误的异常对象，可用于详细的错误分析
                     */
                    @Override
                    public void onFailure(@Nullable String resultData, int httpStatus, int code, @Nullable String info, @Nullable Throwable e) {
                        // With MAX_RETRY_COUNT at 1, the first failure finds retryCount 0, sends
                        // one more request and raises the count to 1. A second failure finds 1,
                        // resets it to 0 and gives up.
                        if (getRetryCount() < MAX_RETRY_COUNT) {
                            retryConfigRequest();
                            incrementRetryCount();
                        } else {
                            setRetryCount(0);
                            // The state moves to failed before the queue is drained, so a callback
                            // that calls requestConfig gets -1 at once instead of being added to
                            // the list being iterated.
                            setConfigState(ServerConfig.STATE_FAILED);
                            Iterator<PendingCallback> iterator = getPendingCallbacks().iterator();
                            while (iterator.hasNext()) {
                                PendingCallback pendingCb = iterator.next();
                                if (pendingCb.callBack != null) {
                                    // Waiting callers receive the failure's business code and a
                                    // null value.
                                    pendingCb.callBack.onResultCb(pendingCb.key, code, null);
                                }
                            }
                            // Cleared after iteration so that each waiting caller is answered
                            // once.
                            getPendingCallbacks().clear();
                            if (getInitCallback() != null) {
                                getInitCallback().onInitCb(ServerConfig.STATE_FAILED);
                            }
                        }
                    }

                    @Override
                    public void onCacheLoaded(String resultData) {

                    }

                    @Override
                    public void onSuccess(String body) {
                        // State and cache are updated before the queue is drained, so
                        // requestConfig calls made inside a callback take the cached path and
                        // leave the list being iterated unchanged.
                        setConfigState(ServerConfig.STATE_LOADED);
                        // The whole response body is cached as is, and every lookup parses it
                        // again.
                        setConfigJsonStr(body);
                        Logger.info(getTag(), "set configJsonStr from http :" + getConfigJsonStr());
                        // 通知所有等待的任务
                        Iterator<PendingCallback> iterator = getPendingCallbacks().iterator();
                        while (iterator.hasNext()) {
                            PendingCallback pendingCb = iterator.next();
                            if (pendingCb.callBack != null) {
                                // Each waiting key gets code 0 and its value parsed from this
                                // body, which is empty when the key is absent.
                                pendingCb.callBack.onResultCb(pendingCb.key, 0, getConfigValueByKey(pendingCb.key, body));
                            }
                        }
                        getPendingCallbacks().clear();
                        if (getInitCallback() != null) {
                            getInitCallback().onInitCb(ServerConfig.STATE_LOADED);
                        }
                    }
                });
    }

    /**
     * The static setters here return the value they store.
     */
    public static int setConfigState(int state) {
        configState = state;
        return state;
    }

    public static String getConfigJsonStr() {
        return configJsonStr;
    }

    public static String setConfigJsonStr(String body) {
        configJsonStr = body;
        return body;
    }

    public static String getTag() {
        return TAG;
    }

    /**
     * Returns the live shared list as a raw type, so clearing the result empties the queue itself.
     */
    public static List getPendingCallbacks() {
        return pendingCallbacks;
    }

    /**
     * Alias for parseUnionValue; the second argument is the JSON text.
     */
    public static String getConfigValueByKey(String key, String value) {
        return parseUnionValue(key, value);
    }

    public static int getRetryCount() {
        return retryCount;
    }

    public static int setRetryCount(int count) {
        retryCount = count;
        return count;
    }

    /**
     * Post-increment returns the count before adding one: it returns 0 while the field becomes 1.
     */
    public static int incrementRetryCount() {
        return retryCount++;
    }

    /**
     * A retry is a full new request, which adds the default parameters again and sets
     * STATE_REQUESTING again.
     */
    public static void retryConfigRequest() {
        requestConfigFromServer();
    }

    public static Context getAppContext() {
        return appContext;
    }

    public static boolean isConfigReady() {
        return configReady;
    }

    public static boolean setConfigReady(boolean ready) {
        configReady = ready;
        return ready;
    }

    public static ConfigInitCallback getInitCallback() {
        return initCallback;
    }
}
