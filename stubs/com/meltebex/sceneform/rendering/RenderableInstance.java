package com.meltebex.sceneform.rendering;

import com.google.android.filament.gltfio.FilamentAsset;
import com.meltebex.sceneform.Node;

/**
 * Stand-in for a renderable placed on a node: its asset (with the renderable's bounds), its load
 * progress (complete at once, as nothing is streamed here) and its animations (none).
 */
public class RenderableInstance {
    public final Node node;
    public final Renderable renderable;
    public final FilamentAsset asset;
    public boolean destroyed;

    public RenderableInstance(Node node, Renderable renderable) {
        this.node = node;
        this.renderable = renderable;
        this.asset = new FilamentAsset(renderable.boundingBox);
    }

    public FilamentAsset C() {
        return asset;
    }

    /**
     * Load progress from 0 to 1.
     */
    public float P() {
        return 1f;
    }

    /**
     * Number of animations.
     */
    public int i() {
        return 0;
    }

    /**
     * Destroys the instance.
     */
    public void w() {
        destroyed = true;
    }
}
