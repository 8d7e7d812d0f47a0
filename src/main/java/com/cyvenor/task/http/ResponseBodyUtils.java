package com.cyvenor.task.http;

import java.io.IOException;

import okhttp3.ResponseBody;
import okio.BufferedSource;

/**
 * Helpers on response bodies that leave the body readable.
 */
public class ResponseBodyUtils {

    /**
     * Length in bytes of a body that does not say its length: the whole body is buffered in its
     * source and measured, so it can still be read afterwards.
     */
    public static int measureLength(ResponseBody body) throws IOException {
        if (body == null) {
            return 0;
        }
        BufferedSource source = body.source();
        source.request(Long.MAX_VALUE);
        return (int) source.getBuffer().size();
    }
}
