/*
 * Keeps one server-sent-events stream open while a user is logged in, fans each event out to
 * registered listeners, and shows a highlighted floating toast for activity_toast events. connect
 * tears down any previous source, builds the stream URL, and opens an EventSource whose listener
 * drives reconnection. A close while the screen is on reconnects at once, while a close with the
 * screen off only sets needReconnect. A failure re-opens the same request up to three times in a
 * row. markReconnectOnResume and reconnectIfNeeded let lifecycle code defer a reconnect until
 * resume, reusing the Application stored by connect.
 */
package app.sse;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.PowerManager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;

import com.rallerel.imgo.util.ThreadManager;
import com.elvitia.basecore.R;
import com.elvitia.basecore.net.ImgoHttpParams;
import com.velrelor.task.http.host.HostInterceptor;

import app.account.UserSession;
import app.activity.ActivityStack;
import app.util.HttpUtils;
import app.util.Logger;
import app.util.NetworkUtils2;
import ui.toast.FloatWindowHost;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import okhttp3.sse.EventSource;
import okhttp3.sse.EventSourceListener;
import okhttp3.sse.EventSources;

import java.io.EOFException;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

public class SseClient {
    public static final String ACTIVITY_TOAST_TYPE = "activity_toast";
    public static final String CLOSE_CHANNEL_TYPE = "closeChannel";

    public static final String TAG = "SSEClient";
    /**
     * Created lazily by getInstance. The constructor is public, so separate instances can also be
     * made.
     */
    public static SseClient instance;
    public EventSource sseSource;

    /**
     * Counts consecutive failure retries. onOpen with a response and every onEvent reset it to
     * zero.
     */
    public int retryCount = 0;
    public Request request;
    /**
     * Listeners whose getType is null receive every event; the others receive only events with an
     * equal type.
     */
    public ArrayList<SseMessageListener> messageDispatchers;
    public SseConnectListener connectListener;
    public EventSourceListener eventListener;
    public boolean needReconnect = false; // 标记是否需要在下一次resume时重连

    /**
     * Stored by connect so the listener and reconnectIfNeeded can reach system services and
     * reconnect later.
     */
    public Application application;

    public SseClient() {

    }


    public static synchronized SseClient getInstance() {
        if (instance == null)
            instance = new SseClient();
        return instance;
    }

    /**
     * Null and already-registered dispatchers are ignored, so each listener is notified at most
     * once per event.
     */
    public void addMessageDispatcher(SseMessageListener dispatcher) {
        if (dispatcher == null) return;
        if (messageDispatchers == null)
            messageDispatchers = new ArrayList<>();
        if (messageDispatchers.contains(dispatcher)) return;
        messageDispatchers.add(dispatcher);
    }

    /**
     * request is cleared only when a source exists. Clearing it stops any pending failure retry,
     * because onFailure re-opens only while request is non-null.
     */
    public void closeConnection() {
        if (sseSource != null) {
            sseSource.cancel();
            request=null;
            sseSource = null;
        }
    }

