package image;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

/**
 * Image engine of the media picker: loads a local image (Uri) into a view, plain or cropped to a
 * circle, at a given size or as a square thumbnail with a placeholder.
 */
public interface ImageLoader2 {

    void loadImage(Context context, int width, int height, ImageView imageView, Uri uri);

    void loadImageWithPlaceholder(Context context, int size, Drawable placeHolderDrawable, ImageView imageView, Uri uri);

    void loadCircleImage(Context context, int width, int height, ImageView imageView, Uri uri);

    void loadCircleImageWithPlaceholder(Context context, int size, Drawable placeHolderDrawable, ImageView imageView, Uri uri);

    /**
     * Whether the engine's library can be used in this app.
     */
    boolean isSupported();
}
