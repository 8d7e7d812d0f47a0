/*
 * Replies to every Flutter method call with a map of device, platform, app version, channel and
 * network values. Unlike AppInfoHandler, it sends no session fields and adds "mf" and "osType".
 */
package flutter.channel;

import android.text.TextUtils;

import app.util.DeviceInfo2;
import app.util.NetworkUtils2;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.util.HashMap;
import java.util.Map;

/**
 * @Description 设备信息
 */
public class DeviceInfoHandler implements FlutterMethodHandler {

    @Override
    public void onMethodCall(MethodCall call, MethodChannel.Result result) {
        Map<String, Object> params = new HashMap<>();
        params.put("brand", DeviceInfo2.brand());
        params.put("mf", DeviceInfo2.manufacturer());
        params.put("model", DeviceInfo2.model());
        params.put("platform", "android");
        params.put("os", DeviceInfo2.osVersion());
        // Same normalisation as AppInfoHandler: "1.0" becomes "1.0.0", and any network name other
        // than "WIFI" becomes "cellular".
        params.put("version", TextUtils.equals(DeviceInfo2.appVersion(), "1.0") ? "1.0.0" : DeviceInfo2.appVersion());
        params.put("did", DeviceInfo2.deviceId());
        params.put("channel", DeviceInfo2.channel());
        params.put("osType", "android");
        params.put("net", TextUtils.equals(NetworkUtils2.getNetworkName(), "WIFI") ? "WIFI" : "cellular");
        result.success(params);
    }
}
