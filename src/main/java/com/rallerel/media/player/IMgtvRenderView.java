package com.rallerel.media.player;

import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.View;

import com.rallerel.media.widget.IVideoView;

/** A view that shows the video: it hands its surface to the player and sizes itself to the video. */
public interface IMgtvRenderView {
    View getView();

    boolean shouldWaitForResize();

    void setVideoSize(int videoWidth, int videoHeight);

    void setVideoSampleAspectRatio(int sampleNum, int sampleDen);

    void setVideoRotation(int degrees);

    void setManualRotation(int degrees, int videoWidth, int videoHeight, int useHandler, int enableReportAngle);

    void setAspectRatio(int aspectRatio);

    FloatRect getDisplayFloatRect();

    void setDisplayFloatRect(FloatRect rect);

    void addRenderCallback(IRenderCallback callback);

    void removeRenderCallback(IRenderCallback callback);

    void bind(IVideoView videoView);

    void bindResizableFrameView(ResizableFrameView view);

    void setRenderFilter(int filter);

    void releaseFilter();

    void resetFilter();

    void setAntiAliasing(boolean enable);

    void setAntiShake(boolean enable);

    void setIsInScaleAnim(boolean inScaleAnim);

    void setHdrVividRender(HdrVividRenderer renderer);

    HdrVividRenderer getHdrVividRender();

    void setEnableHdrVividRender(boolean enable);

    boolean getEnableHdrVividRender();

    /** The part of the view that the picture covers, as fractions of the view (0 to 1). */
    class FloatRect {
        public float left;
        public float top;
        public float right = 1f;
        public float bottom = 1f;
    }

    /** The render view's surface, handed to a player. */
    interface ISurfaceHolder {
        IMgtvRenderView getRenderView();

        /** The holder of a SurfaceView render, or null for a texture render. */
        SurfaceHolder getSurfaceHolder();

        /** The texture of a TextureView render, or null for a SurfaceView render. */
        SurfaceTexture getSurfaceTexture();

        Surface openSurface();

        void bindToMediaPlayer(ImgoMediaPlayerCore core);

        void bindToMediaPlayer(ImgoMediaPlayerCore core, int key);
    }

    interface IRenderCallback {
        void onSurfaceCreated(ISurfaceHolder holder, int width, int height);

        void onSurfaceChanged(ISurfaceHolder holder, int format, int width, int height);

        void onSurfaceDestroyed(ISurfaceHolder holder);
    }
}
