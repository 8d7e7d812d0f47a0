/*
 * Extends WebView with a two-way message bridge between native code and page script. Native calls
 * pass through sendMessage into enqueueMessage, which queues them in startupMessages while that
 * list exists and otherwise hands them to dispatchToJs for escaping and running in the page. Page
 * calls arrive through JsObject.callNative or flushMessageQueue; both look up a BridgeHandler by
 * name and send replies back as messages carrying a responseId. responseCallbacks pairs native
 * callback ids with callbacks until a reply removes them, and each load method logs when the URL
 * or data mentions an IMEI.
 */
package com.rallerel.imgo.h5.jsbridge;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import bridge.BridgeHandler;
import bridge.BridgeMessage;
import app.net.callback.DefaultResponseHandler;
import app.net.callback.RequestSender;
import app.net.callback.ResponseCallback;
import bridge.MessageCodec;
import lib.core.base.h5.bridge.BridgeWebViewClient;
import tracking.WebViewTracker;
import app.util.DeviceInfoProvider;
import app.util.Logger;

/**
 * Webview与H5交互，JSBridge中JS怎么和JAVA进行交互API介绍、具体用法
 */
@SuppressLint("SetJavaScriptEnabled")
public class BridgeWebView extends WebView implements RequestSender {
    private static final String LOG_TAG = "BridgeWebView_yinsi";

    /**
     * 回调集合，key为回调id
     */
    public Map<String, ResponseCallback> responseCallbacks = new HashMap<String, ResponseCallback>();
    /**
     * 暴露给JavaScript调用Java的接口集合，key为方法名
     */
    public Map<String, BridgeHandler> messageHandlers = new HashMap<String, BridgeHandler>();
    /**
     * 默认接口处理js消息
     */
    public BridgeHandler defaultHandler = new DefaultResponseHandler();
    /**
     * 启动时的消息队列，为null时消息直接发送给js
     */
    private List<BridgeMessage> startupMessages = new ArrayList<BridgeMessage>();
    /**
     * 回调次数
     */
    private long callbackCounter = 0;
    /**
     * 消息队列模式
     */
    private boolean newJsEnabled;

    /**
     * Static entry that reply callbacks use; it goes through enqueueMessage, so replies also wait
     * in the startup queue while it exists.
     */
    public static void dispatchMessage(BridgeWebView view, BridgeMessage message) {
        view.enqueueMessage(message);
    }

