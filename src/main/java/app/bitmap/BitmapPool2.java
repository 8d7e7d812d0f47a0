/*
 * Keeps a pool of decoded bitmaps so that later decodes can write into an existing bitmap's memory
 * instead of allocating new memory. Both loaders read the whole image into a byte array and decode
 * it once for bounds only. They then call addInBitmapOptions, which asks getReusableBitmap for a
 * pooled bitmap large enough for those bounds. After the real decode, they hand the result to
 * putBitmap. The pool holds only weak references, so it never keeps a bitmap alive. Every pass
 * over the pool holds the set's own lock.
 */
package app.bitmap;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import appcontext.AppContext;
import app.util.Logger;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import okio.BufferedSource;
import okio.Okio;

public class BitmapPool2 {

    public static BitmapPool2 create() {
        return new BitmapPool2();
    }

    // 总是可变
    public final boolean mutable = true;

    /**
     * Weak references let pooled bitmaps be garbage-collected once no caller holds them. Cleared
     * entries are only pruned when getReusableBitmap walks the set. The constructor wraps the set
     * as synchronized, but iterating it still needs an explicit synchronized block on the set,
     * which both iterating methods take.
     */
    public Set<WeakReference<Bitmap>> reusableBitmaps;

    public BitmapPool2() {
        reusableBitmaps = Collections.synchronizedSet(new HashSet<>());
    }

    /**
     * 每个像素的字节数
     * ALPHA_8：1
     * RGB_565：2
     * ARGB_4444：2
     * ARGB_8888：4
     */
    public static int getBytesPerPixel(Bitmap.Config config) {

        if (config == Bitmap.Config.ARGB_8888) {
            return 4;
        } else if (config == Bitmap.Config.RGB_565) {
            return 2;
        } else if (config == Bitmap.Config.ARGB_4444) {
            return 2;
        } else if (config == Bitmap.Config.ALPHA_8) {
            return 1;
        }
        // Any other config, including null, falls back to 1 byte per pixel.
        return 1;
    }

    /**
     * Must run after a bounds-only decode, because the fit check reads outWidth and outHeight from
     * the same options. A bitmap chosen here is removed from the pool, so it is not offered to
     * another decode until putBitmap adds it back.
     */
    public final void addInBitmapOptions(BitmapFactory.Options options) {

        // 解码为可变模式
        if (mutable) {
            options.inMutable = true;
        }

        // 取得一个可复用的Bitmap，并设置为复用对象
        if (reusableBitmaps != null && !reusableBitmaps.isEmpty()) {
            Bitmap inBitmap = getReusableBitmap(options);
            if (inBitmap != null && !inBitmap.isRecycled()) {
                options.inBitmap = inBitmap;
            }
        }
    }

    /**
     * The size is estimated with the candidate's own config, not the options' config. Example:
     * bounds of 200 x 100 with inSampleSize 1 and an ARGB_8888 candidate need 200*100*4 = 80000
     * bytes, so the candidate fits only if it allocated at least 80000. inSampleSize must be
     * non-zero here; both loaders set it to 1.
     */
    public final boolean canUseForInBitmap(Bitmap candidate, BitmapFactory.Options options) {

        int width = options.outWidth / options.inSampleSize;
        int height = options.outHeight / options.inSampleSize;
        int byteCount = width * height * getBytesPerPixel(candidate.getConfig());

        // 判断这个Bitmap是否可用
        return byteCount <= candidate.getAllocationByteCount();
    }

    public final Bitmap getReusableBitmap(BitmapFactory.Options options) {

        if (reusableBitmaps == null || reusableBitmaps.isEmpty()) {
            return null;
        }

        Bitmap bitmap = null;

        // Explicit lock on the synchronized set, since its iterator is not guarded by the wrapper
        // and entries are removed while walking.
        synchronized (reusableBitmaps) {
            final Iterator<WeakReference<Bitmap>> iterator = reusableBitmaps.iterator();
            Bitmap item;
            while (iterator.hasNext()) {
                item = iterator.next().get();
                if (item != null) {
                    // Immutable bitmaps can never serve as inBitmap, so they are dropped. Mutable
                    // ones that are too small stay in the pool for smaller images.
                    if (item.isMutable()) {
                        if (canUseForInBitmap(item, options)) {
                            bitmap = item;
                            // The first fitting bitmap wins. Removing it stops the same memory
                            // from being handed to two decodes.
                            iterator.remove();
                            break;
                        }
                    } else {
                        iterator.remove();
                    }
                } else {
                    iterator.remove();
                }
            }
        }

        return bitmap;
    }

