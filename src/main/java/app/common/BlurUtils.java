/*
 * Blurs bitmaps in two ways: with RenderScript's intrinsic blur (blurBitmapScaled, rsBlur) or in
 * plain Java with a box blur (fastBlur, which runs boxPass twice). blurBitmapFromFile decodes a
 * file and hands it to blurBitmap, which calls blurBitmapScaled at scale 1, so those three end in
 * one RenderScript run at BLUR_RADIUS. Each RenderScript method creates its own RenderScript
 * context and destroys it before returning, so calls share no state.
 */
package app.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

/**
 * 背景模糊
 */
public final class BlurUtils {
    //模糊程度
    public static final float BLUR_RADIUS = 20f;
    //图片缩放比例
    public static final float DEFAULT_SCALE = 1f;

    /**
     * Returns a new bitmap at the scaled size, not at the source size. Width and height are
     * rounded separately, so a 400x300 source at scaleFactor 0.25 gives 100x75, and at 0.3 gives
     * 120x90.
     */
    public static Bitmap blurBitmapScaled(Context context, Bitmap bitmap, float scaleFactor) {
        int scaledWidth = Math.round(bitmap.getWidth() * scaleFactor);
        int scaledHeight = Math.round(bitmap.getHeight() * scaleFactor);
        Bitmap inBitmap = Bitmap.createScaledBitmap(bitmap, scaledWidth, scaledHeight, false);
        // The output is made from inBitmap so that both allocations below have the same size and
        // pixel layout, which forEach needs.
        Bitmap outBitmap = Bitmap.createBitmap(inBitmap);
        RenderScript renderScript = RenderScript.create(context);

        // U8_4 means four 8-bit channels per pixel, which matches ARGB_8888 bitmaps.
        ScriptIntrinsicBlur scriptIntrinsicBlur = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript));

        Allocation tmpIn = Allocation.createFromBitmap(renderScript, inBitmap);
        Allocation tmpOut = Allocation.createFromBitmap(renderScript, outBitmap);

        // BLUR_RADIUS is 20, inside the 1 to 25 range that the intrinsic blur accepts.
        scriptIntrinsicBlur.setRadius(BLUR_RADIUS);
        scriptIntrinsicBlur.setInput(tmpIn);
        // forEach reads tmpIn and writes the blurred pixels into tmpOut; copyTo then moves them
        // into outBitmap.
        scriptIntrinsicBlur.forEach(tmpOut);
        tmpOut.copyTo(outBitmap);

        // The context is destroyed only after copyTo, because the result must be read back from
        // the allocation first.
        renderScript.destroy();
        return outBitmap;
    }

    /**
     * A scale of 1 keeps the source size, so the result has the same dimensions as inBitmap.
     */
    public static Bitmap blurBitmap(Context context, Bitmap inBitmap) {
        return blurBitmapScaled(context, inBitmap, DEFAULT_SCALE);
    }

    public static Bitmap blurBitmapFromFile(String filePath, Context context) {
        Bitmap inBitmap = BitmapFactory.decodeFile(filePath);
        // decodeFile gives null for a missing or undecodable file; that null is returned as is,
        // without creating a RenderScript context.
        if (inBitmap == null) {
            return null;
        }
        return blurBitmap(context, inBitmap);
    }

    /**
     * Blurs the bitmap in place with RenderScript (radius 1 to 25) and returns it. Throws
     * RSRuntimeException where RenderScript cannot run.
     */
    public static Bitmap rsBlur(Context context, Bitmap bitmap, int radius) {
        RenderScript renderScript = RenderScript.create(context);
        try {
            Allocation input = Allocation.createFromBitmap(renderScript, bitmap);
            // The output has the input's type, so the sizes match. The blur needs separate input
            // and output, and the result is copied back into the caller's bitmap.
            Allocation output = Allocation.createTyped(renderScript, input.getType());
            ScriptIntrinsicBlur blur = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript));
            blur.setInput(input);
            // The radius is clamped to the range the intrinsic accepts: 0 becomes 1 and 40 becomes
            // 25.
            blur.setRadius(Math.max(1, Math.min(25, radius)));
            blur.forEach(output);
            output.copyTo(bitmap);
            return bitmap;
        } finally {
            // The context is destroyed in finally, so it is released even when the blur throws.
            renderScript.destroy();
        }
    }

    /**
     * Blurs in software: each pixel becomes the average of the (2 * radius + 1) square around it
     * (a box blur run across and then down). With canReuseInBitmap the given bitmap is changed,
     * else a copy; null for a radius below 1.
     */
    public static Bitmap fastBlur(Bitmap source, int radius, boolean canReuseInBitmap) {
        if (radius < 1) {
            return null;
        }
        // getConfig can return null for some bitmap formats, in which case the copy falls back to
        // ARGB_8888. The copy is made mutable (true) so that setPixels below can write to it.
        Bitmap bitmap = canReuseInBitmap ? source : source.copy(source.getConfig() != null ? source.getConfig() : Bitmap.Config.ARGB_8888, true);
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        // Pixels are held row by row: the pixel at (x, y) is at index y * w + x.
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        int[] buffer = new int[w * h];
        // The across pass writes into buffer and the down pass reads that buffer back into pixels.
        // This order leaves the final result in pixels, which is what setPixels writes.
        boxPass(pixels, buffer, w, h, radius, true);
        boxPass(buffer, pixels, w, h, radius, false);
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
        return bitmap;
    }

    /**
     * Each line is a row when horizontal is true and a column otherwise. Every position gets the
     * per-channel mean of a window of radius positions on each side, clipped at the edges. With
     * length 5 and radius 2, position 0 averages k=0..2 (count 3) and position 2 averages k=0..4
     * (count 5). The sums are long so that wide windows cannot overflow.
     */
    private static void boxPass(int[] in, int[] out, int w, int h, int radius, boolean horizontal) {
        int lines = horizontal ? h : w;
        int length = horizontal ? w : h;
        for (int line = 0; line < lines; line++) {
            for (int i = 0; i < length; i++) {
                long a = 0, r = 0, g = 0, b = 0;
                int count = 0;
                for (int k = Math.max(0, i - radius); k <= Math.min(length - 1, i + radius); k++) {
                    // The row-major index is line * w + k when scanning a row, and k * w + line
                    // when scanning a column.
                    int p = horizontal ? in[line * w + k] : in[k * w + line];
                    // The unsigned shift keeps alpha values of 128 and above positive before
                    // masking.
                    a += (p >>> 24) & 0xff;
                    r += (p >> 16) & 0xff;
                    g += (p >> 8) & 0xff;
                    b += p & 0xff;
                    count++;
                }
                // Integer division rounds down: red values 10 and 11 average to 21/2 = 10. The
                // four channel means are packed back into ARGB order.
                int value = (int) (a / count) << 24 | (int) (r / count) << 16 | (int) (g / count) << 8 | (int) (b / count);
                if (horizontal) {
                    out[line * w + i] = value;
                } else {
                    out[i * w + line] = value;
                }
            }
        }
    }
}
