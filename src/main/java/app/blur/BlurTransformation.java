package app.blur;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.renderscript.RSRuntimeException;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;

import java.security.MessageDigest;

import app.common.BlurUtils;

/**
 * Blur transformation that blurs with RenderScript and falls back to a software blur if RenderScript fails.
 */
public class BlurTransformation implements Transformation<Bitmap> {

    /**
     * These defaults are static and mutable. They are read only when an instance is constructed,
     * so later changes do not affect existing transformations.
     */
    public static int DEFAULT_RADIUS = 25;//模糊度
    /**
     * Each side is divided by this factor. A value of 1 keeps the source size.
     */
    public static int DEFAULT_SAMPLING = 1;//将图片的长宽缩小的倍数

    public Context context;
    public BitmapPool pool;

    public int radius;
    public int sampling;

    /**
     * Instantiate the transformation
     *
     * @param context The application context
     */
    public BlurTransformation(Context context) {
        this(context, Glide.get(context).getBitmapPool());
    }

    /**
     * Instantiate the transformation
     *
     * @param context The application context
     */
    public BlurTransformation(Context context, BitmapPool pool) {
        this(context, pool, DEFAULT_RADIUS, DEFAULT_SAMPLING);
    }

    /**
     * Instantiate the transformation
     *
     * @param context The application context
     * @param radius  the radius of the blur
     */
    public BlurTransformation(Context context, BitmapPool pool, int radius) {
        this(context, pool, radius, DEFAULT_SAMPLING);
    }

    /**
     * Instantiate the transformation
     *
     * @param context The application context
     * @param radius The radius of the blur
     */
    public BlurTransformation(Context context, int radius) {
        this(context, Glide.get(context).getBitmapPool(), radius, DEFAULT_SAMPLING);
    }

    /**
     * Instantiate the transformation
     *
     * @param context The application context
     * @param radius The radius of the blur
     */
    public BlurTransformation(Context context, int radius, int sampling) {
        this(context, Glide.get(context).getBitmapPool(), radius, sampling);
    }

    /**
     * Instantiate the transformation
     *
     * @param context The application context
     * @param radius The radius of the blur
     */
    public BlurTransformation(Context context, BitmapPool pool, int radius, int sampling) {
        // Holding the application context keeps this transformation from retaining an Activity.
        this.context = context.getApplicationContext();
        this.pool = pool;
        this.radius = radius;
        this.sampling = sampling;
    }

    @Override
    public Resource<Bitmap> transform(@NonNull Context ctx,
                                      @NonNull Resource<Bitmap> resource,
                                      int outWidth, int outHeight) {
        Bitmap source = resource.get();
        int width = source.getWidth();
        int height = source.getHeight();

        // Integer division. For example, a 1080x1920 source with sampling 4 gives 270x480.
        // Sampling 0 throws ArithmeticException. A side smaller than sampling becomes 0, which
        // Bitmap.createBitmap rejects.
        int scaledWidth = width / sampling;
        int scaledHeight = height / sampling;

        Bitmap bitmap = pool.get(scaledWidth, scaledHeight, Bitmap.Config.ARGB_8888);
        // Falls back to a fresh bitmap when the pool returns none.
        if (bitmap == null) {
            bitmap = Bitmap.createBitmap(scaledWidth, scaledHeight, Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(bitmap);
        // Scaling by 1/sampling makes the full-size source, drawn at the origin, exactly fill the
        // smaller bitmap. FILTER_BITMAP_FLAG smooths the downscale.
        canvas.scale(1 / (float) sampling, 1 / (float) sampling);
        Paint paint = new Paint();
        paint.setFlags(Paint.FILTER_BITMAP_FLAG);
        canvas.drawBitmap(source, 0, 0, paint);
        try {
            bitmap = BlurUtils.rsBlur(context, bitmap, radius);
        } catch (RSRuntimeException e) {
            // Only RenderScript runtime failures fall back to the software blur. Other exceptions
            // propagate.
            bitmap = BlurUtils.fastBlur(bitmap, radius, true);
        }

        // outWidth and outHeight are not used. The result is always the source size divided by
        // sampling.
        return BitmapResource.obtain(bitmap, pool);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // The disk cache key must change whenever the output can differ. radius and sampling are
        // the only inputs it encodes, so any new parameter that affects output belongs in
        // getCacheKey().
        messageDigest.update(getCacheKey().getBytes());
    }

    public String getCacheKey() {
        return "BlurTransformation(radius=" + radius + ", sampling=" + sampling + ")";
    }
}
