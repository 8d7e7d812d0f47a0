package com.cyvenor.drm;

import com.cyvenor.drm.jni.LightPlayDrmSessionInfo;

/** One LightPlay DRM session: its license request, the server's answer and its state. */
public interface ILightPlayDrmSession {
    int provideLicenseResponse(byte[] response);

    int provideLicenseResponse(byte[] response, String heads);

    void close();

    LightPlayDrmSessionInfo getDrmSessionInfo();

    byte[] getLicenseRequest();
}
