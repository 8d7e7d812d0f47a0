package app.reporter;

import android.content.Context;

import com.zallarix.data.aphone.core.bean.BufferEventBean;
import com.zallarix.data.aphone.core.webview.BigDataSDKJSParameter;

import player.statistics.PlayerStatisticReporter;

/**
 * Sends a buffering event that a web page reported through the JS bridge.
 */
public class BufferReporter {
    public static final String EVENT_ID = "event_buffer";

    public void report(Context context, BigDataSDKJSParameter parameter) {
        BufferEventBean bean = new BufferEventBean(context, parameter);
        PlayerStatisticReporter.getInstance().sendEventWithParams(EVENT_ID, bean.getBufferParams(), null);
    }
}
