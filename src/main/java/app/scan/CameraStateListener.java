/*
 * Forwards shake-detector callbacks: angle changes go to ShakeNotifier with this listener, and
 * threshold crossings go to a static a_2 method with the owning a_2.
 */
package app.scan;

import app.shake.ShakeDetector;
import app.shake.ShakeNotifier;

import com.king.camera.scan.a_2;

public final class CameraStateListener implements ShakeDetector.ShakeListener {

    public final a_2 owner;

    // 构造函数
    public CameraStateListener(a_2 camera) {
        super();
        this.owner = camera;
    }

    @Override
    public void onAngleChanged(float angle) {
        ShakeNotifier.dispatchAngle(this, angle);
    }

    @Override
    public final void onThresholdCrossed(boolean enabled, float sensitivity) {
        a_2.w(this.owner, enabled, sensitivity);
    }
}
