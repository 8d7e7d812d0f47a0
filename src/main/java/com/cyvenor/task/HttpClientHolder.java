package com.cyvenor.task;

public class HttpClientHolder {

    /**
     * One instance created at class load; getClient always returns this same object.
     */
    public static okhttp3.n_2 client = new okhttp3.n_2();

    public static okhttp3.n_2 getClient() {
        return client;
    }

}