    /**
     * 连接 sse 并监听事件，连接失败时最多重试三次
     */
    public void connect(Application application) {
        this.application = application;
        // Any existing stream is cancelled first, so calling connect again replaces the connection
        // instead of adding a second one.
        closeConnection();
        if (!UserSession.getInstance().isLoggedIn()) {
            return;
        }
        if (!NetworkUtils2.isNetworkConnected()) {

            Logger.error(TAG, "NetworkUtil.isNetworkAvailable is false-----");
            return;
        }
        final String baseUrl = "https://push.example";
        String url = baseUrl + "/sse/stream/listen";
        url = HttpUtils.get(url, new ImgoHttpParams().getParams(null));
        // The setting that points the app's other requests at a server points the stream there too.
        url = new HostInterceptor().intercept(url);
        // One-hour connect and read timeouts keep a quiet stream from being dropped by the read
        // timeout. Each connect call builds a new client.
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder()
                .connectTimeout(1, TimeUnit.HOURS)
                .readTimeout(1, TimeUnit.HOURS);
        OkHttpClient client = clientBuilder.build();

        //创建sse请求
        request = new Request.Builder().url(url).build();
        Logger.debug(TAG, "url:" + url);
        final EventSource.Factory factory = EventSources.createFactory(client);
        //sse 事件监听
        eventListener = new EventSourceListener() {
            @Override
            public void onClosed(final EventSource eventSource) {
                Logger.error(TAG, "onClosed-----");
                if (eventSource != null) {
                    Logger.debug(TAG, "SOURCE:" + eventSource.toString());
                }
                // A close with the screen off is left closed and flagged for reconnect on resume.
                // With the screen on, connect is called again at once.
                PowerManager pm = (PowerManager) application.getSystemService(
                        Context.POWER_SERVICE);
                if (!pm.isInteractive()) {
                    needReconnect = true;
                    closeConnection();
                    Logger.debug(TAG, "设备熄屏--SSE已断开连接---");
                    return;
                } else {
                    connect(application);
                }
            }

            @Override
            public void onEvent(final EventSource eventSource, final String id,
                    final String type, final String data) {
                Logger.debug(TAG,
                        "建立sse连接成功" + data + ",id:" + id + ",type:" + type);
                // Any received event counts as a live connection, so the retry budget starts over.
                retryCount = 0;
                if (connectListener != null) {
                    // onConnected fires for every event, not only the first one, and is passed the
                    // event data.
                    connectListener.onConnected(data);
                }
                if (messageDispatchers != null && !messageDispatchers.isEmpty()) {
                    for (SseMessageListener listener : messageDispatchers) {
                        if (listener.getType() == null || listener.getType()
                                .equals(type)) listener.onMessage(id, data);
                    }
                }
                // Expects JSON data with remark as the text and highlight as a substring to color.
                // optString turns missing keys into empty strings.
                if (TextUtils.equals(ACTIVITY_TOAST_TYPE, type) && !TextUtils.isEmpty(data)) {
                    try {

                        Context context = ActivityStack.getInstance().getTopActivity();
                        if (null != context) {
                            JSONObject object = new JSONObject(data);
                            String remark = object.optString("remark");
                            String highlight = object.optString("highlight");
                            SpannableString spannableString = new SpannableString(remark);
                            if (!TextUtils.isEmpty(highlight)) {
                                // Only the first occurrence of highlight is colored. If it is not
                                // found, the remark is shown plain.
                                int start = remark.indexOf(highlight);
                                if (start != -1) {
                                    spannableString.setSpan(
                                            new ForegroundColorSpan(context.getResources().getColor(
                                                    R.color.color_ffD6B07C)), start,
                                            start + highlight.length(),
                                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                }
                            }

                            // Posted through ThreadManager with a delay of 500. The top activity
                            // is read again when the task runs, because it may have changed or be
                            // closing by then.
                            ThreadManager.post(new Runnable() {
                                @Override
                                public void run() {
                                    Activity top
                                            = ActivityStack.getInstance().getTopActivity();
                                    if (null != top
                                            && !top.isDestroyed()
                                            && !top.isFinishing()) {
                                        new FloatWindowHost(top)
                                                .setLayout(R.layout.credits_common_toast)
                                                .setGravity(Gravity.CENTER)
                                                .setDuration(2500)
                                                .setAnimation(android.R.style.Animation_Toast)
                                                .setText(R.id.tv_tip1, spannableString)
                                                .show();
                                    }
                                }
                            }, 500);
                        }
                    } catch (Throwable throwable) {
                        // Malformed JSON or any other error while building the toast is printed
                        // and swallowed, so dispatch to listeners has already happened.
                        throwable.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(final EventSource eventSource,
                    final Throwable t, final Response response) {
                try {
                    if (response != null) {
                        Logger.error(TAG,
                                "连接服务端时出现异常-----" + response.message()
                                        + ",THROWABELE:" + t);
                        // An EOF with the screen off is treated as a sleep disconnect. The retry
                        // budget is reset and the reconnect is deferred to resume instead of
                        // retried now.
                        if (t instanceof EOFException) {
                            PowerManager pm = (PowerManager) application.getSystemService(
                                    Context.POWER_SERVICE);
                            if (!pm.isInteractive()) {
                                retryCount = 0;
                                needReconnect = true;
                                closeConnection();
                                Logger.debug(TAG, "设备熄屏--SSE已断开连接---" + response.message());
                                return;
                            }
                        }
                    }

                    if (!UserSession.getInstance().isLoggedIn()) {
                        return;
                    }


                    // Retries happen while the count is 0, 1 or 2. The fourth consecutive failure
                    // stops, leaving the stream closed until connect or reconnectIfNeeded runs.
                    if (retryCount > 2) {
                        Logger.error(TAG, "retryCount-----" + retryCount);
                        return;
                    }
                    retryCount++;
                    if (request != null && eventListener != null) {
                        Logger.error(TAG, "连接异常，正在尝试重新连接...");
                        // Reuses the factory and request captured by the latest connect, so the
                        // retry goes to the same URL.
                        sseSource = factory.newEventSource(request, eventListener);
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onOpen(final EventSource eventSource,
                    final Response response) {
                // A successful open resets the retry budget.
                if (response != null) {
                    Logger.error(TAG, "建立sse连接..." + response);
                    retryCount = 0;
                }
            }
        };

        if (request != null)
            sseSource = factory.newEventSource(request, eventListener);
    }


    /**
     * 标记需要在下一次resume时重连
     */
    public void markReconnectOnResume() {
        // The flag is set only when a reconnect could currently succeed: the network is up and a
        // user is logged in.
        if (!NetworkUtils2.isNetworkConnected()) {
            return;
        }
        if (!UserSession.getInstance().isLoggedIn()) {
            return;
        }
        Logger.debug(TAG, "标记为需要在下一次resume时重连");
        needReconnect = true;
    }

    /**
     * 已标记需要重连时重新连接
     */
    public void reconnectIfNeeded() {
        // The flag is cleared only after connect runs. A network or login check that fails keeps
        // it set for the next resume.
        if (needReconnect) {
            if (!NetworkUtils2.isNetworkConnected()) {
                return;
            }
            if (!UserSession.getInstance().isLoggedIn()) {
                return;
            }
            Logger.debug(TAG, "由于需要重连，正在尝试重新连接...");
            connect(application);
            needReconnect = false;
        }
    }

    public void removeMessageDispatcher(SseMessageListener dispatcher) {
        if (dispatcher == null) return;
        if (messageDispatchers == null) return;
        messageDispatchers.remove(dispatcher);
    }

    public void setConnectListener(SseConnectListener listener) {
        this.connectListener = listener;
    }

    /**
     * Closes the stream and drops all dispatchers. connectListener and needReconnect are kept.
     */
    public void release() {
        closeConnection();

        if (messageDispatchers != null) {
            messageDispatchers.clear();
        }
    }

    //sse 收到事件时的回调
    public interface SseConnectListener {
        /**
         * Called for each received event with its data.
         */
        void onConnected(String timestamp);
    }

    //sse 每个事件的回调
    public interface SseMessageListener {
        /**
         * Returning null subscribes to every event type.
         */
        String getType();

        void onMessage(String id, String messageBody);
    }
}
