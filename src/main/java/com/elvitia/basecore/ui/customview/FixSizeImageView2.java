/*
 * Loads an image through Glide fetched as a file and shows it by URI, recording the ImageInfo in
 * the inherited field before the load starts; a failed load leaves the view empty.
 */
package com.elvitia.basecore.ui.customview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.elvitia.basecore.model.ImageInfo;

import java.io.File;

/**
 * FixSizeImageView for very tall images: the image is fetched as a file and shown from it at its
 * own size, so it is not scaled down to a texture-sized bitmap first.
 */
public class FixSizeImageView2 extends FixSizeImageView {

    public FixSizeImageView2(Context context) {
        super(context);
    }

    public FixSizeImageView2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FixSizeImageView2(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setImageFile(ImageInfo imageInfo) {
        this.imageInfo = imageInfo;
        // Clears the current image so a reused view shows nothing, not the previous picture, while
        // loading or after a null info.
        setImageDrawable(null);
        if (imageInfo == null) {
            return;
        }
        Glide.with(getContext()).asFile().load(imageInfo.getUrl()).into(new CustomViewTarget<FixSizeImageView2, File>(this) {
            @Override
            public void onResourceReady(@NonNull File resource, @Nullable Transition<? super File> transition) {
                // The file is handed to the view by URI, so the image view decodes it itself.
                setImageURI(Uri.fromFile(resource));
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
            }

            @Override
            public void onResourceCleared(@Nullable Drawable placeholder) {
                // When Glide clears the request, the view shows the placeholder it passes in.
                setImageDrawable(placeholder);
            }
        });
    }
}
