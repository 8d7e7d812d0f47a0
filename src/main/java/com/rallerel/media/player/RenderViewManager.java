/*
 * Builds one render view, either a GlRenderView or a ConfigurableRenderView, when constructed,
 * then forwards display, rotation, filter, HDR and callback calls to it, each guarded against a
 * null view. The chosen type is recorded in renderType. Whether GL is preferred comes from
 * preferGl combined with the process-wide hasWarning101 flag. Warnings raised by the created view
 * reach internalWarningListener, which may set that flag and then forwards the warning to the
 * caller's warningListener until release clears it.
 */
package com.rallerel.media.player;

import android.content.Context;
import android.view.View;

import com.rallerel.media.config.PlayConfigCapabilities;
import com.rallerel.media.player.helper.BuildHelper;
import com.rallerel.media.player.pragma.DebugLog;
import com.rallerel.media.player.widget.ConfigurableRenderView;
import com.rallerel.media.player.widget.GlRenderView;
import com.rallerel.media.widget.IVideoView;

import java.util.Locale;

public class RenderViewManager {
    /**
     * Caller's listener, which gets warnings passed on by internalWarningListener; once release
     * sets it to null, warnings are no longer forwarded.
     */
    public MgtvPlayerListener.OnWarningListener warningListener;
    public com.rallerel.media.player.opengl.GlRenderFilter.FilterHolder filterHolder;
    public boolean preferGl;
    public IMgtvRenderView renderView;
    public String tag = "ImgoRendView";
    // 1 = ConfigurableRenderView, 0 = GlRenderView
    public int renderType = 1;
    /**
     * Static, so a warning seen through one manager affects views created later by every manager
     * in the process; the shown code only ever sets it to true.
     */
    public static boolean hasWarning101 = false;

    /**
     * Leaves preferGl false and warningListener and filterHolder null, so the view is created
     * without GL preference and its warnings are forwarded nowhere.
     */
    public RenderViewManager(Context context) {
        renderView = createDefaultRenderView(context);
    }

    public RenderViewManager(Context context, int renderType, boolean useGL, MgtvPlayerListener.OnWarningListener populate,
                             com.rallerel.media.player.opengl.GlRenderFilter.FilterHolder populate2) {
        // These three fields must be set before createRenderViewForType runs, because
        // createRenderView reads preferGl and filterHolder while constructing the view.
        preferGl = useGL;
        warningListener = populate;
        filterHolder = populate2;
        renderView = createRenderViewForType(context, renderType);
    }

    /**
     * Assigned by a field initializer, which Java runs before either constructor body, so it is
     * already non-null when the constructor hands it to the new view.
     */
    public MgtvPlayerListener.OnWarningListener internalWarningListener = new MgtvPlayerListener.OnWarningListener() {
        @Override
        public void onWarning(int warningType, String extra, String msg, Object userData) {
            // after this warning, render views are no longer created with GL preferred
            if (warningType == 801001 && "101".equals(extra)) {
                hasWarning101 = true;
            }
            if (warningListener != null) {
                warningListener.onWarning(warningType, extra, msg, userData);
            }
        }

        @Override
        public void onTsSkip(String msg, int adjust_pos, int gop_size) {

        }
    };

    public View getView() {
        return renderView != null ? renderView.getView() : null;
    }

    /**
     * Only stops forwarding and frees the view's filter; the view itself stays in renderView and
     * hasWarning101 is left as it is.
     */
    public void release() {
        warningListener = null;
        releaseFilter();
    }

    public final void releaseFilter() {
        if (renderView != null) {
            renderView.releaseFilter();
        }
    }

    public void resetFilter() {
        if (renderView != null) {
            renderView.resetFilter();
        }
    }

    public boolean shouldWaitForResize() {
        return renderView != null ? renderView.shouldWaitForResize() : false;
    }

    public IMgtvRenderView.FloatRect getDisplayFloatRect() {
        if (renderView != null) {
            return renderView.getDisplayFloatRect();
        }
        return null;
    }

    /**
     * GL preference is evaluated at each creation, so a view built after the flag is set gets
     * false even when preferGl is true. Any type other than 0 or 1 logs an error and returns null,
     * which turns every forwarding method into a no-op; the two callers in this class only pass 0
     * or 1.
     */
    public final IMgtvRenderView createRenderView(int renderType, Context context) {
        IMgtvRenderView renderView = null;
        switch (renderType) {
            case 0:
                renderView = new GlRenderView(context, preferGl && !hasWarning101,
                        internalWarningListener, filterHolder);
                break;
            case 1:
                renderView = new ConfigurableRenderView(context, preferGl && !hasWarning101,
                        internalWarningListener, filterHolder);
                break;
            default:
                DebugLog.e(tag, String.format(Locale.getDefault(), "invalid render %d\n", renderType));
                break;
        }
        return renderView;
    }

