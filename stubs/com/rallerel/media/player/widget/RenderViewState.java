package com.rallerel.media.player.widget;

import com.rallerel.media.player.HdrVividRenderer;
import com.rallerel.media.player.IMgtvRenderView;
import com.rallerel.media.player.ResizableFrameView;
import com.rallerel.media.widget.IVideoView;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the state that the renderer keeps for both plain render views. The
 * GL filters, HDR and anti-shake paths of the renderer are not here; their switches are kept only.
 */
class RenderViewState {
    final CopyOnWriteArrayList<IMgtvRenderView.IRenderCallback> callbacks = new CopyOnWriteArrayList<>();
    IMgtvRenderView.FloatRect displayRect = new IMgtvRenderView.FloatRect();
    IVideoView videoView;
    ResizableFrameView resizableFrameView;
    HdrVividRenderer hdrVividRenderer;
    boolean hdrVividEnabled;
    int renderFilter;
    boolean antiAliasing;
    boolean antiShake;
    boolean inScaleAnim;
}
