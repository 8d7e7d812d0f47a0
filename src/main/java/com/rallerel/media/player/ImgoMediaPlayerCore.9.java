package com.rallerel.media.player;
import android.graphics.Bitmap;
import android.os.Bundle;
import com.rallerel.media.config.NetPlayConfigV3;
import com.rallerel.media.drm.IDrmSession;
import com.rallerel.media.drm.MgtvDrmParams;
import com.rallerel.media.drm.cbcs.CbcsDrmSession;
import com.rallerel.media.p2p.IP2pTask;
import com.rallerel.media.p2p.P2pMgr;
import com.rallerel.media.player.datasource.p2p.MGTVP2pDirectMediaDataSource;
import com.rallerel.media.player.helper.BuildHelper;
import com.rallerel.media.player.libnative.IMGTVMediaDataSource;
import com.rallerel.media.player.libnative.ImgoMediaPlayerLib;
import com.rallerel.media.player.libnative.ImgoVsrRunningInfo;
import com.rallerel.media.player.pragma.DebugLog;
import com.rallerel.media.player.pragma.PlayerConfig;
import com.rallerel.media.player.smooth.SmoothMediaSource;
import com.rallerel.media.player.utils.PreferencesUtil;
import com.rallerel.media.player.utils.StringUtil;
import com.rallerel.media.player.utils.UrlUtil;
import com.rallerel.media.player.widget.PrimaryRenderView;
import com.rallerel.media.player.widget.SecondaryRenderView;
import com.rallerel.media.report.ReportParams;
import com.rallerel.media.utils.NumericUtil;

import java.io.IOException;
import java.util.List;

