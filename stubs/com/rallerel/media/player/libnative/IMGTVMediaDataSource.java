package com.rallerel.media.player.libnative;

/**
 * Stand-in for the native player's pull data source: the native demuxer reads a stream through
 * it and hears of the source's info (the CDN address that served it) through IInfoListener.
 */
public interface IMGTVMediaDataSource extends IMediaDataSource {
    IMGTVMediaDataSource setLogTag(String tag);

    void setInfoListener(IInfoListener listener);

    void release();

    interface IInfoListener {
        void onSourceInfoUpdate(Object sourceInfo);
    }
}
