/*
 * Declares the image loading contract that the wallet's screens call and the callback that
 * receives a loaded resource; both are nested in one holder class that has no members of its own.
 * ILoader fixes only the calls, so caching, threading and error handling belong to whichever class
 * implements it. A load either lands in the given view or, in the listener forms, is handed to an
 * ImageLoadListener.
 */
package com.belnono.common.config.imageload;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.request.target.ViewTarget;

/** The image loading contract of the wallet screens and the answer of a load that is waited for. */
public class Interface {
    /**
     * Every method takes a Context or a Fragment first; the image source, where there is one,
     * follows as a URL, a resource id, a Drawable or a Bitmap.
     */
    public interface ILoader {
        /**
         * placeholderResId and errorResId are resource ids; overloads without them leave those
         * choices to the implementation.
         */
        void loadImage(Context context, String url, ImageView target, int placeholderResId, int errorResId);

        void loadImage(Fragment fragment, String url, ImageView target, int placeholderResId, int errorResId);

        void loadImage(Fragment fragment, String url, ImageView target, int placeholderResId);

        /**
         * The sized forms give the width and height in the call itself rather than taking them
         * from the view.
         */
        void loadImageInSize(Context context, String url, int width, int height, ImageView target);

        void loadImageInSize(Context context, String url, int width, int height, ImageView target, int placeholderResId, int errorResId);

        void loadImage(Context context, int resId, ImageView target);

        void loadImage(Context context, int resId, ImageView target, int placeholderResId);

        void loadImage(Context context, int resId, ImageView target, int placeholderResId, int errorResId);

        void loadImage(Context context, String url, ImageView target, int placeholderResId);

        void loadImage(Context context, String url, ImageView target);

        /**
         * These variants share the context, URL and view shape and differ only in name in this
         * contract.
         */
        void loadImageNoThumb(Context context, String url, ImageView target);

        void loadHighQualityImage(Context context, String url, ImageView target);

        void loadHighQualityImageWithCrossFade(Context context, String url, ImageView target);

        void loadImageNoThumbWithCrossFade(Context context, String url, ImageView target);

        void loadImageWithCrossFade(Context context, String url, ImageView imageView);

        void loadImageWithCrossFade(Context context, int resId, ImageView imageView);

        void loadImageWithCrossFade(Context context, String url, ImageView imageView, Drawable drawable);

        void loadImageWithCrossFade(Context context, Drawable drawable, ImageView imageView);

        void loadImageWithCrossFade(Context context, Drawable drawable, ImageView imageView, Drawable errorDrawable);

        void loadImageWithCrossFade(Context context, Bitmap bitmap, ImageView imageView);

        void loadImageWithCrossFade(Context context, String url, ImageView imageView, int placeholderResId);

        void loadImageAsGif(Context context, int resId, ImageView imageView);

        void loadImageAsGif(Context context, String url, ImageView imageView);

        /**
         * Delivers into a Glide ViewTarget typed to Bitmap, so the caller decides how the bitmap
         * is shown on a view of any type.
         */
        void loadImageAsBitmap(Context context, String url, ViewTarget<? extends View, Bitmap> viewTarget, int wSize, int hSize);

        /**
         * The listener forms return nothing; the result arrives through onResult instead of being
         * set on a view, except the ImageView form, which takes both.
         */
        void loadImageWithListener(Context context, String url, int wSize, int hSize, ImageLoadListener<Bitmap> loadListener);

        void loadImageWithListener(Context context, int resId, int wSize, int hSize, ImageLoadListener<Bitmap> loadListener);

        void loadImageWithListener(Context context, String url, ImageView imageView, ImageLoadListener<Bitmap> loadListener);

        void loadBitmap(Context context, String url, ImageLoadListener<Bitmap> loadListener);

        void loadCircleBitmap(Context context, String url, ImageLoadListener<Bitmap> loadListener);

        /**
         * Returns the Bitmap itself, so unlike the listener forms the result is there when the
         * call returns.
         */
        Bitmap getImageBitmap(Context context, String url, int wSize, int hSize);

        Bitmap getImageBitmap(Fragment fragment, String url, int wSize, int hSize);

        Bitmap getCircleImage(Context context, String url, int wSize, int hSize);

        void loadDrawable(Context context, String url, ImageLoadListener<Drawable> loadListener);

        void loadDrawable(Context context, String url, int wSize, int hSize, ImageLoadListener<Drawable> loadListener);

        void loadDrawableByHD(Context context, String url, ImageLoadListener<Drawable> loadListener);

        void loadDrawableByHD(Context context, String url, int wSize, int hSize, ImageLoadListener<Drawable> loadListener);

        void loadCircleImage(Context context, String url, ImageView imageView);

        void loadCircleImageNoThumb(Context context, String url, ImageView imageView, int placeholderResId, int errorResId);

        void loadCircleImage(Context context, String url, ImageView imageView, int placeholderResId, int errorResId);

        void loadCircleImage(Context context, int resId, ImageView imageView);

        /**
         * The corner radius is a plain int; its unit is up to the implementation.
         */
        void loadRoundCornerImage(Context context, String url, ImageView imageView, int radius);

        void loadRoundCornerImage(Context context, String url, ImageView imageView, int radius, int placeholderResId, int errorResId);

        void loadRoundCornerImage(Context context, int resId, ImageView imageView, int radius);

        /**
         * Requests are resumed, paused and checked per Context or per Fragment.
         */
        void resumeRequest(Context context);

        void resumeRequest(Fragment fragment);

        void pauseRequest(Context context);

        void pauseRequest(Fragment fragment);

        boolean isPaused(Context context);

        void clearMemory(Context context);

        void clearDiskCache(Context context);

        void clear(Context context, View target);

        void trimMemory(Context context, int level);

        void lowMemory(Context context);
    }

    /**
     * T is Bitmap for the bitmap loads and Drawable for the loadDrawable forms, so one callback
     * type serves both.
     */
    public interface ImageLoadListener<T> {
        /** The loaded resource, or null when the load failed. */
        void onResult(T result);
    }
}