public class ImgoMediaPlayerCore {
    public boolean audioOnly;
    public boolean isAudioOnly;
    public ReportParams reportParams;
    public IDrmSession drmSession;
    public MgtvPlayerDataSource dataSource;
    public MgtvMediaPlayer mediaPlayer;
    public int errorStatus;
    public String currentSourceUrl;
    public MgtvPlayerListener.OnInfoStringListener infoStringListener;
    public MgtvPlayerListener.OnPreparedListener preparedListener;
    public MgtvPlayerListener.OnVideoSizeChangedListener videoSizeChangedListener;
    public MgtvPlayerListener.OnSeekCompleteListener seekCompleteListener;
    public MgtvPlayerListener.OnErrorListener errorListener;
    public MgtvPlayerListener.OnSwitchSourceListener switchSourceListener;
    public int audioSessionId;
    public MgtvPlayerListener.OnRecordVideoListener recordVideoListener;
    public PreferencesUtil preferences;
    public PlayerConfig playerConfig;
    public MgtvPlayerListener.OnSourceNetHandledListener sourceNetHandledListener;
    public String hostName;
    public String resolvedIp;
    public String sourceUrl;
    public String cdnIp;
    public MgtvPlayerListener.OnWarningListener warningListener;
    public String drmKey;
    public MgtvPlayerListener.OnSourceFlowHandledListener sourceFlowListener;
    public String dataSourceKey;
    public MgtvPlayerListener.OnAbrInfoListener abrInfoListener;
    public IMGTVMediaDataSource mediaDataSource;
    public MgtvPlayerListener.OnVsrReportInfoListener vsrReportInfoListener;
    public String version = "ImgoMediaPlayer for Android 5.11.2 20250225";
    /**
     * Kept as strings and parsed with NumericUtil.parseInt at each switch. Both values are in
     * microseconds.
     */
    public String connectTimeout = "5000000";
    public String dataTimeout = "10000000";
    public long maxRetries = 2;
    public long maxBufferingTimeout = 0;
    public ImgoMediaPlayerLib nativePlayer = null;
    public PlayerApi player = null;
    public int errorCount = 0;
    public int audioRenderType = 0;
    public boolean audioDisabled2 = false;
    public boolean isReleased = false;
    public boolean isPaused = false;
    public boolean customProtocolDisabled = false;
    public int errorCount2 = 0;
    public boolean autoPlay = true;
    public boolean hardwareDecode = true;
    public boolean hwSpeedMode = false;
    public boolean accurateSeek = false;
    public boolean isCompleted = false;
    public int completionCode = 0;
    public float playbackSpeed = -1.0f;
    public IMgtvRenderView.ISurfaceHolder surfaceHolder2 = null;
    public long accumulatedBytes = 0;
    public long bufferStartMs = 0;
    public long lastSeekTime = 0;
    public long bufferStartMs2 = 0;
    public boolean cacheFlag = false;
    public boolean hlsSkipTsErrorCompleted = false;
    public int audioSessionId2 = 0;
    public boolean isTimeoutEnabled = false;
    public boolean isNetworkPlaying = false;
    public boolean abrEnabled = false;
    public boolean dolbyEnabled = false;
    public boolean imgoAudioEnabled = true;
    public boolean imgoVsrEnabled = false;
    public boolean audioOnly3 = false;
    public boolean cdnIpListener = false;
    public boolean isAiFilterOn = false;
    public long firstFrameTimeMs = -1;
    public long connectTime = -1;
    public long lastBufferTimeMs = -1;
    public long bufferEndMs = -1;
    public long lastPosition2 = -1;
    public long bufferedPosition = -1;
    public int errorCode2 = -1;
    public String lastErrorMsg = null;
    public int ioType = 0;
    public int audioCodecLevel = 0;
    public long lastBufferedTime = 0;
    public boolean hevcSupported = false;
    public boolean audioFlagA = false;
    public boolean isPlayingLoad = true;
    public int bufferCheckIndex = 0;
    public boolean audioDisabled = false;
    public boolean configFlagK = false;
    public boolean configFlagL = false;
    public int errorRetryCount = 0;
    public String extraInfo2 = "";
    public boolean errorReported = false;
    public int sourceType = 0;
    public int lastSourceIndex = -1;
    public IP2pTask p2pTask = null;
    public String p2pUrl = null;
    public String currentPath = null;
    public int abrLevel = 0;
    public IP2pTask backupP2pTask = null;
    public String backupKey = null;
    /**
     * Volatile because the source switch writes it while other threads may read it.
     */
    public volatile int errorCode = -1;
    public boolean isSurfaceReady = false;
    public boolean isPauseOnSwitch = false;
    public volatile boolean isResetting = false;
    public PlayerApi.PlayerEventListener infoCallback = new PlayerApi.PlayerEventListener() {
        @Override
        public void onPlayerEvent(PlayerApi mp, int what, Bundle bundle) {
            // Only event 131152 is forwarded, unpacked from the bundle keys event_type and
            // event_arg1. A null bundle, a missing listener or any other event code drops it.
            switch (what) {
                case 131152:
                    if (bundle != null && getEventListener(ImgoMediaPlayerCore.this) != null)
                        getEventListener(ImgoMediaPlayerCore.this).onInfo(bundle.getInt("event_type"), bundle.getInt("event_arg1"));
                    break;
                default:
                    break;
            }
        }
    };
    public String connectionType = "NONE";
    public PlayerApi.VsrReportInfoListener vsrCallback = new PlayerApi.VsrReportInfoListener() {

        @Override
        public void onVsrReportInfo(PlayerApi mp, int what, int arg1, int arg2, ImgoVsrRunningInfo info) {
            // VSR reports are dropped while no VSR listener is set.
            if (getVsrReportInfoListener(ImgoMediaPlayerCore.this) != null)
                getVsrReportInfoListener(ImgoMediaPlayerCore.this).onVsrReportInfo(what, arg1, arg2, info);
        }
    };
    public boolean hasVideo = false;
    public List<MgtvDrmParams.DrmInfo> drmInfoList = null;
    public boolean audioOnly2 = false;
    public boolean abrModeEnabled = false;
    public Bundle extras;

    public void setPreparedListener(MgtvPlayerListener.OnPreparedListener listener) {
        this.preparedListener = listener;
        // The order matters. The switching flag is set, then the resume seek runs, then the retry
        // index is reset, and only then are the info, render and app prepared callbacks fired. The
        // app's onPrepared therefore runs last and sees the resumed position and the cleared retry
        // index.
        player.setOnPreparedListener(new PlayerApi.PreparedListener() {
            @Override
            public void onPrepared(PlayerApi mp) {
                setSwitching(ImgoMediaPlayerCore.this, true);
                if (getResumePosition(ImgoMediaPlayerCore.this) > 0) {
                    try {
                        // Runs only for a resume position above 0. An IllegalStateException from
                        // the seek is swallowed, so preparation still completes without the
                        // resume.
                        seekToPosition(getResumePosition(ImgoMediaPlayerCore.this));
                    } catch (IllegalStateException e) {
                        // the resume seek is skipped when the player cannot seek yet
                    }
                }
                setRetryIndex(ImgoMediaPlayerCore.this, 0);
                // This info event is sent only when the state reads 0 and an info listener is set.
                if (getState(ImgoMediaPlayerCore.this) == 0 && getInfoListener(ImgoMediaPlayerCore.this) != null) {
                    getInfoListener(ImgoMediaPlayerCore.this).onInfo(10022, 0);
                }
                // render filter test
                if (NetPlayConfigV3.isImgoRenderFilterTest()) {
                    enableTestAiFilter();
                }
                if(NetPlayConfigV3.isVulkanSwapchainEnable()){
                    enableRenderAutoRotate();
                }
                if (getPreparedListener(ImgoMediaPlayerCore.this) != null) {
                    getPreparedListener(ImgoMediaPlayerCore.this).onPrepared();
                }
            }
        });
    }

