package com.google.android.filament;

/**
 * Stand-in for Filament's axis-aligned box: centre and half extent.
 */
public class Box {
    /**
     * These arrays are public here, while Filament's Box keeps them private and hands them out
     * through getCenter and getHalfExtent.
     */
    public final float[] center = new float[3];
    public final float[] halfExtent = new float[3];

    public Box() {
    }

    public Box(float centerX, float centerY, float centerZ, float halfExtentX, float halfExtentY, float halfExtentZ) {
        setCenter(centerX, centerY, centerZ);
        setHalfExtent(halfExtentX, halfExtentY, halfExtentZ);
    }

    public void setCenter(float x, float y, float z) {
        center[0] = x;
        center[1] = y;
        center[2] = z;
    }

    public void setHalfExtent(float x, float y, float z) {
        halfExtent[0] = x;
        halfExtent[1] = y;
        halfExtent[2] = z;
    }

    public float[] getCenter() {
        return center;
    }

    public float[] getHalfExtent() {
        return halfExtent;
    }
}
