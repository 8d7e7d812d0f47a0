/*
 * Supplies the Retrofit service for the secret API and implements that same interface by
 * forwarding each call to it. getSecretApi picks the base URL. By default it is the build-type
 * secret host. When ConfigGate is enabled it is the first secure host from the remote config,
 * normalized to end with a slash. A new Retrofit client is built only when that URL differs from
 * the shared factory client's base URL.
 */
package app.core3;

import android.text.TextUtils;

import com.belnono.money.config.api.ConfigApiManager;
import com.belnono.money.config.api.ISecretApi;

import app.config3.AppConfigManager;
import app.config3.ConfigGate;
import app.network.RetrofitFactory;
import retrofit2.Retrofit;

import java.util.List;

import okhttp3.HttpUrl;

public class SecretApiProvider implements ISecretApi {

    public static ISecretApi apiInstance;

    public static RetrofitFactory retrofitFactory;

    public static Retrofit retrofitClient;

    /**
     * The service proxy is created once from the first client and cached in apiInstance. Later
     * calls still recompute retrofitClient but return that same proxy.
     */
    public static ISecretApi getSecretApi() {
        if (retrofitFactory == null) {
            retrofitFactory = RetrofitFactory.getInstance();
        }

        // HttpUrl.get throws IllegalArgumentException for a string that is not a valid http or
        // https URL.
        HttpUrl httpUrl = HttpUrl.get(ConfigApiManager.BuildTypeApi().getSecretHost());
        if (ConfigGate.isEnabled() && AppConfigManager.getInstance().getConfigBean() != null
                && AppConfigManager.getInstance().getConfigBean().getHost() != null) {
            List<String> urls = AppConfigManager.getInstance().getConfigBean().getHost().getSecure();
            if (urls != null && urls.size() > 0) {
                String url = AppConfigManager.getInstance().getConfigBean().getHost().getSecure().get(0);
                if (!TextUtils.isEmpty(url)) {
                    List<String> segments = HttpUrl.get(url).pathSegments();

                    if (segments != null && segments.size() > 0) {
                        // An empty last segment means the URL already ends with a slash. A path
                        // ending in api becomes api/ through the other branch, as a Retrofit base
                        // URL must end with a slash.
                        if ("".equals(segments.get(segments.size() - 1))) {
                            httpUrl = HttpUrl.get(url);
                        } else {
                            httpUrl = HttpUrl.get(url + "/");
                        }
                    } else {
                        // When pathSegments() yields nothing, the default secret host is kept.
                        httpUrl = HttpUrl.get(ConfigApiManager.BuildTypeApi().getSecretHost());
                    }
                }
            }
        }
        // HttpUrl equality compares the full URL, so only a different scheme, host, port or path
        // builds a new client from the factory client's settings.
        if (!httpUrl.equals(retrofitFactory.getRetrofitClient().baseUrl())) {
            retrofitClient = retrofitFactory.getRetrofitClient().newBuilder().baseUrl(httpUrl).build();
        } else {
            retrofitClient = retrofitFactory.getRetrofitClient();
        }

        if (apiInstance == null) {
            apiInstance = retrofitClient.create(ISecretApi.class);
        }
        return apiInstance;
    }

    @Override
    public retrofit2.Call<com.belnono.money.config.api.bean.ResponseBean<com.belnono.base.network.security.model.EncryptInfoModel>> secretConfigFrontend(okhttp3.RequestBody requestBody) {
        // Resolves the base URL again on every call before delegating.
        return getSecretApi().secretConfigFrontend(requestBody);
    }

}
