/*
 * Shows 3D models inside a host container by way of one scene view that is static, so every
 * instance shares it across the process. The constructor sets up the camera and gestures and adds
 * a per-instance scene node holding a spotlight and an image background. Model loads, scene
 * release, pause and resume run as tasks on the EngineInstance.k() handler. The fields loading,
 * reloadTask, touchActive and models are shared between UI-thread calls and those posted tasks.
 * Callers construct the viewer, then call attachToContainer, then loadModel.
 */
package com.elvitia.rallerel.nft.threed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import gesture.ModelGestureManager;

import app.scene.LoadListener;
import app.scene.ModelSceneObject;
import app.scene.SceneObjectManager;

import com.meltebex.sceneform.ExSceneView;
import com.meltebex.sceneform.Node;
import com.meltebex.sceneform.SceneView;
import com.meltebex.sceneform.rendering.EngineInstance;
import com.google.android.filament.Engine;
import com.google.android.filament.IModelController;
import com.google.android.filament.IndirectLight;
import com.google.android.filament.utils.KTXLoader;
import com.elvitia.rallerel.nft.threed.scene.Action;
import com.elvitia.rallerel.nft.threed.scene.SceneObjectType;
import com.elvitia.rallerel.nft.utils.FrameAnimationHelper;
import com.elvitia.rallerel.nft.utils.LoadingAnimationView;

import camera.Camera2;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;

import util.StreamUtils;

import videocontrol.ModelStateListener;

import app.nft.NftModelConfig;

public class MgModelViewer2 implements LifecycleObserver, IModelController {
    /**
     * Created once by initSceneView and never reset to null here, so later instances reuse the
     * same view and whatever nodes are still in its scene.
     */
    public static ExSceneView sceneView;
    public SceneObjectManager sceneObjects;
    public Node sceneNode;
    public final ViewGroup container;
    public final Context context;
    public Handler handler;
    /**
     * Set by loadModel and cleared by the current load's onComplete or by stopRendering. While it
     * is true, touches are ignored, and when it is false a queued reload task returns without
     * doing anything.
     */
    public boolean loading = false;
    /**
     * Holds the latest delayed load. It is compared by identity in onComplete, so the completion
     * of a superseded load leaves loading set.
     */
    public Runnable reloadTask;
    public NftModelConfig viewerController;
    public ModelStateListener controlListener;
    public ArrayList<ModelSceneObject> models = new ArrayList<>();
    /**
     * Once an ACTION_DOWN lands on the model, later events skip the hit test until
     * setPaused(false) clears this flag.
     */
    public boolean touchActive = false;
    /**
     * Used when setBackgroundColor receives an empty string. It is in the "#RRGGBB" form that the
     * substring parsing needs.
     */
    public String defaultColor="#293E40";

    /**
     * 用于创建摄像机和灯光（并将它们添加到场景）
     */
    @SuppressLint("NewApi")
    public MgModelViewer2(Activity mActivity, ViewGroup container,
                          LoadingAnimationView loadingView, Handler handler,
                          NftModelConfig controller, ModelStateListener controlListener) {
        this.handler = handler;
        this.context = mActivity;
        this.container = container;
        this.controlListener = controlListener;
        viewerController = controller;

        // The view is built from the application context because it is shared and outlives this
        // activity.
        if (sceneView == null) {
            initSceneView(mActivity.getApplicationContext());
        }

        // The camera is reconfigured on every construction: field of view 43, near plane 0.01 and
        // far plane 1000. The gesture manager is handed this same camera.
        Camera2 camera = sceneView.getScene().A();
        camera.setFieldOfView(43.0f);
        camera.setNear(0.01f);
        camera.setFar(1000f);

        ModelGestureManager.getInstance().init(sceneView.getContext()).setSceneCamera(camera);

        // The manager must exist before the spotlight and background are created below.
        initSceneObjects();

        //移除残留的node
        for (int i = 0; i < sceneView.getScene().n().size(); i++) {
            Node n = sceneView.getScene().n().get(i);
            if ("SceneNode".equals(n.R())) {
                n.B0(false);
                n.L0(null);
            }
        }

        // The new node carries the "SceneNode" tag so that the next constructor's loop can find
        // it. The spotlight is created under it, with the loading view wrapped in a
        // FrameAnimationHelper, and the background is created with no parent.
        sceneNode = new Node();
        sceneNode.I0("SceneNode");
        sceneNode.L0(sceneView.getScene());
        sceneObjects.createObject(SceneObjectType.SPOTLIGHT, sceneNode)
                .setData(new FrameAnimationHelper(loadingView));
        sceneObjects.createObject(SceneObjectType.IMAGE_BACKGROUND, null);

    }



