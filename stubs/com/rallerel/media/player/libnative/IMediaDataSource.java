package com.rallerel.media.player.libnative;

/**
 * Stand-in for the native player library's data-source callback: the native player pulls bytes
 * from the app through it, as android.media.MediaDataSource does.
 */
public interface IMediaDataSource {
    /** Bytes read into buffer, or -1 at the end of the stream. */
    int readAt(long position, byte[] buffer, int offset, int size);

    /** The total size, or -1 when unknown. */
    long getSize();

    void close();
}
