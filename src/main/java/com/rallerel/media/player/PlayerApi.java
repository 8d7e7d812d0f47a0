package com.rallerel.media.player;

import android.media.AudioAttributes;
import android.os.Bundle;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.rallerel.media.drm.utils.MgtvDrmUtils;
import com.rallerel.media.player.libnative.IMGTVMediaDataSource;
import com.rallerel.media.player.libnative.IMediaDataSource;
import com.rallerel.media.player.libnative.ImgoVsrRunningInfo;

import java.io.IOException;
import java.util.Map;
import java.util.UUID;

/**
 * Common contract for player backends. MediaPlayerImpl implements it over
 * android.media.MediaPlayer, and there several methods return fixed values or do nothing.
 */
public interface PlayerApi {
    /**
     * In MediaPlayerImpl, only this getter tracks real progress. It returns the last percent from
     * the buffering callback, while the next two always return 0.
     */
    int getBufferedPercentage();

    long getBufferedPositionMs();

    int getBufferingPercent();

    long getCurrentPosition();

    long getDuration();

    String getLogTag();

    float getPlaybackSpeed();

    int getVideoHeight();

    int getVideoSarDen();

    int getVideoSarNum();

    int getVideoWidth();

    boolean isMediaCodecSWRender();

    boolean isPlaying();

    /**
     * The int result of the switch methods is 0 from MediaPlayerImpl, which performs no switch.
     */
    int loopSwitchVideoSource(String str, int i, int i2, int i3) throws IllegalStateException, OutOfMemoryError;

    void pause() throws IllegalStateException;

    void prepareAsync() throws IllegalStateException;

    void release();

    void reset();

    /**
     * The position is in milliseconds. MediaPlayerImpl casts it to int, so callers should keep it
     * within int range.
     */
    void seekTo(long mSeconds) throws IllegalStateException;

    void setAudioAttributes(AudioAttributes audioAttributes) throws IllegalArgumentException;

    void setAudioStreamType(int streamType);

    void setDataSource(IMediaDataSource iMediaDataSource);

    void setDataSource(String path) throws IOException, IllegalArgumentException, SecurityException, IllegalStateException;

    void setDisplay(SurfaceHolder sh);

    /**
     * MediaPlayerImpl ignores the int argument of this overload and of setSurface(Surface, int).
     */
    void setDisplay(SurfaceHolder sh, int type);

    void setOnAbrInfoListener(AbrInfoListener listener);

    void setOnBufferingTimeoutListener(BufferingTimeoutListener listener);

    void setOnBufferingUpdateListener(BufferingUpdateListener listener);

    void setOnCompletionListener(CompletionListener listener);

    void setOnDrmListener(DrmListener listener);

    void setOnErrorListener(ErrorListener listener);

    void setOnGetFrameImageListener(FrameImageListener listener);

    void setOnInfoListener(InfoListener listener);

    void setOnInfoStringListener(InfoStringListener listener);

    void setOnLoopSwitchSourceListener(LoopSwitchSourceListener listener);

    void setOnPlayerEventListener(PlayerEventListener listener);

    void setOnPreparedListener(PreparedListener listener);

    void setOnRecordVideoListener(RecordVideoListener listener);

    void setOnSeekCompleteListener(SeekCompleteListener listener);

    void setOnSmoothSwitchSourceListener(SmoothSwitchSourceListener listener);

    void setOnSourceFlowHandledListener(SourceFlowHandledListener listener);

    void setOnSourceNetHandledListener(SourceNetHandledListener listener);

    void setOnStreamInfoListener(StreamInfoListener listener);

    void setOnSwitchSourceListener(SwitchSourceListener listener);

    void setOnVideoSizeChangedListener(VideoSizeChangedListener listener);

    void setOnVsrReportInfoListener(VsrReportInfoListener listener);

    void setPlaybackSpeed(float speed);

    void setScreenOnWhilePlaying(boolean screenOn);

    void setSurface(Surface surface);

    void setSurface(Surface surface, int type);

    void setVolume(float leftVolume, float rightVolume);

    /**
     * This overload also takes a data-source object. Both smoothSwitchVideoSource forms report
     * results through SmoothSwitchSourceListener.
     */
    int smoothSwitchVideoSource(IMGTVMediaDataSource iMGTVMediaDataSource, String str, int i, int i2, int i3, int i4, String str2) throws IllegalStateException, OutOfMemoryError;

    int smoothSwitchVideoSource(String str, int i, int i2, int i3, int i4, String str2) throws IllegalStateException, OutOfMemoryError;

    void start() throws IllegalStateException;

    void stop() throws IllegalStateException;

    void switchVideoSource(String str, int i, int i2, int i3) throws IOException, IllegalArgumentException, IllegalStateException;

