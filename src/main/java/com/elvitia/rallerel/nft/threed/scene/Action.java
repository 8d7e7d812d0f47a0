/*
 * Names the scene actions for animation, model animation, model reset and light, plus UNDEFINED.
 */
package com.elvitia.rallerel.nft.threed.scene;

public enum Action {
    START_ANIMATION,
    STOP_ANIMATION,
    START_MODEL_ANIMATION,
    STOP_MODEL_ANIMATION,
    RESET_MODEL,
    OPEN_LIGHT,
    CLOSE_LIGHT,
    UNDEFINED;
}
