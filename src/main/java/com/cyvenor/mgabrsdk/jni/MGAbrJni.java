/*
 * Declares native methods whose bodies live outside Java, and hands out one shared instance
 * through getInstance.
 */
package com.cyvenor.mgabrsdk.jni;

import abr.AbrCallbacks;

/**
 * @describe java层的jni，调用c接口
 */
public class MGAbrJni {

    public native boolean isInitde();

    public native int setProperty(String mp4path, int type, int value, int fileDuration);

    public native int setSegmentDownloadInfo(String mp4path, SegmentDownloadInfo info);


    /**
     * abr 回调
     */
    public static AbrCallbacks.Listener callback = new AbrCallbacks.Listener() {

    };


    public static class InstanceHolder {
        public static MGAbrJni INSTANCE = new MGAbrJni();
    }

    /**
     * INSTANCE is created when InstanceHolder is first initialized, which the JVM does once, so
     * the first call here builds it and later calls get the same object.
     */
    public synchronized static MGAbrJni getInstance() {
        return InstanceHolder.INSTANCE;
    }
}
