package com.meltebex.sceneform;

import com.meltebex.sceneform.rendering.Light;
import com.meltebex.sceneform.rendering.Renderable;
import com.meltebex.sceneform.rendering.RenderableInstance;

import math.Quaternion;
import math.Vector3;

/**
 * Stand-in for a node of the 3D scene graph (the renderer itself can't run here): it keeps its
 * parent, name, local transform, renderable and light; its world position is its local position
 * added up along its parents (rotation and scale of parents are not applied).
 */
public class Node extends NodeParent {

    public NodeParent parent;
    public String name = "Node";
    public Vector3 localPosition = new Vector3();
    public Quaternion localRotation = new Quaternion();
    public Vector3 localScale = new Vector3(1f, 1f, 1f);
    public boolean enabled = true;
    public Renderable renderable;
    public RenderableInstance renderableInstance;
    public Light light;

    /**
     * Sets the parent (a node or a scene); null detaches the node.
     */
    public void L0(NodeParent newParent) {
        if (parent != null) {
            parent.children.remove(this);
        }
        parent = newParent;
        if (newParent != null && !newParent.children.contains(this)) {
            newParent.children.add(this);
        }
    }

    public NodeParent getParent() {
        return parent;
    }

    public void I0(String name) {
        this.name = name;
    }

    public String R() {
        return name;
    }

    public void B0(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    /**
     * Sets the renderable; the node gets its own instance of it.
     */
    public void M0(Renderable renderable) {
        if (renderableInstance != null) {
            renderableInstance.w();
        }
        this.renderable = renderable;
        this.renderableInstance = renderable == null ? null : renderable.createInstance(this);
    }

    public Renderable V() {
        return renderable;
    }

    public RenderableInstance W() {
        return renderableInstance;
    }

    public void C0(Light light) {
        this.light = light;
    }

    public Light M() {
        return light;
    }

    public void D0(Vector3 position) {
        localPosition = new Vector3(position.x, position.y, position.z);
    }

    public Vector3 O() {
        return new Vector3(localPosition.x, localPosition.y, localPosition.z);
    }

    public void E0(Quaternion rotation) {
        localRotation = new Quaternion(rotation.x, rotation.y, rotation.z, rotation.w);
    }

    public Quaternion P() {
        return new Quaternion(localRotation.x, localRotation.y, localRotation.z, localRotation.w);
    }

    public void F0(Vector3 scale) {
        localScale = new Vector3(scale.x, scale.y, scale.z);
    }

    public Vector3 Q() {
        return new Vector3(localScale.x, localScale.y, localScale.z);
    }

    /**
     * World position: the local position plus the world position of the parent node.
     */
    public Vector3 f0() {
        Vector3 world = O();
        if (parent instanceof Node) {
            Vector3 p = ((Node) parent).f0();
            world = new Vector3(world.x + p.x, world.y + p.y, world.z + p.z);
        }
        return world;
    }

    /**
     * Sets the world position by setting the local position relative to the parent node.
     */
    public void S0(Vector3 world) {
        Vector3 p = parent instanceof Node ? ((Node) parent).f0() : new Vector3();
        localPosition = new Vector3(world.x - p.x, world.y - p.y, world.z - p.z);
    }

    /**
     * Sets the world rotation (parents' rotations are not applied by the stand-in).
     */
    public void T0(Quaternion rotation) {
        E0(rotation);
    }

    /**
     * Destroys the node: detaches it and releases its renderable instance and light.
     */
    public void B() {
        L0(null);
        M0(null);
        light = null;
    }
}
