package com.rallerel.media.player;

import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import com.rallerel.media.config.PlayConfigCapabilities;
import com.rallerel.media.drm.IDrmSession;
import com.rallerel.media.drm.cenc.CencDrmSession;
import com.rallerel.media.p2p.IP2pTask;
import com.rallerel.media.p2p.P2pMgr;
import com.rallerel.media.player.datasource.DataSourceHelper;
import com.rallerel.media.player.datasource.p2p.MGTVP2pDirectMediaDataSource;
import com.rallerel.media.player.dns.DnsManager;
import com.rallerel.media.player.helper.BuildHelper;
import com.rallerel.media.player.libnative.IMGTVMediaDataSource;
import com.rallerel.media.player.libnative.ImgoMediaPlayerLib;
import com.rallerel.media.player.pragma.DebugLog;
import com.rallerel.media.player.utils.StringUtil;
import com.rallerel.media.player.utils.SurfaceViewUtil;
import com.rallerel.media.player.utils.UrlUtil;
import com.rallerel.media.player.widget.ConfigurableRenderView;
import com.rallerel.media.player.widget.GlRenderView;
import com.rallerel.media.report.ReportManager;
import com.rallerel.media.report.ReportParams;
import com.rallerel.media.utils.NumericUtil;

import java.io.IOException;

