package com.meltebex.sceneform.rendering;

import com.google.android.filament.IndirectLight;

/**
 * Stand-in for the scene view's renderer settings: the environment light.
 */
public class Renderer {
    public IndirectLight indirectLight;

    public void N(IndirectLight indirectLight) {
        this.indirectLight = indirectLight;
    }

    public IndirectLight getIndirectLight() {
        return indirectLight;
    }
}
