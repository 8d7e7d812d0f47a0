/*
 * Extends WebView into a two-way message bridge between native handlers and the page's
 * WebViewJavascriptBridge script. Page requests arrive in one of two ways: through the jsobj
 * interface's callNative, which hops to the main thread, or through fetchQueue, which pulls queued
 * messages from the page and routes them by handler name to messageHandlers or defaultHandler.
 * Native messages from send and callHandler get a JAVA_CB_ id stored in responseCallbacks. They
 * are answered when a page message carries that id as its responseId. Outgoing messages pass
 * through queueMessage, which buffers them while startupMessage is non-null and otherwise injects
 * a javascript: URL on the main thread, and every load method first scans its url and data through
 * logSensitiveData.
 */
package com.elvitia.h5.jsbridge;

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

import bridge.BridgeHandler;
import bridge.BridgeMessage;
import bridge.BridgeWebViewClient;
import app.net.callback.DefaultResponseHandler;
import bridge.MessageCodec;
import app.net.callback.RequestSender;
import app.net.callback.ResponseCallback;
import tracking.WebViewTracker;
import app.util.DeviceInfoProvider;
import app.util.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressLint("SetJavaScriptEnabled")
public class BridgeWebView extends WebView implements RequestSender {

    public static final String TAG = "BridgeWebView_yinsi";

    /**
     * Pending replies, keyed either by a JAVA_CB_ id from sendMessage or by the key MessageCodec
     * derives from a script in loadJsWithCallback. An entry is removed once a matching response is
     * handled.
     */
    public Map<String, ResponseCallback> responseCallbacks = new HashMap<>();
    /**
     * Handlers the page can reach by name, filled by registerNativeHandler; a later registration
     * under the same name replaces the earlier one.
     */
    public Map<String, BridgeHandler> messageHandlers = new HashMap<>();
    /**
     * Used only by fetchQueue, for page messages with an empty handler name; callNative has no
     * fallback and drops unknown names.
     */
    public BridgeHandler defaultHandler = new DefaultResponseHandler();
    /**
     * While this list is non-null, queueMessage appends to it instead of injecting, so nothing
     * reaches the page until setStartupMessage(null) switches to direct dispatch.
     */
    public List<BridgeMessage> startupMessage = new ArrayList<>();

    /**
     * Counter mixed into each callback id; it is incremented only when a send carries a callback.
     */
    public long uniqueId = 0;
    public boolean newJsEnable;

    /**
     * Object exposed to page JavaScript under the name "jsobj" by initWebView.
     */
    public class JsObject {

        public Handler handler;

        public JsObject() {
            handler = new Handler(Looper.getMainLooper());
        }

        /**
         * Returns an empty string at once. The handler's answer travels back later through
         * queueMessage, as a message whose responseId is the page's callbackId.
         */
        @JavascriptInterface
        public String callNative(final String methodName, final String data, final String callbackId) {
            Log.d("[chromium]", "JsObject.callNative: methodName=" + methodName + ", data=" + data);
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // This local BridgeHandler shadows the Handler field; an unregistered
                    // methodName is dropped without any reply.
                    BridgeHandler handler = messageHandlers.get(methodName);
                    if (handler != null) {
                        ResponseCallback responseCallback = new ResponseCallback() {
                            @Override
                            public void onResponse(String judgeJsArgs) {
                                // A null callbackId means the page expects no answer, so the
                                // response is discarded.
                                if (callbackId == null) {
                                    return;
                                }

                                BridgeMessage message = new BridgeMessage();
                                message.setResponseId(callbackId);
                                message.setResponseData(judgeJsArgs);
                                queueMessageFor(BridgeWebView.this, message);
                            }
                        };

                        // Any Throwable from the handler is caught and printed, so one failing
                        // handler cannot crash the main thread.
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

    /**
     * Static route to queueMessage, used from the anonymous callback inside JsObject.
     */
    public static void queueMessageFor(BridgeWebView webView, BridgeMessage message) {
        webView.queueMessage(message);
    }

    /**
     * All three constructors end in initWebView, so every instance gets the same settings, client
     * and interface.
     */
    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initWebView();
    }

    public BridgeWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initWebView();
    }

