package com.meltebex.sceneform;

import android.view.View;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import camera.Camera2;
import scenegraph.FrameUpdate;
import scenegraph.SceneHost;

/**
 * Stand-in for the 3D scene of a SceneView: the root of its nodes, its camera (at the origin,
 * looking down -Z) and the callbacks it runs on each frame of its view.
 */
public class Scene extends NodeParent implements SceneHost {

    public final SceneView view;
    public Camera2 camera = new Camera2();
    public final List<FrameCallback> frameCallbacks = new CopyOnWriteArrayList<>();

    public Scene(SceneView view) {
        this.view = view;
    }

    /**
     * The scene's camera.
     */
    public Camera2 A() {
        return camera;
    }

    public void setCamera(Camera2 camera) {
        this.camera = camera;
    }

    /**
     * Detaches every node.
     */
    public void y() {
        for (Node node : new java.util.ArrayList<>(children)) {
            node.L0(null);
        }
    }

    @Override
    public View getView() {
        return view;
    }

    @Override
    public Camera2 getCamera() {
        return camera;
    }

    @Override
    public void addFrameCallback(FrameCallback callback) {
        if (!frameCallbacks.contains(callback)) {
            frameCallbacks.add(callback);
        }
    }

    @Override
    public void removeFrameCallback(FrameCallback callback) {
        frameCallbacks.remove(callback);
    }

    /**
     * Runs the frame callbacks for one frame of the view.
     */
    public void dispatchFrame(FrameUpdate frameUpdate) {
        for (FrameCallback callback : frameCallbacks) {
            callback.onFrame(frameUpdate);
        }
    }
}