public class ImgoMediaPlayerCore {
    public static final String TAG;
    public PlayerApi.SmoothSwitchSourceListener smoothSwitchSourceListener;
    public boolean contextModifyErrorCompleted;
    public ReportParams reportParams;
    public IDrmSession drmSession;
    public MgtvPlayerDataSource dataSource;
    public ReportManager reportManager;
    public DataSourceHelper dataSourceHelper;
    public int videoWidth;
    public MgtvMediaPlayer mediaPlayer;
    public int videoHeight;
    public MgtvPlayerListener.OnInfoListener infoListener;
    public MgtvPlayerListener.OnInfoStringListener infoStringListener;
    public MgtvPlayerListener.OnVideoSizeChangedListener videoSizeChangedListener;
    public MgtvPlayerListener.OnCompletionListener completionListener;
    public MgtvPlayerListener.OnErrorListener progListener;
    public boolean p2pDirectConnected;
    public MgtvPlayerListener.OnGetFrameImageListener frameImageListener;
    public MgtvPlayerListener.OnPlayerEventListener playerEventListener;
    public String sourceTag;
    public String flowTag;
    public MgtvPlayerListener.OnWarningListener warningListener;
    public MgtvPlayerListener.OnSourceFlowHandledListener sourceFlowHandledListener;
    public String dataSourceKey;
    public IMGTVMediaDataSource dataSource2;
    public String connectTimeoutUs = "5000000";
    public String receiveTimeoutUs = "10000000";
    public PlayerApi player = null;
    public int playerType = 1;
    public int errorCount = 0;
    public int renderType = 0;
    public boolean isOpenDoby = false;
    public boolean isHostProtocol = false;
    public boolean bufferingTimeoutAfterFirstFrameDisabled = false;
    public boolean httpKeepAlive = false;
    public boolean isAccurateSeek = false;
    public int sourceType = 1;
    public int h264Level = 0;
    public boolean isPgcAdPlaying = false;
    public boolean isPixelBlackEnabled = false;
    public int channels = 0;
    public int aspectRatio = 0;
    public int pgcLinkAdTime = 0;
    public boolean enableCheckKeyTs = false;
    public int videoLeft = 0;
    public int videoTop = 0;
    public boolean ignoreError = false;
    public boolean forceSoftDecode = false;
    public float volumeLevel = -1.0F;
    public int rotation = 0;
    public SurfaceHolder surfaceHolder = null;
    public IMgtvRenderView.ISurfaceHolder surfaceHolder2 = null;
    public long lastStartPlayTime = 0L;
    public long lastSeekTime = 0L;
    public String logThreadName = "jdoe";
    public String extraInfo = "";
    public boolean forceHwDecoder = false;
    public int abrState = 1;
    public boolean isCompletedReportEnabled = false;
    public boolean isSeekReportEnabled = false;
    public boolean isStartSeekableReported = false;
    public boolean isLoadingRange = false;
    public boolean imgoVsrEnabled = false;
    public boolean imgoAiqeEnabled = false;
    public boolean imgoRenderEnabled = false;
    public boolean isDisplayEffect = false;
    public boolean isCastScreenMode = false;
    public boolean autoPlay = false;
    public boolean contentAuthorized = false;
    public boolean isCompleted = false;
    public boolean hwDecode = false;
    public int bufferPercent = 100;
    public boolean audioTypeMp3 = false;
    public long startOpenVideoTime = -1L;
    public long switchVideoTime = -1L;
    public int lastErrorType = -1;
    public String lastErrorMessage = null;
    public long sourceFlowHandledTime = 0L;
    public boolean hasSourceStartHandle = false;
    public boolean hasSourceEndHandle = false;
    public boolean isPlayingLoad = true;
    public int dnsCacheEnable = 0;
    public boolean p2pConnected = false;
    public boolean isResumePending = false;
    public boolean isSeekReady = false;
    public int resumePosition = 0;
    public int lastCheckTime = 0;
    public IP2pTask p2pTask = null;
    public String currentPath = null;
    public int switchStreamType = 0;
    public IP2pTask backupP2pTask = null;
    public String backupUrl = null;
    public boolean dnsCustom = false;
    public DnsManager.Mode dnsMode = DnsManager.Mode.NORMAL;
    /**
     * volatile so a write is seen by reads on other threads without locking.
     */
    public volatile int currentState = -1;
    public String connectionTypeName = "NONE";
    /**
     * The listener is looked up on every event, so one set after construction is used. A null
     * listener drops the event.
     */
    public PlayerApi.SourceFlowHandledListener sourceFlowListener = new PlayerApi.SourceFlowHandledListener() {
        @Override
        public void onSourceFlowInfo(PlayerApi player, int what, Bundle bundle) {
            if (ImgoMediaPlayerCore.getSourceFlowHandledListener(ImgoMediaPlayerCore.this) != null) {
                ImgoMediaPlayerCore.getSourceFlowHandledListener(ImgoMediaPlayerCore.this).onSourceFlowInfoEvent(what, bundle);
            }
        }
    };
    /**
     * Same lookup rule as above. Events are dropped while no ABR listener is set.
     */
    public PlayerApi.AbrInfoListener abrInfoCallback = new PlayerApi.AbrInfoListener() {
        @Override
        public void onAbrInfo(PlayerApi player, int what, Bundle bundle) {
            if (ImgoMediaPlayerCore.getAbrInfoListener(ImgoMediaPlayerCore.this) != null) {
                ImgoMediaPlayerCore.getAbrInfoListener(ImgoMediaPlayerCore.this).onAbrInfo(what, bundle);
            }
        }
    };
    public float playbackSpeed = 1.0F;
    public int retryCount = 0;
    public PlayConfigCapabilities playConfigCapabilities = new PlayConfigCapabilities();

    /**
     * These static accessors return the value they store, so a caller can assign and use it in one
     * expression.
     */
    public static long setSourceFlowHandledTime(ImgoMediaPlayerCore core, long time) {
        core.sourceFlowHandledTime = time;
        return time;
    }

    public static MgtvPlayerListener.OnWarningListener getWarningListener(ImgoMediaPlayerCore core) {
        return core.warningListener;
    }

    public static String getSourceTag(ImgoMediaPlayerCore core) {
        return core.sourceTag;
    }

    public static String getTag() {
        return TAG;
    }

    public static boolean hasSourceEndHandle(ImgoMediaPlayerCore core) {
        return core.hasSourceEndHandle;
    }

    public static int getCurrentState(ImgoMediaPlayerCore core) {
        return core.currentState;
    }

    public static String setConnectionTypeName(ImgoMediaPlayerCore core, String name) {
        core.connectionTypeName = name;
        return name;
    }

