package sysutil;

import android.content.Context;
import android.os.VibrationEffect;
import android.os.Vibrator;

/**
 * Short vibrations.
 */
public final class VibrateUtil {

    private VibrateUtil() {
    }

    /** Vibrates once for the given milliseconds; does nothing on a device without a vibrator. */
    public static void vibrate(Context context, long millis) {
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator == null || !vibrator.hasVibrator()) {
            return;
        }
        vibrator.vibrate(VibrationEffect.createOneShot(millis, VibrationEffect.DEFAULT_AMPLITUDE));
    }
}
