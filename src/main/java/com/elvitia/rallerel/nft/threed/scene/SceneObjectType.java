/*
 * Names the kinds of object a scene can hold, with NONE.
 */
package com.elvitia.rallerel.nft.threed.scene;

public enum SceneObjectType {
    MODEL,
    SIMULATED_VIDEO_SKYBOX,
    SIMULATED_IMAGE_SKYBOX,
    SPOTLIGHT,
    VIDEO_BACKGROUND,
    IMAGE_BACKGROUND,
    NONE;
}
