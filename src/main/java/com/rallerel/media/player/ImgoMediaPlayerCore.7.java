package com.rallerel.media.player;
import android.content.Context;

import com.rallerel.media.config.NetPlayConfigHelper;
import com.rallerel.media.config.NetPlayConfigV3;
import com.rallerel.media.config.PlayConfigCapabilities;
import com.rallerel.media.drm.IDrmSession;
import com.rallerel.media.drm.MgtvDrmParams;
import com.rallerel.media.global.Constants;
import com.rallerel.media.p2p.IP2pTask;
import com.rallerel.media.p2p.P2pMgr;
import com.rallerel.media.player.datasource.p2p.MGTVP2pDirectMediaDataSource;
import com.rallerel.media.player.helper.BuildHelper;
import com.rallerel.media.player.helper.MediaCodecHelp;
import com.rallerel.media.player.libnative.IMGTVMediaDataSource;
import com.rallerel.media.player.libnative.ImgoMediaPlayerLib;
import com.rallerel.media.player.libnative.ImgoVsrApi;
import com.rallerel.media.player.loader.ImgoLibLoader;
import com.rallerel.media.player.pragma.DebugLog;
import com.rallerel.media.player.pragma.PlayerConfig;
import com.rallerel.media.player.utils.PreferencesUtil;
import com.rallerel.media.player.utils.StringUtil;
import com.rallerel.media.player.utils.SystemUtil;
import com.rallerel.media.player.utils.UrlUtil;
import com.rallerel.media.report.ReportParams;
import com.rallerel.media.utils.AndroidOSUtils;
import com.rallerel.media.utils.AudioUtil;
import com.rallerel.media.utils.NumericUtil;

import java.io.IOException;
import java.util.List;

public class ImgoMediaPlayerCore {
    public static final String TAG;
    public boolean isAudioOnly;
    /**
     * The life cycle report data.
     */
    public ReportParams reportParams;
    public IDrmSession drmSession;
    /**
     * Data source.
     */
    public MgtvPlayerDataSource dataSource;
    public com.rallerel.media.player.datasource.RtmpMediaDataSource dataSourceHelper;
    public MgtvMediaPlayer mediaPlayer;
    public int asyncBackwardsCapacity;
    public int asyncForwardsCapacity;
    /**
     * OnInfoListener
     */
    public MgtvPlayerListener.OnInfoListener infoListener;
    public int extraMode;
    public boolean isOnceRestart;
    public PreferencesUtil preferences;
    public PlayerConfig playerConfig;
    /**
     * The native player engine network connection handled listener.
     */
    public MgtvPlayerListener.OnSourceNetHandledListener sourceNetHandledListener;
    public String dataSourceKey;
    public IMGTVMediaDataSource mediaDataSource;
    public String version = "ImgoMediaPlayer for Android 5.11.2 20250225";
    /**
     * The video connect option
     **/
    public String connectTimeout = "5000000";
    /**
     * The video data receive option
     **/
    public String dataTimeout = "10000000";
    public long maxRetries = 2L;
    /**
     * The maximum buffer time.
     */
    public long maxBufferTime = 0L;
    /**
     * The maximum buffer size.
     */
    public long maxBufferSize = 0L;
    /**
     * The maximum buffering timeout time without playing progress.
     */
    public long maxBufferingTimeout = 0L;
    /**
     * The native player engine.
     */
    public ImgoMediaPlayerLib nativePlayer = null;
    public PlayerApi player = null;
    public int playerType = 1;
    public int errorCount = 0;
    public int audioRenderType = 0;
    public boolean audioTypeMp3 = false;
    public boolean audioDisabled2 = false;
    public boolean isReleased = false;
    public boolean isPaused = false;
    public boolean customProtocolDisabled = false;
    public int errorCount2 = 0;
    public boolean autoPlay = true;
    public boolean bufferingTimeoutAfterFirstFrameDisabled = false;
    public boolean hardwareDecode = true;
    public boolean hwSpeedMode = false;
    public boolean httpKeepAlive = false;
    public boolean accurateSeek = false;
    public int accurateSeekKeyFrameInterval = 1000;
    public int addrInfoType = 1;
    public int startOnPrepared = 0;
    public boolean avDecoderStartDisabled = false;
    public String addrInfoTimeout = "0";
    public boolean isBuffering = false;
    public int dnsCacheEnable = 0;
    public String dnsCacheTimeout = "-1";
    public int dnsCacheClear = 0;
    public int audioChannels = 0;
    public int liveStartIndex = 0;
    public int bufferDuration = 0;
    public int loopMode = 0;
    public int completionCode = 0;
    public boolean ignoreError = false;
    public boolean forceSoftDecode = false;
    public long lastPosition = -1L;
    public int fastMode = 0;
    /**
     * Surface holder delegate.
     */
    public IMgtvRenderView.ISurfaceHolder surfaceHolder2 = null;
    public Context context = null;
    public long lastSeekTime = 0L;
    public int maxLogLength = 48;
    public int lastErrorIndex = 0;
    public int frameDrop = 8;
    public long bufferStartMs2 = 0L;
    public int dropFrameCount = 0;
    public boolean autoRotate = false;
    public String logThreadName = "playerdev";
    public boolean flowReport = false;
    public String extraInfo = "";
    public boolean forceHwDecoder = false;
    public boolean cacheFlag = false;
    public int abrState = 1;
    public boolean hlsSkipTsErrorCompleted = false;
    public boolean contextModifyErrorCompleted = false;
    public int md5rCheckType = 0;
    public boolean isTimeoutEnabled = false;
    public boolean mgtvMediaCodecEnabled = false;
    public boolean codecFlushRecreate = false;
    public boolean liveLowLatency = false;
    public boolean dolbyEnabled = false;
    public boolean imgoAudioEnabled = true;
    public boolean imgoVsrEnabled = false;
    public boolean autoStart = false;
    public boolean audioDisabled = false;
    public boolean checkKeyTsDisabled = false;
    public boolean completedSeekEnabled = false;
    public boolean codecSwRender = false;
    public boolean codecSwMark = false;
    public int maxVolume = 100;
    public boolean isStatsEnabled = false;
    public boolean audioFlagA = false;
    public boolean audioFlagB = false;
    public int bufferCheckIndex = 0;
    public boolean configFlagM = false;
    public boolean configFlagK = false;
    public boolean configFlagL = false;
    public String sourceTag = "";
    public boolean localDataSourceEnabled = false;
    public int sourceType = 0;
    public int lastSourceIndex = -1;
    /**
     * P2p task.
     */
    public IP2pTask p2pTask = null;
    public String currentPath = null;
    public boolean dnsResolved = false;
    public com.rallerel.media.player.dns.DnsMgr.DnsMode dnsMode = com.rallerel.media.player.dns.DnsMgr.DnsMode.NORMAL;
    /**
     * Network type string.
     */
    public String connectionType = "NONE";
    public float playbackSpeed2 = 1.0F;
    public List<MgtvDrmParams.DrmInfo> drmInfoList = null;
    public boolean abrModeEnabled = false;
    public PlayConfigCapabilities playConfigCapabilities = new PlayConfigCapabilities();

