/*
 * Builds error reports and posts them as JSON to a fixed collector endpoint on a statistics thread
 * pool. reportHttpError turns an HTTP trace and an optional response into a message string and
 * hands it to reportError. reportError fills a ReportParams and passes it to sendReport.
 * sendReport creates the shared request builder on first use, serializes the params with the
 * inherited toJsonFiltered, and sends them with a VoidCallback.
 */
package analytics;

import android.text.TextUtils;

import app.common.task.TaskManager;
import app.common.task.TaskRequestBuilder;

import com.rallerel.imgo.util.ThreadManager;
import com.velrelor.task.http.HttpParams;
import com.velrelor.task.http.HttpResponseObject;
import com.velrelor.task.http.HttpTraceObject;
import com.elvitia.basecore.report.ReportParams;

import app.api.VoidCallback;
import app.bigdata.BigDataEncoder;
import app.util.DeviceInfo2;

public class HttpReporter extends EventTracker {
    public interface ReportCode {
        int CODE_OK = -1;
        int CODE_NETWORK_ERROR = -2;
        int CODE_HTTP_ERROR = -3;
    }

    public static final TaskManager statisticsExecutor = new TaskManager(ThreadManager.getStatisticsThreadPool(), false);
    public static TaskRequestBuilder sender;

    public static void reportError(String page, String pageId, int errorCode, String errorMsg) {
        ReportParams params = new ReportParams();
        params.add("event", "ueec");
        params.add("bid", "52.13.20");
        params.add("page", page);
        // page_id is added only when non-empty. ed holds the message bytes, in the platform
        // default charset, passed through BigDataEncoder; a null message gives an empty string,
        // which toJsonFiltered then drops from the body.
        if (!TextUtils.isEmpty(pageId)) {
            params.add("page_id", pageId);
        }
        params.add("code", errorCode);
        params.add("ed", errorMsg != null ? BigDataEncoder.encode(errorMsg.getBytes()) : "");
        sendReport(params);
    }

    public static void reportHttpError(String page, String pageId, HttpTraceObject e, HttpResponseObject resp) {
        if (e == null) return;
        try {
            String data = null;
            if (resp != null) {
                if (e.getException() != null) {
                    data = "exception=" + e.getException().toString() + " ,msg=" + resp.getMsg() + " ,code=" + resp.getCode();
                } else {
                    data = "msg=" + resp.getMsg() + " ,code=" + resp.getCode();
                }
            } else {
                data = "httpStatus=" + e.getHttpStatus();
            }

            // Example: a response with msg "fail", code 5 and no exception gives "msg=fail ,code=5
            // ,url=<url>"; with no response the result is "httpStatus=<status> ,url=<url>". Any
            // Throwable raised while building or sending is caught and printed.
            data = data + " ,url=" + e.getUrl();
            //status code 为 200 与非 200 时使用不同的上报码
            if (e.getHttpStatus() == 200) {
                HttpReporter.reportError(page, pageId, ReportCode.CODE_OK, data);
            } else {
                HttpReporter.reportError(page, pageId, ReportCode.CODE_HTTP_ERROR, data);
            }
        } catch (Throwable ee) {
            ee.printStackTrace();
        }
    }

    public static void sendReport(ReportParams params) {
        if (params == null) return;
        // The builder is created on the first send and reused for every later one.
        if (sender == null) {
            sender = new TaskRequestBuilder(null, statisticsExecutor, null);
        }

        HttpParams hp = new HttpParams();
        hp.put("Content-Type", "application/json", HttpParams.Type.HEADER);
        hp.put("User-Agent", DeviceInfo2.getUserAgent(), HttpParams.Type.HEADER);
        hp.setBodyJson(toJsonFiltered(params));
        sender.request("https://events.collector.example/dispatcher.do", hp, new VoidCallback());
    }
}
