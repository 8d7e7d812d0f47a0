package com.velrelor.task.http;

import androidx.annotation.NonNull;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 响应数据的内存缓冲
 */
public class BufferChannel {
    public ByteArrayOutputStream buffer;

    /**
     * Snapshot of the bytes written so far. It is empty if createOutputStream was never called.
     */
    @NonNull
    public InputStream toInputStream() {
        byte[] data;
        if (buffer != null) {
            data = buffer.toByteArray();
        } else {
            data = new byte[0];
        }
        return new ByteArrayInputStream(data);
    }

    /**
     * Each call replaces the buffer, dropping earlier data.
     */
    @NonNull
    public OutputStream createOutputStream() {
        buffer = new ByteArrayOutputStream();
        return buffer;
    }

    /** The same as createOutputStream, under the name that the com.cyvenor.task stack calls. */
    @NonNull
    public OutputStream getOutputStream() {
        return createOutputStream();
    }

    /** The same as toInputStream, under the name that the com.cyvenor.task stack calls. */
    @NonNull
    public InputStream getInputStream() {
        return toInputStream();
    }
}
