package app.settings;

import android.text.TextUtils;

import com.zallarix.data.aphone.core.bean.BaseBeanNew;

import java.util.HashMap;
import java.util.Map;

import appcontext.AppContext;
import devicedata.DeviceParams;

/**
 * The parameter sets that every statistics event carries: the device facts, the common fields of
 * the statistics SDK and, on request, the extra session fields.
 */
public final class AppConfig {

    private AppConfig() {
    }

    /** The device facts (model, system, versions, ids, channel). */
    public static Map<String, String> getDeviceParams() {
        return DeviceParams.toMap();
    }

    /** The statistics SDK's common fields (did, versions, network, uid, session...). */
    public static Map<String, String> getCommonParams() {
        return new BaseBeanNew(AppContext.getContext()).getCommonParams();
    }

    /** The session fields that the SDK was handed at start (sid, session key), when set. */
    public static Map<String, String> getExtraParams() {
        Map<String, String> map = new HashMap<>();
        putParam(map, "sid", config.AppConfig.sid);
        putParam(map, "sessionKey", config.AppConfig.sessionKey);
        return map;
    }

    /**
     * The event's own parameters, without empty keys. The signature fields (ts, qmmy) are added
     * by the dispatcher when it sends.
     */
    public static Map<String, String> getSignedParams(Map<String, String> params) {
        Map<String, String> map = new HashMap<>();
        if (params != null) {
            for (Map.Entry<String, String> e : params.entrySet()) {
                if (!TextUtils.isEmpty(e.getKey())) {
                    map.put(e.getKey(), e.getValue());
                }
            }
        }
        return map;
    }

    /** Puts the value, leaving the map unchanged for a null or empty one. */
    public static void putParam(Map<String, String> map, String key, String value) {
        if (map != null && !TextUtils.isEmpty(value)) {
            map.put(key, value);
        }
    }
}
