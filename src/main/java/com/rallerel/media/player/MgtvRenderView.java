/*
 * Builds a FrameLayout around a render view made by a RenderViewManager, adding that view to fill
 * the frame with centre gravity, and hands out the manager's render view and capability settings.
 */
package com.rallerel.media.player;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.rallerel.media.config.PlayConfigCapabilities;

/** The frame of a video view that holds its render view, centred, sized to the video. */
public class MgtvRenderView extends FrameLayout {
    public final RenderViewManager manager;

    public MgtvRenderView(Context context, int renderType, MgtvPlayerListener.OnWarningListener warningListener) {
        super(context);
        manager = new RenderViewManager(context, renderType, false, warningListener, null);
        View view = manager.getView();
        // When the manager yields no view the frame stays empty, but getRenderView still asks the
        // manager.
        if (view != null) {
            addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        }
    }

    public IMgtvRenderView getRenderView() {
        return manager.getRenderView();
    }

    public void setPlayConfigCapabilities(PlayConfigCapabilities capabilities) {
        manager.setPlayConfigCapabilities2(capabilities);
    }
}
