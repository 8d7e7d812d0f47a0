package com.rallerel.media.player;
import android.content.Context;
import android.graphics.Bitmap;
import android.media.AudioAttributes;
import android.media.MediaCrypto;
import android.os.Build;
import android.os.Bundle;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import com.rallerel.media.config.PlayConfigCapabilities;
import com.rallerel.media.drm.IDrmSession;
import com.rallerel.media.drm.MgtvDrmParams;
import com.rallerel.media.drm2.mask.MaskDrmSession;
import com.rallerel.media.p2p.IP2pTask;
import com.rallerel.media.player.libnative.IMGTVMediaDataSource;
import com.rallerel.media.player.libnative.ImgoMediaPlayerLib;
import com.rallerel.media.player.libnative.ImgoVsrRunningInfo;
import com.rallerel.media.player.loader.ImgoLibLoader;
import com.rallerel.media.player.pragma.DebugLog;
import com.rallerel.media.player.utils.PreferencesUtil;
import com.rallerel.media.player.utils.SurfaceViewUtil;
import com.rallerel.media.player.widget.SurfaceRenderView;
import com.rallerel.media.player.widget.TextureRenderView;
import com.rallerel.media.report.ReportManager;
import com.rallerel.media.report.ReportParams;

import java.io.IOException;
import java.security.InvalidParameterException;
import java.util.List;

public class ImgoMediaPlayerCore {

    public boolean isAudioOnly;
    public ReportParams reportParams;
    public IDrmSession drmSession;
    public MgtvPlayerDataSource dataSource;
    public ReportManager reportCallback;
    public int videoWidth;
    public MgtvMediaPlayer mediaPlayer;
    public int videoHeight;
    public int audioSessionId;
    public String sourceKey;
    public MgtvPlayerListener.OnInfoListener infoListener;
    public MgtvPlayerListener.OnInfoStringListener infoStringListener;
    public MgtvPlayerListener.OnPreparedListener preparedListener;
    public MgtvPlayerListener.OnBufferingUpdateListener bufferingUpdateListener;
    public MgtvPlayerListener.OnVideoSizeChangedListener videoSizeChangedListener;
    public MgtvPlayerListener.OnSeekCompleteListener seekCompleteListener;
    public MgtvPlayerListener.OnCompletionListener completionListener;
    public MgtvPlayerListener.OnErrorListener errorListener;
    public MgtvPlayerListener.OnBufferingTimeoutListener bufferingTimeoutListener;
    public int tcpDownloadSpeed;
    public MgtvPlayerListener.OnRecordVideoListener recordVideoListener;
    public boolean isReleased;
    public MgtvPlayerListener.OnGetFrameImageListener frameImageListener;
    public PreferencesUtil preferences;
    public MgtvPlayerListener.OnPlayerEventListener playerEventListener;
    public String sourceName;
    public String currentSourceUrl;
    public MgtvPlayerListener.OnAbrInfoListener abrInfoListener;
    public IMGTVMediaDataSource mediaDataSource;
    public String version = "ImgoMediaPlayer for Android 5.11.2 20250225";
    public String dataTimeout = "10000000";
    public long maxRetries = 2L;
    public long maxBufferTime = 0L;
    public long maxBufferSize = 0L;
    public ImgoMediaPlayerLib nativePlayer = null;
    public PlayerApi player = null;
    public int playerType = 1;
    public int currentState = 0;
    public int targetState = 0;
    public boolean isAudioTypeMp3 = false;
    public int reconnectCount = 0;
    public int dnsCacheEnable = 0;
    public boolean isLive = false;
    /**
     * -1 means no start position is set; setConfig fills this and startTimeUs together.
     */
    public float startTimeSec = -1.0F;
    public long startTimeUs = -1L;
    public int playTimes = 0;
    public SurfaceHolder surfaceHolder = null;
    public IMgtvRenderView.ISurfaceHolder renderSurfaceHolder = null;
    public Context context = null;
    public long accumulatedBytes = 0L;
    public long lastSeekTime = 0L;
    public int frameQueueSize = 48;
    public int packetQueueSize = 8;
    public int ioType = 0;
    public String developerTag = "jdoe";
    public String extraParams = "";
    public boolean isLooping = false;
    public boolean isFirstStart = true;
    public boolean isMachineTest = false;
    public boolean isCustomDataSource = false;
    /**
     * -1 marks a timing that has not been recorded yet.
     */
    public long prepareStartTime = -1L;
    public long prepareEndTime = -1L;
    public long firstFrameTime = -1L;
    public long openInputTime = -1L;
    public long findStreamTime = -1L;
    public long openCodecTime = -1L;
    public int lastErrorCode = -1;
    public String lastErrorMsg = null;
    public int bufferingCount = 0;
    public int seekCount = 0;
    public long bufferingStartTime = 0L;
    public boolean isBuffering = false;
    public boolean isSeeking = false;
    public boolean isStarted = false;
    public boolean isPlayingLoad = true;
    public int extraInfo = 0;
    public boolean isPaused = false;
    public boolean isStopped = false;
    public int p2pState = 0;
    public IP2pTask p2pTask = null;
    public String currentPath = null;
    public int p2pMode = 0;
    public boolean isPauseOnSwitch = false;
    /**
     * volatile so that isPrepared sees a write made on another thread.
     */
    public volatile boolean prepared = false;
    public float playbackSpeed = 1.0F;
    public boolean mgtdrmComplete = false;
    public List<MgtvDrmParams.DrmInfo> drmInfoList = null;
    public int aiFilterMode = 0;
    public PlayConfigCapabilities playConfigCapabilities = new PlayConfigCapabilities();
    public Bundle extras;

