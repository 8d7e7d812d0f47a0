/*
 * Loads a shared grid texture into the plane renderer's material and turns single taps on the AR
 * scene into callbacks for the first tapped plane. loadGridTexture and enableTapDetection return
 * the controller for chaining. setTapListener supplies the callback that the tap path checks.
 * release clears the detector and, once a material is stored, passes it on to the engine.
 */
package app.ar;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.meltebex.eqr.ar.ARPlane;
import com.meltebex.eqr.ar.TrackingState;
import com.meltebex.eqr.ar.g_2;
import com.meltebex.eqr.ar.h_2;
import com.meltebex.eqr.ar.m_2;
import com.meltebex.eqr.ar.o_2;
import com.meltebex.sceneform.ArSceneView;
import com.meltebex.sceneform.rendering.EngineInstance;
import com.meltebex.sceneform.rendering.Texture;
import com.meltebex.sceneform.rendering.p0_2;
import com.meltebex.sceneform.rendering.y_2;

import java.util.concurrent.CompletableFuture;

import app.state.ValueHolder;
import resources.ResourceHelper;

/**
 * 平面点击控制器
 *
 */

public class PlaneTapController {

    /**
     * Stays null until both the renderer's material future and the grid texture future complete
     * normally; if either fails, it is never set.
     */
    public p0_2 material;
    public ArSceneView sceneView;
    public GestureDetector gestureDetector;
    public o_2 tapListener;

    public PlaneTapController(ArSceneView sceneView){
        this.sceneView = sceneView;
    }

    public PlaneTapController loadGridTexture(){
        Context context = sceneView.getContext();
        // The raw resource is read once and kept in the static ValueHolder.sharedValue, so later
        // controllers reuse it.
        if(ValueHolder.sharedValue == null){
            ValueHolder.sharedValue =  ResourceHelper.getRawResource(context,"trigrid");
        }
        CompletableFuture<Texture> gridTexture = Texture.c().l(context, ValueHolder.sharedValue)
                .k(Texture.Sampler.a()
                        .h(Texture.Sampler.MinFilter.LINEAR)
                        .g(Texture.Sampler.MagFilter.LINEAR)
                        .j(Texture.Sampler.WrapMode.REPEAT).f()).c();
        // The lambda runs asynchronously after both futures finish, so this method returns before
        // this.material is assigned.
        sceneView.getPlaneRenderer().k()
                .thenAcceptBoth(
                        gridTexture,
                        (material, texture2) -> {
                            material.y("texture", texture2);
                            this.material = material;
                        });
        return this;
    }

    public void release(){
        y_2 engine = EngineInstance.j();
        if(this.gestureDetector != null){
            gestureDetector = null;
        }
        // Skipped when the texture callback has not run yet, since material is still null then.
        if(this.material != null){
            engine.h(this.material.f());
        }
    }

    public PlaneTapController enableTapDetection(){
        // GestureDetector only reacts to MotionEvents passed to its onTouchEvent; creating it here
        // does not attach it to the scene view.
        gestureDetector = new GestureDetector(
                this.sceneView.getContext(),
                new GestureDetector.SimpleOnGestureListener() {
                    @Override
                    public boolean onSingleTapUp(MotionEvent e){
                        g_2 frame = sceneView.getArFrame();
                        // Taps are ignored when there is no frame or no listener, or when the
                        // frame's tracking state is not TRACKING.
                        if (frame != null && tapListener != null && e != null && frame.f().h() == TrackingState.TRACKING) {
                            // Only the first hit that is an ARPlane passing plane.j(hit.c()) is
                            // reported; break limits each tap to one callback.
                            for (h_2 hit : frame.s(e)) {
                                m_2 trackable = hit.d();
                                if (trackable instanceof ARPlane) {
                                    ARPlane plane = (ARPlane) trackable;
                                    if (plane.j(hit.c())) {
                                        tapListener.a(hit, plane, e);
                                        break;
                                    }
                                }
                            }
                        }
                        // Returning false tells GestureDetector the tap was not consumed.
                        return false;
                    }
                });

        return this;
    }

    public void setTapListener(o_2 listener){
        this.tapListener = listener;
    }

}
