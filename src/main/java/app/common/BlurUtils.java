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
     * The result has the scaled size, not the input size. For example, 1080x1920 at 0.25 gives a
     * 270x480 blurred bitmap. The caller must scale it back up if needed.
     */
    public static Bitmap blurBitmapScaled(Context context, Bitmap bitmap, float scaleFactor) {
        int scaledWidth = Math.round(bitmap.getWidth() * scaleFactor);
        int scaledHeight = Math.round(bitmap.getHeight() * scaleFactor);
        Bitmap inBitmap = Bitmap.createScaledBitmap(bitmap, scaledWidth, scaledHeight, false);
        Bitmap outBitmap = Bitmap.createBitmap(inBitmap);
        RenderScript renderScript = RenderScript.create(context);

        ScriptIntrinsicBlur scriptIntrinsicBlur = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript));

        Allocation tmpIn = Allocation.createFromBitmap(renderScript, inBitmap);
        Allocation tmpOut = Allocation.createFromBitmap(renderScript, outBitmap);

        // ScriptIntrinsicBlur accepts radii up to 25 only, so BLUR_RADIUS has to stay in that
        // range.
        scriptIntrinsicBlur.setRadius(BLUR_RADIUS);
        scriptIntrinsicBlur.setInput(tmpIn);
        scriptIntrinsicBlur.forEach(tmpOut);
        tmpOut.copyTo(outBitmap);

        // A RenderScript context is created and destroyed on every call. Nothing is kept between
        // calls.
        renderScript.destroy();
        return outBitmap;
    }

    public static Bitmap blurBitmap(Context context, Bitmap inBitmap) {
        return blurBitmapScaled(context, inBitmap, DEFAULT_SCALE);
    }

    public static Bitmap blurBitmapFromFile(String filePath, Context context) {
        Bitmap inBitmap = BitmapFactory.decodeFile(filePath);
        return blurBitmap(context, inBitmap);
    }
}