    /**
     * 根据assets路径加载图片，复用Bitmap内存
     */
    public Bitmap loadDrawableResBitmap(final String drawableResPath) {

        BufferedSource bufferedSource = null;
        Bitmap bitmap = null;
        try {
            Context context = AppContext.getInstance();
            AssetManager assets = context.getAssets();
            // The whole asset is buffered into memory so that the same bytes can be decoded twice.
            bufferedSource = Okio.buffer(Okio.source(assets.open(drawableResPath)));
            byte[] bytes = bufferedSource.readByteArray();

            // 第一次解析将inJustDecodeBounds设置为true，来获取图片大小
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = 1;
            options.inJustDecodeBounds = true;
            // With inJustDecodeBounds set, no bitmap is returned, but outWidth and outHeight are
            // filled in for the fit check.
            BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);

            // 第二次解析将inJustDecodeBounds设置为false，并设置复用的Bitmap
            options.inJustDecodeBounds = false;
            addInBitmapOptions(options);

            bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
            // When the decoder wrote into the supplied inBitmap, this offers that same bitmap back
            // to the pool. An undecodable image yields null, which putBitmap ignores.
            putBitmap(bitmap);
        } catch (Throwable throwable) {
            // Every failure, such as a missing asset, is logged and swallowed, so the caller just
            // gets null.
            throwable.printStackTrace();
            Logger.error("loadBitmap", "error: " + throwable.getMessage());
        } finally {
            if (bufferedSource != null) {
                try {
                    bufferedSource.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return bitmap;
    }

    /**
     * 根据文件路径加载图片，复用Bitmap内存
     */
    public Bitmap loadFileBitmap(final String filePath) {

        BufferedSource bufferedSource = null;
        Bitmap bitmap = null;
        try {
            File file = new File(filePath);
            // The steps match loadDrawableResBitmap, but the bytes come from a file path. A
            // missing file throws here and ends as a null result.
            bufferedSource = Okio.buffer(Okio.source(new FileInputStream(file)));
            byte[] bytes = bufferedSource.readByteArray();

            // 第一次解析将inJustDecodeBounds设置为true，来获取图片大小
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = 1;
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);

            // 第二次解析将inJustDecodeBounds设置为false，并设置复用的Bitmap
            options.inJustDecodeBounds = false;
            addInBitmapOptions(options);

            bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
            putBitmap(bitmap);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            Logger.error("loadBitmapWithFilePath", "error: " + throwable.getMessage());
        } finally {
            if (bufferedSource != null) {
                try {
                    bufferedSource.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return bitmap;
    }

    /**
     * 把Bitmap加入复用集合（比集合中已有的都大时），以供后续解码复用
     */
    public final void putBitmap(Bitmap frameBitmap) {

        // Only mutable, unrecycled bitmaps are pooled, which matches what getReusableBitmap
        // accepts.
        if (frameBitmap != null && frameBitmap.isMutable() && !frameBitmap.isRecycled()) {

            if (reusableBitmaps != null) {

                if (reusableBitmaps.isEmpty()) {

                    reusableBitmaps.add(new WeakReference<>(frameBitmap));

                } else synchronized (reusableBitmaps) {

                    Iterator<WeakReference<Bitmap>> iterator = reusableBitmaps.iterator();
                    Bitmap maxBitmap = null;

                    while (iterator.hasNext()) {

                        WeakReference<Bitmap> reference = iterator.next();

                        // A cleared reference yields null, leaving maxBitmap null, so the next
                        // entry is tried as the starting maximum.
                        if (maxBitmap == null) {
                            maxBitmap = reference.get();
                        } else {
                            final Bitmap bitmap = reference.get();
                            if (bitmap != null && getBitmapSize(bitmap) > getBitmapSize(maxBitmap)) {
                                maxBitmap = bitmap;
                            }
                        }
                    }

                    // A bitmap is added only when it is larger than every live pooled bitmap.
                    // Example: with 40000 and 80000 byte entries, a 60000 byte bitmap is skipped
                    // and a 100000 byte one is added.
                    if (maxBitmap == null || getBitmapSize(frameBitmap) > getBitmapSize(maxBitmap)) {
                        reusableBitmaps.add(new WeakReference<>(frameBitmap));
                    }
                }
            }
        }
    }

    public final int getBitmapSize(Bitmap bitmap) {

        if (bitmap == null) {
            return 0;
        }

        // This counts the allocated buffer, which can exceed the current image's bytes after
        // reuse.
        return bitmap.getAllocationByteCount();
    }
}
