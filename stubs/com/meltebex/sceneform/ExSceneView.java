package com.meltebex.sceneform;

import android.content.Context;
import android.util.AttributeSet;

import com.meltebex.sceneform.rendering.ExternalTexture;

/**
 * Stand-in for the scene view with a video background: it owns the external texture that a video
 * player draws into.
 */
public class ExSceneView extends SceneView {

    public ExternalTexture externalTexture;

    public ExSceneView(Context context) {
        this(context, null);
    }

    public ExSceneView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExternalTexture getExternalTexture() {
        if (externalTexture == null) {
            externalTexture = new ExternalTexture();
        }
        return externalTexture;
    }
}