    public static boolean setP2pConnected(ImgoMediaPlayerCore core, boolean connected) {
        core.p2pConnected = connected;
        return connected;
    }

    public static int getPgcLinkAdTime(ImgoMediaPlayerCore core) {
        return core.pgcLinkAdTime;
    }

    public static long getSwitchVideoTime(ImgoMediaPlayerCore core) {
        return core.switchVideoTime;
    }

    public static ReportManager getReportManager(ImgoMediaPlayerCore core) {
        return core.reportManager;
    }

    public static PlayerApi.ErrorListener getErrorListenerAdapter(ImgoMediaPlayerCore core) {
        return core.errorListenerAdapter;
    }

    public static boolean isEnableCheckKeyTs(ImgoMediaPlayerCore core) {
        return core.enableCheckKeyTs;
    }

    public static int setLastErrorType(ImgoMediaPlayerCore core, int type) {
        core.lastErrorType = type;
        return type;
    }

    public static boolean isResumePending(ImgoMediaPlayerCore core) {
        return core.isResumePending;
    }

    public static long setStartOpenVideoTime(ImgoMediaPlayerCore core, long time) {
        core.startOpenVideoTime = time;
        return time;
    }

    public static boolean setSeekReady(ImgoMediaPlayerCore core, boolean ready) {
        core.isSeekReady = ready;
        return ready;
    }

    public static IP2pTask getP2pTask(ImgoMediaPlayerCore core) {
        return core.p2pTask;
    }

    public static MgtvPlayerListener.OnCompletionListener getCompletionListener(ImgoMediaPlayerCore core) {
        return core.completionListener;
    }

    public static PlayerApi.InfoListener getInfoListenerAdapter(ImgoMediaPlayerCore core) {
        return core.infoListenerAdapter;
    }

    public static int setDnsCacheEnable(ImgoMediaPlayerCore core, int enable) {
        core.dnsCacheEnable = enable;
        return enable;
    }

    public static String setLastErrorMessage(ImgoMediaPlayerCore core, String message) {
        core.lastErrorMessage = message;
        return message;
    }

    public static long getSourceFlowHandledTime(ImgoMediaPlayerCore core) {
        return core.sourceFlowHandledTime;
    }

    public static PlayerApi.SmoothSwitchSourceListener getSmoothSwitchSourceListener(ImgoMediaPlayerCore core) {
        return core.smoothSwitchSourceListener;
    }

    public static int setVideoWidth(ImgoMediaPlayerCore core, int width) {
        core.videoWidth = width;
        return width;
    }

    public static boolean setP2pDirectConnected(ImgoMediaPlayerCore core, boolean direct) {
        core.p2pDirectConnected = direct;
        return direct;
    }

    public static MgtvPlayerListener.OnInfoStringListener getInfoStringListener(ImgoMediaPlayerCore core) {
        return core.infoStringListener;
    }

    public static long setLastStartPlayTime(ImgoMediaPlayerCore core, long time) {
        core.lastStartPlayTime = time;
        return time;
    }

    public static long setSwitchVideoTime(ImgoMediaPlayerCore core, long time) {
        core.switchVideoTime = time;
        return time;
    }

    public static MgtvPlayerListener.OnSourceFlowHandledListener getSourceFlowHandledListener(ImgoMediaPlayerCore core) {
        return core.sourceFlowHandledListener;
    }

    public static String setFlowTag(ImgoMediaPlayerCore core, String tag) {
        core.flowTag = tag;
        return tag;
    }

    public static MgtvPlayerListener.OnGetFrameImageListener getFrameImageListener(ImgoMediaPlayerCore core) {
        return core.frameImageListener;
    }

    public static IDrmSession setDrmSession(ImgoMediaPlayerCore core, IDrmSession session) {
        core.drmSession = session;
        return session;
    }

    public static boolean hasSourceStartHandle(ImgoMediaPlayerCore core) {
        return core.hasSourceStartHandle;
    }

    public static IP2pTask setP2pTask(ImgoMediaPlayerCore core, IP2pTask task) {
        core.p2pTask = task;
        return task;
    }

