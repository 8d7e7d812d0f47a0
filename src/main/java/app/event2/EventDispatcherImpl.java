/*
 * Sends tracking events over HTTP, either from native calls or from web page JSON. onEvent and
 * onEventType share one flow: fall back to a built-in config when none is given, check the
 * switches with isEventEnabled, clear the shared request fields with resetState, and fill url,
 * httpMethod, bid and httpParams from the config. The request is then stored locally when offline
 * and saveLocal is set; otherwise addSignature adds ts and qmmy and a BigDataTask sends it. Those
 * request fields are instance state reused by every event, so the entry points are synchronized
 * and only one event is built at a time. onWebViewEvent instead parses the JSON and routes it to a
 * per-type reporter.
 */
package app.event2;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.zallarix.data.aphone.core.bean.EventOnOffBean;
import com.zallarix.data.aphone.core.constants.EventContants;
import com.zallarix.data.aphone.core.exception.CheckParamsException;
import com.zallarix.data.aphone.core.webview.BigDataSDKJSParameter;

import app.util.DeviceInfo2;
import app.util.NetworkUtils2;

import app.bigdata.BigDataLog;
import app.bigdata.BigDataStore;
import app.bigdata.CipherUtils;
import app.bigdata.CryptoUtils;
import app.util2.StringUtils;

import json.JsonUtil;
import app.model2.ErrorInfo;
import bigdata.BigDataTask;
import callback.Callback2;
import app.options.SendOptions;
import app.settings.AppConfig;
import app.listener.StatsListener;

