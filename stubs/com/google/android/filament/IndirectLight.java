package com.google.android.filament;

/**
 * Stand-in for Filament's image-based light: the environment data it was made from and its
 * intensity.
 */
public class IndirectLight {
    public final java.nio.ByteBuffer data;
    public float intensity = 30000f;

    public IndirectLight(java.nio.ByteBuffer data) {
        this.data = data;
    }

    public void setIntensity(float intensity) {
        this.intensity = intensity;
    }

    public float getIntensity() {
        return intensity;
    }
}
