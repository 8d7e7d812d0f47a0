package com.google.android.filament.gltfio;

import com.google.android.filament.Box;

/**
 * Stand-in for a loaded glTF asset: its bounding box, which the stand-in renderer takes from the
 * mesh it was built from or from the ranges the model file declares.
 */
public class FilamentAsset {
    public final Box boundingBox;

    public FilamentAsset(Box boundingBox) {
        this.boundingBox = boundingBox;
    }

    public Box getBoundingBox() {
        return boundingBox;
    }
}