    public static long setLastSeekTime(ImgoMediaPlayerCore core, long time) {
        core.lastSeekTime = time;
        return time;
    }

    public static MgtvMediaPlayer getMediaPlayer(ImgoMediaPlayerCore core) {
        return core.mediaPlayer;
    }

    public static ReportParams getReportParams(ImgoMediaPlayerCore core) {
        return core.reportParams;
    }

    public static boolean isCencDrmSession(ImgoMediaPlayerCore core) {
        return core.isCencDrm();
    }

    public static String callStripHttpPrefix(ImgoMediaPlayerCore core, String url) {
        return core.stripHttpPrefix(url);
    }

    public static int getResumePosition(ImgoMediaPlayerCore core) {
        return core.resumePosition;
    }

    /**
     * isPlayingLoad guards against repeat calls. pauseLoadData(false) resumes loading, and the
     * flag is set only when the native player handled it.
     */
    public void resumeLoadData() {
        if (isPlayingLoad) {
            return;
        }
        PlayerApi player = getActivePlayer();
        if (player instanceof ImgoMediaPlayerLib) {
            DebugLog.i(getLogPrefix(), "call native resumeLoadData");
            ((ImgoMediaPlayerLib) player).pauseLoadData(false);
            isPlayingLoad = true;
        }
    }

    public ImgoMediaPlayerCore setReportManager(ReportManager reportManager) {
        this.reportManager = reportManager;
        return this;
    }

    public void setDnsConfig(boolean custom, DnsManager.Mode mode) {
        dnsCustom = custom;
        dnsMode = mode;
    }

    public void setVideoRotation(int degree) {
        setPropertyLong2(90031, degree);
    }

    public boolean isResumeOnPrepare() {
        return isResumePending;
    }

    // 0: normal, 1: proxy, 2: p2p direct
    public int getConnectionMode() {
        // A direct P2P link counts only while P2P is connected. Connected and direct gives 2,
        // connected alone gives 1, and otherwise the result is 0. getConnectionTypeName maps these
        // to NORMAL, PROXY and P2PDIRECT.
        return p2pConnected ? p2pDirectConnected ? 2 : 1 : 0;
    }

    public String getConnectionTypeName(int internalConnectionType) {
        String connectionType;
        switch (internalConnectionType) {
            case 0:
                connectionType = "NORMAL";
                break;
            case 1:
                connectionType = "PROXY";
                break;
            case 2:
                connectionType = "P2PDIRECT";
                break;
            default:
                connectionType = "NONE";
        }
        return connectionType;
    }

    public void setAutoRotateFlags(boolean ignore, boolean forceSoft) {
        ignoreError = ignore;
        forceSoftDecode = forceSoft;
    }

    /**
     * Requires both the AIQE flag and a non-default player. A videoFormat of 0 matches any
     * configured value; any other format must equal the configured one.
     */
    public boolean supportsImgoAiqe(int width, int height, int videoFormat) {
        boolean supportImgoAIQE;
        if (imgoAiqeEnabled && isNotDefaultPlayer()) {
            int userConfig = playConfigCapabilities.getConfigAIQEDef();
            supportImgoAIQE = videoFormat == 0 || userConfig == videoFormat;
        } else {
            supportImgoAIQE = false;
        }
        DebugLog.i(getLogPrefix(), "jdoe imgovsr supportImgoAIQE: " + supportImgoAIQE + "(" + videoFormat + ")" + "," + imgoVsrEnabled + "(" + imgoAiqeEnabled + ")");
        return supportImgoAIQE;
    }

    public final boolean isAudioUrl(String url) {
        return UrlUtil.isSuffixUrl(url, ".mp3")
                || UrlUtil.isSuffixUrl(url, ".amr")
                || UrlUtil.isSuffixUrl(url, ".m4a")
                || UrlUtil.isSuffixUrl(url, ".mgm4a")
                || UrlUtil.isSuffixUrl(url, ".ogg")
                || UrlUtil.isSuffixUrl(url, ".aac")
                || UrlUtil.isSuffixUrl(url, ".wanos")
                || UrlUtil.isSuffixUrl(url, ".ape")
                || UrlUtil.isSuffixUrl(url, ".flac")
                || UrlUtil.isSuffixUrl(url, ".mgflac");
    }