    /**
     * Synchronized with a second null check, so concurrent callers create the view only once. The
     * KTX asset is read into a buffer and turned into an indirect light of intensity 120, which is
     * passed to the renderer's N. A missing asset raises IllegalStateException. A null buffer or
     * renderer leaves the view without that light.
     */
    @RequiresApi(api = Build.VERSION_CODES.N)
    public synchronized static void initSceneView(Context mContext) {
        if (sceneView == null) {
            sceneView = new ExSceneView(mContext);
            try {
                InputStream inputStream = mContext.getAssets().open("enviroments/lightroom_ibl.ktx");
                ByteBuffer ibl = StreamUtils.readToBuffer(inputStream);
                inputStream.close();
                if (ibl != null && sceneView.getRenderer() != null) {
                    Engine engine = EngineInstance.j().A();
                    KTXLoader kxt = KTXLoader.INSTANCE;
                    IndirectLight indirectLight = kxt.createIndirectLight(engine, ibl, new KTXLoader.Options());
                    indirectLight.setIntensity(120f);
                    sceneView.getRenderer().N(indirectLight);
                    Log.d("IKKYU", "MgModelViewer2: setIndirectLight");
                }
            } catch (IOException e) {
                throw new IllegalStateException("*.ktx was not found.");
            }

            Log.d("IKKYU", "init SceneView");
        }
    }


    @SuppressLint("NewApi")
    public final void onInit() {


    }

    /**
     * Runs on the engine handler through stopRendering. The model is removed from models before it
     * is destroyed, so releaseScene will not destroy it a second time.
     */
    private void destroyModel() {
        ModelSceneObject object = (ModelSceneObject) sceneObjects.getObject(SceneObjectType.MODEL);
        if (object != null) {
            models.remove(object);
            object.destroy();
            Log.i("IKKYU", "destroyModel: ");
        }
    }

    /**
     * Checks run in order: a load in progress, then no model, then a miss on the model's hit test
     * unless a gesture is already active. Each returns false and leaves the event unconsumed. An
     * ACTION_DOWN that passes notifies the listener of the touch, enters clean mode and enables
     * gestures. Every event that passes goes to the gesture manager.
     */
    private boolean onTouchEvent(View v, MotionEvent event) {
        if (loading) {
            return false;
        }

        ModelSceneObject model =
                (ModelSceneObject) sceneObjects.getObject(SceneObjectType.MODEL);
        if (model == null) {
            return false;
        }
        if (!touchActive && !model.hitTest(event.getX(), event.getY())) {
            return false;
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            controlListener.onModelTouched();
            controlListener.onEnterCleanMode();
            touchActive = true;
            ModelGestureManager.getInstance().setEnabled(true);
        }
        return ModelGestureManager.getInstance().handleTouch(event);
    }


    /**
     * 生命周期方法
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        // Posting to the front of the queue makes the release run ahead of work posted earlier.
        // A pending reload is cancelled first. The container views are removed at once on the calling thread.
        if (reloadTask != null) {
            EngineInstance.k().removeCallbacks(reloadTask);
        }
        EngineInstance.k().postAtFrontOfQueue(this::releaseScene);
        container.removeAllViews();
        Log.i(MgModelViewer2.class.getSimpleName(), "onDestroy: Ikkyu");
    }
    /**
     * Runs on the engine handler. It destroys every tracked model, then every managed object, then
     * calls B() on the scene node and y() on the scene. sceneNode is set to null so that a
     * repeated call skips the node step.
     */
    private void releaseScene(){
        Log.i(MgModelViewer2.class.getSimpleName(), "IKKYU-onDestroy: ");
        for (ModelSceneObject model : models) {
            model.destroy();
        }
        models.clear();
        sceneObjects.destroyAll();
        if (sceneNode != null) {
            sceneNode.B();
            sceneNode = null;
        }
        sceneView.getScene().y();
    }
    /**
     * Static because it acts only on the shared view. onPause posts it to the front of the engine
     * queue.
     */
    public static void pauseScene(){
        sceneView.i();
        Log.i(MgModelViewer2.class.getSimpleName(), "onPause MG2: Ikkyu");
    }
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onPause() {
        EngineInstance.k().postAtFrontOfQueue(MgModelViewer2::pauseScene);
    }

