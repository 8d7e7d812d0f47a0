/*
 * Loads a 3D model into a two-node chain under a given root and drives its rotation and clip
 * animations. attach builds the nodes and a looping rotation animation. setData starts an
 * asynchronous build from a Uri string or a byte array, and applyRenderable places the result at z
 * = -distance. A per-frame callback waits until the renderable reports readiness, then hands
 * modelNode to the shared gesture manager and notifies the LoadListener. onAction routes actions
 * to rotation, clip animation and transform reset.
 */
package app.scene;

import android.net.Uri;
import android.util.Log;

import app.xml.ScaleUtils;

import com.meltebex.sceneform.Node;
import com.meltebex.sceneform.rendering.EngineInstance;
import com.meltebex.sceneform.rendering.ModelRenderable;
import com.meltebex.sceneform.rendering.Renderable;
import com.meltebex.sceneform.rendering.RenderableInstance;
import com.google.android.filament.Box;
import com.elvitia.rallerel.nft.threed.animation.ARAnimationModel;
import com.elvitia.rallerel.nft.threed.animation.ARAnimationRotation;
import com.elvitia.rallerel.nft.threed.animation.AnimationMode;
import com.elvitia.rallerel.nft.threed.animation.AnimationOptions;
import com.elvitia.rallerel.nft.threed.scene.Action;

import gesture.ModelGestureManager;

import math.Quaternion;
import math.Vector3;

import scenegraph.Camera;
import scenegraph.FrameUpdate;
import scenegraph.SceneHost;

import java.util.Objects;

public class ModelSceneObject implements SceneObject {

    public Node parentNode;
    public Node modelNode;
    public Node renderNode;
    public Vector3 scale;
    public Vector3 position;
    public Vector3 origin;
    public Quaternion rotation;
    /**
     * Passed with an angle of 0 to the Quaternion constructor in applyRenderable to form the
     * starting rotation.
     */
    public Vector3 initialPosition = Vector3.up();
    /**
     * Used in two places: as the negative z of position, which gives (0, 0.2, -2.8) by default,
     * and as the distance argument to the gesture manager when loading completes.
     */
    public float distance = 2.8F;
    public SceneHost.FrameCallback loadCallback;
    /**
     * Set by setData before the asynchronous build starts and cleared by loadCallback when the
     * build finishes. While it is false, the callback does nothing.
     */
    public boolean loading = false;
    public SceneHost scene;
    public ARAnimationRotation rotationAnimation;
    public ARAnimationModel modelAnimation;
    /**
     * Read from the renderable in applyRenderable. It stays 0 until a model is applied, and while
     * it is 0 the clip animation methods return at once.
     */
    public int animationCount = 0;
    public LoadListener listener;
    public String modelPath;
    public ModelSceneObject(){
        scale = Vector3.one();
        position = Vector3.zero();
        origin = Vector3.zero();
        rotation = Quaternion.identity();
        // Registered only after a non-null renderable is applied, and it removes itself after its
        // first successful pass. It polls every frame because readiness can only be seen through
        // renderNode.W().P().
        loadCallback = new SceneHost.FrameCallback() {
            @Override
            public void onFrame(FrameUpdate frameUpdate) {
                if(modelNode == null)
                    return;
                if(!loading)
                    return;

                // A null anywhere in renderNode.W().P() counts as not ready, and the callback
                // tries again on a later frame.
                try {
                    RenderableInstance component = renderNode.W();

                    // Ready only once P() is above 0.99; a value of exactly 0.99 keeps waiting.
                    if(!(component.P() > 0.99f))
                        return;
                }catch (NullPointerException ex){
                    return;
                }

                // loading is cleared first so that a later frame cannot run this completion twice.
                // The computed scale reaches F0 only now, because applyRenderable gave F0 a zero
                // vector.
                loading = false;
                modelNode.F0(scale);
                ModelGestureManager.getInstance().setModelWithScale(modelNode, distance);
                scene.removeFrameCallback(loadCallback);

                if(listener != null)
                    listener.onComplete();
            }
        };
    }

