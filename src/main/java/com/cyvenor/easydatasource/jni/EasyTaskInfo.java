package com.cyvenor.easydatasource.jni;

/** The state of one running download task, filled in by the native data source. */
public class EasyTaskInfo {
    public String taskId;
    public int state;
    public long downloadedBytes;
    public long totalBytes;
    public int speed;
}
