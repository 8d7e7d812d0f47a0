/*
 * Loads a Uri into an ImageView through Picasso's shared instance, implementing ImageLoader2. Two
 * methods hold the real request chains and the other two forward to them, so changing one of those
 * chains changes two public methods. The Context argument is accepted but not used by the chains.
 */
package app.image2;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

import image.ImageLoader2;

public class PicassoImageLoader implements ImageLoader2 {

    @Override
    public void loadImage(Context context, int width, int height, ImageView imageView, Uri uri) {
    // Forwards unchanged, so plain loads get the same resize, HIGH priority and centerInside
    // behaviour as loadCircleImage.
    loadCircleImage(context,width,height,imageView,uri);
    }

    @Override
    public void loadImageWithPlaceholder(Context context, int size, Drawable placeHolderDrawable, ImageView imageView, Uri uri) {
        // resize to size x size followed by centerCrop fills the square and trims whatever lies
        // outside it.
        Picasso.get()
                .load(uri)
                .placeholder(placeHolderDrawable)
                .resize(size,size)
                .centerCrop()
                .into(imageView);
    }

    @Override
    public void loadCircleImage(Context context, int width, int height, ImageView imageView, Uri uri) {
        // centerInside scales the image to fit inside width x height, keeping its aspect ratio
        // without cropping.
        Picasso.get()
                .load(uri)
                .resize(width, height)
                .priority(Picasso.Priority.HIGH)
                .centerInside()
                .into(imageView);
    }

    @Override
    public void loadCircleImageWithPlaceholder(Context context, int size, Drawable placeHolderDrawable, ImageView imageView, Uri uri) {
        // Forwards unchanged to loadImageWithPlaceholder.
        loadImageWithPlaceholder(context,size,placeHolderDrawable,imageView,uri);
    }

    @Override
    public boolean isSupported() {
        // Reports false unconditionally, unlike the Glide loader.
        return false;
    }
}
