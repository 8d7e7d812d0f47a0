/*
 * Player that draws into a SurfaceTexture and owns it. Attaching a new texture releases the
 * previous one, either through a SurfaceTextureReleaser when one is set or directly, and release
 * and reset free it too. While a texture is attached, plain surfaces and displays passed in from
 * outside are ignored.
 */
package com.rallerel.media.player;

import android.annotation.TargetApi;
import android.graphics.SurfaceTexture;
import android.os.Build;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.rallerel.media.player.utils.SurfaceUtil;
import com.rallerel.media.player.widget.SurfaceCallbackSink;
import com.rallerel.media.player.widget.SurfaceTextureReleaser;

@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
public class TextureSurfacePlayer extends BasePlayer2 implements PlayerApi, SurfaceCallbackSink {
    public SurfaceTexture surfaceTexture;
    public SurfaceTextureReleaser surfaceTextureListener;

    public TextureSurfacePlayer(PlayerApi playerApi) {
        super(playerApi);
    }

    @Override
    public void setSurfaceTexture(SurfaceTexture st) {
        // Re-attaching the current texture is a no-op; without this check the texture would be
        // released just before being reused.
        if (surfaceTexture == st) return;

        releaseSurfaceTexture();
        surfaceTexture = st;
        Surface surface = st == null ? null : SurfaceUtil.create(st);
        // Calls the base class directly because this class's own setSurface would drop the surface
        // now that surfaceTexture is non-null.
        super.setSurface(surface);
    }

    @Override
    public void setSurfaceTextureListener(SurfaceTextureReleaser surfaceTextureListener) {
        this.surfaceTextureListener = surfaceTextureListener;
    }

    @Override
    public void setSurfaceHolder(IMgtvRenderView.ISurfaceHolder sh) {
        // sh must be non-null; the surface comes from the holder's openSurface instead of being
        // wrapped here.
        SurfaceTexture st = sh.getSurfaceTexture();
        if (surfaceTexture == st)
            return;

        releaseSurfaceTexture();
        surfaceTexture = st;
        super.setSurface(st == null ? null : sh.openSurface());
    }

    public void releaseSurfaceTexture() {
        if (surfaceTexture != null) {
            if (surfaceTextureListener != null) {
                surfaceTextureListener.releaseSurfaceTexture(surfaceTexture);
            } else {
                surfaceTexture.release();
            }
            // Cleared so that later calls, such as reset followed by release, do not free the same
            // texture twice.
            surfaceTexture = null;
        }
    }

    @Override
    public SurfaceTexture getSurfaceTexture() {
        return surfaceTexture;
    }

    @Override
    public void release() {
        super.release();
        releaseSurfaceTexture();
    }

    @Override
    public void reset() {
        super.reset();
        releaseSurfaceTexture();
    }

    @Override
    public void setDisplay(SurfaceHolder cur_display) {
        if (surfaceTexture == null) {
            super.setDisplay(cur_display);
        }
    }

    @Override
    public void setSurface(Surface surface) {
        if (surfaceTexture == null) {
            super.setSurface(surface);
        }
    }
}
