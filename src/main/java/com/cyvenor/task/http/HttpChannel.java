package com.cyvenor.task.http;

import androidx.annotation.NonNull;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Holds the raw bytes of an answer in memory, for requests that read a stream instead of JSON.
 */
public class HttpChannel {
    public ByteArrayOutputStream buffer;

    /**
     * Each call starts a new buffer, dropping earlier data.
     */
    @NonNull
    public OutputStream getOutputStream() {
        buffer = new ByteArrayOutputStream();
        return buffer;
    }

    /**
     * The bytes written so far; empty when nothing was written.
     */
    @NonNull
    public InputStream getInputStream() {
        return new ByteArrayInputStream(buffer != null ? buffer.toByteArray() : new byte[0]);
    }
}
