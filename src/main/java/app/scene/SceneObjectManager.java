/*
 * Keeps at most one scene object per SceneObjectType, and creates, attaches, routes actions to and
 * destroys them. createObject builds the concrete class for a type, attaches it, and replaces any
 * earlier object of that type. destroyAll ends the manager's useful life by destroying every
 * object and dropping the map.
 */
package app.scene;

import com.meltebex.sceneform.Node;
import com.elvitia.rallerel.nft.threed.scene.Action;
import com.elvitia.rallerel.nft.threed.scene.SceneObjectType;

import scenegraph.SceneHost;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class SceneObjectManager {
    public HashMap<SceneObjectType, SceneObject> objects;
    public SceneHost scene;
    public SceneObjectManager(SceneHost scene){
        objects = new HashMap<>();
        this.scene = scene;
    }

    public void destroyObject(SceneObjectType type){
        // getObject and createObject return null after destroyAll, but this throws. The destroyed
        // object is removed from the map.
        if(objects == null)
            throw new IllegalStateException("The data has been released.");

        SceneObject object = objects.remove(type);
        if(object != null){
            object.destroy();
        }
    }

    /**
     * After this call, handleAction also returns null, and a second destroyAll returns at once.
     */
    public void destroyAll(){
        if(objects == null)
            return;

        Iterator<Map.Entry<SceneObjectType, SceneObject>> iterator = objects.entrySet().iterator();
        while (iterator.hasNext()){
            Map.Entry<SceneObjectType, SceneObject> entry = iterator.next();
            entry.getValue().destroy();
        }

        objects.clear();
        objects = null;
    }

    /**
     * Returns the object's own result, or null when the manager has been released or no object of
     * that type exists.
     */
    public Object handleAction(SceneObjectType type, Action action){
        if(objects == null)
            return null;
        SceneObject object = objects.get(type);
        if(object == null)
            return null;

        return object.onAction(action);
    }

    public SceneObject getObject(SceneObjectType type){
        if(objects == null)
            return null;
        return objects.get(type);
    }

    public SceneObject createObject(SceneObjectType type, Node root){
        if(objects == null)
            return null;

        // An existing object of the same type is destroyed first; put then overwrites its map
        // entry, so the old instance is dropped.
        SceneObject sceneObject = getObject(type);
        if(sceneObject != null)
            sceneObject.destroy();

        switch (type){
            case MODEL:
                sceneObject = new ModelSceneObject();
                break;
            case SPOTLIGHT:
                sceneObject = new SpotLightScene();
                break;
            case VIDEO_BACKGROUND:
                sceneObject = new VideoEffect();
                break;
            case IMAGE_BACKGROUND:
                sceneObject = new ImageBackground();
                break;
            case SIMULATED_VIDEO_SKYBOX:
                sceneObject = new SimulatedVideoSkybox();
                break;
            case SIMULATED_IMAGE_SKYBOX:
                sceneObject = new SimulatedImageSkybox();
                break;
        }

        // attach runs before put, so the map only ever holds objects that have already been
        // attached.
        sceneObject.attach(scene,root);
        objects.put(type,sceneObject);
        return sceneObject;
    }
}
