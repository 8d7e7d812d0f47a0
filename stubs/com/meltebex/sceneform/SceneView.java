package com.meltebex.sceneform;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.meltebex.sceneform.rendering.Renderer;

import scenegraph.FrameUpdate;

/**
 * Stand-in for the 3D scene view (the native renderer can't run here): a plain view with the scene
 * graph, the renderer settings and the running state; its background takes the scene's clear colour.
 * While resumed it runs the scene's frame callbacks 60 times a second on the main thread, as the
 * renderer's frame loop does, and its size is the camera's viewport.
 */
public class SceneView extends FrameLayout {

    public final Scene scene = new Scene(this);
    public final Renderer renderer = new Renderer();
    public boolean running;
    public boolean paused = true;
    public long lastFrameNanos;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    /** Time between two frames, in ms (60 frames a second). */
    public static final long FRAME_INTERVAL_MS = 16L;

    public final Runnable frameTask = new Runnable() {
        @Override
        public void run() {
            if (paused) {
                return;
            }
            long frameTimeNanos = SystemClock.uptimeMillis() * 1_000_000L;
            float delta = lastFrameNanos == 0 ? 0f : (frameTimeNanos - lastFrameNanos) / 1_000_000_000f;
            lastFrameNanos = frameTimeNanos;
            mainHandler.postDelayed(this, FRAME_INTERVAL_MS);
            scene.dispatchFrame(new FrameUpdate(frameTimeNanos, delta));
        }
    };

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
     * Pauses drawing: the frame loop stops.
     */
    public void i() {
        onMainThread(() -> {
            paused = true;
            mainHandler.removeCallbacks(frameTask);
        });
    }

    /**
     * Resumes drawing: the frame loop starts again.
     */
    public void k() {
        onMainThread(() -> {
            if (paused) {
                paused = false;
                lastFrameNanos = 0;
                mainHandler.post(frameTask);
            }
        });
    }

    public void onMainThread(Runnable task) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            mainHandler.post(task);
        }
    }

    /**
     * Sets the clear colour, each part from 0 to 1.
     */
    public void n(float red, float green, float blue, float alpha) {
        setBackgroundColor(Color.argb(Math.round(alpha * 255), Math.round(red * 255), Math.round(green * 255), Math.round(blue * 255)));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        scene.getCamera().setViewportSize(w, h);
    }
}