    @Override
    public void attach(SceneHost scene, Node root) {
        this.scene = scene;
        this.parentNode = root;

        // modelNode receives the rotation, the position and the gesture handling, while renderNode
        // under it only receives the renderable through M0.
        modelNode = new Node();
        modelNode.I0("ModelNode");
        modelNode.L0(parentNode);

        renderNode = new Node();
        renderNode.I0("ModelRenderNode");
        renderNode.L0(modelNode);

        // One rotation cycle lasts 60000 ms, runs linearly and repeats with a count of -1. The
        // animation is only created here; it plays once START_ANIMATION arrives.
        AnimationOptions options = new AnimationOptions();
        options.setLoop(true);
        options.setDuration(60000L);
        options.setRepeatCount(-1);
        options.setMode(AnimationMode.LINEAR);
        rotationAnimation = new ARAnimationRotation(modelNode);
        rotationAnimation.creatAnimation(options);
    }

    @Override
    public Node getNode() {
        return modelNode;
    }

    @Override
    public void setData(Object path) {
        //加载流程存在异步
        loading = true;
        // A String is parsed as a Uri. Any other argument is cast to byte[] and passed to D. Both
        // paths then share the same w(true), u(true), h() chain and the same result handling.
        if(path instanceof String){
            String p = (String) path;
            ModelRenderable.C()
                    .A(scene.getView().getContext(), Uri.parse(p))
                    .w(true)
                    .u(true)
                    .h()
                    .thenAccept(renderable -> {
                        // A null result is logged and still passed to applyRenderable, but
                        // loadCallback is not registered, so this path never calls onComplete.
                        if (renderable == null) {
                            Log.w(ModelSceneObject.class.getSimpleName(), "Error!", new NullPointerException("ModelRenderable was null."));
                            applyRenderable(null);
                        } else {
                            applyRenderable(renderable);
                            // The callback is added after applyRenderable so that its readiness
                            // check sees the new renderable on renderNode.
                            scene.addFrameCallback(loadCallback);
                        }
                    })
                    .exceptionally(
                            throwable ->{
                                // exceptionally is chained after thenAccept, so it receives
                                // failures from the build and also from the thenAccept body,
                                // including applyRenderable. It passes the message to the listener
                                // and returns null to complete the chain.
                                if(listener != null)
                                    listener.onError(throwable.getMessage());

                                return null;
                            });
        }else {
            byte[] p = (byte[]) path;
            ModelRenderable.C()
                    .D(scene.getView().getContext(), p)
                    .w(true)
                    .u(true)
                    .h()
                    .thenAccept(renderable -> {
                        if (renderable == null) {
                            Log.w(ModelSceneObject.class.getSimpleName(), "Error!", new NullPointerException("ModelRenderable was null."));
                            applyRenderable(null);
                        } else {
                            applyRenderable(renderable);
                            scene.addFrameCallback(loadCallback);
                        }
                    })
                    .exceptionally(
                            throwable ->{
                                if(listener != null)
                                    listener.onError(throwable.getMessage());
                                return null;
                            });
        }
    }

    public int getAnimationCount() {
        return animationCount;
    }

    @Override
    public Object onAction(Action action) {
        // Actions not listed are ignored, and every action returns null.
        switch (action){
            case START_ANIMATION:
                startRotation();
                break;
            case STOP_ANIMATION:
                stopRotation();
                break;
            case START_MODEL_ANIMATION:
                startModelAnimation();
                break;
            case STOP_MODEL_ANIMATION:
                pauseModelAnimation();
                break;
            case RESET_MODEL:
                ModelGestureManager.getInstance().resetTransform();
                break;
        }
        return null;
    }


    @Override
    public void destroy() {
        // Returns at once if attach never ran or if destroy already ran, because both leave
        // modelNode null.
        if(modelNode == null)
            return;

        // Animations are cancelled before the nodes are detached, so they stop acting on modelNode
        // first.
        if(rotationAnimation != null) rotationAnimation.cancel();
        if(modelAnimation != null) modelAnimation.cancel();

        ModelGestureManager.getInstance().resetModel();
        renderNode.B0(false);
        renderNode.L0(null);
        destroyNode(renderNode);
        renderNode = null;
        modelNode.B0(false);
        modelNode.L0(null);
        modelNode = null;

        // This also covers a destroy that happens while a load is still pending.
        scene.removeFrameCallback(loadCallback);
    }

    public void syncRotationTo(Node node){
        if(rotationAnimation != null) rotationAnimation.setSyncNode(node);
    }

    public Vector3 getPosition() {
        return position;
    }

    public Quaternion getTransform(){
        return rotation;
    }

    public Vector3 getScale() {
        return scale;
    }

    /**
     * Calls w() on the node's renderable when W() returns one; a node without a renderable is left
     * as it is.
     */
    public final void destroyNode(Node node) {
        if(node.W() != null){
            node.W().w();
        }
    }