    /**
     * Nothing is supported until the video size is known. A GlRenderView defers to
     * SurfaceViewUtil. If the view cannot snapshot, the native player is asked as a last resort.
     */
    public boolean isSnapshotSupported(boolean async) {
        boolean supported = false;

        if (videoWidth > 0 && videoHeight > 0) {
            IMgtvRenderView.ISurfaceHolder surfaceHolder = surfaceHolder2;
            if (surfaceHolder != null) {
                IMgtvRenderView render = surfaceHolder.getRenderView();
                supported = render instanceof ConfigurableRenderView;
                if (render instanceof GlRenderView) {
                    if (async) {
                        supported = SurfaceViewUtil.isSnapshotSupportAsync();
                    } else {
                        supported = SurfaceViewUtil.isSnapshotSupport();
                    }
                }
            }
            // This uses the player field directly, not getActivePlayer.
            if (!supported) {
                PlayerApi player = this.player;
                if (player instanceof ImgoMediaPlayerLib) {
                    supported = ((ImgoMediaPlayerLib) player).isSupportedSnapshot();
                }
            }
        }

        return supported;
    }

    /**
     * Only the native player is told the license is prepared. Other players are left unchanged.
     */
    public void prepareDrmLicense() {
        PlayerApi mediaPlayer = getActivePlayer();

        if (mediaPlayer instanceof ImgoMediaPlayerLib) {
            ((ImgoMediaPlayerLib) mediaPlayer).setDrmLicensePrepared(2);
        }
    }

    /**
     * Only takes effect with imgo rendering enabled on a non-default player. In any other case it
     * is only logged.
     */
    public void enableRenderAutoRotate() {
        if (imgoRenderEnabled && isNotDefaultPlayer()) {
            setPropertyLong2(90033, 1L);
        } else {
            DebugLog.e(getLogPrefix(), "jdoe EnableImgoRenderAutoRotate fail");
        }
    }

    public boolean isRenderAutoRotate() {
        return imgoRenderEnabled;
    }

    public int getRotation() {
        return rotation;
    }

    /**
     * The scale is sent as a truncated percentage, so 0.755 becomes 75. When rendering is disabled
     * or the player is the default one, the call is only logged.
     */
    public void setAiFilterLutScale(float scale) {
        if (imgoRenderEnabled && isNotDefaultPlayer()) {
            setPropertyLong2(90034, (int) (scale * 100.0F));
            return;
        }
        DebugLog.e(getLogPrefix(), "jdoe setImgoAIFilterLutScale fail");
    }

    public final boolean isCencDrm() {
        return drmSession instanceof CencDrmSession;
    }

    public boolean isNotDefaultPlayer() {
        return playerType != 1;
    }

    public IDrmSession getDrmSession() {
        return drmSession;
    }

    public void setVolume(float leftVolume, float rightVolume) {
        PlayerApi player = this.player;
        if (player != null) {
            player.setVolume(leftVolume, rightVolume);
        }
    }

    public void startPlayback() throws IllegalStateException {
        player.start();
    }

