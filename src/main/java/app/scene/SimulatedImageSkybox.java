/*
 * Shows a radius-30 sphere at the origin using an image-blend material, and hands its node to the
 * shared gesture manager. attach replaces any earlier node with a fresh one under root and starts
 * the asynchronous material load. loadMaterial sets a black key color and builds the sphere,
 * adding a background texture when an image bitmap is present. destroy releases the node, the
 * bitmap and the renderable, each only if it is present.
 */
package app.scene;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.util.Log;

import androidx.annotation.RequiresApi;

import com.meltebex.sceneform.Node;
import com.meltebex.sceneform.rendering.Color;
import com.meltebex.sceneform.rendering.Material;
import com.meltebex.sceneform.rendering.ModelRenderable;
import com.meltebex.sceneform.rendering.Texture;
import com.google.android.filament.utils.R;
import com.elvitia.rallerel.nft.threed.scene.Action;

import gesture.ModelGestureManager;

import math.Vector3;

import ribbon.ShapeFactory;

import scenegraph.SceneHost;

public class SimulatedImageSkybox implements SceneObject{

    public Bitmap image;
    public Context context;
    public ModelRenderable renderable = null;
    public Node node = new Node();

    @Override
    @RequiresApi(api = Build.VERSION_CODES.N)
    public void attach(SceneHost scene, Node root) {
        context = scene.getView().getContext();

        // node is already a new Node at construction, so even the first attach calls destroy,
        // which clears the gesture manager's model before the fresh node is created.
        if(node != null){
            destroy();
        }

        node = new Node();
        node.L0(root);

        setData(null);
        ModelGestureManager.getInstance().setModel(node);
    }

    @Override
    public void destroy(){
        if(node != null){
            ModelGestureManager.getInstance().setModel(null);
            node.B();
            node = null;
        }
        if(image != null){
            image.recycle();
            image = null;
        }
        if(renderable != null){
            renderable.A();
            renderable = null;
        }
    }

    /**
     * The argument is ignored. Each call loads the material again and rebuilds the sphere through
     * loadMaterial, and load failures are only logged.
     */
    @Override
    @RequiresApi(api = Build.VERSION_CODES.N)
    public void setData(Object path) {
        Material.b()
                .n(context, R.raw.mat_blend_image)
                .e()
                .thenAccept(
                        material -> {
                            loadMaterial(material);
                        })
                .exceptionally(
                        throwable -> {
                            Log.e(SimulatedVideoSkybox.class.getSimpleName(), "Unable to load video renderable.  apply: ", throwable);
                            return null;
                        });
    }

    private void loadMaterial(Material material){
        if(image != null){
            Texture.c()
                    .n(image)
                    .c()
                    .thenAccept(texture -> {
                        setBackgroundTexture(texture);
                    });
        }
        material.t("keyColor", new Color(0.0f,0.0f,0.0f,1.0f));
        createRenderable(material);
    }

    @RequiresApi(api = Build.VERSION_CODES.N)
    public final void createRenderable(Material material){
        // The material arrives asynchronously, so node may already be null if destroy ran in the
        // meantime; in that case no renderable is built.
        if(node == null){
            return;
        }
        // The sphere is centred at the origin, and y(false) and z(false) are set on it before it
        // is passed to node.M0.
        renderable = ShapeFactory.makeSphere(30.0f, Vector3.zero(), material);
        renderable.y(false);
        renderable.z(false);
        node.M0(renderable);
    }

    private void setBackgroundTexture(Texture texture){
        renderable.i().y("background",texture);
    }

    @Override
    public Node getNode() {
        return node;
    }

    @Override
    public Object onAction(Action action) {
        return null;
    }
}
