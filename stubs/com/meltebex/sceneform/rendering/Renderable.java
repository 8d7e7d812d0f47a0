package com.meltebex.sceneform.rendering;

import com.google.android.filament.Box;
import com.meltebex.sceneform.Node;

/**
 * Stand-in for something the renderer can draw: its material, its shadow settings and its bounds
 * (from its mesh definition, or from the ranges a glTF model declares).
 */
public class Renderable {
    public Material material;
    public boolean shadowCaster = true;
    public boolean shadowReceiver = true;
    public final Box boundingBox;
    public boolean destroyed;

    public Renderable(Material material, Box boundingBox) {
        this.material = material;
        this.boundingBox = boundingBox;
    }

    public Material i() {
        return material;
    }

    public void y(boolean shadowCaster) {
        this.shadowCaster = shadowCaster;
    }

    public void z(boolean shadowReceiver) {
        this.shadowReceiver = shadowReceiver;
    }

    /**
     * Releases the renderable's data.
     */
    public void A() {
        destroyed = true;
    }

    public RenderableInstance createInstance(Node node) {
        return new RenderableInstance(node, this);
    }

    /**
     * Bounds of the vertices' positions.
     */
    public static Box boundsOf(RenderableDefinition definition) {
        if (definition == null || definition.vertices == null || definition.vertices.isEmpty()) {
            return new Box();
        }
        float[] min = {Float.MAX_VALUE, Float.MAX_VALUE, Float.MAX_VALUE};
        float[] max = {-Float.MAX_VALUE, -Float.MAX_VALUE, -Float.MAX_VALUE};
        for (Vertex vertex : definition.vertices) {
            float[] p = {vertex.position.x, vertex.position.y, vertex.position.z};
            for (int i = 0; i < 3; i++) {
                min[i] = Math.min(min[i], p[i]);
                max[i] = Math.max(max[i], p[i]);
            }
        }
        return new Box((min[0] + max[0]) / 2, (min[1] + max[1]) / 2, (min[2] + max[2]) / 2,
                (max[0] - min[0]) / 2, (max[1] - min[1]) / 2, (max[2] - min[2]) / 2);
    }
}
