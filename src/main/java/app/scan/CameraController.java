/*
 * Starts, stops and releases a camera; getCamera may return null.
 */
package app.scan;

import androidx.annotation.Nullable;
import androidx.camera.core.Camera;

public interface CameraController {

    void startCamera();

    void stopCamera();

    void release();

    @Nullable
    Camera getCamera();

}
