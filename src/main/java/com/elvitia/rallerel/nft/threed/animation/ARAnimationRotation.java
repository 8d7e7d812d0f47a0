package com.elvitia.rallerel.nft.threed.animation;

import androidx.annotation.Nullable;

import com.meltebex.sceneform.Node;

import math.Quaternion;
import math.Vector3;

/**
 * Turns a node once around the vertical axis per cycle, starting from the rotation it has when
 * created. A sync node, when set, gets the same rotation every frame.
 */
public class ARAnimationRotation extends ARAnimation {

    public static final Vector3 AXIS = new Vector3(0f, 1f, 0f);

    public final Quaternion startRotation;
    @Nullable
    public Node syncNode;

    public ARAnimationRotation(Node node) {
        super(node);
        startRotation = node.P();
    }

    public void creatAnimation(AnimationOptions options) {
        build(options);
    }

    public void setSyncNode(@Nullable Node syncNode) {
        this.syncNode = syncNode;
    }

    @Override
    public void onProgress(float progress) {
        Quaternion rotation = Quaternion.multiply(Quaternion.axisAngle(AXIS, 360f * progress), startRotation);
        node.E0(rotation);
        if (syncNode != null) {
            syncNode.E0(rotation);
        }
    }
}
