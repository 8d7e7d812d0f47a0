/*
 * Builds the camera setup for the current screen. Displays whose short side exceeds 720 pixels get
 * a fixed target resolution, and smaller ones get a target aspect ratio. Both variants can pin the
 * lens direction.
 */
package app.camera.setup;

import android.content.Context;
import android.util.DisplayMetrics;

import androidx.annotation.NonNull;
import androidx.camera.core.CameraSelector;

public final class CameraSetupFactory {

    public CameraSetupFactory() {
        // Creating an instance always throws, so only the static create method can be used.
        throw new AssertionError();
    }

    /**
     * 依螢幕短邊選擇使用 TargetResolution 或 TargetAspectRatio 的設定，facing 小於 0 時不限制鏡頭方向
     */
    public static BaseCameraSetup create(Context context, int facing) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        if (Math.min(displayMetrics.widthPixels, displayMetrics.heightPixels)
                > ResolutionCameraSetup.DEFAULT_SHORT_SIDE) {
            // The short side of the target is capped. Example: a 1440 pixel short side yields a
            // 1080 target and 900 yields 720, while a short side of exactly 720 falls to the
            // aspect-ratio branch.
            return new ResolutionCameraSetup(
                    context,
                    Math.min(displayMetrics.widthPixels, displayMetrics.heightPixels)
                            > ResolutionCameraSetup.MAX_SHORT_SIDE
                            ? ResolutionCameraSetup.MAX_SHORT_SIDE
                            : ResolutionCameraSetup.DEFAULT_SHORT_SIDE) {
                @NonNull
                @Override
                public CameraSelector configureCameraSelector(@NonNull CameraSelector.Builder use) {
                    // A negative facing leaves the selector unrestricted; any other value is
                    // passed to requireLensFacing.
                    if (facing >= 0) {
                        use.requireLensFacing(facing);
                    }
                    return super.configureCameraSelector(use);
                }
            };
        } else {
            return new AspectRatioCameraSetup(context) {
                @NonNull
                @Override
                public CameraSelector configureCameraSelector(@NonNull CameraSelector.Builder use) {
                    if (facing >= 0) {
                        use.requireLensFacing(facing);
                    }
                    return super.configureCameraSelector(use);
                }
            };
        }
    }

}
