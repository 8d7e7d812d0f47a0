/*
 * Gives callbacks the buffered response as a new stream; an empty stream when nothing was
 * buffered.
 */
package com.velrelor.task.http;

import java.io.InputStream;

public abstract class InputStreamCallBack extends HttpCallBack<InputStream> {

    @Override
    public InputStream parseChannel(BufferChannel channel) throws Exception {
        return channel.toInputStream();
    }
}