    public boolean isNativeAudioNoMute() {
        return isPauseOnSwitch;
    }

    public boolean isVideoRecording() {
        boolean isRec = false;
        PlayerApi target = getActivePlayer();
        if (target instanceof ImgoMediaPlayerLib) {
            isRec = ((ImgoMediaPlayerLib)target).isVideoRecording();
        }
        return isRec;
    }

    public String getDataUrl() {
        return currentSourceUrl;
    }

    public void setAudioAttributes(AudioAttributes attributes) throws IllegalArgumentException {
        if (player != null) {
            player.setAudioAttributes(attributes);
        }
    }

    public void setSeekEnabled(boolean enabled) {
        setPropertyLong2(90030, enabled ? 1 : 0);
    }

    public int getBufferingPercent() {
        return player.getBufferingPercent();
    }

    public float getPlaybackSpeed2() {
        // Property 90034 holds the speed in hundredths. 100 is the default, and 150 reads back as
        // 1.5F.
        long speed = getPropertyLong2(90034, 100);
        return (float)speed / 100.0f;
    }

    public void setDrmLicensePrepared2(MediaCrypto mediaCrypto) {
        PlayerApi target = getActivePlayer();
        if (target instanceof ImgoMediaPlayerLib) {
            ((ImgoMediaPlayerLib)target).setDrmLicensePrepared(mediaCrypto);
        }
    }

