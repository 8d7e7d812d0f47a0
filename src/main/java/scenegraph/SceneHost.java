package scenegraph;

import android.view.View;

/**
 * The scene that scene objects are attached to: the view that draws it, its camera, and the
 * per-frame callbacks it runs.
 */
public interface SceneHost {

    /** Run once for every frame the scene draws. */
    interface FrameCallback {
        void onFrame(FrameUpdate frameUpdate);
    }

    View getView();

    Camera getCamera();

    void addFrameCallback(FrameCallback callback);

    void removeFrameCallback(FrameCallback callback);
}
