/*
 * Builds a page-view bean from the bridge parameter and hands its params to the shared statistics
 * reporter.
 */
package app.reporter;

import android.content.Context;

import com.zallarix.data.aphone.core.bean.PvEventBean;
import com.zallarix.data.aphone.core.webview.BigDataSDKJSParameter;

import player.statistics.PlayerStatisticReporter;

/**
 * Sends a page view that a web page reported through the JS bridge.
 */
public class PvReporter {
    public static final String EVENT_ID = "event_newpv";

    /**
     * logtype and cntp are written onto the bean after it is built, so they win over any value its
     * constructor set for those fields.
     */
    public void report(Context context, String logtype, String cntp, BigDataSDKJSParameter parameter) {
        PvEventBean bean = new PvEventBean(context, parameter);
        bean.logtype = logtype;
        bean.cntp = cntp;
        PlayerStatisticReporter.getInstance().sendEventWithParams(EVENT_ID, bean.getPvParams(), null);
    }
}