    public BridgeWebView(Context context) {
        super(context);
        initWebView();
    }

    public final void initWebView() {
        WebViewTracker.track(this, "class(mgwebview.BridgeWebView);");
        setVerticalScrollBarEnabled(false);
        setHorizontalScrollBarEnabled(false);
        getSettings().setAllowFileAccess(false);
        getSettings().setJavaScriptEnabled(true);
        // Fixing text zoom at 100 percent keeps page text from following the system font scale.
        getSettings().setTextZoom(100);
        getSettings().setSavePassword(false);

        setWebViewClient(createWebViewClient());
        // The page reaches the bridge as jsobj.callNative(methodName, data, callbackId).
        addJavascriptInterface(new JsObject(), "jsobj");
    }

    /**
     * Called from the constructor, so an override runs before the subclass's own fields are
     * initialized.
     */
    public BridgeWebViewClient createWebViewClient() {
        return new BridgeWebViewClient(this);
    }

    /**
     * The callback is stored after loadUrl returns. handleResponse later finds it only if the
     * reply's responseId equals the key MessageCodec extracts from js.
     */
    public void loadJsWithCallback(String js, ResponseCallback responseCallback) {
        loadUrl(js);
        responseCallbacks.put(MessageCodec.extractUrlKey(js), responseCallback);
    }

    /**
     * Responses without a stored callback are ignored. The entry is removed only after onResponse
     * returns, so a callback that throws stays registered.
     */
    public void handleResponse(String json) {
        String responseId = MessageCodec.extractResponseId(json);
        ResponseCallback responseCallback = responseCallbacks.get(responseId);
        String responseData = MessageCodec.extractResponseData(json);
        if (responseCallback != null) {
            responseCallback.onResponse(responseData);
            responseCallbacks.remove(responseId);
        }
    }

    public void fetchQueue() {
        // Off the main thread this does nothing rather than posting, so callers must already be on
        // the UI thread.
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            return;
        }

        loadJsWithCallback("javascript:WebViewJavascriptBridge._fetchQueue();", new ResponseCallback() {
            @Override
            public void onResponse(String json) {

                // The reply is the page's queue as a JSON list; a parse failure or an empty list
                // ends processing with no effect.
                List<BridgeMessage> list = null;
                try {
                    list = BridgeMessage.parseList(json);
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
                if (list == null || list.size() == 0) {
                    return;
                }
                for (int i = 0; i < list.size(); i++) {
                    final BridgeMessage requestMsg = list.get(i);
                    String responseId = requestMsg.getResponseId();
                    // A non-empty responseId marks an answer to an earlier native send. Its entry
                    // is removed even when no callback is found.
                    if (!TextUtils.isEmpty(responseId)) {
                        ResponseCallback responseCallback = responseCallbacks.get(responseId);
                        String responseData = requestMsg.getResponseData();
                        if (responseCallback != null) {
                            responseCallback.onResponse(responseData);
                        }
                        responseCallbacks.remove(responseId);
                    } else {
                        // Otherwise the message is a request from the page. A callbackId gives a
                        // responder that queues a reply with that id; without one, the reply is
                        // thrown away.
                        final String callbackId = requestMsg.getCallbackId();
                        ResponseCallback responseCallback = null;

                        if (!TextUtils.isEmpty(callbackId)) {
                            responseCallback = new ResponseCallback() {
                                @Override
                                public void onResponse(String data) {
                                    BridgeMessage responseMsg = new BridgeMessage();
                                    responseMsg.setResponseId(callbackId);
                                    responseMsg.setResponseData(data);
                                    queueMessage(responseMsg);
                                }
                            };
                        } else {
                            responseCallback = new ResponseCallback() {
                                @Override
                                public void onResponse(String data) {
                                    // do nothing
                                }
                            };
                        }

                        // An empty handler name selects defaultHandler, and a named but
                        // unregistered handler leaves the message unhandled. Unlike callNative, an
                        // exception from handle here is not caught, so it stops the rest of the
                        // list.
                        BridgeHandler handler;
                        if (!TextUtils.isEmpty(requestMsg.getHandlerName())) {
                            handler = messageHandlers.get(requestMsg.getHandlerName());
                        } else {
                            handler = defaultHandler;
                        }
                        if (handler != null) {
                            handler.handle(requestMsg.getData(), responseCallback);
                        }
                    }
                }
            }
        });
    }

