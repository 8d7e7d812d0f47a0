package com.meltebex.sceneform.utilities;

import android.os.Build;

/**
 * Stand-in for the 3D renderer's Android checks: the renderer needs Android 7.0 (API 24).
 */
public class AndroidPreconditions {

    public static void checkMinAndroidApiLevel() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            throw new IllegalStateException("The 3D renderer needs Android API level 24 or later.");
        }
    }
}