    /**
     * Takes no requested type: API 14 and later gets type 1, earlier gets type 0.
     */
    public IMgtvRenderView createDefaultRenderView(Context context) {
        if (BuildHelper.isApi14_IceCreamSandwichOrLater()) {
            renderType = 1;
        } else {
            renderType = 0;
        }
        return createRenderView(renderType, context);
    }

    /**
     * Below API 14 the request is overridden with 0; otherwise only 1 is kept and any other value
     * falls back to 0, e.g. a request of 2 on a newer device builds a GlRenderView.
     */
    public IMgtvRenderView createRenderViewForType(Context context, int renderType) {
        if (!BuildHelper.isApi14_IceCreamSandwichOrLater()) {
            this.renderType = 0;
        } else if (renderType == 1) {
            this.renderType = 1;
        } else {
            this.renderType = 0;
        }

        return createRenderView(this.renderType, context);
    }

    public void setAspectRatio(int aspectRatio) {
        if (renderView != null) {
            renderView.setAspectRatio(aspectRatio);
        }
    }

    public void setVideoSampleAspectRatio(int sampleNum, int sampleDen) {
        if (renderView != null) {
            renderView.setVideoSampleAspectRatio(sampleNum, sampleDen);
        }
    }

    public void setManualRotation(int degrees, int videoWidth, int videoHeight, int useHandler, int enableReportAngle) {
        if (renderView != null) {
            renderView.setManualRotation(degrees, videoWidth, videoHeight, useHandler, enableReportAngle);
        }
    }

    /**
     * Only a ConfigurableRenderView accepts capabilities; for a GlRenderView the call is silently
     * dropped.
     */
    public void setPlayConfigCapabilities2(PlayConfigCapabilities playConfigCapabilities) {
        if (renderView != null && renderView instanceof ConfigurableRenderView) {
            ((ConfigurableRenderView) renderView).setPlayConfigCapabilities(playConfigCapabilities);
        }
    }

    public void setDisplayFloatRect(IMgtvRenderView.FloatRect actualRect) {
        if (renderView != null) {
            renderView.setDisplayFloatRect(actualRect);
        }
    }

    public void addRenderCallback(IMgtvRenderView.IRenderCallback callback) {
        if (renderView != null) {
            renderView.addRenderCallback(callback);
        }
    }

    public void setHdrVividRender(HdrVividRenderer hdrVividRender) {
        if (renderView != null) {
            renderView.setHdrVividRender(hdrVividRender);
        }
    }

    public void bindResizableFrameView(ResizableFrameView resizableFrameView) {
        if (renderView != null) {
            renderView.bindResizableFrameView(resizableFrameView);
        }
    }

    public void bind(IVideoView videoView) {
        if (renderView != null) {
            renderView.bind(videoView);
        }
    }

    public void setAntiAliasing(boolean enable) {
        if (renderView != null) {
            renderView.setAntiAliasing(enable);
        }
    }

    public void setRenderFilter(int filter) {
        if (renderView != null) {
            renderView.setRenderFilter(filter);
        }
    }

    public void setVideoSize(int videoWidth, int videoHeight) {
        if (renderView != null) {
            renderView.setVideoSize(videoWidth, videoHeight);
        }
    }

    public void removeRenderCallback(IMgtvRenderView.IRenderCallback callback) {
        if (renderView != null) {
            renderView.removeRenderCallback(callback);
        }
    }

    public void setAntiShake(boolean enable) {
        if (renderView != null) {
            renderView.setAntiShake(enable);
        }
    }

    public boolean getEnableHdrVividRender() {
        if (renderView != null) {
            return renderView.getEnableHdrVividRender();
        }
        return false;
    }

    public HdrVividRenderer getHdrVividRender() {
        if (renderView != null) {
            return renderView.getHdrVividRender();
        }
        return null;
    }

    public void setVideoRotation(int degrees) {
        if (renderView != null) {
            renderView.setVideoRotation(degrees);
        }
    }

    public void setEnableHdrVividRender(boolean enableHdrVividRender) {
        if (renderView != null) {
            renderView.setEnableHdrVividRender(enableHdrVividRender);
        }
    }

    public IMgtvRenderView getRenderView() {
        return renderView;
    }


    public void setIsInScaleAnim(boolean isInScaleAnim) {
        if (renderView != null) {
            renderView.setIsInScaleAnim(isInScaleAnim);
        }
    }

    /**
     * Derived from the view's class rather than the renderType field, and returns 0 both for a
     * GlRenderView and when there is no view or it is of another class.
     */
    public int getRenderViewType() {
        if (renderView != null) {
            if (renderView instanceof ConfigurableRenderView) {
                return 1;
            }
            if (renderView instanceof GlRenderView) {
                return 0;
            }
        }
        return 0;
    }
}
