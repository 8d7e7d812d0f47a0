/*
 * Forwards every PlayerApi call, unchanged, to the player passed to the constructor, returning its
 * result and letting any exception it throws, such as the IOException of setDataSource, reach the
 * caller. The class keeps no state of its own besides that reference, so call order, threading and
 * listener delivery all follow the inner player's rules. A subclass can override single methods to
 * add behaviour before or after the forward while every other call still passes straight through.
 */
package com.rallerel.media.player;

import android.media.AudioAttributes;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.rallerel.media.player.libnative.IMGTVMediaDataSource;
import com.rallerel.media.player.libnative.IMediaDataSource;

import java.io.IOException;

/** A player that wraps another one and passes every call through to it. */
public class BasePlayer2 implements PlayerApi {
    /**
     * Public and final: callers may reach the inner player directly, which skips any override a
     * subclass adds here, and it can't be swapped after construction.
     */
    public final PlayerApi inner;

    /**
     * No null check: a null inner is stored as is, and every later call then throws
     * NullPointerException.
     */
    public BasePlayer2(PlayerApi inner) {
        this.inner = inner;
    }

    /**
     * Returns the same reference as the public field, one level deep only; if the inner player is
     * itself a BasePlayer2, unwrapping further needs another call on it.
     */
    public PlayerApi getInnerPlayer() {
        return inner;
    }

    @Override
    public int getBufferedPercentage() {
        // The three buffering getters each forward to the inner method of the same name, with no
        // unit conversion or caching, so every call asks the inner player anew.
        return inner.getBufferedPercentage();
    }

    @Override
    public long getBufferedPositionMs() {
        return inner.getBufferedPositionMs();
    }

    @Override
    public int getBufferingPercent() {
        return inner.getBufferingPercent();
    }

    @Override
    public long getCurrentPosition() {
        return inner.getCurrentPosition();
    }

    @Override
    public long getDuration() {
        return inner.getDuration();
    }

    @Override
    public String getLogTag() {
        return inner.getLogTag();
    }

    @Override
    public float getPlaybackSpeed() {
        return inner.getPlaybackSpeed();
    }

    @Override
    public int getVideoHeight() {
        return inner.getVideoHeight();
    }

    @Override
    public int getVideoSarDen() {
        return inner.getVideoSarDen();
    }

    @Override
    public int getVideoSarNum() {
        return inner.getVideoSarNum();
    }

    @Override
    public int getVideoWidth() {
        return inner.getVideoWidth();
    }

    @Override
    public boolean isMediaCodecSWRender() {
        return inner.isMediaCodecSWRender();
    }

    @Override
    public boolean isPlaying() {
        return inner.isPlaying();
    }

    @Override
    public int loopSwitchVideoSource(String url, int movieType, int streamType, int timeStamp) {
        // The int result is the inner player's own return value, passed back unchanged.
        return inner.loopSwitchVideoSource(url, movieType, streamType, timeStamp);
    }

    @Override
    public void pause() {
        inner.pause();
    }

    @Override
    public void prepareAsync() {
        inner.prepareAsync();
    }

    @Override
    public void release() {
        // Release goes to the inner player only; this object keeps its reference, so calls made
        // after release still reach the released inner player.
        inner.release();
    }

    @Override
    public void reset() {
        inner.reset();
    }

    @Override
    public void seekTo(long msec) {
        // The position is handed on as milliseconds in a long, with no clamping against
        // getDuration.
        inner.seekTo(msec);
    }

    @Override
    public void setAudioAttributes(AudioAttributes attributes) {
        inner.setAudioAttributes(attributes);
    }

    @Override
    public void setAudioStreamType(int streamType) {
        inner.setAudioStreamType(streamType);
    }

    @Override
    public void setDataSource(IMediaDataSource dataSource) {
        inner.setDataSource(dataSource);
    }

    @Override
    public void setDataSource(String path) throws IOException {
        // The IOException comes from the inner player and is declared here so it propagates
        // without wrapping.
        inner.setDataSource(path);
    }

    @Override
    public void setDisplay(SurfaceHolder sh) {
        inner.setDisplay(sh);
    }

    @Override
    public void setDisplay(SurfaceHolder sh, int type) {
        inner.setDisplay(sh, type);
    }

    @Override
    public void setOnAbrInfoListener(AbrInfoListener listener) {
        // Each listener setter registers the listener on the inner player, so callbacks come from
        // there; a null listener is forwarded too, with whatever meaning the inner player gives
        // it.
        inner.setOnAbrInfoListener(listener);
    }

    @Override
    public void setOnBufferingTimeoutListener(BufferingTimeoutListener listener) {
        inner.setOnBufferingTimeoutListener(listener);
    }

