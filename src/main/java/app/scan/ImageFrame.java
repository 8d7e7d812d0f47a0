/*
 * Holds a frame's raw bytes, format, metadata and a typed payload. It turns NV21 data into a
 * Bitmap once and caches it. Width and height are given after rotation.
 */
package app.scan;

import android.graphics.Bitmap;
import android.graphics.ImageFormat;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.image.ApkChannelInfo;

public class ImageFrame<T> {

    public Bitmap bitmap;
    public byte[] data;
    public int format;
    public FrameMetadata metadata;
    public T payload;

    // 构造函数
    public ImageFrame(@NonNull byte[] data, int format, @NonNull FrameMetadata metadata, @NonNull T payload) {
        this.data = data;
        this.format = format;
        this.metadata = metadata;
        this.payload = payload;
    }

    // 获取对应的位图
    @Nullable
    public Bitmap toBitmap() {

        // The check runs before the cache lookup, so any format other than NV21 always throws,
        // even if a bitmap was set.
        if (format != ImageFormat.NV21) {
            throw new IllegalArgumentException("only support ImageFormat.NV21 for now.");
        }

        // The first call converts and stores the bitmap; later calls return the same one, even if
        // data has changed.
        if (bitmap == null) {
            bitmap = ApkChannelInfo.nv21ToBitmap(data, metadata);
        }

        return bitmap;
    }

    // 获取图像的宽度
    public int getWidth() {
        // A 640x480 frame with rotation 90 reports width 480 and height 640; rotation 0 or 180
        // keeps 640x480.
        return metadata.getRotation() % 180 == 0 ? metadata.getWidth() : metadata.getHeight();
    }

    // 获取图像的高度
    public int getHeight() {
        return metadata.getRotation() % 180 == 0 ? metadata.getHeight() : metadata.getWidth();
    }

    // 获取元数据
    @NonNull
    public FrameMetadata getMetadata() {
        return metadata;
    }

    // 获取图像数据
    @NonNull
    public byte[] getData() {
        return data;
    }

    // 获取图像格式
    public int getFormat() {
        return format;
    }

    // 获取有效负载数据
    @NonNull
    public T getPayload() {
        return payload;
    }
}
