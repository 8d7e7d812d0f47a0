/*
 * Builds and holds one shared OkHttpClient from a ClientConfig, and opens plain HttpURLConnection
 * objects for callers that don't go through OkHttp. initWithConfig or initClient, called on the
 * main thread, creates a builder and passes it through applyConfig, which adds the configured
 * executor, event listeners, interceptors, User-Agent default, DNS and SSL setup. The init method
 * then appends AntiTamperingInterceptor and stores the built client in the static client field.
 * applyConfig also stores the config for getConfig, and the ConnectivityManager saved by
 * initWithConfig is what isNetworkAvailable queries.
 */
package com.cyvenor.task.http;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cyvenor.task.TaskManager;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.ExecutorService;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import net.landevex.AntiTamperingInterceptor;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Dns;
import okhttp3.EventListener;
import com.velrelor.task.http.IgnoreExpirationTrustManager;

public class HttpClientManager {

    /**
     * Set by applyConfig, so it stays null when the client was built with a null config.
     */
    public static ClientConfig config;
    /**
     * Null until initWithConfig or initClient has run on the main thread.
     */
    public static OkHttpClient client;

    /**
     * Set only by initWithConfig; after initClient alone it stays null and isNetworkAvailable
     * returns false.
     */
    public static ConnectivityManager connectivityManager;

    /**
     * Created eagerly, so getInstance never returns null; antiTamperingEnabled lives on this one
     * instance.
     */
    public static final HttpClientManager instance = new HttpClientManager();
    /**
     * Whether AntiTamperingInterceptor checks the X-verity digest of answers; off until set.
     */
    public boolean antiTamperingEnabled;

    public static HttpClientManager getInstance() {
        return instance;
    }

    public boolean isAntiTamperingEnabled() {
        return antiTamperingEnabled;
    }

    public void setAntiTamperingEnabled(boolean antiTamperingEnabled) {
        this.antiTamperingEnabled = antiTamperingEnabled;
    }

