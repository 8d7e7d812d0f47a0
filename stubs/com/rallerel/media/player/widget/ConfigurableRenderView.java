package com.rallerel.media.player.widget;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.TextureView;
import android.view.View;

import com.rallerel.media.config.PlayConfigCapabilities;
import com.rallerel.media.player.HdrVividRenderer;
import com.rallerel.media.player.IMgtvRenderView;
import com.rallerel.media.player.ImgoMediaPlayerCore;
import com.rallerel.media.player.MgtvPlayerListener;
import com.rallerel.media.player.ResizableFrameView;
import com.rallerel.media.player.opengl.GlRenderFilter;
import com.rallerel.media.widget.IVideoView;

/**
 * Stand-in for the player's configurable render view (render type 1). It is a plain TextureView:
 * the player draws into a Surface over its texture, and the view sizes itself to the video.
 */
public class ConfigurableRenderView extends TextureView implements IMgtvRenderView, TextureView.SurfaceTextureListener {
    private final AspectRatioHelper ratioHelper = new AspectRatioHelper(this);
    private final RenderViewState state = new RenderViewState();
    private final Holder holder = new Holder();
    private PlayConfigCapabilities capabilities;
    private Surface surface;
    private int videoWidth;
    private int videoHeight;

    public ConfigurableRenderView(Context context, boolean preferGl, MgtvPlayerListener.OnWarningListener warningListener,
                                  GlRenderFilter.FilterHolder filterHolder) {
        super(context);
        setSurfaceTextureListener(this);
    }

    public void setPlayConfigCapabilities(PlayConfigCapabilities capabilities) {
        this.capabilities = capabilities;
    }

    private class Holder implements ISurfaceHolder {
        @Override
        public IMgtvRenderView getRenderView() {
            return ConfigurableRenderView.this;
        }

        @Override
        public SurfaceHolder getSurfaceHolder() {
            return null;
        }

        @Override
        public SurfaceTexture getSurfaceTexture() {
            return ConfigurableRenderView.this.getSurfaceTexture();
        }

        @Override
        public Surface openSurface() {
            SurfaceTexture st = ConfigurableRenderView.this.getSurfaceTexture();
            if (st == null) {
                return null;
            }
            if (surface == null || !surface.isValid()) {
                surface = new Surface(st);
            }
            return surface;
        }

        @Override
        public void bindToMediaPlayer(ImgoMediaPlayerCore core) {
            Surface s = openSurface();
            if (core != null && s != null) {
                core.setSurface(s);
            }
        }

        @Override
        public void bindToMediaPlayer(ImgoMediaPlayerCore core, int key) {
            bindToMediaPlayer(core);
        }
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture st, int width, int height) {
        for (IRenderCallback cb : state.callbacks) {
            cb.onSurfaceCreated(holder, width, height);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture st, int width, int height) {
        for (IRenderCallback cb : state.callbacks) {
            cb.onSurfaceChanged(holder, 0, width, height);
        }
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture st) {
        for (IRenderCallback cb : state.callbacks) {
            cb.onSurfaceDestroyed(holder);
        }
        if (surface != null) {
            surface.release();
            surface = null;
        }
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture st) {
    }

    /** No hardware renderer draws this view here, so its texture is made once it is attached, as a device's first draw makes it. */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (getSurfaceTexture() == null) {
            SurfaceTexture st = new SurfaceTexture(0);
            setSurfaceTexture(st);
            onSurfaceTextureAvailable(st, getWidth(), getHeight());
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        ratioHelper.doMeasure(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(ratioHelper.getMeasuredWidth(), ratioHelper.getMeasuredHeight());
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public boolean shouldWaitForResize() {
        return false;
    }

    @Override
    public void setVideoSize(int width, int height) {
        if (width > 0 && height > 0) {
            videoWidth = width;
            videoHeight = height;
            ratioHelper.setVideoSize(width, height);
            requestLayout();
        }
    }

    @Override
    public void setVideoSampleAspectRatio(int sampleNum, int sampleDen) {
        if (sampleNum > 0 && sampleDen > 0 && videoWidth > 0) {
            ratioHelper.setVideoSize(videoWidth * sampleNum / sampleDen, videoHeight);
            requestLayout();
        }
    }

    @Override
    public void setVideoRotation(int degrees) {
        ratioHelper.setVideoRotation(degrees);
        setRotation(degrees);
    }

    @Override
    public void setManualRotation(int degrees, int width, int height, int useHandler, int enableReportAngle) {
        setVideoRotation(degrees);
    }

    @Override
    public void setAspectRatio(int aspectRatio) {
        ratioHelper.setAspectRatio(aspectRatio);
        requestLayout();
    }

    @Override
    public FloatRect getDisplayFloatRect() {
        return state.displayRect;
    }

    @Override
    public void setDisplayFloatRect(FloatRect rect) {
        if (rect != null) {
            state.displayRect = rect;
        }
    }

    @Override
    public void addRenderCallback(IRenderCallback callback) {
        state.callbacks.addIfAbsent(callback);
        if (getSurfaceTexture() != null) {
            callback.onSurfaceCreated(holder, getWidth(), getHeight());
        }
    }

    @Override
    public void removeRenderCallback(IRenderCallback callback) {
        state.callbacks.remove(callback);
    }

    @Override
    public void bind(IVideoView videoView) {
        state.videoView = videoView;
    }

    @Override
    public void bindResizableFrameView(ResizableFrameView view) {
        state.resizableFrameView = view;
    }

    @Override
    public void setRenderFilter(int filter) {
        state.renderFilter = filter;
    }

    @Override
    public void releaseFilter() {
        state.renderFilter = 0;
    }

    @Override
    public void resetFilter() {
        state.renderFilter = 0;
    }

    @Override
    public void setAntiAliasing(boolean enable) {
        state.antiAliasing = enable;
    }

    @Override
    public void setAntiShake(boolean enable) {
        state.antiShake = enable;
    }

    @Override
    public void setIsInScaleAnim(boolean inScaleAnim) {
        state.inScaleAnim = inScaleAnim;
    }

    @Override
    public void setHdrVividRender(HdrVividRenderer renderer) {
        state.hdrVividRenderer = renderer;
    }

    @Override
    public HdrVividRenderer getHdrVividRender() {
        return state.hdrVividRenderer;
    }

    @Override
    public void setEnableHdrVividRender(boolean enable) {
        state.hdrVividEnabled = enable;
    }

    @Override
    public boolean getEnableHdrVividRender() {
        return state.hdrVividEnabled;
    }
}
