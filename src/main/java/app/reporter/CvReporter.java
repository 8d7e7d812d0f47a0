package app.reporter;

import android.content.Context;

import com.zallarix.data.aphone.core.bean.SctrEventBean;
import com.zallarix.data.aphone.core.webview.BigDataSDKJSParameter;

import player.statistics.PlayerStatisticReporter;

/**
 * Sends a content view ("cv") that a web page reported through the JS bridge; it goes out as a
 * click event with the page's log type.
 */
public class CvReporter {
    public static final String EVENT_ID = "event_newclick";

    public void report(Context context, String logtype, BigDataSDKJSParameter parameter) {
        SctrEventBean bean = new SctrEventBean(context, parameter);
        bean.logtype = logtype;
        PlayerStatisticReporter.getInstance().sendEventWithParams(EVENT_ID, bean.getSctrParams(), null);
    }
}