    /**
     * Runs inside the load future's callback, so attach must already have created both nodes. Each
     * call resets rotation and position. The computed scale is stored here and given to F0 later
     * by loadCallback.
     */
    public final void applyRenderable(Renderable renderable){
        renderNode.M0(renderable);
        position = new Vector3(0.0f,0.2f, -distance);
        // ScaleUtils.computeScale turns the renderable into a single factor used for all three
        // axes. requireNonNull throws if renderNode.W() is null.
        scale = Vector3.one().scaled(
                ScaleUtils.computeScale(Objects.requireNonNull(renderNode.W())));
        modelNode.F0(new Vector3(0.0f,0.0f,0.0f));
        rotation = new Quaternion(initialPosition,0.0f);
        modelNode.E0(rotation);
        modelNode.D0(position);
        animationCount = renderNode.W().i();

        Log.d(ModelSceneObject.class.getSimpleName(), "Nimbus loadModel: Complete ");
    }

    public void setListener(LoadListener listener) {
        this.listener = listener;
    }

    /**
     * Tests whether screen point (x, y) falls inside a rectangle built from the scaled bounding
     * box at the stored position, projected by the scene camera. Returns false when there is no
     * render node, when V() is null, when any link in the bounding-box chain is null, or when the
     * half extent is infinite.
     */
    public boolean hitTest(float x, float y){
        if(renderNode == null)
            return false;

        if(renderNode.V() == null)
            return false;

        float[] halfExtent;
        try {
            Box box = renderNode.W().C().getBoundingBox();
            halfExtent = box.getHalfExtent();
        }catch (NullPointerException ex){
            return false;
        }

        if(!Float.isInfinite(halfExtent[0])){
            // The half-width is the larger of the scaled x and z half extents. Example: half
            // extent (0.5, 0.4, 0.3), scale 2 and position (0, 0.2, -2.8) give r = 1.0 and h =
            // 0.8, so the corners are (-1.0, 1.0, -2.8) and (1.0, -0.6, -2.8).
            float r = Math.max(halfExtent[0] * scale.x, halfExtent[2] * scale.z);
            float h = halfExtent[1] * scale.y;

            Vector3 lt = new Vector3(position.x - r,position.y + h,position.z);
            Vector3 rb = new Vector3(position.x + r,position.y - h,position.z);

            Camera camera = scene.getCamera();
            Vector3 sLt = camera.worldToScreenPoint(lt);
            Vector3 sRb = camera.worldToScreenPoint(rb);

            // x must lie between sLt.x and sRb.x and y between sLt.y and sRb.y, with the edges
            // counting as hits.
            return !(x < sLt.x || x > sRb.x || y < sLt.y || y > sRb.y);
        }
        return false;
    }

    /**
     * Does nothing when the model has no animations. The ARAnimationModel is created on first use
     * with a 6000 ms duration and animation index 0. Every call then rewinds to progress 0 and
     * plays, so a second start begins again from the start.
     */
    public final void startModelAnimation(){
        if(animationCount == 0)
            return;
        //创建动画
        if(modelAnimation == null){
            AnimationOptions animationOptions = new AnimationOptions();
            animationOptions.setDuration(6000L);

            modelAnimation = new ARAnimationModel(modelNode);
            modelAnimation.initAnimation(animationOptions);
            modelAnimation.setAnimationIndex(0);
        }
        if(modelAnimation != null){
            modelAnimation.setCurrentProgress(0);
            modelAnimation.play();
        }
    }

    /**
     * Pausing also rewinds progress to 0, so a later start begins from the first frame instead of
     * resuming where it stopped.
     */
    public final void pauseModelAnimation(){
        if(animationCount == 0)
            return;
        if(modelAnimation != null){
            modelAnimation.pause();
            modelAnimation.setCurrentProgress(0.0f);
        }
    }

    public final void startRotation(){
        if(rotationAnimation == null)
            return;
        // play is posted through EngineInstance.k() rather than run inline, and rotationAnimation
        // is read again when the task runs.
        EngineInstance.k().post(new Runnable() {
            @Override
            public void run() {
                rotationAnimation.play();
            }
        });
    }

    public final void stopRotation(){
        if(rotationAnimation == null)
            return;
        EngineInstance.k().post(new Runnable() {
            @Override
            public void run() {
                // isStart is checked when the posted task runs, so pause is only called on an
                // animation that has started.
                if(rotationAnimation.isStart())
                    rotationAnimation.pause();
            }
        });
    }
}
