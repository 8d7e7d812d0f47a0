/*
 * Lifecycle contract for each scene element: attach to a scene and a root node, expose a node,
 * accept data, answer actions, and be destroyed.
 */
package app.scene;

import com.meltebex.sceneform.Node;
import com.elvitia.rallerel.nft.threed.scene.Action;

import scenegraph.SceneHost;

public interface SceneObject {
    void attach(SceneHost scene, Node root);
    Node getNode();
    void setData(Object data);
    Object onAction(Action action);
    void destroy();
}
