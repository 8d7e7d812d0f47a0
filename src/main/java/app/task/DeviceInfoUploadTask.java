/*
 * Task that registers the device with a security config endpoint until ApiSecurityManager is
 * initialized. It builds a map of app and device fields, sends it as a JSON body through an
 * asynchronous call, and passes a successful result to ApiSecurityManager.init. Error and failure
 * callbacks do nothing, so the manager stays uninitialized and a later execute() sends the request
 * again.
 */
package app.task;

import android.content.Context;
import android.os.Build;

import com.alibaba.fastjson.JSON;
import com.belnono.base.lib.utils.AppUtils;
import com.belnono.base.lib.utils.DeviceIdUtils;
import com.belnono.base.lib.utils.LogEx;
import com.belnono.base.lib.utils.SystemInfoUtils;
import com.belnono.base.network.security.model.EncryptInfoModel;
import com.belnono.money.config.api.ConfigCallBack;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import app.config3.AppConfigManager;
import app.context.AppContextHolder;
import app.core3.SecretApiProvider;
import app.security2.ApiSecurityManager;

public class DeviceInfoUploadTask extends Task {

    public Context appContext;

    public DeviceInfoUploadTask(Context appContext) {
        this.appContext = appContext;
    }

    @Override
    public void execute() throws Exception {
        // Once the response has initialized the manager, later runs do nothing. Because the call
        // is asynchronous, two runs that start before a response arrives will both send.
        if (!ApiSecurityManager.isInitialized()) {
            uploadDeviceInfo();
        }
    }

    /**
     * Static, so the upload can be triggered without creating a task.
     */
    public static void uploadDeviceInfo() {
        Map<String, String> params = new HashMap<>();
        params.put("appId", AppConfigManager.getInstance().getAppChannel());
        params.put("deviceId", DeviceIdUtils.getDeviceId(AppContextHolder.getContext()));
        params.put("appVersion", AppUtils.getVersionName(AppContextHolder.getContext()));
        params.put("osType", "2");
        params.put("osVersion", SystemInfoUtils.getOsVersion());
        params.put("mac", SystemInfoUtils.getMacAddress(AppContextHolder.getContext()));
        params.put("dname", Build.MODEL);
        params.put("platform", "2");
        params.put("src", "xb");
        params.put("gps", AppConfigManager.getInstance().getGpsLocation());

        // The flat map becomes one JSON object whose values are all strings.
        String jsonParam = JSON.toJSONString(params);
        LogEx.logDebug("checkEnv", "json:"+jsonParam);

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonParam);

        if (requestBody == null) {
            LogEx.logError("checkEnv", "业务参数错误！");
            return;
        }
        // enqueue returns at once; the outcome arrives only through the callback below.
        SecretApiProvider.getSecretApi().secretConfigFrontend(requestBody).enqueue(new ConfigCallBack<EncryptInfoModel>() {
            @Override
            public void onSuccess(EncryptInfoModel result) {
                // This is the only path that initializes the security manager.
                ApiSecurityManager.init(result);
            }

            @Override
            public void onError(String code, String msg) {
            }

            @Override
            public void onFailure(int code, String msg) {
            }
        });

    }
}
