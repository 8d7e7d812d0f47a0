/*
 * Sends a statistics request in one of two ways and reports the outcome to a StatsListener as an
 * ErrorInfo. Calling execute(url) runs doInBackground on a background thread, which hands the URL,
 * app id and key, method and this.params to AppConfig.request. onPostExecute then passes that
 * result, or a substitute error for null, to the callback. Separately, sendRequest issues the call
 * through the shared static HTTP_CLIENT, building a JSON or form body according to method, and
 * reports from the launcher's success and failure hooks.
 */
package bigdata;

import android.content.Context;
import android.os.AsyncTask;

import androidx.annotation.Nullable;

import app.bigdata.BigDataLog;
import app.http.ApiCallBack;
import app.model2.ErrorInfo;
import app.util.DeviceInfo2;

import com.rallerel.imgo.util.ThreadManager;
import com.cyvenor.task.HttpClientHolder;
import com.cyvenor.task.HttpTaskLauncher;
import com.cyvenor.task.TaskKey;
import com.cyvenor.task.TaskManager;
import com.velrelor.task.http.HttpParams;
import com.zallarix.data.aphone.core.constants.EventContants;

import sdk.AppConfig;

import appcontext.AppContext;

import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

import app.listener.StatsListener;

public class BigDataTask extends AsyncTask<String, Integer, ErrorInfo> {

    /**
     * Shared by every instance: one launcher whose TaskManager runs on the statistics thread pool,
     * so all sendRequest calls go through the same client.
     */
    public static final HttpTaskLauncher HTTP_CLIENT = new HttpTaskLauncher(AppContext.getContext(), new TaskManager(ThreadManager.getStatisticsThreadPool(), false), null);
    public Context context;

    public String method;
    public String appId;
    public String appKey;
    public HashMap<String, String> params;  //声明为可以传进来的属性
    public StatsListener callback;   //声明一个回调对象

    public String body;

    public ConcurrentHashMap<String, TaskKey> tasks;

    /**
     * AppConfig.request receives appId and appKey on the execute path, and buildBody also uses
     * appId to decide whether to rewrite a POST body.
     */
    public BigDataTask(Context context, String appId, String appKey, String method, HashMap<String, String> params, StatsListener callback) {
        tasks = new ConcurrentHashMap<>();
        this.context = context;
        this.appId = appId;
        this.appKey = appKey;
        this.method = method;
        this.params = params;
        this.callback = callback;
    }

    /**
     * Stores the body and leaves appId and appKey null.
     */
    public BigDataTask(Context context, String method, HashMap<String, String> params, String body, StatsListener callback) {
        this.context = context;
        this.method = method;
        this.params = params;
        this.body = body;
        this.callback   =   callback;
    }

    /**
     * The URL must be the first argument to execute; with no arguments, params[0] throws before
     * the try. The varargs parameter shadows the field, so this.params is the map sent. A null
     * context returns null, which onPostExecute turns into an error. A null URL or a thrown
     * exception yields subCode -1 with the reason in title.
     */
    @Override
    public synchronized ErrorInfo doInBackground(String... params) {
        ErrorInfo result = new ErrorInfo();
        if (context == null) {
            return null;
        }

        if (params[0] == null) {
            result.subCode = -1;
            result.title = "请求地址为空";
        } else {
            try {
                return new AppConfig().request(params[0], appId, appKey, method, this.params);
            } catch (Exception e) {
                result.subCode = -1;
                result.title = e.getMessage();
                BigDataLog.errorWithTag("big_data_sdk", "################  doInBackground() catch  " + e.toString());
            }
        }
        return result;
    }

    /**
     * Separate from execute(). A successful response reports subCode 0 and a failed one subCode
     * -1, with errorCode holding the HTTP status. Any exception while building or launching the
     * request, including one from a null method, is reported with errorCode and subCode -1.
     */
    public void sendRequest(String url, HashMap<String, String> p) {
        HttpParams params = new HttpParams();
        try {
            // Only the exact string "POST" gets JSON headers and body. Any other method sends the
            // map as BODY-type params.
            if (method.equals("POST")) {
                params.put("Content-Type", "application/json", HttpParams.Type.HEADER);
                params.put("User-Agent", DeviceInfo2.getUserAgent(), HttpParams.Type.HEADER);
                JSONObject object = new JSONObject(p);
                String json = buildBody(appId, object.toString());
                params.setBodyJson(json);
            } else {
                params.putParams(p, HttpParams.Type.BODY);
            }
            BigDataLog.debugWithTag("big_data_sdk", "$$$$$$$$$$$$$$$ params:" + params + "  p: " + p);

            HTTP_CLIENT.withWholeResponse(true).withOkHttpClient(HttpClientHolder.getClient()).request(url, params, new ApiCallBack<Object>() {
                @Override
                public void onSuccess(@Nullable Object data) {
                    ErrorInfo result = new ErrorInfo();
                    result.errorCode = getTrace().getHttpStatus();
                    result.message = getTrace().getBodyText();
                    result.subCode = 0;
                    result.detail = getTrace().getFinalUrl();
                    // The url field receives the trace's HTTP method, and detail holds the final
                    // URL.
                    result.url = getTrace().getMethod();
                    callback.onResult(result);
                }

                @Override
                public void onCacheLoaded(Object data) {

                }

                @Override
                @Deprecated
                public void onFailure(Object data, int code, int subCode, @Nullable String message, @Nullable Throwable e) {
                    ErrorInfo result = new ErrorInfo();
                    result.errorCode = getTrace().getHttpStatus();
                    result.message = getTrace().getBodyText();
                    result.detail = getTrace().getFinalUrl();
                    result.subCode = -1;
                    result.url = getTrace().getMethod();
                    callback.onResult(result);
                }
            });
        } catch (Exception e) {
            ErrorInfo result = new ErrorInfo();
            result.errorCode = -1;
            result.subCode = -1;
            result.title = e.getMessage();
            BigDataLog.errorWithTag("big_data_sdk", "################  sendRequest() catch  " + e.toString());
            callback.onResult(result);
        }
    }

    /**
     * For the three listed event ids, removes every backslash and the quotes around bracketed
     * values, so string-encoded arrays become JSON arrays. Other ids get the text unchanged.
     * Example: {"k":"[{\"a\":1}]"} first becomes {"k":"[{"a":1}]"}, then "\"[" and "]\"" collapse
     * to give {"k":[{"a":1}]}. The rewrite covers the whole text, so any value containing a
     * backslash or bracket is changed too.
     */
    public final String buildBody(String appid, String json) {
        if (appid.equals(EventContants.EventType.EVENT_APPLS.getEventId())
                || appid.equals(EventContants.EventType.EVENT_PHONEWIFI.getEventId())
                || appid.equals(EventContants.EventType.EVENT_OFLHB.getEventId())) {
            return json.toString().replace("\\", "")
                    .replace("\"[", "[")
                    .replace("]\"", "]");
        } else {
            return json.toString();
        }
    }

    /**
     * Runs on the main thread after doInBackground. A null result, such as doInBackground returns
     * for a null context, becomes subCode -1 with a request-method title and an empty message.
     */
    @Override
    public void onPostExecute(ErrorInfo result) {
        if (result == null) {
            result = new ErrorInfo();
            result.subCode = -1;
            result.title = "请求方式错误";
            result.message = "";
            callback.onResult(result);
        } else {
            callback.onResult(result);
        }
    }
}