    public interface AbrInfoListener {
        void onAbrInfo(PlayerApi obj, int i, Bundle bundle);
    }

    public interface BufferingTimeoutListener {
        /**
         * Boolean result lets the listener report whether it consumed the event.
         */
        boolean onBufferingTimeout(PlayerApi obj, int i, int i2);
    }

    public interface BufferingUpdateListener {
        void onBufferingUpdate(PlayerApi obj, int i);
    }

    public interface CompletionListener {
        void onCompletion(PlayerApi obj, int i, int i2);
    }

    public interface DrmListener {
        void onDrmData(byte[] bArr);

        void onDrmInfo(Map<UUID, MgtvDrmUtils.PSSH> map);
    }

    public interface ErrorListener {
        /**
         * MediaPlayerImpl returns this result to android.media.MediaPlayer. There a false result
         * means unhandled, and MediaPlayer then calls its completion callback.
         */
        boolean onError2(PlayerApi obj, int i, int i2);
    }

    public interface FrameImageListener {
        void onGetFrameImageStatus(PlayerApi obj, int i, int i2);

        void onGetFrameImageInfo(PlayerApi obj, int i, int i2, String str);
    }

    public interface InfoListener {
        boolean onInfo2(PlayerApi obj, int i, int i2);
    }

    public interface InfoStringListener {
        boolean onInfoString(PlayerApi obj, int i, String str);
    }

    public interface LoopSwitchSourceListener {
        void onLoopSwitchSourceFail(PlayerApi obj, String str, int i, int i2);

        void onLoopSwitchSourceInfo(PlayerApi obj, String str, int i, int i2);

        void onLoopSwitchSourceUpdate(PlayerApi obj, String str, int i, int i2);
    }

    public interface PlayerEventListener {
        void onPlayerEvent(PlayerApi obj, int i, Bundle bundle);
    }

    /** Told of the video size by the core, on the main thread. */
    public interface PlayerCallback {
        void onError(PlayerApi source, int width, int height);
    }

    public interface PreparedListener {
        void onPrepared(PlayerApi obj);
    }

    public interface RecordVideoListener {
        void onRecordVideoInfo(PlayerApi obj, int i, int i2);

        void onRecordVideoError(PlayerApi obj, int i, int i2);
    }

    public interface SeekCompleteListener {
        void onSeekComplete(PlayerApi obj, int i, int i2);
    }

    public interface SmoothSwitchSourceListener {
        void onSmoothSwitchSourceComplete(PlayerApi obj, int i, int i2, String str);

        void onSmoothSwitchSourceFailed(PlayerApi obj, int i, int i2, String str);

        void onSmoothSwitchSourceInfo(PlayerApi obj, int i, int i2, String str);
    }

    public interface SourceFlowHandledListener {
        void onSourceFlowHandled(PlayerApi obj, int i, Bundle bundle);
    }

    /**
     * The query method and the notification method are separate, so a listener can decline
     * handling without receiving the handled call.
     */
    public interface SourceNetHandledListener {
        void onSourceNetEvent(PlayerApi obj, int i, Bundle bundle);

        boolean onSourceNetCtrl(PlayerApi obj, int i, Bundle bundle);
    }

    public interface StreamInfoListener {
        void onStreamInfo(PlayerApi obj, int i, Bundle bundle);
    }

    public interface SwitchSourceListener {
        void onSwitchSourceComplete(PlayerApi obj, String str, int i, int i2);

        void onSwitchSourceFailed(PlayerApi obj, String str, int i, int i2);

        void onSwitchSourceInfo(PlayerApi obj, String str, int i, int i2);
    }

    public interface VideoSizeChangedListener {
        /**
         * MediaPlayerImpl passes width, height, 1, 1. The last two match what its getVideoSarNum
         * and getVideoSarDen return.
         */
        void onVideoSizeChanged(PlayerApi obj, int i, int i2, int i3, int i4);
    }

    public interface VsrReportInfoListener {
        void onVsrReportInfo(PlayerApi obj, int i, int i2, int i3, ImgoVsrRunningInfo imgoVsrRunningInfo);
    }

    /**
     * MediaPlayerImpl reports the ordinal of these constants as the info extra. Reordering or
     * inserting constants changes the reported numbers, so new states belong at the end.
     */
    enum PlayerState {
        MP_STATE_IDLE,
        MP_STATE_INITIALIZED,
        MP_STATE_ASYNC_PREPARING,
        MP_STATE_PREPARED,
        MP_STATE_STARTED,
        MP_STATE_PAUSED,
        MP_STATE_COMPLETED,
        MP_STATE_STOPPED,
        MP_STATE_ERROR,
        MP_STATE_END
    }
}