    // Prefers the render view's own snapshot and falls back to the native player's frame.
    public final Bitmap getSnapshot(int width, int height) {
        // -1 for either side means the current video size is used.
        if (width == -1) {
            width = videoWidth;
        }
        if (height == -1) {
            height = videoHeight;
        }
        // Only -1 is mapped; any other negative size is rejected with null.
        if (width < 0 || height < 0) {
            DebugLog.e(getLogPrefix(), "jdoe setting video scale w/h is invalid,w:" + width + ",h:" + height);
            return null;
        }
        // A snapshot needs a known video size. While either dimension is still 0, null is
        // returned.
        if (videoWidth == 0 || videoHeight == 0) {
            DebugLog.e(getLogPrefix(), "jdoe current video w/h is 0");
            return null;
        }
        // Requests are clamped, never scaled up: on a 1280x720 video, a 1920x-1 request becomes
        // 1280x720.
        if (videoWidth < width) {
            width = videoWidth;
        }
        if (videoHeight < height) {
            height = videoHeight;
        }
        IMgtvRenderView.ISurfaceHolder holder = renderSurfaceHolder;
        if (holder != null) {
            IMgtvRenderView renderView = holder.getRenderView();
            if (renderView instanceof TextureRenderView) {
                try {
                    // Whatever the texture view returns, null included, is the result. Only an
                    // exception falls through to the native snapshot.
                    return ((TextureRenderView) renderView).getBitmap(width, height);
                } catch (Exception e) {
                    DebugLog.e(getLogPrefix(), "skip getSnapshot14 TextureRenderView getBitmap cause:" + e.getMessage());
                    e.printStackTrace();
                }
            } else if (renderView instanceof SurfaceRenderView
                    && renderView.getView() instanceof SurfaceView && Build.VERSION.SDK_INT >= 24) {
                // The SurfaceView path is tried only from API 24 on. When SurfaceViewUtil reports
                // no support, the native snapshot is used instead.
                try {
                    if (SurfaceViewUtil.isSnapshotSupport()) {
                        return SurfaceViewUtil.getSnapshot((SurfaceView) renderView.getView(), width, height);
                    }
                } catch (Exception e) {
                    DebugLog.e(getLogPrefix(), "skip getSnapshot14 SurfaceRenderView getBitmap cause:" + e.getMessage());
                    e.printStackTrace();
                }
            }
        }
        return getNativeSnapshot(width, height);
    }

    public void setPlaybackStep2(int step) {
        DebugLog.i(getLogPrefix(), "setPlaybackStep:" + step);
        PlayerApi target = getActivePlayer();
        if (target instanceof ImgoMediaPlayerLib) {
            ((ImgoMediaPlayerLib)target).setPlaybackStep(step);
        }
    }

    public String getCurrentUrl() {
        return currentPath;
    }

    public void setSurface(Surface surface) {
        player.setSurface(surface);
    }

    public ImgoMediaPlayerCore setReportCallback(ReportManager callback) {
        reportCallback = callback;
        return this;
    }

    public void setAudioEffectEnable(boolean audioEffectEnable) {
        PlayerApi target = getActivePlayer();
        if (target instanceof ImgoMediaPlayerLib) {
            ((ImgoMediaPlayerLib)target).setImgoAudioEffectEnable(audioEffectEnable);
        }
    }

    public void updateAudioTimestamp() {
        PlayerApi target = getActivePlayer();
        if (target instanceof ImgoMediaPlayerLib) {
            ((ImgoMediaPlayerLib)target).maybeUpdateAudioTimestamp();
        }
    }

    public void setSurface(Surface surface, int skipFrameCount) {
        player.setSurface(surface, skipFrameCount);
    }

    public boolean hasAbrLevel() {
        boolean hasAbr = dnsCacheEnable > 0 ? true : false;
        return hasAbr;
    }

    public int getAiFilterMode() {
        return aiFilterMode;
    }

    public int getP2pState() {
        return p2pState;
    }

    public final void checkSurface(SurfaceHolder holder) {
        // The holder is stored before validation, so a rejected holder still stays in
        // surfaceHolder. A null holder is accepted and only clears the field.
        surfaceHolder = holder;
        if (surfaceHolder != null) {
            if (surfaceHolder.getSurface() == null) {
                throw new InvalidParameterException("the surface is null");
            }

            if (surfaceHolder.getSurface() != null && !surfaceHolder.getSurface().isValid()) {
                throw new InvalidParameterException("the surface is not valid from holder");
            }
        }
    }

