package com.meltebex.sceneform;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.meltebex.sceneform.rendering.Renderer;

/**
 * Stand-in for the 3D scene view (the native renderer can't run here): a plain view with the scene
 * graph, the renderer settings and the running state; its background takes the scene's clear colour.
 */
public class SceneView extends FrameLayout {

    public final Scene scene = new Scene(this);
    public final Renderer renderer = new Renderer();
    public boolean running;
    public boolean paused;

    public SceneView(Context context) {
        this(context, null);
    }

    public SceneView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Scene getScene() {
        return scene;
    }

    public Renderer getRenderer() {
        return renderer;
    }

    public void setRunningStatus(boolean running) {
        this.running = running;
    }

    /**
     * Pauses drawing.
     */
    public void i() {
        paused = true;
    }

    /**
     * Resumes drawing.
     */
    public void k() {
        paused = false;
    }

    /**
     * Sets the clear colour, each part from 0 to 1.
     */
    public void n(float red, float green, float blue, float alpha) {
        setBackgroundColor(Color.argb(Math.round(alpha * 255), Math.round(red * 255), Math.round(green * 255), Math.round(blue * 255)));
    }
}