    /**
     * {@inheritDoc}
     */
    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initBridge();
    }

    /**
     * {@inheritDoc}
     */
    public BridgeWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initBridge();
    }

    /**
     * {@inheritDoc}
     */
    public BridgeWebView(Context context) {
        super(context);
        initBridge();
    }

    /**
     * 初始化WebView
     */
    private void initBridge() {
        // Runs from every constructor before any subclass initialization; JavaScript is enabled
        // here because both bridge paths execute script in the page.
        WebViewTracker.track(this, "class(mgwebview.BridgeWebView);");
        // 取消滚动条
        setVerticalScrollBarEnabled(false);
        setHorizontalScrollBarEnabled(false);
        // 禁止访问本地文件
        getSettings().setAllowFileAccess(false);
        getSettings().setJavaScriptEnabled(true);
        getSettings().setTextZoom(100);
        getSettings().setSavePassword(false);

        // A subclass override of createWebViewClient runs during this parent constructor, before
        // the subclass's own fields are initialized.
        setWebViewClient(createWebViewClient());

        // 通过自定义的中间对象添加js交互处理
        addJavascriptInterface(new JsObject(), "jsobj");
    }

    public boolean isNewJsEnabled() {
        return true;
    }

    /**
     * 设置消息队列模式
     *
     * @param newJsEnabled 消息队列模式
     */
    public void setNewJsEnable(boolean newJsEnabled) {
        this.newJsEnabled = newJsEnabled;
    }

    private void enqueueMessage(BridgeMessage message) {
        if (startupMessages != null) {
            startupMessages.add(message);
        } else {
            dispatchToJs(message);
        }
    }

    @Override
    public void loadData(String data, @Nullable String mimeType, @Nullable String encoding) {
        // Only the data is checked here; loadDataWithBaseURL also checks its base URL.
        logImeiAccess(null, data);
        super.loadData(data, mimeType, encoding);
    }

    @Override
    public void loadDataWithBaseURL(@Nullable String baseUrl, String data, @Nullable String mimeType, @Nullable String encoding, @Nullable String historyUrl) {
        logImeiAccess(baseUrl, data);
        // appendParams hands the URL back as given, so the load uses the caller's URL unchanged.
        super.loadDataWithBaseURL(appendParams(baseUrl, null), data, mimeType, encoding, historyUrl);
    }

    @Override
    public void loadUrl(String url) {
        logImeiAccess(url, null);
        super.loadUrl(appendParams(url, null));
    }

    @Override
    public void loadUrl(String url, Map<String, String> additionalHttpHeaders) {
        logImeiAccess(url, null);
        super.loadUrl(appendParams(url, null), additionalHttpHeaders);
    }

    /**
     * 当访问URL或者内容中包含imei则记录日志
     * @param url
     * @param data
     */
    private void logImeiAccess(@Nullable String url, @Nullable String data) {

        // Returns before the device IMEI is read when there is nothing to check.
        if (TextUtils.isEmpty(url) && TextUtils.isEmpty(data)) {
            return;
        }

        String temp = null;
        String key = "imei";
        // The IMEI may be empty, and then only the literal key 'imei' can match.
        String value = DeviceInfoProvider.getInstance().getImei();

        if (!TextUtils.isEmpty(url)) {
            StringBuilder builder = new StringBuilder();
            String lowerUrl = url.toLowerCase();
            // The key is matched against the lower-cased URL and the value as returned. For
            // 'page?IMEI=123' on a device whose IMEI is '123', both match and the log reads
            // 'hasKey:imei,hasValue:true from url:page?IMEI=123'.
            boolean keyIsExist = lowerUrl.contains(key);
            boolean valueIsExist = (!TextUtils.isEmpty(value) && lowerUrl.contains(value));
            if (keyIsExist && valueIsExist) {
                builder.append("hasKey");
                builder.append(":");
                builder.append(key);
                builder.append(",");
                builder.append("hasValue");
                builder.append(":");
                builder.append("true");
                builder.append(" from url");
                builder.append(":");
                builder.append(url);
            } else if (keyIsExist) {
                builder.append("hasKey");
                builder.append(":");
                builder.append(key);
                builder.append(" from url");
                builder.append(":");
                builder.append(url);
            } else if (valueIsExist) {
                builder.append(",");
                builder.append("hasValue");
                builder.append(":");
                builder.append("true");
                builder.append(" from url");
                builder.append(":");
                builder.append(url);
            }
            if (builder.length() > 0) {
                temp = builder.toString();
                Logger.log(LOG_TAG, temp);
            }
        }

        // Data is checked the same way, with the URL appended when present, so a call where both
        // URL and data match logs two lines.
        if (!TextUtils.isEmpty(data)) {
            StringBuilder builder = new StringBuilder();
            String lowerData = data.toLowerCase();
            boolean keyIsExist = lowerData.contains(key);
            boolean valueIsExist = (!TextUtils.isEmpty(value) && lowerData.contains(value));
            if (keyIsExist && valueIsExist) {
                builder.append("hasKey");
                builder.append(":");
                builder.append(key);
                builder.append(",");
                builder.append("hasValue");
                builder.append(":");
                builder.append("true");
                builder.append(" from data");
                builder.append(":");
                builder.append(data);
                if (!TextUtils.isEmpty(url)) {
                    builder.append(" from url:");
                    builder.append(url);
                }
            } else if (keyIsExist) {
                builder.append("hasKey");
                builder.append(":");
                builder.append(key);
                builder.append(" from data");
                builder.append(":");
                builder.append(data);
                if (!TextUtils.isEmpty(url)) {
                    builder.append(" from url");
                    builder.append(":");
                    builder.append(url);
                }
            } else if (valueIsExist) {
                builder.append(",");
                builder.append("hasValue");
                builder.append(":");
                builder.append("true");
                builder.append(" from data");
                builder.append(":");
                builder.append(data);
                if (!TextUtils.isEmpty(url)) {
                    builder.append(" from url");
                    builder.append(":");
                    builder.append(url);
                }
            }
            if (builder.length() > 0) {
                temp = builder.toString();
                Logger.log(LOG_TAG, temp);
            }
        }
    }

    private void sendMessage(final String handlerName, String data, ResponseCallback callback) {
        BridgeMessage message = new BridgeMessage();
        // Empty data and empty handler names are not set on the message at all.
        if (!TextUtils.isEmpty(data)) {
            message.setData(data);
        }
        if (callback != null) {
            // 生成回调id --JAVA_CB_
            String callbackStr = String.format("JAVA_CB_%s", ++callbackCounter + ("_" + SystemClock.currentThreadTimeMillis()));
            responseCallbacks.put(callbackStr, callback);
            message.setCallbackId(callbackStr);
        }
        if (!TextUtils.isEmpty(handlerName)) {
            message.setHandlerName(handlerName);
        }
        enqueueMessage(message);
    }

    /**
     * Returns the live list, not a copy, so callers see and can change the queued messages.
     */
    public List<BridgeMessage> getStartupMessage() {
        return startupMessages;
    }

    public void setStartupMessage(List<BridgeMessage> startupMessage) {
        this.startupMessages = startupMessage;
    }

    /**
     * 返回WebViewClient对象
     * 扩展并自定义逻辑
     */
    public BridgeWebViewClient createWebViewClient() {
        return new BridgeWebViewClient(this);
    }

    /**
     * 返回处理结果
     *
     * @param responseData js执行的结果
     */
    public void handleCallbackResponse(String responseData) {
            // MessageCodec parses both the id and the data out of the raw response; a matched
            // callback runs once and is removed, and an unknown id is ignored.
            String callbackId = MessageCodec.extractResponseId(responseData);
            ResponseCallback function = responseCallbacks.get(callbackId);
            String streamData = MessageCodec.extractResponseData(responseData);
            if (function != null) {
                function.onResponse(streamData);
                responseCallbacks.remove(callbackId);
            }
    }

    /**
     * 本地调用js的方法
     *
     * @param jsCallbacks 回调，以解析出的方法名为key保存
     */
    public void loadUrlWithCallback(String jsUrl, ResponseCallback jsCallbacks) {
        // The callback is stored under a key MessageCodec derives from the script URL, so a reply
        // must carry that key to be matched; calling again with the same URL replaces the earlier
        // callback.
        loadUrl(jsUrl);
        responseCallbacks.put(MessageCodec.extractUrlKey(jsUrl), jsCallbacks);
    }

    /**
     * 注册Java方法以供js调用
     *
     * @param handlerName 方法名
     * @param handler     实现处理逻辑，需要在native端实现
     */
    public void registerHandler(String handlerName, BridgeHandler handler) {
        if (handler != null) {
            messageHandlers.put(handlerName, handler);
        }
    }

    /**
     * 调用js方法
     *
     * @param data 参数数据
     */
    @Override
    public void send(String data) {
        // Sends with no handler name and no callback, so no id is generated and nothing waits for
        // a reply.
        sendWithCallback(data, null);
    }

    /**
     * 调用js方法
     *
     * @param data     参数数据
     * @param callback 回调
     */
    @Override
    public void sendWithCallback(String data, ResponseCallback callback) {
        sendMessage(null,data, callback);
    }

    /**
     * 调用js的方法回调
     *
     * @param handleName     方法名
     * @param data     参数数据
     * @param callback 回调
     */
    public void sendWithCallback(String handleName,String data, ResponseCallback callback) {
        sendMessage(handleName,data, callback);
    }

    /**
     * 真正调用js逻辑的方法
     *
     * @param message 需要调用的消息对象
     */
    public void dispatchToJs(BridgeMessage message) {
        String messageJson = message.toJson();
        // 对json中的反斜杠、双引号和单引号进行转义
        messageJson = messageJson.replaceAll("(\\\\)([^utrn])", "\\\\\\\\$1$2");
        messageJson = messageJson.replaceAll("(?<=[^\\\\])(\")", "\\\\\"");
        messageJson = messageJson.replace("'", "\\'");
        final String javascriptCommand = String.format("javascript:WebViewJavascriptBridge._handleMessageFromNative('%s');", messageJson);

        // 必须要在ui线程中调用
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            this.loadUrl(javascriptCommand);
        }
    }

    /**
     * 拉取js端的消息队列并处理：
     * 有responseId的为js对native调用的回调结果，否则为js调用native的方法
     */
    public void flushMessageQueue() {
        // 必须要在ui线程中调用
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            // The page's reply arrives through the callback that loadUrlWithCallback stores. Like
            // dispatchToJs, nothing happens off the main thread.
            loadUrlWithCallback("javascript:WebViewJavascriptBridge._fetchQueue();", new ResponseCallback() {
                @Override
                public void onResponse(String data) {
                    List<BridgeMessage> list;
                        try {
                            // A reply that fails to parse is printed and the whole batch is
                            // dropped; a null or empty list ends the call.
                            list = BridgeMessage.parseList(data);
                        } catch (Exception e) {
                            e.printStackTrace();
                            return;
                        }
                        if (list == null || list.size() == 0) {
                            return;
                        }
                        for (int i = 0; i < list.size(); i++) {
                            BridgeMessage message = list.get(i);
                            String responseId = message.getResponseId();
                            // A message with a responseId answers an earlier native call: its
                            // callback runs if still present, and the id is removed either way.
                            if (!TextUtils.isEmpty(responseId)) { //js调用native的回调结果
                                ResponseCallback function = responseCallbacks.get(responseId);
                                String responseData = message.getResponseData();
                                if (function != null) {
                                    function.onResponse(responseData);
                                }
                                responseCallbacks.remove(responseId);
                            } else { // js调用native的方法
                                ResponseCallback responseFunction = null;
                                // if had callbackId
                                final String callbackId = message.getCallbackId();
                                // A page call with a callbackId gets a callback that sends the
                                // handler's result back as a message with that id as responseId.
                                // Without an id the callback does nothing, so handlers can always
                                // call onResponse.
                                if (!TextUtils.isEmpty(callbackId)) {
                                    responseFunction = new ResponseCallback() {
                                        @Override
                                        public void onResponse(String data) {
                                            // 根据js设置的回调id把结果回传给js
                                            BridgeMessage responseMsg = new BridgeMessage();
                                            responseMsg.setResponseId(callbackId);
                                            responseMsg.setResponseData(data);
                                            BridgeWebView.dispatchMessage(BridgeWebView.this, responseMsg);
                                        }
                                    };
                                } else {
                                    responseFunction = new ResponseCallback() {
                                        @Override
                                        public void onResponse(String data) {
                                            // do nothing
                                        }
                                    };
                                }
                                BridgeHandler handler;
                                // 得到处理js的handler方法（如果没有设置则用默认的）
                                String messageHandlerName = message.getHandlerName();
                                // A named message uses only its registered handler, and an unknown
                                // name leaves handler null so the message is skipped; an unnamed
                                // message goes to defaultHandler.
                                if (!TextUtils.isEmpty(messageHandlerName)) {
                                    handler = messageHandlers.get(message.getHandlerName());
                                } else {
                                    handler = defaultHandler;
                                }
                                // 开始处理js的方法
                                if (handler != null) {
                                    handler.handle(message.getData(), responseFunction);
                                }
                            }
                        }
                }
            });
        }
    }

    private String appendParams(String jsUrl, Map<String, String> addHttpHeader) {
        return jsUrl;
    }

    /**
     * 暴露给js的对象，js只能调用其中的callNative
     */
    public class JsObject {

        /**
         * Bound to the main looper, so posted work runs on the UI thread whichever thread calls
         * callNative.
         */
        private Handler mainHandler = new Handler(Looper.getMainLooper());

        /**
         * WebView calls this on its own background thread, so the work is posted to mainHandler
         * and an empty string is returned at once; any result reaches the page later as a reply
         * message.
         */
        @JavascriptInterface
        /**
         * methodName: 需要执行的 handlerName
         * data: 执行的send参数
         * callbackId: 回调的id
         */
        public String callNative(final String methodName, final String data, final String callbackId) {
            Log.d("[chromium]", "JsObject.callNative: methodName=" + methodName + ", data=" + data);
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    // Only registered handlers are reachable here; an unknown methodName does
                    // nothing and the page gets no reply.
                    BridgeHandler handler = messageHandlers.get(methodName);
                    if (handler != null) {
                        // callbackId为null时不回调js
                        // handler的具体实现在BridgeHandler的实现类中，自定义的逻辑执行完成后再进行回调
                        ResponseCallback responseCallback = new ResponseCallback() {
                            @Override
                            public void onResponse(String data) {
                                if (callbackId != null) {
                                    BridgeMessage responseMsg = new BridgeMessage();
                                    responseMsg.setResponseId(callbackId);
                                    responseMsg.setResponseData(data);
                                    dispatchMessage(BridgeWebView.this, responseMsg);
                                }
                            }
                        };
                        // Any Throwable from the handler is caught and printed; otherwise it would
                        // escape the posted Runnable on the main thread.
                        try {
                            handler.handle(data, responseCallback);
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
            return "";
        }
    }
}
