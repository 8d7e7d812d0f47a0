package com.rallerel.media.player;

import android.content.Context;
import android.view.SurfaceHolder;
import com.rallerel.media.drm.IDrmSession;
import com.rallerel.media.p2p.IP2pTask;
import com.rallerel.media.player.datasource.AegisEntity;
import com.rallerel.media.player.dns.DnsResolver;
import com.rallerel.media.player.libnative.IMGTVMediaDataSource;
import com.rallerel.media.player.libnative.ImgoMediaPlayerLib;
import com.rallerel.media.player.pragma.DebugLog;
import com.rallerel.media.player.pragma.PlayerConfig;
import com.rallerel.media.player.utils.PreferencesUtil;
import com.rallerel.media.report.ReportManager;
import com.rallerel.media.report.ReportParams;

/**
 * Holds the settings and state of one player and bridges PlayerApi callbacks to the
 * MgtvPlayerListener callbacks. Each adapter looks up its listener through a static accessor at
 * call time, so a listener set after construction is still used.
 */
public class ImgoMediaPlayerCore {
    public String connectionType = "NONE";
    public boolean mcEnabled = false;
    public boolean isNetworkPlaying = false;
    public static final String TAG;
    public PlayerApi.SmoothSwitchSourceListener smoothSwitchSourceListener;
    public boolean hwSwEventMarkReported;
    public boolean bufferingTimeoutAfterFirstFrameDisabled;
    public ReportParams reportParams;
    public IDrmSession drmSession;
    public MgtvPlayerDataSource dataSource;
    public ReportManager reportHelper;
    public AegisEntity aegisEntity;
    public ReportManager lastReportHelper;
    public int asyncBackwardsCapacity;
    public MgtvMediaPlayer mediaPlayer;
    public int asyncForwardsCapacity;
    public int videoWidth;
    public int playerId;
    public int videoHeight;
    public String playerSessionId;
    public MgtvPlayerListener.OnInfoListener infoListener;
    public MgtvPlayerListener.OnInfoStringListener infoStringListener;
    public MgtvPlayerListener.OnPreparedListener preparedListener;
    public MgtvPlayerListener.OnBufferingUpdateListener bufferingUpdateListener;
    public MgtvPlayerListener.OnVideoSizeChangedListener videoSizeChangedListener;
    public MgtvPlayerListener.OnSeekCompleteListener seekCompleteListener;
    public MgtvPlayerListener.OnCompletionListener completionListener;
    public MgtvPlayerListener.OnErrorListener errorListener;
    public MgtvPlayerListener.OnBufferingTimeoutListener bufferingTimeoutListener;
    public MgtvPlayerListener.OnSwitchSourceListener switchSourceListener;
    public int bufferCheckIndex;
    public MgtvPlayerListener.OnRecordVideoListener recordVideoListener;
    public boolean isVideo;
    public MgtvPlayerListener.OnGetFrameImageListener frameImageListener;
    public PreferencesUtil prefs;
    public PlayerConfig playerConfig;
    public MgtvPlayerListener.OnPlayerEventListener playerEventListener;
    public MgtvPlayerListener.OnSourceNetHandledListener sourceNetHandledListener;
    public String streamUrl;
    public String sourceUrl2;
    public String hostName;
    public String currentSourceUrl;
    public MgtvPlayerListener.OnWarningListener warningListener;
    public String sourceUrl;
    public MgtvPlayerListener.OnSourceFlowHandledListener sourceFlowHandledListener;
    public String cdnIpAddress;
    public MgtvPlayerListener.OnAbrInfoListener abrInfoListener;
    public IMGTVMediaDataSource customDataSource;
    public MgtvPlayerListener.OnVsrReportInfoListener vsrReportInfoListener;
    public IMGTVMediaDataSource mediaDataSource;
    public String version = "ImgoMediaPlayer for Android 5.11.2 20250225";
    public String connectTimeout = "5000000";
    public String dataTimeout = "10000000";
    public long maxRetries = 2L;
    public long maxBufferTime = 0L;
    public long maxBufferSize = 0L;
    public long maxBufferingTimeout = 0L;
    public ImgoMediaPlayerLib nativePlayer = null;
    public PlayerApi player = null;
    public int playerType = 1;
    public int loopMode = 0;
    public int completionCode = 0;
    public boolean isReleased = false;
    public boolean isPaused = false;
    public boolean flipFlag = false;
    public boolean isAiFilterOn = false;
    public boolean customProtocolDisabled = false;
    public int liveStartIndex = 0;
    public boolean autoPlay = true;
    public boolean autoStart = false;
    public boolean isPlayingLoad = true;
    public boolean abrEnabled = false;
    public boolean dolbyEnabled = false;
    public boolean isDownloadOnly = false;
    public int progressIntervalMs = 1000;
    public int cpuCount = 1;
    public int audioChannels = 0;
    public boolean isCompleted = false;
    public String addrInfoTimeout = "0";
    public boolean checkKeyTsDisabled = false;
    public int dnsCacheEnable = 0;
    public String dnsCacheTimeout = "-1";
    public int dnsCacheClear = 0;
    public int audioTrack = 0;
    public boolean audioDisabled = false;
    public int audioSessionId = 0;
    public int errorCount = 0;
    public int errorCount2 = 0;
    public int lastErrorIndex = 0;
    public boolean hlsSkipTsErrorCompleted = false;
    public boolean contextModifyErrorCompleted = false;
    public float playbackSpeed = -1.0F;
    public long lastPosition = -1L;
    public int ioType = 0;
    public SurfaceHolder surfaceHolder = null;
    public IMgtvRenderView.ISurfaceHolder surfaceHolder2 = null;
    public Context context = null;
    public long readyToPlayTs = 0L;
    public long prepareTs = 0L;
    public long seekMsec = 0L;
    public long readyToPlayTs2 = 0L;
    public int maxLogLength = 48;
    public int audioCodecLevel = 0;
    public int frameDrop = 8;
    public long bufferStartMs = 0L;
    public int dropFrameCount = 0;
    public boolean errorReported = false;
    public String logTag = "quillon";
    public boolean isPauseOnSwitch = false;
    public String extraInfo = "";
    public boolean audioOnly = false;
    public boolean audioOnly2 = false;
    public int renderMode = 1;
    public boolean codecFlushRecreate = false;
    public boolean useTcpOpen = false;
    public int errorStatus = 0;
    public boolean hasVideo = false;
    public boolean autoRotate = false;
    public boolean flowReport = false;
    public boolean forceHwDecoder = false;
    public boolean cacheFlag = false;
    public boolean imgoAudioEnabled = true;
    public boolean dnsResolved = false;
    public boolean codecSwRender = false;
    public boolean codecSwMark = false;
    public boolean isAudioOnly = false;
    public boolean imgoVsrEnabled = false;
    public boolean completedSeekEnabled = false;
    public boolean cdnIpListener = false;
    public boolean isBuffering = false;
    public boolean isStatsPosted = false;
    public boolean httpKeepAlive = false;
    public boolean hardwareDecode = false;
    public boolean isStatsEnabled = false;
    public int maxVolume = 100;
    public boolean isHwDecode2 = false;
    public long firstFrameTimeMs = -1L;
    public long connectTime = -1L;
    public long lastBufferTimeMs = -1L;
    public long bufferEndMs = -1L;
    public long lastPosition2 = -1L;
    public long bufferedPosition = -1L;
    public int lastSourceIndex = -1;
    public String currentPath = null;
    public int downloadedBytes = 0;
    public int totalBytes = 0;
    public long totalBufferTime = 0L;
    public boolean playerPrepared = false;
    public boolean playerPlaying = false;
    public boolean playerPaused = false;
    public boolean submitting = true;
    public int downloadSpeed = 0;
    public boolean isLive = false;
    // Package names of the host apps this player is meant to run in
    public String[] blockedPackages = {"com.rallerel.imgo.activity", "com.cyvenor", "com.rallerel.imgo.activity.inter",
            "com.starcor.hunan", "com.starcor.mango", "com.rallerel.market", "com.rallerel.playertest",
            "com.starcor.hunan.test", "com.cyvenor.downloader", "com.rallerel.imgo.player.demo",
            "com.rallerel.mgtv.mgtvplayer", "com.mgmi.adsdk", "com.cyvenor.noah", "com.rallerel.imgo.player.core.test",
            "com.cyvenor.vipsdk", "com.rallerel.demo.oversea_main", "com.cyvenor.thirdplayer", "com.rallerel.effect",
            "com.huawei.himovie.overseas", "com.huawei.hwvplayer", "com.huawei.himovie", "com.cyvenor.noah",
            "com.rallerel.imgo.player.core.test", "com.android.VideoPlayer", "com.ct.itv", "com.huawei.himovie",
            "com.huawei.hwvplayer", "com.huawei.himovie.overseas", "com.huawei.himovie.mobiletv", "com.hihonor.himovie",
            "com.huawei.movie.car", "com.crgt.ilife", "com.heytap.yoli", "com.coloros.yoli", "com.huawei.himovie.car",
            "com.rallerel.imgo.samsung", "com.mg.ec", "com.rallerel.mglive", "com.rallerel.license", "com.cyvenor.tv",
            "com.cyvenor.video", "com.cyvenor.mgui", "com.cyvenor.tv.character", "com.cyvenor.adsdk", "com.dangbei.TVHomeLauncher",
            "com.cyvenor.easydatasource", "com.koolsee.tv", "com.jamdeo.tv.vod", "com.ju.unifiedsdk",
            "com.letv.android.tv.letvlive", "com.letv.unityplayer", "com.letv.lekids", "com.cyvenor.tv.car",
            "com.cyvenor.auto", "com.cyvenor.mgcinema", "com.imgo.pad", "com.cyvenor.digitalmuseum", "com.velrelor.shanhai",
            "com.cyvenor.digitalmuseum.oversea", "com.cyvenor.auto.hmos"};
    public boolean firstFrameRendered = false;
    public boolean hevcSelected = false;
    public int abrLevel = 0;
    public String drmKey = "";
    public boolean isNetworkBroken = false;
    public int segCounter = 0;
    public int currentLoopSourceKey = -1;
    public IP2pTask p2pTask = null;
    public String p2pUrl = null;
    public String p2pKey = null;
    public int p2pStatus = 0;
    public IP2pTask backupP2pTask = null;
    public String backupUrl = null;
    public String backupKey = null;
    public boolean dnsHit = false;
    public DnsResolver.DNSMode dnsMode = DnsResolver.DNSMode.NORMAL;
    /**
     * Volatile, so a write on one thread is seen by reads on another without locking.
     * Read-modify-write updates are still not atomic.
     */
    public volatile int pendingSourceKey = -1;
    public boolean reconnecting = false;
    public boolean resumePending = false;
    public PlayerApi.ErrorListener errorListenerAdapter = new PlayerApi.ErrorListener() {
        @Override
        public boolean onError2(PlayerApi mp, int what, int extra) {
            // Error 100003 is retried only when getState reads 2 or 3. State 2 resets the video
            // path and state 3 reconnects. The retry's return value becomes the result, so the
            // outer error listener is not told.
            if (what == 100003 && (ImgoMediaPlayerCore.getState(ImgoMediaPlayerCore.this) == 2
                    || ImgoMediaPlayerCore.getState(ImgoMediaPlayerCore.this) == 3)) {
                if (ImgoMediaPlayerCore.getState(ImgoMediaPlayerCore.this) == 2) {
                    ImgoMediaPlayerCore core = ImgoMediaPlayerCore.this;
                    return core.resetVideoPath(ImgoMediaPlayerCore.getPlayerHash(core), what, extra);
                }
                ImgoMediaPlayerCore core = ImgoMediaPlayerCore.this;
                return ImgoMediaPlayerCore.tryConnect(core, ImgoMediaPlayerCore.getPlayerHash(core), what, extra);
            }
            // Codes 100620 to 100629, inclusive, mark Vulkan rendering as failed in preferences.
            // Unlike 100003, these still fall through to the log and the error listener.
            if (what == 200004 && extra >= 100620 && extra <= 100629) {
                ImgoMediaPlayerCore.getPreferences(ImgoMediaPlayerCore.this).putBoolean("prekey_vulkan_render", true);
                DebugLog.e(ImgoMediaPlayerCore.getTag(ImgoMediaPlayerCore.this),
                        "------quillon----onError vulkan render fail:" + extra);
            }
            // Logged for every error that is not retried above.
            DebugLog.i(ImgoMediaPlayerCore.getTag(ImgoMediaPlayerCore.this),
                    "------quillon----onError get current speed:" + ImgoMediaPlayerCore.this.getTcpDownloadSpeed2());
            if (ImgoMediaPlayerCore.getErrorListener(ImgoMediaPlayerCore.this) != null) {
                return ImgoMediaPlayerCore.getErrorListener(ImgoMediaPlayerCore.this).onError(what, extra);
            }
            // With no error listener set, every error counts as handled.
            return true;
        }
    };
    public PlayerApi.InfoListener infoListenerAdapter = new PlayerApi.InfoListener() {
        @Override
        public boolean onInfo2(PlayerApi mp, int what, int extra) {
            // Every info event, and every side effect in the switch below (preferences, seekable,
            // buffering, timing), is handled only while an info listener is set. Without one, the
            // event is dropped and false is returned.
            if (ImgoMediaPlayerCore.getInfoListener(ImgoMediaPlayerCore.this) != null) {
                switch (what) {
                    case 3:
                        if (ImgoMediaPlayerCore.getDownloadedBytes(ImgoMediaPlayerCore.this) > 0L) {
                            // The value read by getDownloadedBytes is used as a start time in
                            // milliseconds. With it at 10,000 and the clock at 10,450, the
                            // first-frame time becomes 450. A value of 0 or less skips the
                            // measurement.
                            ImgoMediaPlayerCore.setFirstFrameTime(ImgoMediaPlayerCore.this,
                                    System.currentTimeMillis()
                                    - ImgoMediaPlayerCore.getDownloadedBytes(ImgoMediaPlayerCore.this));
                            DebugLog.e(ImgoMediaPlayerCore.getTag(ImgoMediaPlayerCore.this),
                                    "-----quillon--first video render--loading video consume time huafei\uff1a"
                                    + ImgoMediaPlayerCore.getFirstFrameTime(ImgoMediaPlayerCore.this) + ",pos:"
                                    + mp.getCurrentPosition());
                            ImgoMediaPlayerCore.setLastSeekTime(ImgoMediaPlayerCore.this, 0L);
                        }
                        // Extra 22 marks this render as following a seek; any other extra clears
                        // that mark.
                        if (extra == 22) {
                            ImgoMediaPlayerCore.setSeeking(ImgoMediaPlayerCore.this, true);
                        } else {
                            ImgoMediaPlayerCore.setSeeking(ImgoMediaPlayerCore.this, false);
                        }
                        // Set on every first-render event, whatever the extra.
                        ImgoMediaPlayerCore.setNetworkBroken(ImgoMediaPlayerCore.this, true);
                        // H.265 support is recorded as true only when this render comes during a
                        // reconnect.
                        if (ImgoMediaPlayerCore.isReconnecting(ImgoMediaPlayerCore.this)) {
                            ImgoMediaPlayerCore.getPreferences(ImgoMediaPlayerCore.this)
                                    .putBoolean("prekey_h265_support_last", true);
                        }
                        break;
                    case 6:
                        // Extra 0 and 1 select the software and hardware decoder states. Any other
                        // extra leaves the state unchanged.
                        if (extra == 0) {
                            ImgoMediaPlayerCore.setState(ImgoMediaPlayerCore.this, 1);
                            DebugLog.i(ImgoMediaPlayerCore.getTag(ImgoMediaPlayerCore.this),
                                    "MEDIA_INFO_VIDEO_DECODER_OPEN:SW");
                        } else if (extra == 1) {
                            ImgoMediaPlayerCore.setState(ImgoMediaPlayerCore.this, 2);
                            DebugLog.i(ImgoMediaPlayerCore.getTag(ImgoMediaPlayerCore.this),
                                    "MEDIA_INFO_VIDEO_DECODER_OPEN:HW");
                        }
                        break;
                    case 801:
                        // Seekable only for extra 1; any other value, including negatives, makes
                        // the stream unseekable.
                        if (extra == 1) {
                            ImgoMediaPlayerCore.setSeekable(ImgoMediaPlayerCore.this, true);
                        } else {
                            ImgoMediaPlayerCore.setSeekable(ImgoMediaPlayerCore.this, false);
                        }
                        break;
                    case 810:
                        // An exception anywhere in this handling is printed and swallowed. The 810
                        // event is still forwarded to the listener afterwards.
                        try {
                            // A VOD stream that reports a positive duration here is forced
                            // unseekable. The listener first gets a synthetic 801 with extra 0,
                            // then this 810 itself below.
                            if (ImgoMediaPlayerCore.getReportParams(ImgoMediaPlayerCore.this) != null
                                    && ImgoMediaPlayerCore.getReportParams(ImgoMediaPlayerCore.this).getVideoType()
                                    == ReportParams.VideoType.VOD
                                    && ImgoMediaPlayerCore.isPlaybackReady(ImgoMediaPlayerCore.this)
                                    && ImgoMediaPlayerCore.this.getDurationSeconds() > 0) {
                                DebugLog.d(ImgoMediaPlayerCore.getTag(ImgoMediaPlayerCore.this),
                                        "live in vod change not seekable 0");
                                ImgoMediaPlayerCore.setSeekable(ImgoMediaPlayerCore.this, false);
                                if (ImgoMediaPlayerCore.getInfoListener(ImgoMediaPlayerCore.this) != null) {
                                    ImgoMediaPlayerCore.getInfoListener(ImgoMediaPlayerCore.this).onInfo(801, 0);
                                }
                            }
                            // This block and the one above split VOD streams by duration. A
                            // positive duration only loses seeking. A duration of zero or less,
                            // after enough of these events, is ended as if complete.
                            if (ImgoMediaPlayerCore.isResumePending(ImgoMediaPlayerCore.this)
                                    && !ImgoMediaPlayerCore.isStopped(ImgoMediaPlayerCore.this)) {
                                ImgoMediaPlayerCore.nextSequence(ImgoMediaPlayerCore.this);
                                // The count must exceed 3, so counting up from 0, the fourth
                                // qualifying event is the earliest that can end playback.
                                if (ImgoMediaPlayerCore.getSequence(ImgoMediaPlayerCore.this) > 3) {
                                    DebugLog.d(ImgoMediaPlayerCore.getTag(ImgoMediaPlayerCore.this),
                                            "live in vod mSegCounter:"
                                            + ImgoMediaPlayerCore.getSequence(ImgoMediaPlayerCore.this) + ",mIsLive:"
                                            + ImgoMediaPlayerCore.isPlaybackReady(ImgoMediaPlayerCore.this)
                                            + ",getDuration():" + ImgoMediaPlayerCore.this.getDurationSeconds());
                                    if (ImgoMediaPlayerCore.getReportParams(ImgoMediaPlayerCore.this) != null
                                            && ImgoMediaPlayerCore.getReportParams(ImgoMediaPlayerCore.this)
                                            .getVideoType() == ReportParams.VideoType.VOD
                                            && ImgoMediaPlayerCore.isPlaybackReady(ImgoMediaPlayerCore.this)
                                            && ImgoMediaPlayerCore.this.getDurationSeconds() <= 0) {
                                        DebugLog.e(ImgoMediaPlayerCore.getTag(ImgoMediaPlayerCore.this),
                                                "live in vod complete in");
                                        // Stopped is set before pausing. The isStopped check above
                                        // is what keeps later 810 events out of this branch.
                                        ImgoMediaPlayerCore.setStopped(ImgoMediaPlayerCore.this, true);
                                        ImgoMediaPlayerCore.this.pause();
                                        ImgoMediaPlayerCore.this.pauseLoadData2();
                                        if (ImgoMediaPlayerCore.getWarningListener(ImgoMediaPlayerCore.this) != null) {
                                            // Without a report helper, the id falls back to
                                            // "psuuid_00".
                                            String psUuid = "psuuid_"
                                                    + (ImgoMediaPlayerCore.getReportHelper(ImgoMediaPlayerCore.this) != null
                                                    ? ImgoMediaPlayerCore.getReportHelper(ImgoMediaPlayerCore.this)
                                                    .getPsUuid() : "00");
                                            ImgoMediaPlayerCore.getWarningListener(ImgoMediaPlayerCore.this)
                                                    .onWarning(800021, "0", psUuid, null);
                                        }
                                        if (ImgoMediaPlayerCore.getCompletionListener(ImgoMediaPlayerCore.this) != null) {
                                            ImgoMediaPlayerCore.getCompletionListener(ImgoMediaPlayerCore.this)
                                                    .onCompletion(30020, 9999);
                                        }
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case 2810:
                        ImgoMediaPlayerCore.setStreamInfoExtra(ImgoMediaPlayerCore.this, extra);
                        break;
                    case 2880:
                        DebugLog.d(ImgoMediaPlayerCore.getTag(ImgoMediaPlayerCore.this),
                                "MEDIA_INFO_MOMERY_PLAY_TYPE:" + extra);
                        // Zero or negative extra leaves the P2P and hardware flags as they were;
                        // this case never clears them.
                        if (extra > 0) {
                            ImgoMediaPlayerCore.setP2pEnabled(ImgoMediaPlayerCore.this, true);
                            if (extra == 2) {
                                ImgoMediaPlayerCore.setHwDecode(ImgoMediaPlayerCore.this, true);
                            }
                        }
                        break;
                    case 2890:
                        DebugLog.d(ImgoMediaPlayerCore.getTag(ImgoMediaPlayerCore.this),
                                "MEDIA_INFO_M3U8_EXIST_DATA:" + extra);
                        break;
                    case 10021:
                        // Only logs. The event is still forwarded whatever the P2P status.
                        if (extra == 1 && ImgoMediaPlayerCore.getP2pTask(ImgoMediaPlayerCore.this) != null
                                && ImgoMediaPlayerCore.getP2pTask(ImgoMediaPlayerCore.this).getStatus() != 0) {
                            DebugLog.e(ImgoMediaPlayerCore.getTag(ImgoMediaPlayerCore.this),
                                    "p2p not running before player load data paused");
                        }
                        break;
                    case 701:
                        if (extra == 1) {
                            // Only extra 1 records a start time; every buffering start still sets
                            // the buffering flag.
                            ImgoMediaPlayerCore.setStartPosition(ImgoMediaPlayerCore.this, System.currentTimeMillis());
                        }
                        ImgoMediaPlayerCore.setBuffering(ImgoMediaPlayerCore.this, true);
                        break;
                    case 702:
                        // Elapsed time is added only when a start was recorded. A start at 20,000
                        // ms ended at 20,750 adds 750. The start is then zeroed, so an end without
                        // a new start adds nothing.
                        if (extra == 1 && ImgoMediaPlayerCore.getBufferedBytes(ImgoMediaPlayerCore.this) != 0L) {
                            ImgoMediaPlayerCore.addAddAccumulatedBytes(ImgoMediaPlayerCore.this,
                                    System.currentTimeMillis()
                                    - ImgoMediaPlayerCore.getBufferedBytes(ImgoMediaPlayerCore.this));
                            ImgoMediaPlayerCore.setStartPosition(ImgoMediaPlayerCore.this, 0L);
                        }
                        ImgoMediaPlayerCore.setBuffering(ImgoMediaPlayerCore.this, false);
                        break;
                    case 10002: {
                        DebugLog.i(ImgoMediaPlayerCore.getTag(ImgoMediaPlayerCore.this),
                                "quillon info MEDIA_INFO_MEDIACODEC_H264_NOSUPPORT:" + extra);
                        // Remember which H.264 profile the hardware decoder rejected; not forwarded
                        PreferencesUtil util;
                        String key;
                        if (extra == 0) {
                            util = ImgoMediaPlayerCore.getPreferences(ImgoMediaPlayerCore.this);
                            key = "prekey_h264_support_base";
                        } else if (extra == 1) {
                            util = ImgoMediaPlayerCore.getPreferences(ImgoMediaPlayerCore.this);
                            key = "prekey_h264_support_main";
                        } else if (extra == 2) {
                            util = ImgoMediaPlayerCore.getPreferences(ImgoMediaPlayerCore.this);
                            key = "prekey_h264_support_high";
                        } else {
                            // Any other profile value is neither stored nor forwarded.
                            return true;
                        }
                        util.putBoolean(key, false);
                        return true;
                    }
                    case 10003:
                        DebugLog.i(ImgoMediaPlayerCore.getTag(ImgoMediaPlayerCore.this),
                                "quillon MEDIA_INFO_MEDIACODEC_H265_NOSUPPORT:" + extra);
                        // Consumed here like the H.264 case, so the listener never sees it.
                        ImgoMediaPlayerCore.getPreferences(ImgoMediaPlayerCore.this)
                                .putBoolean("prekey_h265_support", false);
                        return true;
                    default:
                        break;
                }
                // Every event that leaves the switch by break, including unknown codes, reaches
                // the listener, and its result is returned.
                return ImgoMediaPlayerCore.getInfoListener(ImgoMediaPlayerCore.this).onInfo(what, extra);
            }
            return false;
        }
    };
    public PlayerApi.InfoStringListener infoStringListenerAdapter = new PlayerApi.InfoStringListener() {
        @Override
        public boolean onInfoString(PlayerApi mp, int what, String info) {
            if (ImgoMediaPlayerCore.getInfoStringListener(ImgoMediaPlayerCore.this) != null) {
                // The match is a case-sensitive substring test, so any info text containing "hevc"
                // sets the flag. The info is forwarded either way.
                if (what == 2870 && info != null && info.contains("hevc")) {
                    ImgoMediaPlayerCore.setHevcHwSelected(ImgoMediaPlayerCore.this, true);
                }
                return ImgoMediaPlayerCore.getInfoStringListener(ImgoMediaPlayerCore.this).onInfo(what, info);
            }
            return false;
        }
    };
    /**
     * Volatile for the same reason as pendingSourceKey: a stop set on one thread is seen on
     * another.
     */
    public volatile boolean stopped = false;
    public PlayerApi.LoopSwitchSourceListener loopSwitchSourceListener = new PlayerApi.LoopSwitchSourceListener() {
        @Override
        public void onLoopSwitchSourceFail(PlayerApi mp, String url, int event, int key) {
            DebugLog.e(ImgoMediaPlayerCore.getTag(ImgoMediaPlayerCore.this),
                    "onLoopSwitchSourceFail (event:" + event + ",key:" + key + ",mCurrentLoopSourceKey:"
                    + ImgoMediaPlayerCore.getCurrentLoopSourceKey(ImgoMediaPlayerCore.this) + ",url:" + url + ")");
            // Negative keys and keys from an earlier loop source are ignored, so a late failure
            // from a replaced source raises no error.
            if (key >= 0 && key == ImgoMediaPlayerCore.getCurrentLoopSourceKey(ImgoMediaPlayerCore.this)) {
                // Reported as error 200100 with an extra of |event| + 400100, so event -7 gives
                // 400107. For Integer.MIN_VALUE, Math.abs returns the value unchanged, so the sum
                // stays negative. Because it goes through the error adapter, it gets the same
                // logging and forwarding as an error from the native player.
                ImgoMediaPlayerCore.getErrorListenerAdapter(ImgoMediaPlayerCore.this)
                        .onError2(ImgoMediaPlayerCore.getPlayer(ImgoMediaPlayerCore.this), 200100, Math.abs(event) + 400100);
            }
        }

        @Override
        public void onLoopSwitchSourceInfo(PlayerApi mp, String url, int event, int key) {
            DebugLog.d(ImgoMediaPlayerCore.getTag(ImgoMediaPlayerCore.this),
                    "onLoopSwitchSourceInfo (event:" + event + ",key:" + key + ",mCurrentLoopSourceKey:"
                    + ImgoMediaPlayerCore.getCurrentLoopSourceKey(ImgoMediaPlayerCore.this) + ",url:" + url + ")");
            // Only events matching the current loop source key act. Of those, only 10, 5 and 9 do
            // anything; the rest are just logged.
            if (key >= 0 && key == ImgoMediaPlayerCore.getCurrentLoopSourceKey(ImgoMediaPlayerCore.this)) {
                if (event == 10) {
                    ImgoMediaPlayerCore.setLoopSwitching(ImgoMediaPlayerCore.this, false);
                }
                if (event == 5) {
                    ImgoMediaPlayerCore.getPreparedListener(ImgoMediaPlayerCore.this).onPrepared();
                }
                if (event == 9) {
                    // Event 9 is replayed as a first-render info with extra 0. It therefore runs
                    // the same timing and flag updates as a real first render and clears the seek
                    // mark.
                    ImgoMediaPlayerCore.getInfoListenerAdapter(ImgoMediaPlayerCore.this)
                            .onInfo2(ImgoMediaPlayerCore.getPlayer(ImgoMediaPlayerCore.this), 3, 0);
                }
            }
        }

        @Override
        public void onLoopSwitchSourceUpdate(PlayerApi mp, String url, int event, int key) {}
    };
    public PlayerApi.SmoothSwitchSourceListener flowHandler = new PlayerApi.SmoothSwitchSourceListener() {
        @Override
        public void onSmoothSwitchSourceComplete(PlayerApi mp, int what, int extra, String url) {
            // Each smooth-switch callback is passed unchanged to the listener returned by
            // getFlowHandler, and dropped when there is none.
            if (ImgoMediaPlayerCore.getFlowHandler(ImgoMediaPlayerCore.this) != null) {
                ImgoMediaPlayerCore.getFlowHandler(ImgoMediaPlayerCore.this)
                        .onSmoothSwitchSourceComplete(mp, what, extra, url);
            }
        }

        @Override
        public void onSmoothSwitchSourceFailed(PlayerApi mp, int what, int extra, String url) {
            if (ImgoMediaPlayerCore.getFlowHandler(ImgoMediaPlayerCore.this) != null) {
                ImgoMediaPlayerCore.getFlowHandler(ImgoMediaPlayerCore.this)
                        .onSmoothSwitchSourceFailed(mp, what, extra, url);
            }
        }

        @Override
        public void onSmoothSwitchSourceInfo(PlayerApi mp, int what, int extra, String url) {
            if (ImgoMediaPlayerCore.getFlowHandler(ImgoMediaPlayerCore.this) != null) {
                ImgoMediaPlayerCore.getFlowHandler(ImgoMediaPlayerCore.this)
                        .onSmoothSwitchSourceInfo(mp, what, extra, url);
            }
        }
    };
    public PlayerApi.FrameImageListener frameImageStatusListener = new PlayerApi.FrameImageListener() {
        @Override
        public void onGetFrameImageStatus(PlayerApi mp, int what, int extra) {
            DebugLog.ifmt(ImgoMediaPlayerCore.getTag(ImgoMediaPlayerCore.this), "onGetFrameImageStatus:%d-%d", what, extra);
            // The listener gets only the codes; the PlayerApi argument is not passed on.
            if (ImgoMediaPlayerCore.getFrameImageListener(ImgoMediaPlayerCore.this) != null) {
                ImgoMediaPlayerCore.getFrameImageListener(ImgoMediaPlayerCore.this).onGetFrameImageStatus(what, extra);
            }
        }

        @Override
        public void onGetFrameImageInfo(PlayerApi mp, int what, int extra, String info) {
            DebugLog.ifmt(ImgoMediaPlayerCore.getTag(ImgoMediaPlayerCore.this), "onGetFrameImageInfo:%d-%d-%s",
                    what, extra, info);
            if (ImgoMediaPlayerCore.getFrameImageListener(ImgoMediaPlayerCore.this) != null) {
                ImgoMediaPlayerCore.getFrameImageListener(ImgoMediaPlayerCore.this).onGetFrameImageInfo(what, extra, info);
            }
        }
    };
}
