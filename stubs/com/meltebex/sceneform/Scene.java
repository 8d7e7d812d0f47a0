package com.meltebex.sceneform;

/**
 * Stand-in for the 3D scene of a SceneView: the root of its nodes and its camera.
 */
public class Scene extends NodeParent {

    public final SceneView view;
    public camera.Camera2 camera;

    public Scene(SceneView view) {
        this.view = view;
    }

    /**
     * The scene's camera; null until one is set.
     */
    public camera.Camera2 A() {
        return camera;
    }

    public void setCamera(camera.Camera2 camera) {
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

    public SceneView getView() {
        return view;
    }
}
