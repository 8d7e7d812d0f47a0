/*
 * Declares the event reporting entry points. init supplies the Android Context used for sending.
 * onEvent and onEventType send one tracking event, checked against switch and config data.
 * onWebViewEvent handles JSON sent from a web page. Native sends report back through Callback2.
 */
package app.event2;

import android.content.Context;

import com.zallarix.data.aphone.core.bean.EventOnOffBean;
import com.zallarix.data.aphone.core.constants.EventContants;

import callback.Callback2;
import app.options.SendOptions;

import java.util.Map;

public interface EventDispatcher {
    /**
     * 初始化
     */
    void init(Context context);


    /**
     * 不记录埋点的打点调用
     */
    void onEvent(String eventId, EventOnOffBean data,
                  Map<String, String> params, SendOptions options, Callback2 callback);


    /**
     * 使用埋点配置打点
     */
    void onEventType(EventContants.EventType channelType, EventOnOffBean data,
                     Map<String, String> params, SendOptions options, Callback2 callback);

    /**
     * 处理webview业务数据上报
     *
     */
    void onWebViewEvent(EventOnOffBean data, String json, SendOptions options,
                        Callback2 callback);
}