    public void setDataSource3(String path) throws IllegalArgumentException, SecurityException, IllegalStateException,
            IOException {
        configFlagK = false;
        currentPath = path;
        // dataSourceKey follows the path only for sourceType 0. Other source types keep the key
        // set before this call, and the P2P branch checks and opens dataSourceKey rather than
        // currentPath.
        if (sourceType == 0) {
            dataSourceKey = path;
        }
        connectionType = null;
        clearSwitchState();
        resetPlayerState();
        setP2pState(sourceType);

        // The first call stamps lastSeekTime. Later calls keep that value while it is nonzero.
        if (lastSeekTime == 0) {
            lastSeekTime = System.currentTimeMillis();
        }

        // The option block runs only for player types 1 and 2 with a native engine. Otherwise the
        // method goes straight to data-source selection.
        if (playerType == 1 ||
                playerType == 2) {
            if (nativePlayer != null) {

                // Performance configuration.
                nativePlayer.setOption(2, "skip_loop_filter", maxLogLength);
                nativePlayer.setOption(2, "skip_frame", lastErrorIndex);
                nativePlayer.setOption(4, "framedrop", frameDrop);

                // Player type configuration.
                if (playerType == 1) {// software FFmpeg.
                    DebugLog.i(getLogPrefix(), "------playerdev----set to Imgomediaplayer ffmpeg");
                    version = playerConfig.getUserAgent(context, 1);
                } else if (BuildHelper.isApi16_JellyBeanOrLater()) { // use hardware MediaCodec.
                    DebugLog.i(getLogPrefix(), "------playerdev----set to Imgomediaplayer mediacodec");
                    nativePlayer.setOption(4, "overlay-format", 842225234L);
                    version = playerConfig.getUserAgent(context, 2);
                } else {
                    DebugLog.i(getLogPrefix(), "------playerdev--mediacodec--set to Imgomediaplayer ffmpeg");
                    playerType = 1;
                    version = playerConfig.getUserAgent(context, 1);
                    if (infoListener != null) {
                        infoListener.onInfo(5, 501);
                    }
                }

                if (reportParams != null) {
                    // Definition "101" turns off codec SW render and VSR before the VSR gates run.
                    // With VSR off, the codecSwRender = true below can no longer re-enable it.
                    if ("101".equalsIgnoreCase(reportParams.getDef())) {
                        DebugLog.i(getLogPrefix(), "101 disableMediaCodecSW for mangzhen");
                        codecSwRender = false;

                        DebugLog.i(getLogPrefix(), "101 disableImgoVsr for mangzhen");
                        imgoVsrEnabled = false;
                    }

                    DebugLog.i(getLogPrefix(), "1 stream hdr_type:" + reportParams.getHDRType());
                    if (reportParams.getHDRType() == ReportParams.VideoHdrType.VIDEO_HDR_VIVID && playConfigCapabilities.supportMgtvVividRenderGLOES()) {
                        applyHdrLuminance(true);
                        nativePlayer.setPropertyLong(90015, 1L);
                        nativePlayer.setOption(4, "hdr-support", 1L);
                        nativePlayer.setOption(4, "hdr-type", 5L);
                        nativePlayer.setOption(4, "overlay-format", 1397051231L);
                        reportParams.setRenderType(11);

                        DebugLog.i(getLogPrefix(), "OES disableMediaCodecSW for mangzhen");
                        codecSwRender = false;

                        DebugLog.i(getLogPrefix(), "OES disableImgoVsr for mangzhen");
                        imgoVsrEnabled = false;
                    }

                    // For this video type, codec SW render is dropped unless its config switch is
                    // open. The configured render type is used only on the devices matched by
                    // isApi28AndNotKirin9000s(); otherwise it resets to 0.
                    if(reportParams.getVideoType() == ReportParams.VideoType.TREASURE_FEED){

                        if (NetPlayConfigV3.isJBPCodecSWRenderOpen() == false && codecSwRender) {
                            DebugLog.i(getLogPrefix(), "disable codec sw render JBP");
                            codecSwRender = false;
                        }

                        if (codecSwRender && com.rallerel.media.configmg.HdrAndAudioFeatureChecker.isApi28AndNotKirin9000s()) {
                            DebugLog.i(getLogPrefix(), "update CodecSWRenderType for JBP to CodecSWRenderType="+NetPlayConfigV3.sConfigJBPCodecSWRenderType);
                            playConfigCapabilities.setConfigCodecSWRenderType(NetPlayConfigV3.sConfigJBPCodecSWRenderType);
                        } else {
                            DebugLog.i(getLogPrefix(), "update CodecSWRenderType for JBP to default 0(opengles)");
                            playConfigCapabilities.setConfigCodecSWRenderType(0);
                        }
                    }

                    // Live streams with codec SW render fall back to render type 0 unless
                    // isLiveUseVK() is set.
                    if (reportParams.getVideoType() == ReportParams.VideoType.LIVE && codecSwRender) {
                        if (!NetPlayConfigV3.isLiveUseVK()) {
                            DebugLog.i(getLogPrefix(), "update CodecSWRenderType for LIVE to default 0");
                            playConfigCapabilities.setConfigCodecSWRenderType(0);
                        }
                    }
                } else {
                    DebugLog.e(getLogPrefix(), "mReportParams is NULL,PLZ check maybe play error!");
                }

                // vsr and mediacodec sw
                int checkVsr = playConfigCapabilities.getConfigPlayCheckVsrVulkan();
                int imgovsrType = playConfigCapabilities.getConfigPlayImgoVsrType();
                DebugLog.i(getLogPrefix(), "playerdev enable_imgovsr " + imgoVsrEnabled + ", checkVsr:"+ checkVsr+", imgovsrType:"+ imgovsrType);
                // Types of 3 or more are folded down by 3 exactly once. For example 3 -> 0, 4 -> 1
                // and 5 -> 2, while 7 -> 4; values 0 to 2 pass unchanged.
                imgovsrType = imgovsrType >= 3 ? imgovsrType - 3 : imgovsrType;
                // With an NPU, checkVsr becomes 0 only when it was 9 and 4 in every other case,
                // including 0. Without one, VSR types 1 and 2 drop to 0 and a checkVsr of 4
                // becomes 3.
                if (com.rallerel.media.report.utils.DeviceInfoUtil.isNpuSupported()) {
                    checkVsr = checkVsr == 9 ? 0 : 4;
                } else {
                    imgovsrType = (imgovsrType == 1 || imgovsrType == 2) ? 0 : imgovsrType;
                    checkVsr = checkVsr == 4 ? 3 : checkVsr;
                    DebugLog.i(getLogPrefix(), "playerdev disable NPU enable_imgovsr " + imgoVsrEnabled + ", checkVsr:"+ checkVsr+", imgovsrType:"+ imgovsrType);
                }

                // vsr 非28及以上
                if (!BuildHelper.isApi28_PieOrLater()) {
                    imgoVsrEnabled = false;
                    autoStart = false;
                    checkVsr = 0;
                    DebugLog.e(getLogPrefix(), "playerdev disable vsr enable_imgovsr => 0(SDK API " + BuildHelper.getSDKVersion() + " < 28)");
                }

                // X86
                if (BuildHelper.supportX86()) {
                    imgoVsrEnabled = false;
                    autoStart = false;
                    checkVsr = 0;
                    DebugLog.e(getLogPrefix(), "playerdev disable vsr enable_imgovsr => 0(is X86)");
                }

                // is Root
                if (!SystemUtil.isNotRoot()) {
                    imgoVsrEnabled = false;
                    autoStart = false;
                    checkVsr = 0;
                    DebugLog.e(getLogPrefix(), "playerdev disable vsr enable_imgovsr => 0(is ROOT)");
                }

                // lib is not ok
                if (!ImgoLibLoader.getInstance().isImgoVsrLibLoaded()) {
                    imgoVsrEnabled = false;
                    autoStart = false;
                    checkVsr = 0;
                    DebugLog.e(getLogPrefix(), "playerdev disable vsr enable_imgovsr => 0(not load library ok)");
                }

                // video render optimize
                boolean forceAnativeWindow;
                // A first error (errorCount == 1) forces the OpenGL ES render path regardless of
                // codecSwRender or VSR. forceAnativeWindow is then false, so the report records
                // render type 1.
                if (errorCount == 1) {
                    DebugLog.i(getLogPrefix(), "------playerdev----set to video render type opengles");
                    nativePlayer.setOption(4, "overlay-format", 1397050439L);
                    forceAnativeWindow = false;
                } else if (codecSwRender || (imgoVsrEnabled || playConfigCapabilities.isEnableSWOpengl()) && playerType == 1) {
                    // Only the codec SW render path can pick ANativeWindow. The VSR and SW OpenGL
                    // paths always use OpenGL ES.
                    forceAnativeWindow = codecSwRender ? playConfigCapabilities.isCodecSWRenderUsedAnativeWindow() : false;
                    DebugLog.i(getLogPrefix(), forceAnativeWindow ? "------playerdev--EnableMediacodecSW--set to video render type Anativewindow YV12" : ("------playerdev--EnableMediacodecSW--change to video render type " + "opengles"));
                    nativePlayer.setOption(4, "overlay-format", forceAnativeWindow ? 842094169L : 1397050439L);

                } else {
                    forceAnativeWindow = true;
                    DebugLog.i(getLogPrefix(), "------playerdev----set to video render type Anativewindow");
                    nativePlayer.setOption(4, "overlay-format", 842225234L);
                }

                // VSR stays on only when the library reports a version other than "none". Success
                // forces codecSwRender on, which feeds enable_mediacodec_sw below. overlay-format
                // has already been chosen above, so this does not change it.
                if (imgoVsrEnabled) {
                    DebugLog.i(getLogPrefix(), "playerdev imgovsr_is_supported " + ImgoVsrApi.imgovsr_is_supported() + ", imgovsr_get_version:"+ ImgoVsrApi.imgovsr_get_version());
                    if (!"none".equals(ImgoVsrApi.imgovsr_get_version())) {
                        NetPlayConfigV3.isImgoRenderVsrEnable();
                        nativePlayer.setOption(4, "enable_imgovsr", 1L);
                        nativePlayer.setOption(4, "enable_imgovsr_type", imgovsrType);
                        nativePlayer.setOption(4, "enable_imgovsr_lut", NetPlayConfigV3.isImgoVsrLutEnable() ? 1L : 0L);
                        codecSwRender = true;
                    } else {
                        nativePlayer.setOption(4, "enable_imgovsr", 0L);
                        DebugLog.e(getLogPrefix(), "playerdev disable vsr enable_imgovsr =>" + " 0,vsrver=" + ImgoVsrApi.imgovsr_get_version());
                        imgoVsrEnabled = false;
                        autoStart = false;
                    }
                } else {
                    nativePlayer.setOption(4, "enable_imgovsr", 0L);
                }

                nativePlayer.setOption(4, "enable_check_imgovsr", checkVsr);

                // The reported render type mirrors the surface choice: 0 for ANativeWindow, 1 for
                // OpenGL ES.
                if(reportParams != null ){
                    if(forceAnativeWindow){
                        reportParams.setRenderType(0);
                    }else{
                        reportParams.setRenderType(1);
                    }
                }

                // Audio render optimize
                if (audioRenderType == 1) {// use opensles render.
                    DebugLog.i(getLogPrefix(), "------playerdev----set to audio render type opensles");
                    nativePlayer.setOption(4, "opensles", 1L);
                } else {// use audiotrack render.
                    DebugLog.i(getLogPrefix(), "------playerdev----set to audio render type audiotrack");
                    nativePlayer.setOption(4, "opensles", 0L);
                }

                if (this.player instanceof TextureSurfacePlayer) {
                    nativePlayer.setOption(4, "inside-release-surface", 1L);
                } else {
                    nativePlayer.setOption(4, "inside-release-surface", 0L);
                }

                if(isPaused){
                    nativePlayer.setOption(1, "seek_within_segment", 1L);
                }

                if (version != null) // user_agent
                    nativePlayer.setOption(1, "user_agent", version);

                DebugLog.i(getLogPrefix(), "setDataSource connecttimeout" + connectTimeout + ",dataTimeout:" + dataTimeout);
                if (dataTimeout != null)
                    nativePlayer.setOption(1, "timeout", dataTimeout);
                if (connectTimeout != null)
                    nativePlayer.setOption(1, "open_timeout", connectTimeout);

                // Audio URLs or the MP3 flag disable video and force accurateSeek true. That value
                // is read by enable-accurate-seek below.
                if (isAudioUrl(currentPath) || audioTypeMp3) {// audio url add video-disable
                    nativePlayer.setOption(4, "video-disable", 1L);
                    accurateSeek = true;
                }

                // indexOf > 0 matches the extension anywhere after the first character, including
                // inside a query string.
                if (currentPath != null && currentPath.indexOf(".h264") > 0 || (currentPath != null && currentPath.indexOf(".hevc") > 0)) {
                    nativePlayer.setOption(4, "audio-disable", 1L);
                }
                if (audioDisabled2) {
                    nativePlayer.setOption(4, "audio-disable", 1L);
                    nativePlayer.setOption(4, "get_frame_image_mode", 1L);
                    nativePlayer.setOption(4, "packet-buffering", 0L);
                }

                if (currentPath != null) {
                    if (currentPath.indexOf(".concat") > 0 || currentPath.indexOf(".ffconcat") > 0) {

                        nativePlayer.setOption(1, "safe", 0L);

                    }
                }

                // Zero or negative limits are not sent, leaving the engine default.
                if (maxBufferSize > 0) {
                    nativePlayer.setOption(4, "max-buffer-size", maxBufferSize);

                }

                if (maxBufferTime > 0) {
                    nativePlayer.setOption(4, "max-buffer-time", maxBufferTime);
                }

                if (isReleased) {
                    nativePlayer.setOption(4, "mediacodec-reconfig-keyframe", 1L);
                }

                // Enabling custom protocols also installs the TCP hook.
                if (customProtocolDisabled) { // disable custom protocol.
                    nativePlayer.setOption(4, "enable-custom-protocol", 0L);
                } else {
                    nativePlayer.setOption(4, "enable-custom-protocol", 1L);
                    nativePlayer.setOption(1, "http-tcp-hook", "imgotcphook");

                }
                // Every scheme this method prefixes onto a URL must appear here, for example
                // "mgtvio" used for imgoplayer-url and "imgoasync". A new prefix needs a matching
                // entry.
                String protocol_whitelist = "cache,crypto,file,http,https,mgtvmediadatasource,imgohlsds,imgohttphook,imgotcphook,pipe,rtp,srtp,tcp,tls,udp,udplite,rtmp,data" +
                        ",imgoasync,mgtvjsource,mgtvcrypto,mgtvdrmcrypto,mgtvio";

                nativePlayer.setOption(1, "protocol_whitelist", protocol_whitelist);
                // The value comes from errorCount2 but may be replaced by 1 for local m3u8 files
                // below.
                nativePlayer.setOption(4, "no-time-adjust", errorCount2);

                if (maxBufferingTimeout > 0) {
                    nativePlayer.setOption(4, "max-buffering-timeout-time", maxBufferingTimeout);
                }

                if (dropFrameCount > 0) {
                    nativePlayer.setOption(1, "skip_ts_num", dropFrameCount);
                }

                if (autoPlay) {
                    nativePlayer.setOption(4, "enable-timeout-before-frame", 0L);
                } else {
                    nativePlayer.setOption(4, "enable-timeout-before-frame", 1L);
                }

                if (bufferingTimeoutAfterFirstFrameDisabled) {
                    nativePlayer.setOption(4, "enable-timeout-after-frame", 0L);
                } else {
                    nativePlayer.setOption(4, "enable-timeout-after-frame", 1L);
                }

                // Only the hardwareDecode path configures imgohlsds, keep-alive and HTTP DNS.
                // ds_http_dns also requires a resolved DNS in FREE_HTTP_DNS mode.
                if (hardwareDecode) {
                    nativePlayer.setOption(4, "enable-imgohlsds-protocol", 1L);
                    if (customProtocolDisabled) {
                        nativePlayer.setOption(4, "enable-handle-resolution-change", 1L);
                    }

                    if (httpKeepAlive) {
                        nativePlayer.setOption(1, "keep-alive", 1L);
                    } else {
                        nativePlayer.setOption(1, "keep-alive", 0L);
                    }

                    if (dnsResolved && dnsMode == com.rallerel.media.player.dns.DnsMgr.DnsMode.FREE_HTTP_DNS) {
                        nativePlayer.setOption(1, "ds_http_dns", 1L);
                    } else {
                        nativePlayer.setOption(1, "ds_http_dns", 0L);
                    }
                } else {
                    nativePlayer.setOption(4, "enable-imgohlsds-protocol", 0L);
                }
                if (hwSpeedMode) {
                    nativePlayer.setOption(4, "speed-play-mode", 1L);
                } else {
                    nativePlayer.setOption(4, "speed-play-mode", 0L);
                }

                if (accurateSeek) {
                    nativePlayer.setOption(4, "enable-accurate-seek", 1L);
                } else {
                    nativePlayer.setOption(4, "enable-accurate-seek", 0L);
                }
                nativePlayer.setOption(4, "max-key-frame-interval", accurateSeekKeyFrameInterval);

                nativePlayer.setOption(1, "addrinfo_type", addrInfoType);
                nativePlayer.setOption(1, "addrinfo_timeout", addrInfoTimeout);

                // dns cache
                nativePlayer.setOption(1, "dns_cache_enable", dnsCacheEnable);
                nativePlayer.setOption(1, "dns_cache_timeout", dnsCacheTimeout);
                nativePlayer.setOption(1, "dns_cache_clear", dnsCacheClear);

                nativePlayer.setOption(1, "dns_async_enable", audioChannels);
                nativePlayer.setOption(4, "start-on-prepared", startOnPrepared);

                if (avDecoderStartDisabled) {
                    nativePlayer.setOption(4, "play-on-started", 0L);

                } else {
                    nativePlayer.setOption(4, "play-on-started", 1L);
                }

                if (isBuffering) {
                    nativePlayer.setOption(4, "enable-seek-keyframe", 1L);
                } else {
                    nativePlayer.setOption(4, "enable-seek-keyframe", 0L);
                }

                // 开启视频自动旋转
                nativePlayer.setOption(4, "mediacodec-auto-rotate", autoRotate ? 1L : 0L);
                // avfilter
                nativePlayer.setOption(4, "avfilter-auto-rotate", autoRotate ? 1L : 0L);
                nativePlayer.setOption(4, "log_thread_name", logThreadName);

                // flow report
                if (flowReport) {
                    nativePlayer.setOption(1, "enable_flow_report", 1L);
                    if (StringUtil.isEmpty(extraInfo))
                        extraInfo = "";
                    nativePlayer.setOption(1, "flow_ts_flag", extraInfo);
                } else {
                    nativePlayer.setOption(1, "enable_flow_report", 0L);
                }

                if (abrModeEnabled) {
                    nativePlayer.setOption(4, "enable_abr_mode", 1L);
                    nativePlayer.setOption(1, "enable_abr_report", 1L);
                } else {
                    nativePlayer.setOption(4, "enable_abr_mode", 0L);
                    nativePlayer.setOption(1, "enable_abr_report", 0L);
                }

                if (forceHwDecoder) {
                    nativePlayer.setOption(4, "only_hw", 1L);
                } else {
                    nativePlayer.setOption(4, "only_hw", 0L);
                }


                if (cacheFlag) {
                    nativePlayer.setOption(4, "enable_imgomuxing", 1L);
                } else {
                    nativePlayer.setOption(4, "enable_imgomuxing", 0L);
                }

                nativePlayer.setOption(4, "enable-amc-keyframe-backup", abrState);
                // hls 跳过错误切片
                nativePlayer.setOption(4, "enable_skip_ts_error", hlsSkipTsErrorCompleted ? 1L : 0L);

                // The field is overwritten from capabilities on each call. Any value set before
                // this call is discarded.
                contextModifyErrorCompleted = playConfigCapabilities.isCtxModifyErrEnable();
                nativePlayer.setOption(4, "enable_context_modify_error", contextModifyErrorCompleted ? 1L : 0L);

                // md5r file check
                if (UrlUtil.isLocal(currentPath) && UrlUtil.isM3u8(currentPath)) {
                    nativePlayer.setOption(1, "md5r_check_type", md5rCheckType);
                    nativePlayer.setOption(4, "no-time-adjust", 1L);
                } else {
                    nativePlayer.setOption(1, "md5r_check_type", 0L);
                }
                // mgtvMediaCodecEnabled is derived from isTimeoutEnabled on every call and is read
                // again for the flush check below.
                if (isTimeoutEnabled) {
                    mgtvMediaCodecEnabled = true;
                    nativePlayer.setOption(4, "enable_mgtvmediacodec", 1L);
                } else {
                    mgtvMediaCodecEnabled = false;
                    nativePlayer.setOption(4, "enable_mgtvmediacodec", 0L);
                }

                // This requires the capability flag, definition "101" and an AAC track.
                // mediaPlayer and its data source info are null-checked before use.
                boolean checkContainEx = playConfigCapabilities.isAacExAudioEnable() && reportParams != null
                        && "101".equalsIgnoreCase(reportParams.getDef())
                        && mediaPlayer != null && mediaPlayer.getDataSourceInfo() != null
                        && "aac".equalsIgnoreCase(mediaPlayer.getDataSourceInfo().getAudioFormat());
                boolean checkContainWanos = playConfigCapabilities.isWanosAudioInnerEnable() && mediaPlayer != null && mediaPlayer.getDataSourceInfo() != null
                        && "wanos".equalsIgnoreCase(mediaPlayer.getDataSourceInfo().getAudioFormat());
                // dolbyEnabled is recomputed on every call from the stream's audio format. OTT
                // builds and an active ABR force it on, and the av3a branch below may set it as
                // well.
                dolbyEnabled = checkContainEx || checkContainWanos;
                if (Constants.FOR_OTT)
                    dolbyEnabled = true;
                if (isAbrActive()) {
                    dolbyEnabled = true;
                    DebugLog.i(getLogPrefix(), "------playerdev--audio type--isAudioMode mEnableWanosAudio: " + dolbyEnabled);
                }

                int audioChannel = 0;
                String audioformat = "";
                // With no data source info, the channel count stays 0 and the format stays "".
                if (mediaPlayer.getDataSourceInfo() != null) {
                    audioChannel = mediaPlayer.getDataSourceInfo().getAudioChannel();
                    audioformat = mediaPlayer.getDataSourceInfo().getAudioFormat();
                }
                DebugLog.i(getLogPrefix(), "enable_imgoWanosaudio: " + dolbyEnabled + ",mEnableImgoAudio: " + imgoAudioEnabled
                        + ",mIsSpatializerEnable: " + playConfigCapabilities.isSpatializerEnable() + "dataSource channel : " + audioChannel + "dataSource audioformat : " + audioformat);

                // Vivid av3a
                if (reportParams != null && "101".equalsIgnoreCase(reportParams.getDef())
                        && "av3a".equalsIgnoreCase(audioformat)) {

                    DebugLog.i(getLogPrefix(), "------playerdev----set to enable audio vivid,hvs_effect_enable:" + AudioUtil.hasAudioVividHvsEffect(context));
                    boolean enableHWSysVivid = com.rallerel.media.configmg.HdrAndAudioFeatureChecker.isHvsSpatializerSupported(context);
                    boolean enableImgoAudioBR = false;
                    if (!enableHWSysVivid) {
                        enableImgoAudioBR = com.rallerel.media.configmg.HdrAndAudioFeatureChecker.isImgoBinauralRenderEnabled();
                    }

                    if (enableHWSysVivid) {
                        nativePlayer.setOption(4, "enable-avs3a", 1L);
                        nativePlayer.setOption(4, "enable_multi_channel", 1L);
                        DebugLog.i(TAG, "playerdev enableHWSysVivid for av3a");
                    }

                    if (enableImgoAudioBR) {
                        nativePlayer.setOption(4, "enable_imgo_binaural_render", 1L);
                        DebugLog.i(TAG, "playerdev enableImgoAudioBR for av3a");
                        dolbyEnabled = true;
                    } else {
                        nativePlayer.setOption(4, "enable_imgo_binaural_render", 0L);
                    }
                }

                // The effect version is sent only when the imgo audio effect is enabled.
                if (dolbyEnabled) {
                    nativePlayer.setOption(4, "enable_imgoWanosaudio", 1L);
                    nativePlayer.setOption(4, "disable_reverb_effect", Constants.FOR_OTT ? 1L : 0L);
                    nativePlayer.setOption(4, "enable_imgoaudio_effect", imgoAudioEnabled ? 1L : 0L);
                    if (imgoAudioEnabled) {
                        long imgoversion = NetPlayConfigV3.getImgoAudioVersion();
                        nativePlayer.setOption(4, "imgo_audio_effect_version", imgoversion);
                    }
                } else {
                    nativePlayer.setOption(4, "enable_imgoWanosaudio", 0L);
                }
                // Flush recreate is on whenever the blacklist holds any entry at all. This call
                // does not check it against the current device.
                if (!MediaCodecHelp.sFlushCodecBlackList.isEmpty()) {
                    DebugLog.i(TAG, "flush in blacklist EnableCodecFlushRecreate");
                    codecFlushRecreate = true;
                } else {
                    codecFlushRecreate = false;
                }
                if (mgtvMediaCodecEnabled) {
                    nativePlayer.setOption(4, "enable_mgtvcodec_flush_check", 1L);
                } else {
                    nativePlayer.setOption(4, "enable_mgtvcodec_flush_check", 0L);
                }
                if (codecFlushRecreate) {
                    nativePlayer.setOption(4, "enable_codec_flush_recreate", 1L);
                } else {
                    nativePlayer.setOption(4, "enable_codec_flush_recreate", 0L);
                }

                // is imgoLive Config
                if (currentPath.startsWith("imgolivehook:")) {
                    if (currentPath.indexOf("rtmp://") != -1 || currentPath.indexOf(".flv") != -1)
                    {
                        nativePlayer.setOption(4, "packet-buffering", 0L);
                    }
                    nativePlayer.setOption(4, "start-on-prepared", 1L);
                    nativePlayer.setOption(4, "video-pictq-size", 2L);
                    //软解码
                    if (playerType == 1) {
                        nativePlayer.setOption(2, "skip_frame", 8L);
                        nativePlayer.setOption(4, "max-fps", 25L);
                    }
                }

                DebugLog.i(getLogPrefix(), "set video-pictq-size 10");
                nativePlayer.setOption(4, "video-pictq-size", 10L);
                nativePlayer.setOption(1, "live_start_index", liveStartIndex);

                // Low latency overwrites the bufferDuration field with 1. The new value persists
                // into later calls.
                if (liveLowLatency) {
                    bufferDuration = 1;
                    nativePlayer.setOption(4, "enable-live-lowlantacy", 1L);
                }

                // In mode 3, resolution change handling is 1, or 2 with ignoreError and
                // forceSoftDecode, or 3 with ignoreError alone. Mode 2 uses 1 and also passes
                // loopMode.
                nativePlayer.setOption(4, "enable-player-mode", bufferDuration);
                if (bufferDuration == 3) {
                    if (ignoreError) {
                        if (forceSoftDecode) {
                            nativePlayer.setOption(4, "enable-handle-resolution-change", 2L);
                        } else {
                            nativePlayer.setOption(4, "enable-handle-resolution-change", 3L);
                        }
                    } else {
                        nativePlayer.setOption(4, "enable-handle-resolution-change", 1L);
                    }
                }

                if (bufferDuration == 2) {
                    nativePlayer.setOption(4, "enable-handle-resolution-change", 1L);
                    nativePlayer.setOption(1, "loop_mode_enable", loopMode);
                }

                // The bound is 7 * 24 * 3600 * 1000 * 1000L = 604,800,000,000. The first four
                // factors give 604,800,000, which still fits in an int (max 2,147,483,647). The
                // trailing L widens to long before the last multiply, which would overflow an int.
                // Negative positions, including the default -1, skip the start time.
                if ((lastPosition >= 0) && (lastPosition < (7 * 24 * 3600 * 1000 * 1000L))) {
                    nativePlayer.setOption(1, "video_start_time", lastPosition);
                    // fastMode is stored back into the field, 0 -> 2 and 1 -> 3. A later call that
                    // also has a start time keeps 2 or 3 as it is.
                    if (fastMode == 0) {
                        fastMode = 2;
                    } else if (fastMode == 1) {
                        fastMode = 3;
                    }
                }

                nativePlayer.setOption(1, "enable_mgtv_fast_mode", fastMode);

                // drm
                int drmType = 0;
                // drmType is 0 with no session or config, 2 for config types "4", "5" and "6", and
                // 1 for any other type. Type 2 turns play-on-started off, overriding the value
                // written earlier.
                if (drmSession != null && drmSession.getSessionConfig() != null) {
                    if ("4".equalsIgnoreCase(drmSession.getSessionConfig().drmType)
                            || "5".equalsIgnoreCase(drmSession.getSessionConfig().drmType)
                            || "6".equalsIgnoreCase(drmSession.getSessionConfig().drmType)) {
                        drmType = 2;
                    } else {
                        drmType = 1;
                    }
                }
                DebugLog.i(getLogPrefix(), "set drm_type:" + drmType);
                nativePlayer.setOption(1, "drm_type", (long) drmType);
                nativePlayer.setOption(4, "drm_type", (long) drmType);
                if (drmType == 2) {
                    nativePlayer.setOption(4, "play-on-started", 0L);
                }

                //外挂的drm信息
                if (drmInfoList != null && drmInfoList.size() > 0) {
                    nativePlayer.setOption(4, "drm_flag", drmInfoList.get(0).drmType);
                } else {
                    nativePlayer.setOption(4, "drm_flag", 0L);
                }

                // Both start positions write the same option-1 key, prepare_start_pos. When both
                // are positive, bufferStartMs2 is written last.
                if (completionCode > 0) {
                    nativePlayer.setOption(1, "prepare_start_pos", completionCode);
                    nativePlayer.setOption(4, "prepare_start_pos", completionCode);
                    DebugLog.i(getLogPrefix(), "playerdev prepare_start_pos:" + completionCode + ",enable_mgtv_fast_mode:" + fastMode);
                }
                if (bufferStartMs2 > 0) {
                    nativePlayer.setOption(1, "prepare_start_pos", bufferStartMs2);
                    nativePlayer.setOption(4, "seek-at-start", bufferStartMs2);
                    DebugLog.i(getLogPrefix(), "playerdev prepare_start_pos(seek):" + bufferStartMs2 + ",enable_mgtv_fast_mode:" + fastMode);
                }

                // This condition reduces to !customProtocolDisabled || hardwareDecode. With the
                // stats flag, the URL is wrapped with the "mgtvio:" scheme.
                if (!customProtocolDisabled || (customProtocolDisabled && hardwareDecode)) {
                    if (isStatsEnabled) {
                        nativePlayer.setOption(1, "imgoplayer-url", "mgtvio:" + currentPath);
                    } else {
                        nativePlayer.setOption(1, "imgoplayer-url", currentPath);
                    }
                }
                // On a retry, key-TS counting is off and is_retry is sent. Otherwise it is on
                // unless checkKeyTsDisabled is set. The check that follows repeats the disable, so
                // checkKeyTsDisabled wins in both branches.
                if (reportParams != null && "1".equalsIgnoreCase(reportParams.getIstry())) {
                    nativePlayer.setOption(4, "enable_check_key_ts_num", 0L);
                    nativePlayer.setOption(1, "is_retry", 1L);
                } else {
                    nativePlayer.setOption(4, "enable_check_key_ts_num", 1L);
                    if (checkKeyTsDisabled) {
                        nativePlayer.setOption(4, "enable_check_key_ts_num", 0L);
                    }
                }
                if (checkKeyTsDisabled) {
                    nativePlayer.setOption(4, "enable_check_key_ts_num", 0L);
                }
                if (completedSeekEnabled) {
                    nativePlayer.setOption(4, "enable_completed_seekto", 1L);
                } else {
                    nativePlayer.setOption(4, "enable_completed_seekto", 0L);
                }
                // Value 1 is chosen whenever the out-buffer path is required by device or config.
                // On API 30 and later, 2 is used otherwise. Below API 30, 2 is used only when
                // configPlayVersion is 3 and no out-buffer condition holds.
                if (codecSwRender) {
                    String cputy = NetPlayConfigHelper.getCputy();
                    boolean codecswOnlyOutBuffer = false;
                    // getCputy() is dereferenced without a check, so it must return non-null here.
                    if (cputy.contains("sm8250") || (cputy.contains("sm8550") && AndroidOSUtils.issamsung()) || com.rallerel.media.report.utils.DeviceInfoUtil.isNpuSupported() || com.rallerel.media.report.utils.DeviceInfoUtil.isCodecSWOutBufferDevice()) {
                        codecswOnlyOutBuffer = true;
                        DebugLog.i(getLogPrefix(), "------playerdev----set mediacodec sw render to OutBuffer");
                    }
                    // Android 11 and later
                    if (BuildHelper.isApi30_AndroidROrLater()) {
                        if (!codecswOnlyOutBuffer && !playConfigCapabilities.isCodecSWRenderOutBuffer())
                            nativePlayer.setOption(4, "enable_mediacodec_sw", 2L);
                        else  nativePlayer.setOption(4, "enable_mediacodec_sw", 1L);
                    } else {
                        if (playConfigCapabilities.configPlayVersion != 3 || codecswOnlyOutBuffer || playConfigCapabilities.isCodecSWRenderOutBuffer())
                            nativePlayer.setOption(4, "enable_mediacodec_sw", 1L);
                        else nativePlayer.setOption(4, "enable_mediacodec_sw", 2L);
                    }
                } else {
                    nativePlayer.setOption(4, "enable_mediacodec_sw", 0L);
                }
                if (NetPlayConfigV3.isEnableCodecswCodedwh()) {
                    nativePlayer.setOption(4, "enable_mediacodec_sw_codedwh", 1L);
                } else {
                    nativePlayer.setOption(4, "enable_mediacodec_sw_codedwh", 0L);
                }
                if (codecSwMark) {
                    nativePlayer.setOption(4, "enable_mediacodec_sw_mark", 1L);
                } else {
                    nativePlayer.setOption(4, "enable_mediacodec_sw_mark", 0L);
                }
                if (maxVolume > 0) {
                    nativePlayer.setOption(4, "mediacodec_timeout_ms", maxVolume);
                }
                nativePlayer.setOption(4, "enable_mediacodec_sync", NetPlayConfigV3.isCodecSyncLoop() ? 1L : 0L);
                nativePlayer.setOption(1, "icy", 0L);
                //设置日志上报级别
                nativePlayer.setLogReport(PlayerConfig.use_report_level, PlayerConfig.use_log_level);
                //设置crash上报crash文件存在路径
                nativePlayer.setCrashRecordPath(PlayerConfig.Crash_Path);

                // Each H.264/H.265 profile is disabled only when its preference is stored as
                // false. A missing key counts as supported.
                if (playerType == 2) {
                    nativePlayer.setOption(4, "mediacodec", 1L);

                    if (!preferences.getBoolean("prekey_h264_support_high", true)) {
                        DebugLog.i(getLogPrefix(), "------playerdev----set mediacodec_avchigh to 0");
                        nativePlayer.setOption(4, "mediacodec_avchigh", 0L);
                    }

                    if (!preferences.getBoolean("prekey_h264_support_main", true)) {
                        DebugLog.i(getLogPrefix(), "------playerdev----set mediacodec_avcmain to 0");
                        nativePlayer.setOption(4, "mediacodec_avcmain", 0L);
                    }

                    if (!preferences.getBoolean("prekey_h264_support_base", true)) {
                        DebugLog.i(getLogPrefix(), "------playerdev----set mediacodec_avcbase to 0");
                        nativePlayer.setOption(4, "mediacodec_avcbase", 0L);
                    }

                    if (!preferences.getBoolean("prekey_h265_support", true)) {
                        DebugLog.i(getLogPrefix(), "------playerdev----set mediacodec_hevc to 0");
                        nativePlayer.setOption(4, "mediacodec_hevc", 0L);
                    }
                } else {// software FFmpeg.
                    nativePlayer.setOption(4, "mediacodec", 0L);
                }
                if (asyncBackwardsCapacity > 0) {
                    nativePlayer.setOption(1, "imgoasync-backwards-capacity", asyncBackwardsCapacity);
                }
                if (asyncForwardsCapacity > 0) {
                    nativePlayer.setOption(1, "imgoasync-forwards-capacity", asyncForwardsCapacity);
                }
                // This runs last, after every option has been written.
                updateAudioTimestamp();
            }
        }

        // An RTMP-prefixed path has the prefix stripped and reuses one helper source across calls.
        // It resets P2P state and returns before any other source branch.
        if (currentPath.startsWith("ImgoRtmpIMediaDataSource:")) {
            if (dataSourceHelper == null) {
                dataSourceHelper = new com.rallerel.media.player.datasource.RtmpMediaDataSource();

            }
            setP2pState(0);
            dataSourceHelper.setUrl(currentPath.substring("ImgoRtmpIMediaDataSource:".length()));
            sourceType = 0;
            player.setDataSource(dataSourceHelper);
            DebugLog.i(getLogPrefix(), "setDataSource RtmpIMediaDataSource");
            return;
        }
        // Non-native players get the plain path. A pending P2P type is downgraded to 0 and
        // reported as P2P status 3.
        PlayerApi _player = getActivePlayer();

        if (!(_player instanceof ImgoMediaPlayerLib)) {
            if (sourceType == 2) {
                sourceType = 0;
                if (reportParams != null) {
                    reportParams.setP2ps(3);
                }
            }
            setUrlOption(currentPath, lastSourceIndex);

            player.setDataSource(currentPath);
            DebugLog.i(getLogPrefix(), "setDataSource3 " + getConnectionTypeName(sourceType) + " path:" + currentPath);
            return;
        }

        // The local source handles "file:" URLs and absolute paths. The stats flag opens it with
        // mode 1, matching the "mgtvio:" URL set above.
        if (localDataSourceEnabled && (currentPath.startsWith("file:") || currentPath.startsWith("/"))) {
            mediaDataSource = new com.rallerel.media.player.datasource.MGTVDataSourceLocal(currentPath, lastSourceIndex);
            if (isStatsEnabled) {
                ((ImgoMediaPlayerLib) _player).setDataSource(mediaDataSource, 1);
                DebugLog.i(getLogPrefix(), "setDataSource MGTVDataSourceLocal io");
            } else {
                ((ImgoMediaPlayerLib) _player).setDataSource(mediaDataSource);
                DebugLog.i(getLogPrefix(), "setDataSource MGTVDataSourceLocal");
            }
        } else if (sourceType == 3 && dataSource instanceof MgtvByteBufferPlayerDataSource) {  // byte buffer data source
            MgtvByteBufferPlayerDataSource mgtvByteBufferPlayerDataSource = (MgtvByteBufferPlayerDataSource) dataSource;
            mediaDataSource = new com.rallerel.media.player.datasource.MGTVByteBufferDataSource(mgtvByteBufferPlayerDataSource.getBufferMap(), mgtvByteBufferPlayerDataSource.getPath());
            mediaDataSource.setLogTag("main");
            nativePlayer.setOption(1, "imgoplayer-url", "mgtvio:" + currentPath);
            ((ImgoMediaPlayerLib) _player).setDataSource(mediaDataSource, 1);
        } else if (sourceType == 2 && p2pTask != null && UrlUtil.isM3u8(dataSourceKey)) {// BELONG P2P
            if (P2pMgr.isTaskExist(p2pTask)) {
                MGTVP2pDirectMediaDataSource.Config config = new MGTVP2pDirectMediaDataSource.Config()
                        .setConnectTimeOutUs(NumericUtil.parseInt(connectTimeout))
                        .setReciveDataTimeOutUs(NumericUtil.parseInt(dataTimeout));
                nativePlayer.setOption(4, "video-source-type", lastSourceIndex);
                mediaDataSource = new MGTVP2pDirectMediaDataSource(this, dataSourceKey, lastSourceIndex, p2pTask.getImgoTask(), config);
                mediaDataSource.setLogTag("main");
                mediaDataSource.setInfoListener(new IMGTVMediaDataSource.IInfoListener() {
                    @Override
                    public void onSourceInfoUpdate(Object sourceInfo) {
                        String newip = P2pMgr.getCdnIpFromSourceInfo(sourceInfo);
                        // The callback may fire after setup, so mediaPlayer is checked on each
                        // update before the CDN IP is stored.
                        if (ImgoMediaPlayerCore.getMediaPlayer(ImgoMediaPlayerCore.this) != null) {
                            DebugLog.d(ImgoMediaPlayerCore.getLogTag(ImgoMediaPlayerCore.this), "setDataSource onSourceInfoUpdate cdnip:" + newip);
                            ImgoMediaPlayerCore.getMediaPlayer(ImgoMediaPlayerCore.this).setLastIP(newip);
                        }
                    }
                });
                ((ImgoMediaPlayerLib) _player).setDataSource(mediaDataSource);
                DebugLog.i(getLogPrefix(), "setDataSource MGTVP2pDirectMediaDataSource");
                return;
            }
            // the p2p task is invalid.
            sourceType = 0;
            if (reportParams != null) {
                reportParams.setP2ps(3);
            }

            setUrlOption(currentPath, lastSourceIndex);
            _player.setDataSource(currentPath);
            DebugLog.i(getLogPrefix(), "setDataSource1 " + "NORMAL path:" + currentPath);


        } else {
            // normal streaming media.
            if (sourceType == 2) {
                sourceType = 0;
                if (reportParams != null) {
                    reportParams.setP2ps(3);
                }
            }
            setUrlOption(currentPath, lastSourceIndex);

            _player.setDataSource(currentPath);
            DebugLog.i(getLogPrefix(), "setDataSource2 " + getConnectionTypeName(sourceType) + " path:" + currentPath);
        }
    }
}