    public final void queueMessage(BridgeMessage message) {
        if (startupMessage != null) {
            startupMessage.add(message);
        } else {
           dispatchMessage(message);
        }
    }

    /**
     * Escaping traced for {"a":"x\"y"}. The first replace turns a backslash before any character
     * other than u, t, r or n into three backslashes, giving x\\\"y. The second turns each quote
     * not preceded by a backslash into \". The third escapes single quotes. The resulting literal
     * decodes in JavaScript back to the original JSON.
     */
    public void dispatchMessage(BridgeMessage message) {
        // escape the JSON so it survives inside a single-quoted JS string literal
        String messageJson = message.toJson()
                .replaceAll("(\\\\)([^utrn])", "\\\\\\\\$1$2")
                .replaceAll("(?<=[^\\\\])(\")", "\\\\\"")
                .replaceAll("'", "\\\\'");
        String msgContent = String.format("javascript:WebViewJavascriptBridge._handleMessageFromNative('%s');", messageJson);
        // Off the main thread the message is silently dropped, not posted.
        if (Thread.currentThread()== Looper.getMainLooper().getThread()) {
            this.loadUrl(msgContent);
        }
    }

    /**
     * All load paths, including the javascript: URLs the bridge injects, go through
     * logSensitiveData and then wrapUrl.
     */
    @Override
    public void loadUrl(String url, Map<String, String> additionalHttpHeaders) {
        logSensitiveData(url, null);
        super.loadUrl(wrapUrl(url, null), additionalHttpHeaders);
    }

    @Override
    public void loadUrl(String url) {
        logSensitiveData(url, null);
        super.loadUrl(wrapUrl(url, null));
    }

    /**
     * loadData has no URL, so only the data is scanned and nothing is wrapped.
     */
    @Override
    public void loadData(String data, @Nullable String mimeType, @Nullable String encoding) {
        logSensitiveData(null, data);
        super.loadData(data, mimeType, encoding);
    }

    @Override
    public void loadDataWithBaseURL(@Nullable String baseUrl, String data, @Nullable String mimeType, @Nullable String encoding, @Nullable String historyUrl) {
        logSensitiveData(baseUrl, data);
        super.loadDataWithBaseURL(wrapUrl(baseUrl, null), data, mimeType, encoding, historyUrl);
    }

    /**
     * Returns url unchanged and ignores the headers; because the method is final, subclasses
     * cannot alter it.
     */
    public final String wrapUrl(String url, Map<String, String> additionalHttpHeaders) {
        return url;
    }

