package com.cyvenor.drm.jni;

/**
 * Stand-in for the LightPlay DRM engine's native bindings. The engine is not shipped: no session
 * opens (handle 0), and calls on a handle fail with -1 or null.
 */
public class LightPlayNative {
    public static long openSession() {
        return 0L;
    }

    public static void closeSession(long handle) {
    }

    public static int provideLicenseResponse(long handle, byte[] response) {
        return -1;
    }

    public static int provideLicenseResponse(long handle, byte[] response, String heads) {
        return -1;
    }

    public static LightPlayDrmSessionInfo getSessionInfo(long handle) {
        return null;
    }

    public static byte[] getLicenseRequest(long handle) {
        return null;
    }
}