    public void setDisplay(SurfaceHolder holder, int skipFrameCount) throws InvalidParameterException {
        DebugLog.i(getLogPrefix(), "setDisplay " + holder + ",key:" + skipFrameCount);
        // The player receives the holder before checkSurface runs, so an invalid surface has
        // already been passed on when the exception is thrown.
        player.setDisplay(holder, skipFrameCount);
        checkSurface(holder);
    }

    // Cuts off anything before the first "http://" (or, failing that, "https://").
    public final String stripToHttpUrl(String url) {
        int indexOf = url.indexOf("http://");
        return url.substring(indexOf == -1 ? url.indexOf("https://") : indexOf);
    }

    public long getAvCachedTimeMs() {
        long time = 0;
        PlayerApi target = getActivePlayer();
        if (target instanceof ImgoMediaPlayerLib) {
            time = ((ImgoMediaPlayerLib)target).getAVCachedTimeMs();
        }
        return time;
    }

    public void pause() throws IllegalStateException {
        player.pause();
    }

    // Returns the player wrapped inside a PlayerWrapper, if there is one.
    public PlayerApi getActivePlayer() {
        // When the wrapper has no inner player, the wrapper itself is returned. A null player
        // yields null, so every instanceof check on the result is false and the native-only calls
        // do nothing.
        PlayerApi current = player;
        if (current instanceof PlayerWrapper) {
            PlayerApi inner = ((PlayerWrapper) current).getInnerPlayer();
            if (inner != null) {
                return inner;
            }
        }
        return player;
    }

    public void setPlayConfigCapabilities(PlayConfigCapabilities info) {
        playConfigCapabilities = info;
        DebugLog.i(getLogPrefix(), "setPlayConfigCapabilities " + info);
    }

    public void enableTestAiFilter() {
        // Value 99 is written only in machine-test mode on a non-default player.
        if(isMachineTest && isNotDefaultPlayer()) {
            setPropertyLong2(90032, 99);
        } else {
            DebugLog.e(getLogPrefix(), "jdoe EnableTestImgoAIFilter fail");
        }
    }

    public boolean isMgtdrmComplete() {
        return mgtdrmComplete;
    }

    public int getAudioEffectEnable() {
        // -1 means the active player is not the native one, so the state is unknown.
        int enabled = -1;
        PlayerApi target = getActivePlayer();
        if (target instanceof ImgoMediaPlayerLib) {
            enabled = ((ImgoMediaPlayerLib)target).getImgoAudioEffectEnable();
        }
        return enabled;
    }

    public void setDrmSession(IDrmSession drmSession) {
        this.drmSession = drmSession;
        // A null session is stored without binding.
        if (drmSession != null) {
            drmSession.bind(this);
        }
    }

    public void setPlaybackSpeed(float speed) {
        // The field is updated first, so it keeps the new speed even if the player call throws.
        playbackSpeed = speed;
        player.setPlaybackSpeed(speed);
    }

    public int getTcpDownloadSpeed2() {
        int speed = tcpDownloadSpeed;
        PlayerApi target = getActivePlayer();
        if (target instanceof ImgoMediaPlayerLib) {
            // The native speed replaces the cached tcpDownloadSpeed. The long-to-int cast keeps
            // only the low 32 bits.
            speed = (int)((ImgoMediaPlayerLib)target).getTcpDownloadSpeed();
        }
        return speed;
    }

    public int getP2pMode() {
        return p2pMode;
    }

    public void setP2pTask(IP2pTask p2pTask) {
        this.p2pTask = p2pTask;
    }

    public void setConfig(int key, float value) {
        // Only this key is handled; every other key is ignored. Seconds become microseconds by a
        // float multiply and truncation: 2.5 gives 2,500,000.
        if(key == 2019081201) {
            startTimeSec = value;
            startTimeUs = (long)(1000000.0f * value);
            DebugLog.d(getLogPrefix(), "setConfig player prepare video start time(s): " + value);
        }
    }

