package app.reporter;

import android.content.Context;

import com.zallarix.data.aphone.core.bean.ClickEventBean;
import com.zallarix.data.aphone.core.webview.BigDataSDKJSParameter;

import player.statistics.PlayerStatisticReporter;

/**
 * Sends a click that a web page reported through the JS bridge, under the page's log type.
 */
public class ClickReporter {
    public static final String EVENT_ID = "event_newclick";

    public void report(Context context, String logtype, BigDataSDKJSParameter parameter) {
        ClickEventBean bean = new ClickEventBean(context, parameter);
        bean.logtype = logtype;
        PlayerStatisticReporter.getInstance().sendEventWithParams(EVENT_ID, bean.getClickParams(), null);
    }
}
