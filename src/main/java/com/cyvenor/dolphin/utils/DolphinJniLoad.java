/*
 * Binds two static native methods to the dolphin library.
 */
package com.cyvenor.dolphin.utils;

import com.cyvenor.dolphin.bean.PbBean;

/**
 * 描述：加载jni方法
 *
 */

public class DolphinJniLoad {

    static {
        // Runs on class initialization, so the native methods resolve before any call.
        System.loadLibrary("dolphin");
    }

    public static native PbBean changeDh(String url, String dh, String tc);

    /**
     * 获取密钥
     */
    public static native String getPasscode(String routerInfo, int reguestId,int appId,long timestamp);
}
