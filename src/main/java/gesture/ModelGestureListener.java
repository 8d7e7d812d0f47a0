/*
 * Turns touch gestures into transforms on a scene node. One-finger scroll rotates it about an axis
 * taken from two camera rays, and two-finger scroll pans it by projecting its position to screen,
 * shifting it and casting back. Pinch scales it within 0.2 to 5 times its starting scale, and a
 * release fling keeps rotating it through FlingAnimation frames. The scaling and panning flags
 * block rotation during other gestures until endGesture clears them. setCamera and setModel must
 * come before gestures, and each rotation is also passed to parentNode through applyRotation.
 */
package gesture;

import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import com.meltebex.sceneform.Node;
import com.elvitia.rallerel.nft.threed.animation.FlingAnimation;

import scenegraph.Camera;

import math.Quaternion;
import math.Vector3;

public class ModelGestureListener extends GestureDetector.SimpleOnGestureListener implements ScaleGestureDetector.OnScaleGestureListener {

    public FlingAnimation flingAnimation;
    /**
     * Reused by fling frames, so a fling spins about the axis of the last drag; (1,1,0) applies
     * only until the first drag.
     */
    public Vector3 rotationAxis = new Vector3(1.0f, 1.0f, 0.0f);

    public Node parentNode;
    public Node model;

    /**
     * Fling frames apply only while this is true. Clearing it makes the next frame cancel the
     * animation.
     */
    public boolean animating = false;
    public boolean scaling = false;
    public boolean panning = false;

    public Camera camera;
    public Vector3 scaleStart;
    public Vector3 baseTranslation;
    public Quaternion baseRotation;
    public Vector3 initialScale;
    /**
     * Distance along the camera ray at which a pan places the model; setModel sets it.
     */
    public float scaleFactor = 1;
    /**
     * Last angle computed by rotateByTouch, which startFling scales by release speed.
     */
    public float flingAngle = 0;

    public ModelGestureListener() {
        flingAnimation = new FlingAnimation();
        flingAnimation.setUpdateListener((angle, finished) -> onFlingFrame(angle, finished));
    }


    /**
     * Each frame composes the frame's angle about rotationAxis with model.P() and sends the result
     * to both nodes, so the fling builds on the current pose.
     */
    private void onFlingFrame(float angle, boolean finished) {
        if (animating) {
            Quaternion q = Quaternion.multiply(Quaternion.axisAngle(rotationAxis, angle), model.P());
            model.E0(q);
            applyRotation(q);
        } else {
            flingAnimation.cancel();
        }
    }

    public final void panWithTwoFingers(MotionEvent from, MotionEvent to, float dx, float dy) {
        panning = true;

        Vector3 screenPosition = camera.worldToScreenPoint(model.f0());
        // GestureDetector reports scroll distance as previous minus current, so subtracting it
        // moves the projected point with the finger.
        float x = (screenPosition.x -= dx);
        float y = (screenPosition.y -= dy);

        // 平移后的屏幕坐标映射回世界坐标
        Vector3 world = camera.screenPointToRay(x, y).getPoint(scaleFactor);
        model.S0(world);
    }

    public void startFling(float dx, float dy) {
        // A gesture that panned never flings; panning is cleared by endGesture, which runs after
        // this on release.
        if (panning) {
            return;
        }

        float distance = (float) Math.sqrt(dx * dx + dy * dy);

        animating = true;
        // Release speed (3000, 4000) gives distance 5000, so with flingAngle 3 the start value is
        // 3 × 5000 / 10000 = 1.5, run down to 0 over 1500 ms.
        flingAnimation.setValues(flingAngle * distance / 10000.0f, 0.0f);
        flingAnimation.setDuration(1500);
        flingAnimation.reset();
        flingAnimation.start();
    }

    public void onDrag(float dx, float dy) {

    }

    @Deprecated
    public final void rotateByScroll(float dx, float dy) {
        if (!scaling && !panning) {
            double distance = Math.sqrt(dx * dx + dy * dy);
            rotationAxis.x = -dy;
            rotationAxis.y = -dx;
            rotationAxis.z = 0;
            Quaternion q = Quaternion.multiply(Quaternion.axisAngle(rotationAxis, (float) (distance * 0.003f)), model.P());
            model.E0(q);
            applyRotation(q);
        }
    }

