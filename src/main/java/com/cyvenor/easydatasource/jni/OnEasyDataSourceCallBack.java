package com.cyvenor.easydatasource.jni;

/** What the native data source tells the app: its log lines and the end of each preload task. */
public interface OnEasyDataSourceCallBack {
    void onLogCallBack(int level, String eventName);

    void onPreTaskCallBack(String url, int err);
}
