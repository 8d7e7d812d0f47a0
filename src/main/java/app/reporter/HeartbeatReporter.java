package app.reporter;

import android.content.Context;

import com.zallarix.data.aphone.core.bean.BaseBean;
import com.zallarix.data.aphone.core.webview.BigDataSDKJSParameter;

import java.util.HashMap;
import java.util.Map;

import player.statistics.PlayerStatisticReporter;

/**
 * Sends a heartbeat that a web page reported through the JS bridge: its log type and page with the
 * common device and session params.
 */
public class HeartbeatReporter {
    public static final String EVENT_ID = "event_hb";

    public void report(Context context, BigDataSDKJSParameter parameter) {
        Map<String, String> params = new HashMap<>();
        params.put("logtype", parameter.logtype);
        params.put("cntp", parameter.cntp);
        // Common params go in last and replace any matching key set above.
        params.putAll(new BaseBean(context).getCommonParams());
        PlayerStatisticReporter.getInstance().sendEventWithParams(EVENT_ID, params, null);
    }
}