    @Override
    public void setOnBufferingUpdateListener(BufferingUpdateListener listener) {
        inner.setOnBufferingUpdateListener(listener);
    }

    @Override
    public void setOnCompletionListener(CompletionListener listener) {
        inner.setOnCompletionListener(listener);
    }

    @Override
    public void setOnDrmListener(DrmListener listener) {
        inner.setOnDrmListener(listener);
    }

    @Override
    public void setOnErrorListener(ErrorListener listener) {
        inner.setOnErrorListener(listener);
    }

    @Override
    public void setOnGetFrameImageListener(FrameImageListener listener) {
        inner.setOnGetFrameImageListener(listener);
    }

    @Override
    public void setOnInfoListener(InfoListener listener) {
        inner.setOnInfoListener(listener);
    }

    @Override
    public void setOnInfoStringListener(InfoStringListener listener) {
        inner.setOnInfoStringListener(listener);
    }

    @Override
    public void setOnLoopSwitchSourceListener(LoopSwitchSourceListener listener) {
        inner.setOnLoopSwitchSourceListener(listener);
    }

    @Override
    public void setOnPlayerEventListener(PlayerEventListener listener) {
        inner.setOnPlayerEventListener(listener);
    }

    @Override
    public void setOnPreparedListener(PreparedListener listener) {
        inner.setOnPreparedListener(listener);
    }

    @Override
    public void setOnRecordVideoListener(RecordVideoListener listener) {
        inner.setOnRecordVideoListener(listener);
    }

    @Override
    public void setOnSeekCompleteListener(SeekCompleteListener listener) {
        inner.setOnSeekCompleteListener(listener);
    }

    @Override
    public void setOnSmoothSwitchSourceListener(SmoothSwitchSourceListener listener) {
        inner.setOnSmoothSwitchSourceListener(listener);
    }

    @Override
    public void setOnSourceFlowHandledListener(SourceFlowHandledListener listener) {
        inner.setOnSourceFlowHandledListener(listener);
    }

    @Override
    public void setOnSourceNetHandledListener(SourceNetHandledListener listener) {
        inner.setOnSourceNetHandledListener(listener);
    }

    @Override
    public void setOnStreamInfoListener(StreamInfoListener listener) {
        inner.setOnStreamInfoListener(listener);
    }

    @Override
    public void setOnSwitchSourceListener(SwitchSourceListener listener) {
        inner.setOnSwitchSourceListener(listener);
    }

    @Override
    public void setOnVideoSizeChangedListener(VideoSizeChangedListener listener) {
        inner.setOnVideoSizeChangedListener(listener);
    }

    @Override
    public void setOnVsrReportInfoListener(VsrReportInfoListener listener) {
        inner.setOnVsrReportInfoListener(listener);
    }

    @Override
    public void setPlaybackSpeed(float speed) {
        inner.setPlaybackSpeed(speed);
    }

    @Override
    public void setScreenOnWhilePlaying(boolean screenOn) {
        inner.setScreenOnWhilePlaying(screenOn);
    }

    @Override
    public void setSurface(Surface surface) {
        // Both setSurface overloads and both setDisplay overloads forward their arguments exactly,
        // including the int type, which is not read here.
        inner.setSurface(surface);
    }

    @Override
    public void setSurface(Surface surface, int type) {
        inner.setSurface(surface, type);
    }

    @Override
    public void setVolume(float leftVolume, float rightVolume) {
        inner.setVolume(leftVolume, rightVolume);
    }

    @Override
    public int smoothSwitchVideoSource(IMGTVMediaDataSource dataSource, String url, int movieType, int streamType,
                                       int timeStamp, int switchType, String extra) {
        // Both smoothSwitchVideoSource overloads pass all arguments in the same order and return
        // the inner result; this one forwards the data source object as well.
        return inner.smoothSwitchVideoSource(dataSource, url, movieType, streamType, timeStamp, switchType, extra);
    }

    @Override
    public int smoothSwitchVideoSource(String url, int movieType, int streamType, int timeStamp, int switchType,
                                       String extra) {
        return inner.smoothSwitchVideoSource(url, movieType, streamType, timeStamp, switchType, extra);
    }

    @Override
    public void start() {
        inner.start();
    }

    @Override
    public void stop() {
        inner.stop();
    }

    @Override
    public void switchVideoSource(String url, int movieType, int streamType, int timeStamp) throws IOException {
        // Like setDataSource, it declares IOException only to let the inner player's exception
        // through.
        inner.switchVideoSource(url, movieType, streamType, timeStamp);
    }
}
