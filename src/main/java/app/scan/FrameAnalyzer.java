package app.scan;

import android.graphics.Matrix;
import android.util.Size;

import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageProxy;
import androidx.camera.core.u_2;

import com.king.camera.scan.a_2;

/**
 * Forwards every Analyzer callback to static helpers. Frames reach the owner through a_2.x.
 */
public final class FrameAnalyzer implements ImageAnalysis.Analyzer{

    public final a_2 owner;

    // 构造函数
    public FrameAnalyzer(a_2 camera) {
        super();
        this.owner = camera;
    }

    @Override
    public Size getDefaultTargetResolution() {
        return u_2.a(this);
    }

    @Override
    public int getTargetCoordinateSystem() {
        return u_2.b(this);
    }

    @Override
    public void updateTransform(Matrix matrix) {
        u_2.c(this, matrix);
    }

    @Override
    public final void analyze(ImageProxy imageProxy) {
        // Frames are passed on as received. This class never closes imageProxy itself.
        a_2.x(this.owner, imageProxy);
    }
}
