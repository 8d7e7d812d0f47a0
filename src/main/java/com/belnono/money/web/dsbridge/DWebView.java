package com.belnono.money.web.dsbridge;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONObject;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

/**
 * A WebView whose page calls native objects through window._dsbridge.call(name, args). name is
 * "namespace.method" (or "method" for the object added without a namespace); args is JSON with the
 * value under "data" and, for an asynchronous call, the page's callback function name under
 * "_dscbstub". Only methods marked @JavascriptInterface are called: method(Object) answers at
 * once, method(Object, ResultCallback) answers when the native side accepts a value.
 */
public class DWebView extends WebView {
    private final Map<String, Object> javaScriptObjects = new HashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public DWebView(Context context) {
        this(context, null);
    }

    public DWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.addJavascriptInterface(new Bridge(), "_dsbridge");
    }

    /** Makes the object's methods callable from the page under the namespace ("" when null). */
    public void addJavascriptObject(Object object, String namespace) {
        if (object != null) {
            javaScriptObjects.put(namespace == null ? "" : namespace, object);
        }
    }

    public void removeJavascriptObject(String namespace) {
        javaScriptObjects.remove(namespace == null ? "" : namespace);
    }

    /** Runs the script in the page on the main thread. */
    public void evaluateJavascriptOnMain(final String script) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                evaluateJavascript(script, null);
            }
        });
    }

    /** Runs one call from the page; the answer is JSON {"code": 0 or -1, "data": value}. */
    public String call(String name, String argsJson) {
        JSONObject answer = new JSONObject();
        try {
            answer.put("code", -1);
            int dot = name == null ? -1 : name.lastIndexOf('.');
            String namespace = dot < 0 ? "" : name.substring(0, dot);
            String methodName = dot < 0 ? name : name.substring(dot + 1);
            Object target = javaScriptObjects.get(namespace);
            if (target == null || methodName == null) {
                return answer.toString();
            }
            JSONObject args = new JSONObject(argsJson == null || argsJson.isEmpty() ? "{}" : argsJson);
            Object data = args.opt("data");
            final String callbackName = args.optString("_dscbstub", null);
            Method method = findMethod(target.getClass(), methodName, callbackName != null);
            if (method == null) {
                return answer.toString();
            }
            if (callbackName != null) {
                method.invoke(target, data, new ResultCallback<Object>() {
                    @Override
                    public void accept(Object value) {
                        evaluateJavascriptOnMain("try{window[" + JSONObject.quote(callbackName) + "]("
                                + JSONObject.quote(value == null ? "" : String.valueOf(value))
                                + ");delete window[" + JSONObject.quote(callbackName) + "];}catch(e){}");
                    }
                });
                answer.put("code", 0);
            } else {
                answer.put("data", method.invoke(target, data));
                answer.put("code", 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return answer.toString();
    }

    private static Method findMethod(Class<?> type, String name, boolean async) {
        try {
            Method method = async
                    ? type.getMethod(name, Object.class, ResultCallback.class)
                    : type.getMethod(name, Object.class);
            return method.isAnnotationPresent(JavascriptInterface.class) ? method : null;
        } catch (NoSuchMethodException e) {
            return null;
        }
    }

    private final class Bridge {
        @JavascriptInterface
        public String call(String name, String argsJson) {
            return DWebView.this.call(name, argsJson);
        }
    }
}
