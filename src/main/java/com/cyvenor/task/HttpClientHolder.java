/*
 * Keeps one shared OkHttpClient with default settings in a static field.
 */
package com.cyvenor.task;

public class HttpClientHolder {

    public static okhttp3.OkHttpClient client = new okhttp3.OkHttpClient();

    public static okhttp3.OkHttpClient getClient() {
        return client;
    }

}
