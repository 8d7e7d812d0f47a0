package com.meltebex.sceneform.rendering;

import com.google.android.filament.Engine;

/**
 * Stand-in for the renderer's engine wrapper around the Filament engine.
 */
public class IEngine {
    public final Engine filamentEngine = Engine.create();

    public Engine A() {
        return filamentEngine;
    }
}