    /**
     * Like the other wrappers that check for ImgoMediaPlayerLib, this is a no-op unless the active
     * player is the native one.
     */
    public void setWanosAudioEffectChoice2(int value) {
        PlayerApi player = getActivePlayer();
        if (player instanceof ImgoMediaPlayerLib) {
            ImgoMediaPlayerLib mgtvPlayer = (ImgoMediaPlayerLib) player;
            mgtvPlayer.setWanosAudioEffectChoice(value);
        }
    }

    /**
     * -1 means the active player is not the native one, not that zero frames were output.
     */
    public float getVideoOutputFramesPerSecond2() {
        PlayerApi player = getActivePlayer();
        if (player instanceof ImgoMediaPlayerLib) {
            ImgoMediaPlayerLib mgtvPlayer = (ImgoMediaPlayerLib) player;
            return mgtvPlayer.getVideoOutputFramesPerSecond();
        }
        return -1f;
    }

    public void setRecordVideoListener(MgtvPlayerListener.OnRecordVideoListener listener) {
        recordVideoListener = listener;
        player.setOnRecordVideoListener(new PlayerApi.RecordVideoListener() {
            @Override
            public void onRecordVideoError(PlayerApi mp, int what, int extra) {
                if (getRecordVideoListener(ImgoMediaPlayerCore.this) != null)
                    getRecordVideoListener(ImgoMediaPlayerCore.this).onRecordVideoErr(what, extra);
            }

            @Override
            public void onRecordVideoInfo(PlayerApi mp, int what, int extra) {
                if (getRecordVideoListener(ImgoMediaPlayerCore.this) != null)
                    getRecordVideoListener(ImgoMediaPlayerCore.this).onRecordVideoInfo(what, extra);
            }
        });

    }

    public void setScreenOnWhilePlaying(boolean screenOn) {
        player.setScreenOnWhilePlaying(screenOn);
    }

    /**
     * An extraInfo2 of "abc" gives "[abc][ImgoMediaPlayerCore]".
     */
    public final String getLogPrefix() {
        return "[" + extraInfo2 + "][" + ImgoMediaPlayerCore.class.getSimpleName() + "]";
    }

    public void setSeekCompleteListener(MgtvPlayerListener.OnSeekCompleteListener listener) {
        seekCompleteListener = listener;
        player.setOnSeekCompleteListener(new PlayerApi.SeekCompleteListener() {

            @Override
            public void onSeekComplete(PlayerApi mp, int what, int extra) {
                if (getSeekCompleteListener(ImgoMediaPlayerCore.this) != null)
                    getSeekCompleteListener(ImgoMediaPlayerCore.this).onSeekComplete(what, extra);
            }

        });
    }

    public void nativeCrashTest2(int type) {
        PlayerApi player = getActivePlayer();
        if (player instanceof ImgoMediaPlayerLib) {
            ImgoMediaPlayerLib mgtvPlayer = (ImgoMediaPlayerLib) player;
            mgtvPlayer.nativeCrashTest(type);
        }
    }

    public boolean isSwRender() {
        return player.isMediaCodecSWRender();
    }

    /**
     * Called at the start of every switch and source clear, so a backup P2P task never carries
     * over to a new source.
     */
    public final void clearSwitchState() {
        abrLevel = 0;
        this.backupP2pTask = null;
    }

    public int getVideoWidth() {
        return player.getVideoWidth();
    }

    public void setSourceFlowHandledListener(MgtvPlayerListener.OnSourceFlowHandledListener listener) {
        sourceFlowListener = listener;
    }

    public void setPropertyFloat2(int property, float value) {
        PlayerApi player = getActivePlayer();
        if (player instanceof ImgoMediaPlayerLib) {
            ImgoMediaPlayerLib mgtvPlayer = (ImgoMediaPlayerLib) player;
            mgtvPlayer.setPropertyFloat(property, value);
        }
    }

