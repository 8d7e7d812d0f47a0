package com.cyvenor.easydatasource.jni;

/** One preload task, as the native data source lists them. */
public class EasyPreTaskInfo {
    public String url;
    public int state;
    public long cachedBytes;
}
