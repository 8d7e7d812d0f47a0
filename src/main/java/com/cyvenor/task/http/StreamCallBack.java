/*
 * Hands the subclass the HttpChannel's raw input stream, unparsed, as its result.
 */
package com.cyvenor.task.http;

import java.io.InputStream;

public abstract class StreamCallBack extends HttpCallBack<InputStream> {

    @Override
    public InputStream parseChannel(HttpChannel channel) throws Exception {
        return channel.getInputStream();
    }
}