    /**
     * A null listener means nothing is taken. Otherwise the listener gets exactly one callback:
     * from this method, or from SurfaceViewUtil on the async path.
     */
    public void takeSnapshot(int width, int height, MgtvPlayerListener.OnSnapshotListener listener) {
        if (listener == null) {
            return;
        }
        Bitmap bitmap = null;

        if (BuildHelper.isApi14_IceCreamSandwichOrLater()) {
            // -1 means use the video's own dimension.
            if (width == -1) {
                width = videoWidth;
            }
            if (height == -1) {
                height = videoHeight;
            }

            if (width > 0 && height > 0 && videoWidth > 0 && videoHeight > 0) {
                // Requests larger than the video are clamped to it. For a 1920x1080 video, a
                // 3840x2160 request becomes 1920x1080, and 1280x2000 becomes 1280x1080.
                if (videoWidth < width) {
                    width = videoWidth;
                }
                if (videoHeight < height) {
                    height = videoHeight;
                }

                IMgtvRenderView.ISurfaceHolder surface = this.surfaceHolder2;
                if (surface != null) {
                    IMgtvRenderView render = surface.getRenderView();
                    // A ConfigurableRenderView is read synchronously. Any exception leaves bitmap
                    // null, so the fallback is used.
                    if (render instanceof ConfigurableRenderView) {
                        try {
                            bitmap = ((ConfigurableRenderView) render).getBitmap(width, height);
                        } catch (Exception e) {
                            DebugLog.e(getLogPrefix(), "skip getSnapshotAsync TextureRenderView getBitmap cause:" + e.getMessage());
                            e.printStackTrace();
                        }
                    } else if (render instanceof GlRenderView) {
                        // A GlRenderView over a SurfaceView on API 24 or later is captured
                        // asynchronously. The return skips the fallback and the callback below,
                        // because SurfaceViewUtil now owns the listener.
                        if (render.getView() instanceof SurfaceView && Build.VERSION.SDK_INT >= 24) {
                            try {
                                SurfaceView surfaceView = (SurfaceView) render.getView();
                                SurfaceViewUtil.getSnapshotAsync(surfaceView, width, height, listener);
                                return;
                            } catch (Exception e) {
                                DebugLog.e(getLogPrefix(), "skip getSnapshotAsync SurfaceRenderView getBitmap cause:" + e.getMessage());
                                e.printStackTrace();
                            }
                        }
                    }
                }
            } else {
                DebugLog.e(getLogPrefix(), "jdoe setting video scale w/h is invalid,w:" + width + ",h:" + height + ",mVideoWidth:" + videoWidth + ",mVideoHeight:" + videoHeight);
            }
        }

        // Reached on an invalid size, on pre-API-14 devices, on an unsupported render view, or
        // when either capture path throws.
        if (bitmap == null) {
            bitmap = getPictureFallback(width, height);
        }

        listener.onSnapshot(bitmap);
        DebugLog.i("SurfaceViewUtil", "getSnapshotAsync success2 bitmap = " + bitmap);
    }

    /**
     * Defaults the target player type to 1.
     */
    public boolean resetVideoPath(String url, int what, int extra) {
        return resetVideoPathWithType(url, what, extra, 1);
    }

    /**
     * Returns 0 when the active player is not the native one.
     */
    public long getAvCachedBytes() {
        PlayerApi player = getActivePlayer();
        if (player instanceof ImgoMediaPlayerLib) {
            return ((ImgoMediaPlayerLib) player).getAVCachedBytes();
        }
        return 0;
    }

    public long getBufferedPositionMs() {
        long bufferedPositionMs = player.getBufferedPositionMs();
        return bufferedPositionMs;
    }

    public boolean hasLoopCount() {
        // True for any positive abrState, which includes the default of 1.
        if (abrState > 0) {
            return true;
        }
        return false;
    }

    public float getPlaybackSpeed() {
        return player.getPlaybackSpeed();
    }

    /**
     * Only the two listed config types are stored. Other values are logged and ignored.
     */
    public void setConfig(int typ, String val) {
        switch (typ) {
            case 2018042501: {
                logThreadName = val;
                DebugLog.d(getLogPrefix(), "setConfig player log thread name:" + logThreadName);

            }
            break;
            case 2021031001:
                extraInfo = val;
                DebugLog.d(getLogPrefix(), "setConfig player flow ts flag:" + extraInfo);
                break;
            default: {
                DebugLog.e(getLogPrefix(), "setConfig unknown arg_type:" + typ + ",arg_svalue:" + val);
            }
            break;
        }
    }

