package com.cyvenor.task.http;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import androidx.annotation.Nullable;

/**
 * A channel whose bytes are an image.
 */
public class ImageChannel extends HttpChannel {

    /**
     * Null when nothing was written or the bytes are no image.
     */
    @Nullable
    public Bitmap getBitmap() {
        if (buffer == null) {
            return null;
        }
        byte[] data = buffer.toByteArray();
        return BitmapFactory.decodeByteArray(data, 0, data.length);
    }
}
