/*
 * Wraps one ModelGestureListener in a process-wide singleton. It feeds that listener from a
 * GestureDetector and a ScaleGestureDetector, and tracks velocity so a release can start a fling.
 * Callers must call init(context) before handleTouch runs while enabled. The camera and model
 * setters forward to the listener, and some of them lock on the class.
 */
package gesture;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.VelocityTracker;

import com.meltebex.sceneform.Node;

import scenegraph.Camera;

public class ModelGestureManager {

    /**
     * Volatile with double-checked locking in getInstance, so other threads never see a half-built
     * instance.
     */
    @SuppressLint("StaticFieldLeak")
    public static volatile ModelGestureManager instance;

    public Context context;

    public boolean enabled = false;
    public boolean initialized = false;

    /**
     * gesture
     */
    public GestureDetector gestureDetector;
    public ScaleGestureDetector scaleDetector;
    public VelocityTracker velocityTracker = null;
    /**
     * gesture listener
     */
    public ModelGestureListener listener;

    public ModelGestureManager() {
        listener = new ModelGestureListener();
    }

    public static ModelGestureManager getInstance() {
        if (null == instance) {
            synchronized (ModelGestureManager.class) {
                if (null == instance) {
                    instance = new ModelGestureManager();
                }
            }
        }
        return instance;
    }


    /**
     * Detectors are built once; later calls only replace the context field. Returns the static
     * instance, so use it after getInstance.
     */
    public ModelGestureManager init(Context context) {
        this.context = context;
        if (!initialized) {
            scaleDetector = new ScaleGestureDetector(this.context, listener);
            gestureDetector = new GestureDetector(this.context, listener);
            initialized = true;
        }
        return instance;
    }

    /**
     * 模型手势
     *
     * @param motionEvent
     * @return 是否处理拦截
     */
    public boolean handleTouch(MotionEvent motionEvent) {
        // When disabled, events are still reported as handled but nothing moves.
        if (!enabled) {
            return true;
        }
        if (!initialized) {
            throw new IllegalStateException("uninitialized");
        }
        // The scale detector sees only two-pointer events, so pinches never reach it with one
        // finger down.
        if (motionEvent.getPointerCount() == 2) {
            scaleDetector.onTouchEvent(motionEvent);
        }
        // A tracker is obtained per gesture, recycled on release and nulled, so the next gesture
        // gets a fresh one.
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(motionEvent);
        gestureDetector.onTouchEvent(motionEvent);
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Touching down clears animating, so a running fling cancels on its next frame.
                listener.setAnimating(false);
                break;
            case MotionEvent.ACTION_UP:
                // Velocity is in pixels per second, capped at 7000. Release speed (80, −150)
                // passes the 100 threshold on y, so it flings.
                velocityTracker.computeCurrentVelocity(1000, 7000);

                float xVelocity = velocityTracker.getXVelocity();
                float yVelocity = velocityTracker.getYVelocity();
                velocityTracker.clear();
                velocityTracker.recycle();
                if (Math.abs(xVelocity) > 100 || Math.abs(yVelocity) > 100) {
                    listener.startFling(xVelocity, yVelocity);
                }
                velocityTracker = null;
                // Runs after startFling, so the fling check still sees this gesture's panning
                // flag.
                listener.endGesture();
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * 设置模型及其缩放系数
     */
    public void setModelWithScale(Node model, float scale) {
        synchronized (ModelGestureManager.class) {
            listener.setModel(model, scale);

        }
    }

    /**
     * The node given here becomes the listener's parent node, which receives every applied
     * rotation; the rotated model itself comes from setModelWithScale.
     */
    public void setModel(Node model) {
        synchronized (ModelGestureManager.class) {
            listener.setParentNode(model);
        }
    }

    public void resetModel() {
        synchronized (ModelGestureManager.class) {
            listener.setModel(null,1.0f);
        }
    }

    public boolean isEnabled() {
        return enabled;
    }


    /**
     * 重置模型位置
     */
    public void resetTransform() {
        listener.applyInitialTransform();
    }

    public ModelGestureManager setSceneCamera(Camera camera) {
        listener.setCamera(camera);
        return this;
    }

    public ModelGestureManager setEnabled(boolean enable) {
        this.enabled = enable;
        return this;
    }

    public ModelGestureManager setAnimating(boolean animating) {
        listener.setAnimating(animating);
        return this;
    }

    public void resetModelPose() {
        listener.syncRotation();
    }

}
