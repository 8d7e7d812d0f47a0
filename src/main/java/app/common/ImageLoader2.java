/*
 * Wraps Glide so callers can load an image into an ImageView, or into a callback, with one static
 * call. Each method starts a request with Glide.with(context), picks the source type (resource id,
 * Drawable, Uri, File or string link), applies request options and hands the result to the target.
 * DEFAULT_OPTIONS is shared by most methods: it shows a placeholder while loading and a grey
 * drawable on failure. Many overloads only delegate. The loadUrl, banner and default variants end
 * in the four-argument loadUrl, and the blurred variants end in loadTransformedResource or
 * loadTransformedUrl, where null options fall back to DEFAULT_OPTIONS.
 */
package app.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.elvitia.basecore.R;

import java.io.File;

import app.blur.BlurTransformation;

/**
 * 图片加载工具类
 */
public abstract class ImageLoader2 {
    /**
     * Default blur radius passed to BlurTransformation by loadBlurredResource and loadBlurredUrl;
     * the radius variants let callers pass their own value instead.
     */
    public static final int BLUR_RADIUS = 30;

    // 缩略图比例
    public static final float THUMBNAIL_SCALE = 0.1f;

    /**
     * Shared by most loaders and used whenever a caller passes null options; #FFE5E5E5 is an
     * opaque light grey that is drawn in place of the image when a load fails.
     */
    public static final RequestOptions DEFAULT_OPTIONS = new RequestOptions()
            .placeholder(R.drawable.ic_placeholder)
            .error(new ColorDrawable(Color.parseColor("#FFE5E5E5")));

    /**
     * 加载资源图片
     *
     * @param context   上下文
     * @param resId     资源ID
     * @param imageView 目标视图
     */
    public static void loadLogo(Context context, int resId, ImageView imageView) {
        // Glide.with(context) ties the request to that context's lifecycle, and the view shows the
        // placeholder until the resource is decoded.
        Glide.with(context)
                .load(resId)
                .apply(DEFAULT_OPTIONS)
                .into(imageView);
    }

    /**
     * 加载Drawable
     *
     * @param context   上下文
     * @param drawable  Drawable
     * @param imageView 目标视图
     */
    public static void loadScreen(Context context, Drawable drawable, ImageView imageView) {
        Glide.with(context)
                .load(drawable)
                .apply(DEFAULT_OPTIONS)
                .into(imageView);
    }

    /**
     * 加载Uri图片
     *
     * @param context   上下文
     * @param drawable  图片Uri
     * @param imageView 目标视图
     */
    public static void loadDynamic(Context context, Uri drawable, ImageView imageView) {
        Glide.with(context)
                .load(drawable)
                .apply(DEFAULT_OPTIONS)
                .into(imageView);
    }

    /**
     * 加载本地文件图片
     *
     * @param context   上下文
     * @param fis       图片文件
     * @param imageView 目标视图
     */
    public static void loadStream(Context context, File fis, ImageView imageView) {
        Glide.with(context)
                .load(fis)
                .apply(DEFAULT_OPTIONS)
                .into(imageView);
    }

    /**
     * 加载网络图片(http/https/file:/asset...)
     *
     * @param imageLink 图片地址
     */
    public static void loadUrl(Context context, String imageLink, ImageView imageView) {
        // Passing null makes the four-argument overload use DEFAULT_OPTIONS, so this method,
        // loadUrlDefault and loadBannerImage all build the same request.
        loadUrl(context, imageLink, imageView, null);
    }

    /**
     * 加载网络图片，带默认的占位图与失败图（即 DEFAULT_OPTIONS）
     */
    public static void loadUrlDefault(Context context, String imageLink, ImageView imageView) {
        loadUrl(context, imageLink, imageView, DEFAULT_OPTIONS);
    }

    /**
     * 加载轮播图（默认的占位图与失败图）
     */
    public static void loadBannerImage(Context context, String imageLink, ImageView imageView) {
        loadUrl(context, imageLink, imageView, DEFAULT_OPTIONS);
    }