    public boolean isReadyToStart() {
        return this.isPlayingLoad;
    }

    public void setSourceNetHandledListener(MgtvPlayerListener.OnSourceNetHandledListener listener) {
        sourceNetHandledListener = listener;
    }


    /**
     * Unless configFlagK is set, every seek first sets audioDisabled. Only the native
     * ImgoMediaPlayerLib receives the accurate flag, as 1 or 0. Any other player gets a plain seek
     * and ignores the flag.
     */
    public void seekTo2(int position, boolean accurate) throws IllegalStateException {
        if (!this.configFlagK) {
            this.audioDisabled = true;
        }
        PlayerApi player = getActivePlayer();
        if (player instanceof ImgoMediaPlayerLib) {
            ImgoMediaPlayerLib mgtvPlayer = (ImgoMediaPlayerLib) player;
            mgtvPlayer.seekTo(position, accurate ? 1 : 0);
        } else {
            player.seekTo(position);
        }
    }

    public String getPlayState() {
        return connectionType;
    }

    public IMGTVMediaDataSource getMediaDataSource() {
        return this.mediaDataSource;
    }

    /**
     * The caller's default is returned unchanged for non-native players.
     */
    public float getPropertyFloat2(int property, float defaultValue) {
        PlayerApi player = getActivePlayer();
        if (player instanceof ImgoMediaPlayerLib) {
            ImgoMediaPlayerLib mgtvPlayer = (ImgoMediaPlayerLib) player;
            return mgtvPlayer.getPropertyFloat(property, defaultValue);
        }
        return defaultValue;
    }

    public void setSwitchSourceListener(MgtvPlayerListener.OnSwitchSourceListener listener) {
        this.switchSourceListener = listener;
        player.setOnSwitchSourceListener(new PlayerApi.SwitchSourceListener() {

            @Override
            public void onSwitchSourceFailed(PlayerApi mp, String source, int what, int extra) {
                // Failure is logged only when a switch listener is set.
                if (getSwitchSourceListener(ImgoMediaPlayerCore.this) != null) {
                    DebugLog.d(getLogTag(ImgoMediaPlayerCore.this), "switch video source failed (" + what + "," + extra + "," + source + ")");
                    getSwitchSourceListener(ImgoMediaPlayerCore.this).onSwitchSourceFailed(source, what, extra);
                }
            }

            @Override
            public void onSwitchSourceComplete(PlayerApi mp, String source, int what, int extra) {
                // A switch-complete event with what 0, or a switch-info event with what 2, passes
                // the current P2P task back through setP2pTask.
                if (what == 0 && getP2pTask(ImgoMediaPlayerCore.this) != null) {
                    setP2pTask(ImgoMediaPlayerCore.this, getP2pTask(ImgoMediaPlayerCore.this));
                }
                if (getSwitchSourceListener(ImgoMediaPlayerCore.this) != null) {
                    DebugLog.d(getLogTag(ImgoMediaPlayerCore.this), "switch video source complete (" + what + "," + extra + "," + source + ")");
                    getSwitchSourceListener(ImgoMediaPlayerCore.this).onSwitchSourceComplete(source, what, extra);
                }
            }

            @Override
            public void onSwitchSourceInfo(PlayerApi mp, String source, int what, int extra) {
                if (what == 2) {
                    if (getP2pTask(ImgoMediaPlayerCore.this) != null) {
                        setP2pTask(ImgoMediaPlayerCore.this, getP2pTask(ImgoMediaPlayerCore.this));
                    }
                }
                if (getSwitchSourceListener(ImgoMediaPlayerCore.this) != null) {
                    DebugLog.d(getLogTag(ImgoMediaPlayerCore.this), "switch video source info (" + what + "," + extra + "," + source + ")");
                    getSwitchSourceListener(ImgoMediaPlayerCore.this).onSwitchSourceInfo(source, what, extra);
                }
            }
        }
        );
    }

    public void setAutoPlay2(boolean enabled) {
        setSeekEnabled(enabled);
    }

    /**
     * 0 here can also mean the active player is not the native one.
     */
    public long getBitRate2() {
        PlayerApi player = getActivePlayer();
        if (player instanceof ImgoMediaPlayerLib) {
            ImgoMediaPlayerLib mgtvPlayer = (ImgoMediaPlayerLib) player;
            return mgtvPlayer.getBitRate();
        } else {
            return 0;
        }
    }

