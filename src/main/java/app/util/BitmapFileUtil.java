package app.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Bitmap helpers of the share and poster screens: drawing a view, scaling, stacking two images,
 * encoding and saving to files.
 */
public final class BitmapFileUtil {

    private BitmapFileUtil() {
    }

    /** The view as it is drawn now; null when it has no size yet. */
    public static Bitmap captureView(View view) {
        if (view == null || view.getWidth() <= 0 || view.getHeight() <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** The bitmap as JPEG bytes of that quality (0-100); with recycle the bitmap is freed after. */
    public static byte[] compress(Bitmap bitmap, int quality, boolean recycle) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        if (recycle) {
            recycle(bitmap);
        }
        return out.toByteArray();
    }

    public static void recycle(Bitmap bitmap) {
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }

    /** The bitmap stretched to exactly width x height. */
    public static Bitmap scaleBitmap(Bitmap bitmap, float width, float height) {
        int w = Math.max(1, Math.round(width));
        int h = Math.max(1, Math.round(height));
        if (bitmap.getWidth() == w && bitmap.getHeight() == h) {
            return bitmap;
        }
        return Bitmap.createScaledBitmap(bitmap, w, h, true);
    }

    public static Bitmap scale(Bitmap bitmap, int width, int height) {
        return scaleBitmap(bitmap, width, height);
    }

    /**
     * The second image below the first, on a canvas as wide as the wider one; with recycle both
     * inputs are freed after.
     */
    public static Bitmap mergeBitmap(Bitmap top, Bitmap bottom, boolean recycle) {
        int width = Math.max(top.getWidth(), bottom.getWidth());
        Bitmap result = Bitmap.createBitmap(width, top.getHeight() + bottom.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(top, 0, 0, null);
        canvas.drawBitmap(bottom, 0, top.getHeight(), null);
        if (recycle) {
            recycle(top);
            recycle(bottom);
        }
        return result;
    }

    public static Bitmap combineBitmaps(Bitmap top, Bitmap bottom, boolean recycle) {
        return mergeBitmap(top, bottom, recycle);
    }

    /**
     * Writes the bitmap to directory/fileName, making the directory when needed: PNG for a ".png"
     * name, else JPEG at quality 100. The file, or null when it could not be written.
     */
    public static File saveBitmap(Bitmap bitmap, String directory, String fileName) {
        if (bitmap == null || bitmap.isRecycled()) {
            return null;
        }
        File dir = new File(directory);
        if (!dir.isDirectory() && !dir.mkdirs()) {
            return null;
        }
        File file = new File(dir, fileName);
        Bitmap.CompressFormat format = fileName.toLowerCase().endsWith(".png")
                ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
        try (OutputStream out = new FileOutputStream(file)) {
            if (!bitmap.compress(format, 100, out)) {
                return null;
            }
            return file;
        } catch (IOException e) {
            return null;
        }
    }

    public static File saveBitmapToFile(Bitmap bitmap, String directory, String fileName) {
        return saveBitmap(bitmap, directory, fileName);
    }

    public static File saveToFile(Bitmap bitmap, String directory, String fileName) {
        return saveBitmap(bitmap, directory, fileName);
    }
}
