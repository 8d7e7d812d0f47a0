/*
 * Rewrites each request's URL query before sending it. Every existing query value is passed
 * through StringUtils.removeWhitespaceOrZero. Then each entry of the map from
 * NetworkConfig.getParams() is appended, after a "gps" entry is put into that map from cached
 * longitude and latitude.
 */
package app.http.interceptor;

import android.text.TextUtils;

import app.cache2.TextCache;
import com.belnono.base.lib.utils.StringUtils;
import com.belnono.base.network.config.NetworkConfig;

import java.io.IOException;
import java.util.Map;
import java.util.Set;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * http请求参数统一拦截
 * <p>
 */
public class ParamsInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        HttpUrl oldUrl = request.url();
        Map<String, String> params = NetworkConfig.getParams();
        // The location is written as "longitude,latitude", with "0" for a missing value. It is
        // stored in the map that getParams returned, so it goes out as the gps query parameter
        // below.
        params.put("gps", ((TextUtils.isEmpty(TextCache.getInstance().get("Longitude")) ? "0" :
                TextCache.getInstance().get("Longitude")) + "," + (TextUtils.isEmpty(TextCache.getInstance().
                get("Latitude")) ? "0" : TextCache
                .getInstance().
                        get("Latitude"))));

        //重新构建params
        HttpUrl.Builder urlBuilder = request.url().newBuilder();

        Set<String> parameterNames = oldUrl.queryParameterNames();
        if (parameterNames != null) {
            for (String paramName : parameterNames) {
                if (!TextUtils.isEmpty(paramName)) {
                    // All values of a name are removed and re-added in their original order, so
                    // repeated parameters such as a=1&a=2 keep both values. A name without a value
                    // is re-added with an empty string.
                    urlBuilder.removeAllQueryParameters(paramName);
                    for (String paramValue : oldUrl.queryParameterValues(paramName)) {
                        if (paramValue == null) {
                            paramValue = "";
                        }
                        urlBuilder.addQueryParameter(paramName, StringUtils.removeWhitespaceOrZero(paramValue));
                    }
                    // 手机号、验证码、卡号等参数再按原始值处理一次
                    if (paramName.contains("phone") || paramName.contains("Phone") || paramName.contains("code") || paramName.contains("Code")
                            || paramName.contains("Mobile") || paramName.contains("userName") || paramName.contains("Number")
                            || paramName.contains("number") || paramName.contains("bankCardIdentity")) {
                        urlBuilder.removeAllQueryParameters(paramName);
                        for (String originalValue : oldUrl.queryParameterValues(paramName)) {
                            urlBuilder.addQueryParameter(paramName, StringUtils.removeWhitespaceOrZero(originalValue));
                        }
                    }
                }
            }
        }

        //添加统一参数
        for (Map.Entry<String, String> entry : params.entrySet()) {
            // Common parameters are appended, not set. If the URL already has the same name, the
            // request carries both values.
            urlBuilder.addQueryParameter(entry.getKey(), entry.getValue());
        }


        //将构建好的参数放进去
        Request.Builder requestBuilder = request.newBuilder()
                .url(urlBuilder
                        .build());
        Request newRequest = requestBuilder.build();
        return chain.proceed(newRequest);
    }
}
