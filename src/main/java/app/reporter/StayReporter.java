package app.reporter;

import android.content.Context;

import com.zallarix.data.aphone.core.bean.SctrEventBean;
import com.zallarix.data.aphone.core.webview.BigDataSDKJSParameter;

import player.statistics.PlayerStatisticReporter;

/**
 * Sends a page stay time that a web page reported through the JS bridge.
 */
public class StayReporter {
    public static final String EVENT_ID = "event_stay";

    public void report(Context context, BigDataSDKJSParameter parameter) {
        SctrEventBean bean = new SctrEventBean(context, parameter);
        PlayerStatisticReporter.getInstance().sendEventWithParams(EVENT_ID, bean.getSctrParams(), null);
    }
}
