/*
 * Decodes the response into a Bitmap only when the channel is a BitmapChannel; any other channel
 * type gives a null result.
 */
package com.velrelor.task.http;

import android.graphics.Bitmap;

public abstract class BitmapCallBack extends HttpCallBack<Bitmap> {

    @Override
    public Bitmap parseChannel(BufferChannel channel) throws Exception {
        if (channel instanceof BitmapChannel) {
            return ((BitmapChannel) channel).toBitmap();
        } else {
            return null;
        }
    }
}
