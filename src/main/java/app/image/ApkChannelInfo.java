package app.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.YuvImage;

import java.io.ByteArrayOutputStream;

import app.scan.FrameMetadata;

/**
 * Turns camera frames into bitmaps.
 */
public final class ApkChannelInfo {

    private ApkChannelInfo() {
    }

    /**
     * The NV21 frame of metadata's width and height as an upright bitmap: decoded, then turned by
     * the frame's rotation. Null when the data cannot be decoded.
     */
    public static Bitmap nv21ToBitmap(byte[] data, FrameMetadata metadata) {
        int width = metadata.getWidth();
        int height = metadata.getHeight();
        YuvImage image = new YuvImage(data, ImageFormat.NV21, width, height, null);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        if (!image.compressToJpeg(new Rect(0, 0, width, height), 90, out)) {
            return null;
        }
        byte[] jpeg = out.toByteArray();
        Bitmap bitmap = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
        if (bitmap == null || metadata.getRotation() % 360 == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(metadata.getRotation());
        Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        if (rotated != bitmap) {
            bitmap.recycle();
        }
        return rotated;
    }
}
