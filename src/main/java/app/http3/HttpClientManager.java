/*
 * Builds two OkHttpClient instances once per process behind a lazily created, synchronized
 * singleton. The secure client starts from a client supplied by an external HTTP library and adds
 * five interceptors, default timeouts and a cookie jar. The plain client starts from a fresh
 * OkHttpClient with the same timeouts but no interceptors or cookie jar. Custom TLS is set up only
 * when the network config enables HTTPS and supplies an SSL configuration.
 */
package app.http3;

import com.belnono.base.network.config.NetworkConfig;
import appcontext.AppContext;
import app.context.AppContextHolder;
import app.cookie.PersistentCookieStore;
import app.cookiejar.AppCookieJar;
import app.cookiejar.AppCookieJarImpl;
import app.http.interceptor.EncryptInterceptor;
import app.http.interceptor.HeaderInterceptor;
import app.http.interceptor.ParamsInterceptor;
import app.http.interceptor.TimeoutInterceptor;
import app.ssl.AppHostnameVerifier;
import app.ssl.AppTrustManager;
import app.ssl.SslFactory;
import app.network.CookieStoreImpl;
import mock.MockCacheInterceptor;

import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLSocketFactory;

import okhttp3.OkHttpClient;

public class HttpClientManager {

    public static HttpClientManager instance;

    public OkHttpClient secureClient;
    public OkHttpClient client;

    public OkHttpClient.Builder secureClientBuilder;
    public OkHttpClient.Builder clientBuilder;

    /**
     * Field initializers run before the constructor body, so AppContext must already hold a
     * context when the first instance is created.
     */
    public AppCookieJar cookieJar = new AppCookieJarImpl(new CookieStoreImpl(), new PersistentCookieStore(AppContext.getContext()));

    public HttpClientManager() {

        // The external library is initialized here, before its getClient() is read a few lines
        // below, so this order has to be kept.
        com.cyvenor.task.http.HttpClientManager.ClientConfig config = new com.cyvenor.task.http.HttpClientManager.ClientConfig();
        config.setTrustAllSsl(false);
        com.cyvenor.task.http.HttpClientManager.initWithConfig((android.app.Application) AppContextHolder.getContext(), config);

        // Application interceptors run in the order they are added, so the mock cache interceptor
        // sees each request first and the encrypt interceptor sees it last.
        OkHttpClient.Builder builder = com.cyvenor.task.http.HttpClientManager.getClient()
                .newBuilder()
                .addInterceptor(new MockCacheInterceptor())
                .addInterceptor(new HeaderInterceptor())
                .addInterceptor(new ParamsInterceptor())
                .addInterceptor(new TimeoutInterceptor())
                .addInterceptor(new EncryptInterceptor());

        // OkHttp builder setters return the same builder, so secureClientBuilder is the builder
        // that already carries the interceptors.
        secureClientBuilder = builder
                .readTimeout(NetworkConfig.getDefaultTimeout(), TimeUnit.MILLISECONDS)
                .connectTimeout(NetworkConfig.getDefaultTimeout(), TimeUnit.MILLISECONDS)
                .writeTimeout(NetworkConfig.getDefaultTimeout(), TimeUnit.MILLISECONDS)
                .cookieJar(cookieJar);

        clientBuilder = new OkHttpClient().newBuilder()
                .readTimeout(NetworkConfig.getDefaultTimeout(), TimeUnit.MILLISECONDS)
                .connectTimeout(NetworkConfig.getDefaultTimeout(), TimeUnit.MILLISECONDS)
                .writeTimeout(NetworkConfig.getDefaultTimeout(), TimeUnit.MILLISECONDS);

        try {
            if (NetworkConfig.getOpenHttps() && NetworkConfig.getSslSocketConfigure() != null) {
                SSLSocketFactory sslSocketFactory = null;
                // Only verify type 1 gets a verifying factory. For any other type, the secure
                // client keeps the TLS settings it inherited from the library client.
                if (1 == NetworkConfig.getSslSocketConfigure().getVerifyType()) {
                    sslSocketFactory = SslFactory.getVerifyingSocketFactory();
                }
                if (sslSocketFactory != null) {
                    secureClientBuilder.sslSocketFactory(sslSocketFactory, new AppTrustManager());
                    secureClientBuilder.hostnameVerifier(new AppHostnameVerifier());
                }

                // The plain client gets the custom socket factory and hostname verifier whenever
                // this block runs, whatever the verify type.
                clientBuilder.sslSocketFactory(SslFactory.getSocketFactory(), new AppTrustManager());
                clientBuilder.hostnameVerifier(new AppHostnameVerifier());
            }
        } catch (Exception e) {
            // A failure here is printed and construction goes on. Each builder keeps whatever
            // settings were applied before the exception.
            e.printStackTrace();
        }

        // Built clients take a snapshot of the builder, so later changes to either builder field
        // do not reach these clients.
        secureClient = secureClientBuilder.build();
        client = clientBuilder.build();
    }

    /**
     * Synchronized so that only one instance, and one library initialization, happens even if
     * several threads call this first. That setup runs on whichever thread calls first.
     */
    public static synchronized HttpClientManager getInstance() {
        if (instance == null) {
            instance = new HttpClientManager();
        }
        return instance;
    }

    public OkHttpClient getSecureClient() {
        return secureClient;
    }

    public OkHttpClient getClient() {
        return client;
    }
}
