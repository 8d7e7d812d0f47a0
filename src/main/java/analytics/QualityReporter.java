/*
 * Posts data-quality errors and per-request network traces as JSON to a fixed monitoring endpoint
 * through ImgoHttpCallBack.reportSender; each kind is gated by its own MonitorConfigManager
 * switch. Both skip any URL containing that endpoint, so a report request never reports on itself.
 * For GET traces, filterQuery strips the listed keys from the URL's query before it is sent.
 */
package analytics;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.velrelor.task.http.HttpParams;
import com.velrelor.task.http.HttpTraceObject;
import com.elvitia.basecore.net.ImgoHttpCallBack;
import com.elvitia.basecore.report.CommonMonitorParams;

import app.api.VoidCallback;
import app.config5.MonitorConfigManager;

import java.util.HashMap;
import java.util.Map;

public class QualityReporter {

    /**
     * Rebuilds a query string without the named keys. Example: "p?a=1&token=x&b&c=2=3" with
     * "token" gives "a=1", because "b" and "c=2=3" do not split into exactly two parts and are
     * dropped. Output order follows HashMap iteration, not the URL, and a repeated key keeps its
     * last value. A URL without "?" yields an empty string.
     */
    public static String filterQuery(String url, String... params) {

        int start = url.indexOf("?");
        if (start == -1) {
            return "";
        }
        String src = url.substring(start + 1);
        String[] fields = src.split("&");

        Map<String, String> m = new HashMap<>();
        for (String e : fields) {
            String[] kv = e.split("=");
            if (kv.length == 2) {
                m.put(kv[0], kv[1]);
            }
        }

        Map<String, Boolean> r = new HashMap<>();
        for (String p : params) {
            r.put(p, true);
        }

        StringBuilder b = new StringBuilder();
        for (Map.Entry e : m.entrySet()) {
            if (!r.containsKey(e.getKey())) {
                if (b.length() > 0) {
                    b.append("&");
                }
                b.append(e.getKey());
                b.append("=");
                b.append(e.getValue());
            }
        }
        return b.toString();
    }

    /**
     * 上报数据质量
     */
    public static void reportError(String url, String code, String desc) {

        if (!MonitorConfigManager.getInstance().isModelMonitorOn()) {
            return;
        }
        if (url.contains("https://apperr.monitor.example/quality")) {
            return;
        }
        JSONObject b = new JSONObject();
        HttpParams hp = new CommonMonitorParams();
        b.put("url", url);
        b.put("desc", desc);
        b.put("code", code);
        hp.setBodyJson(b.toJSONString());
        hp.setMethod("POST");
        ImgoHttpCallBack.reportSender.request("https://apperr.monitor.example/quality", hp, new VoidCallback());
    }

    /**
     * 上报网络链路信息
     */
    public static void reportTrace(final HttpTraceObject e) {
        if (!MonitorConfigManager.getInstance().isNetworkMonitorOn()) {
            return;
        }
        if (e.getUrl().contains("https://apperr.monitor.example/quality")) {
            return;
        }
        String err_code = "01.000";
        String over_time = "01.001";
        // Status -2 maps to 01.001 and -3 maps to 01.002; any other status keeps 01.000.
        if (e.getHttpStatus() == -2) {
            err_code = "01.001";
        } else if (e.getHttpStatus() == -3) {
            err_code = "01.002";
        }
        HttpParams hp = new CommonMonitorParams();
        JSONObject b = new JSONObject();
        // uri drops everything from the first "?" onward. GET requests send their filtered query
        // as params; other methods send their body text.
        b.put("uri", e.getUrl().split("\\?")[0]);
        if (TextUtils.equals(e.getMethod(), "GET")) {
            b.put("params", filterQuery(e.getUrl(), "brand", "channel",
                    "did", "model",
                    "net", "os",
                    "platform", "token",
                    "uid", "version", "lang"));
        } else {
            b.put("params", e.getBodyText());
        }
        b.put("status", e.getHttpStatus());
        // When the response is empty, the exception message is used if the trace carries an
        // exception.
        b.put("desc", TextUtils.isEmpty(e.getResponse()) && e.getException() != null ? e.getException().getMessage() : e.getResponse());
        // A response containing "time" anywhere is sent with code 01.001 whatever the status;
        // otherwise the status-derived code is used.
        b.put("code", e.getResponse() != null && e.getResponse().contains("time") ? over_time : err_code);
        // When there is no response header map, both trace headers are sent as empty strings.
        b.put("x_status_code", e.getResponseHeader() == null ? "" : e.getResponseHeader().get("X-Status-Code"));
        b.put("x_trace_id", e.getResponseHeader() == null ? "" : e.getResponseHeader().get("X-Trace-Id"));
        JSONObject c = new JSONObject();
        // Step durations 1 to 5 are read from the trace and nested in the body as a JSON string,
        // not as an object.
        c.put("total", e.getStepDuration(1));
        c.put("request", e.getStepDuration(2));
        c.put("total_tcp", e.getStepDuration(3));
        c.put("last_tcp", e.getStepDuration(4));
        c.put("response", e.getStepDuration(5));
        b.put("timing", c.toJSONString());
        hp.setBodyJson(b.toJSONString());
        hp.setMethod("POST");
        ImgoHttpCallBack.reportSender.request("https://apperr.monitor.example/quality", hp, new VoidCallback());
    }

}