    /**
     * Logs when the url or data of a webview request carries the imei key or the device id value.
     *
     * @param url  the requested url, may be null
     * @param data the loaded data, may be null
     */
    public final void logSensitiveData(@Nullable String url, @Nullable String data) {
        // Returns when both are empty. Otherwise url and data are checked separately, and each may
        // log one line.
        if (TextUtils.isEmpty(url) && TextUtils.isEmpty(data)) {
            return;
        }
        String deviceId = DeviceInfoProvider.getInstance().getUniqueId();
        if (!TextUtils.isEmpty(url)) {
            StringBuilder builder = new StringBuilder();
            final String lowercaseUrl = url.toLowerCase();
            final String IMEI = "imei";
            boolean hasKey = lowercaseUrl.contains(IMEI);
            boolean hasValue = !TextUtils.isEmpty(deviceId) && lowercaseUrl.contains(deviceId);
            if (hasKey && hasValue) {
                builder.append("hasKey:").append(IMEI).append(",hasValue:").append(true).append(" from url:").append(url);
            } else if (hasKey) {
                builder.append("hasKey:").append(IMEI).append(" from url:").append(url);
            } else if (hasValue) {
                // A value-only match logs text that starts with ",hasValue:true".
                builder.append(",hasValue:").append(true).append(" from url:").append(url);
            }
            if (builder.length() > 0) {
                Logger.logInfo(TAG, builder.toString());
            }
        }

        if (!TextUtils.isEmpty(data)) {
            StringBuilder builder = new StringBuilder();
            final String lowercaseData = data.toLowerCase();
            final String IMEI = "imei";
            boolean hasKey = lowercaseData.contains(IMEI);
            boolean hasValue = !TextUtils.isEmpty(deviceId) && lowercaseData.contains(deviceId);
            if (hasKey && hasValue) {
                builder.append("hasKey:").append(IMEI).append(",hasValue:").append(true).append(" from data:").append(data);
                // Findings in the data also append the url when one is given, so the log line
                // names where the data was loaded.
                if (!TextUtils.isEmpty(url)) {
                    builder.append(" from url:").append(url);
                }
            } else if (hasKey) {
                builder.append("hasKey:").append(IMEI).append(" from data:").append(data);
                if (!TextUtils.isEmpty(url)) {
                    builder.append(" from url:").append(url);
                }
            } else if (hasValue) {
                builder.append(",hasValue:").append(true).append(" from data:").append(data);
                if (!TextUtils.isEmpty(url)) {
                    builder.append(" from url:").append(url);
                }
            }
            if (builder.length() > 0) {
                Logger.logInfo(TAG, builder.toString());
            }
        }
    }

    /**
     * A null handler is ignored, which leaves any earlier registration for that name in place.
     */
    public void registerNativeHandler(String handlerName, BridgeHandler handler) {
        if (handler != null) {
            messageHandlers.put(handlerName, handler);
        }
    }

    /**
     * Sends with no handler name and no callback.
     */
    @Override
    public void send(String data) {
        sendWithCallback(data, null);
    }

    @Override
    public void sendWithCallback(String data, ResponseCallback responseCallback) {
        sendMessage(null, data, responseCallback);
    }

    public void callHandler(String handlerName, String data, ResponseCallback responseCallback) {
        sendMessage(handlerName, data, responseCallback);
    }

    /**
     * Example: with uniqueId 0 and a thread time of 345 ms, the id is JAVA_CB_1_345; the time is
     * the current thread's running time, not wall-clock time. Empty data and empty handler names
     * are left unset on the message.
     */
    public final void sendMessage(String handler, String data, ResponseCallback callback) {
        BridgeMessage message = new BridgeMessage();
        if (!TextUtils.isEmpty(data)) {
            message.setData(data);
        }
        if (callback != null) {
            uniqueId = uniqueId + 1;
            String callbackStr = String.format("JAVA_CB_%s", uniqueId + "_" + SystemClock.currentThreadTimeMillis());
            responseCallbacks.put(callbackStr, callback);
            message.setCallbackId(callbackStr);
        }
        if (!TextUtils.isEmpty(handler)) {
            message.setHandlerName(handler);
        }
        queueMessage(message);
    }

    /**
     * Returns the live list, not a copy.
     */
    public List<BridgeMessage> getStartupMessage() {
        return startupMessage;
    }

    public void setStartupMessage(List<BridgeMessage> startupMessage) {
        this.startupMessage = startupMessage;
    }

    public boolean isNewJsEnable() {
        return true;
    }

    public void setNewJsEnable(boolean newJsEnable) {
        this.newJsEnable = newJsEnable;
    }
}
