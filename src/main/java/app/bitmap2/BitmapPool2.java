/*
 * Holds two stores used by BitmapLoader: a synchronized set of soft references to bitmaps that can
 * be handed to the decoder as inBitmap, and an LruCache of decoded drawables keyed by string.
 * getReusableBitmap scans the set, drops cleared or immutable entries along the way, and removes
 * and returns the first bitmap whose allocation can hold the pending decode. Bitmaps enter the
 * reuse set only through the public field.
 */
package app.bitmap2;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.util.LruCache;

import java.lang.ref.SoftReference;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public class BitmapPool2 {

    /**
     * 可复用的Bitmap集合
     */
    public final Set<SoftReference<Bitmap>> reusableBitmaps;

    public BitmapPool2() {
        reusableBitmaps = Collections.synchronizedSet(new HashSet<>());

        // freeMemory is the heap currently free, not the heap limit. An eighth of it becomes the
        // cache cap in bytes, because sizeOf counts bytes. Example: 64 MB free gives an 8 MB cap.
        // The guard forces a cap of 1, since LruCache rejects a size of 0 or less.
        long maxMemory = Runtime.getRuntime().freeMemory();// 初始化内存缓存大小
        if (maxMemory / 8 <= 0) {
            maxMemory = 1 * 8;
        }
        memoryCache = new LruCache<String, BitmapDrawable>((int) (maxMemory / 8)) {
            @Override
            public int sizeOf(String key, BitmapDrawable bitmapDrawable) {
                // putCache admits only drawables that hold a bitmap, so getBitmap is not null
                // here.
                return bitmapDrawable.getBitmap().getByteCount();
            }
        };
    }

    /**
     * The needed size uses the candidate's config, not the target's. Example: 1000x800 with
     * inSampleSize 2 on an ARGB_8888 candidate needs 500*400*4 = 800000 bytes, so it fits if the
     * allocation is at least that. BitmapLoader sets inSampleSize to at least 1 first, so the
     * division is safe.
     */
    public static boolean canReuse(Bitmap candidate, BitmapFactory.Options targetOptions) {
        // 返回true如果图片占用内存小于等于Bitmap被复用的内存大小（这就是比较的allocationByteCount）
        return targetOptions.outWidth / targetOptions.inSampleSize * (targetOptions.outHeight / targetOptions.inSampleSize) * bytesPerPixel(candidate.getConfig()) <= candidate.getAllocationByteCount();
    }

    /**
     * Any other config, including a null one, counts as 1 byte.
     */
    public static int bytesPerPixel(Bitmap.Config config) {
        int bytesPerPixel;
        if (config == Bitmap.Config.ARGB_8888) {
            bytesPerPixel = 4;
        } else if (config == Bitmap.Config.RGB_565) {
            bytesPerPixel = 2;
        } else if (config == Bitmap.Config.ARGB_4444) {
            bytesPerPixel = 2;
        } else if (config == Bitmap.Config.ALPHA_8) {
            bytesPerPixel = 1;
        } else {
            bytesPerPixel = 1;
        }
        return bytesPerPixel;
    }

    public Bitmap getReusableBitmap(BitmapFactory.Options options) {
        Bitmap bitmap = null;
        if (reusableBitmaps != null && !reusableBitmaps.isEmpty()) {
            // Iterating a synchronizedSet requires locking the set by hand. The isEmpty check
            // outside the lock is only a fast skip.
            synchronized (reusableBitmaps) {
                final Iterator<SoftReference<Bitmap>> iterator = reusableBitmaps.iterator();
                while (iterator.hasNext()) {
                    final Bitmap item = iterator.next().get();

                    if (item != null && item.isMutable()) {
                        if (canReuse(item, options)) {
                            bitmap = item;
                            // Remove from reusable set so it can't be used again.
                            iterator.remove();
                            break;
                        }
                    } else {
                        // Remove from the set if the reference has been cleared or the bitmap is immutable.
                        iterator.remove();
                    }
                }
            }
        }
        return bitmap;
    }

    /**
     * 内存缓存
     */
    public LruCache<String, BitmapDrawable> memoryCache;

    public void putCache(String url, BitmapDrawable bitmapDrawable) {
        // A drawable whose decode failed holds no bitmap; it is not cached, so the next call
        // decodes again.
        if (bitmapDrawable.getBitmap() != null) {
            memoryCache.put(url, bitmapDrawable);
        }
    }

    /**
     * Returns null when the key is absent or has been evicted.
     */
    public BitmapDrawable getCache(String url) {
        return memoryCache.get(url);
    }

}