    public void setDrmLicensePreparedFlag(int flag) {
        PlayerApi target = getActivePlayer();
        if (target instanceof ImgoMediaPlayerLib) {
            ((ImgoMediaPlayerLib)target).setDrmLicensePrepared(flag);
        }
    }

    public void pauseLoadData2(){
        // The flag is cleared only after the native call, so later calls are no-ops. If the active
        // player isn't native, the flag stays true and a later call tries again.
        if (!isPlayingLoad) {
            return;
        }
        PlayerApi target = getActivePlayer();
        if (target instanceof ImgoMediaPlayerLib) {
            DebugLog.i(getLogPrefix(), "call native pauseLoadData");
            ((ImgoMediaPlayerLib)target).pauseLoadData(true);
            isPlayingLoad = false;
        }
    }

    public void setSurfaceHolder(IMgtvRenderView.ISurfaceHolder holder, int newKey) {
        DebugLog.i(getLogPrefix(), "setSurfaceHolder in. holder:" + holder + ",newKey:" + newKey);
        renderSurfaceHolder = holder;
        // A null holder detaches the display through setDisplay(null), and nothing is bound.
        if (holder == null) {
            setDisplay(null);
            return;
        }
        // A positive key selects the keyed binding. Zero or negative uses the plain one.
        if (newKey > 0) {
            holder.bindToMediaPlayer(this, newKey);
        } else {
            holder.bindToMediaPlayer(this);
        }
        DebugLog.i(getLogPrefix(), "setSurfaceHolder out");
    }

    public void setPropertyLong2(int key, long value) {
        PlayerApi target = getActivePlayer();
        if (target instanceof ImgoMediaPlayerLib) {
            ((ImgoMediaPlayerLib)target).setPropertyLong(key, value);
        } else {
            // Non-native players only get a log line; no exception reaches the caller.
            DebugLog.e(getLogPrefix(), "jdoe setPropertyLong("+key+") fail");
        }
    }

    public void startRecordVideo2(String outputPath) throws IOException, IllegalArgumentException,
            IllegalStateException {
        PlayerApi target = getActivePlayer();
        if(target instanceof ImgoMediaPlayerLib) {
            ((ImgoMediaPlayerLib)target).startRecordVideo(outputPath);
        }
    }

    public void setP2pState(int state) {
        this.p2pState = state;
        // p2pState always changes; the report is updated only when reportParams is set.
        if (reportParams != null) {
            reportParams.setP2ps(mapP2pType(state));
        }
    }

    public void setMediaPlayer(MgtvMediaPlayer player) {
        mediaPlayer = player;
    }

    public void setP2pMode(int type, boolean forced) {
        // Forcing always yields mode 3, whatever type is passed.
        p2pMode = forced ? 3 : mapP2pType(type);
    }

    public void enableP2pSmoothFailMode(boolean enable) {
        PlayerApi target = getActivePlayer();
        DebugLog.i(getLogPrefix(), "enableP2PSmoothFailMode :" + enable);
        if (target instanceof ImgoMediaPlayerLib) {
            ((ImgoMediaPlayerLib)target).enableP2PSmoothFailMode(enable);
        }
    }

    public void setAvs3aEnable(boolean enable) {
        PlayerApi target = getActivePlayer();
        if (target instanceof ImgoMediaPlayerLib) {
            ((ImgoMediaPlayerLib)target).setImgoAvs3aEnable(enable);
        }
    }

    public void setDataSource2(MgtvPlayerDataSource dataSource) throws IllegalArgumentException,
            SecurityException, IllegalStateException, IOException {
        // Both the custom-source flag and p2p state 3 are set before the path is handed on, so
        // they stay set even if setDataSource3 throws.
        isCustomDataSource = true;
        this.dataSource = dataSource;
        setP2pState(3);
        setDataSource3(dataSource.getPath());
    }

