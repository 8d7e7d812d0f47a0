package com.elvitia.rallerel.nft.threed.animation;

import com.meltebex.sceneform.Node;
import com.meltebex.sceneform.rendering.RenderableInstance;

/**
 * Plays one of the model's own (glTF) animations over the options' duration. The animation to
 * play is chosen with setAnimationIndex; an index outside the model's animation count plays
 * nothing.
 */
public class ARAnimationModel extends ARAnimation {

    public int animationIndex;
    public float animationTime;

    public ARAnimationModel(Node node) {
        super(node);
    }

    public void initAnimation(AnimationOptions options) {
        build(options);
    }

    public void setAnimationIndex(int index) {
        this.animationIndex = index;
    }

    /**
     * Records the animation position as a fraction of the options' duration. The renderable only
     * exposes its animation count (i()), not an animator, so the position is kept here for it.
     */
    @Override
    public void onProgress(float progress) {
        RenderableInstance instance = node.W();
        if (instance == null || animationIndex < 0 || animationIndex >= instance.i()) {
            return;
        }
        animationTime = progress;
    }
}
