/*
 * Plays a bundled looping video onto a radius-30 sphere through an external texture, and hands the
 * sphere's node to the shared gesture manager. attach replaces any earlier node, creates the
 * texture, posts a task that creates and starts a MediaPlayer drawing into it, and starts an
 * asynchronous material load. With a videoFrame bitmap, a blend material is used and also receives
 * that frame as a texture; without one, a chroma-key material keyed on black is used.
 * START_ANIMATION and STOP_ANIMATION resume and pause playback.
 */
package app.scene;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.os.Build;
import android.util.Log;

import androidx.annotation.RequiresApi;

import com.meltebex.sceneform.Node;
import com.meltebex.sceneform.rendering.Color;
import com.meltebex.sceneform.rendering.EngineInstance;
import com.meltebex.sceneform.rendering.ExternalTexture;
import com.meltebex.sceneform.rendering.Material;
import com.meltebex.sceneform.rendering.ModelRenderable;
import com.meltebex.sceneform.rendering.Texture;
import com.google.android.filament.utils.R;
import com.elvitia.rallerel.nft.threed.scene.Action;

import gesture.ModelGestureManager;

import math.Vector3;

import ribbon.ShapeFactory;

import scenegraph.SceneHost;

public class SimulatedVideoSkybox implements SceneObject {
    public ExternalTexture externalTexture;
    public Context context;
    public ModelRenderable renderable = null;
    public Node node = new Node();
    public MediaPlayer mediaPlayer;
    public Bitmap videoFrame;

    @Override
    @RequiresApi(api = Build.VERSION_CODES.N)
    public void attach(SceneHost scene, Node root) {
        context = scene.getView().getContext();

        // As node starts as a new Node, the first attach also runs destroy before building the
        // fresh node.
        if(node != null){
            destroy();
        }

        node = new Node();
        node.L0(root);
        externalTexture = new ExternalTexture();
        // owner holds the node created by this attach. The posted task compares it with the
        // current node and does nothing if destroy or a later attach has replaced it.
        final Node owner = node;

        EngineInstance.k().post(new Runnable() {
            @Override
            public void run() {
                if(node != owner){
                    return;
                }
                // MediaPlayer.create returns a player that is already prepared, so onPrepared is
                // called directly below even though the prepared listener is also installed.
                mediaPlayer = MediaPlayer.create(context,R.raw.vr_video4);
                mediaPlayer.setOnPreparedListener(player -> onPrepared(player));
                mediaPlayer.setOnVideoSizeChangedListener((player, width, height) -> onVideoSizeChanged(player,width,height));
                onPrepared(mediaPlayer);
            }

            private void onPrepared(MediaPlayer player){
                // The player draws into the surface from externalTexture.c(); the same
                // externalTexture is bound to the sphere as videoTexture in createVideoRenderable.
                player.setSurface(externalTexture.c());
                player.setLooping(true);
                player.start();
                Log.d("NIMBUS-Media", "run: start: ");
            }

            private void onVideoSizeChanged(MediaPlayer player, int width, int height){
                if(externalTexture != null){
                    // The texture's default buffer follows each reported video size, for example
                    // 1280 by 720.
                    externalTexture.d().setDefaultBufferSize(width,height);
                    Log.d("NIMBUS-Media", "skybox: w: "+ width + " h: " + height);
                }
            }
        });


        // setData runs right away, not inside the posted task, so the material load and the player
        // creation proceed independently of each other.
        setData(null);

        ModelGestureManager.getInstance().setModel(node);
    }

    /**
     * Each resource is released and nulled only if present, so a second call does nothing. The
     * gesture manager's model is cleared before the node's B() is called.
     */
    @Override
    public void destroy(){
        if(node != null){
            ModelGestureManager.getInstance().setModel(null);
            node.B();
            node = null;
        }
        if(mediaPlayer != null){
            mediaPlayer.release();
            mediaPlayer = null;
        }
        if(videoFrame != null){
            videoFrame.recycle();
            videoFrame = null;
        }
        if(renderable != null){
            renderable.A();
            renderable = null;
        }
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.N)
    public void setData(Object path) {
        // The material is chosen by whether a videoFrame bitmap exists; the argument itself is
        // ignored.
        if(videoFrame != null){
            Material.b()
                    .n(context, R.raw.mat_blend_video)
                    .e()
                    .thenAccept(
                            material -> {
                                loadVideoMaterial(material);
                            })
                    .exceptionally(
                            throwable -> {
                                Log.e(SimulatedVideoSkybox.class.getSimpleName(), "Unable to load video renderable.  apply: ", throwable);
                                return null;
                            });
        }else{
            Material.b()
                    .n(context, R.raw.external_chroma_key_video_material)
                    .e()
                    .thenAccept(
                            material -> {
                                loadChromaMaterial(material);
                            })
                    .exceptionally(
                            throwable -> {
                                Log.e(SimulatedVideoSkybox.class.getSimpleName(), "Unable to load video renderable.  apply: ", throwable);
                                return null;
                            });
        }
    }

    /**
     * The frame texture is built asynchronously and handed to BlendTextureConsumer, while the
     * sphere is created right away. blendTexture is therefore set on whatever renderable exists
     * once the texture is ready.
     */
    private void loadVideoMaterial(Material material){
        Texture.c()
                .n(videoFrame)
                .c()
                .thenAccept(new BlendTextureConsumer(this));
        createVideoRenderable(material);
    }

    private void loadChromaMaterial(Material material){
        material.t("keyColor", new Color(0.0f,0.0f,0.0f,1.0f));
        createVideoRenderable(material);
    }

    @RequiresApi(api = Build.VERSION_CODES.N)
    public final void createVideoRenderable(Material material){
        renderable = ShapeFactory.makeSphere(30.0f, Vector3.zero(), material);
        // The sphere samples externalTexture under the key videoTexture, and y(false) and z(false)
        // are set as in the image skybox.
        renderable.i().m("videoTexture", externalTexture);
        renderable.y(false);
        renderable.z(false);
        // The sphere is given to node only when the first video frame is available, so it is not
        // shown before the video has produced an image. The listener then removes itself, so this
        // happens once.
        externalTexture
                .d()
                .setOnFrameAvailableListener(
                        surfaceTexture -> {
                            node.M0(renderable);
                            externalTexture.d().setOnFrameAvailableListener(null);
                        });
    }

    @Override
    public Node getNode() {
        return node;
    }

    @Override
    public Object onAction(Action action) {
        // Returns null before the player exists, for example before the posted task has run. The
        // isPlaying checks keep start from being called on a player that is already playing, and
        // pause on one that is already paused.
        if(mediaPlayer == null)
            return null;
        switch (action){
            case START_ANIMATION:
                if(!mediaPlayer.isPlaying())
                    mediaPlayer.start();
                break;
            case STOP_ANIMATION:
                if(mediaPlayer.isPlaying())
                    mediaPlayer.pause();
                break;
        }
        return null;
    }
}
