/*
 * Buffers a response in memory and decodes the bytes with BitmapFactory. The result is null when
 * nothing was written, or when the bytes are not a decodable image.
 */
package com.velrelor.task.http;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import androidx.annotation.Nullable;

/**
 * 将缓冲数据解码为Bitmap
 */
public class BitmapChannel extends BufferChannel {

    @Nullable
    public Bitmap toBitmap() {
        if (buffer != null) {
            byte[] data = buffer.toByteArray();
            return BitmapFactory.decodeByteArray(data, 0, data.length);
        } else {
            return null;
        }
    }

}
