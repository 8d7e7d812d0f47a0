/*
 * Decodes bitmaps from a file path or a raw resource in two passes over one Options object: a
 * bounds-only pass fills outWidth and outHeight, calculateInSampleSize turns them into a
 * power-of-two downscale, and a full decode then runs with a pooled mutable bitmap offered as
 * inBitmap. When isMemory is set, results are looked up in and stored to the BitmapPool2 LruCache,
 * keyed by the path or the resource name. Because the Options carry state between the passes,
 * inJustDecodeBounds must be set back to false before the second decode.
 */
package app.bitmap2;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;

import androidx.annotation.NonNull;
import androidx.annotation.RawRes;

import java.io.IOException;
import java.io.InputStream;

/**
 * bitmap加载器
 */
public class BitmapLoader {

    /**
     * inMutable is always set so the decoded bitmap can be reused later. The pool lookup reads
     * outWidth, outHeight and inSampleSize, so this must run after the bounds pass and after
     * inSampleSize is set. With a null pool or no bitmap that fits, inBitmap stays unset and the
     * decoder allocates a new bitmap.
     */
    public static void reuseBitmap(BitmapFactory.Options options, BitmapPool2 bitmapPool) {
        options.inMutable = true;

        if (bitmapPool != null) {
            Bitmap bitmap = bitmapPool.getReusableBitmap(options);
            if (bitmap != null) {
                options.inBitmap = bitmap;
            }
        }
    }

    /**
     * 计算系数
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // 源图片的高度和宽度
        final int height = options.outHeight;
        final int width = options.outWidth;
        // Stays 1 when either requested side is 0, or when the source already fits within the
        // request.
        int inSampleSize = 1;
        // 如果没有指定的大小，不缩放
        if (reqHeight == 0 || reqWidth == 0) {
            inSampleSize = 1;
        } else if (height > reqHeight || width > reqWidth) {
            // 计算出实际宽高和目标宽高的比率
            // 一定都大于目标图片的宽和高
            final int halfHeight = height / 2;
            final int halfWidth = width / 2;
            // Doubles only while both halved sides still exceed the request, so the decoded size
            // never drops below it. Example: 4000x3000 with a 1000x750 request gives halves of
            // 2000x1500; at 1 both exceed, giving 2; at 2 the width is 1000, which is not > 1000,
            // so the result is 2 and the decode is 2000x1500.
            while ((halfHeight / inSampleSize) > reqHeight && (halfWidth / inSampleSize) > reqWidth) {
                inSampleSize *= 2;
            }
        }
        return inSampleSize;
    }

    /**
     * 加载文件图片
     */
    public static BitmapDrawable decodeFile(String picUrl, int width, int height, BitmapPool2 bitmapPool, boolean isMemory) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;//只是读边缘
        // With inJustDecodeBounds set, this returns null and only fills the out fields.
        BitmapFactory.decodeFile(picUrl, options);//这里一定要将其设置回false

        // 计算实际的压缩比率
        options.inSampleSize = calculateInSampleSize(options, width, height);

        // On this path bitmapPool is dereferenced, so it must not be null. The key is the path
        // alone, so a later call with another width or height gets the first cached size.
        if (isMemory) {
            BitmapDrawable bitmapDrawable = bitmapPool.getCache(picUrl);
            if (bitmapDrawable == null) {
                bitmapDrawable = decodeFileWithOptions(picUrl, bitmapPool, options);
                bitmapPool.putCache(picUrl, bitmapDrawable);
            }
            return bitmapDrawable;
        } else {
            return decodeFileWithOptions(picUrl, bitmapPool, options);
        }
    }

    /**
     * 加载本地图片
     */
    public static BitmapDrawable decodeResource(Resources resources, @RawRes int resourceId, int width, int height, BitmapPool2 bitmapPool, boolean isMemory) {

        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        decodeRawStream(resources, resourceId, options);

        // 计算实际的压缩比率
        options.inSampleSize = calculateInSampleSize(options, width, height);

        if (isMemory) {
            // The full resource name is the cache key, so it cannot collide with a file path.
            String key = resources.getResourceName(resourceId);
            BitmapDrawable bitmapDrawable = bitmapPool.getCache(key);
            if (bitmapDrawable == null) {
                bitmapDrawable = decodeResourceWithOptions(resources, resourceId, bitmapPool, options);
                bitmapPool.putCache(key, bitmapDrawable);
            }
            return bitmapDrawable;
        } else {
            return decodeResourceWithOptions(resources, resourceId, bitmapPool, options);
        }
    }

    @NonNull
    public static BitmapDrawable decodeFileWithOptions(String picUrl, BitmapPool2 bitmapPool, BitmapFactory.Options options) {
        reuseBitmap(options, bitmapPool);
        // If this were left true, the decode would return null again.
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(picUrl, options);
        // If decoding fails, the bitmap is null and the drawable holds no bitmap; @NonNull covers
        // only the drawable.
        return new BitmapDrawable(bitmap);
    }

    @NonNull
    public static BitmapDrawable decodeResourceWithOptions(Resources resources, @RawRes int resourceId, BitmapPool2 bitmapPool, BitmapFactory.Options options) {
        reuseBitmap(options, bitmapPool);
        options.inJustDecodeBounds = false;
        final Bitmap sourceBitmap = decodeRawStream(resources, resourceId, options);

        return new BitmapDrawable(resources, sourceBitmap);
    }

    /**
     * Each call opens a fresh stream because the bounds pass consumes it. The stream is closed in
     * finally even when decoding throws, and close errors are swallowed.
     */
    private static Bitmap decodeRawStream(Resources resources, @RawRes int resourceId, BitmapFactory.Options options) {
        InputStream in = resources.openRawResource(resourceId);
        try {
            return BitmapFactory.decodeStream(in, null, options);
        } finally {
            try {
                in.close();
            } catch (IOException ignored) {
            }
        }
    }

}
