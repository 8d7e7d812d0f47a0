package com.rallerel.media.widget;

import android.content.Context;

/**
 * The video view of the feeds. With a background render it keeps its render view when the app
 * goes to the background, so playback can continue with sound.
 */
public class MgtvSuperVideoView extends MgtvVideoView {
    public boolean mBackgroundRender;
    public boolean mKeepRenderOnBackground;

    public MgtvSuperVideoView(Context context, int renderType) {
        super(context, renderType);
    }

    public MgtvSuperVideoView(Context context, int renderType, boolean backgroundRender, boolean keepRenderOnBackground) {
        super(context, renderType);
        mBackgroundRender = backgroundRender;
        mKeepRenderOnBackground = keepRenderOnBackground;
    }

    @Override
    public void detachRenderView() {
        if (!(mBackgroundRender && mKeepRenderOnBackground && isBackground())) {
            super.detachRenderView();
        }
    }
}