    public void setWanosAudioEffectEnable2(boolean value) {
        PlayerApi player = getActivePlayer();
        if (player instanceof ImgoMediaPlayerLib) {
            ImgoMediaPlayerLib mgtvPlayer = (ImgoMediaPlayerLib) player;
            mgtvPlayer.setWanosAudioEffectEnable(value);
        }
    }

    /**
     * Returns false only when an error listener was told about the failure. With no listener, a
     * failed reset still returns true. An OutOfMemoryError reports extra 11 and any other
     * Throwable reports extra 12.
     */
    public boolean resetPlayer() {
        this.errorRetryCount = 0;
        resetFlags();
        try {
            resetPlayback();
            return true;
        } catch (OutOfMemoryError e) {
            if (errorListener != null) {
                errorListener.onError(7000006, 11);
                return false;
            } else {
                return true;
            }
        } catch (Throwable t) {
            if (errorListener != null) {
                errorListener.onError(7000006, 12);
                return false;
            } else {
                return true;
            }
        }

    }

    /**
     * Synchronized so that two source switches cannot interleave their writes to the shared source
     * fields (dataSourceKey, currentPath, p2pTask, p2pUrl, errorCode). The old switch and source
     * state is cleared before any new value is stored. Returns whatever the chosen
     * loopSwitchVideoSource call returns.
     */
    public synchronized int switchVideoSource2(int readType, String url, IP2pTask task,
                                               String proxyUrl, int code, int extra) throws IllegalStateException, OutOfMemoryError {
        lastSeekTime = System.currentTimeMillis();
        clearSwitchState();
        resetSourceContext();
        updateAudioTimestamp();
        setP2pState(readType);
        // Raised here and lowered only at the end of resetPlayback. It is volatile, so other
        // threads can read it while a switch is in progress.
        this.isResetting = true;
        this.configFlagK = false;
        this.dataSourceKey = url;
        this.currentPath = url;
        this.p2pTask = task;
        this.p2pUrl = proxyUrl;
        this.errorCode = code;
        // Read type 2 takes the P2P direct path only when all of these hold: the active player is
        // the native ImgoMediaPlayerLib, a task was given, the URL is m3u8, and P2pMgr still knows
        // the task. If any of them fails, execution falls through to the plain URL switch below.
        if (readType == 2) {
            PlayerApi player = getActivePlayer();
            if (player instanceof ImgoMediaPlayerLib) {
                ImgoMediaPlayerLib mgtvPlayer = (ImgoMediaPlayerLib) player;
                if (this.p2pTask != null && UrlUtil.isM3u8(this.dataSourceKey) && P2pMgr.isTaskExist(this.p2pTask)) {
                    // The timeout strings are microseconds, as the Us setters expect. The defaults
                    // "5000000" and "10000000" give 5 s to connect and 10 s to receive data.
                    MGTVP2pDirectMediaDataSource.Config config = new MGTVP2pDirectMediaDataSource.Config()
                            .setConnectTimeOutUs(NumericUtil.parseInt(connectTimeout))
                            .setReciveDataTimeOutUs(NumericUtil.parseInt(dataTimeout));
                    (mediaDataSource = new MGTVP2pDirectMediaDataSource(this, this.dataSourceKey, lastSourceIndex, this.p2pTask.getImgoTask(), config))
                            .setLogTag("loop");
                    mediaDataSource.setInfoListener(new IMGTVMediaDataSource.IInfoListener() {
                        @Override
                        public void onSourceInfoUpdate(Object sourceInfo) {
                            String cdnIP = P2pMgr.getCdnIpFromSourceInfo(sourceInfo);
                            if (getMediaPlayer(ImgoMediaPlayerCore.this) != null) {
                                DebugLog.d(getLogTag(ImgoMediaPlayerCore.this), "setDataSource onSourceInfoUpdate cdnip:" + cdnIP);
                                getMediaPlayer(ImgoMediaPlayerCore.this).setLastIP(cdnIP);
                            }
                        }
                    });
                    DebugLog.i(getLogPrefix(), "switchLoopSource MGTVP2pDirectMediaDataSource");
                    return mgtvPlayer.loopSwitchVideoSource(this.mediaDataSource, url, code, extra, 0);
                }
                // Reached only when the P2P direct path was refused on the native player. The
                // report then records P2P state 3 before the plain URL switch.
                if (reportParams != null)
                    reportParams.setP2ps(3);
            }
        } else if (readType == 1 && !StringUtil.isEmpty(proxyUrl)) {
            this.sourceType = 1;
            currentPath = proxyUrl;
            return player.loopSwitchVideoSource(proxyUrl, code, extra, 0);
        }
        this.sourceType = 0;
        return player.loopSwitchVideoSource(url, code, extra, 0);
    }