    public final void rotateByTouch(MotionEvent to, float dx, float dy) {
        if (scaling || panning) {
            return;
        }
        // Rays through the touch point offset by the scroll delta and through the current touch
        // point; the angle between them drives the rotation, and their cross product is the axis.
        Vector3 from = camera.screenPointToRay(to.getX() - dx, to.getY() - dy).getDirection();
        Vector3 end = camera.screenPointToRay(to.getX(), to.getY()).getDirection();
        float absCos = Vector3.subtract(from, end).length();
        Vector3 cross = Vector3.cross(from, end).normalize();
        rotationAxis.x = cross.x;
        rotationAxis.y = cross.y;
        rotationAxis.z = cross.z;
        // 根据我们法线的移动量，乘7.5得到反应 所需的模型旋转量
        double angle = Math.acos((2 - absCos * absCos) / 2);
        float radian = (float) Math.toDegrees(angle) * 7.5f;
        flingAngle = radian;
        Quaternion rotation = Quaternion.multiply(Quaternion.axisAngle(rotationAxis, radian), model.P());
        model.E0(rotation);
        applyRotation(rotation);
    }

    /**
     * Restores the values captured by setModel and stops any fling; does nothing when no model is
     * set.
     */
    public void applyInitialTransform() {
        if (model == null) return;
        model.E0(baseRotation);
        model.D0(baseTranslation);
        model.F0(initialScale);
        applyRotation(baseRotation);
        setAnimating(false);
    }

    public void endGesture() {
        scaling = false;
        panning = false;
        // 不做吸附，仅结束手势
    }

    public boolean isAnimating() {
        return animating;
    }

    /**
     * Copies the model's current P() onto the parent so both nodes match.
     */
    public void syncRotation() {
        if (parentNode != null && model != null) {
            parentNode.E0(model.P());
        }
    }

    public final void applyRotation(Quaternion rotation) {
        if (parentNode != null) {
            parentNode.E0(rotation);
        }
    }

    @Override
    public boolean onFling(MotionEvent motionEvent, MotionEvent motionEvent1, float v, float v1) {


        return false;
    }

    @Override
    public boolean onScale(ScaleGestureDetector scaleGestureDetector) {
        scaling = true;
        if (model == null) {
            return false;
        }
        // Because onScale always returns false, the detector keeps accumulating, so this factor is
        // relative to onScaleBegin and pairs with scaleStart.
        float f = scaleGestureDetector.getScaleFactor();
        Vector3 scale = scaleStart.scaled(f);
        // Only x is checked. With initial x 1 and start x 2, a factor of 3 gives 6, above 5, so
        // that step is skipped.
        if (scale.x > 5 * initialScale.x) {
            return false;
        }
        if (scale.x < 0.2f * initialScale.x) {
            return false;
        }
        Log.i("ModelGestureListener", "onScale--" + scale.toString()+"=="+f);
        model.F0(scale);
        return false;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector scaleGestureDetector) {
        if (model == null) {
            return false;
        }

        // Baseline for this pinch, read once per gesture.
        scaleStart = model.Q();
        Log.i("ModelGestureListener", "onScaleBegin--" + scaleStart.toString());
        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector scaleGestureDetector) {
        Log.i("ModelGestureListener", "onScaleEnd--"+ scaleStart.toString());
        scaling = false;
    }

    @Override
    public boolean onScroll(MotionEvent from, MotionEvent to, float dx, float dy) {
        if (model == null) {
            return false;
        }
        // Two pointers pan only on move events; one pointer rotates. Returns true whenever a model
        // is set.
        if (to.getPointerCount() == 2) {
            if (to.getAction() == MotionEvent.ACTION_MOVE || from.getAction() == MotionEvent.ACTION_MOVE) {
                panWithTwoFingers(from, to, dx, dy);
            }
        } else if (to.getPointerCount() == 1) {
            rotateByTouch(to, dx, dy);
        }
        return true;
    }

    /**
     * Captures model.O(), P() and Q() as the baseline that applyInitialTransform restores and
     * onScale bounds against; a null model clears them.
     */
    public void setModel(Node model,float scale) {
        this.model = model;
        this.scaleFactor = scale;
        if (model == null) {
            baseTranslation = null;
            baseRotation = null;
            initialScale = null;
        } else {
            baseTranslation = model.O();
            baseRotation = model.P();
            initialScale = model.Q();
        }
    }

    public void setParentNode(Node parentNode) {
        this.parentNode = parentNode;
    }

    public void setCamera(Camera camera) {
        this.camera = camera;
    }

    public void setAnimating(boolean animating) {
        this.animating = animating;
    }
}