    /**
     * 加载网络图片，options为空时使用默认参数
     */
    public static void loadUrl(Context context, String imageLink, ImageView imageView, RequestOptions options) {
        // Caller options are used instead of DEFAULT_OPTIONS, not merged with them, so a caller
        // that wants a placeholder must set one in its own options.
        Glide.with(context)
                .load(imageLink)
                .apply(options != null ? options : DEFAULT_OPTIONS)
                .into(imageView);
    }

    /**
     * 加载带监听的网络图片
     *
     * @param listener 监听回调
     */
    public static void loadUrlWithListener(
            Context context,
            String imageLink,
            ImageView imageView,
            RequestOptions options,
            RequestListener<Drawable> listener) {
        // The listener hears success or failure before the view is set; in Glide, returning true
        // from its callback keeps the view from being updated.
        Glide.with(context)
                .load(imageLink)
                .apply(options != null ? options : DEFAULT_OPTIONS)
                .listener(listener)
                .into(imageView);
    }

    /**
     * Receives the outcome of loadBitmap: the decoded result, or a failure that carries no detail.
     */
    public interface ResultCallback<T> {
        void onSuccess(@NonNull T file);
        void onError();
    }

    /**
     * 异步加载Bitmap
     *
     * @param context      上下文
     * @param location     图片链接
     * @param callback     加载结果回调
     */
    public static void loadBitmap(Context context, String location, @NonNull ImageLoader2.ResultCallback<Bitmap> callback) {
        // Decodes to a Bitmap for the callback instead of for a view. No options are applied, so
        // there is no placeholder or error drawable, and the request stays tied to the context's
        // lifecycle.
        Glide.with(context)
                .asBitmap()
                .load(location)
                .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        // The base handling runs first, and then the caller learns of the failure.
                        super.onLoadFailed(errorDrawable);
                        callback.onError();
                    }

                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        // The decoded bitmap is handed over as is; the transition argument is
                        // ignored.
                        callback.onSuccess(resource);
                    }

                    // Required by CustomTarget; this target keeps no reference to the bitmap, so
                    // there is nothing to release here.
                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                    }
                });
    }

    /**
     * 加载模糊背景图（Blur）
     *
     * @param blurRadius 模糊半径
     */
    public static void loadTransformedResource(
            Context context,
            int resId,
            ImageView imageView,
            int blurRadius,
            RequestOptions options
    ) {
        // The blur transformation is set after the options and is built with the view's context
        // rather than the context argument.
        Glide.with(context)
                .load(resId)
                .apply(options != null ? options : DEFAULT_OPTIONS)
                .transform(new BlurTransformation(imageView.getContext(), blurRadius))
                .into(imageView);
    }

    public static void loadTransformedUrl(
            Context context,
            String imageLink,
            ImageView imageView,
            int blurRadius,
            RequestOptions options) {
        // Same chain as loadTransformedResource but for a string link; loadBlurredUrl and
        // loadBlurredUrlRadius call it with null options.
        Glide.with(context)
                .load(imageLink)
                .apply(options != null ? options : DEFAULT_OPTIONS)
                .transform(new BlurTransformation(imageView.getContext(), blurRadius))
                .into(imageView);
    }

    /**
     * 加载Gif图片
     */
    public static void loadGif(Context context, String url, ImageView imageView) {
        // asGif decodes the source as an animated GIF, so a source that is not a GIF ends in the
        // error drawable.
        Glide.with(context)
                .asGif()
                .load(url)
                .apply(DEFAULT_OPTIONS)
                .into(imageView);
    }

    /**
     * 加载Gif图片参数
     */
    public static void loadGifWithOptions(Context context, String url, ImageView imageView, RequestOptions options) {
        // Options are applied as given, with no fallback to DEFAULT_OPTIONS, unlike loadUrl.
        Glide.with(context)
                .asGif()
                .load(url)
                .apply(options)
                .into(imageView);
    }

    /**
     * 加载Gif
     */
    public static void loadGifFile(Context context, File url, ImageView imageView) {
        Glide.with(context)
                .asGif()
                .load(url)
                .apply(DEFAULT_OPTIONS)
                .into(imageView);
    }
    /**
     * 下载Gif文件（空实现）
     * @param context 上下文
     * @param gifUrl 图片URL
     * @param callback 下载回调
     */
    public static void downloadFile(Context context, String gifUrl, ImageLoader2.ResultCallback<File> callback) {
    }

    /**
     * 使用指定参数加载图片
     */
    public static void loadUrlStrict(Context context, String imageLink, ImageView imageView, RequestOptions options) {
        // Like the four-argument loadUrl but without the null fallback, so the caller's options
        // are the only ones applied.
        Glide.with(context)
                .load(imageLink)
                .apply(options)
                .into(imageView);
    }

    /**
     * 自定义缓存策略加载
     *
     * @param enableCache 是否启用缓存
     */
    public static void loadWithCacheStrategy(Context context, String url, ImageView imageView, boolean enableCache) {
        // ALL keeps both the original and the transformed data on disk, while NONE stores nothing
        // on disk; the memory cache is not governed by this flag.
        Glide.with(context)
                .load(url)
                .apply(DEFAULT_OPTIONS)
                .diskCacheStrategy(enableCache ? DiskCacheStrategy.ALL : DiskCacheStrategy.NONE)
                .into(imageView);
    }

    /**
     * 加载缩略图
     */
    public static void loadThumbnail(Context context, String url, ImageView imageView) {
        // Glide first loads the same link at THUMBNAIL_SCALE of the target size and shows it until
        // the full image is ready. For example, a 400 by 300 view gets a 40 by 30 preview.
        // DEFAULT_OPTIONS is not applied here.
        Glide.with(context)
                .load(url)
                .thumbnail(THUMBNAIL_SCALE)
                .into(imageView);
    }

    /**
     * 带自定义缩放比例的缩略图加载
     *
     * @param scale 缩放比例（0.1表示10%）
     */
    public static void loadScaledThumbnail(Context context, String url, ImageView imageView, float scale) {
        // scale is the size multiplier Glide uses for the preview, between 0 and 1; no placeholder
        // or error drawable is set.
        Glide.with(context)
                .load(url)
                .thumbnail(scale)
                .into(imageView);
    }

    /**
     * 加载模糊背景图（Blur）
     */
    public static void loadBlurredResource(Context context, int resId, ImageView imageView) {
        // Uses BLUR_RADIUS (30) and null options, so DEFAULT_OPTIONS supplies the placeholder and
        // the error drawable.
        loadTransformedResource(context, resId, imageView, BLUR_RADIUS, null);
    }

    /**
     * 加载模糊背景图（Blur）
     *
     * @param blurRadius 模糊半径
     */
    public static void loadBlurredResourceRadius(Context context, int resId, ImageView imageView, int blurRadius) {
        loadTransformedResource(context, resId, imageView, blurRadius, null);
    }

    /**
     * 加载模糊背景图（Blur）
     */
    public static void loadBlurredUrl(Context context, String imageLink, ImageView imageView) {
        loadTransformedUrl(context, imageLink, imageView, BLUR_RADIUS, null);
    }

    /**
     * 加载模糊背景图（Blur）
     *
     * @param blurRadius 模糊半径
     */
    public static void loadBlurredUrlRadius(Context context, String imageLink, ImageView imageView, int blurRadius) {
        loadTransformedUrl(context, imageLink, imageView, blurRadius, null);
    }

    /**
     * 加载圆形背景图（resid）
     */
    public static void loadCircularResource(Context context, int resId, ImageView imageView) {
        // Only the circle crop is applied; there is no placeholder or error drawable.
        Glide.with(context).load(resId).apply(RequestOptions.circleCropTransform()).into(imageView);
    }

    /**
     * 加载圆形背景图（Url）
     */
    public static void loadCircularUrl(Context context, String imageLink, ImageView imageView) {
        // The two apply calls merge. The crop comes from the first, and the placeholder and error
        // drawable come from DEFAULT_OPTIONS, which sets no transformation of its own and so
        // leaves the crop in place.
        Glide.with(context).load(imageLink).apply(RequestOptions.circleCropTransform()).apply(DEFAULT_OPTIONS).into(imageView);
    }
}