    public void setVideoSizeChangedListener(MgtvPlayerListener.OnVideoSizeChangedListener listener) {
        videoSizeChangedListener = listener;
        player.setOnVideoSizeChangedListener(new PlayerApi.VideoSizeChangedListener() {

            @Override
            public void onVideoSizeChanged(PlayerApi mp, int width, int height, int sarNum, int sarDen) {
                setVideoWidth(ImgoMediaPlayerCore.this, width);
                setVideoHeight(ImgoMediaPlayerCore.this, height);
                if (getVideoSizeChangedListener(ImgoMediaPlayerCore.this) != null)
                    getVideoSizeChangedListener(ImgoMediaPlayerCore.this).onVideoSizeChanged(width, height);
            }
        }
        );
    }

    public boolean isNativePlayer() {
        PlayerApi player = getActivePlayer();
        return isImgoPlayerSource(player);
    }

    public IP2pTask getP2pTask() {
        return p2pTask;
    }

    /**
     * SecondaryRenderView is tested first, so only it maps to 1. PrimaryRenderView, null and any
     * other view all map to 0.
     */
    public int getRenderViewType(IMgtvRenderView view) {
        int type = 0;
        if (view != null) {
            if (view instanceof SecondaryRenderView) {
                type = 1;
            } else if (view instanceof PrimaryRenderView) {
                type = 0;
            }
        }
        return type;
    }

    public void setVsrReportInfoListener(MgtvPlayerListener.OnVsrReportInfoListener listener) {
        this.vsrReportInfoListener = listener;
    }

    public void setWarningListener(MgtvPlayerListener.OnWarningListener listener) {
        this.warningListener = listener;
    }

    /**
     * Compares with value.equals, so a null argument throws NullPointerException.
     */
    public final boolean containsString(String value) {
        for (String str : knownStrings) {
            if (value.equals(str)) {
                return true;
            }
        }
        return false;
    }

    public String getCdnIp() {
        return cdnIp;
    }

    /**
     * A DRM session is closed and dropped only when it reports itself as an inner session. Any
     * other session is kept across the reset.
     */
    public final void resetFlags() {
        this.audioDisabled = false;
        this.hasVideo = false;
        this.configFlagK = false;
        this.errorStatus = 0;
        this.isSurfaceReady = false;
        this.completionCode = 0;
        this.bufferStartMs2 = 0L;
        this.playbackSpeed = -1f;
        this.isPauseOnSwitch = false;
        this.currentSourceUrl = null;
        if (this.drmSession != null && this.drmSession.isInnerSession()) {
            this.drmSession.close();
            this.drmSession = null;
        }
        // clearSourceState also runs clearSwitchState and resetSourceContext, so a flag reset
        // clears all source and switch state too.
        clearSourceState();
    }

