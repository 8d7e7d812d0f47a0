package com.rallerel.media.player.widget;

import android.graphics.SurfaceTexture;

import com.rallerel.media.player.IMgtvRenderView;

/** A player that draws into a render view's SurfaceTexture. */
public interface SurfaceCallbackSink {
    void setSurfaceTexture(SurfaceTexture surfaceTexture);

    SurfaceTexture getSurfaceTexture();

    void setSurfaceTextureListener(SurfaceTextureReleaser releaser);

    void setSurfaceHolder(IMgtvRenderView.ISurfaceHolder holder);
}
