/*
 * Builds a spotlight under a parent scene node and switches it on and off in step with a frame
 * animation overlay. attach creates the node once and builds the light without passing it to the
 * node. setData supplies the overlay. onAction either shows the overlay and, after a delay, passes
 * the light to node.C0, or plays the overlay backward, clears node.C0 and hides the overlay after
 * further delays. destroy clears and detaches the node and stops the overlay.
 */
package app.scene;

import android.os.Build;
import android.view.View;

import androidx.annotation.RequiresApi;

import com.meltebex.sceneform.Node;
import com.meltebex.sceneform.rendering.EngineInstance;
import com.meltebex.sceneform.rendering.Light;
import com.meltebex.sceneform.rendering.ThreadHandler;
import com.elvitia.rallerel.nft.threed.scene.Action;
import com.elvitia.rallerel.nft.utils.FrameAnimationHelper;

import scenegraph.SceneHost;
import math.Quaternion;
import math.Vector3;

/**
 * 功能点：SPOTLIGHT
 */
public class SpotLightScene implements SceneObject{
    public Node node;
    public Light light;

    public FrameAnimationHelper overlay;

    @Override
    public Node getNode() {
        return node;
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.N)
    public void attach(SceneHost host, Node parentNode) {

        // A second attach does nothing while a node exists; once destroy has set node to null,
        // attach builds a fresh one.
        if (node != null)
            return;

        node = new Node();
        node.I0("SpotLightNode");
        node.L0(parentNode);

        // 设置灯光节点的本地位置
        node.S0(new Vector3(0, 1.2f, -2.6f));
        // 矢量
        Vector3 movingDirection = Vector3.forward();
        Vector3 targetMovingVector = Vector3.down();
        // 旋转
        Quaternion q = Quaternion.rotationBetweenVectors(movingDirection, targetMovingVector);
        node.T0(q);

        // 添加LIGHT
        light = Light.b(Light.Type.SPOTLIGHT)
                .l(6000f)
                .m(5f)
                .n(0.5f)
                .p(1f)
                .q(true)
                .o(6000)
                .j();


    }

    @Override
    public void setData(Object data) {
        // Data of any other type is ignored and leaves overlay as it was.
        if (data instanceof FrameAnimationHelper){
            overlay = (FrameAnimationHelper)data;
        }
    }

    @Override
    public Object onAction(Action action) {
        // Before attach or after destroy, every action is ignored and null is returned.
        if (node == null || light == null)
            return null;

        switch (action){
            case OPEN_LIGHT:
                // setData must have supplied a FrameAnimationHelper before OPEN_LIGHT or
                // CLOSE_LIGHT arrives, since overlay is used here without a check.
                overlay.getAnimationView().setVisibility(View.VISIBLE);
                overlay.playForward();
                // The light reaches the node 250 after the overlay starts; the node check skips
                // this if destroy ran in the meantime.
                EngineInstance.k().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (node != null)
                            node.C0(light);
                    }
                }, 250);
                break;
            case CLOSE_LIGHT:
                overlay.playBackward();

                // Closing mirrors opening: after 200 hideOverlayLater clears node.C0, and 50 later
                // the overlay view is hidden, 250 in total.
                EngineInstance.k().postDelayed(() -> hideOverlayLater(), 200);

                break;
        }
        return null;
    }

    @Override
    public void destroy() {
        if (node != null) {
            // node.C0 is cleared before the node is detached, and nulling node makes later
            // onAction calls and pending tasks skip it.
            node.C0(null);
            node.L0(null);
            node = null;
        }

        if (overlay != null){
            overlay.stop();
        }
    }





    private void hideOverlayLater(){
        if (node != null)
            node.C0(null);
        // The task reads scene.overlay when it runs, not when it is posted.
        ThreadHandler.c().postDelayed(new HideOverlayTask(this), 50L);

    }

    private class HideOverlayTask implements Runnable{

        private final SpotLightScene scene;
        HideOverlayTask(SpotLightScene scene){
            this.scene = scene;
        }
        @Override
        public void run() {
            scene.overlay.getAnimationView().setVisibility(View.GONE);
        }
    };
}