    public void setDisplay(SurfaceHolder holder) throws InvalidParameterException {
        DebugLog.i(getLogPrefix(), "setDisplay " + holder);
        // Same order as the two-argument setDisplay: the player gets the holder first, then it is
        // checked.
        player.setDisplay(holder);
        checkSurface(holder);
    }

    public float getVideoDecodeFps() {
        // -1 is likewise returned when the active player is not native.
        float fps = -1;
        PlayerApi target = getActivePlayer();
        if (target instanceof ImgoMediaPlayerLib) {
            fps = ((ImgoMediaPlayerLib)target).getVideoDecodeFramesPerSecond();
        } else {
            return -1;
        }
        return fps;
    }

    public void setOnAbrInfoListener(MgtvPlayerListener.OnAbrInfoListener listener) {
        abrInfoListener = listener;
    }

    public void switchVideoSource3(String s, int what, int arg0, int arg1)
            throws IOException, IllegalArgumentException, IllegalStateException {
        clearSwitchState();
        updateAudioTimestamp();
        player.switchVideoSource(s, what, arg0, arg1);
    }

    public int getPlayerType() {
        return playerType;
    }

    public void setOnBufferingTimeoutListener(final MgtvPlayerListener.OnBufferingTimeoutListener listener){
        bufferingTimeoutListener = listener;
        // The adapter stops the player before handing the timeout to the client listener, and
        // returns that listener's answer. With no listener set it returns true and leaves the
        // player running.
        player.setOnBufferingTimeoutListener(new PlayerApi.BufferingTimeoutListener() {
            @Override
            public boolean onBufferingTimeout(PlayerApi base, int percent, int time) {
                // The listener field is read when the timeout fires, not when this adapter was
                // built.
                if (ImgoMediaPlayerCore.accessBufferingTimeoutListener(ImgoMediaPlayerCore.this) != null) {
                    DebugLog.d(ImgoMediaPlayerCore.accessLogTag(ImgoMediaPlayerCore.this), "buffreing timeout to stop player in!");
                    ImgoMediaPlayerCore.accessPlayer(ImgoMediaPlayerCore.this).stop();
                    DebugLog.d(ImgoMediaPlayerCore.accessLogTag(ImgoMediaPlayerCore.this), "buffreing timeout to stop player out!");
                    return ImgoMediaPlayerCore.accessBufferingTimeoutListener(ImgoMediaPlayerCore.this).onBufferingTimeout(percent, time);
                }
                return true;
            }
        });
    }

    public void enableFramePtsNotify(boolean enable) {
        PlayerApi target = getActivePlayer();
        if (target instanceof ImgoMediaPlayerLib) {
            ((ImgoMediaPlayerLib)target).enableFramePTSNotify(enable);
        }
    }

    public boolean isPrepared() {
        return prepared;
    }

    public int getVideoHeight() {
        return player.getVideoHeight();
    }

    public void setOnBufferingUpdateListener(
            final MgtvPlayerListener.OnBufferingUpdateListener listener) {
        bufferingUpdateListener = listener;
        player.setOnBufferingUpdateListener(new PlayerApi.BufferingUpdateListener() {
            @Override
            public void onBufferingUpdate(PlayerApi player, int percent) {
                if (ImgoMediaPlayerCore.accessBufferingUpdateListener(ImgoMediaPlayerCore.this) != null) {
                    ImgoMediaPlayerCore.accessBufferingUpdateListener(ImgoMediaPlayerCore.this).onBufferingUpdate(percent);
                }
            }
        });
    }

    public boolean isLooping() {
        return isLooping;
    }

    public void prepareAsync() throws IllegalStateException {
        // Only the first DRM entry is checked. When its type is "20" and the DRM library isn't
        // loaded, error 400802/400299 goes through errorListenerAdapter and the player's
        // prepareAsync is never called.
        if (drmInfoList != null && drmInfoList.size() > 0 &&
                String.valueOf(20).equals(drmInfoList.get(0).drmType)
                && !ImgoLibLoader.getInstance().isMgtvDrmLibLoaded()) {
            if(errorListenerAdapter != null) {
                errorListenerAdapter.onError(player, 400802, 400299);
            }
            return;
        }

        player.prepareAsync();
    }

