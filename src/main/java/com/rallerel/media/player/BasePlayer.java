/*
 * Base for PlayerApi backends. It keeps one listener per event kind, set by the setOn methods, and
 * provides final notify helpers that a subclass calls from its engine callbacks. Each helper
 * checks its listener for null and passes this as the player, so listeners receive the backend
 * instance. Seven event kinds have helpers; the rest are reached by subclasses through the public
 * listener fields. resetListeners clears them all at once.
 */
package com.rallerel.media.player;

import android.os.Bundle;

/**
 * Shared part of the PlayerApi backends: holds the listeners and the notify helpers that a
 * backend calls when its engine reports an event.
 */
public abstract class BasePlayer implements PlayerApi {
    /**
     * Set by the Bundle constructor; null when the no-argument constructor is used.
     */
    public Bundle extras;
    /**
     * Public, so a subclass can replace it; getLogTag returns whatever it currently holds.
     */
    public String logTag = "BasePlayer";

    /**
     * One slot per event kind: setting a listener replaces the previous one, and each slot is null
     * until set.
     */
    public AbrInfoListener abrInfoListener;
    public BufferingTimeoutListener bufferingTimeoutListener;
    public BufferingUpdateListener bufferingUpdateListener;
    public CompletionListener completionListener;
    public DrmListener drmListener;
    public ErrorListener errorListener;
    /**
     * Holds the FrameImageListener that setOnGetFrameImageListener stores.
     */
    public FrameImageListener getFrameImageListener;
    public InfoListener infoListener;
    public InfoStringListener infoStringListener;
    public LoopSwitchSourceListener loopSwitchSourceListener;
    public PlayerEventListener playerEventListener;
    public PreparedListener preparedListener;
    public RecordVideoListener recordVideoListener;
    public SeekCompleteListener seekCompleteListener;
    public SmoothSwitchSourceListener smoothSwitchSourceListener;
    public SourceFlowHandledListener sourceFlowHandledListener;
    public SourceNetHandledListener sourceNetHandledListener;
    public StreamInfoListener streamInfoListener;
    public SwitchSourceListener switchSourceListener;
    public VideoSizeChangedListener videoSizeChangedListener;
    public VsrReportInfoListener vsrReportInfoListener;

    public BasePlayer() {
    }

    public BasePlayer(Bundle extras) {
        this.extras = extras;
    }

    @Override
    public String getLogTag() {
        return logTag;
    }

    /**
     * Sets all 21 listener fields to null. After this the notify helpers do nothing, and
     * notifyOnError and notifyOnInfo return false. A new listener field also needs a line here.
     */
    public void resetListeners() {
        abrInfoListener = null;
        bufferingTimeoutListener = null;
        bufferingUpdateListener = null;
        completionListener = null;
        drmListener = null;
        errorListener = null;
        getFrameImageListener = null;
        infoListener = null;
        infoStringListener = null;
        loopSwitchSourceListener = null;
        playerEventListener = null;
        preparedListener = null;
        recordVideoListener = null;
        seekCompleteListener = null;
        smoothSwitchSourceListener = null;
        sourceFlowHandledListener = null;
        sourceNetHandledListener = null;
        streamInfoListener = null;
        switchSourceListener = null;
        videoSizeChangedListener = null;
        vsrReportInfoListener = null;
    }

    public final void notifyOnPrepared() {
        if (preparedListener != null) {
            preparedListener.onPrepared(this);
        }
    }

    public final void notifyOnCompletion(int what, int extra) {
        if (completionListener != null) {
            completionListener.onCompletion(this, what, extra);
        }
    }

    /**
     * The percent is passed through as received, with no clamping.
     */
    public final void notifyOnBufferingUpdate(int percent) {
        if (bufferingUpdateListener != null) {
            bufferingUpdateListener.onBufferingUpdate(this, percent);
        }
    }

    public final void notifyOnSeekComplete(int what, int extra) {
        if (seekCompleteListener != null) {
            seekCompleteListener.onSeekComplete(this, what, extra);
        }
    }

    /**
     * All four values are passed through unchanged.
     */
    public final void notifyOnVideoSizeChanged(int width, int height, int sarNum, int sarDen) {
        if (videoSizeChangedListener != null) {
            videoSizeChangedListener.onVideoSizeChanged(this, width, height, sarNum, sarDen);
        }
    }

    /** False when no error listener is set: the error is then unhandled. */
    public final boolean notifyOnError(int what, int extra) {
        // Short-circuit: with no listener the result is false; otherwise it is whatever onError2
        // returns.
        return errorListener != null && errorListener.onError2(this, what, extra);
    }

    public final boolean notifyOnInfo(int what, int extra) {
        // Same rule as notifyOnError: false with no listener, else onInfo2's own result.
        return infoListener != null && infoListener.onInfo2(this, what, extra);
    }

    @Override
    public void setOnAbrInfoListener(AbrInfoListener listener) {
        // Every setter overwrites its slot, so passing null clears just that one listener.
        abrInfoListener = listener;
    }

    @Override
    public void setOnBufferingTimeoutListener(BufferingTimeoutListener listener) {
        bufferingTimeoutListener = listener;
    }

    @Override
    public void setOnBufferingUpdateListener(BufferingUpdateListener listener) {
        bufferingUpdateListener = listener;
    }

    @Override
    public void setOnCompletionListener(CompletionListener listener) {
        completionListener = listener;
    }

    @Override
    public void setOnDrmListener(DrmListener listener) {
        drmListener = listener;
    }

    @Override
    public void setOnErrorListener(ErrorListener listener) {
        errorListener = listener;
    }

    @Override
    public void setOnGetFrameImageListener(FrameImageListener listener) {
        getFrameImageListener = listener;
    }

    @Override
    public void setOnInfoListener(InfoListener listener) {
        infoListener = listener;
    }

    @Override
    public void setOnInfoStringListener(InfoStringListener listener) {
        infoStringListener = listener;
    }

    @Override
    public void setOnLoopSwitchSourceListener(LoopSwitchSourceListener listener) {
        loopSwitchSourceListener = listener;
    }

    @Override
    public void setOnPlayerEventListener(PlayerEventListener listener) {
        playerEventListener = listener;
    }

    @Override
    public void setOnPreparedListener(PreparedListener listener) {
        preparedListener = listener;
    }

    @Override
    public void setOnRecordVideoListener(RecordVideoListener listener) {
        recordVideoListener = listener;
    }

    @Override
    public void setOnSeekCompleteListener(SeekCompleteListener listener) {
        seekCompleteListener = listener;
    }

    @Override
    public void setOnSmoothSwitchSourceListener(SmoothSwitchSourceListener listener) {
        smoothSwitchSourceListener = listener;
    }

    @Override
    public void setOnSourceFlowHandledListener(SourceFlowHandledListener listener) {
        sourceFlowHandledListener = listener;
    }

    @Override
    public void setOnSourceNetHandledListener(SourceNetHandledListener listener) {
        sourceNetHandledListener = listener;
    }

    @Override
    public void setOnStreamInfoListener(StreamInfoListener listener) {
        streamInfoListener = listener;
    }

    @Override
    public void setOnSwitchSourceListener(SwitchSourceListener listener) {
        switchSourceListener = listener;
    }

    @Override
    public void setOnVideoSizeChangedListener(VideoSizeChangedListener listener) {
        videoSizeChangedListener = listener;
    }

    @Override
    public void setOnVsrReportInfoListener(VsrReportInfoListener listener) {
        vsrReportInfoListener = listener;
    }
}
