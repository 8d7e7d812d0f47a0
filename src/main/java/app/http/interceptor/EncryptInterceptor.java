/*
 * Encrypts outgoing HTTP requests and decrypts their responses as an OkHttp interceptor.
 * ApiSecurityManager builds a per-request RequestProperty that turns each step on or off. When
 * encryption is on, all URL query parameters are moved out of the URL. They are merged into a JSON
 * or form body and passed through CipherManager.encryptHeaders, or re-added to the URL encrypted
 * when the body cannot carry them. Before a response is returned, its "data" field may be swapped
 * for the cipher manager's plain text. In two failure cases the untouched upstream request is
 * retried with a plainMode header, and the failure is logged in the background through
 * reportError.
 */
package app.http.interceptor;

import android.os.Build;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.belnono.base.lib.utils.DeviceIdUtils;
import com.belnono.base.lib.utils.DisplayUtils;
import com.belnono.base.lib.utils.LogEx;
import com.rallerel.media.report.utils.NetworkUtil;
import com.belnono.base.lib.utils.PackageUtils;
import com.belnono.base.lib.utils.PrefsUtils;
import com.belnono.base.lib.utils.StringUtils;
import com.belnono.base.lib.utils.SystemInfoUtils;
import com.belnono.base.lib.utils.ThreadPoolManager;
import com.belnono.base.network.security.model.CipherDataModel;
import com.belnono.base.network.security.model.PlainDataModel;
import com.belnono.base.network.security.model.RequestProperty;

import java.io.EOFException;
import java.io.IOException;
import java.nio.charset.Charset;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import app.context.AppContextHolder;
import app.security2.ApiSecurityManager;
import app.security2.CipherManager;
import app.cache2.TextCache;
import app.http3.HttpClientManager;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

/**
 * http请求加解密
 */
public class EncryptInterceptor implements Interceptor {

    /**
     * Default charset for reading request and response bodies whose Content-Type has no charset
     * parameter.
     */
    public static final Charset UTF8_CHARSET = Charset.forName("UTF-8");
    public final String logTag = getClass().getSimpleName();