    /**
     * The null check and the caught exception let a resume before initialization, or a failing
     * resume, only log a warning.
     */
    public static void resumeScene(){
        try {
            if (sceneView != null) {
                sceneView.k();
            }
        } catch (Exception e) {
            Log.w(MgModelViewer2.class.getSimpleName(), "onResume: Ikkyu",e );
        }
    }

    public void resumeRendering(){
        EngineInstance.k().postAtFrontOfQueue(MgModelViewer2::resumeScene);
    }
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume() {
        resumeRendering();
        // This count is read right away on the calling thread, before the posted resume has run.
        int size = sceneView.getScene().n().size();
        Log.i(MgModelViewer2.class.getSimpleName(), "onResume MG2: Ikkyu  run: " + "当前节点个数："+size);
    }

    /**
     * Null bytes are ignored. The model is looked up when the task runs, so nothing happens if no
     * model exists at that time.
     */
    public void setModelBytes(final byte[] bytes){
        if (bytes != null) {
            EngineInstance.k().postAtFrontOfQueue(new Runnable() {
                @Override
                public void run() {
                    if (getSceneObjects().getObject(SceneObjectType.MODEL) != null) {
                        getSceneObjects().getObject(SceneObjectType.MODEL).setData(bytes);
                    }
                }
            });
        }
    }
    /**
     * 加载模型
     */
    public void loadModel(final String modelKey, final byte[] bytes, LoadListener listener) {
        // Removing the pending task before replacing it means that of several quick calls only the
        // last one's load runs. loading is set before posting so touches stop at once.
        Log.i("IKKYU", "loadModel: "+modelKey);
        sceneView.setRunningStatus(true);
        if (reloadTask != null) {
            EngineInstance.k().removeCallbacks(reloadTask);
        }
        loading = true;
        reloadTask = new Runnable() {
            @Override
            public void run() {
                // Captured so that onComplete can tell whether this load is still the latest one.
                final Runnable task = this;
                if (!loading) {
                    return;
                }
                // Any existing model is destroyed and untracked before a new one is created under
                // sceneNode, so loads replace the model instead of adding to it.
                ModelSceneObject object =
                        (ModelSceneObject) sceneObjects.getObject(SceneObjectType.MODEL);
                if (object != null) {
                    models.remove(object);
                    object.destroy();
                    Log.i("Ikkyu Test l", "object not null: ");
                }else{
                    Log.i("Ikkyu Test ", "object was null: ");
                }

                int size = sceneView.getScene().n().size();
                Log.i("Ikkyu Test", "run: "+"当前节点个数："+size);
                for (int i = 0;i<size;i++){
                    Log.i("Ikkyu Test", "run: "+"当前节点getLight："+"----"
                            +sceneView.getScene().n().get(i).M());
                }


                object = (ModelSceneObject) sceneObjects.createObject(SceneObjectType.MODEL, sceneNode);


                // When createObject returns null, the task returns without attaching a listener,
                // and loading keeps its current value.
                if (object == null) {
                    return;
                }
                models.add(object);
                object.setListener(new LoadListener() {
                    @Override
                    public void onError(String msg) {
                        Log.d("IKKYU", "LoadFailed ...");
                        if (listener != null) {
                            listener.onError(msg);
                        }
                    }

                    @Override
                    public void onComplete() {
                        // Example: load A runs and starts fetching, then loadModel(B) replaces
                        // reloadTask. When A completes, current is false, so loading stays true
                        // until B completes. reloadTask is cleared only when controlListener is
                        // non-null.
                        boolean current = reloadTask == task;
                        if (controlListener != null) {
                            controlListener.onExitCleanMode();
                            if (current) {
                                reloadTask = null;
                            }
                        }
                        if (current) {
                            loading = false;
                        }
                        //开始播放动画
                        sceneObjects.handleAction(SceneObjectType.MODEL, Action.START_ANIMATION);
                        //开始播放模型动画
                        sceneObjects.handleAction(SceneObjectType.MODEL, Action.START_MODEL_ANIMATION);
                        if (listener != null) {
                            listener.onComplete();
                        }
                    }
                });

                // Raw bytes take priority. The key is used only when no bytes were given.
                if (bytes != null) {
                    object.setData(bytes);
                } else {
                    object.setData(modelKey);
                }
            }
        };

        // The task runs one second later on the same handler that removeCallbacks uses, which is
        // what makes cancelling it possible.
        EngineInstance.k().postDelayed(reloadTask, 1000);
    }

