/*
 * Wraps Glide behind the ILoader interface as one shared instance, turning each call into a
 * configured Glide request for an ImageView, a custom target, or a blocking bitmap fetch. Many
 * ImageView loads first measure the view with getBitmapWidthAndHeight, scale that size by a band
 * from getRatio, and pass it to Glide's override. The static thumbnail flag set through
 * setLoadThumb decides whether those requests also get a reduced-size thumbnail pass. The load and
 * cache methods return early, or return null or false, on a null Context or on a Fragment that is
 * detached or has no Activity. They catch any Exception and only print its stack trace, so a
 * failure shows up only in the log.
 */
package com.belnono.common.config.imageload;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CenterInside;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.FitCenter;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.ViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.belnono.base.lib.utils.DisplayUtils;
import com.belnono.common.config.imageload.Interface.ILoader;
import com.belnono.common.config.imageload.Interface.ImageLoadListener;
import com.belnono.pay.R;

/**
 * Holds no per-instance state; the only mutable state is the static thumbnail flag, which every
 * caller of get() shares.
 */
@SuppressWarnings("unused")
public class ImageLoader implements ILoader {

    /**
     * Created lazily by get() and kept for the life of the process.
     */
    private static ImageLoader instance;
    /**
     * Used as the placeholder by overloads that take no placeholder id, and through the next
     * constant as their error image too.
     */
    private static final int DEFAULT_PLACEHOLDER_RESID = R.drawable.mangli_shape_default_null;
    /**
     * Error fallback aliases the placeholder, so a failed load with default ids keeps showing the
     * same drawable it showed while loading.
     */
    private static final int DEFAULT_ERROR_RESID = DEFAULT_PLACEHOLDER_RESID;
    /**
     * Passed to Glide's thumbnail(float), which loads the same source at 20% of the target size
     * and shows it until the full-size request completes.
     */
    private static final float DEFAULT_THUMB_SIZE = 0.2f;

    /**
     * Static, so setLoadThumb changes it for all callers. It is read at request-build time by the
     * methods that check it; the NoThumb, HighQuality, GIF, bitmap, drawable and plain circle
     * methods never read it.
     */
    private static boolean mNeedThumb = true;


    private ImageLoader() {

    }

    /**
     * Synchronized so two threads racing on the first call cannot create two instances.
     */
    public static synchronized ImageLoader get() {
        if (null == instance) {
            instance = new ImageLoader();
        }
        return instance;
    }

    /**
     * Returns {0, 0} when the view is null or not yet laid out; callers treat any non-positive
     * entry as "no override". Otherwise it takes the view's share of the screen along whichever
     * axis fills more of it, and scales both sides by the matching multiplier. Example: a 270x270
     * view on a 1080x1920 screen gives widthRatio 0.25 and heightRatio about 0.14. The larger
     * value, 0.25, falls in the 1.3 band, so the result is {351, 351}.
     */
    public static int[] getBitmapWidthAndHeight(ImageView imageView) {
        int[] result = new int[2];
        if (imageView == null || imageView.getWidth() <= 0 || imageView.getHeight() <= 0) {
            return result;
        }
        int viewWidth = imageView.getWidth();
        int viewHeight = imageView.getHeight();
        // Float arithmetic via the 1.0F factor; integer division would give 0 for any view smaller
        // than the screen.
        float widthRatio = (viewWidth * 1.0F) / DisplayUtils.getScreenWidth();
        float heightRatio = (viewHeight * 1.0F) / DisplayUtils.getScreenHeight();
        // The larger of the two ratios decides the band, so a wide-but-short view is treated by
        // its width.
        float ratio = getRatio(widthRatio >= heightRatio ? widthRatio : heightRatio);
        // The cast truncates, e.g. 100 * 1.05 gives 105, while 101 * 1.05 (106.05) gives 106.
        result[0] = (int) (viewWidth * ratio);
        result[1] = (int) (viewHeight * ratio);
        return result;
    }