    /**
     * Runs three phases in order: rewrite the request, proceed down the chain, then rework the
     * response. The local request variable is replaced several times, and the response phase reads
     * its method and headers. Changing what the first phase leaves in it also changes the retry
     * decisions.
     */
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        HttpUrl httpUrl = request.url();
        // Requests without a URL skip every step, including response handling.
        if (httpUrl == null) {
            return chain.proceed(request);
        }
        // A null property means the call gets neither encryption nor decryption; only the non-2xx
        // retry further down can still apply.
        RequestProperty property = ApiSecurityManager.createRequestProperty(request);
        if (property != null && property.isEncrypt()) {
            HttpUrl.Builder urlBuilder = request.url().newBuilder();
            // Only the first value of each name is kept: queryParameter returns the first value,
            // so for a=1&a=2 the map gets a=1. A name present without a value becomes an empty
            // string.
            Set<String> parameterNames = httpUrl.queryParameterNames();
            Map<String, String> encryptUrlParams = new HashMap<>();
            if (parameterNames != null) {
                for (String paramName : parameterNames) {
                    if (!TextUtils.isEmpty(paramName)) {
                        String paramValue = httpUrl.queryParameter(paramName);
                        if (TextUtils.isEmpty(paramValue)) {
                            paramValue = "";
                        }
                        encryptUrlParams.put(paramName, paramValue);
                        // All plain query parameters are removed from the URL. Every branch below
                        // re-adds them only in encrypted form, either inside the body or as
                        // encrypted query parameters.
                        urlBuilder.removeAllQueryParameters(paramName);
                    }
                }
            }
            // The request now has a parameter-free URL. httpUrl still holds the original URL,
            // which the catch blocks use to put the plain parameters back.
            request = request.newBuilder().url(urlBuilder.build()).build();
            // 对请求体进行加密操作
            RequestBody requestBody = request.body();
            boolean isRequestText = (requestBody != null);
            if (isRequestText) {
                Buffer requestBuffer = new Buffer();
                // The body is copied into a separate buffer so the original RequestBody is not
                // consumed. The copy is read once to sniff and decode it.
                requestBody.writeTo(requestBuffer);
                Charset charset = UTF8_CHARSET;
                MediaType mediaType = requestBody.contentType();
                if (mediaType != null) {
                    charset = mediaType.charset(charset);
                }
                // Bodies that start with non-whitespace control characters, such as multipart
                // uploads or binary payloads, go to the else branch. There only URL parameters are
                // encrypted and the body is sent as is.
                if (isPlainText(requestBuffer)) {
                    String bodyDataStr = requestBuffer.readString(charset);
                    if (!TextUtils.isEmpty(bodyDataStr)) {
                        // JSON-looking text is parsed into a map and the URL parameters are merged
                        // in. The whole map is encrypted and written back as a JSON body with the
                        // original media type.
                        if (bodyDataStr.startsWith("{") || bodyDataStr.startsWith("[")) {
                            try {
                                Map<String, String> queryParams = JSON.parseObject(bodyDataStr, HashMap.class);
                                if (queryParams != null) {
                                    // URL parameters are added after the body fields, so a URL
                                    // parameter with the same name as a body field replaces it.
                                    queryParams.putAll(encryptUrlParams);
                                }
                                bodyDataStr = JSON.toJSONString(CipherManager.getInstance().encryptHeaders(property, queryParams));
                                RequestBody newBody = RequestBody.create(mediaType, bodyDataStr);
                                request = request.newBuilder().method(request.method(), newBody).build();
                            } catch (Exception e) {
                                e.printStackTrace();
                                // If parsing or encryption throws, the original URL with its plain
                                // query parameters is restored. The unmodified body is kept, so
                                // the call goes out without encryption.
                                request = request.newBuilder().url(httpUrl).build();
                            }
                        } else if (bodyDataStr.contains("&")) {
                            try {
                                // Form-style bodies such as a=1&b=2 are split on & and then on the
                                // first = only, so "k=x=y" gives key k and value "x=y". Pieces
                                // without = or with nothing after it are dropped.
                                String[] params = bodyDataStr.split("&");
                                if (params != null && params.length > 0) {
                                    Map<String, String> bodyParams = new HashMap<>();
                                    for (String param : params) {
                                        if (param.contains("=")) {
                                            String[] splitParam = param.split("=", 2);
                                            if (splitParam != null && splitParam.length > 1) {
                                                bodyParams.put(splitParam[0], splitParam[1]);
                                            }
                                        }
                                    }
                                    bodyParams.putAll(encryptUrlParams);
                                    Map<String, String> encryptBodyParams = CipherManager.getInstance().encryptHeaders(property, bodyParams);
                                    Iterator<Map.Entry<String, String>> iterator = encryptBodyParams.entrySet().iterator();
                                    StringBuffer bodyBuffer = new StringBuffer();
                                    while (iterator.hasNext()) {
                                        Map.Entry<String, String> next = iterator.next();
                                        bodyBuffer.append(next.getKey());
                                        bodyBuffer.append("=");
                                        // Values are written back without URL-encoding. Only the
                                        // "pack" value has + turned into %2B, because in a form
                                        // body a literal + decodes as a space.
                                        if ("pack".equals(next.getKey())) {
                                            bodyBuffer.append(next.getValue().replace("+", "%2B"));
                                        } else {
                                            bodyBuffer.append(next.getValue());
                                        }
                                        bodyBuffer.append("&");
                                    }
                                    // Drops the trailing &, so {a=1,b=2} becomes "a=1&b=2" in map
                                    // order. If the encrypted map is empty, lastIndexOf returns -1
                                    // and the exception lands in the catch, which restores the
                                    // plain URL.
                                    bodyBuffer.deleteCharAt(bodyBuffer.lastIndexOf("&"));
                                    RequestBody newBody = RequestBody.create(mediaType, bodyBuffer.toString());
                                    request = request.newBuilder().method(request.method(), newBody).build();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                request = request.newBuilder().url(httpUrl).build();
                            }
                        } else if (bodyDataStr.contains("=")) {
                            try {
                                Map<String, String> bodyParams = new HashMap<>();
                                String[] splitParam = bodyDataStr.split("=", 2);
                                if (splitParam != null && splitParam.length > 1) {
                                    bodyParams.put(splitParam[0], splitParam[1]);
                                }
                                bodyParams.putAll(encryptUrlParams);
                                Map<String, String> encryptBodyParams = CipherManager.getInstance().encryptHeaders(property, bodyParams);
                                Iterator<Map.Entry<String, String>> iterator = encryptBodyParams.entrySet().iterator();
                                StringBuffer bodyBuffer = new StringBuffer();
                                while (iterator.hasNext()) {
                                    Map.Entry<String, String> next = iterator.next();
                                    bodyBuffer.append(next.getKey());
                                    bodyBuffer.append("=");
                                    if ("pack".equals(next.getKey())) {
                                        bodyBuffer.append(next.getValue().replace("+", "%2B"));
                                    } else {
                                        bodyBuffer.append(next.getValue());
                                    }
                                    bodyBuffer.append("&");
                                }
                                bodyBuffer.deleteCharAt(bodyBuffer.lastIndexOf("&"));
                                RequestBody newBody = RequestBody.create(mediaType, bodyBuffer.toString());
                                request = request.newBuilder().method(request.method(), newBody).build();
                            } catch (Exception e) {
                                e.printStackTrace();
                                request = request.newBuilder().url(httpUrl).build();
                            }
                        } else if (encryptUrlParams.size() > 0) {
                            Map<String, String> encryptParams = CipherManager.getInstance().encryptHeaders(property, encryptUrlParams);
                            // A null result from encryptHeaders leaves the URL with no query
                            // parameters at all, because the plain ones were already removed.
                            if (encryptParams != null) {
                                for (Map.Entry<String, String> entry : encryptParams.entrySet()) {
                                    urlBuilder.addQueryParameter(entry.getKey(), entry.getValue());
                                }
                            }
                            request = request.newBuilder().url(urlBuilder.build()).build();
                        }
                    } else {
                        // 请求体为空，仅加密URL参数
                        if (encryptUrlParams.size() > 0) {
                            Map<String, String> encryptParams = CipherManager.getInstance().encryptHeaders(property, encryptUrlParams);
                            if (encryptParams != null) {
                                for (Map.Entry<String, String> entry : encryptParams.entrySet()) {
                                    urlBuilder.addQueryParameter(entry.getKey(), entry.getValue());
                                }
                            }
                        }
                        request = request.newBuilder().url(urlBuilder.build()).build();
                    }
                } else {
                    // 请求体不可读：1.请求体中有一部分传入文件或图片(不加密)，2.请求体时二进制数据(不加密)
                    // 仅加密URL参数
                    if (encryptUrlParams.size() > 0) {
                        Map<String, String> encryptParams = CipherManager.getInstance().encryptHeaders(property, encryptUrlParams);
                        if (encryptParams != null) {
                            for (Map.Entry<String, String> entry : encryptParams.entrySet()) {
                                urlBuilder.addQueryParameter(entry.getKey(), entry.getValue());
                            }
                        }
                    }
                    request = request.newBuilder().url(urlBuilder.build()).build();
                }
            } else {
                // 无请求体，仅加密URL参数
                if (encryptUrlParams.size() > 0) {
                    Map<String, String> encryptParams = CipherManager.getInstance().encryptHeaders(property, encryptUrlParams);
                    if (encryptParams != null) {
                        for (Map.Entry<String, String> entry : encryptParams.entrySet()) {
                            urlBuilder.addQueryParameter(entry.getKey(), entry.getValue());
                        }
                    }
                }
                request = request.newBuilder().url(urlBuilder.build()).build();
            }
        } else {
            try {
                // Without encryption, a request is marked plainMode=1 only when security is not
                // initialised and the property does not ask for response decryption. Exceptions
                // here are swallowed so the request is still sent.
                if (property != null && !ApiSecurityManager.isInitialized()) {
                    if (!property.isDecrypt()) {
                        // 无需解密的接口在初始化可能性异常的情况下传输模式统一设置为明文模式
                        request = request.newBuilder().addHeader("plainMode", "1").build();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The possibly rewritten request goes to the next interceptor or the network. Everything
        // after this point works on its response.
        Response response = chain.proceed(request);
        if (response.isSuccessful()) {
            // Decryption is tried only on 2xx responses when the property asks for it. Other
            // status codes go to the error-code check in the else branch.
            if (property != null && property.isDecrypt()) {
                // 对响应体进行解密操作
                ResponseBody responseBody = response.body();
                if (responseBody != null) {
                    try {
                        BufferedSource source = responseBody.source();
                        // Requests the whole body into the source's buffer. The clone below is
                        // read into a string, so the buffered bytes stay available and an
                        // unmodified response can still be returned to the caller.
                        source.request(Long.MAX_VALUE); // Buffer the entire body.
                        Buffer buffer = source.buffer();
                        Charset charset = UTF8_CHARSET;
                        MediaType contentType = responseBody.contentType();
                        if (contentType != null) {
                            charset = contentType.charset(charset);
                        }
                        String bodyStr = buffer.clone().readString(charset);
                        // The envelope is read as a map. The "data" field may be a string, a JSON
                        // object or a JSON array, and the last two are serialised back to text.
                        // Any other type leaves dataStr empty.
                        Map httpResult = JSON.parseObject(bodyStr, HashMap.class);
                        if (!TextUtils.isEmpty(bodyStr)) {
                            Object data = httpResult.get("data");
                            String dataStr = "";
                            if (data instanceof String) {
                                dataStr = (String) data;
                            } else if (data instanceof JSONObject) {
                                dataStr = JSON.toJSONString((JSONObject) data);
                            } else if (data instanceof JSONArray) {
                                dataStr = JSON.toJSONString((JSONArray) data);
                            }
                            // The whole body text and the data text go to CipherManager.encrypt.
                            // The plain text it returns replaces "data" while every other envelope
                            // field stays as it was.
                            CipherDataModel cipherDataModel = new CipherDataModel(bodyStr, dataStr, "");
                            PlainDataModel plainDataModel = CipherManager.getInstance().encrypt(property, cipherDataModel);
                            if (plainDataModel == null) {
                                // A null result from the cipher manager returns the response with
                                // its original body.
                                return response;
                            }
                            String plainText = plainDataModel.getPlainText();
                            if (!TextUtils.isEmpty(plainText)) {
                                // The plain text is put back as a JSON object if it starts with {,
                                // as an array if it starts with [, and otherwise as a string. The
                                // rebuilt body keeps the original Content-Type.
                                if (plainText.startsWith("{")) {
                                    httpResult.put("data", JSON.parseObject(plainDataModel.getPlainText()));
                                } else if (plainText.startsWith("[")) {
                                    httpResult.put("data", JSON.parseArray(plainDataModel.getPlainText()));
                                } else {
                                    httpResult.put("data", plainDataModel.getPlainText());
                                }
                                ResponseBody newResponseBody = ResponseBody.create(contentType, JSON.toJSONString(httpResult));
                                response = response.newBuilder().body(newResponseBody).build();
                            } else {
                                LogEx.logError(logTag, "data is null ");
                                // Empty plain text triggers a single retry, and only for GET
                                // requests that carry no plainMode header. This keeps a request
                                // that is already in plain mode from being retried again.
                                if ("GET".equals(request.method())) {
                                    if (TextUtils.isEmpty(request.header("plainMode"))) {
                                        // 以原始请求按不加密模式重试
                                        Request plainRequest = chain.request().newBuilder().addHeader("plainMode", "noEncrypt").build();
                                        // The first response is closed before the new call so its
                                        // connection and body resources are released.
                                        response.close();
                                        response = chain.proceed(plainRequest);
                                        // The error report is queued after the retry finishes,
                                        // with the rewritten request's URL and the first
                                        // response's body text.
                                        reportError(request, "-1001", "encrypt data is null", bodyStr);
                                    }
                                }
                            }
                        }

                    } catch (IOException e) {
                        // An I/O error while buffering returns the response as it stands. Other
                        // exceptions, such as a JSON parse failure, are only printed and fall
                        // through to return it too.
                        e.printStackTrace();
                        return response;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    LogEx.logDebug(logTag, "onHttpResultResponse: 响应体为空");
                }
            }
        } else {
            // Non-2xx responses are read the same way to look for a server error code in the JSON
            // body, whatever the request's security property.
            ResponseBody responseBody = response.body();
            if (responseBody != null) {
                try {
                    BufferedSource source = responseBody.source();
                    source.request(Long.MAX_VALUE); // Buffer the entire body.
                    Buffer buffer = source.buffer();
                    Charset charset = UTF8_CHARSET;
                    MediaType contentType = responseBody.contentType();
                    if (contentType != null) {
                        charset = contentType.charset(charset);
                    }
                    String bodyStr = buffer.clone().readString(charset);
                    if (!TextUtils.isEmpty(bodyStr)) {
                        Map httpResult = JSON.parseObject(bodyStr, HashMap.class);
                        if (httpResult != null) {
                            // The code must be a JSON string. A numeric code throws
                            // ClassCastException, which the catch below swallows, leaving the
                            // response unchanged.
                            String errorCode = (String) httpResult.get("code");
                            // Error code "100409" triggers the same unencrypted retry of the
                            // upstream request as the empty-data case. The "msg" field and the
                            // first body are then reported.
                            if ("100409".equals(errorCode)) {
                                // 以原始请求按不加密模式重试
                                Request plainRequest = chain.request().newBuilder().addHeader("plainMode", "noEncrypt").build();
                                response.close();
                                response = chain.proceed(plainRequest);
                                String errorMsg = (String) httpResult.get("msg");
                                reportError(request, "100409", errorMsg, bodyStr);
                            }
                        }
                    }

                } catch (IOException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return response;
    }

    /**
     * Formats the current time with the given SimpleDateFormat pattern. "yyyyMMddHHmmss" gives 14
     * digits, and an invalid pattern yields an empty string instead of an exception.
     */
    public static String formatCurrentTime(String layout) {
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(layout);
            return sdf.format(new Date());
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Joins entries as name=value pairs separated by &, with no URL-encoding. For example {a=1,
     * b=null} gives "a=1&b=", in the map's iteration order. A null map gives "" and a null key
     * throws.
     */
    public static String buildQueryString(Map<String, String> param) {
        if (param == null) {
            return "";
        }
        StringBuilder nameValuePairBuilder = new StringBuilder();
        Iterator<Map.Entry<String, String>> iterator = param.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, String> next = iterator.next();
            String name = next.getKey();
            String value = next.getValue();
            if (value == null) {
                value = "";
            }
            nameValuePairBuilder.append(name.toString()).append("=").append(value.toString());
            // The & is added only when another entry follows, so the result has no trailing
            // separator.
            if (iterator.hasNext()) {
                nameValuePairBuilder.append("&");
            }
        }
        return nameValuePairBuilder.toString();
    }

    /**
     * Decides whether a body is text by sampling it. Up to 64 bytes are copied into a separate
     * buffer, leaving the caller's buffer unread, and at most 16 UTF-8 code points are decoded
     * from it.
     */
    public final boolean isPlainText(Buffer buffer) {
        try {
            Buffer prefix = new Buffer();
            long byteCount = buffer.size() < 64 ? buffer.size() : 64;
            buffer.copyTo(prefix, 0, byteCount);
            for (int i = 0; i < 16; i++) {
                if (prefix.exhausted()) {
                    break;
                }
                int codePoint = prefix.readUtf8CodePoint();
                // Tab, newline and carriage return are control characters but count as whitespace,
                // so they do not mark the body as binary.
                if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) {
                    return false;
                }
            }
            return true;
        } catch (EOFException e) {
            return false;
        }
    }

    /**
     * Same result as buildQueryString.
     */
    public static String toQueryString(Map<String, String> param) {
        return buildQueryString(param);
    }

    /**
     * Queues a report of a failed or fallen-back call on a shared data thread pool, so intercept
     * does not wait for it. The request, code, message and response text are captured by the
     * Runnable.
     */
    public final void reportError(Request request, String errorCode, String errorMessage, String response) {
        ThreadPoolManager.getOrCreateDataThreadPool().execute(new Runnable() {
            @Override
            public void run() {

                try {
                    Map<String, String> params = new HashMap<>();
                    params.put("url", request.url().toString());
                    params.put("errorCode", errorCode);
                    params.put("errorMessage", errorMessage);
                    params.put("response", response);
                    // Most device and app values have spaces replaced by dashes. buildQueryString
                    // does not URL-encode, so a space would otherwise break the query string.
                    params.put("did", StringUtils.replaceSpacesWithDash(DeviceIdUtils.getDeviceId(AppContextHolder.getContext())));
                    params.put("uuid", StringUtils.replaceSpacesWithDash(TextCache.getInstance().get("uuid")));
                    params.put("net", StringUtils.replaceSpacesWithDash(NetworkUtil.getNetworkType(AppContextHolder.getContext())));
                    params.put("mf", StringUtils.replaceSpacesWithDash(Build.BRAND));
                    params.put("model", StringUtils.replaceSpacesWithDash(Build.MODEL));
                    params.put("sver", StringUtils.replaceSpacesWithDash("aphone" + "-" + SystemInfoUtils.getOsVersion()));
                    params.put("aver", StringUtils.replaceSpacesWithDash("demo-aphone" + "-" + com.belnono.base.lib.utils.AppUtils.getVersionName(AppContextHolder.getContext())));
                    // Location is sent as "longitude,latitude" from TextCache, with "0" for either
                    // value that is missing. Both missing gives "0,0".
                    params.put("gps", ((TextUtils.isEmpty(TextCache.getInstance().get("Longitude")) ? "0" :
                            TextCache.getInstance().get("Longitude")) + "," + (TextUtils.isEmpty(TextCache.getInstance().
                            get("Latitude")) ? "0" : TextCache
                            .getInstance().
                                    get("Latitude"))));
                    // The install channel comes from preferences first and falls back to the
                    // manifest meta-data entry of the same name.
                    String channel = PrefsUtils.getString(AppContextHolder.getContext(), "InstallChannel");
                    if (TextUtils.isEmpty(channel)) {
                        params.put("ch", PackageUtils.getMetaDataString(AppContextHolder.getContext(), "InstallChannel"));
                    } else {
                        params.put("ch", channel);
                    }
                    params.put("pix", StringUtils.replaceSpacesWithDash(DisplayUtils.getScreenSize(AppContextHolder.getContext())));
                    params.put("schema", "");
                    params.put("time", StringUtils.replaceSpacesWithDash(formatCurrentTime("yyyyMMddHHmmss")));

                    // All fields travel in the query string of a POST whose form body is empty.
                    String reqUrl = "https://log.example" + "/c.png?" + toQueryString(params);
                    MediaType mediaType = MediaType.parse("application/x-www-form-urlencoded; charset=UTF-8");
                    Request reportRequest = new Request.Builder()
                            .url(reqUrl)
                            .post(RequestBody.create(mediaType, ""))
                            .build();
                    // Network failures of the report call are printed and dropped, so a failed
                    // report has no effect on the intercepted call.
                    try {
                        Response response = HttpClientManager.getInstance().getClient().newCall(reportRequest)
                                .execute();
                        // The response is closed right away, since only the send matters and
                        // closing releases the connection.
                        response.close();

                    } catch (IOException e) {
                        e.printStackTrace();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
