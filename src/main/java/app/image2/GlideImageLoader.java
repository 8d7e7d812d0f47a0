/*
 * Loads an image from a Uri into an ImageView through Glide, building one request chain per
 * ImageLoader2 method, each bound to the given Context. Every chain sets a fixed target size
 * through RequestOptions.override and starts the load with into. Methods differ only in the decode
 * type, scaling mode, priority and placeholder.
 */
package app.image2;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;

import image.ImageLoader2;

public class GlideImageLoader implements ImageLoader2 {

    @Override
    public void loadImage(Context context, int width, int height, ImageView imageView, Uri uri) {
        // asGif requests an animated GIF decode, fitCenter scales the whole image to fit inside
        // width x height without cropping, and HIGH priority moves the request ahead of
        // normal-priority loads.
        Glide.with(context)
                .asGif()
                .load(uri)
                .apply(new RequestOptions().override(width,height).priority(Priority.HIGH).fitCenter())
                .into(imageView);
    }

    @Override
    public void loadImageWithPlaceholder(Context context, int size, Drawable placeHolderDrawable, ImageView imageView, Uri uri) {
        // asBitmap decodes a single still frame, and centerCrop fills the size x size square and
        // trims the overflow; the placeholder drawable shows until the load finishes.
        Glide.with(context)
                .asBitmap()
                .load(uri)
                .apply(new RequestOptions().override(size,size).placeholder(placeHolderDrawable).centerCrop())
                .into(imageView);
    }

    @Override
    public void loadCircleImage(Context context, int width, int height, ImageView imageView, Uri uri) {
        // With no as... call, Glide chooses the resource type from the data, so animated sources
        // can still animate here.
        Glide.with(context)
                .load(uri)
                .apply(new RequestOptions().override(width,height).priority(Priority.HIGH).fitCenter())
                .into(imageView);
    }

    @Override
    public void loadCircleImageWithPlaceholder(Context context, int size, Drawable placeHolderDrawable, ImageView imageView, Uri uri) {
        // The request chain is identical to loadImageWithPlaceholder, so both produce the same
        // result for the same arguments.
        Glide.with(context)
                .asBitmap()
                .load(uri)
                .apply(new RequestOptions().override(size,size).placeholder(placeHolderDrawable).centerCrop())
                .into(imageView);
    }

    @Override
    public boolean isSupported() {
        // Returns true unconditionally; nothing here checks the environment.
        return true;
    }
}