import app.reporter.BufferReporter;
import app.reporter.ClickReporter;
import app.reporter.CvReporter;
import app.reporter.HeartbeatReporter;
import app.reporter.PlayReporter;
import app.reporter.PvReporter;
import app.reporter.ShowReporter;
import app.reporter.StayReporter;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public class EventDispatcherImpl implements EventDispatcher {


    /**
     * Log tag used by the exception handlers.
     */
    public static String TAG = "a";
    public String url;//当前使用的url
    public HashMap<String, String> httpParams = new HashMap<>();//当前使用的参数
    public String httpMethod;//当前使用的httpMethod
    /**
     * Read from the bid entry of the params by applyConfig or applyCommonConfig; empty when
     * absent, and passed to BigDataTask and BigDataStore.
     */
    public String bid;
    /**
     * Default switch and config bean, parsed from a JSON literal on the first call that gets no
     * usable data and then reused by both onEvent and onEventType; isSdkEnabled is consulted only
     * at that first parse.
     */
    public EventOnOffBean config;
    /**
     * Set by init and passed to BigDataStore, BigDataTask and every reporter, so init has to run
     * before any event is sent.
     */
    public Context context;

    @Override
    public void init(Context context) {
        this.context = context;
    }

    /**
     * The raw event id is the key both for the switch check and for the config entry that supplies
     * url and httpMethod. The caller's params map gets the common params added in place. Any
     * exception is logged and swallowed, so the callback is not invoked when building or sending
     * throws.
     */
    @Override
    public synchronized void onEvent(final String eventId, EventOnOffBean data,
                                      Map<String, String> params, SendOptions options,
                                      final Callback2 callback) {

        try {
            //开关判断
            if (data == null || data.data.size() == 0) {
                if (config == null) {
                    if (DeviceInfo2.isSdkEnabled()) {
                        config = (EventOnOffBean) JsonUtil.parseBean("{\"appId\":9,\"config\":{\"common_param\":{\"httpMethod\":0,\"isSave\":0,\"params\":[],\"url\":\"\"},\"event_apm\":{\"httpMethod\":1,\"isSave\":0,\"params\":[],\"url\":\"https://collect.stats.example/dispatcher.do\"},\"event_buffer\":{\"httpMethod\":1,\"isSave\":0,\"params\":[],\"url\":\"https://collect.stats.example/dispatcher.do\"},\"event_error\":{\"httpMethod\":1,\"isSave\":0,\"params\":[],\"url\":\"https://collect.stats.example/dispatcher.do\"},\"event_hb\":{\"httpMethod\":1,\"isSave\":0,\"params\":[],\"url\":\"https://collect.stats.example/dispatcher.do\"},\"event_newclick\":{\"httpMethod\":1,\"isSave\":0,\"params\":[],\"url\":\"https://collect.stats.example/dispatcher.do\"},\"event_newpv\":{\"httpMethod\":1,\"isSave\":0,\"params\":[],\"url\":\"https://collect.stats.example/dispatcher.do\"},\"event_newst\":{\"httpMethod\":1,\"isSave\":0,\"params\":[],\"url\":\"https://collect.stats.example/dispatcher.do\"},\"event_show\":{\"httpMethod\":1,\"isSave\":0,\"params\":[],\"url\":\"https://collect.stats.example/dispatcher.do\"},\"event_stay\":{\"httpMethod\":1,\"isSave\":0,\"params\":[],\"url\":\"https://collect.stats.example/dispatcher.do\"},\"event_vv\":{\"httpMethod\":1,\"isSave\":0,\"params\":[],\"url\":\"https://collect.stats.example/dispatcher.do\"}},\"data\":{\"all\":\"1\",\"event_apm\":\"1\",\"event_buffer\":\"1\",\"event_error\":\"1\",\"event_hb\":\"1\",\"event_newclick\":\"1\",\"event_newpv\":\"1\",\"event_newst\":\"1\",\"event_show\":\"1\",\"event_stay\":\"1\",\"event_vv\":\"1\"},\"flag\":{\"flag\":[]},\"version\":\"1.0.0\"}",
                                EventOnOffBean.class);
                    } else {
                        config = (EventOnOffBean) JsonUtil.parseBean("{\"appId\":8,\"config\":{\"common_param\":{\"httpMethod\":0,\"isSave\":0,\"params\":[],\"url\":\"\"},\"event_apm\":{\"httpMethod\":1,\"isSave\":0,\"params\":[],\"url\":\"https://collect.stats.example/dispatcher.do\"},\"event_buffer\":{\"httpMethod\":1,\"isSave\":0,\"params\":[],\"url\":\"https://collect.stats.example/dispatcher.do\"},\"event_error\":{\"httpMethod\":1,\"isSave\":0,\"params\":[],\"url\":\"https://collect.stats.example/dispatcher.do\"},\"event_hb\":{\"httpMethod\":1,\"isSave\":0,\"params\":[],\"url\":\"https://collect.stats.example/dispatcher.do\"},\"event_newclick\":{\"httpMethod\":1,\"isSave\":0,\"params\":[],\"url\":\"https://collect.stats.example/dispatcher.do\"},\"event_newpv\":{\"httpMethod\":1,\"isSave\":0,\"params\":[],\"url\":\"https://collect.stats.example/dispatcher.do\"},\"event_newst\":{\"httpMethod\":1,\"isSave\":0,\"params\":[],\"url\":\"https://collect.stats.example/dispatcher.do\"},\"event_show\":{\"httpMethod\":1,\"isSave\":0,\"params\":[],\"url\":\"https://collect.stats.example/dispatcher.do\"},\"event_stay\":{\"httpMethod\":1,\"isSave\":0,\"params\":[],\"url\":\"https://collect.stats.example/dispatcher.do\"},\"event_vv\":{\"httpMethod\":1,\"isSave\":0,\"params\":[],\"url\":\"https://collect.stats.example/dispatcher.do\"}},\"data\":{\"all\":\"1\",\"event_apm\":\"1\",\"event_buffer\":\"1\",\"event_error\":\"1\",\"event_hb\":\"1\",\"event_newclick\":\"1\",\"event_newpv\":\"1\",\"event_newst\":\"1\",\"event_show\":\"1\",\"event_stay\":\"1\",\"event_vv\":\"1\"},\"flag\":{\"flag\":[]},\"version\":\"1.0.0\"}",
                                EventOnOffBean.class);
                    }
                }
                data = config;
            }
            if (!isEventEnabled(eventId, data)) {
                return;
            }
            // Has to run before prepareParams: applyCommonConfig only adds to httpParams, so
            // without the reset the previous event's url, bid, method and params would carry into
            // this request.
            resetState();
            prepareParams(eventId, params, data, options);
            //网络不可用时，且需要保存本地，保存到本地
            if (!NetworkUtils2.isNetworkConnected() && options.saveLocal) {
                BigDataStore.store(eventId, bid, this.httpParams, url, httpMethod,
                        com.zallarix.data.aphone.core.db.DbConstants.tableName, context);
                return;
            }
            // Signing comes last so that ts and qmmy are added to the already filled httpParams.
            addSignature();
            BigDataLog.errorWithTag("big_data_sdk", "##############  onEvent()    httpParams: " + httpParams);
            // The event id given to the task is empty here, whereas onEventType passes
            // eventType.getEventId().
            BigDataTask demoRequestTask = new BigDataTask(context, "", bid, httpMethod, httpParams, new StatsListener<ErrorInfo>() {
                @Override
                public void onResult(ErrorInfo errorInfo) {
                    if (errorInfo != null) {
                        if (errorInfo.errorCode == 0) {
                            if (callback != null) {
                                callback.onSuccess(errorInfo);
                            }
                        } else {
                            if (callback != null) {
                                callback.onFailure(errorInfo.subCode, errorInfo.errorCode, errorInfo.title);
                            }
                        }
                    }
                }
            });
            demoRequestTask.sendRequest(url, httpParams);
        } catch (Exception e) {
            BigDataLog.errorWithTag(TAG, e.getMessage());
            e.printStackTrace();
        }

    }

    /**
     * Same flow as onEvent, but the switch and config key is the enum name in lower case, so a
     * constant named EVENT_SHOW reads event_show. applyConfig then keeps only the configured
     * parameter names. Only CheckParamsException is caught here, so other runtime exceptions reach
     * the caller.
     */
    @Override
    public synchronized void onEventType(EventContants.EventType eventType,
                                         EventOnOffBean data, Map<String, String> params,
                                         SendOptions options, final Callback2 callback) {

        try {
            //开关判断
            if (data == null || data.data.size() == 0) {
                if (config == null) {
                    if (DeviceInfo2.isSdkEnabled()) {
                        config = (EventOnOffBean) JsonUtil.parseBean("{\"appId\":9,\"config\":{\"common_param\":{\"httpMethod\":0,\"isSave\":0,\"params\":[],\"url\":\"\"},\"event_apm\":{\"httpMethod\":1,\"isSave\":0,\"params\":[],\"url\":\"https://collect.stats.example/dispatcher.do\"},\"event_buffer\":{\"httpMethod\":1,\"isSave\":0,\"params\":[],\"url\":\"https://collect.stats.example/dispatcher.do\"},\"event_error\":{\"httpMethod\":1,\"isSave\":0,\"params\":[],\"url\":\"https://collect.stats.example/dispatcher.do\"},\"event_hb\":{\"httpMethod\":1,\"isSave\":0,\"params\":[],\"url\":\"https://collect.stats.example/dispatcher.do\"},\"event_newclick\":{\"httpMethod\":1,\"isSave\":0,\"params\":[],\"url\":\"https://collect.stats.example/dispatcher.do\"},\"event_newpv\":{\"httpMethod\":1,\"isSave\":0,\"params\":[],\"url\":\"https://collect.stats.example/dispatcher.do\"},\"event_newst\":{\"httpMethod\":1,\"isSave\":0,\"params\":[],\"url\":\"https://collect.stats.example/dispatcher.do\"},\"event_show\":{\"httpMethod\":1,\"isSave\":0,\"params\":[],\"url\":\"https://collect.stats.example/dispatcher.do\"},\"event_stay\":{\"httpMethod\":1,\"isSave\":0,\"params\":[],\"url\":\"https://collect.stats.example/dispatcher.do\"},\"event_vv\":{\"httpMethod\":1,\"isSave\":0,\"params\":[],\"url\":\"https://collect.stats.example/dispatcher.do\"}},\"data\":{\"all\":\"1\",\"event_apm\":\"1\",\"event_buffer\":\"1\",\"event_error\":\"1\",\"event_hb\":\"1\",\"event_newclick\":\"1\",\"event_newpv\":\"1\",\"event_newst\":\"1\",\"event_show\":\"1\",\"event_stay\":\"1\",\"event_vv\":\"1\"},\"flag\":{\"flag\":[]},\"version\":\"1.0.0\"}",
                                EventOnOffBean.class);
                    } else {
                        config = (EventOnOffBean) JsonUtil.parseBean("{\"appId\":8,\"config\":{\"common_param\":{\"httpMethod\":0,\"isSave\":0,\"params\":[],\"url\":\"\"},\"event_apm\":{\"httpMethod\":1,\"isSave\":0,\"params\":[],\"url\":\"https://collect.stats.example/dispatcher.do\"},\"event_buffer\":{\"httpMethod\":1,\"isSave\":0,\"params\":[],\"url\":\"https://collect.stats.example/dispatcher.do\"},\"event_error\":{\"httpMethod\":1,\"isSave\":0,\"params\":[],\"url\":\"https://collect.stats.example/dispatcher.do\"},\"event_hb\":{\"httpMethod\":1,\"isSave\":0,\"params\":[],\"url\":\"https://collect.stats.example/dispatcher.do\"},\"event_newclick\":{\"httpMethod\":1,\"isSave\":0,\"params\":[],\"url\":\"https://collect.stats.example/dispatcher.do\"},\"event_newpv\":{\"httpMethod\":1,\"isSave\":0,\"params\":[],\"url\":\"https://collect.stats.example/dispatcher.do\"},\"event_newst\":{\"httpMethod\":1,\"isSave\":0,\"params\":[],\"url\":\"https://collect.stats.example/dispatcher.do\"},\"event_show\":{\"httpMethod\":1,\"isSave\":0,\"params\":[],\"url\":\"https://collect.stats.example/dispatcher.do\"},\"event_stay\":{\"httpMethod\":1,\"isSave\":0,\"params\":[],\"url\":\"https://collect.stats.example/dispatcher.do\"},\"event_vv\":{\"httpMethod\":1,\"isSave\":0,\"params\":[],\"url\":\"https://collect.stats.example/dispatcher.do\"}},\"data\":{\"all\":\"1\",\"event_apm\":\"1\",\"event_buffer\":\"1\",\"event_error\":\"1\",\"event_hb\":\"1\",\"event_newclick\":\"1\",\"event_newpv\":\"1\",\"event_newst\":\"1\",\"event_show\":\"1\",\"event_stay\":\"1\",\"event_vv\":\"1\"},\"flag\":{\"flag\":[]},\"version\":\"1.0.0\"}",
                                EventOnOffBean.class);
                    }
                }
                data = config;
            }
            if (!isEventEnabled(eventType.name().toLowerCase(Locale.ROOT), data)) {
                return;
            }
            resetState();
            // Fills url, httpMethod, bid and httpParams. If the config has no entry for this type,
            // url and httpMethod keep the empty values from resetState.
            buildUrlAndParams(eventType, params, data);
            BigDataLog.errorWithTag("big_data_sdk", "##############  onEvent()   act =  " + eventType.name() + "  params:  " + params + "   url: " + url);
            if (!NetworkUtils2.isNetworkConnected() && options.saveLocal) {
                // The stored record gets a null bid, unlike the onEvent path.
                BigDataStore.store(eventType.getEventId(), null, this.httpParams, url, httpMethod,
                        com.zallarix.data.aphone.core.db.DbConstants.tableName, context);
                return;
            }
            addSignature();
            BigDataLog.errorWithTag("big_data_sdk", "##############  onEvent()    httpParams: " + httpParams);
            BigDataTask demoRequestTask = new BigDataTask(context, eventType.getEventId(), bid, httpMethod, httpParams, new StatsListener<ErrorInfo>() {
                @Override
                public void onResult(ErrorInfo errorInfo) {
                    if (errorInfo != null) {
                        if (errorInfo.errorCode == 0) {
                            if (callback != null) {
                                callback.onSuccess(errorInfo);
                            }
                        } else {
                            if (callback != null) {
                                callback.onFailure(errorInfo.subCode, errorInfo.errorCode, errorInfo.title);
                            }
                        }
                    }
                }
            });
            demoRequestTask.sendRequest(url, httpParams);
        } catch (CheckParamsException e) {
            Log.e(TAG, e.getMessage());
            e.printStackTrace();
        }

    }

    /**
     * 处理webview业务数据上报
     */
    @Override
    public synchronized void onWebViewEvent(EventOnOffBean data, String json,
                                            SendOptions options, Callback2 callback) {
        try {
            BigDataLog.debugWithTag("big_data_sdk", "H5  json: " + json);
            BigDataSDKJSParameter parameter = JsonUtil.parseParameter(json, BigDataSDKJSParameter.class);
            // A JSON string that parses to null ends the call silently.
            if (parameter == null) {
                return;
            }
            //遍历公参，给公参中的prech赋值
            for (Map.Entry<String, String> entry : AppConfig.getCommonParams().entrySet()) {
                // Only the first prech entry is used; if the common params have none, the value
                // from the JSON is kept.
                if (TextUtils.equals("prech", entry.getKey())) {
                    parameter.prech = entry.getValue();
                    break;
                }
            }
            if (TextUtils.isEmpty(parameter.logtype)) {
                return;
            }
            // The prefix exists only to compare against the fixed names: logtype pv routes to
            // reportPv, and an unknown logtype matches no branch, so the event is dropped.
            String eventType = "event_webview_" + parameter.logtype;
            if ("event_webview_pv".equals(eventType)) {
                reportPv(parameter);
            } else if ("event_webview_click".equals(eventType)) {
                reportClick(parameter);
            } else if ("event_webview_cv".equals(eventType)) {
                reportCv(parameter);
            } else if ("event_webview_play".equals(eventType)) {
                reportPlay(parameter);
            } else if ("event_webview_hb".equals(eventType)) {
                reportHeartbeat(parameter);
            } else if ("event_webview_buffer".equals(eventType)) {
                reportBuffer(parameter);
            } else if ("event_webview_show".equals(eventType)) {
                reportShow(parameter);
            } else if ("event_webview_stay".equals(eventType)) {
                reportStay(parameter);
            }
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * 根据本地数据设置URL 参 数等,统计事件
     */

    public synchronized void applyConfig(Map<String, String> params, EventContants.EventType eventType,
                                         EventOnOffBean data) {
        // Without config nothing is set, so url, httpMethod and bid stay empty after resetState.
        if (data == null || data.config == null || data.config.size() == 0) {
            return;
        }
        try {
            //先添加设备参数
            params.putAll(AppConfig.getDeviceParams());
            //添加公参
            params.putAll(AppConfig.getCommonParams());
            // getSignedParams receives the map after device and common params are merged, so it
            // sees both.
            params.putAll(AppConfig.getSignedParams(params));
            EventOnOffBean.ConfigBean configBean = data.config.get(
                    eventType.name().toLowerCase(Locale.ROOT));
            //有可能无此类事件的上报信息
            if (configBean != null) {
                //设置method和url
                if (configBean.httpMethod == 0) {
                    httpMethod = "GET";
                } else {
                    httpMethod = "POST";
                }
                url = configBean.url;
                List<String> objParams = configBean.params;

                Set<String> paramNames = new HashSet<>();
                Set<String> delSet = new HashSet<>();
                //解析出当前事件上报的参数字段列表，无需传全部参数给服务器
                for (int i = 0; i < objParams.size(); i++) {
                    String paramName = objParams.get(i);
                    // substring(4) drops the first four characters. Example: event list [a, del_b]
                    // with common list [b, c] gives the name set {a, c}, because removals are
                    // applied after the common names are added.
                    if (paramName.indexOf("del_") > -1) {
                        delSet.add(paramName.substring(4));
                    } else {
                        paramNames.add(paramName);
                    }
                }
                //加上公参
                EventOnOffBean.ConfigBean commonConfig = data.config.get("common_param");
                if (commonConfig != null) {
                    List<String> commonParams = commonConfig.params;
                    for (int i = 0; i < commonParams.size(); i++) {
                        String paramName = commonParams.get(i);
                        paramNames.add(paramName);
                    }
                }
                if (delSet.size() > 0) {
                    //包含del_则删除某个属性
                    for (Object del : delSet) {
                        paramNames.remove(del.toString());
                    }
                }
                Map<String, String> newMap = new HashMap<>();
                for (Object p : paramNames) {
                    String key = String.valueOf(p);
                    // A listed name missing from params becomes the text null via String.valueOf
                    // before URL encoding, so it is still sent.
                    String value = String.valueOf(params.get(key));
                    value = StringUtils.urlEncode(value);
                    newMap.put(key, value);
                }
                //把需要的数据添加到httpParams中
                httpParams.putAll(newMap);
            }
            // String.valueOf turns a missing bid into the text null, which maps to empty; a bid
            // whose value really is that text also maps to empty. This runs even when the event
            // has no config entry.
            bid = String.valueOf(params.get("bid")).equals("null") ?
                    "" : String.valueOf(params.get("bid"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 根据本地数据设置URL 参 数等，用于不记录事件处理
     *
     * @param configName 埋点配置中的事件字段
     * @throws CheckParamsException
     */
    public synchronized void applyCommonConfig(Map<String, String> params, String configName,
                                               EventOnOffBean data, SendOptions options) throws CheckParamsException {
        if (data == null || data.config == null || data.config.size() == 0) {
            return;
        }
        try {
            //是否需要额外公参
            if (options != null && options.commonParams) {
                //添加公参中的其他公共参数
                params.putAll(AppConfig.getExtraParams());
            }
            //添加公参
            params.putAll(AppConfig.getCommonParams());
            // If configName has no entry, url and httpMethod keep the empty values from
            // resetState, while the params are still copied.
            EventOnOffBean.ConfigBean configBean = data.config.get(configName);
            if (configBean != null) {
                //设置method和url
                if (configBean.httpMethod == 0) {
                    httpMethod = "GET";
                } else {
                    httpMethod = "POST";
                }
                url = configBean.url;
            }
            httpParams.putAll(params);
            bid = String.valueOf(params.get("bid")).equals("null") ? "" : String.valueOf(params.get("bid"));
        } catch (Exception e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        }
    }

    /**
     * Clears httpParams rather than replacing it, so the same map object is reused across events.
     * The string fields become empty, not null.
     */
    public final void resetState() {
        url = "";
        bid = "";
        httpMethod = "";
        if (httpParams != null) {
            httpParams.clear();
        }
    }

    /**
     * Runs applyConfig and logs the caller's merged params together with the chosen url.
     */
    public final synchronized void buildUrlAndParams(EventContants.EventType eventType,
                                                     Map<String, String> params, EventOnOffBean data)
            throws CheckParamsException {
        //业务参数拼装
        applyConfig(params, eventType, data);
        BigDataLog.errorWithTag("big_data_sdk", "##############  getAndroidUrlAndParams()   act =  " + eventType.name() + "  params:  " + params + "   url: " + url);
    }


    /**
     * 根据不同业务类型有不同的数据接收地址
     */
    public final void setBusinessUrl(EventContants.BusinessType type, Map<String, String> params) throws CheckParamsException {
        //重置
        httpParams = new HashMap<String, String>();
        switch (type) {
            case POINT_PLAY:
            case ADVERT:
            case USER_ACTION:
            case NOT_NET_WORK_PLAY:
                url = "http://vod.stats.example/dispatcher.do";
                break;
            case LIVE_PLAY:
                url = "http://live.stats.example/dispatcher.do";
                break;
            default:

                break;
        }
        httpMethod = "POST";
        httpParams.putAll(AppConfig.getDeviceParams());
        httpParams.putAll(AppConfig.getSignedParams(params));
    }


    /**
     * The per-event switch is read only when an all key exists. Example: {all:1, event_show:0}
     * disables event_show and {all:0} disables everything, but {event_show:0} alone lets it
     * through. A missing key, or any value other than the OFF value, counts as on.
     */
    public final boolean isEventEnabled(String eventId, EventOnOffBean data) {
        if (data == null || data.data == null || data.data.size() == 0) {
            return true;
        }
        //先判断所有事件的开关，再判断特定事件的开关，任一为关则不打点
        if (!data.data.containsKey("all")) {
            return true;
        }
        String allStr = data.data.get("all");
        if (EventContants.OnOffType.OFF.getValue().equals(allStr)) {
            return false;
        }
        if (data.data.containsKey(eventId)) {
            String status = data.data.get(eventId);
            if (EventContants.OnOffType.OFF.getValue().equals(status)) {
                return false;
            }
        }
        return true;
    }


    /**
     * 参数准备
     */
    public final synchronized void prepareParams(String eventType, Map<String, String> params,
                                                 EventOnOffBean data, SendOptions options) throws CheckParamsException {
        //处理公共事件
        applyCommonConfig(params, eventType, data, options);
    }


    /**
     * Each report method repeats the logtype check already made in onWebViewEvent and also
     * requires a non-empty cntp; an event failing either check is dropped without notice.
     */
    public final void reportBuffer(BigDataSDKJSParameter parameter) {
        if (TextUtils.isEmpty(parameter.logtype)) {
            return;
        }
        if (TextUtils.isEmpty(parameter.cntp)) {
            return;
        }
        BufferReporter bufferReporter = new BufferReporter();
        bufferReporter.report(context, parameter);
    }

    /**
     * The click and cv reporters also receive logtype as a separate argument.
     */
    public final void reportClick(BigDataSDKJSParameter parameter) {
        if (TextUtils.isEmpty(parameter.logtype)) {
            return;
        }
        if (TextUtils.isEmpty(parameter.cntp)) {
            return;
        }
        ClickReporter clickReporter = new ClickReporter();
        clickReporter.report(context, parameter.logtype, parameter);
    }

    public final void reportHeartbeat(BigDataSDKJSParameter parameter) {
        if (TextUtils.isEmpty(parameter.logtype)) {
            return;
        }
        if (TextUtils.isEmpty(parameter.cntp)) {
            return;
        }
        HeartbeatReporter heartbeatReporter = new HeartbeatReporter();
        heartbeatReporter.report(context, parameter);
    }

    /**
     * The pv reporter is the only one also given cntp as a separate argument.
     */
    public final void reportPv(BigDataSDKJSParameter parameter) {
        if (TextUtils.isEmpty(parameter.logtype)) {
            return;
        }
        if (TextUtils.isEmpty(parameter.cntp)) {
            return;
        }
        PvReporter reporter = new PvReporter();
        reporter.report(context, parameter.logtype, parameter.cntp, parameter);
    }

    public final void reportCv(BigDataSDKJSParameter parameter) {
        if (TextUtils.isEmpty(parameter.logtype)) {
            return;
        }
        if (TextUtils.isEmpty(parameter.cntp)) {
            return;
        }
        CvReporter reporter = new CvReporter();
        reporter.report(context, parameter.logtype, parameter);
    }

    public final void reportShow(BigDataSDKJSParameter parameter) {
        if (TextUtils.isEmpty(parameter.logtype)) {
            return;
        }
        if (TextUtils.isEmpty(parameter.cntp)) {
            return;
        }
        ShowReporter showReporter = new ShowReporter();
        showReporter.report(context, parameter);
    }

    public final void reportStay(BigDataSDKJSParameter parameter) {
        if (TextUtils.isEmpty(parameter.logtype)) {
            return;
        }
        if (TextUtils.isEmpty(parameter.cntp)) {
            return;
        }
        StayReporter stayReporter = new StayReporter();
        stayReporter.report(context, parameter);
    }

    public final void reportPlay(BigDataSDKJSParameter parameter) {
        if (TextUtils.isEmpty(parameter.logtype)) {
            return;
        }
        if (TextUtils.isEmpty(parameter.cntp)) {
            return;
        }
        PlayReporter playReporter = new PlayReporter();
        playReporter.report(context, parameter);
    }

    /**
     * Ignores the event name and allows everything.
     */
    public final boolean checkAllowed(String event) {
        return true;
    }


    /**
     * 给请求参数添加时间戳ts与签名qmmy
     */

    public final void addSignature() {
        // ts is read once, so the value sent is the same one that goes into the signed body.
        String ts = String.valueOf(System.currentTimeMillis());
        AppConfig.putParam(httpParams, "ts", ts);
        String did = DeviceInfo2.getDeviceId();
        String ver = "szwb-" + DeviceInfo2.getAppVersion();
        // qmmy is the hex form of CipherUtils.encrypt applied to did+ts+ver, keyed with the bytes
        // of szwb+did. Example: device id D, app version V and timestamp T give the body DTszwb-V
        // and the key szwbD.
        StringBuilder sb = new StringBuilder(did);
        sb.append(ts);// 时间戳
        sb.append(ver); // 客户端版本号
        //qmmy的key：拼装szwb+did字符串
        StringBuilder qmmy_key_sb = new StringBuilder("szwb");
        qmmy_key_sb.append(did);
        //截取或0填充到16位的结果不参与加密
        String qmmy_key;
        if (qmmy_key_sb.toString().length() >= 16) {
            qmmy_key = qmmy_key_sb.toString().substring(0, 16);
        } else {
            String qmmy_key_temp = String.format("%-16s", qmmy_key_sb);
            qmmy_key = qmmy_key_temp.replace(' ', '0');
        }
        byte[] bodyBytes = sb.toString().getBytes(StandardCharsets.UTF_8);
        byte[] keyBytes = qmmy_key_sb.toString().getBytes(StandardCharsets.UTF_8);
        String qmmy = CryptoUtils.toHexString(CipherUtils.encrypt(bodyBytes, keyBytes));
        AppConfig.putParam(
                httpParams, "qmmy", qmmy);
        Log.d("big_data_sdk", "============== ts : " + ts + "   ver:" + ver + " qmmy:" + qmmy);
    }
}