    public void setOnCompletionListener(final MgtvPlayerListener.OnCompletionListener listener) {
        completionListener = listener;
        player.setOnCompletionListener(new PlayerApi.CompletionListener() {
            @Override
            public void onCompletion(PlayerApi player, int what, int extra) {
                if (ImgoMediaPlayerCore.accessCompletionListener(ImgoMediaPlayerCore.this) != null) {
                    ImgoMediaPlayerCore.accessCompletionListener(ImgoMediaPlayerCore.this).onCompletion(what, extra);
                }
            }
        });
    }

    // Releases the current player and prepares the url again on the native (ffmpeg) player.
    public final boolean retryWithFfmpeg(String url, int what, int extra) {
        PlayerApi current = player;
        if (current != null) {
            current.stop();
            player.release();
            // Without a SurfaceHolder or render holder, the released player is not prepared again,
            // and true is returned with no error callback.
            if (surfaceHolder != null || renderSurfaceHolder != null) {
                try {
                    DebugLog.e(getLogPrefix(), "------jdoe----reprepare Imgomediaplayer change decoder to ffmpeg   url:" + url);
                    playerType = 1;
                    lastSeekTime = 0L;
                    if (nativePlayer == null) {
                        player = nativePlayer = new ImgoMediaPlayerLib(context, extras);
                    }
                    setDataSource3(url);
                    // A plain SurfaceHolder takes precedence. The render holder is bound only when
                    // no SurfaceHolder is set.
                    SurfaceHolder holder = surfaceHolder;
                    if (holder != null) {
                        player.setDisplay(holder);
                    } else {
                        IMgtvRenderView.ISurfaceHolder renderHolder = renderSurfaceHolder;
                        if (renderHolder != null) {
                            renderHolder.bindToMediaPlayer(this);
                        }
                    }
                    player.prepareAsync();
                    MgtvPlayerListener.OnInfoListener listener = infoListener;
                    if (listener != null) {
                        // Info 5/503 is raised only after prepareAsync has been called without
                        // throwing.
                        listener.onInfo(5, 503);
                    }
                } catch (Exception e) {
                    // Any failure while preparing again goes to the client error listener with the
                    // original what/extra. Without a listener the method still returns true.
                    e.printStackTrace();
                    MgtvPlayerListener.OnErrorListener listener = errorListener;
                    if (listener != null) {
                        return listener.onError(what, extra);
                    }
                }
            }
        } else {
            MgtvPlayerListener.OnErrorListener listener = errorListener;
            if (listener != null) {
                return listener.onError(what, extra);
            }
        }
        return true;
    }

    public float getAvDiff() {
        float diff = 0;
        PlayerApi target = getActivePlayer();
        if (target instanceof ImgoMediaPlayerLib) {
            diff = ((ImgoMediaPlayerLib)target).getAVDiff();
        }
        return diff;
    }

    public PlayerApi getPlayer() {
        return player;
    }

    public int getExtraInfo() {
        return extraInfo;
    }

    public void setOnErrorListener(final MgtvPlayerListener.OnErrorListener listener) {
        errorListener = listener;
        // The player gets the shared errorListenerAdapter rather than the listener. The listener
        // is kept in errorListener, which retryWithFfmpeg also reads directly.
        player.setOnErrorListener(errorListenerAdapter);
    }

    public void setVideoFrameTimeNotify(int intervalMs) {
        PlayerApi target = getActivePlayer();
        // Intervals of zero or less are ignored.
        if(target instanceof ImgoMediaPlayerLib && intervalMs > 0) {
            ((ImgoMediaPlayerLib)target).setVideoFrameTimeMsClockNotify(intervalMs);
        }
    }

