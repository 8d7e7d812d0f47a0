package com.rallerel.media.widget;

import com.rallerel.media.widget.videoview2.IVideoView2;

/** The video view that the app holds: the playback contract and its callback types. */
public interface IVideoView extends IVideoView2 {
    /** Finer prepared steps than onPrepared: decoder ready, surface ready, first frame. */
    interface OnSuperPreparedListener {
        void onAVPrepared();

        void onFramePrepared(int finishStatus);

        void onSurfacePrepared(int finishStatus);
    }

    /** Picture filters that the render view can apply. */
    enum RenderFilter {
        NONE, SHARPEN, AI_QUALITY
    }
}
