/*
 * Derives a CameraX target resolution for image analysis. Its short side is at most a given bound,
 * and its long side follows whichever of 4:3 or 16:9 is closer to the display's shape, in the
 * display's own orientation. The size is computed once in the constructor, and preview and camera
 * selector are left to the base class.
 */
package app.camera.setup;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.Size;

import androidx.annotation.NonNull;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.Preview;

import app.log.DebugLog2;

import java.util.Locale;

/**
 * 指:
 * (1) TargetResolution instead of AspectRatio
 */
public class ResolutionCameraSetup extends BaseCameraSetup {

    public static final int MAX_SHORT_SIDE = 1080;
    public static final int DEFAULT_SHORT_SIDE = 720;

    /**
     * Width and height follow the display orientation, so a portrait display yields a narrow, tall
     * size.
     */
    public Size targetSize;

    public ResolutionCameraSetup(Context context) {
        this(context, MAX_SHORT_SIDE);
    }

    public ResolutionCameraSetup(Context context, int shortSide) {
        super();
        // Must run before configureImageAnalysis, which reads targetSize.
        computeTargetSize(context, shortSide);
    }

    @NonNull
    @Override
    public ImageAnalysis configureImageAnalysis(@NonNull ImageAnalysis.Builder use) {
        use.setTargetResolution(targetSize);
        return super.configureImageAnalysis(use);
    }

    @NonNull
    @Override
    public Preview configurePreview(@NonNull Preview.Builder use) {
        return super.configurePreview(use);
    }

    @NonNull
    @Override
    public CameraSelector configureCameraSelector(@NonNull CameraSelector.Builder use) {
        return super.configureCameraSelector(use);
    }

    public final void computeTargetSize(Context context, int shortSide) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        int w = displayMetrics.widthPixels;
        int h = displayMetrics.heightPixels;

        DebugLog2.log(String.format(Locale.getDefault(), "displayMetrics: %dx%d", w, h));

        // 短邊不超過 shortSide，長邊依最接近的 4:3 或 16:9 比例計算
        if (w < h) {
            float currRatio = (float) h / w;
            // A display whose short side is below shortSide keeps its own short side instead of
            // being scaled up.
            int bestShort = Math.min(w, shortSide);
            if (Math.abs(currRatio - 1.3333334F)
                    < Math.abs(currRatio - 1.7777778F)) {
                // Portrait example: 1080x2340 with bound 1080 gives ratio 2.1667, which is nearer
                // 16:9, so the width is 1080 and the height is round(1080 x 1.7777778) = 1920.
                targetSize = new Size(bestShort, Math.round(bestShort * 1.3333334F));
            } else {
                targetSize = new Size(bestShort, Math.round(bestShort * 1.7777778F));
            }
        } else {
            int bestShort = Math.min(h, shortSide);
            float currRatio = (float) w / h;
            if (Math.abs(currRatio - 1.3333334F)
                    < Math.abs(currRatio - 1.7777778F)) {
                // Landscape example: 1280x800 with bound 720 gives ratio 1.6, which is 0.178 from
                // 16:9 against 0.267 from 4:3, so the size is 1280x720. A square display also
                // lands in this branch and picks 4:3.
                targetSize = new Size(Math.round(bestShort * 1.3333334F), bestShort);
            } else {
                targetSize = new Size(Math.round(bestShort * 1.7777778F), bestShort);
            }
        }
        DebugLog2.log("targetSize: " + targetSize);
    }

}
