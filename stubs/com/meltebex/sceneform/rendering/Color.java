package com.meltebex.sceneform.rendering;

/**
 * Stand-in for the renderer's linear colour.
 */
public class Color {
    public float r;
    public float g;
    public float b;
    public float a;

    public Color(float r, float g, float b, float a) {
        this.r = r;
        this.g = g;
        this.b = b;
        this.a = a;
    }
}
