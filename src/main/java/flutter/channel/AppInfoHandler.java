/*
 * Answers every Flutter method call, whatever its name or arguments, with a map of device,
 * network, app and session values. The token and uid entries appear only when the session returns
 * non-empty values, so the map may lack them.
 */
package flutter.channel;

import android.text.TextUtils;

import app.account.UserSession;
import app.util.DeviceInfo2;
import app.util.NetworkUtils2;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.util.HashMap;
import java.util.Map;

/**
 * @Description 应用与用户信息
 */
public class AppInfoHandler implements FlutterMethodHandler{

    @Override
    public void onMethodCall(MethodCall call, MethodChannel.Result result) {
        Map<String,Object> params = new HashMap<>();
        params.put("brand", DeviceInfo2.brand());
        params.put("channel", DeviceInfo2.channel());
        params.put("did", DeviceInfo2.deviceId());
        params.put("model", DeviceInfo2.model());
        // Any network name other than exactly "WIFI", including null, is reported as "cellular".
        params.put("net", TextUtils.equals(NetworkUtils2.getNetworkName(), "WIFI") ? "WIFI" : "cellular");
        params.put("os", DeviceInfo2.osVersion());
        params.put("platform", "android");
        if(!TextUtils.isEmpty(UserSession.getInstance().getToken())){
            params.put("token",UserSession.getInstance().getToken());
        }
        if(!TextUtils.isEmpty(UserSession.getInstance().getUserId())){
            params.put("uid",UserSession.getInstance().getUserId());
        }
        // A two-part "1.0" is widened to "1.0.0"; any other version string passes through
        // unchanged.
        params.put("version", TextUtils.equals(DeviceInfo2.appVersion(), "1.0") ? "1.0.0" : DeviceInfo2.appVersion());
        params.put("lang", "zh-Hans");
        result.success(params);
    }
}
