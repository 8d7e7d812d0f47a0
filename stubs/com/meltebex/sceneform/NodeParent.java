package com.meltebex.sceneform;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the 3D scene graph's parent of nodes (a scene or a node): it keeps its children.
 */
public class NodeParent {

    public final List<Node> children = new ArrayList<>();

    /**
     * The children, in the order they were attached.
     */
    public List<Node> n() {
        return children;
    }
}
