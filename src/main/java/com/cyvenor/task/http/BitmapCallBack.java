/*
 * Yields the Bitmap held by an ImageChannel response; any other channel type gives null.
 */
package com.cyvenor.task.http;

import android.graphics.Bitmap;

public abstract class BitmapCallBack extends HttpCallBack<Bitmap> {

    @Override
    public Bitmap parseChannel(HttpChannel channel) throws Exception {
        if (channel instanceof ImageChannel) {
            return ((ImageChannel) channel).getBitmap();
        }
        return null;
    }
}
