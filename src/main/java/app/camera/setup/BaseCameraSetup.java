package app.camera.setup;

import androidx.annotation.NonNull;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.Preview;

/**
 * How a camera screen sets up its CameraX use cases: each configure method takes the builder,
 * which a subclass adjusts first, and returns the finished use case.
 */
public abstract class BaseCameraSetup {

    @NonNull
    public ImageAnalysis configureImageAnalysis(@NonNull ImageAnalysis.Builder use) {
        return use.build();
    }

    @NonNull
    public Preview configurePreview(@NonNull Preview.Builder use) {
        return use.build();
    }

    @NonNull
    public CameraSelector configureCameraSelector(@NonNull CameraSelector.Builder use) {
        return use.build();
    }
}
