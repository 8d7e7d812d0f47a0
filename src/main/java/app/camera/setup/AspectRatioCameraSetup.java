/*
 * Picks whichever of the 4:3 or 16:9 CameraX aspect ratios lies closer to the display's shape,
 * once in the constructor, and applies it to image analysis as a target aspect ratio. Preview and
 * camera selector setup go straight to the base class, so only analysis is constrained.
 */
package app.camera.setup;

import android.content.Context;
import android.util.DisplayMetrics;

import androidx.annotation.NonNull;
import androidx.camera.core.AspectRatio;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.Preview;

import app.log.DebugLog2;

import java.util.Locale;

/**
 * 指:
 * (1) AspectRatio instead of TargetResolution
 * (2) no preview resize
 */
public class AspectRatioCameraSetup extends BaseCameraSetup {

    /**
     * Holds a CameraX AspectRatio constant, set by computeAspectRatio before any configure call
     * reads it.
     */
    public int aspectRatio; // 4:3 / 16:9 -> AspectRatio

    public AspectRatioCameraSetup(Context context) {
        super();
        computeAspectRatio(context);
    }

    @NonNull
    @Override
    public ImageAnalysis configureImageAnalysis(@NonNull ImageAnalysis.Builder use) {
        use.setTargetAspectRatio(aspectRatio);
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

    public final void computeAspectRatio(Context context) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        int w = displayMetrics.widthPixels;
        int h = displayMetrics.heightPixels;

        DebugLog2.log(String.format(Locale.getDefault(), "displayMetrics: %dx%d", w, h));

        // 取最接近螢幕比例的 4:3 或 16:9
        float currRatio = (float) Math.max(w, h) / Math.min(w, h);
        // Orientation does not matter because the ratio is long side over short side. Example:
        // 1080x2340 gives 2.1667, which is 0.389 from 16:9 and 0.833 from 4:3, so 16:9 is chosen.
        // An exact tie picks 16:9 because the test is strict.
        if (Math.abs(currRatio - 1.3333334F)
                < Math.abs(currRatio - 1.7777778F)) {
            aspectRatio = AspectRatio.RATIO_4_3;
        } else {
            aspectRatio = AspectRatio.RATIO_16_9;
        }

        DebugLog2.log("aspectRatio: " + aspectRatio);
    }

}