    /**
     * Switches the current player to targetType and re-prepares it from url. It returns whatever
     * the error listener returns on failure, and true in every other case, including failure with
     * no listener set. By the time the blank-url check runs, the player has already been paused,
     * detached and reset, so a bad url leaves no playable state behind.
     */
    public boolean resetVideoPathWithType(String url, int what, int extra, int targetType) {

        int playType = playerType;
        // No switch is tried without a player or under a CENC DRM session. For CENC, the caller's
        // error code is replaced with 400802 before it reaches the listener.
        if (player == null || isCencDrm()) {
            if (forceHwDecoder) {
                DebugLog.i(getLogPrefix(), " resetVideoPath2FFmpeg HW -> SW failed. Because Enable ForceHWMode");
            } else {
                DebugLog.i(getLogPrefix(), " resetVideoPath2FFmpeg HW -> SW failed");
            }
            if (isCencDrm()) {
                what = 400802;
            }
            DebugLog.i(getLogPrefix(), " resetVideoPath2TargetPlayerType " + playType + "-> " + targetType + " failed error:" + what + "-" + extra);
            if (progListener != null) {
                return progListener.onError(what, extra);
            }
            return true;
        }
        // The display is detached before the reset so the old surface is not held while the player
        // is rebuilt.
        player.pause();
        player.setDisplay(null);
        // The position is read before resetPlayback, while the player still holds the old stream.
        // It is only read when a resume is pending.
        if (isResumePending) {
            resumePosition = (int) player.getCurrentPosition();
        }

        // An OutOfMemoryError during the reset is reported as 7000006/10. With no error listener,
        // the switch goes on regardless.
        try {
            resetPlayback();
        } catch (OutOfMemoryError e) {
            if (progListener != null) {
                return progListener.onError(7000006, 10);
            }
        }

        // A null or whitespace-only url is reported as 7000011/10.
        if (url == null || "".equals(url.trim())) {
            if (progListener != null) {
                return progListener.onError(7000011, 10);
            }
            return true;
        }
        // Speed and the frame-clock notify mode are set again from stored fields, so the rebuilt
        // player keeps the caller's settings. Notify type 1 restores the interval form and type 2
        // restores the start/end window. Any other value restores nothing.
        player.setPlaybackSpeed(playbackSpeed);
        if (mediaPlayer != null) {
            if (mediaPlayer.getVideoFrameClockNotifyType() == 1) {
                setVideoFrameTimeNotify(mediaPlayer.getVideoFrameClockNotifyMs());
            } else if (mediaPlayer.getVideoFrameClockNotifyType() == 2) {
                setVideoFrameTimeClockNotify2(mediaPlayer.getmVideoFrameClockNotifyTimeStart(), mediaPlayer.getmVideoFrameClockNotifyTimeEnd());
            }
        }
        try {
            DebugLog.e(getLogPrefix(), "------jdoe----reprepare resetVideoPath2TargetPlayerType " + playType + "->" + targetType + " url:" + url);
            // playerType is assigned before the surface-view check, so the early return below
            // still leaves the target type recorded. Info 200001 then carries the new type.
            playerType = targetType;
            // A surface view render has to be recreated before the new player can use it
            if (surfaceHolder2 != null
                    && null != surfaceHolder2.getRenderView()
                    && getRenderViewType(surfaceHolder2.getRenderView()) == 1) {
                if (null != infoListener) {
                    infoListener.onInfo(200001, playerType);
                }
                return true;
            }
            // The seek timestamp is cleared because it belongs to the stream being replaced.
            lastSeekTime = 0L;
            setDataSource3(url);
            SurfaceHolder holder = surfaceHolder;
            // A plain SurfaceHolder takes priority. The render-view holder is bound only when none
            // is set.
            if (holder != null) {
                player.setDisplay(holder);
            } else if (surfaceHolder2 != null) {
                surfaceHolder2.bindToMediaPlayer(this);
            }
            player.prepareAsync();
            DebugLog.i(getLogPrefix(), " resetVideoPath2TargetPlayerType " + playType + "-> " + targetType + " success");
            // Only a 2 to 1 switch raises info 5/503. The method returns true whether or not a
            // listener is set.
            if (playType != targetType && playType == 2 && targetType == 1) {
                if (null != infoListener) {
                    infoListener.onInfo(5, 503);
                    return true;
                }
            }
            return true;
        } catch (Exception e) {
            // Exceptions from setting the source or preparing are passed to the listener with the
            // caller's original what/extra, not a switch-specific code.
            e.printStackTrace();
            DebugLog.i(getLogPrefix(), " resetVideoPath2FFmpeg HW -> SW failed");
            if (progListener != null) {
                return progListener.onError(what, extra);
            }
        }

        return true;
    }

