/*
 * Fetches the remote mobile configuration and hands its sections to the other config singletons.
 * loadConfig creates the request builder on first use and sends one request with no retries. On
 * success it gives the switch, monitor, voice and A/B-test sections to their managers, which keep
 * and persist them, and it stores only the preview flag here. An optional MobileConfigCallback
 * gets each event after the built-in handling.
 */
package app.config5;

import androidx.annotation.Nullable;

import app.api.ApiUrls;
import app.common.task.TaskRequestBuilder;

import com.velrelor.task.http.HttpResponseObject;
import com.elvitia.basecore.config.AbTestConfigManager;
import com.elvitia.basecore.config.MobileConfig;
import com.elvitia.basecore.net.ImgoHttpCallBack;
import com.elvitia.basecore.net.ImgoHttpParams;

import appcontext.AppContext;

/**
 * 配置中心
 */
public class ConfigManager {

    /**
     * Created on the first loadConfig call and reused by later calls.
     */
    public TaskRequestBuilder httpClient;
    /**
     * Copied from the last non-null response; only 1 means preview, and the initial 0 means not.
     */
    public int preview;

    public static final class InstanceHolder {
        public static final ConfigManager INSTANCE = new ConfigManager();

        public static ConfigManager getInstance() {
            return INSTANCE;
        }
    }

    public static ConfigManager getInstance() {
        return InstanceHolder.getInstance();
    }

    public boolean isPreview() {
        return preview == 1;
    }

    public void reloadConfig() {
        loadConfig(null);
    }

    public void loadConfig(MobileConfigCallback callback) {
        if (null == httpClient) {
            httpClient = new TaskRequestBuilder(AppContext.getContext());
        }
        ImgoHttpParams params = new ImgoHttpParams();

        // No retries are made, so a failed or slow fetch leaves every manager on its earlier
        // config.
        httpClient.withReadTimeout(1500)
                .withConnectTimeout(1500)
                .withRetryCount(0).request(ApiUrls.MOBILE_CONFIG, params, new ImgoHttpCallBack<MobileConfig>() {

            @Override
            public void onResult(@Nullable MobileConfig resultData, int httpStatus, int code, @Nullable String info, @Nullable Throwable e) {
                super.onResult(resultData, httpStatus, code, info, e);
                if (callback != null) {
                    callback.onResult(resultData, httpStatus, code, info, e);
                }
            }

            @Override
            public void onSuccess(MobileConfig resultData) {
                // Each section is applied only when present, so a response that omits one keeps
                // that manager's previous or preference-restored value.
                if (null != resultData && null != resultData.switchConf) {
                    SwitchConfigManager.getInstance().updateConfig(resultData.switchConf);
                }
                if (null != resultData && null != resultData.monitorSwitches) {
                    MonitorConfigManager.getInstance().updateConfig(resultData.monitorSwitches);
                }
                if (null != resultData && null != resultData.voiceConf) {
                    VoiceConfigManager.getInstance().updateConfig(resultData.voiceConf);
                }
                if (null != resultData && resultData.abTestConf != null) {
                    AbTestConfigManager.getInstance().saveConfig(resultData.abTestConf);
                }

                // The caller is notified before preview is copied, so isPreview inside the
                // caller's onSuccess still reflects the previous response.
                if (callback != null) {
                    callback.onSuccess(resultData);
                }

                if (resultData != null) {
                    ConfigManager.this.preview = resultData.isPreview;
                }
            }

            @Override
            public void onComplete(HttpResponseObject result, Object extra, Throwable throwable) {
                super.onComplete(result, extra, throwable);
                if (callback != null) {
                    callback.onComplete(result, extra, throwable);
                }
            }

            // A null result is accepted, which is why each step in onSuccess checks resultData for
            // null.
            @Override
            public boolean allowsNullResult() {
                return true;
            }
        });
    }
}
