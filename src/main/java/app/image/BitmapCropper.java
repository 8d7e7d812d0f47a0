/*
 * Scales a bitmap up or down to cover the target size, keeping its aspect ratio, then cuts out the
 * centred target-sized region.
 */
package app.image;

import android.graphics.Bitmap;

public class BitmapCropper {

    public static Bitmap centerCrop(Bitmap src, int targetWidth, int targetHeight) {
        if (src == null || targetWidth <= 0 || targetHeight <= 0) {
            return null;
        }

        int srcWidth = src.getWidth();
        int srcHeight = src.getHeight();

        // The larger ratio makes both scaled sides at least the target. For example, 400x200 to
        // 100x100 gives 0.5, a scaled size of 200x100, x=50 and y=0.
        float scale = Math.max((float) targetWidth / srcWidth, (float) targetHeight / srcHeight);
        int scaledWidth = Math.round(srcWidth * scale);
        int scaledHeight = Math.round(srcHeight * scale);
        Bitmap scaledBitmap = Bitmap.createScaledBitmap(src, scaledWidth, scaledHeight, true);

        int x = (scaledWidth - targetWidth) / 2;
        int y = (scaledHeight - targetHeight) / 2;

        Bitmap targetBitmap = Bitmap.createBitmap(scaledBitmap, x, y, targetWidth, targetHeight);

        // The intermediate bitmap is recycled only when createScaledBitmap returned a new bitmap
        // and not src itself.
        if (!scaledBitmap.equals(src)) {
            scaledBitmap.recycle();
        }

        return targetBitmap;
    }
}
