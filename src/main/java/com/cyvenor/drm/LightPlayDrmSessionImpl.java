/*
 * Wraps one native DRM session handle, which the constructor opens and close releases. Every
 * method checks the handle before calling native code. After close, the license methods return -1
 * or null without reaching native code, and a second close does nothing.
 */
package com.cyvenor.drm;

import com.cyvenor.drm.jni.LightPlayDrmSessionInfo;
import com.cyvenor.drm.jni.LightPlayNative;
import com.cyvenor.drm.utils.StringUtil;

/**
 * DrmSession实现类
 *
 */
public class LightPlayDrmSessionImpl implements ILightPlayDrmSession {

    /**
     * session指针，long类型
     */
    private long sessionHandler;

    /**
     * 提供服务器返回的license
     *
     * @param reponse 返回数据体
     */
    @Override
    public int provideLicenseResponse(byte[] reponse) {
        // -1 marks a closed session; any other result comes directly from native code.
        if (sessionHandler != 0) {
            return LightPlayNative.provideLicenseResponse(sessionHandler, reponse);
        }
        return -1;
    }

    /**
     * 提供服务器返回的license
     *
     * @param reponse 返回数据体
     * @param heads 为空时不传给native层
     */
    @Override
    public int provideLicenseResponse(byte[] reponse, String heads) {
        if (sessionHandler != 0) {
            // An empty heads string uses the overload that takes no headers.
            if (StringUtil.isEmpty(heads)) {
                return LightPlayNative.provideLicenseResponse(sessionHandler, reponse);
            } else {
                return LightPlayNative.provideLicenseResponse(sessionHandler, reponse, heads);
            }
        }
        return -1;
    }

    /**
     * 构造函数
     *
     */
    public LightPlayDrmSessionImpl() throws IllegalStateException {
        this.sessionHandler = LightPlayNative.openSession();
        // A zero handle means the native open failed, so a constructed object always starts with a
        // nonzero handle.
        if (sessionHandler == 0) {
            throw new IllegalStateException("open session failed");
        }
    }

    /**
     * DrmSession退出
     */
    @Override
    public void close() {
        if (sessionHandler != 0) {
            LightPlayNative.closeSession(sessionHandler);
            // Zeroing the handle makes later calls short-circuit and keeps the same native handle
            // from being closed twice.
            sessionHandler = 0;
        }
    }

    /**
     * 获取DRM会话信息
     */
    @Override
    public LightPlayDrmSessionInfo getDrmSessionInfo() {
        if (sessionHandler != 0) {
            return LightPlayNative.getSessionInfo(sessionHandler);
        }
        return null;
    }

    /**
     * 获取申请license的请求数据
     */
    @Override
    public byte[] getLicenseRequest() {
        if (sessionHandler != 0) {
            return LightPlayNative.getLicenseRequest(sessionHandler);
        }
        return null;
    }
}
