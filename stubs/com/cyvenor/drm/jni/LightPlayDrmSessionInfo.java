package com.cyvenor.drm.jni;

/** Stand-in for the LightPlay DRM engine's session description, which the engine fills. */
public class LightPlayDrmSessionInfo {
    public int state;
    public String keyId;
}
