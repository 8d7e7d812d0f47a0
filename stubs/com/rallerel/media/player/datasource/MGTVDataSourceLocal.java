package com.rallerel.media.player.datasource;

import com.rallerel.media.player.libnative.IMGTVMediaDataSource;

import java.io.IOException;
import java.io.RandomAccessFile;

/** Stand-in for the native player's local-file data source: reads the file with RandomAccessFile. */
public class MGTVDataSourceLocal implements IMGTVMediaDataSource {
    private final String path;
    private final int sourceIndex;
    private RandomAccessFile file;
    private IInfoListener infoListener;
    private String logTag = "";

    public MGTVDataSourceLocal(String path, int sourceIndex) {
        this.path = path != null && path.startsWith("file://") ? path.substring(7) : path;
        this.sourceIndex = sourceIndex;
    }

    private RandomAccessFile open() throws IOException {
        if (file == null) {
            file = new RandomAccessFile(path, "r");
        }
        return file;
    }

    @Override
    public int readAt(long position, byte[] buffer, int offset, int size) {
        try {
            RandomAccessFile f = open();
            if (position >= f.length()) {
                return -1;
            }
            f.seek(position);
            return f.read(buffer, offset, size);
        } catch (IOException e) {
            return -1;
        }
    }

    @Override
    public long getSize() {
        try {
            return open().length();
        } catch (IOException e) {
            return -1;
        }
    }

    @Override
    public void close() {
        if (file != null) {
            try {
                file.close();
            } catch (IOException e) {
                // already closed
            }
            file = null;
        }
    }

    @Override
    public MGTVDataSourceLocal setLogTag(String tag) {
        logTag = tag;
        return this;
    }

    @Override
    public void setInfoListener(IInfoListener listener) {
        infoListener = listener;
    }

    @Override
    public void release() {
        close();
        infoListener = null;
    }
}
