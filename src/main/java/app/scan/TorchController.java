package app.scan;

import androidx.annotation.FloatRange;

/**
 * Controls preview, zoom, torch and analysis; linear zoom runs from 0 to 1, and hasFlashUnit tells
 * whether torch control applies.
 */
public interface TorchController {

    void startPreview();

    void stopPreview();

    void setZoomRatio(float ratio);

    void setLinearZoom(@FloatRange(from = 0.0, to = 1.0) float linearZoom);

    boolean isTorchOn();

    void enableTorch(boolean torch);

    void pauseAnalysis();

    void resumeAnalysis();

    boolean hasFlashUnit();

}
