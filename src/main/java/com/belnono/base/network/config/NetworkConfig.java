/*
 * Holds the network layer's settings in static fields that a Builder fills in and build copies
 * over. Callers configure a Builder, call build, and then read every value through the static
 * getters, so the last build wins for the whole process. Headers, parameters and the token can
 * also be changed later through static setters without rebuilding. Because all state is static,
 * serializing an instance carries none of these settings.
 */
package com.belnono.base.network.config;

import java.io.Serializable;
import java.util.HashMap;

import okhttp3.HttpUrl;

import retrofit2.Converter;

public class NetworkConfig implements Serializable {

    /**
     * mDefaultTimeout starts at 2000, but each build overwrites it with the builder's value, which
     * is 0 unless setDefaultTimeout was called; a builder that only sets a base URL leaves a
     * timeout of 0.
     */
    private static int mInvalidateToken, mSucceedCode, mDefaultTimeout = 2000;
    private static String mQuitBroadcastReceiverFilter;
    private static HttpUrl mBaseUrl;
    private static HashMap<String, String> mParams, mHeads;
    private static boolean mOpenHttps;
    private static SslSocketConfigure mSslSocketConfigure;
    private static Converter.Factory mConverterFactory;

    /**
     * token
     */
    private static String mToken = "";

    /**
     * Writes every builder value into the static fields through this, so each build replaces the
     * whole shared configuration, including with null, 0 or false for anything the builder never
     * set.
     */
    private NetworkConfig(Builder builder) {
        this.mInvalidateToken = Builder.getInvalidateToken(builder);
        this.mBaseUrl = Builder.getBaseUrl(builder);
        this.mDefaultTimeout = Builder.getDefaultTimeout(builder);
        this.mSucceedCode = Builder.getSucceedCode(builder);
        this.mQuitBroadcastReceiverFilter = Builder.getQuitBroadcastReceiverFilter(builder);
        // The maps are stored by reference: changing the builder's map after build also changes
        // what getHeads and getParams return.
        this.mHeads = Builder.getHeads(builder);
        this.mParams = Builder.getParams(builder);
        this.mOpenHttps = Builder.getOpenHttps(builder);
        this.mSslSocketConfigure = Builder.getSslSocketConfigure(builder);
        this.mConverterFactory = Builder.getConverterFactory(builder);
    }

    public static HttpUrl getBaseUrl() {
        return mBaseUrl;
    }

    public static int getDefaultTimeout() {
        return mDefaultTimeout;
    }

    public static int getInvalidateToken() {
        return mInvalidateToken;
    }

    public static String getQuitBroadcastReceiverFilter() {
        return mQuitBroadcastReceiverFilter;
    }

    public static int getSucceedCode() {
        return mSucceedCode;
    }

    public static Converter.Factory getConverterFactory() {
        return mConverterFactory;
    }

    public static HashMap<String, String> getHeads() {
        return mHeads;
    }

    /**
     * Replaces the shared header map at once for every reader, without building a new config.
     */
    public static void setHeads(HashMap<String, String> heads) {
        mHeads = heads;
    }

    public static HashMap<String, String> getParams() {
        return mParams;
    }

    public static void setParams(HashMap<String, String> params) {
        mParams = params;
    }

    public static boolean getOpenHttps() {
        return mOpenHttps;
    }

    public static SslSocketConfigure getSslSocketConfigure() {
        return mSslSocketConfigure;
    }

    public static String getToken() {
        return mToken;
    }

    public static void setToken(String token) {
        NetworkConfig.mToken = token;
    }

    /**
     * Fields start at 0, null or false and are public, so they can also be assigned directly; the
     * static getters read them for the NetworkConfig constructor.
     */
    public final static class Builder {
        public int invalidateToken, defaultTimeout, succeedCode;
        public String quitBroadcastReceiverFilter;
        public HttpUrl baseUrl;
        public Converter.Factory converterFactory;
        public HashMap<String, String> heads, params;
        public boolean openHttps = false;
        public SslSocketConfigure sslSocketConfigure;

        public static int getInvalidateToken(Builder builder) {
            return builder.invalidateToken;
        }

        public static HttpUrl getBaseUrl(Builder builder) {
            return builder.baseUrl;
        }

        public static int getDefaultTimeout(Builder builder) {
            return builder.defaultTimeout;
        }

        public static int getSucceedCode(Builder builder) {
            return builder.succeedCode;
        }

        public static String getQuitBroadcastReceiverFilter(Builder builder) {
            return builder.quitBroadcastReceiverFilter;
        }

        public static HashMap getHeads(Builder builder) {
            return builder.heads;
        }

        public static HashMap getParams(Builder builder) {
            return builder.params;
        }

        public static boolean getOpenHttps(Builder builder) {
            return builder.openHttps;
        }

        public static SslSocketConfigure getSslSocketConfigure(Builder builder) {
            return builder.sslSocketConfigure;
        }

        public static Converter.Factory getConverterFactory(Builder builder) {
            return builder.converterFactory;
        }

        public Builder setDefaultTimeout(int defaultTimeout) {
            this.defaultTimeout = defaultTimeout;
            return this;
        }

        public Builder setSslSocketConfigure(SslSocketConfigure sslSocketConfigure) {
            this.sslSocketConfigure = sslSocketConfigure;
            return this;
        }

        public Builder setHeads(HashMap<String, String> heads) {
            this.heads = heads;
            return this;
        }

        public Builder setBaseUrl(HttpUrl baseUrl) {
            this.baseUrl = baseUrl;
            return this;
        }

        public Builder setConverterFactory(Converter.Factory converterFactory) {
            this.converterFactory = converterFactory;
            return this;
        }

        public Builder setOpenHttps(boolean openHttps) {
            this.openHttps = openHttps;
            return this;
        }

        /**
         * Only this call publishes the settings; until then the static getters return their
         * initial values.
         */
        public NetworkConfig build() {
            return new NetworkConfig(this);
        }

        public Builder setInvalidateToken(int invalidateToken) {
            this.invalidateToken = invalidateToken;
            return this;
        }

        public Builder setParams(HashMap<String, String> params) {
            this.params = params;
            return this;
        }

        public Builder setSucceedCode(int succeedCode) {
            this.succeedCode = succeedCode;
            return this;
        }
    }
}
