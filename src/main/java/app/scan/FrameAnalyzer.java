/*
 * A CameraX analyzer that passes each frame, together with its owning a_2, to a static a_2 method.
 * Resolution, coordinate system and transform calls defer to the interface defaults.
 */
package app.scan;

import android.graphics.Matrix;
import android.util.Size;

import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageProxy;

import com.king.camera.scan.a_2;

public final class FrameAnalyzer implements ImageAnalysis.Analyzer{

    public final a_2 owner;

    // 构造函数
    public FrameAnalyzer(a_2 camera) {
        super();
        this.owner = camera;
    }

    @Override
    public Size getDefaultTargetResolution() {
        return ImageAnalysis.Analyzer.super.getDefaultTargetResolution();
    }

    @Override
    public int getTargetCoordinateSystem() {
        return ImageAnalysis.Analyzer.super.getTargetCoordinateSystem();
    }

    @Override
    public void updateTransform(Matrix matrix) {
        ImageAnalysis.Analyzer.super.updateTransform(matrix);
    }

    @Override
    public final void analyze(ImageProxy imageProxy) {
        // Each ImageProxy goes to a_2.x; CameraX expects it to be closed before it delivers the
        // next frame.
        a_2.x(this.owner, imageProxy);
    }
}
