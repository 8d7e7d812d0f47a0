package app.reporter;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zallarix.data.aphone.core.webview.BigDataSDKJSParameter;

import java.util.HashMap;
import java.util.Map;

import player.statistics.PlayerStatisticReporter;

/**
 * Sends a play that a web page reported through the JS bridge: every field the page set goes out
 * as one parameter.
 */
public class PlayReporter {
    public static final String EVENT_ID = "event_vv";

    public void report(Context context, BigDataSDKJSParameter parameter) {
        Map<String, String> params = new HashMap<>();
        JSONObject fields = (JSONObject) JSON.toJSON(parameter);
        if (fields != null) {
            for (Map.Entry<String, Object> e : fields.entrySet()) {
                if (e.getValue() != null) {
                    params.put(e.getKey(), String.valueOf(e.getValue()));
                }
            }
        }
        PlayerStatisticReporter.getInstance().sendEventWithParams(EVENT_ID, params, null);
    }
}