    public ImgoVsrRunningInfo getVsrRunningInfo() {
        if (nativePlayer != null) {
            return nativePlayer.getVsrRunningInfo();
        } else {
            return null;
        }
    }

    public void setOnGetFrameImageListener(MgtvPlayerListener.OnGetFrameImageListener listener) {
        frameImageListener = listener;
    }

    public boolean isAbrActive() {
        return isAudioUrl(currentPath) || isAudioTypeMp3;
    }

    public void setNetBroken(boolean broken) {
        PlayerApi target = getActivePlayer();
        if (target instanceof ImgoMediaPlayerLib) {
            ((ImgoMediaPlayerLib)target).setNETIsBroken(broken);
        }
    }

    public void release() {
        // Flags are reset before the player is released. finalize resets them too, but does not
        // release the player.
        resetFlags();
        player.release();
    }

    public int getVideoSarDen() {
        return player.getVideoSarDen();
    }

    public void setOnInfoListener(final MgtvPlayerListener.OnInfoListener listener) {
        infoListener = listener;
        // The player gets infoListenerAdapter; infoListener is also read directly by
        // retryWithFfmpeg.
        player.setOnInfoListener(infoListenerAdapter);
    }

    public final boolean isMaskDrm() {
        return drmSession instanceof MaskDrmSession;
    }

    @Override
    public void finalize() throws Throwable {
        super.finalize();
        resetFlags();
    }

    public void setOnInfoStringListener(final MgtvPlayerListener.OnInfoStringListener listener) {
        infoStringListener = listener;
        player.setOnInfoStringListener(infoStringListenerAdapter);
    }

    public void enableSmoothAccSeek2(boolean enable) {
        PlayerApi target = getActivePlayer();
        DebugLog.i(getLogPrefix(), "enableSmoothAccSeek :" + enable);
        if (target instanceof ImgoMediaPlayerLib) {
            ((ImgoMediaPlayerLib)target).enableSmoothAccSeek(enable);
        }
    }

    public String getSourceKey() {
        return sourceKey;
    }

    public int getVideoSarNum() {
        return player.getVideoSarNum();
    }

    public void setOnPlayerEventListener(MgtvPlayerListener.OnPlayerEventListener listener) {
        playerEventListener = listener;
    }

    // Reads the current frame as ARGB pixels from the native player.
    public final Bitmap getNativeSnapshot(int width, int height) {
        PlayerApi current = player;
        if (!(current instanceof ImgoMediaPlayerLib)) {
            return null;
        }
        if (!((ImgoMediaPlayerLib) current).isSupportedSnapshot()) {
            return null;
        }
        // One int per pixel: a 1280x720 snapshot allocates 921,600 ints, about 3.7 MB, before the
        // bitmap is created.
        int[] pixels = new int[width * height];
        // A non-positive result from getPicture32 means no frame was copied, and null is returned.
        if (((ImgoMediaPlayerLib) player).getPicture32(width, height, pixels) <= 0) {
            DebugLog.e(getLogPrefix(), "jdoe getPicture32 failed ");
            return null;
        }
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
    }

    public boolean setAiFilterMode(int aiFilterMode) {
        // The mode is kept only when isRenderAutoRotate() passes. setPropertyLong2 can still log a
        // failure while this method returns true.
        if (isRenderAutoRotate()) {
            this.aiFilterMode = aiFilterMode;
            setPropertyLong2(90032, aiFilterMode);
            return true;
        }
        DebugLog.e(getLogPrefix(), "jdoe setImgoAIFilterMode fail");
        return false;
    }

    public String getSourceName() {
        return sourceName;
    }

    public final void releaseMediaDataSource() {
        IMGTVMediaDataSource source = this.mediaDataSource;
        if (source != null) {
            source.release();
            // The field is cleared after release, so a second call does nothing.
            this.mediaDataSource = null;
        }
    }

}
