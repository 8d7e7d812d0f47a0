package app.util2;

import android.graphics.Bitmap;

/**
 * Bitmap sizing for the screen tags.
 */
public final class BitmapUtil {

    private BitmapUtil() {
    }

    /** The bitmap scaled to exactly width x height; the same bitmap when it already has that size. */
    public static Bitmap zoom(Bitmap bitmap, int width, int height) {
        if (bitmap == null || width <= 0 || height <= 0
                || (bitmap.getWidth() == width && bitmap.getHeight() == height)) {
            return bitmap;
        }
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }
}