    /**
     * Return codes: 0 on success, -20 for a null or blank URL, -10 for an unknown read type,
     * 400198 on IllegalStateException, 400199 on OutOfMemoryError, and -11 for any other
     * exception. Nothing is thrown to the caller.
     */
    public int switchSmoothSource(SmoothMediaSource smoothSource) {
        clearSwitchState();
        DebugLog.i(getLogPrefix(), "switchSmoothSource " + smoothSource);
        try {
            String url = smoothSource.url;
            if (url == null || "".equals(url.trim()))
                return -20;
            // abrLevel is assigned before the switch is attempted. An early return or a caught
            // exception leaves it at this value.
            this.abrLevel = toAudioStreamType(smoothSource.readType);
            switch (smoothSource.readType) {
                case 0:
                    player.smoothSwitchVideoSource(smoothSource.url, smoothSource.getKey(),
                            smoothSource.getSwitchMod(), smoothSource.getLevel(),
                            smoothSource.getArg(), smoothSource.getTsFlowTag());
                    break;
                case 1:
                    player.smoothSwitchVideoSource(smoothSource.proxyUrl, smoothSource.getKey(),
                            smoothSource.getSwitchMod(), smoothSource.getLevel(),
                            smoothSource.getArg(), smoothSource.getTsFlowTag());
                    break;
                case 2:
                    MGTVP2pDirectMediaDataSource.Config config = new MGTVP2pDirectMediaDataSource.Config()
                            .setConnectTimeOutUs(NumericUtil.parseInt(connectTimeout))
                            .setReciveDataTimeOutUs(NumericUtil.parseInt(dataTimeout));
                    MGTVP2pDirectMediaDataSource mediaDataSource2 = new MGTVP2pDirectMediaDataSource(this, smoothSource.getUrl(),
                            smoothSource.getReadType(), null, config);
                    mediaDataSource2.setLogTag("smooth");
                    mediaDataSource2.setInfoListener(new IMGTVMediaDataSource.IInfoListener() {
                        @Override
                        public void onSourceInfoUpdate(Object sourceInfo) {
                            String cdnip = P2pMgr.getCdnIpFromSourceInfo(sourceInfo);
                            if (getMediaPlayer(ImgoMediaPlayerCore.this) != null) {
                                DebugLog.d(getLogTag(ImgoMediaPlayerCore.this), "setDataSource onSourceInfoUpdate cdnip:" + cdnip);
                                getMediaPlayer(ImgoMediaPlayerCore.this).setLastIP(cdnip);
                            }
                        }
                    });
                    // The new data source is stored on the SmoothMediaSource first, so the switch
                    // call reads it back through getP2pDirectSource.
                    smoothSource.setP2pDirectSource(mediaDataSource2);
                    player.smoothSwitchVideoSource(smoothSource.getP2pDirectSource(), smoothSource.url, smoothSource.getKey(),
                            smoothSource.getSwitchMod(), smoothSource.getLevel(),
                            smoothSource.getArg(), smoothSource.getTsFlowTag());
                    break;
                default:
                    return -10;
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
            return 400198;
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            return 400199;
        } catch (Exception e2) {
            return -11;
        }
        return 0;
    }

    public void setReportParams(ReportParams rpParams) {
        reportParams = rpParams;
    }

    public void setMultiChannelEnable(int value) {
        PlayerApi player = getActivePlayer();
        if (player instanceof ImgoMediaPlayerLib) {
            ImgoMediaPlayerLib mgtvPlayer = (ImgoMediaPlayerLib) player;
            mgtvPlayer.setImgoMultiChannelEnable(value);
        }
    }

    public boolean isStarted() {
        return this.isAudioOnly;
    }

    public long getStallTimeMs() {
        return this.bufferedPosition;
    }

    /**
     * -1 is returned without trying when the active player is not the native one.
     */
    public int setKeyFrameInfoBuf(byte[] buffer) {
        int ret = -1;
        PlayerApi player = getActivePlayer();
        if (player instanceof ImgoMediaPlayerLib) {
            ImgoMediaPlayerLib mgtvPlayer = (ImgoMediaPlayerLib) player;
            ret = mgtvPlayer.setKeyFrameInfoFileBuf(buffer);
        }
        return ret;
    }

    public void setProxyType(String proxytype) {
        if (playerConfig != null) {
            playerConfig.setProxyType(proxytype);
        }
    }

    /**
     * A null session is not a CbcsDrmSession, so this returns false when there is no DRM.
     */
    public final boolean isCbcsDrm() {
        if (drmSession instanceof CbcsDrmSession) {
            return true;
        }
        return false;
    }

    public void setRetainFrame(boolean enabled) {
        audioOnly2 = enabled;
    }

    /**
     * The long position is cast to int. Positions beyond 2,147,483,647 ms, about 24.8 days, wrap
     * around.
     */
    public int getCurrentPosition() {
        return (int) player.getCurrentPosition();
    }

    public long getPropertyLong2(int property, long defaultValue) {
        PlayerApi player = getActivePlayer();
        if (player instanceof ImgoMediaPlayerLib) {
            ImgoMediaPlayerLib mgtvPlayer = (ImgoMediaPlayerLib) player;
            return mgtvPlayer.getPropertyLong(property, defaultValue);
        }
        return defaultValue;
    }

    /**
     * The URL option is set unless custom protocols are disabled and hardware decode is off at the
     * same time. It does nothing until nativePlayer exists.
     */
    public final void setUrlOption(String url, int type) {
        if (nativePlayer != null) {
            if (!customProtocolDisabled || hardwareDecode) {
                nativePlayer.setOption(1, "imgoplayer-url", url);
            }
        }
    }

    /**
     * Puts the source fields back to their "no source" values: index -1, null tasks and paths, and
     * isPlayingLoad true.
     */
    public final void clearSourceState() {
        lastSourceIndex = -1;
        p2pTask = null;
        currentPath = null;
        dataSourceKey = null;
        p2pUrl = null;
        backupP2pTask = null;
        isPlayingLoad = true;
        dataSource = null;
        clearSwitchState();
        resetSourceContext();
        isCompleted = false;
    }

    public void captureFrameAtTime(String outputPath, long timeTicker, long nowtime, int key, int noSourceJudge, int seek) {
        PlayerApi player = getActivePlayer();
        if (player instanceof ImgoMediaPlayerLib) {
            ImgoMediaPlayerLib mgtvPlayer = (ImgoMediaPlayerLib) player;
            mgtvPlayer.setFrameImageAtTime(outputPath, timeTicker, nowtime, key, noSourceJudge, seek);

        }
    }

    public boolean isAudioOnly() {
        return this.audioOnly;
    }

    public int getErrorCode() {
        return this.errorCode2;
    }

    /**
     * API 14 and later use the snapshot path. Older releases use the picture fallback.
     */
    public Bitmap getFrameBitmap(int width, int height) {
        if (BuildHelper.isApi14_IceCreamSandwichOrLater()) {
            return getSnapshot(width, height);
        } else {
            return getPictureFallback(width, height);
        }
    }

    /**
     * With sourceType 1 and a non-empty proxy URL, the proxy URL is played and the report records
     * P2P state 2. With sourceType 1 and an empty proxy URL, the P2P state is set to 0 and the
     * plain URL is played. Any other sourceType plays the plain URL directly.
     */
    public void setP2pDataSource(String url, IP2pTask p2pTask, String p2pUrl, int streamType) throws IllegalArgumentException,
            SecurityException, IllegalStateException, IOException {
        DebugLog.i(getLogPrefix(), "setP2pDataSource path:" + url + ",p2pTask:" + p2pTask + ",proxyPath:" + p2pUrl + ",stream_type:" + streamType);
        this.p2pTask = p2pTask;
        this.dataSourceKey = url;
        this.p2pUrl = p2pUrl;
        if (sourceType == 1) {
            if (!StringUtil.isEmpty(p2pUrl)) {
                if (reportParams != null)
                    reportParams.setP2ps(2);
                setDataSource3(p2pUrl);
                return;
            } else {
                setP2pState(0);
            }
        }
        setDataSource3(url);
    }

    public boolean isCurrentM3u8() {
        return UrlUtil.isM3u8(this.currentPath);
    }

    public String getSourceKey2() {
        return this.hostName;
    }

    public void setDrmInfoList(List<MgtvDrmParams.DrmInfo> drams) {
        this.drmInfoList = drams;
    }

    /**
     * Bundle.getString returns null for a missing key, so the prefix can become
     * "[null][ImgoMediaPlayerCore]". With no extras, the previous tag is kept.
     */
    public final void initLogTag() {
        if (extras != null) {
            extraInfo2 = extras.getString("BUNDLE_KEY_LOG_TAG_KEY");
        }
    }

    public int getBufferPercentage() {
        return player.getBufferedPercentage();
    }

    /**
     * The counters above player.reset() are cleared before it runs. The fields below it are
     * cleared only after it returns. If reset throws, those fields keep their old values and
     * isResetting stays as it was.
     */
    public final void resetPlayback() {
        lastSeekTime = 0L;
        accumulatedBytes = 0L;
        bufferStartMs = 0;
        audioSessionId = 0;
        lastErrorMsg = null;
        ioType = 0;
        audioCodecLevel = 0;
        lastBufferedTime = 0;
        hevcSupported = false;
        audioFlagA = false;
        isPlayingLoad = true;
        bufferCheckIndex = 0;
        player.reset();
        hostName = null;
        resolvedIp = null;

        firstFrameTimeMs = -1;
        connectTime = -1;
        lastBufferTimeMs = -1;
        bufferEndMs = -1;
        lastPosition2 = -1;
        bufferedPosition = -1;
        errorCode2 = -1;
        // connectionType starts as "NONE" but becomes null after a reset. getPlayState can
        // therefore return null.
        connectionType = null;
        cdnIp = null;
        isResetting = false;
    }

    public void setLowLatency(boolean enabled) {
        this.abrModeEnabled = enabled;
    }

    /**
     * Same audioDisabled rule as seekTo2, but always a plain seek with no accuracy flag.
     */
    public void seekToPosition(int position) throws IllegalStateException {
        if (!this.configFlagK) {
            this.audioDisabled = true;
        }
        player.seekTo(position);
    }

    public boolean isPlaying() {
        return player.isPlaying();
    }
}
