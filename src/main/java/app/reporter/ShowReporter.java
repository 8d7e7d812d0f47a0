package app.reporter;

import android.content.Context;

import com.zallarix.data.aphone.core.bean.ShowEventBean;
import com.zallarix.data.aphone.core.webview.BigDataSDKJSParameter;

import player.statistics.PlayerStatisticReporter;

/**
 * Sends an exposure that a web page reported through the JS bridge.
 */
public class ShowReporter {
    public static final String EVENT_ID = "event_show";

    public void report(Context context, BigDataSDKJSParameter parameter) {
        ShowEventBean bean = new ShowEventBean(context, parameter);
        PlayerStatisticReporter.getInstance().sendEventWithParams(EVENT_ID, bean.getShowParams(), null);
    }
}
