/*
 * Declares the player contract: queries, playback control, setup of the data source and display,
 * source switching, and setters for most of the nested callback interfaces. Each callback method
 * receives the player that raised the event. MediaPlayerImpl overrides the matching control and
 * query methods over the platform MediaPlayer. PlayerState lists the states whose ordinal
 * MediaPlayerImpl reports through the info callback when it starts or pauses.
 */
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

public interface PlayerApi {
    /**
     * Three buffering queries; MediaPlayerImpl backs only getBufferedPercentage and returns 0 from
     * the other two.
     */
    int getBufferedPercentage();

    long getBufferedPositionMs();

    int getBufferingPercent();

    /**
     * Milliseconds; MediaPlayerImpl returns -1 here and from getDuration when the platform call
     * throws.
     */
    long getCurrentPosition();

    long getDuration();

    String getLogTag();

    float getPlaybackSpeed();

    int getVideoHeight();

    /**
     * The sample aspect ratio is given as numerator and denominator; 1 and 1 mean square pixels.
     */
    int getVideoSarDen();

    int getVideoSarNum();

    int getVideoWidth();

    boolean isMediaCodecSWRender();

    boolean isPlaying();

    /**
     * Returns an int status; MediaPlayerImpl returns 0 without switching.
     */
    int loopSwitchVideoSource(String url, int movieType, int streamType, int timeStamp) throws IllegalStateException, OutOfMemoryError;

    void pause() throws IllegalStateException;

    void prepareAsync() throws IllegalStateException;

    void release();

    void reset();

    /**
     * Takes a long; MediaPlayerImpl narrows it to int for the platform call.
     */
    void seekTo(long mSeconds) throws IllegalStateException;

    void setAudioAttributes(AudioAttributes audioAttributes) throws IllegalArgumentException;

    void setAudioStreamType(int streamType);

    /**
     * MediaPlayerImpl ignores this overload; only the String form sets a source there.
     */
    void setDataSource(IMediaDataSource dataSource);

    void setDataSource(String path) throws IOException, IllegalArgumentException, SecurityException, IllegalStateException;

    void setDisplay(SurfaceHolder sh);

    /**
     * MediaPlayerImpl ignores the int and forwards to the one-argument form, as it does for
     * setSurface.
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
     * MediaPlayerImpl names these ints movieType, streamType, timeStamp and switchType, and
     * returns 0 from both overloads.
     */
    int smoothSwitchVideoSource(IMGTVMediaDataSource dataSource, String url, int i, int i2, int i3, int i4, String str2) throws IllegalStateException, OutOfMemoryError;

    int smoothSwitchVideoSource(String url, int i, int i2, int i3, int i4, String str2) throws IllegalStateException, OutOfMemoryError;

    void start() throws IllegalStateException;

    void stop() throws IllegalStateException;

    void switchVideoSource(String url, int i, int i2, int i3) throws IOException, IllegalArgumentException, IllegalStateException;

    public interface AbrInfoListener {
        void onAbrInfo(PlayerApi player, int state, Bundle extra);
    }

    public interface BufferingTimeoutListener {
        boolean onBufferingTimeout(PlayerApi player, int percent, int time);
    }

    public interface BufferingUpdateListener {
        void onBufferingUpdate(PlayerApi player, int percent);
    }

    public interface CompletionListener {
        void onCompletion(PlayerApi player, int what, int extra);
    }

    public interface DrmListener {
        /**
         * Receives key id bytes; onDrmInfo receives PSSH data keyed by DRM system UUID.
         */
        void onDrmData(byte[] keyid);

        void onDrmInfo(Map<UUID, MgtvDrmUtils.PSSH> pssh);
    }

    public interface ErrorListener {
        boolean onError2(PlayerApi player, int what, int extra);
    }

    public interface FrameImageListener {
        void onGetFrameImageStatus(PlayerApi player, int what, int extra);

        void onGetFrameImageInfo(PlayerApi player, int what, int extra, String info);
    }

    public interface InfoListener {
        boolean onInfo2(PlayerApi player, int what, int extra);
    }

    public interface InfoStringListener {
        boolean onInfoString(PlayerApi player, int what, String info);
    }

    public interface LoopSwitchSourceListener {
        void onLoopSwitchSourceFail(PlayerApi player, String url, int event, int key);

        void onLoopSwitchSourceInfo(PlayerApi player, String url, int event, int key);

        void onLoopSwitchSourceUpdate(PlayerApi player, String url, int event, int key);
    }

    public interface PlayerEventListener {
        void onPlayerEvent(PlayerApi player, int type, Bundle data);
    }

    /** Told of the video size by the core, on the main thread. */
    public interface PlayerCallback {
        void onError(PlayerApi source, int width, int height);
    }

    public interface PreparedListener {
        void onPrepared(PlayerApi player);
    }

    public interface RecordVideoListener {
        void onRecordVideoInfo(PlayerApi player, int what, int extra);

        void onRecordVideoError(PlayerApi player, int what, int extra);
    }

    public interface SeekCompleteListener {
        void onSeekComplete(PlayerApi player, int what, int extra);
    }

    public interface SmoothSwitchSourceListener {
        void onSmoothSwitchSourceComplete(PlayerApi player, int what, int extra, String url);

        void onSmoothSwitchSourceFailed(PlayerApi player, int what, int extra, String url);

        void onSmoothSwitchSourceInfo(PlayerApi player, int what, int extra, String url);
    }

    public interface SourceFlowHandledListener {
        void onSourceFlowHandled(PlayerApi player, int what, Bundle extra);
    }

    public interface SourceNetHandledListener {
        void onSourceNetEvent(PlayerApi player, int what, Bundle extra);

        boolean onSourceNetCtrl(PlayerApi player, int what, Bundle extra);
    }

    public interface StreamInfoListener {
        void onStreamInfo(PlayerApi player, int what, Bundle extra);
    }

    public interface SwitchSourceListener {
        void onSwitchSourceComplete(PlayerApi player, String source, int what, int extra);

        void onSwitchSourceFailed(PlayerApi player, String source, int what, int extra);

        void onSwitchSourceInfo(PlayerApi player, String source, int what, int extra);
    }

    public interface VideoSizeChangedListener {
        /**
         * MediaPlayerImpl always passes 1 for both sarNum and sarDen.
         */
        void onVideoSizeChanged(PlayerApi player, int width, int height, int sarNum, int sarDen);
    }

    public interface VsrReportInfoListener {
        void onVsrReportInfo(PlayerApi player, int what, int ret, int compression, ImgoVsrRunningInfo info);
    }

    /**
     * Only ordinals are sent, so reordering these constants changes the reported values;
     * MP_STATE_STARTED is 4 and MP_STATE_PAUSED is 5.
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