    /**
     * 自适应多个尺寸
     */
    private static float getRatio(float ratio) {

        // Bands are half-open: below 0.25 gives 1.4, [0.25, 0.5) gives 1.3, [0.5, 0.75) gives 1.2,
        // [0.75, 1.0) gives 1.05, and 1.0 or more gives 1.0. Smaller views are therefore requested
        // with proportionally more extra pixels; e.g. 0.6 maps to 1.2.
        if (ratio < 0.25f) {
            return 1.4f;
        } else if (ratio < 0.5f) {
            return 1.3f;
        } else if (ratio < 0.75f) {
            return 1.2f;
        } else if (ratio < 1.0f) {
            return 1.05f;
        } else {
            return 1.0f;
        }
    }

    /**
     * Affects only requests built after the call, and from any thread, since the field is static
     * and shared.
     */
    public static void setLoadThumb(boolean loadThumb) {
        mNeedThumb = loadThumb;
    }

    /**
     * Keeps Glide's memory cache but disables the disk cache, so an image not already in memory is
     * fetched and decoded again from the source. When the view is measured, the scaled size from
     * getBitmapWidthAndHeight becomes the decode size; otherwise Glide waits for the view's own
     * layout size.
     */
    @Override
    public void loadImage(Context context, String url, ImageView target, int placeholderResId, int errorResId) {
        if (context == null) {
            return;
        }
        try {
            int[] ints = getBitmapWidthAndHeight(target);
            // Unlike the Fragment overload and most other methods here, this one does not skip the
            // memory cache.
            RequestBuilder<Drawable> builder = Glide.with(context).load(url)
                    .skipMemoryCache(false)
                    .diskCacheStrategy(DiskCacheStrategy.NONE);
            if (mNeedThumb) {
                // thumbnail returns the builder, and the result is reassigned so the later apply
                // and into use it.
                builder = builder.thumbnail(DEFAULT_THUMB_SIZE);
            }
            // Both sides must be positive; a {0, 0} result from an unmeasured or null view takes
            // the branch without override.
            if (ints[0] > 0 && ints[1] > 0) {
                builder.apply(RequestOptions.placeholderOf(placeholderResId).error(errorResId).override(ints[0], ints[1])).into(target);
            } else {
                builder.apply(RequestOptions.placeholderOf(placeholderResId).error(errorResId)).into(target);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 支持底图（碎片，不能调用Activity已调用的方法）
     */
    @Override
    public void loadImage(Fragment fragment, String url, ImageView target, int placeholderResId, int errorResId) {
        // The request is bound to the fragment's lifecycle through Glide.with(fragment), so the
        // guard skips fragments that are detached or have no Activity. Unlike the Context
        // overload, this one bypasses the memory cache as well as the disk cache.
        if (fragment == null || fragment.isDetached() || fragment.getActivity() == null) {
            return;
        }
        try {
            int[] ints = getBitmapWidthAndHeight(target);
            RequestBuilder<Drawable> builder = Glide.with(fragment).load(url)
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE);
            if (mNeedThumb) {
                builder = builder.thumbnail(DEFAULT_THUMB_SIZE);
            }
            if (ints[0] > 0 && ints[1] > 0) {
                builder.apply(RequestOptions.placeholderOf(placeholderResId).error(errorResId).override(ints[0], ints[1])).into(target);
            } else {
                builder.apply(RequestOptions.placeholderOf(placeholderResId).error(errorResId)).into(target);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void loadImage(Fragment fragment, String url, ImageView target, int placeholderResId) {
        // The same guard is repeated in the five-argument overload, so this early return only
        // spares the delegation.
        if (fragment == null || fragment.isDetached() || fragment.getActivity() == null) {
            return;
        }
        this.loadImage(fragment, url, target, placeholderResId, DEFAULT_ERROR_RESID);
    }

    /**
     * Loads at exactly the caller's width and height with both caches bypassed, and with no
     * placeholder, error image or thumbnail.
     */
    @Override
    public void loadImageInSize(Context context, String url, int width, int height, ImageView target) {
        if (context == null) {
            return;
        }
        try {
            Glide.with(context).load(url)
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .apply(RequestOptions.overrideOf(width, height))
                    .into(target);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The two branches differ in caching as well as size. With a positive size, both caches are
     * skipped and the size is fixed. Otherwise Glide's default caching applies and the view's
     * laid-out size is used.
     */
    @Override
    public void loadImageInSize(Context context, String url, int width, int height, ImageView target, int placeholderResId, int errorResId) {
        if (context == null) {
            return;
        }
        try {
            if (width > 0 && height > 0) {
                Glide.with(context).load(url)
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.NONE).apply(RequestOptions.placeholderOf(placeholderResId)
                        .error(errorResId)).apply(RequestOptions.overrideOf(width, height))
                        .into(target);
            } else {
                // No skipMemoryCache or diskCacheStrategy call here, so this path uses whatever
                // caching Glide is configured with by default.
                Glide.with(context).load(url).apply(RequestOptions.placeholderOf(placeholderResId).error(errorResId)).into(target);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts a chain of overloads: three arguments add the default placeholder, four add the
     * default error id, and five build the request.
     */
    @Override
    public void loadImage(Context context, @DrawableRes final int resId, ImageView target) {
        if (context == null) {
            return;
        }
        this.loadImage(context, resId, target, DEFAULT_PLACEHOLDER_RESID);
    }

    @Override
    public void loadImage(Context context, @DrawableRes int resId, ImageView target, int placeholderResId) {
        if (context == null) {
            return;
        }
        this.loadImage(context, resId, target, placeholderResId, DEFAULT_ERROR_RESID);
    }

    /**
     * A drawable resource needs no view-size override, so only the placeholder, error and the
     * optional thumbnail are applied; the memory cache stays on and the disk cache is off.
     */
    @Override
    public void loadImage(Context context, @DrawableRes int resId, ImageView target, int placeholderResId, int errorResId) {
        if (context == null) {
            return;
        }
        try {
            RequestBuilder<Drawable> builder = Glide.with(context).load(resId)
                    .skipMemoryCache(false)
                    .diskCacheStrategy(DiskCacheStrategy.NONE);
            if (mNeedThumb) {
                builder = builder.thumbnail(DEFAULT_THUMB_SIZE);
            }
            builder.apply(RequestOptions.placeholderOf(placeholderResId).error(errorResId)).into(target);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills in the default error id and delegates; the final overload repeats the null check.
     */
    @Override
    public void loadImage(Context context, String url, ImageView target, int placeholderResId) {
        if (context == null) {
            return;
        }
        this.loadImage(context, url, target, placeholderResId, DEFAULT_ERROR_RESID);
    }

    /**
     * Fills in the default placeholder and delegates to the four-argument URL overload.
     */
    @Override
    public void loadImage(Context context, String url, ImageView target) {
        if (context == null) {
            return;
        }
        this.loadImage(context, url, target, DEFAULT_PLACEHOLDER_RESID);
    }

    /**
     * Never reads the thumbnail flag and sets no cache options, so Glide's default caching
     * applies. The scaled view size is used when the view is measured.
     */
    @Override
    public void loadImageNoThumb(Context context, String url, ImageView target) {
        if (context == null) {
            return;
        }
        try {
            int[] ints = getBitmapWidthAndHeight(target);
            if (ints[0] > 0 && ints[1] > 0) {
                Glide.with(context).load(url)
                        .apply(RequestOptions.overrideOf(ints[0], ints[1]))
                        .into(target);
            } else {
                Glide.with(context).load(url).into(target);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * PREFER_ARGB_8888 requests 32-bit decoding in place of Glide's default format; no size
     * override or cache options are set, so the target view's size and default caching apply.
     */
    @Override
    public void loadHighQualityImage(Context context, String url, ImageView target) {
        if (context == null) {
            return;
        }
        try {
            Glide.with(context).load(url)
                    .apply(new RequestOptions().format(DecodeFormat.PREFER_ARGB_8888))
                    .into(target);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same decoding as loadHighQualityImage, plus a cross-fade from the previous image to the new
     * one.
     */
    @Override
    public void loadHighQualityImageWithCrossFade(Context context, String url, ImageView target) {
        if (context == null) {
            return;
        }
        try {
            Glide.with(context).load(url)
                    .apply(new RequestOptions().format(DecodeFormat.PREFER_ARGB_8888))
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(target);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Like loadImageNoThumb with a cross-fade; the thumbnail flag is not read and default caching
     * applies.
     */
    @Override
    public void loadImageNoThumbWithCrossFade(Context context, String url, ImageView target) {
        if (context == null) {
            return;
        }
        try {
            int[] ints = getBitmapWidthAndHeight(target);
            if (ints[0] > 0 && ints[1] > 0) {
                Glide.with(context).load(url)
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .apply(RequestOptions.overrideOf(ints[0], ints[1]))
                        .into(target);
            } else {
                Glide.with(context).load(url)
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .into(target);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * No placeholder or error image is set, so the view keeps its current content until the load
     * finishes. Both caches are skipped, and the scaled view size is applied only when the view is
     * measured.
     */
    @Override
    public void loadImageWithCrossFade(Context context, String url, ImageView imageView) {
        if (context == null) {
            return;
        }
        try {
            int[] ints = getBitmapWidthAndHeight(imageView);
            RequestBuilder<Drawable> builder = Glide.with(context).load(url)
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE);
            if (mNeedThumb) {
                builder = builder.thumbnail(DEFAULT_THUMB_SIZE);
            }
            if (ints[0] > 0 && ints[1] > 0) {
                // Reassigned because apply returns the builder that into must be called on.
                builder = builder.apply(RequestOptions.overrideOf(ints[0], ints[1]));
            }
            builder.transition(DrawableTransitionOptions.withCrossFade()).into(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A resource load with cross-fade and both caches skipped; no thumbnail, override, placeholder
     * or error is applied.
     */
    @Override
    public void loadImageWithCrossFade(Context context, @DrawableRes int resId, ImageView imageView) {
        if (context == null) {
            return;
        }
        try {
            RequestBuilder<Drawable> builder = Glide.with(context).load(resId)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE);
            builder.into(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The given Drawable is used only as the error image; there is no placeholder, so the view
     * keeps its current content while loading.
     */
    @Override
    public void loadImageWithCrossFade(Context context, String url, ImageView imageView, Drawable drawable) {
        if (context == null) {
            return;
        }
        try {
            int[] ints = getBitmapWidthAndHeight(imageView);
            RequestBuilder<Drawable> builder = Glide.with(context).load(url)
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE);
            if (mNeedThumb) {
                builder = builder.thumbnail(DEFAULT_THUMB_SIZE);
            }
            if (ints[0] > 0 && ints[1] > 0) {
                builder = builder.apply(RequestOptions.errorOf(drawable).override(ints[0], ints[1]));
            } else {
                builder = builder.apply(RequestOptions.errorOf(drawable));
            }
            builder.transition(DrawableTransitionOptions.withCrossFade()).into(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Routes an in-memory Drawable through Glide only to get the cross-fade; both caches are
     * skipped, so nothing is stored.
     */
    @Override
    public void loadImageWithCrossFade(Context context, Drawable drawable, ImageView imageView) {
        if (context == null) {
            return;
        }
        try {
            RequestBuilder<Drawable> builder = Glide.with(context).load(drawable)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE);
            builder.into(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same as the previous overload, with errorDrawable shown if Glide cannot load the source
     * drawable.
     */
    @Override
    public void loadImageWithCrossFade(Context context, Drawable drawable, ImageView imageView, Drawable errorDrawable) {
        if (context == null) {
            return;
        }
        try {
            RequestBuilder<Drawable> builder = Glide.with(context).load(drawable)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE);
            builder.apply(RequestOptions.errorOf(errorDrawable)).into(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Routes an existing Bitmap through Glide for the cross-fade, with both caches skipped.
     */
    @Override
    public void loadImageWithCrossFade(Context context, Bitmap bitmap, ImageView imageView) {
        if (context == null) {
            return;
        }
        try {
            Glide.with(context).load(bitmap)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets a placeholder but no error image, so on failure the placeholder stays as it was.
     */
    @Override
    public void loadImageWithCrossFade(Context context, String url, ImageView imageView, int placeholderResId) {
        if (context == null) {
            return;
        }
        try {
            int[] ints = getBitmapWidthAndHeight(imageView);
            RequestBuilder<Drawable> builder = Glide.with(context).load(url)
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE);
            if (mNeedThumb) {
                builder = builder.thumbnail(DEFAULT_THUMB_SIZE);
            }
            if (ints[0] > 0 && ints[1] > 0) {
                builder = builder.apply(RequestOptions.placeholderOf(placeholderResId).override(ints[0], ints[1]));
            } else {
                builder = builder.apply(RequestOptions.placeholderOf(placeholderResId));
            }
            builder.transition(DrawableTransitionOptions.withCrossFade()).into(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * asGif makes the builder produce a GifDrawable; both caches are skipped, and no thumbnail or
     * override is applied.
     */
    @Override
    public void loadImageAsGif(Context context, @DrawableRes int resId, ImageView imageView) {
        if (context == null) {
            return;
        }
        try {
            RequestBuilder<GifDrawable> builder = Glide.with(context)
                    .asGif().load(resId)
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE);
            builder.into(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The URL counterpart of the resource GIF load, with the same cache settings.
     */
    @Override
    public void loadImageAsGif(Context context, String url, ImageView imageView) {
        if (context == null) {
            return;
        }
        try {
            RequestBuilder<GifDrawable> builder = Glide.with(context)
                    .asGif().load(url)
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE);
            builder.into(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * With a positive size, the bitmap is decoded at that size with default caching. Otherwise
     * both caches are skipped and the ViewTarget supplies the size.
     */
    @Override
    public void loadImageAsBitmap(Context context, String url, ViewTarget<? extends View, Bitmap> viewTarget, int wSize, int hSize) {
        if (context == null) {
            return;
        }
        try {
            if (wSize > 0 && hSize > 0) {
                Glide.with(context).asBitmap().load(url).apply(new RequestOptions().override(wSize, hSize)).into(viewTarget);
            } else {
                RequestBuilder<Bitmap> builder = Glide.with(context)
                        .asBitmap().load(url).skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.NONE);
                builder.into(viewTarget);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Decodes to a Bitmap at wSize by hSize and hands it to the listener from onResourceReady.
     * onLoadCleared passes null, so a null result means Glide cleared the request and the earlier
     * bitmap must no longer be used. Only these two callbacks are overridden, so a failed load
     * does not call the listener.
     */
    @Override
    public void loadImageWithListener(Context context, String url, final int wSize, final int hSize, final ImageLoadListener<Bitmap> loadListener) {
        if (context == null) {
            return;
        }
        try {
            Glide.with(context)
                    .asBitmap()
                    .apply(new RequestOptions().override(wSize, hSize))
                    .load(url).into(new CustomTarget<Bitmap>() {
                @Override
                public void onLoadCleared(@Nullable Drawable placeholder) {
                    // Glide calls onLoadCleared when the target's resource is being released; null
                    // tells the listener to drop any reference to the bitmap it got earlier.
                    if (loadListener != null) {
                        loadListener.onResult(null);
                    }
                }

                @Override
                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                    if (loadListener != null) {
                        loadListener.onResult(resource);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Identical to the URL overload above, except the source is a drawable resource id.
     */
    @Override
    public void loadImageWithListener(Context context, @DrawableRes int resId, final int wSize, final int hSize, final ImageLoadListener<Bitmap> loadListener) {
        if (context == null) {
            return;
        }
        try {
            Glide.with(context)
                    .asBitmap()
                    .apply(new RequestOptions().override(wSize, hSize))
                    .load(resId).into(new CustomTarget<Bitmap>() {
                @Override
                public void onLoadCleared(@Nullable Drawable placeholder) {
                    if (loadListener != null) {
                        loadListener.onResult(null);
                    }
                }

                @Override
                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                    if (loadListener != null) {
                        loadListener.onResult(resource);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The view is used only to compute the decode size through getBitmapWidthAndHeight; the bitmap
     * goes to the listener, not into the view. This is the only listener variant that also returns
     * early on a null view.
     */
    @Override
    public void loadImageWithListener(Context context, String url, ImageView imageView, final ImageLoadListener<Bitmap> loadListener) {
        if (context == null || imageView == null) {
            return;
        }
        try {
            int[] ints = getBitmapWidthAndHeight(imageView);
            Glide.with(context)
                    .asBitmap()
                    .apply(new RequestOptions().override(ints[0], ints[1]))
                    .load(url).into(new CustomTarget<Bitmap>() {
                @Override
                public void onLoadCleared(@Nullable Drawable placeholder) {
                    if (loadListener != null) {
                        loadListener.onResult(null);
                    }
                }

                @Override
                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                    if (loadListener != null) {
                        loadListener.onResult(resource);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * No override is applied, and CustomTarget's no-argument constructor requests the original
     * size, so the bitmap is decoded at full resolution with both caches skipped.
     */
    @Override
    public void loadBitmap(Context context, String url, final ImageLoadListener<Bitmap> loadListener) {
        if (context == null) {
            return;
        }
        try {
            RequestBuilder<Bitmap> builder = Glide.with(context).asBitmap().skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE);
            builder.load(url).into(new CustomTarget<Bitmap>() {
                @Override
                public void onLoadCleared(@Nullable Drawable placeholder) {
                    if (loadListener != null) {
                        loadListener.onResult(null);
                    }
                }

                @Override
                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                    if (loadListener != null) {
                        loadListener.onResult(resource);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * CenterInside first shrinks the image to fit without cropping, then CircleCrop cuts the
     * circle; default caching and original size apply.
     */
    @Override
    public void loadCircleBitmap(Context context, String url, final ImageLoadListener<Bitmap> loadListener) {
        if (context == null) {
            return;
        }
        try {
            Glide.with(context).asBitmap().load(url)
                    .apply(RequestOptions.bitmapTransform(new MultiTransformation<>(new CenterInside(), new CircleCrop())))
                    .into(new CustomTarget<Bitmap>() {
                @Override
                public void onLoadCleared(@Nullable Drawable placeholder) {
                    if (loadListener != null) {
                        loadListener.onResult(null);
                    }
                }

                @Override
                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                    if (loadListener != null) {
                        loadListener.onResult(resource);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * into(wSize, hSize) returns a future, and get() blocks the calling thread until the decode
     * finishes or fails. Any exception, including a failed load, is caught and the method returns
     * null.
     */
    @Override
    public Bitmap getImageBitmap(Context context, String url, int wSize, int hSize) {
        if (context == null) {
            return null;
        }
        Bitmap bitmap = null;
        try {
            RequestBuilder<Bitmap> builder = Glide.with(context).asBitmap().load(url)
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE);
            bitmap = builder.into(wSize, hSize).get();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * Fragment-bound version of the blocking fetch; it returns null for a detached fragment or one
     * without an Activity, as well as on any failure.
     */
    @Override
    public Bitmap getImageBitmap(Fragment fragment, String url, int wSize, int hSize) {
        if (fragment == null || fragment.isDetached() || fragment.getActivity() == null) {
            return null;
        }
        Bitmap bitmap = null;
        try {
            RequestBuilder<Bitmap> builder = Glide.with(fragment).asBitmap().load(url)
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE);
            bitmap = builder.into(wSize, hSize).get();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * CenterCrop fills the wSize by hSize box before CircleCrop, so the circle is fully covered
     * and edges are cut off. The transform is applied before load, which Glide accepts in either
     * order.
     */
    @Override
    public Bitmap getCircleImage(Context context, String url, int wSize, int hSize) {
        if (context == null) {
            return null;
        }
        Bitmap bitmap = null;
        try {
            RequestBuilder<Bitmap> builder = Glide.with(context)
                    .asBitmap().skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE);
            builder = builder.apply(RequestOptions.bitmapTransform(new MultiTransformation<>(new CenterCrop(), new CircleCrop()))).load(url);
            bitmap = builder.into(wSize, hSize).get();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * -1 by -1 fails the both-positive check in the delegate, so no override is applied and the
     * original size is requested.
     */
    @Override
    public void loadDrawable(Context context, String url, final ImageLoadListener<Drawable> loadListener) {
        loadDrawable(context, url, -1, -1, loadListener);
    }

    /**
     * Loads a Drawable with default caching; the override is applied only when both sizes are
     * positive. Results and clears reach the listener as in the bitmap variants.
     */
    @Override
    public void loadDrawable(Context context, String url, final int wSize, final int hSize, final ImageLoadListener<Drawable> loadListener) {
        if (context == null) {
            return;
        }
        try {
            RequestBuilder<Drawable> builder = Glide.with(context).asDrawable().load(url);
            if (wSize > 0 && hSize > 0) {
                builder = builder.apply(new RequestOptions().override(wSize, hSize));
            }
            builder.into(new CustomTarget<Drawable>() {
                @Override
                public void onLoadCleared(@Nullable Drawable placeholder) {
                    if (loadListener != null) {
                        loadListener.onResult(null);
                    }
                }

                @Override
                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                    if (loadListener != null) {
                        loadListener.onResult(resource);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Delegates with -1 by -1, which disables the size override as in loadDrawable.
     */
    @Override
    public void loadDrawableByHD(Context context, String url, ImageLoadListener<Drawable> loadListener) {
        loadDrawableByHD(context, url, -1, -1, loadListener);
    }

    /**
     * Same flow as loadDrawable, but asks for 32-bit ARGB_8888 decoding.
     */
    @Override
    public void loadDrawableByHD(Context context, String url, int wSize, int hSize, final ImageLoadListener<Drawable> loadListener) {
        if (context == null) {
            return;
        }
        try {
            BaseRequestOptions<RequestOptions> baseRequestOptions = RequestOptions.formatOf(DecodeFormat.PREFER_ARGB_8888);
            if (wSize > 0 && hSize > 0) {
                // override returns options of the same type, so the variable can be reassigned and
                // still passed to apply below.
                baseRequestOptions = baseRequestOptions.override(wSize, hSize);
            }
            RequestBuilder<Drawable> builder = Glide.with(context).asDrawable().load(url).apply(baseRequestOptions);
            builder.into(new CustomTarget<Drawable>() {
                @Override
                public void onLoadCleared(@Nullable Drawable placeholder) {
                    if (loadListener != null) {
                        loadListener.onResult(null);
                    }
                }

                @Override
                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                    if (loadListener != null) {
                        loadListener.onResult(resource);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * CenterCrop then CircleCrop fills the circle and crops the edges. The memory and disk caches
     * are both skipped.
     */
    @Override
    public void loadCircleImage(Context context, String url, ImageView imageView) {
        if (context == null) {
            return;
        }
        try {
            RequestBuilder<Drawable> builder = Glide.with(context).load(url)
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE);
            builder.apply(RequestOptions.bitmapTransform(new MultiTransformation<>(new CenterCrop(), new CircleCrop()))).into(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Differs from the five-argument loadCircleImage only in not reading the thumbnail flag.
     */
    @Override
    public void loadCircleImageNoThumb(Context context, String url, ImageView imageView, int placeholderResId, int errorResId) {
        if (context == null) {
            return;
        }
        try {
            RequestBuilder<Drawable> builder = Glide.with(context).load(url)
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE);
            // The two apply calls merge, so the placeholder, error and circle transform all take
            // effect. CenterInside fits the whole image inside the bounds before the circle is
            // cut.
            builder.apply(RequestOptions.placeholderOf(placeholderResId).error(errorResId)).apply(RequestOptions.bitmapTransform(new MultiTransformation<>(new CenterInside(), new CircleCrop()))).into(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses CenterInside then CircleCrop, unlike the three-argument URL overload, which uses
     * CenterCrop; a thumbnail is added when the flag is set.
     */
    @Override
    public void loadCircleImage(Context context, String url, ImageView imageView, int placeholderResId, int errorResId) {
        if (context == null) {
            return;
        }
        try {
            RequestBuilder<Drawable> builder = Glide.with(context).load(url)
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE);
            if (mNeedThumb) {
                builder = builder.thumbnail(DEFAULT_THUMB_SIZE);
            }
            builder.apply(RequestOptions.placeholderOf(placeholderResId).error(errorResId)).apply(RequestOptions.bitmapTransform(new MultiTransformation<>(new CenterInside(), new CircleCrop()))).into(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Resource-id version of the CenterCrop circle load, with both caches skipped and no
     * thumbnail.
     */
    @Override
    public void loadCircleImage(Context context, @DrawableRes int resId, ImageView imageView) {
        if (context == null) {
            return;
        }
        try {
            RequestBuilder<Drawable> builder = Glide.with(context).load(resId)
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE);
            builder.apply(RequestOptions.bitmapTransform(new MultiTransformation<>(new CenterCrop(), new CircleCrop()))).into(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * FitCenter scales the image first, then RoundedCorners rounds the result by radius pixels.
     * Rounding after scaling keeps the radius relative to the final bitmap.
     */
    @Override
    public void loadRoundCornerImage(Context context, String url, ImageView imageView, int radius) {
        if (context == null) {
            return;
        }
        try {
            RequestBuilder<Drawable> builder = Glide.with(context).load(url)
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE);
            if (mNeedThumb) {
                builder = builder.thumbnail(DEFAULT_THUMB_SIZE);
            }
            builder.apply(RequestOptions.bitmapTransform(new MultiTransformation<>(new FitCenter(), new RoundedCorners(radius)))).into(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same transform as the four-argument overload, plus a placeholder and an error image merged
     * in by a separate apply.
     */
    @Override
    public void loadRoundCornerImage(Context context, String url, ImageView imageView, int radius, int placeholderResId, int errorResId) {
        if (context == null) {
            return;
        }
        try {
            RequestBuilder<Drawable> builder = Glide.with(context).load(url)
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE);
            if (mNeedThumb) {
                builder = builder.thumbnail(DEFAULT_THUMB_SIZE);
            }
            builder.apply(RequestOptions.placeholderOf(placeholderResId).error(errorResId)).apply(RequestOptions.bitmapTransform(new MultiTransformation<>(new FitCenter(), new RoundedCorners(radius)))).into(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Resource-id version of the rounded-corner load; the thumbnail flag is still honoured.
     */
    @Override
    public void loadRoundCornerImage(Context context, int resId, ImageView imageView, int radius) {
        if (context == null) {
            return;
        }
        try {
            RequestBuilder<Drawable> builder = Glide.with(context).load(resId)
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE);
            if (mNeedThumb) {
                builder = builder.thumbnail(DEFAULT_THUMB_SIZE);
            }
            builder.apply(RequestOptions.bitmapTransform(new MultiTransformation<>(new FitCenter(), new RoundedCorners(radius)))).into(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Resumes the requests of the Glide request manager for this context; it pairs with
     * pauseRequest on the same context.
     */
    @Override
    public void resumeRequest(Context context) {
        if (context == null) {
            return;
        }
        try {
            Glide.with(context).resumeRequests();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The fragment's own request manager is resumed, so requests started with a Context are not
     * affected.
     */
    @Override
    public void resumeRequest(Fragment fragment) {
        if (fragment == null || fragment.isDetached() || fragment.getActivity() == null) {
            return;
        }
        try {
            Glide.with(fragment).resumeRequests();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Paused requests stay queued until resumeRequest is called for the same context or fragment.
     */
    @Override
    public void pauseRequest(Context context) {
        if (context == null) {
            return;
        }
        try {
            Glide.with(context).pauseRequests();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same guard as the other Fragment methods; nothing is paused for a detached fragment or one
     * without an Activity.
     */
    @Override
    public void pauseRequest(Fragment fragment) {
        if (fragment == null || fragment.isDetached() || fragment.getActivity() == null) {
            return;
        }
        try {
            Glide.with(fragment).pauseRequests();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns false on a null context or when Glide throws, so false does not prove that requests
     * are running.
     */
    @Override
    public boolean isPaused(Context context) {
        if (context != null) {
            try {
                return Glide.with(context).isPaused();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * Glide requires clearMemory to run on the main thread; a call from another thread throws, the
     * exception is caught, and nothing is cleared.
     */
    @Override
    public void clearMemory(Context context) {
        if (context == null) {
            return;
        }
        try {
            Glide.get(context).clearMemory();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Glide requires clearDiskCache to run on a background thread; calling it on the main thread
     * throws, and the exception is only logged.
     */
    @Override
    public void clearDiskCache(Context context) {
        if (context == null) {
            return;
        }
        try {
            Glide.get(context).clearDiskCache();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Cancels any pending request for the view and releases the resource Glide loaded into it.
     */
    @Override
    public void clear(Context context, View target) {
        if (context == null) {
            return;
        }
        try {
            Glide.with(context).clear(target);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Passes the platform's trim level straight to Glide, which frees its memory caches and bitmap
     * pool according to that level.
     */
    @Override
    public void trimMemory(Context context, int level) {
        if (context == null) {
            return;
        }
        try {
            Glide.get(context).onTrimMemory(level);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Forwards a low-memory signal so Glide clears its memory caches.
     */
    @Override
    public void lowMemory(Context context) {
        if (context == null) {
            return;
        }
        try {
            Glide.get(context).onLowMemory();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
