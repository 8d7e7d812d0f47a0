/*
 * Builds one static OkHttpClient from an optional ClientConfig and keeps it, the config and a
 * ConnectivityManager in static fields for the app. Application interceptors run in this order:
 * the config's own, then the User-Agent one, then ClientInterceptor; network interceptors, DNS and
 * TLS settings come from the config too. initClient and initAppClient run only on the main thread:
 * initClient replaces the client on every call, while initAppClient builds it only once.
 * openConnection and its helpers create plain HttpURLConnection objects that go through none of
 * this setup.
 */
package com.velrelor.task.http;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import interceptor.ClientInterceptor;
import app.common.task.TaskManager;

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
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Dns;

public class HttpClient {
    /**
     * Null until initClient or initAppClient runs on the main thread.
     */
    public static OkHttpClient okHttpClient;
    /**
     * Set only by initAppClient; until then isNetworkAvailable reports false.
     */
    public static ConnectivityManager connectivityManager;
    /**
     * Assigned inside applyConfig, so it stays null when initialization was given a null config.
     */
    public static ClientConfig clientConfig;

    /**
     * Dereferences config throughout, so it needs a non-null config. Config interceptors go to
     * builder.addInterceptor before the User-Agent interceptor, and ClientInterceptor follows after this
     * returns.
     */
    public static void applyConfig(final OkHttpClient.Builder builder, final ClientConfig config) {
        // Runs first, passing whatever executor the config holds, null included.
        TaskManager.setDefaultExecutor(ClientConfig.getExecutor(config));
        if (ClientConfig.getInterceptors(config) != null) {
            for (Interceptor interceptor : (ArrayList<Interceptor>) ClientConfig.getInterceptors(config)) {
                builder.addInterceptor(interceptor);
            }
        }
        // The configured userAgent is added only when it is non-empty and request.header("User-Agent")
        // is empty, so a value already set on the request wins.
        builder.addInterceptor(new Interceptor(){
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request request = chain.request();
                String userAgent = ClientConfig.getUserAgent(config);
                if (!TextUtils.isEmpty(userAgent)) {
                    String value = request.header("User-Agent");
                    if (TextUtils.isEmpty(value)) {
                        Request.Builder ruilder = request.newBuilder();
                        ruilder.addHeader("User-Agent", userAgent);
                        request = ruilder.build();
                    }
                }
                // proceed always runs, with the original request when no header was added.
                return chain.proceed(request);
            }
        });
        // Network interceptors run after every application interceptor, including
        // ClientInterceptor, which is added after this method returns.
        if (ClientConfig.getNetworkInterceptors(config) != null) {
            for (Interceptor interceptor : (ArrayList<Interceptor>) ClientConfig.getNetworkInterceptors(config)) {
                builder.addNetworkInterceptor(interceptor);
            }
        }
        // Without a config Dns the builder keeps OkHttp's default resolver.
        if (ClientConfig.getDns(config) != null) {
            builder.dns(ClientConfig.getDns(config));
        }
        clientConfig = config;
        // Any of the three exceptions is printed and swallowed. sslSocketFactory is the last call
        // in trustIgnoringExpiration, so a failure leaves the builder's TLS setup unchanged.
        if (ClientConfig.isIgnoreExpiration(config)) {
            try {
                trustIgnoringExpiration(builder);
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            } catch (KeyStoreException e) {
                e.printStackTrace();
            } catch (KeyManagementException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns silently off the main thread. Every call builds and installs a new client, even when
     * one exists. A null config skips applyConfig, so only ClientInterceptor is added and
     * clientConfig keeps its old value.
     */
    public static void initClient(final ClientConfig config) {
        if (Looper.getMainLooper() != Looper.myLooper()) {
            return;
        }
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        if (config != null) {
            applyConfig(builder, config);
        }
        // Added last, so it is the innermost application interceptor, running after the config
        // interceptors and the User-Agent one.
        builder.addInterceptor(new ClientInterceptor());
        okHttpClient = builder.build();
    }

    @Nullable
    public static  HttpURLConnection openConnection(@NonNull String url) {
        if (url.startsWith("http://")) {
            return openHttpConnection(url);
        } else if (url.startsWith("https://")) {
            return openHttpsConnection(url);
        }
        return null;
    }

    @Nullable
    public static HttpURLConnection openHttpConnection(@NonNull String url){
        try {
            // A malformed url throws MalformedURLException, an IOException, so it ends in the null
            // return. openConnection creates the object without connecting.
            URL urlAddress = new URL(url );
            return (HttpURLConnection) urlAddress.openConnection();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Nullable
    public static HttpsURLConnection openHttpsConnection(@NonNull String url){
        try {
            URL urlAddress = new URL(url);
            return (HttpsURLConnection) urlAddress.openConnection();
        } catch (IOException e) {
            e.printStackTrace();
        }


        return null;

    }

    /**
     * Does nothing off the main thread or when a client already exists, including one from
     * initClient. A second call with a different config is therefore ignored.
     */
    public static void initAppClient(Application application, final ClientConfig config) {
        if (Looper.getMainLooper() != Looper.myLooper()) {
            return;
        }
        if (okHttpClient != null) {
            return;
        }
        connectivityManager = (ConnectivityManager) application.getSystemService(Context.CONNECTIVITY_SERVICE);
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        if (config != null) {
            applyConfig(builder, config);
        }
        builder.addInterceptor(new ClientInterceptor());
        okHttpClient = builder.build();
    }

    /**
     * Gives false when initAppClient has not run and when there is no active network.
     */
    public static boolean isNetworkAvailable() {
        if (connectivityManager != null) {
            NetworkInfo current = connectivityManager.getActiveNetworkInfo();
            return current != null ? current.isConnected() : false;
        } else {
            return false;
        }
    }

    // 处理https证书
    public static void trustIgnoringExpiration(OkHttpClient.Builder builder) throws NoSuchAlgorithmException, KeyStoreException, KeyManagementException {
        // Init with a null KeyStore loads the platform's default trust store, and the first
        // manager is cast to X509TrustManager.
        TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        trustManagerFactory.init((KeyStore) null);
        X509TrustManager x509TrustManager = (X509TrustManager) trustManagerFactory.getTrustManagers()[0];

        // The SSLContext is built on the wrapper, while the builder receives x509TrustManager
        // itself as its trust manager argument.
        TrustManager[] trustManagers = new TrustManager[]{new IgnoreExpirationTrustManager(x509TrustManager)};

        SSLContext sslContext = SSLContext.getInstance("SSL");
        sslContext.init(null, trustManagers, new SecureRandom());
        SSLSocketFactory sslSocketFactory = sslContext.getSocketFactory();
        builder.sslSocketFactory(sslSocketFactory, x509TrustManager);
    }

    // 使用系统默认证书验证，仅允许指定主机
    public static void trustAllCertificates(OkHttpClient.Builder builder) throws NoSuchAlgorithmException, KeyManagementException {
        TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        try {
            trustManagerFactory.init((KeyStore) null);
        } catch (KeyStoreException e) {
            throw new KeyManagementException(e);
        }
        final X509TrustManager defaultTrustManager = (X509TrustManager) trustManagerFactory.getTrustManagers()[0];

        X509TrustManager trustAllCert = new X509TrustManager(){
            @Override
            public X509Certificate[] getAcceptedIssuers(){
                return defaultTrustManager.getAcceptedIssuers();
            }

            @Override
            public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
                defaultTrustManager.checkClientTrusted(chain, authType);
            }

            @Override
            public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
                defaultTrustManager.checkServerTrusted(chain, authType);
            }
        };
        TrustManager[] trustAllCerts = new TrustManager[]{trustAllCert};

        SSLContext sslContext = SSLContext.getInstance("SSL");
        sslContext.init(null, trustAllCerts, new SecureRandom());
        SSLSocketFactory sslSocketFactory = sslContext.getSocketFactory();
        builder.sslSocketFactory(sslSocketFactory, trustAllCert);
        builder.hostnameVerifier(new HostnameVerifier(){
            @Override
            public boolean verify(String hostname, SSLSession session){
                // A host name must contain mediahost or archivehost and also pass the platform
                // default verifier; any other host fails, even with a valid certificate.
                return !TextUtils.isEmpty(hostname) && (hostname.contains("mediahost") || hostname.contains("archivehost"))
                        && HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
            }
        });
    }

    /**
     * Null until applyConfig has run with a non-null config.
     */
    public static ClientConfig getConfig() {
        return clientConfig;
    }

    public static OkHttpClient getClient() {
        return okHttpClient;
    }

    /**
     * The default config gives user agent "okhttp/exampleapp", empty interceptor lists, null
     * executor and DNS, and expiration checks left on.
     */
    public static void initDefaultClient(Application application) {
        initAppClient(application, new ClientConfig());
    }

    /**
     * Fields are public and mutable. The static getters take a config and read its fields
     * directly, so applyConfig sees changes made up to the moment it runs.
     */
    public static class ClientConfig {
        public ArrayList<Interceptor> interceptors = new ArrayList<>();
        public ArrayList<Interceptor> networkInterceptors = new ArrayList<>();
        public HashMap<String, String> headers = new HashMap<>();
        public HashMap<String, String> extraHeaders = new HashMap<>();
        /**
         * Empty or null turns off the User-Agent interceptor's header.
         */
        public String userAgent = "okhttp/exampleapp";
        /**
         * Null by default, and passed to TaskManager as is.
         */
        public ExecutorService executor;
        public Dns dns;
        public boolean ignoreExpiration = false;
        public boolean logEnabled = false;

        /**
         * Skips the add only when the list was set to null; a null interceptor argument is stored
         * as is.
         */
        public ClientConfig addInterceptor(Interceptor interceptor) {
            if (interceptors != null) {
                interceptors.add(interceptor);
            }
            return this;
        }

        public static ExecutorService getExecutor(ClientConfig config) {
            return config.executor;
        }

        public static ArrayList getInterceptors(ClientConfig config) {
            return config.interceptors;
        }

        public static String getUserAgent(ClientConfig config) {
            return config.userAgent;
        }

        public static ArrayList getNetworkInterceptors(ClientConfig config) {
            return config.networkInterceptors;
        }

        public static Dns getDns(ClientConfig config) {
            return config.dns;
        }

        public static boolean isIgnoreExpiration(ClientConfig config) {
            return config.ignoreExpiration;
        }

        /**
         * Drops a null interceptor; the list itself is used without a null check.
         */
        public ClientConfig addNetworkInterceptor(Interceptor interceptor) {
            if (interceptor != null) {
                networkInterceptors.add(interceptor);
            }
            return this;
        }

        public boolean isLogEnabled() {
            return logEnabled;
        }

        public ClientConfig setExtraHeaders(HashMap<String, String> extraHeaders) {
            this.extraHeaders = extraHeaders;
           return this;
        }
        public ClientConfig setHeaders(HashMap<String, String> headers) {
            this.headers = headers;
            return this;
        }

        public void setDns(Dns dns) {
            this.dns = dns;
        }
        public void setUserAgent(String userAgent) {
            this.userAgent = userAgent;
        }

        public void setLogEnabled(boolean enabled) {
            logEnabled = enabled;
        }

        public ClientConfig setExecutor(ExecutorService executor) {
            this.executor = executor;
            return this;
        }

        /**
         * Read only by applyConfig, so changing it after the client is built has no effect.
         */
        public ClientConfig setIgnoreExpiration(boolean ignoreExpiration) {
            this.ignoreExpiration = ignoreExpiration;
            return this;
        }
    }
}