    public void openLight(){
        sceneObjects.handleAction(SceneObjectType.SPOTLIGHT, Action.OPEN_LIGHT);
    }
    public void closeLight(){
        sceneObjects.handleAction(SceneObjectType.SPOTLIGHT, Action.CLOSE_LIGHT);
    }

    public final void initSceneObjects() {
        if (sceneObjects == null) {
            sceneObjects = new SceneObjectManager(sceneView.getScene());
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    public void attachToContainer() {
        sceneView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The shared view can only have one parent. Calling removeAllViews on that parent also
        // removes any other children it has.
        if(sceneView.getParent()!=null){
            ((ViewGroup)sceneView.getParent()).removeAllViews();
        }
        container.addView(sceneView);
        // Touches are taken on the container and not on the scene view, and go through
        // onTouchEvent.
        container.setOnTouchListener(this::onTouchEvent);
    }

    @Override
    public void enterCleanMode() {
        Log.i("IKKYU", "enterCleanMode: ");
    }

    @Override
    public void quitCleanMode() {
        Log.i("IKKYU", "quitCleanMode: ");
    }

    @Override
    public void zoomIn(@Nullable Float aFloat) {
    }

    @Override
    public void zoomOut(@Nullable Float aFloat) {
    }

    @Override
    public void resetModel() {
        sceneObjects.handleAction(SceneObjectType.MODEL, Action.RESET_MODEL);
    }

    @SuppressLint("ClickableViewAccessibility")
    public void setPaused(boolean paused) {
        // Pausing enables touch control on the config, stops both animations and resets the
        // gesture pose. Unpausing disables gestures, clears touchActive so the next touch must hit
        // the model again, resets the model and restarts both animations.
        if (paused) {
            viewerController.setEnableTouchControl(true);
            sceneObjects.handleAction(SceneObjectType.MODEL, Action.STOP_ANIMATION);
            sceneObjects.handleAction(SceneObjectType.MODEL, Action.STOP_MODEL_ANIMATION);
            ModelGestureManager.getInstance().resetModelPose();
        } else {
            ModelGestureManager.getInstance().setEnabled(false).setAnimating(false);
            touchActive = false;
            viewerController.setEnableTouchControl(false);
            resetModel();
            sceneObjects.handleAction(SceneObjectType.MODEL, Action.START_ANIMATION);
            sceneObjects.handleAction(SceneObjectType.MODEL, Action.START_MODEL_ANIMATION);
        }
    }

    @Override
    public void releaseData() {

    }

    public void stopRendering(){
        // loading is cleared so that a reload task still in the queue exits early. The model is
        // destroyed on the engine handler, while i() is called directly on the calling thread,
        // unlike pauseScene, which posts it.
        sceneView.setRunningStatus(false);
        loading = false;
        EngineInstance.k().postAtFrontOfQueue(this::destroyModel);
        sceneView.i();
    }

    public SceneObjectManager getSceneObjects() {
        return sceneObjects;
    }

    public SceneView getView() {
        return sceneView;
    }

    /**
     * 设置场景的背景色
     */
    public void setBackgroundColor(String color){
        // Expects "#RRGGBB". For "#293E40", the pairs 29, 3E and 40 parse to 41, 62 and 64, which
        // gives about 0.161, 0.243 and 0.251 with alpha 1. A shorter string throws
        // StringIndexOutOfBoundsException, non-hex digits throw NumberFormatException, and null
        // throws NullPointerException.
        if(color.isEmpty()){
            color=defaultColor;
        }
        int red = Integer.valueOf(color.substring(1,3),16);
        int green = Integer.valueOf(color.substring(3,5),16);
        int blue = Integer.valueOf(color.substring(5,7),16);
        sceneView.n((float) red/255,
                (float) green/255,
                (float) blue/255,
                1.0f);
        // k() is called after the colour is set, the same call resumeScene makes.
        sceneView.k();
        Log.d("IKKYU-COLOR", "updateRenderable: ("+red+","+green+","+blue+")");
    }
}