    /**
     * The long duration is narrowed to int, so values above Integer.MAX_VALUE milliseconds (about
     * 24.8 days) do not survive the cast.
     */
    public int getDuration() {
        return (int) player.getDuration();
    }

    /**
     * Streams of type 2 on the native player with a live P2P task go through a direct P2P data
     * source. Everything else goes through the generic switchVideoSource.
     */
    public void switchVideoSource4(int streamType, String path, IP2pTask p2PTask, String url2, int xErrType, int xErrNo, int xErrSubNo) throws IOException, IllegalArgumentException, IllegalStateException {
        clearSwitchState();
        updateAudioTimestamp();
        // switchStreamType is set first and then overwritten with 3 when a type 2 switch cannot
        // use P2P. This marks the fallback to the plain path.
        switchStreamType = toAudioStreamType(streamType);
        backupP2pTask = p2PTask;
        PlayerApi currentPlayer = getActivePlayer();
        if (currentPlayer instanceof ImgoMediaPlayerLib && streamType == 2) {
            if (p2PTask != null && P2pMgr.isTaskExist(p2PTask)) {
                // The timeouts are microsecond strings parsed here. The defaults 5000000 and
                // 10000000 give 5 s to connect and 10 s to receive data.
                MGTVP2pDirectMediaDataSource.Config config = new MGTVP2pDirectMediaDataSource.Config()
                        .setConnectTimeOutUs(NumericUtil.parseInt(connectTimeoutUs))
                        .setReciveDataTimeOutUs(NumericUtil.parseInt(receiveTimeoutUs));
                MGTVP2pDirectMediaDataSource p2pSource = new MGTVP2pDirectMediaDataSource(this, path, streamType, p2PTask.getImgoTask(), config);
                // The field keeps the new source reachable after the switch call returns.
                dataSource2 = p2pSource;
                p2pSource.setLogTag("switch");
                ((ImgoMediaPlayerLib) currentPlayer).switchVideoSource(dataSource2, path, xErrType, xErrNo, xErrSubNo);
                return;
            }
            switchStreamType = 3;
        }
        // For type 1, a non-empty url2 replaces path. An empty or null url2 falls back to path.
        if (streamType == 1 && !StringUtil.isEmpty(url2)) {
            player.switchVideoSource(url2, xErrType, xErrNo, xErrSubNo);
        } else {
            player.switchVideoSource(path, xErrType, xErrNo, xErrSubNo);
        }
    }

    /**
     * Returns -1 when the active player is not the native one.
     */
    public int getWanosAudioEffect() {
        PlayerApi player = getActivePlayer();
        if (player instanceof ImgoMediaPlayerLib) {
            return ((ImgoMediaPlayerLib) player).getWanosAudioEffectChoice();
        }
        return -1;
    }

    public void setRotation(int rotation) {
        this.rotation = rotation;
    }

    /**
     * The seek timestamp is cleared before stopping, so it is reset even if stop throws.
     */
    public void stopPlayback() throws IllegalStateException {
        lastSeekTime = 0L;
        player.stop();
    }

    /**
     * The key and path are stored before setP2pState runs, so that call sees the new values.
     */
    public void setVideoPath(int p2pState, String dataSourceKey, String currentPath) {
        this.dataSourceKey = dataSourceKey;
        this.currentPath = currentPath;
        setP2pState(p2pState);
    }

    public void setCdnIpListener(boolean needEnableCDNIPReport) {
    }

    public boolean isDefaultPlayerType() {
        return playerType == 0;
    }

    public float getVolumeLevel() {
        return volumeLevel;
    }
}
