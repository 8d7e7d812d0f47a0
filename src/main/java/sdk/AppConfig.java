package sdk;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import app.model2.ErrorInfo;

/**
 * Sends one statistics request on the calling thread: POST with the parameters as a JSON body,
 * GET with them as the query. The answer is an ErrorInfo: the HTTP status in errorCode, the body
 * in message, the final url in detail and the method in url; subCode is 0 when the server
 * answered and -1 when the request failed.
 */
public class AppConfig {
    private static final int TIMEOUT_MS = 15000;

    public ErrorInfo request(String url, String appId, String appKey, String method, Map<String, String> params) {
        ErrorInfo result = new ErrorInfo();
        HttpURLConnection connection = null;
        try {
            boolean post = "POST".equalsIgnoreCase(method);
            String target = post ? url : withQuery(url, params);
            connection = (HttpURLConnection) new URL(target).openConnection();
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            connection.setRequestMethod(post ? "POST" : "GET");
            if (post) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/json");
                byte[] body = new JSONObject(params == null ? new java.util.HashMap<String, String>() : params)
                        .toString().getBytes(StandardCharsets.UTF_8);
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body);
                }
            }
            result.errorCode = connection.getResponseCode();
            InputStream in = result.errorCode >= 400 ? connection.getErrorStream() : connection.getInputStream();
            result.message = in == null ? "" : read(in);
            result.detail = connection.getURL().toString();
            result.url = post ? "POST" : "GET";
            result.subCode = 0;
        } catch (Exception e) {
            result.subCode = -1;
            result.title = e.getMessage();
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
        return result;
    }

    private static String withQuery(String url, Map<String, String> params) throws Exception {
        if (params == null || params.isEmpty()) {
            return url;
        }
        StringBuilder sb = new StringBuilder(url).append(url.contains("?") ? '&' : '?');
        boolean first = true;
        for (Map.Entry<String, String> e : params.entrySet()) {
            if (!first) {
                sb.append('&');
            }
            first = false;
            sb.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
                    .append(URLEncoder.encode(e.getValue() == null ? "" : e.getValue(), "UTF-8"));
        }
        return sb.toString();
    }

    private static String read(InputStream in) throws Exception {
        try (InputStream input = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = input.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        }
    }
}