    /**
     * The order of builder calls fixes the interceptor chain: configured application interceptors
     * come first, then the User-Agent one. A custom interceptor that sets User-Agent therefore
     * keeps its value. Callers append AntiTamperingInterceptor after this returns.
     */
    public static void applyConfig(OkHttpClient.Builder builder, final ClientConfig config) {
        TaskManager.setCustomExecutor(ClientConfig.getExecutor(config));
        if (ClientConfig.getCache(config) != null) {
            builder.eventListener(ClientConfig.getCache(config));
        }
        // OkHttp's eventListener stores a factory built from that listener, so when both cache and
        // cacheBuilder are set, this later factory replaces it.
        if(ClientConfig.getCacheBuilder(config)!=null){
            builder.eventListenerFactory(ClientConfig.getCacheBuilder(config));
        }
        if (ClientConfig.getInterceptors(config) != null) {
            // The getters return raw ArrayList, hence the cast to the Interceptor element type.
            for (Interceptor interceptor : (ArrayList<Interceptor>) ClientConfig.getInterceptors(config)) {
                builder.addInterceptor(interceptor);
            }
        }
        // UA
        builder.addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Interceptor.Chain chain) throws IOException {
                Request request = chain.request();

                // 保留用户自定义UserAgent
                String userAgent = ClientConfig.getUserAgent(config);
                // Adds the header only when a non-empty default is configured and the request has
                // none. A request carrying User-Agent "x" passes unchanged; one without gets
                // "okhttp/exampleapp" under the default config.
                if (!TextUtils.isEmpty(userAgent)) {
                    if (TextUtils.isEmpty(request.header("User-Agent"))) {
                        Request newRequest = request.newBuilder()
                                .addHeader("User-Agent", userAgent)
                                .build();
                        return chain.proceed(newRequest);
                    }
                }

                return chain.proceed(request);
            }
        });
        // Network interceptors run only for requests that reach the network, after all application
        // interceptors.
        if (ClientConfig.getNetworkInterceptors(config) != null) {
            for (Interceptor interceptor : (ArrayList<Interceptor>) ClientConfig.getNetworkInterceptors(config)) {
                builder.addNetworkInterceptor(interceptor);
            }
        }
        // The Dns stored as dispatcher replaces OkHttp's default resolver only when set.
        if (ClientConfig.getDispatcher(config) != null) {
            builder.dns(ClientConfig.getDispatcher(config));
        }

        HttpClientManager.config = config;

        // If installTrustAllSsl throws, the exception is printed and the builder keeps OkHttp's
        // default SSL setup, because the socket factory is only set at the end of that method.
        if (ClientConfig.isTrustAllSsl(config)) {
            try {
                installTrustAllSsl(builder);
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            } catch (KeyManagementException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * init client
     * @param config client config
     */
    public static void initClient(ClientConfig config){
        // Calls off the main looper return without building anything. Unlike initWithConfig, there
        // is no check for an existing client, so a repeat call replaces it. connectivityManager is
        // not set here.
        if (Looper.getMainLooper() != Looper.myLooper())return;

        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        if (config != null) {
            applyConfig(builder, config);
        }

        // Added last, so among application interceptors it is the last to handle the request and
        // the first to see the response.
        builder.addInterceptor(new AntiTamperingInterceptor());

        client = builder.build();
    }

    @Nullable
    static public HttpURLConnection openHttpConnection(@NonNull String cdnUrl) {
        //使用HttpUrlConnection访问网络
        HttpURLConnection httpURLConnection;
        // MalformedURLException is an IOException, so a malformed URL also yields null.
        // openConnection returns an unconnected object; no network traffic happens here.
        try {
            URL url = new URL(cdnUrl);
            httpURLConnection = (HttpURLConnection) url.openConnection();
            return httpURLConnection;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 根据协议打开 HTTP 或 HTTPS 连接，其他协议返回 null
     * @param cdnUrl 地址
     */
    @Nullable
    static public HttpURLConnection openConnection3(@NonNull String cdnUrl){
        if(cdnUrl.startsWith("http://")){
            return openHttpConnection(cdnUrl);
        }else if(cdnUrl.startsWith("https://")){
            return openHttpsConnection(cdnUrl);
        }else {
            return null;
        }
    }

    @Nullable
    static public HttpsURLConnection openHttpsConnection(@NonNull String cdnUrl) {
        //使用HttpUrlConnection访问需改变连接协议
        HttpsURLConnection httpsURLConnection;
        try {
            URL url = new URL(cdnUrl);
            // openConnection3 passes only https URLs here, which keeps this cast valid.
            httpsURLConnection = (HttpsURLConnection) url.openConnection();
            return httpsURLConnection;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 使用默认配置   不拦截证书
     * @param app
     */
    public static void initWithDefaults(Application app){
        // The default ClientConfig has User-Agent "okhttp/exampleapp", trustAllSsl false and empty
        // interceptor lists.
        initWithConfig(app,new ClientConfig());
    }

    public static void initWithConfig(Application app, ClientConfig config){
        // Off-main-thread calls, and any call after a client exists, return without change, so the
        // first successful call's config wins.
        if (Looper.getMainLooper() != Looper.myLooper())return;
        if(client!=null)return;

        connectivityManager = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);

        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        if (config != null) {
            applyConfig(builder, config);
        }

        builder.addInterceptor(new AntiTamperingInterceptor());

        client = builder.build();
    }

    /**
     * True only when an active network exists and reports connected; false before initWithConfig
     * has run.
     */
    public static boolean isNetworkAvailable(){

        if(connectivityManager != null) {
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            if (networkInfo != null && networkInfo.isConnected()) {
                return true;
            }
        }
        return false;
    }

    public static ClientConfig getConfig() {
        return config;
    }

    public static OkHttpClient getClient() {
        return client;
    }

    /**
     * Loads the platform default trust managers; a null KeyStore selects the system store. The
     * first manager is wrapped in IgnoreExpirationTrustManager for the SSLContext, and the builder
     * receives the context's socket factory together with the unwrapped default manager.
     */
    public static void installIgnoreExpirationTrust(OkHttpClient.Builder builder)
            throws NoSuchAlgorithmException, KeyStoreException, KeyManagementException {

        TrustManagerFactory factory =
                TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());

        factory.init((KeyStore) null);

        TrustManager[] trustManagers = factory.getTrustManagers();
        X509TrustManager defaultTrustManager = (X509TrustManager) trustManagers[0];
        trustManagers = new TrustManager[]{new IgnoreExpirationTrustManager(defaultTrustManager)};

        SSLContext sslContext = SSLContext.getInstance("SSL");
        sslContext.init(null, trustManagers, new SecureRandom());

        builder.sslSocketFactory(sslContext.getSocketFactory(), defaultTrustManager);
    }

    /**
     * Builds an SSLContext from the first trust manager of the platform default factory and
     * installs its socket factory. A KeyStoreException from init is rethrown as
     * KeyManagementException, so only the two exceptions applyConfig catches can escape.
     */
    public static void installTrustAllSsl(OkHttpClient.Builder builder)
            throws NoSuchAlgorithmException, KeyManagementException {
        TrustManagerFactory factory =
                TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        try {
            factory.init((KeyStore) null);
        } catch (KeyStoreException e) {
            throw new KeyManagementException(e);
        }
        X509TrustManager x509TrustManager = (X509TrustManager) factory.getTrustManagers()[0];
        TrustManager[] trustManagers = new TrustManager[]{x509TrustManager};

        SSLContext sslContext = SSLContext.getInstance("SSL");
        sslContext.init(null, trustManagers, new SecureRandom());

        builder.sslSocketFactory(sslContext.getSocketFactory(), x509TrustManager);
    }

    /**
     * All settings are read only while a client is being built, so changing them afterwards
     * doesn't affect the existing client. Setters return this for chaining, except setDispatcher,
     * setUserAgent and setVerbose.
     */
    public static class ClientConfig {

        public ArrayList<Interceptor> interceptors = new ArrayList<>();
        public ArrayList<Interceptor> networkInterceptors = new ArrayList<>();
        public HashMap<String,String> headers = new HashMap<>();
        public HashMap<String,String> queryParams = new HashMap<>();
        public EventListener cache;
        public EventListener.Factory cacheBuilder;
        public ExecutorService executor;
        public Dns dispatcher;
        /**
         * Read by applyConfig's User-Agent interceptor; setting it to null or empty stops the
         * header from being added.
         */
        public String userAgent = "okhttp/exampleapp";
        public boolean trustAllSsl = false;
        public boolean verbose = false;

        /**
         * Guards only against the public list having been set to null; e itself isn't checked,
         * unlike in addNetworkInterceptor.
         */
        public ClientConfig addInterceptor(Interceptor e) {
            if (interceptors != null) {
                interceptors.add(e);
            }
            return this;
        }

        /**
         * These static getters take the config as an argument; applyConfig reads every setting
         * through them.
         */
        static public ExecutorService getExecutor(ClientConfig c) {
            return c.executor;
        }

        static public EventListener getCache(ClientConfig c) {
            return c.cache;
        }

        static public EventListener.Factory getCacheBuilder(ClientConfig c) {
            return c.cacheBuilder;
        }

        static public ArrayList getInterceptors(ClientConfig c) {
            return c.interceptors;
        }

        static public String getUserAgent(ClientConfig c){
            return c.userAgent;
        }

        static public ArrayList getNetworkInterceptors(ClientConfig c) {
            return c.networkInterceptors;
        }

        static public Dns getDispatcher(ClientConfig c) {
            return c.dispatcher;
        }

        static public boolean isTrustAllSsl(ClientConfig c) {
            return c.trustAllSsl;
        }

        public ClientConfig addNetworkInterceptor(Interceptor e) {
            if (e != null) {
                networkInterceptors.add(e);
            }
            return this;
        }

        public boolean isVerbose() {
            return verbose;
        }

        public ClientConfig setQueryParams(HashMap<String,String> params){
            queryParams = params;
            return this;
        }

        public ClientConfig setHeaders(HashMap<String,String>  headers){
            this.headers = headers;
            return this;
        }
        public void setDispatcher(Dns dispatcher) {
            this.dispatcher = dispatcher;
        }

        /**
         * 设置请求UA
         * @param userAgent
         */
        public void setUserAgent(String userAgent) {
            this.userAgent = userAgent;
        }

        public void setVerbose(boolean verbose) {
            this.verbose = verbose;
        }

        public ClientConfig setCache(EventListener  cache){
            this.cache = cache;
            return this;
        }
        public ClientConfig setCacheBuilder(EventListener.Factory  cacheBuilder){
            this.cacheBuilder = cacheBuilder;
            return this;
        }

        public ClientConfig setExecutor(ExecutorService executorService) {
            this.executor = executorService;
            return this;
        }

        public ClientConfig setTrustAllSsl(boolean trust) {
            this.trustAllSsl = trust;
            return this;
        }
    }
}
