/*
 * Wraps one PlayerApi (a system MediaPlayerImpl, the native ImgoMediaPlayerLib, or either of them
 * inside TextureSurfacePlayer) and gives callers playback control, key/value configuration, source
 * switching, snapshots and DRM hookup. initPlayer picks the player from playerType and registers a
 * fixed set of adapter listeners. Each setOn...Listener stores the caller's listener in a field
 * and routes the player's callback through an adapter that first updates core state; the static
 * get/set helpers let those anonymous adapters reach the fields. setConfig only fills fields, and
 * setDataSource3 turns them into native options just before it sets the source, so configuration
 * has to come before the path. Recovery and switching (resetVideoPathWithType, retryWithFfmpeg,
 * the switchVideoSource variants) clear per-source state and then open a path again.
 */
package com.rallerel.media.player;

import android.annotation.TargetApi;
import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.media.AudioAttributes;
import android.media.MediaCrypto;
import android.os.Build;
import android.os.Bundle;
import android.view.Display;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.WindowManager;
import com.rallerel.media.config.NetPlayConfigHelper;
import com.rallerel.media.config.NetPlayConfigV3;
import com.rallerel.media.config.PlayConfigCapabilities;
import com.rallerel.media.drm.IDrmManager;
import com.rallerel.media.drm.IDrmSession;
import com.rallerel.media.drm.MgtvDrmParams;
import com.rallerel.media.drm.cbcs.CbcsDrmSession;
import com.rallerel.media.drm.cenc.CencDrmSession;
import com.rallerel.media.drm.utils.MgtvDrmUtils;
import com.rallerel.media.drm2.mask.MaskDrmManager;
import com.rallerel.media.drm2.mask.MaskDrmSession;
import com.rallerel.media.global.Constants;
import com.rallerel.media.p2p.IP2pTask;
import com.rallerel.media.p2p.P2pMgr;
import com.rallerel.media.player.datasource.AegisEntity;
import com.rallerel.media.player.datasource.DataSourceHelper;
import com.rallerel.media.player.datasource.p2p.MGTVP2pDirectMediaDataSource;
import com.rallerel.media.player.dns.DnsResolver;
import com.rallerel.media.player.helper.BuildHelper;
import com.rallerel.media.player.helper.MediaCodecHelp;
import com.rallerel.media.player.libnative.IMGTVMediaDataSource;
import com.rallerel.media.player.libnative.ImgoMediaPlayerHelp;
import com.rallerel.media.player.libnative.ImgoMediaPlayerLib;
import com.rallerel.media.player.libnative.ImgoVsrApi;
import com.rallerel.media.player.libnative.ImgoVsrRunningInfo;
import com.rallerel.media.player.loader.ImgoLibLoader;
import com.rallerel.media.player.pragma.DebugLog;
import com.rallerel.media.player.pragma.PlayerConfig;
import com.rallerel.media.player.smooth.SmoothMediaSource;
import com.rallerel.media.player.utils.PreferencesUtil;
import com.rallerel.media.player.utils.StringUtil;
import com.rallerel.media.player.utils.SurfaceViewUtil;
import com.rallerel.media.player.utils.SystemUtil;
import com.rallerel.media.player.utils.ThreadUtil;
import com.rallerel.media.player.utils.UrlUtil;
import com.rallerel.media.player.widget.ConfigurableRenderView;
import com.rallerel.media.player.widget.GlRenderView;
import com.rallerel.media.report.ReportManager;
import com.rallerel.media.report.ReportParams;
import com.rallerel.media.report.utils.DeviceInfoUtil;
import com.rallerel.media.utils.AndroidOSUtils;
import com.rallerel.media.utils.AudioUtil;
import com.rallerel.media.utils.NumericUtil;
import com.rallerel.media.utils.TimeUtil;
import java.io.IOException;
import java.security.InvalidParameterException;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class ImgoMediaPlayerCore {
    /**
     * Returned by getPlayState. Both setDataSource3 and resetPlayback set it to null, so once a
     * source has been set it reads null instead of the initial "NONE" unless other code assigns
     * it.
     */
    public String connectionType = "NONE";
    public boolean mcEnabled = false;
    public boolean isNetworkPlaying = false;
    public static final String TAG;
    /**
     * Caller's receiver for smooth-switch events. The flowHandler adapter forwards each of its
     * three callbacks here and drops them while this is null.
     */
    public PlayerApi.SmoothSwitchSourceListener smoothSwitchSourceListener;
    public boolean hwSwEventMarkReported;
    /**
     * Filled by setConfig type 2016060202. setDataSource3 turns true into
     * enable-timeout-after-frame 0 and false into 1, so the default keeps the timeout after the
     * first frame on.
     */
    public boolean bufferingTimeoutAfterFirstFrameDisabled;
    public ReportParams reportParams;
    /**
     * The active DRM session. Its class alone decides isCencDrm, isCbcsDrm and isMaskDrm.
     * setDataSource3 maps its config drmType "4", "5" or "6" to native drm_type 2 and any other
     * value to 1. resetPlayerState closes and drops it only when it reports itself as an inner
     * session, so a session set from outside outlives resets.
     */
    public IDrmSession drmSession;
    /**
     * Set by setDataSource2 and cleared by clearSourceState. setDataSource3 reads it only on the
     * byte-buffer path, where sourceType is 3 and this is a MgtvByteBufferPlayerDataSource.
     */
    public MgtvPlayerDataSource dataSource;
    public ReportManager reportHelper;
    public AegisEntity aegisEntity;
    public ReportManager lastReportHelper;
    /**
     * Capacity in bytes. setConfig type 2017122201 multiplies its kilobyte value by 1024, so 512
     * becomes 524288. setDataSource3 passes it as imgoasync-backwards-capacity only when it is
     * above zero. asyncForwardsCapacity follows the same rule under its own type.
     */
    public int asyncBackwardsCapacity;
    public MgtvMediaPlayer mediaPlayer;
    public int asyncForwardsCapacity;
    /**
     * Last size reported by the video-size adapter. Snapshot code clamps requests to it and treats
     * zero as no video yet. getVideoWidth and getVideoHeight ask the player instead of reading
     * these fields.
     */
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
    /**
     * User agent that the native player receives as user_agent. initPlayer and setDataSource3
     * replace it from playerConfig.getUserAgent with the mode of the chosen player type, so the
     * starting value only lasts until then.
     */
    public String version = "ImgoMediaPlayer for Android 5.11.2 20250225";
    /**
     * Microseconds held as a string. setConfig type 201507061 takes milliseconds and multiplies by
     * 1000, so 3000 becomes "3000000". setDataSource3 sends it as open_timeout, and the P2P data
     * source configs parse it back to int. dataTimeout below works the same way for the native
     * timeout option.
     */
    public String connectTimeout = "5000000";
    public String dataTimeout = "10000000";
    /**
     * Retry budget for HTTP opens. onSourceNetCtrl allows a retry only while this exceeds the
     * retry counter it stores in lastErrorIndex; setting lastErrorIndex to this value is how that
     * code ends retrying.
     */
    public long maxRetries = 2L;
    /**
     * Each of these three limits reaches the native player only when above zero, so zero leaves
     * the native default in place.
     */
    public long maxBufferTime = 0L;
    public long maxBufferSize = 0L;
    public long maxBufferingTimeout = 0L;
    /**
     * The native player, when one exists. initPlayer creates it only while it is null and makes
     * player the same object unless a texture wrapper is added. retryWithFfmpeg replaces both
     * together. The system player paths leave it null, and setDataSource3 then sets no native
     * options.
     */
    public ImgoMediaPlayerLib nativePlayer = null;
    /**
     * The player every plain call goes to. It may be a TextureSurfacePlayer wrapping the real
     * player, which is why native-only calls go through getActivePlayer to reach
     * ImgoMediaPlayerLib.
     */
    public PlayerApi player = null;
    /**
     * Chooses the player in initPlayer. 0 builds the system player, 1 and 2 the native player
     * (software FFmpeg and MediaCodec in the logs), and values other than 1, 2 and 3 fall back to
     * the system player and become 0. Downgrades in initPlayer, setDataSource3, retryWithFfmpeg
     * and resetVideoPathWithType rewrite it.
     */
    public int playerType = 1;
    /**
     * Sent as loop_mode_enable only when bufferDuration is 2, the mode setConfig logs as loop
     * mode.
     */
    public int loopMode = 0;
    /**
     * Start position in ms from setConfig type 2018112702, sent as prepare_start_pos when above
     * zero. resetPlayerState zeroes it, so setDataSource3 saves it before that reset and writes it
     * back after.
     */
    public int completionCode = 0;
    /**
     * setConfig type 2016010203 sets this. setDataSource3 turns true into
     * mediacodec-reconfig-keyframe 1 and sends nothing for false.
     */
    public boolean isReleased = false;
    /**
     * setConfig type 2016021704 sets this. setDataSource3 turns true into the seek_within_segment
     * format option and sends nothing for false.
     */
    public boolean isPaused = false;
    public boolean flipFlag = false;
    public boolean isAiFilterOn = false;
    /**
     * True removes the custom protocol and the TCP hook from the native options. imgoplayer-url is
     * then only set when hardwareDecode is true as well.
     */
    public boolean customProtocolDisabled = false;
    public int liveStartIndex = 0;
    /**
     * setConfig type 2016060201 sets this. true becomes enable-timeout-before-frame 0. Because it
     * starts true, the buffering timeout before the first frame is off until a setConfig call with
     * a value other than 1.
     */
    public boolean autoPlay = true;
    /**
     * Mirrors imgoVsrEnabled. setConfig type 2022031001 sets both, and each VSR check in
     * setDataSource3 that turns VSR off clears this too.
     */
    public boolean autoStart = false;
    /**
     * True while data loading runs. pauseLoadData2 and resumeLoadData flip it only when the active
     * player is native. resetPlayback and clearSourceState set it back to true, and isReadyToStart
     * returns it.
     */
    public boolean isPlayingLoad = true;
    public boolean abrEnabled = false;
    /**
     * Derived inside setDataSource3 from the source's audio format, the build and the URL, then
     * sent as enable_imgoWanosaudio. Any value set before that call is overwritten.
     */
    public boolean dolbyEnabled = false;
    public boolean isDownloadOnly = false;
    public int progressIntervalMs = 1000;
    public int cpuCount = 1;
    public int audioChannels = 0;
    public boolean isCompleted = false;
    /**
     * Value times 1000 as a string, from setConfig type 2017061202, passed as addrinfo_timeout.
     * "0" is sent when it is never configured. dnsCacheTimeout below is built the same way, with
     * "-1" as its starting value.
     */
    public String addrInfoTimeout = "0";
    public boolean checkKeyTsDisabled = false;
    public int dnsCacheEnable = 0;
    public String dnsCacheTimeout = "-1";
    public int dnsCacheClear = 0;
    public int audioTrack = 0;
    /**
     * Set true by seekToPosition and seekTo2 while configFlagK is false, that is before the first
     * frame after a source was set. resetPlayerState clears it.
     */
    public boolean audioDisabled = false;
    public int audioSessionId = 0;
    /**
     * Holds the video render type from setConfig type 201507065. setDataSource3 treats 1 as the
     * GLES overlay format and leaves every other value to the remaining render choices.
     */
    public int errorCount = 0;
    /**
     * Sent as no-time-adjust. A local m3u8 path later overrides that option with 1.
     */
    public int errorCount2 = 0;
    /**
     * Has two writers. setConfig type 2016021702 stores the skip-frame type, and onSourceNetCtrl
     * stores the HTTP retry counter. setDataSource3 sends whatever it holds at that moment as
     * skip_frame.
     */
    public int lastErrorIndex = 0;
    public boolean hlsSkipTsErrorCompleted = false;
    public boolean contextModifyErrorCompleted = false;
    /**
     * -1 means never set. setPlaybackSpeed stores it so resetVideoPathWithType can apply it again
     * to the reset player. resetPlayerState puts it back to -1.
     */
    public float playbackSpeed = -1.0F;
    public long lastPosition = -1L;
    public int ioType = 0;
    /**
     * Holder given through setDisplay. checkSurface stores it and validates its surface. Reopens
     * prefer it over the render-view holders.
     */
    public SurfaceHolder surfaceHolder = null;
    /**
     * Render-view holder read by isSnapshotSupported, takeSnapshot and resetVideoPathWithType.
     * setSurfaceHolder stores into renderSurfaceHolder, not into this field.
     */
    public IMgtvRenderView.ISurfaceHolder surfaceHolder2 = null;
    public Context context = null;
    public long readyToPlayTs = 0L;
    public long prepareTs = 0L;
    public long seekMsec = 0L;
    public long readyToPlayTs2 = 0L;
    /**
     * Holds the skip-loop-filter type from setConfig type 2016021701 and goes out as
     * skip_loop_filter. The starting 48 is what is sent when it is never configured.
     */
    public int maxLogLength = 48;
    public int audioCodecLevel = 0;
    /**
     * Sent as framedrop. setConfig type 2016021703 replaces the starting 8.
     */
    public int frameDrop = 8;
    public long bufferStartMs = 0L;
    /**
     * Holds the HLS segment skip count from setConfig type 2016041201, sent as skip_ts_num only
     * when above zero.
     */
    public int dropFrameCount = 0;
    public boolean errorReported = false;
    public String logTag = "quillon";
    /**
     * Read back through isNativeAudioNoMute and cleared by resetPlayerState.
     */
    public boolean isPauseOnSwitch = false;
    /**
     * Flow tag from the string setConfig type 2021031001. It is sent as flow_ts_flag only when
     * flowReport is on, and an empty value is sent as "".
     */
    public String extraInfo = "";
    /**
     * Stored by the vendor-function setter for key 1 and returned by isAudioOnly. audioOnly2 is
     * the field setRetainFrame stores.
     */
    public boolean audioOnly = false;
    public boolean audioOnly2 = false;
    public int renderMode = 1;
    /**
     * setConfig type 2019121102 sets this, but setDataSource3 recomputes it from
     * MediaCodecHelp.sFlushCodecBlackList before sending enable_codec_flush_recreate. Only the
     * blacklist decides the value the player gets.
     */
    public boolean codecFlushRecreate = false;
    public boolean useTcpOpen = false;
    public int errorStatus = 0;
    /**
     * setLoopABPlay2 stores the A-B loop switch here, for native players only. resetPlayerState
     * clears it.
     */
    public boolean hasVideo = false;
    public boolean autoRotate = false;
    public boolean flowReport = false;
    /**
     * True sends only_hw 1 to the native player. resetVideoPathWithType also logs that the HW to
     * SW fallback was blocked by it.
     */
    public boolean forceHwDecoder = false;
    public boolean cacheFlag = false;
    public boolean imgoAudioEnabled = true;
    /**
     * Read together with dnsMode. Only the FREE_HTTP_DNS mode with this true sends ds_http_dns 1,
     * and only inside the HLS data source block.
     */
    public boolean dnsResolved = false;
    /**
     * Turns on the MediaCodec software render option. setConfig sets it, but setDataSource3 clears
     * it for definition "101", for the VIDEO_HDR_VIVID case and on some feed types, and sets it to
     * true when VSR comes on.
     */
    public boolean codecSwRender = false;
    public boolean codecSwMark = false;
    /**
     * Stored by the vendor-function setter for key 2 and returned by isStarted.
     */
    public boolean isAudioOnly = false;
    public boolean imgoVsrEnabled = false;
    public boolean completedSeekEnabled = false;
    public boolean cdnIpListener = false;
    /**
     * Has two writers. setConfig type 2017080701 stores the seek-from-keyframe switch, and
     * infoListenerAdapter sets it on info 701 and clears it on 702. setDataSource3 sends its
     * current value as enable-seek-keyframe.
     */
    public boolean isBuffering = false;
    public boolean isStatsPosted = false;
    public boolean httpKeepAlive = false;
    /**
     * Holds the HLS data source protocol switch from setConfig type 2016070401. setDataSource3
     * uses it to send enable-imgohlsds-protocol and, inside that block, the keep-alive and HTTP
     * DNS options.
     */
    public boolean hardwareDecode = false;
    /**
     * True sends the path with an "mgtvio:" prefix as imgoplayer-url and opens local and
     * byte-buffer data sources in mode 1.
     */
    public boolean isStatsEnabled = false;
    /**
     * Holds the MediaCodec timeout in ms from setConfig type 2023020801. It is sent as
     * mediacodec_timeout_ms when above zero, so the starting 100 is sent unless replaced.
     */
    public int maxVolume = 100;
    public boolean isHwDecode2 = false;
    /**
     * Time from prepareAsync to the first rendered frame in ms, computed by infoListenerAdapter.
     * It is -1 until then and after resetPlayback.
     */
    public long firstFrameTimeMs = -1L;
    /**
     * This and the next timings arrive from onSourceNetEvent in microseconds, as the us2ms
     * conversion in its logs shows. resetPlayback puts them back to -1.
     */
    public long connectTime = -1L;
    public long lastBufferTimeMs = -1L;
    public long bufferEndMs = -1L;
    public long lastPosition2 = -1L;
    /**
     * Slowest DNS lookup of the source in ms, kept by onSourceNetEvent and returned by
     * getStallTimeMs. It is -1 after a reset, so the first lookup with a non-negative time
     * replaces it.
     */
    public long bufferedPosition = -1L;
    /**
     * Source index handed to URL options and data sources, and sent as video-source-type for P2P.
     * clearSourceState sets it back to -1.
     */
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
    /**
     * Read through isPlaybackReady by the live-in-VOD checks in infoListenerAdapter.
     */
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
    /**
     * Set by infoStringListenerAdapter when info 2870 carries "hevc", and only while a string-info
     * listener is registered.
     */
    public boolean hevcSelected = false;
    /**
     * Cleared by clearSwitchState and set by switchSmoothSource from toAudioStreamType of the read
     * type, so read type 1 gives 2.
     */
    public int abrLevel = 0;
    public String drmKey = "";
    public boolean isNetworkBroken = false;
    /**
     * Counts info 810 events seen while a resume is pending and playback is not stopped. The
     * fourth and later ones can end a live-in-VOD playback.
     */
    public int segCounter = 0;
    /**
     * Key that loop-switch callbacks must match to be acted on. The starting -1 never matches,
     * since callbacks with a key below zero are ignored.
     */
    public int currentLoopSourceKey = -1;
    public IP2pTask p2pTask = null;
    /**
     * Proxy URL of the current switch or P2P source. switchVideoSource2 opens it for read type 1
     * when it is not empty.
     */
    public String p2pUrl = null;
    public String p2pKey = null;
    public int p2pStatus = 0;
    /**
     * P2P task handed to switchVideoSource4. A switch-complete event with what 0 promotes it to
     * p2pTask, and clearSwitchState drops it.
     */
    public IP2pTask backupP2pTask = null;
    public String backupUrl = null;
    public String backupKey = null;
    public boolean dnsHit = false;
    /**
     * Together with dnsResolved, decides ds_http_dns in setDataSource3. setDnsConfig sets it.
     */
    public DnsResolver.DNSMode dnsMode = DnsResolver.DNSMode.NORMAL;
    public volatile int pendingSourceKey = -1;
    public boolean reconnecting = false;
    public boolean resumePending = false;
    /**
     * Entry point for every player error and for errors the core raises itself through
     * notifyError. It may reopen the source instead of reporting; otherwise the error goes to
     * errorListener, and true is returned when none is set.
     */
    public PlayerApi.ErrorListener errorListenerAdapter = new PlayerApi.ErrorListener() {
        @Override
        public boolean onError2(PlayerApi mp, int what, int extra) {
            // Code 100003 is handled here only in playerState 2 or 3. playerState 1 and 2 come
            // from info 6 in infoListenerAdapter (software and hardware decoder open), so a
            // failure with the software decoder open is reported normally.
            if (what == 100003 && (ImgoMediaPlayerCore.getState(ImgoMediaPlayerCore.this) == 2
                    || ImgoMediaPlayerCore.getState(ImgoMediaPlayerCore.this) == 3)) {
                if (ImgoMediaPlayerCore.getState(ImgoMediaPlayerCore.this) == 2) {
                    ImgoMediaPlayerCore core = ImgoMediaPlayerCore.this;
                    // resetVideoPath targets player type 1. With the hardware decoder open, the
                    // current path (getPlayerHash returns currentPath) is reopened on type 1, its
                    // result goes back to the player, and errorListener is not called.
                    return core.resetVideoPath(ImgoMediaPlayerCore.getPlayerHash(core), what, extra);
                }
                ImgoMediaPlayerCore core = ImgoMediaPlayerCore.this;
                // In state 3 the same path is reopened on the current player type through
                // tryConnect, again without telling errorListener.
                return ImgoMediaPlayerCore.tryConnect(core, ImgoMediaPlayerCore.getPlayerHash(core), what, extra);
            }
            // Extras 100620 to 100629 under code 200004 record prekey_vulkan_render as true in the
            // preferences. Unlike the reopen cases, this error still reaches errorListener below.
            if (what == 200004 && extra >= 100620 && extra <= 100629) {
                ImgoMediaPlayerCore.getPreferences(ImgoMediaPlayerCore.this).putBoolean("prekey_vulkan_render", true);
                DebugLog.e(ImgoMediaPlayerCore.getLogPrefix(ImgoMediaPlayerCore.this),
                        "------quillon----onError vulkan render fail:" + extra);
            }
            // The download speed at the moment of failure only goes to the log.
            DebugLog.i(ImgoMediaPlayerCore.getLogPrefix(ImgoMediaPlayerCore.this),
                    "------quillon----onError get current speed:" + ImgoMediaPlayerCore.this.getTcpDownloadSpeed2());
            if (ImgoMediaPlayerCore.getErrorListener(ImgoMediaPlayerCore.this) != null) {
                return ImgoMediaPlayerCore.getErrorListener(ImgoMediaPlayerCore.this).onError(what, extra);
            }
            // With no listener registered, the error counts as handled.
            return true;
        }
    };
    /**
     * Updates core state from player info events and forwards them. Every update sits behind the
     * infoListener check, so while no info listener is set none of this bookkeeping runs and false
     * is returned.
     */
    public PlayerApi.InfoListener infoListenerAdapter = new PlayerApi.InfoListener() {
        @Override
        public boolean onInfo2(PlayerApi mp, int what, int extra) {
            if (ImgoMediaPlayerCore.getInfoListener(ImgoMediaPlayerCore.this) != null) {
                switch (what) {
                    case 3:
                        // Info 3 is the first rendered frame. getDownloadedBytes returns
                        // startOpenVideoTime, which prepareAsync sets, so a prepare started at
                        // 10000 ms wall time and a frame at 11800 ms store 1800. Clearing
                        // lastSeekTime afterwards lets the next setDataSource3 stamp a fresh
                        // start.
                        if (ImgoMediaPlayerCore.getDownloadedBytes(ImgoMediaPlayerCore.this) > 0L) {
                            ImgoMediaPlayerCore.setFirstFrameTime(ImgoMediaPlayerCore.this,
                                    System.currentTimeMillis()
                                    - ImgoMediaPlayerCore.getDownloadedBytes(ImgoMediaPlayerCore.this));
                            DebugLog.e(ImgoMediaPlayerCore.getLogPrefix(ImgoMediaPlayerCore.this),
                                    "-----quillon--first video render--loading video consume time huafei\uff1a"
                                    + ImgoMediaPlayerCore.getFirstFrameTime(ImgoMediaPlayerCore.this) + ",pos:"
                                    + mp.getCurrentPosition());
                            ImgoMediaPlayerCore.setLastSeekTime(ImgoMediaPlayerCore.this, 0L);
                        }
                        // Extra 22 on the first-frame event marks the core as seeking; any other
                        // extra clears that mark.
                        if (extra == 22) {
                            ImgoMediaPlayerCore.setSeeking(ImgoMediaPlayerCore.this, true);
                        } else {
                            ImgoMediaPlayerCore.setSeeking(ImgoMediaPlayerCore.this, false);
                        }
                        // setNetworkBroken writes configFlagK. Once it is true, seekToPosition and
                        // seekTo2 stop setting audioDisabled. setDataSource3 and resetPlayerState
                        // clear it again for the next source.
                        ImgoMediaPlayerCore.setNetworkBroken(ImgoMediaPlayerCore.this, true);
                        // isReconnecting reads hevcSupported, which setRetrying sets and
                        // resetPlayback clears. A frame rendered while it is true records
                        // prekey_h265_support_last.
                        if (ImgoMediaPlayerCore.isReconnecting(ImgoMediaPlayerCore.this)) {
                            ImgoMediaPlayerCore.getPreferences(ImgoMediaPlayerCore.this)
                                    .putBoolean("prekey_h265_support_last", true);
                        }
                        break;
                    case 6:
                        // Extra 0 and 1 become playerState 1 and 2, the states
                        // errorListenerAdapter checks before reopening on code 100003. Other
                        // extras leave the state as it was.
                        if (extra == 0) {
                            ImgoMediaPlayerCore.setState(ImgoMediaPlayerCore.this, 1);
                            DebugLog.i(ImgoMediaPlayerCore.getLogPrefix(ImgoMediaPlayerCore.this),
                                    "MEDIA_INFO_VIDEO_DECODER_OPEN:SW");
                        } else if (extra == 1) {
                            ImgoMediaPlayerCore.setState(ImgoMediaPlayerCore.this, 2);
                            DebugLog.i(ImgoMediaPlayerCore.getLogPrefix(ImgoMediaPlayerCore.this),
                                    "MEDIA_INFO_VIDEO_DECODER_OPEN:HW");
                        }
                        break;
                    case 801:
                        // Extra 1 means seekable and anything else means not. onSourceNetCtrl
                        // reads this flag when it decides whether to retry an open.
                        if (extra == 1) {
                            ImgoMediaPlayerCore.setSeekable(ImgoMediaPlayerCore.this, true);
                        } else {
                            ImgoMediaPlayerCore.setSeekable(ImgoMediaPlayerCore.this, false);
                        }
                        break;
                    case 810:
                        try {
                            // A VOD stream marked live with a positive duration is made
                            // non-seekable. The listener also receives an 801 with extra 0 ahead
                            // of the 810 itself.
                            if (ImgoMediaPlayerCore.getReportParams(ImgoMediaPlayerCore.this) != null
                                    && ImgoMediaPlayerCore.getReportParams(ImgoMediaPlayerCore.this).getVideoType()
                                    == ReportParams.VideoType.VOD
                                    && ImgoMediaPlayerCore.isPlaybackReady(ImgoMediaPlayerCore.this)
                                    && ImgoMediaPlayerCore.this.getDuration() > 0) {
                                DebugLog.d(ImgoMediaPlayerCore.getLogPrefix(ImgoMediaPlayerCore.this),
                                        "live in vod change not seekable 0");
                                ImgoMediaPlayerCore.setSeekable(ImgoMediaPlayerCore.this, false);
                                if (ImgoMediaPlayerCore.getInfoListener(ImgoMediaPlayerCore.this) != null) {
                                    ImgoMediaPlayerCore.getInfoListener(ImgoMediaPlayerCore.this).onInfo(801, 0);
                                }
                            }
                            // While a resume is pending and the stop below has not happened, each
                            // 810 advances segCounter.
                            if (ImgoMediaPlayerCore.isResumePending(ImgoMediaPlayerCore.this)
                                    && !ImgoMediaPlayerCore.isStopped(ImgoMediaPlayerCore.this)) {
                                ImgoMediaPlayerCore.nextSequence(ImgoMediaPlayerCore.this);
                                // From the fourth counted event on (counter 4, 5 and so on), a VOD
                                // marked live whose duration is still 0 or less is treated as
                                // finished.
                                if (ImgoMediaPlayerCore.getSequence(ImgoMediaPlayerCore.this) > 3) {
                                    DebugLog.d(ImgoMediaPlayerCore.getLogPrefix(ImgoMediaPlayerCore.this),
                                            "live in vod mSegCounter:"
                                            + ImgoMediaPlayerCore.getSequence(ImgoMediaPlayerCore.this) + ",mIsLive:"
                                            + ImgoMediaPlayerCore.isPlaybackReady(ImgoMediaPlayerCore.this)
                                            + ",getDuration():" + ImgoMediaPlayerCore.this.getDuration());
                                    if (ImgoMediaPlayerCore.getReportParams(ImgoMediaPlayerCore.this) != null
                                            && ImgoMediaPlayerCore.getReportParams(ImgoMediaPlayerCore.this)
                                            .getVideoType() == ReportParams.VideoType.VOD
                                            && ImgoMediaPlayerCore.isPlaybackReady(ImgoMediaPlayerCore.this)
                                            && ImgoMediaPlayerCore.this.getDuration() <= 0) {
                                        DebugLog.e(ImgoMediaPlayerCore.getLogPrefix(ImgoMediaPlayerCore.this),
                                                "live in vod complete in");
                                        // The stop mark comes first so later 810 events skip this
                                        // block. Playback and data loading are then paused before
                                        // the warning and the completion go out.
                                        ImgoMediaPlayerCore.setStopped(ImgoMediaPlayerCore.this, true);
                                        ImgoMediaPlayerCore.this.pause();
                                        ImgoMediaPlayerCore.this.pauseLoadData2();
                                        if (ImgoMediaPlayerCore.getWarningListener(ImgoMediaPlayerCore.this) != null) {
                                            // The warning carries "psuuid_" followed by the report
                                            // manager's id, or "psuuid_00" when no report manager
                                            // is set.
                                            String psUuid = "psuuid_"
                                                    + (ImgoMediaPlayerCore.getReportManager(ImgoMediaPlayerCore.this) != null
                                                    ? ImgoMediaPlayerCore.getReportManager(ImgoMediaPlayerCore.this)
                                                    .getPsUuid() : "00");
                                            ImgoMediaPlayerCore.getWarningListener(ImgoMediaPlayerCore.this)
                                                    .onWarning(800021, "0", psUuid, null);
                                        }
                                        // Completion goes out with what 30020 and extra 9999,
                                        // values the listener can tell apart from a normal end.
                                        if (ImgoMediaPlayerCore.getCompletionListener(ImgoMediaPlayerCore.this) != null) {
                                            ImgoMediaPlayerCore.getCompletionListener(ImgoMediaPlayerCore.this)
                                                    .onCompletion(30020, 9999);
                                        }
                                    }
                                }
                            }
                        } catch (Exception e) {
                            // Any exception inside the live-in-VOD handling is printed, and the
                            // 810 event is still forwarded below.
                            e.printStackTrace();
                        }
                        break;
                    case 2810:
                        ImgoMediaPlayerCore.setStreamInfoExtra(ImgoMediaPlayerCore.this, extra);
                        break;
                    case 2880:
                        DebugLog.d(ImgoMediaPlayerCore.getLogPrefix(ImgoMediaPlayerCore.this),
                                "MEDIA_INFO_MOMERY_PLAY_TYPE:" + extra);
                        // Any positive extra marks P2P as enabled, and extra 2 also marks hardware
                        // decoding. Zero or negative extras change nothing.
                        if (extra > 0) {
                            ImgoMediaPlayerCore.setP2pEnabled(ImgoMediaPlayerCore.this, true);
                            if (extra == 2) {
                                ImgoMediaPlayerCore.setHwDecode(ImgoMediaPlayerCore.this, true);
                            }
                        }
                        break;
                    case 2890:
                        DebugLog.d(ImgoMediaPlayerCore.getLogPrefix(ImgoMediaPlayerCore.this),
                                "MEDIA_INFO_M3U8_EXIST_DATA:" + extra);
                        break;
                    case 10021:
                        if (extra == 1 && ImgoMediaPlayerCore.getP2pTask(ImgoMediaPlayerCore.this) != null
                                && ImgoMediaPlayerCore.getP2pTask(ImgoMediaPlayerCore.this).getStatus() != 0) {
                            DebugLog.e(ImgoMediaPlayerCore.getLogPrefix(ImgoMediaPlayerCore.this),
                                    "p2p not running before player load data paused");
                        }
                        break;
                    case 701:
                        // Extra 1 on buffering start records the wall-clock start through
                        // setStartPosition, which writes bufferingStartTime.
                        if (extra == 1) {
                            ImgoMediaPlayerCore.setStartPosition(ImgoMediaPlayerCore.this, System.currentTimeMillis());
                        }
                        ImgoMediaPlayerCore.setBuffering(ImgoMediaPlayerCore.this, true);
                        break;
                    case 702:
                        // Only a buffering end with extra 1 and a recorded start adds to
                        // accumulatedBytes, which sums buffering time in ms: a start of 5000 and
                        // an end of 5750 add 750. The start is then cleared so one pause is not
                        // counted twice.
                        if (extra == 1 && ImgoMediaPlayerCore.getBufferedBytes(ImgoMediaPlayerCore.this) != 0L) {
                            ImgoMediaPlayerCore.addAddAccumulatedBytes(ImgoMediaPlayerCore.this,
                                    System.currentTimeMillis()
                                    - ImgoMediaPlayerCore.getBufferedBytes(ImgoMediaPlayerCore.this));
                            ImgoMediaPlayerCore.setStartPosition(ImgoMediaPlayerCore.this, 0L);
                        }
                        ImgoMediaPlayerCore.setBuffering(ImgoMediaPlayerCore.this, false);
                        break;
                    case 10002: {
                        DebugLog.i(ImgoMediaPlayerCore.getLogPrefix(ImgoMediaPlayerCore.this),
                                "quillon info MEDIA_INFO_MEDIACODEC_H264_NOSUPPORT:" + extra);
                        // Remember which H.264 profile the hardware decoder rejected; not forwarded
                        PreferencesUtil util;
                        String key;
                        // setDataSource3 reads these three keys when playerType is 2 and sends
                        // mediacodec_avcbase, avcmain or avchigh 0 for each one stored false.
                        // Extras other than 0, 1 and 2 write nothing, and in every case the event
                        // is consumed with true.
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
                            return true;
                        }
                        util.putBoolean(key, false);
                        return true;
                    }
                    case 10003:
                        DebugLog.i(ImgoMediaPlayerCore.getLogPrefix(ImgoMediaPlayerCore.this),
                                "quillon MEDIA_INFO_MEDIACODEC_H265_NOSUPPORT:" + extra);
                        // Stored false here, the key makes setDataSource3 send mediacodec_hevc 0
                        // for later type-2 sources. The event is consumed, not forwarded.
                        ImgoMediaPlayerCore.getPreferences(ImgoMediaPlayerCore.this)
                                .putBoolean("prekey_h265_support", false);
                        return true;
                    default:
                        break;
                }
                // Every event that did not return above reaches the caller, including those whose
                // state was just updated.
                return ImgoMediaPlayerCore.getInfoListener(ImgoMediaPlayerCore.this).onInfo(what, extra);
            }
            return false;
        }
    };
    public PlayerApi.InfoStringListener infoStringListenerAdapter = new PlayerApi.InfoStringListener() {
        @Override
        public boolean onInfoString(PlayerApi mp, int what, String info) {
            // As in the info adapter, the hevc mark is only recorded while a string-info listener
            // is set, since the whole body sits behind that check.
            if (ImgoMediaPlayerCore.getInfoStringListener(ImgoMediaPlayerCore.this) != null) {
                if (what == 2870 && info != null && info.contains("hevc")) {
                    ImgoMediaPlayerCore.setHevcHwSelected(ImgoMediaPlayerCore.this, true);
                }
                return ImgoMediaPlayerCore.getInfoStringListener(ImgoMediaPlayerCore.this).onInfo(what, info);
            }
            return false;
        }
    };
    /**
     * Set by the live-in-VOD completion. Once true, that block stops counting 810 events.
     */
    public volatile boolean stopped = false;
    public PlayerApi.LoopSwitchSourceListener loopSwitchSourceListener = new PlayerApi.LoopSwitchSourceListener() {
        @Override
        public void onLoopSwitchSourceFail(PlayerApi mp, String url, int event, int key) {
            DebugLog.e(ImgoMediaPlayerCore.getLogPrefix(ImgoMediaPlayerCore.this),
                    "onLoopSwitchSourceFail (event:" + event + ",key:" + key + ",mCurrentLoopSourceKey:"
                    + ImgoMediaPlayerCore.getCurrentLoopSourceKey(ImgoMediaPlayerCore.this) + ",url:" + url + ")");
            // Loop-switch callbacks only act when their key is non-negative and equals
            // currentLoopSourceKey, so events from an earlier loop source are logged and dropped.
            if (key >= 0 && key == ImgoMediaPlayerCore.getCurrentLoopSourceKey(ImgoMediaPlayerCore.this)) {
                // A failed loop switch becomes player error 200100 with extra 400100 plus the
                // event's absolute value, so event -3 gives 400103. It passes through
                // errorListenerAdapter like any other error.
                ImgoMediaPlayerCore.getErrorListenerAdapter(ImgoMediaPlayerCore.this)
                        .onError2(ImgoMediaPlayerCore.getPlayer(ImgoMediaPlayerCore.this), 200100, Math.abs(event) + 400100);
            }
        }

        @Override
        public void onLoopSwitchSourceInfo(PlayerApi mp, String url, int event, int key) {
            DebugLog.d(ImgoMediaPlayerCore.getLogPrefix(ImgoMediaPlayerCore.this),
                    "onLoopSwitchSourceInfo (event:" + event + ",key:" + key + ",mCurrentLoopSourceKey:"
                    + ImgoMediaPlayerCore.getCurrentLoopSourceKey(ImgoMediaPlayerCore.this) + ",url:" + url + ")");
            if (key >= 0 && key == ImgoMediaPlayerCore.getCurrentLoopSourceKey(ImgoMediaPlayerCore.this)) {
                // Event 10 ends the loop-switching state. Event 5 calls the prepared listener
                // directly, skipping the steps of the prepared adapter. Event 9 replays info 3 so
                // the first-frame bookkeeping runs for the new source.
                if (event == 10) {
                    ImgoMediaPlayerCore.setLoopSwitching(ImgoMediaPlayerCore.this, false);
                }
                if (event == 5 && ImgoMediaPlayerCore.getPreparedListener(ImgoMediaPlayerCore.this) != null) {
                    ImgoMediaPlayerCore.getPreparedListener(ImgoMediaPlayerCore.this).onPrepared();
                }
                if (event == 9) {
                    ImgoMediaPlayerCore.getInfoListenerAdapter(ImgoMediaPlayerCore.this)
                            .onInfo2(ImgoMediaPlayerCore.getPlayer(ImgoMediaPlayerCore.this), 3, 0);
                }
            }
        }

        // Update events are accepted and ignored.
        @Override
        public void onLoopSwitchSourceUpdate(PlayerApi mp, String url, int event, int key) {}
    };
    /**
     * Registered with the player by registerCoreListeners. setPlayerListener can replace this
     * field, but the player keeps the adapter that was registered, so a replacement takes effect
     * only at the next registration, such as the one in retryWithFfmpeg.
     */
    public PlayerApi.SmoothSwitchSourceListener flowHandler = new PlayerApi.SmoothSwitchSourceListener() {
        @Override
        public void onSmoothSwitchSourceComplete(PlayerApi mp, int what, int extra, String url) {
            if (ImgoMediaPlayerCore.getSmoothSwitchSourceListener(ImgoMediaPlayerCore.this) != null) {
                ImgoMediaPlayerCore.getSmoothSwitchSourceListener(ImgoMediaPlayerCore.this)
                        .onSmoothSwitchSourceComplete(mp, what, extra, url);
            }
        }

        @Override
        public void onSmoothSwitchSourceFailed(PlayerApi mp, int what, int extra, String url) {
            if (ImgoMediaPlayerCore.getSmoothSwitchSourceListener(ImgoMediaPlayerCore.this) != null) {
                ImgoMediaPlayerCore.getSmoothSwitchSourceListener(ImgoMediaPlayerCore.this)
                        .onSmoothSwitchSourceFailed(mp, what, extra, url);
            }
        }

        @Override
        public void onSmoothSwitchSourceInfo(PlayerApi mp, int what, int extra, String url) {
            if (ImgoMediaPlayerCore.getSmoothSwitchSourceListener(ImgoMediaPlayerCore.this) != null) {
                ImgoMediaPlayerCore.getSmoothSwitchSourceListener(ImgoMediaPlayerCore.this)
                        .onSmoothSwitchSourceInfo(mp, what, extra, url);
            }
        }
    };
    public PlayerApi.FrameImageListener frameImageStatusListener = new PlayerApi.FrameImageListener() {
        @Override
        public void onGetFrameImageStatus(PlayerApi mp, int what, int extra) {
            // Each frame-image status or info callback is logged and then forwarded when a
            // frame-image listener is set.
            DebugLog.ifmt(ImgoMediaPlayerCore.getLogPrefix(ImgoMediaPlayerCore.this), "onGetFrameImageStatus:%d-%d", what, extra);
            if (ImgoMediaPlayerCore.getFrameImageListener(ImgoMediaPlayerCore.this) != null) {
                ImgoMediaPlayerCore.getFrameImageListener(ImgoMediaPlayerCore.this).onGetFrameImageStatus(what, extra);
            }
        }

        @Override
        public void onGetFrameImageInfo(PlayerApi mp, int what, int extra, String info) {
            DebugLog.ifmt(ImgoMediaPlayerCore.getLogPrefix(ImgoMediaPlayerCore.this), "onGetFrameImageInfo:%d-%d-%s",
                    what, extra, info);
            if (ImgoMediaPlayerCore.getFrameImageListener(ImgoMediaPlayerCore.this) != null) {
                ImgoMediaPlayerCore.getFrameImageListener(ImgoMediaPlayerCore.this).onGetFrameImageInfo(what, extra, info);
            }
        }
    };

    public MgtvPlayerListener.OnInfoListener onInfoListener;
    public PreferencesUtil preferencesUtil;
    public MgtvPlayerListener.OnPlayerEventListener onPlayerEventListener;
    public MgtvPlayerListener.OnVsrReportInfoListener onVsrReportInfoListener;
    /**
     * getaddrinfo family type sent as addrinfo_type. setConfig type 2017061201 keeps it unchanged
     * for values outside 0 to 2.
     */
    public int addrInfoType = 1;
    /**
     * Together with ignoreError, both set by setAutoRotateFlags, this picks
     * enable-handle-resolution-change in smooth mode: 2 when both are true, 3 when only
     * ignoreError is, and 1 otherwise.
     */
    public boolean forceSoftDecode = false;
    /**
     * Wall-clock ms at which the current open began. setDataSource3 stamps it only while it is 0,
     * so reopen paths zero it first, and the first frame clears it again.
     */
    public long lastSeekTime = 0L;
    public long bufferStartTime = 0L;
    public int lastErrorWhat = 0;
    public boolean isChangeUrl = false;
    public boolean isSetSurface = false;
    /**
     * Sent as enable-amc-keyframe-backup. setConfig type 2018091301 keeps 1 or 2 and turns
     * anything else into 0. hasLoopCount reports whether it is above zero.
     */
    public int abrState = 1;
    public boolean checkReportUrlFlag = false;

    public PlayerApi.AbrInfoListener abrCallback = new PlayerApi.AbrInfoListener() {
        @Override
        public void onAbrInfo(PlayerApi player, int state, Bundle extra) {
            // The player keeps this adapter, so the caller's listener can be swapped at any time
            // through setOnAbrInfoListener.
            if (getAbrInfoListener(ImgoMediaPlayerCore.this) != null) {
                getAbrInfoListener(ImgoMediaPlayerCore.this).onAbrInfo(state, extra);
            }
        }
    };

    public PlayConfigCapabilities playConfigCapabilities = new PlayConfigCapabilities();

    /**
     * Receives DRM data found in the stream. A PSSH map goes to the CENC or CBCS session already
     * in place, while a key id builds a new inner mask session. Each failure goes out through
     * notifyError as 400802 with its own extra.
     */
    public PlayerApi.DrmListener drmCallback = new PlayerApi.DrmListener() {
        @Override
        public void onDrmInfo(Map<UUID, MgtvDrmUtils.PSSH> pssh) {
            // A null map reports extra 400278, and a session of any other type reports 400272.
            if (null == pssh) {
                DebugLog.i(getLogPrefix(ImgoMediaPlayerCore.this), "onDrmPsshMap null");
                ImgoMediaPlayerCore.this.notifyError(400802, 400278);
            } else {
                DebugLog.i(getLogPrefix(ImgoMediaPlayerCore.this), "onDrmPsshMap success");
                if (ImgoMediaPlayerCore.this.isCencDrm()) {
                    CencDrmSession session = (CencDrmSession) getDrmSession(ImgoMediaPlayerCore.this);
                    session.realProvision(pssh);
                } else if (ImgoMediaPlayerCore.this.isCbcsDrm()) {
                    CbcsDrmSession session = (CbcsDrmSession) getDrmSession(ImgoMediaPlayerCore.this);
                    session.realProvision(pssh);
                } else {
                    ImgoMediaPlayerCore.this.notifyError(400802, 400272);
                }
            }
        }

        @Override
        public void onDrmData(byte[] keyid) {
            // A null or empty key id reports extra 400271 and nothing else is done.
            if (null == keyid || keyid.length <= 0) {
                DebugLog.i(getLogPrefix(ImgoMediaPlayerCore.this), "onMaskDrmInit keyid is null");
                ImgoMediaPlayerCore.this.notifyError(400802, 400271);
            } else {
                DebugLog.i(getLogPrefix(ImgoMediaPlayerCore.this), "onDrmKeyId success.keyid size="
                        + keyid.length);
                // A session left from an earlier key id is closed and dropped before a new one is
                // built.
                if (getDrmSession(ImgoMediaPlayerCore.this) != null) {
                    getDrmSession(ImgoMediaPlayerCore.this).close();
                    setDrmSession(ImgoMediaPlayerCore.this, null);
                }
                if (getDrmSession(ImgoMediaPlayerCore.this) != null) {
                    if (ImgoMediaPlayerCore.this.isMaskDrm()) {
                        MaskDrmSession session = (MaskDrmSession) getDrmSession(ImgoMediaPlayerCore.this);
                        session.realProvision(keyid);
                    } else {
                        ImgoMediaPlayerCore.this.notifyError(400802, 400272);
                    }
                    return;
                }
                if (!MaskDrmManager.getInstance().isInited()) {
                    // The mask DRM manager is initialised once with the application context. A
                    // failed init reports 400275, and when the manager still reports not inited at
                    // the next check, 400273 follows and the method returns.
                    int ret = MaskDrmManager.getInstance()
                            .init((Application) getContext(ImgoMediaPlayerCore.this).getApplicationContext(), null);
                    if (ret != 0) {
                        DebugLog.i(getTag(), "MaskDrmManager init error ret=" + ret);
                        ImgoMediaPlayerCore.this.notifyError(400802, 400275);
                    }
                }
                if (!MaskDrmManager.getInstance().isInited()) {
                    ImgoMediaPlayerCore.this.notifyError(400802, 400273);
                    return;
                }
                // The session config takes its drmType from the first DRM info but carries the
                // whole list. With no DRM info, 400276 is reported instead.
                if (null != getDrmInfoList(ImgoMediaPlayerCore.this) && getDrmInfoList(ImgoMediaPlayerCore.this).size() > 0) {
                    IDrmManager.SessionConfig config = new IDrmManager.SessionConfig(null, null,
                            ((MgtvDrmParams.DrmInfo) getDrmInfoList(ImgoMediaPlayerCore.this).get(0)).drmType,
                            getDrmInfoList(ImgoMediaPlayerCore.this));
                    setDrmSession(ImgoMediaPlayerCore.this, MaskDrmManager.getInstance().genDrmSession(config));
                    // Marked inner, the session is closed and dropped by resetPlayerState on the
                    // next reset, unlike a session set from outside.
                    getDrmSession(ImgoMediaPlayerCore.this).setIsInnerSession(true);
                    getDrmSession(ImgoMediaPlayerCore.this).addOnProvisionSuccessListener(new IDrmSession.OnProvisionSuccessListener() {
                        @Override
                        public void onSuccess(IDrmSession session) {
                            // On provisioning success the native player is told the license is
                            // ready with flag 2.
                            ImgoMediaPlayerCore.this.prepareDrmLicense();
                        }
                    });
                    getDrmSession(ImgoMediaPlayerCore.this).addOnProvisionErrorListener(new IDrmSession.OnProvisionErrorListener() {
                        @Override
                        public void onError(IDrmSession session, int what, String msg) {
                            // Provisioning errors report the session's own error code, or 400802
                            // when no session is passed, with the failure code as extra.
                            int error = session != null ? session.getErrorWhat() : 400802;
                            ImgoMediaPlayerCore.this.notifyError(error, what);
                        }
                    });
                    // Listeners are added and the session bound to this core before realProvision
                    // starts, so however provisioning ends, its listeners are already in place.
                    getDrmSession(ImgoMediaPlayerCore.this).bind(ImgoMediaPlayerCore.this);
                    MaskDrmSession session = (MaskDrmSession) getDrmSession(ImgoMediaPlayerCore.this);
                    session.realProvision(keyid);
                    return;
                }
                ImgoMediaPlayerCore.this.notifyError(400802, 400276);
            }
        }
    };


    public String currentDrmMethodName = "NONE";

    /**
     * Handles stream info from the player: decoder and DRM names, HLS segment size errors, DNS
     * abort warnings, a one-time stream warning, cache figures and frame clock samples. Unlike the
     * info adapter, events are not forwarded as a whole; only specific cases reach listeners.
     */
    public PlayerApi.StreamInfoListener eventCallback = new PlayerApi.StreamInfoListener() {
        @Override
        public void onStreamInfo(PlayerApi mp, int what, Bundle extra) {

            switch (what) {
            // Cases 32, 33 and 41 only record a name from the bundle; a null bundle leaves the old
            // name in place.
            case 32: {
                if (null == extra) {
                    break;
                }
                setVideoDecoderName(ImgoMediaPlayerCore.this, extra.getString("codec_name"));
                DebugLog.i(getLogPrefix(ImgoMediaPlayerCore.this), "update mCurrentVideoDecoderName :"
                        + getVideoDecoderName(ImgoMediaPlayerCore.this));
            }
                break;

            case 33: {
                if (null == extra) {
                    break;
                }
                setAudioDecoderName(ImgoMediaPlayerCore.this, extra.getString("codec_name"));
                DebugLog.i(getLogPrefix(ImgoMediaPlayerCore.this), "update mCurrentAudioDecoderName :"
                        + getAudioDecoderName(ImgoMediaPlayerCore.this));
            }
                break;

            case 41: {
                if (null == extra) {
                    break;
                }
                setDrmMethodName(ImgoMediaPlayerCore.this, extra.getString("drm_method"));
                DebugLog.i(getLogPrefix(ImgoMediaPlayerCore.this), "update mCurrentDrmMetodName :"
                        + getDrmMethodName(ImgoMediaPlayerCore.this));
            }
                break;
            case 48: {
                if (extra == null) {
                    return;
                }
                setHlsSegSizeInfo(ImgoMediaPlayerCore.this, extra.getString("seg_size_info"));
                DebugLog.i(getLogPrefix(ImgoMediaPlayerCore.this), "update mCurrentHLSSegSizeInfo :"
                        + getHlsSegSizeInfo(ImgoMediaPlayerCore.this));
                if (getHlsSegSizeInfo(ImgoMediaPlayerCore.this) == null) {
                    return;
                }

                // The segment info is "/"-separated. Only five or more fields starting with "4"
                // count as an error, and the fifth field is the file name, so "4/a/b/c/seg12.ts"
                // records seg12.ts.
                String[] strList = getHlsSegSizeInfo(ImgoMediaPlayerCore.this).split("/");
                if (strList == null || strList.length < 5) {
                    return;
                }

                if (!"4".equalsIgnoreCase(strList[0])) {
                    return;
                }

                setSegInfoError(ImgoMediaPlayerCore.this, true);
                setLastSegInfoErrFileName(ImgoMediaPlayerCore.this, strList[4]);
                DebugLog.i(getLogPrefix(ImgoMediaPlayerCore.this), "update mCurrentHLSSegSizeInfo error mLastSegInfoErrFileName:"
                        + getLastSegInfoErrFileName(ImgoMediaPlayerCore.this));
            }
                break;
            case 49: {
                if (extra == null) {
                    return;
                }

                int warnLevel = -1;
                // The abort time arrives in ms as a string and becomes a level: whole seconds
                // capped at 30, divided by 5. "12500" gives 12 s and level 2; "45000" caps to 30
                // and gives 6. An unparsable or missing value keeps level -1, and warning 800102
                // goes out in every case.
                setDnsAbortTime(ImgoMediaPlayerCore.this, extra.getString("dns_abort_time"));
                try {
                    int timeSec = Integer.parseInt(getDnsAbortTime(ImgoMediaPlayerCore.this)) / 1000;
                    timeSec = timeSec > 30 ? 30 : timeSec;
                    int normLevel = timeSec / 5;
                    warnLevel = normLevel;
                } catch (Exception ex) {

                }

                if (getWarningListener(ImgoMediaPlayerCore.this) != null) {
                    getWarningListener(ImgoMediaPlayerCore.this).onWarning(800102, warnLevel + "",
                            "cost:" + getDnsAbortTime(ImgoMediaPlayerCore.this) + ",url:"
                                    + ImgoMediaPlayerCore.this.getCurrentUrl(), null);
                }

                DebugLog.i(getLogPrefix(ImgoMediaPlayerCore.this), "update mCurrentDnsAbortTime(ms):"
                        + getDnsAbortTime(ImgoMediaPlayerCore.this));
            }
                break;
            case 64: {
                // Warn only once per playback
                if (getPlayMode(ImgoMediaPlayerCore.this) == 1 && !isStreamWarningSent(ImgoMediaPlayerCore.this)
                        && getWarningListener(ImgoMediaPlayerCore.this) != null) {
                    // Only play mode 1 sends this warning, with the report manager's stream
                    // quality or "00". None of the reset methods clears streamWarningSent, so it
                    // goes out once per core.
                    String quality = getReportManager(ImgoMediaPlayerCore.this) != null
                            ? getReportManager(ImgoMediaPlayerCore.this).getStreamQuality() : "00";
                    getWarningListener(ImgoMediaPlayerCore.this).onWarning(800105, quality, "", null);
                    setStreamWarningSent(ImgoMediaPlayerCore.this, true);
                }
            }
                break;
            case 74244: {
                // Cache figures go to the string-info listener as info 8 in the form "bytes-ms",
                // such as "52000-1800".
                if (getInfoStringListener(ImgoMediaPlayerCore.this) != null && extra != null) {
                    getInfoStringListener(ImgoMediaPlayerCore.this).onInfo(8,
                            extra.getInt("update_dl_bytes") + "-" + extra.getInt("av_cached_time_ms"));
                }
            }
                break;
            case 80:
            case 81: {
                String statinfo;
                // Case 81 carries the audio frame info and case 80 the video one; both feed the
                // same inner frame listener of the media player.
                if (what == 81) {
                    statinfo = extra.getString("afame_coming_info");
                } else {
                    statinfo = extra.getString("vfame_coming_info");
                    extra.getString("vfame_coming_info");
                }

                if (getMediaPlayer(ImgoMediaPlayerCore.this) == null) {
                    return;
                }
                MgtvPlayerListener.OnFrameListener listener = getMediaPlayer(ImgoMediaPlayerCore.this)
                        .getInnerFrameListener();
                if (listener == null || StringUtil.isEmpty(statinfo)) {
                    return;
                }

                // Format: clock_type-value1-value2-value3
                String[] result = statinfo.split("-");
                // Fewer than four dash-separated fields are ignored. The clock type in the first
                // field decides which of the next three are read, and a field that does not parse
                // becomes -1: "1-100-200-300" sets tTimeMs 100, ptsMs 200 and cTimeMs 300.
                if (result == null || result.length < 4) {
                    return;
                }

                MgtvPlayerListener.FrameClock clock = new MgtvPlayerListener.FrameClock();
                int clockType = NumericUtil.parseInt(result[0], -1);
                clock.clock_type = clockType;
                if (clockType == 1) {
                    clock.tTimeMs = NumericUtil.parseLong(result[1], -1L);
                    clock.ptsMs = NumericUtil.parseLong(result[2], -1L);
                    clock.cTimeMs = NumericUtil.parseLong(result[3], -1L);
                } else if (clockType == 0) {
                    clock.pkt_pts = NumericUtil.parseLong(result[1], -1L);
                    clock.vframe_time = NumericUtil.parseLong(result[2], -1L);
                } else if (clockType == 2 || clockType == 4 || clockType == 5) {
                    clock.pkt_pts = NumericUtil.parseLong(result[1], -1L);
                    clock.startPts = NumericUtil.parseLong(result[2], -1L);
                    clock.endPts = NumericUtil.parseLong(result[3], -1L);
                } else if (clockType == 3) {
                    clock.pkt_pts = NumericUtil.parseLong(result[1], -1L);
                    clock.vframe_time = NumericUtil.parseLong(result[2], -1L);
                    clock.seekSerial = NumericUtil.parseLong(result[3], -1L);
                } else if (clockType == 6) {
                    clock.pkt_pts = NumericUtil.parseLong(result[1], -1L);
                    clock.vframe_time = NumericUtil.parseLong(result[2], -1L);
                }

                // Types other than 0 to 6 fill nothing beyond clock_type, and checkValid decides
                // whether the sample reaches the listener at all.
                if (!clock.checkValid(clock.clock_type)) {
                    return;
                }

                listener.onVFrameClockCome(clock);
                break;
            }

            default:
                break;
            }
        }
    };
    /**
     * Target of notifyVideoSizeChanged, which hands it width and height on the UI thread.
     */
    public PlayerApi.PlayerCallback playerCallback;
    /**
     * Set by setLowLatency. setDataSource3 turns it into enable_abr_mode and enable_abr_report
     * together.
     */
    public boolean abrModeEnabled;
    public ReportManager reportCallback;
    public int lastRobustCode;
    public int aiFilterMode;
    public String lastHostName;
    /**
     * Holds decoder support flags that the info adapter writes and setDataSource3 reads for type-2
     * players; initPlayer creates it from the context.
     */
    public PreferencesUtil preferences;
    public String resolvedIp;
    public String httpUrl;
    public String cdnIp;
    public String playerHash = "0";
    public String sourceName = "-1";
    public boolean isStopOnError = false;
    /**
     * Player mode sent as enable-player-mode. setConfig type 2018100801 gives 1 (live), 2 (loop),
     * 3 (smooth) or 0 (normal), and liveLowLatency forces 1 in setDataSource3.
     */
    public int bufferDuration = 0;
    public int currentTrack = 0;
    public boolean isSeeking = false;
    /**
     * Running total kept by addLoadingTime.
     */
    public long loadingTimeMs = 0L;
    public long seekBeginTime = 0L;
    public int totalWaitCount = 0;
    public long currentDownloadIndex = 0L;
    public boolean calFps = false;
    public boolean osflag = false;
    public long responseTime = -1L;
    public long findStreamTime = -1L;
    public int lastErrorCode = 0;
    /**
     * Written by setRetrying, read by isReconnecting, cleared by resetPlayback.
     */
    public boolean hevcSupported = false;
    public boolean isSurfaceReady = false;
    /**
     * Written through setNetworkBroken by the first-frame event and cleared by setDataSource3,
     * switchVideoSource2 and resetPlayerState. While it is false, seeks set audioDisabled.
     */
    public boolean configFlagK = false;
    public boolean configFlagL = false;
    public int firstErrorCount = 0;
    public String lastErrorMsg = null;
    public boolean isMediacoderLoadFailed = false;
    /**
     * Set by switchVideoSource2 and cleared at the end of resetPlayback.
     */
    public volatile boolean isResetting = false;
    /**
     * Watches the native network steps. Events are logged, a few of them store timings or
     * addresses, and then every event goes to the caller's listener. Controls are answered by the
     * caller's listener when one is set, and by the local rules otherwise.
     */
    public PlayerApi.SourceNetHandledListener sourceNetHandler = new PlayerApi.SourceNetHandledListener() {
        @Override
        public void onSourceNetEvent(PlayerApi mp, int what, Bundle extra) {
            DebugLog.dfmt(getLogPrefix(ImgoMediaPlayerCore.this), "OnSourceNetHandledListener.onSourceNetEvent 0x%5x", what);
            switch (what) {
                case 1: {
                    long http_offset = extra.getLong("http_offset");
                    int http_error = extra.getInt("http_error");
                    String url = extra.getString("http_url");
                    extra.getString("player_hash");
                    extra.getString("user_msg");
                    extra.getInt("retry_counter");
                    long switchKey = extra.getLong("switch_key");

                    // Only the URL about to be opened is kept; the other bundle fields are read
                    // for the log or not at all.
                    setHttpUrl(ImgoMediaPlayerCore.this, url);
                    DebugLog.ifmt(getLogPrefix(ImgoMediaPlayerCore.this), "onSourceNetEvent http will open: url:%s, offset:%d, error:%d, switch_key:%d", url, http_offset, http_error, switchKey);
                    break;
                }
                case 2: {
                    long http_offset = extra.getLong("http_offset");
                    int http_error = extra.getInt("http_error");

                    int http_code = extra.getInt("http_code");
                    String url = extra.getString("http_url");

                    long http_filesize = extra.getLong("http_filesize");
                    long switchKey = extra.getLong("switch_key");

                    DebugLog.ifmt(getLogPrefix(ImgoMediaPlayerCore.this), "onSourceNetEvent http did open: url:%s, offset:%d, error:%d, http_code:%d, http_filesize:%d, switch_key:%d"
                            , url, http_offset, http_error, http_code, http_filesize, switchKey);
                    break;
                }
                case 3: {
                    long http_offset = extra.getLong("http_offset");
                    int http_error = extra.getInt("http_error");
                    String url = extra.getString("http_url");
                    DebugLog.dfmt(getLogPrefix(ImgoMediaPlayerCore.this), "onSourceNetEvent http will seek: url:%s, offset:%d, error:%d"
                            , url, http_offset, http_error);
                    break;
                }
                case 4: {
                    long http_offset = extra.getLong("http_offset");
                    int http_error = extra.getInt("http_error");

                    int http_code = extra.getInt("http_code");
                    String url = extra.getString("http_url");
                    DebugLog.dfmt(getLogPrefix(ImgoMediaPlayerCore.this), "onSourceNetEvent http did seek: url:%s, offset:%d, error:%d, http_code:%d"
                            , url, http_offset, http_error, http_code);
                    break;
                }
                case 5: {
                    long http_offset = extra.getLong("http_offset");
                    int http_error = extra.getInt("http_error");
                    String url = extra.getString("http_url");
                    DebugLog.dfmt(getLogPrefix(ImgoMediaPlayerCore.this), "onSourceNetEvent http will close: url:%s, offset:%d, error:%d"
                            , url, http_offset, http_error);
                    break;
                }
                case 6: {
                    long http_offset = extra.getLong("http_offset");
                    int http_error = extra.getInt("http_error");

                    int http_code = extra.getInt("http_code");
                    String url = extra.getString("http_url");
                    DebugLog.dfmt(getLogPrefix(ImgoMediaPlayerCore.this), "onSourceNetEvent http did close: url:%s, offset:%d, error:%d, http_code:%d"
                            , url, http_offset, http_error, http_code);
                    break;
                }
                case 78337: {
                    int http_error = extra.getInt("host_error");
                    int host_family = extra.getInt("host_family");
                    String name = extra.getString("host_hostname");
                    String ip = extra.getString("host_ip");
                    int port = extra.getInt("host_port");
                    DebugLog.dfmt(getLogPrefix(ImgoMediaPlayerCore.this), "onSourceNetEvent tcp will host address name: hostname:%s, family:%d, error:%d, ip:%s, port:%d"
                            , name, host_family, http_error, ip, port);
                    break;
                }
                case 78338: {
                    int http_error = extra.getInt("host_error");
                    int host_family = extra.getInt("host_family");
                    String name = extra.getString("host_hostname");
                    String ip = extra.getString("host_ip");
                    int port = extra.getInt("host_port");
                    int dmsType = extra.getInt("host_dns_type");
                    int dms_time = extra.getInt("host_dns_time");

                    // keep the slowest dns lookup and its type
                    long dmsLoadingTimeMs = dms_time;
                    // Keeps the slowest lookup and its DNS type: times of 30, 120 and 80 leave 120
                    // and the type that came with it.
                    if (dmsLoadingTimeMs > getBufferedPosition(ImgoMediaPlayerCore.this)) {
                        setBufferedPosition(ImgoMediaPlayerCore.this, dmsLoadingTimeMs);
                        setPendingTrack(ImgoMediaPlayerCore.this, dmsType);
                    }

                    DebugLog.i(getLogPrefix(ImgoMediaPlayerCore.this), "loading video data(dns) " + dms_time + " ms");

                    DebugLog.ifmt(getLogPrefix(ImgoMediaPlayerCore.this), "onSourceNetEvent tcp did host address name: hostname:%s, family:%d, error:%d, ip:%s, port:%d, dns_type:%d, dns_time:%d ms"
                            , name, host_family, http_error, ip, port, dmsType, dms_time);
                    break;
                }
                case 22: {
                    // A time_consume of 1 means paused; the media player's AV play listener gets
                    // true for that and false for any other value.
                    long is_paused = extra.getLong("time_consume");
                    DebugLog.ifmt(getLogPrefix(ImgoMediaPlayerCore.this), "jdoe paused status is_paused:%d ", is_paused);
                    if (null != getMediaPlayer(ImgoMediaPlayerCore.this)) {
                        MgtvPlayerListener.OnAVPlayListener playListener = getMediaPlayer(ImgoMediaPlayerCore.this).getOnAVPlayListener();
                        if (null != playListener) {
                            playListener.onAVPauseOrPlay(is_paused == 1L);
                        }
                    }
                    break;
                }
                case 17: {
                    long time_consume = extra.getLong("time_consume");
                    // Cases 17 to 20 store the connect, response, stream-info and first-buffer
                    // times in microseconds; the first-buffer time lands in lastPosition.
                    setConnectTime(ImgoMediaPlayerCore.this, time_consume);
                    DebugLog.ifmt(getLogPrefix(ImgoMediaPlayerCore.this), "onSourceNetEvent loading video data(tcp connect):%d ms", TimeUtil.us2ms(time_consume));
                    break;
                }
                case 18: {
                    long time_consume = extra.getLong("time_consume");
                    setResponseTime(ImgoMediaPlayerCore.this, time_consume);
                    DebugLog.ifmt(getLogPrefix(ImgoMediaPlayerCore.this), "onSourceNetEvent loading video data(http response):%d ms", TimeUtil.us2ms(time_consume));
                    break;
                }
                case 19: {
                    long time_consume = extra.getLong("time_consume");
                    setFindStreamTime(ImgoMediaPlayerCore.this, time_consume);
                    DebugLog.ifmt(getLogPrefix(ImgoMediaPlayerCore.this), "onSourceNetEvent loading video data(find stream info):%d ms", TimeUtil.us2ms(time_consume));
                    break;
                }
                case 20: {
                    long time_consume = extra.getLong("time_consume");
                    setLastPosition(ImgoMediaPlayerCore.this, time_consume);
                    DebugLog.ifmt(getLogPrefix(ImgoMediaPlayerCore.this), "onSourceNetEvent loading video data(fist buffer):%d ms", TimeUtil.us2ms(time_consume));
                    break;
                }
                default:
                    DebugLog.dfmt(getLogPrefix(ImgoMediaPlayerCore.this), "onSourceNetEvent %5x", what);
                    break;

            }

            if (null != getSourceNetHandledListener(ImgoMediaPlayerCore.this)) {
                getSourceNetHandledListener(ImgoMediaPlayerCore.this).onSourceNetEvent(what, extra);
            }
        }

        @Override
        public boolean onSourceNetCtrl(PlayerApi mp, int what, Bundle extra) {
            // A caller's listener takes over controls completely: its answer is returned and none
            // of the local handling below runs.
            if (null != getSourceNetHandledListener(ImgoMediaPlayerCore.this)) {
                return getSourceNetHandledListener(ImgoMediaPlayerCore.this).onSourceNetCtrl(what, extra);
            }

            DebugLog.dfmt(getLogPrefix(ImgoMediaPlayerCore.this), "OnSourceNetHandledListener.onSourceNetCtrl 0x%5x", what);

            switch (what) {
                case 131073: {
                    String ip = extra.getString("ip");
                    DebugLog.dfmt(getLogPrefix(ImgoMediaPlayerCore.this), "OnSourceNetHandledListener will tcp connect ip:%s", ip);
                    return false;
                }
                case 131074: {
                    int host_port = extra.getInt("port");
                    int host_family = extra.getInt("family");
                    int error_code = extra.getInt("error");
                    String ip = extra.getString("ip");
                    DebugLog.dfmt(getLogPrefix(ImgoMediaPlayerCore.this), "OnSourceNetHandledListener did tcp connect: ip:%s, port:%d, family:%d, error_code:%d", ip, host_port, host_family, error_code);
                    return false;
                }
                case 131075: {
                    int http_error = extra.getInt("error_code");
                    // Error code 0 means the open went through, and nothing is recorded.
                    if (http_error == 0) {
                        return false;
                    }
                    ImgoMediaPlayerCore core = ImgoMediaPlayerCore.this;
                    // The failing URL is stored in sourceUrl, falling back to currentPath when the
                    // bundle carries none. The retry counter and IO type are kept for the checks
                    // below.
                    setPendingUrl(core, resolveUrl(core, extra.getString("url")));
                    setLastErrorCode(core, http_error);
                    setLastErrorIndex(core, extra.getInt("retry_counter"));
                    setIoType(core, extra.getInt("io_type"));

                    // These two cases return true at once, before the retry budget is looked at.
                    if (http_error == 300005 || (isSeekable(core) && http_error == 300600)) {
                        DebugLog.efmt(getLogPrefix(core), "OnSourceNetHandledListener (CTRL_WILL_HTTP_OPEN) network broken,RetryCount:%d,error_code:%d", getLastErrorIndex(core), http_error);
                        return true;
                    }

                    // exhaust the retry budget where no further retry is wanted
                    if (!isPlaybackReady(core)) {
                        if (isReconnecting(core) || !isSeekable(core)) {
                            // Setting the counter to maxRetries exhausts the budget, so the final
                            // check declines. A stream not marked live loses its retries while
                            // reconnecting or when it is not seekable.
                            setLastErrorIndex(core, getMaxRetries(core));
                        }
                    } else if ((!isReconnecting(core) || !core.isCurrentM3u8() || !UrlUtil.isSegment(getSourceUrl(core)))
                            && isSeekable(core)) {
                        UrlUtil.isM3u8(getSourceUrl(core));
                    } else {
                        // A stream marked live keeps its budget when it is seekable, unless it is
                        // reconnecting on an m3u8 path whose failing URL is a segment; every other
                        // live case is exhausted here.
                        setLastErrorIndex(core, getMaxRetries(core));
                    }

                    DebugLog.ifmt(getLogPrefix(core), "OnSourceNetHandledListener (CTRL_WILL_HTTP_OPEN)  url:%s,iotype:%d, RetryCount:%d,error_code:%d", getSourceUrl(core), getIoType(core), getLastErrorIndex(core), http_error);

                    // True needs retries left and an error outside 300400-300499 and
                    // 300500-300599. For a seekable VOD that is not reconnecting, with maxRetries
                    // 2 and counter 1, error 300100 returns true and 300404 returns false.
                    if (getMaxRetries(core) > getLastErrorIndex(core)
                            && (http_error < 300400 || http_error > 300499)
                            && (http_error < 300500 || http_error > 300599)) {
                        return true;
                    }
                    DebugLog.efmt(getLogPrefix(core), "OnSourceNetHandledListener (CTRL_WILL_HTTP_OPEN) skip,RetryCount:%d,error_code:%d", getLastErrorIndex(core), http_error);
                    return false;
                }
                case 131076:
                    DebugLog.dfmt(getLogPrefix(ImgoMediaPlayerCore.this), "OnSourceNetHandledListener did tcp close");
                    return false;
                default:
                    return false;
            }
        }
    };
    public PlayerApi.SourceFlowHandledListener sourceFlowCallback = new PlayerApi.SourceFlowHandledListener() {
        @Override
        public void onSourceFlowHandled(PlayerApi player, int what, Bundle extra) {
            // Flow events go to the caller's flow listener when set; no core state is touched.
            if (null != getSourceFlowHandledListener(ImgoMediaPlayerCore.this)) {
                getSourceFlowHandledListener(ImgoMediaPlayerCore.this).onSourceFlowInfoEvent(what, extra);
            }
        }
    };
    public PlayerApi.VsrReportInfoListener vsrCallback = new PlayerApi.VsrReportInfoListener() {
        @Override
        public void onVsrReportInfo(PlayerApi player, int what, int ret, int compression, ImgoVsrRunningInfo info) {
            if (null != getVsrReportInfoListener(ImgoMediaPlayerCore.this)) {
                getVsrReportInfoListener(ImgoMediaPlayerCore.this).onVsrReportInfo(what, ret, compression, info);
            }
        }
    };
    /**
     * DRM info supplied from outside. prepareAsync refuses to prepare when its first entry has
     * drmType "20" and the DRM library is not loaded, and setDataSource3 sends that first drmType
     * as drm_flag.
     */
    public List<MgtvDrmParams.DrmInfo> drmInfoList = null;
    public boolean isPlaying = false;
    /**
     * Construction bundle. initLogTag reads the log tag from it, and the native and system players
     * receive it.
     */
    public Bundle extras;

    static {
        TAG = "i";
    }

    public ImgoMediaPlayerCore(int playerType, Context context) {
        this(playerType, context, null);
    }

    public ImgoMediaPlayerCore(int playerType, Context context, Bundle extras) throws UnsatisfiedLinkError, SecurityException, NullPointerException {
        // The fields read by initPlayer (context, type and extras) are stored first, since
        // initPlayer builds the player from them and reads the log tag from extras.
        this.context = context;
        this.playerType = playerType;
        this.extras = extras;
        initPlayer(context, false);
    }

    @TargetApi(14)
    public ImgoMediaPlayerCore(int playerType, Context context, boolean gpuRenderEnabled, int bufferDuration, Bundle extras) throws UnsatisfiedLinkError, SecurityException, NullPointerException {
        this.context = context;
        this.playerType = playerType;
        this.extras = extras;
        // bufferDuration is stored before initPlayer, though a later setConfig type 2018100801 or
        // liveLowLatency can still replace it. gpuRenderEnabled wraps the player in
        // TextureSurfacePlayer unless the type is 1.
        this.bufferDuration = bufferDuration;
        initPlayer(context, gpuRenderEnabled);
    }

    public static boolean isConfigFlagL(ImgoMediaPlayerCore core) {
        return core.configFlagL;
    }

    /**
     * Writes hevcSupported, which isReconnecting reads back.
     */
    public static boolean setRetrying(ImgoMediaPlayerCore core, boolean hevcSupported) {
        core.hevcSupported = hevcSupported;
        return hevcSupported;
    }

    public static boolean setPauseOnSwitch(ImgoMediaPlayerCore core, boolean isPauseOnSwitch) {
        core.isPauseOnSwitch = isPauseOnSwitch;
        return isPauseOnSwitch;
    }

    public static String queryDlopenStatus() {
        // Reports the native dlopen status only once all player libraries are loaded. "n" means
        // not loaded, and "n1", "n2", "n3" tell a link error, an exception and any other throwable
        // apart.
        if (ImgoLibLoader.getInstance().isAllPlayerLibLoaded()) {
            try {
                return ImgoMediaPlayerLib.getDlopenStatus();
            } catch (UnsatisfiedLinkError e) {
                return "n1";
            } catch (Exception e) {
                return "n2";
            } catch (Throwable e) {
                return "n3";
            }
        }
        return "n";
    }

    public static IDrmSession getDrmSession(ImgoMediaPlayerCore core) {
        return core.drmSession;
    }

    public static String setHostName(ImgoMediaPlayerCore core, String hostName) {
        core.hostName = hostName;
        return hostName;
    }

    public static String getLastErrorMsg(ImgoMediaPlayerCore core) {
        return core.lastErrorMsg;
    }

    public static boolean isImgoPlayerSource(PlayerApi source) {
        return null != source && source instanceof ImgoMediaPlayerLib;
    }

    public static MgtvPlayerListener.OnInfoListener getInfoListener(ImgoMediaPlayerCore core) {
        return core.infoListener;
    }

    public static MgtvPlayerListener.OnAbrInfoListener getAbrInfoListener(ImgoMediaPlayerCore core) {
        return core.abrInfoListener;
    }

    /**
     * The second and third arguments become the what and extra of retryWithFfmpeg, which only
     * reach errorListener when the retry fails.
     */
    public static boolean shouldRetryWithFfmpeg(ImgoMediaPlayerCore core, String url, int ioType, int index) {
        return core.retryWithFfmpeg(url, ioType, index);
    }

    public static boolean checkPrepared(ImgoMediaPlayerCore core) {
        return core.isPrepared();
    }

    public static boolean setFlipFlag(ImgoMediaPlayerCore core, boolean flipFlag) {
        core.flipFlag = flipFlag;
        return flipFlag;
    }

    public static int setLastRobustCode(ImgoMediaPlayerCore core, int code) {
        core.lastRobustCode = code;
        return code;
    }

    public static int getPlayerType(ImgoMediaPlayerCore core) {
        return core.playerType;
    }

    public static MgtvPlayerListener.OnPreparedListener getPreparedListener(ImgoMediaPlayerCore core) {
        return core.preparedListener;
    }

    public static long getBufferStartTime(ImgoMediaPlayerCore core) {
        return core.bufferStartTime;
    }

    public static long setLastSeekTime(ImgoMediaPlayerCore core, long time) {
        core.lastSeekTime = time;
        return time;
    }

    public static PreferencesUtil getPreferences(ImgoMediaPlayerCore core) {
        return core.preferences;
    }

    public static long setConnectTime(ImgoMediaPlayerCore core, long time) {
        core.connectTime = time;
        return time;
    }

    public static MgtvPlayerListener.OnBufferingUpdateListener getBufferingUpdateListener(ImgoMediaPlayerCore core) {
        return core.bufferingUpdateListener;
    }

    public static MgtvPlayerListener.OnSourceNetHandledListener getSourceNetHandledListener(ImgoMediaPlayerCore core) {
        return core.sourceNetHandledListener;
    }

    public static String setLastHostName(ImgoMediaPlayerCore core, String name) {
        core.lastHostName = name;
        return name;
    }

    public static boolean setResetting(ImgoMediaPlayerCore core, boolean isResetting) {
        core.isResetting = isResetting;
        return isResetting;
    }

    public static Context getContext(ImgoMediaPlayerCore core) {
        return core.context;
    }

    public static int setPlayerType(ImgoMediaPlayerCore core, int playerType) {
        core.playerType = playerType;
        return playerType;
    }

    public static long getSeekBeginTime(ImgoMediaPlayerCore core) {
        return core.seekBeginTime;
    }

    public static MgtvPlayerListener.OnVideoSizeChangedListener getVideoSizeChangedListener(ImgoMediaPlayerCore core) {
        return core.videoSizeChangedListener;
    }

    public static long addLoadingTime(ImgoMediaPlayerCore core, long time) {
        return core.loadingTimeMs += time;
    }

    public static List getDrmInfoList(ImgoMediaPlayerCore core) {
        return core.drmInfoList;
    }

    public static boolean setSurfaceReady(ImgoMediaPlayerCore core, boolean isSurfaceReady) {
        core.isSurfaceReady = isSurfaceReady;
        return isSurfaceReady;
    }

    public static MgtvPlayerListener.OnSeekCompleteListener getSeekCompleteListener(ImgoMediaPlayerCore core) {
        return core.seekCompleteListener;
    }

    public static int getIoType(ImgoMediaPlayerCore core) {
        return core.ioType;
    }

    public static boolean isSessionOpened(ImgoMediaPlayerCore core) {
        return core.drmSession != null;
    }

    public static String getLogPrefix(ImgoMediaPlayerCore core) {
        return core.getLogPrefix();
    }

    public static boolean hasMediacoderLoadFailed(ImgoMediaPlayerCore core) {
        return core.isMediacoderLoadFailed;
    }

    public static String setResolvedIp(ImgoMediaPlayerCore core, String resolvedIp) {
        core.resolvedIp = resolvedIp;
        return resolvedIp;
    }

    public static int setLastErrorCode(ImgoMediaPlayerCore core, int code) {
        core.lastErrorCode = code;
        return code;
    }

    public static boolean setDnsResolved(ImgoMediaPlayerCore core, boolean dnsResolved) {
        core.dnsResolved = dnsResolved;
        return dnsResolved;
    }

    public static MgtvPlayerListener.OnBufferingTimeoutListener getBufferingTimeoutListener(ImgoMediaPlayerCore core) {
        return core.bufferingTimeoutListener;
    }

    public static MgtvPlayerListener.OnPlayerEventListener getPlayerEventListener(ImgoMediaPlayerCore core) {
        return core.playerEventListener;
    }

    public static MgtvPlayerListener.OnVsrReportInfoListener getVsrReportInfoListener(ImgoMediaPlayerCore core) {
        return core.vsrReportInfoListener;
    }

    public static long setResponseTime(ImgoMediaPlayerCore core, long time) {
        core.responseTime = time;
        return time;
    }

    public static String getHostName(ImgoMediaPlayerCore core) {
        return core.hostName;
    }

    public static String setDrmKey(ImgoMediaPlayerCore core, String drmKey) {
        core.drmKey = drmKey;
        return drmKey;
    }

    public static PlayerApi getPlayer(ImgoMediaPlayerCore core) {
        return core.player;
    }

    public static int getErrorCount(ImgoMediaPlayerCore core) {
        return core.errorCount;
    }

    public static String getResolvedIp(ImgoMediaPlayerCore core) {
        return core.resolvedIp;
    }

    public static int getNativeTinkerVersion() {
        // -99 means the libraries are not loaded; -1, -2 and -3 tell a link error, an exception
        // and other throwables apart.
        if (ImgoLibLoader.getInstance().isAllPlayerLibLoaded()) {
            try {
                return ImgoMediaPlayerLib.getTinkerNumber();
            } catch (UnsatisfiedLinkError e) {
                return -1;
            } catch (Exception e) {
                return -2;
            } catch (Throwable e) {
                return -3;
            }
        }
        return -99;
    }

    public static String getConnectionType(ImgoMediaPlayerCore core) {
        return core.connectionType;
    }

    /**
     * Reads hevcSupported. The info and net-control adapters use it as the reconnecting state.
     */
    public static boolean isReconnecting(ImgoMediaPlayerCore core) {
        return core.hevcSupported;
    }

    public static boolean setStopOnError(ImgoMediaPlayerCore core, boolean isStopOnError) {
        core.isStopOnError = isStopOnError;
        return isStopOnError;
    }

    public static boolean setMediacoderLoadFailed(ImgoMediaPlayerCore core, boolean failed) {
        core.isMediacoderLoadFailed = failed;
        return failed;
    }

    public static long getLastSeekTime(ImgoMediaPlayerCore core) {
        return core.lastSeekTime;
    }

    public static String getCdnIp(ImgoMediaPlayerCore core) {
        return core.cdnIp;
    }

    public static long getMaxRetries(ImgoMediaPlayerCore core) {
        return core.maxRetries;
    }

    public static IP2pTask getBackupP2pTask(ImgoMediaPlayerCore core) {
        return core.backupP2pTask;
    }

    /**
     * Writes configFlagK; there is no separate network field behind it.
     */
    public static boolean setNetworkBroken(ImgoMediaPlayerCore core, boolean configFlagK) {
        core.configFlagK = configFlagK;
        return configFlagK;
    }

    /**
     * Post-increment: with errorCount at 3 the call returns 3 and leaves 4.
     */
    public static int incrementErrorCount(ImgoMediaPlayerCore core) {
        return core.errorCount++;
    }

    public static MgtvPlayerListener.OnErrorListener getErrorListener(ImgoMediaPlayerCore core) {
        return core.errorListener;
    }

    public static MgtvPlayerListener.OnSwitchSourceListener getSwitchSourceListener(ImgoMediaPlayerCore core) {
        return core.switchSourceListener;
    }

    public static String getSourceUrl(ImgoMediaPlayerCore core) {
        return core.sourceUrl;
    }

    public static int setIoType(ImgoMediaPlayerCore core, int ioType) {
        core.ioType = ioType;
        return ioType;
    }

    public static String getLastHostName(ImgoMediaPlayerCore core) {
        return core.lastHostName;
    }

    public static long setFindStreamTime(ImgoMediaPlayerCore core, long time) {
        core.findStreamTime = time;
        return time;
    }

    public static int setAudioCodecLevel(ImgoMediaPlayerCore core, int audioCodecLevel) {
        core.audioCodecLevel = audioCodecLevel;
        return audioCodecLevel;
    }

    public static String setHttpUrl(ImgoMediaPlayerCore core, String httpUrl) {
        core.httpUrl = httpUrl;
        return httpUrl;
    }

    public static MgtvPlayerListener.OnRecordVideoListener getRecordVideoListener(ImgoMediaPlayerCore core) {
        return core.recordVideoListener;
    }

    public static String getDrmKey(ImgoMediaPlayerCore core) {
        return core.drmKey;
    }
    /**
     * Source of the psuuid and the stream quality that warnings carry; "00" takes their place each
     * time it is null.
     */
    public ReportManager reportManager;
    /**
     * Created on the first RTMP data source path and reused for later ones.
     */
    public DataSourceHelper dataSourceHelper;
    /**
     * Receives the errors of resetVideoPathWithType, separately from errorListener.
     */
    public MgtvPlayerListener.OnErrorListener progListener;
    public boolean p2pDirectConnected;
    public String sourceTag;
    public String flowTag;
    public String dataSourceKey;
    public IMGTVMediaDataSource dataSource2;
    /**
     * Used only by the P2P config of switchVideoSource4. setConfig changes connectTimeout and
     * dataTimeout instead, so these keep their starting values unless assigned directly.
     */
    public String connectTimeoutUs = "5000000";
    public String receiveTimeoutUs = "10000000";
    public int renderType = 0;
    public boolean isOpenDoby = false;
    public boolean isHostProtocol = false;
    public boolean isAccurateSeek = false;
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
    /**
     * Returned by getVolumeLevel. setVolume passes the levels to the player without updating this.
     */
    public float volumeLevel = -1.0F;
    public int rotation = 0;
    public long lastStartPlayTime = 0L;
    /**
     * Native log thread name, set by the string setConfig type 2018042501.
     */
    public String logThreadName = "jdoe";
    public boolean isCompletedReportEnabled = false;
    public boolean isSeekReportEnabled = false;
    public boolean isStartSeekableReported = false;
    public boolean isLoadingRange = false;
    public boolean imgoAiqeEnabled = false;
    public boolean imgoRenderEnabled = false;
    public boolean isDisplayEffect = false;
    public boolean isCastScreenMode = false;
    public boolean contentAuthorized = false;
    public boolean hwDecode = false;
    public int bufferPercent = 100;
    public boolean audioTypeMp3 = false;
    /**
     * Set by prepareAsync; the first-frame time counts from it.
     */
    public long startOpenVideoTime = -1L;
    public long switchVideoTime = -1L;
    public int lastErrorType = -1;
    public String lastErrorMessage = null;
    public long sourceFlowHandledTime = 0L;
    public boolean hasSourceStartHandle = false;
    public boolean hasSourceEndHandle = false;
    public boolean p2pConnected = false;
    /**
     * True makes resetVideoPathWithType keep the playback position so onPrepared can seek back to
     * it; the 810 handling also checks it.
     */
    public boolean isResumePending = false;
    public boolean isSeekReady = false;
    /**
     * onPrepared seeks here when it is above zero.
     */
    public int resumePosition = 0;
    public int lastCheckTime = 0;
    /**
     * switchVideoSource4 maps the requested stream type here and falls back to 3 when the P2P task
     * no longer exists.
     */
    public int switchStreamType = 0;
    public boolean dnsCustom = false;
    public volatile int currentState = -1;
    public String connectionTypeName = "NONE";
    /**
     * setRetryIndex zeroes it each time the player is prepared.
     */
    public int retryCount = 0;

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

    public void resumeLoadData() {
        // Loading already running means nothing to do. Only a native active player is told to
        // resume, and only then does the flag change, so with a system player the flag keeps its
        // value.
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

    public void setDnsConfig(boolean custom, DnsResolver.DNSMode mode) {
        dnsCustom = custom;
        dnsMode = mode;
    }

    public void setVideoRotation(int degree) {
        // Property 90031 on the native player; other players only log the failure, as with every
        // setter that goes through setPropertyLong2.
        setPropertyLong2(90031, degree);
    }

    public boolean isResumeOnPrepare() {
        return isResumePending;
    }

    // 0: normal, 1: proxy, 2: p2p direct
    public int getConnectionMode() {
        return p2pConnected ? p2pDirectConnected ? 2 : 1 : 0;
    }

    public String getConnectionTypeName(int internalConnectionType) {
        String connectionType;
        // Names used in logs: 0, 1 and 2 give NORMAL, PROXY and P2PDIRECT, and anything else,
        // sourceType 3 included, gives NONE.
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
        // These flags feed the smooth-mode resolution-change option in setDataSource3.
        ignoreError = ignore;
        forceSoftDecode = forceSoft;
    }

    public boolean supportsImgoAiqe(int width, int height, int videoFormat) {
        boolean supportImgoAIQE;
        // Needs AIQE enabled and a player type other than 1. videoFormat 0 always passes; any
        // other must equal the configured format, so with a configured 2, format 2 passes and
        // format 3 fails.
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
        // Any of these suffixes makes setDataSource3 disable video and force accurate seek, and
        // makes isAbrActive return true.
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

    public boolean isSnapshotSupported(boolean async) {
        boolean supported = false;

        // Snapshots need a known video size. A ConfigurableRenderView qualifies, a GlRenderView
        // depends on SurfaceViewUtil's sync or async check, and when neither holds the native
        // player's own snapshot support decides.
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
            if (!supported) {
                PlayerApi player = this.player;
                if (player instanceof ImgoMediaPlayerLib) {
                    supported = ((ImgoMediaPlayerLib) player).isSupportedSnapshot();
                }
            }
        }

        return supported;
    }

    public void prepareDrmLicense() {
        PlayerApi mediaPlayer = getActivePlayer();

        if (mediaPlayer instanceof ImgoMediaPlayerLib) {
            ((ImgoMediaPlayerLib) mediaPlayer).setDrmLicensePrepared(2);
        }
    }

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

    public void setAiFilterLutScale(float scale) {
        if (imgoRenderEnabled && isNotDefaultPlayer()) {
            // The scale goes out in hundredths, truncated: 0.755 becomes 75. getPlaybackSpeed2
            // reads the same property 90034.
            setPropertyLong2(90034, (int) (scale * 100.0F));
            return;
        }
        DebugLog.e(getLogPrefix(), "jdoe setImgoAIFilterLutScale fail");
    }

    public final boolean isCencDrm() {
        return drmSession instanceof CencDrmSession;
    }

    public boolean isNotDefaultPlayer() {
        // True for every type but 1, the system type 0 included.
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

    public void takeSnapshot(int width, int height, MgtvPlayerListener.OnSnapshotListener listener) {
        if (listener == null) {
            return;
        }
        Bitmap bitmap = null;

        if (BuildHelper.isApi14_IceCreamSandwichOrLater()) {
            // -1 stands for the video's own size, and a request larger than the video shrinks to
            // it: -1 by 720 on a 1280x720 video gives 1280x720, and 1920x1080 also gives 1280x720.
            if (width == -1) {
                width = videoWidth;
            }
            if (height == -1) {
                height = videoHeight;
            }

            if (width > 0 && height > 0 && videoWidth > 0 && videoHeight > 0) {
                if (videoWidth < width) {
                    width = videoWidth;
                }
                if (videoHeight < height) {
                    height = videoHeight;
                }

                IMgtvRenderView.ISurfaceHolder surface = this.surfaceHolder2;
                if (surface != null) {
                    IMgtvRenderView render = surface.getRenderView();
                    if (render instanceof ConfigurableRenderView) {
                        try {
                            bitmap = ((ConfigurableRenderView) render).getBitmap(width, height);
                        } catch (Exception e) {
                            DebugLog.e(getLogPrefix(), "skip getSnapshotAsync TextureRenderView getBitmap cause:" + e.getMessage());
                            e.printStackTrace();
                        }
                    } else if (render instanceof GlRenderView) {
                        // On a SurfaceView with API 24 or later the snapshot is taken
                        // asynchronously and SurfaceViewUtil delivers it to the listener, so this
                        // method returns without calling it.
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

        // Any path that produced no bitmap falls back to the native frame, and the listener is
        // called even when that is null.
        if (bitmap == null) {
            bitmap = getNativeSnapshot(width, height);
        }

        listener.onSnapshot(bitmap);
        DebugLog.i("SurfaceViewUtil", "getSnapshotAsync success2 bitmap = " + bitmap);
    }

    public boolean resetVideoPath(String url, int what, int extra) {
        return resetVideoPathWithType(url, what, extra, 1);
    }

    public long getAvCachedBytes() {
        PlayerApi player = getActivePlayer();
        if (player instanceof ImgoMediaPlayerLib) {
            return ((ImgoMediaPlayerLib) player).getAVCachedBytes();
        }
        return 0;
    }

    public long getBufferedPositionMs() {
        return player.getBufferedPositionMs();
    }

    public boolean hasLoopCount() {
        if (abrState > 0) {
            return true;
        }
        return false;
    }

    public float getPlaybackSpeed() {
        return player.getPlaybackSpeed();
    }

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

    public boolean resetVideoPathWithType(String url, int what, int extra, int targetType) {

        // Reopens url on player type targetType, carrying over speed, frame clock notification,
        // display and resume position. Errors go to progListener, and true is returned when none
        // is set.
        int playType = playerType;
        // With no player or with CENC DRM there is no reopen; a CENC failure is reported as 400802
        // whatever the original code.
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
        // The display is detached and the resume position read before the reset, since
        // resetPlayback resets the player they come from.
        player.pause();
        player.setDisplay(null);
        if (isResumePending) {
            resumePosition = (int) player.getCurrentPosition();
        }

        // An out-of-memory reset is reported as 7000006/10 when progListener is set; without one,
        // the reopen carries on.
        try {
            resetPlayback();
        } catch (OutOfMemoryError e) {
            if (progListener != null) {
                return progListener.onError(7000006, 10);
            }
        }

        // A blank url is reported as 7000011/10, after the old source was already reset.
        if (url == null || "".equals(url.trim())) {
            if (progListener != null) {
                return progListener.onError(7000011, 10);
            }
            return true;
        }
        // The saved speed and the media player's frame clock notification are applied again to the
        // reset player.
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
            // playerType changes before the surface check, so the new type stays even when the
            // method returns early below.
            playerType = targetType;
            // A surface view render has to be recreated before the new player can use it
            if (surfaceHolder2 != null
                    && null != surfaceHolder2.getRenderView()
                    && getRenderViewType(surfaceHolder2.getRenderView()) == 1) {
                // Info 200001 carries the new player type, and the method returns without setting
                // a source, leaving the reopen to whoever handles that info.
                if (null != infoListener) {
                    infoListener.onInfo(200001, playerType);
                }
                return true;
            }
            // Zeroed so setDataSource3 stamps a fresh open start.
            lastSeekTime = 0L;
            setDataSource3(url);
            SurfaceHolder holder = surfaceHolder;
            if (holder != null) {
                player.setDisplay(holder);
            } else if (surfaceHolder2 != null) {
                surfaceHolder2.bindToMediaPlayer(this);
            }
            player.prepareAsync();
            DebugLog.i(getLogPrefix(), " resetVideoPath2TargetPlayerType " + playType + "-> " + targetType + " success");
            // Only a move from type 2 to type 1 sends info 5/503, the same code retryWithFfmpeg
            // sends after its switch.
            if (playType != targetType && playType == 2 && targetType == 1) {
                if (null != infoListener) {
                    infoListener.onInfo(5, 503);
                    return true;
                }
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            DebugLog.i(getLogPrefix(), " resetVideoPath2FFmpeg HW -> SW failed");
            if (progListener != null) {
                return progListener.onError(what, extra);
            }
        }

        return true;
    }

    public int getDuration() {
        return (int) player.getDuration();
    }

    public void switchVideoSource4(int streamType, String path, IP2pTask p2PTask, String url2, int xErrType, int xErrNo, int xErrSubNo) throws IOException, IllegalArgumentException, IllegalStateException {
        // Old switch state and the old backup task are cleared before the new backup task is
        // stored.
        clearSwitchState();
        updateAudioTimestamp();
        switchStreamType = toAudioStreamType(streamType);
        backupP2pTask = p2PTask;
        PlayerApi currentPlayer = getActivePlayer();
        // Stream type 2 on the native player switches through a P2P direct data source while the
        // task still exists; a missing task sets switchStreamType to 3 and falls through to a
        // plain URL switch with path.
        if (currentPlayer instanceof ImgoMediaPlayerLib && streamType == 2) {
            if (p2PTask != null && P2pMgr.isTaskExist(p2PTask)) {
                MGTVP2pDirectMediaDataSource.Config config = new MGTVP2pDirectMediaDataSource.Config()
                        .setConnectTimeOutUs(NumericUtil.parseInt(connectTimeoutUs))
                        .setReciveDataTimeOutUs(NumericUtil.parseInt(receiveTimeoutUs));
                MGTVP2pDirectMediaDataSource p2pSource = new MGTVP2pDirectMediaDataSource(this, path, streamType, p2PTask.getImgoTask(), config);
                dataSource2 = p2pSource;
                p2pSource.setLogTag("switch");
                ((ImgoMediaPlayerLib) currentPlayer).switchVideoSource(dataSource2, path, xErrType, xErrNo, xErrSubNo);
                return;
            }
            switchStreamType = 3;
        }
        // Stream type 1 switches to url2 when it is not empty; every other case switches to path.
        if (streamType == 1 && !StringUtil.isEmpty(url2)) {
            player.switchVideoSource(url2, xErrType, xErrNo, xErrSubNo);
        } else {
            player.switchVideoSource(path, xErrType, xErrNo, xErrSubNo);
        }
    }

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

    public void stopPlayback() throws IllegalStateException {
        lastSeekTime = 0L;
        player.stop();
    }

    public void setVideoPath(int p2pState, String dataSourceKey, String currentPath) {
        // Only records the key, path and P2P state; nothing is opened until a setDataSource call.
        this.dataSourceKey = dataSourceKey;
        this.currentPath = currentPath;
        setP2pState(p2pState);
    }

    public void setCdnIpListener(boolean needEnableCDNIPReport) {
    }

    public boolean isDefaultPlayerType() {
        // True only for the system player type 0.
        return playerType == 0;
    }

    public float getVolumeLevel() {
        return volumeLevel;
    }
    /**
     * setConfig type 2019052701 keeps 1 or 2 here and stores 0 for any other value.
     */
    public int audioSessionId2;
    /**
     * Set by setConfig type 2019053101; setDataSource3 sends enable_mgtvmediacodec from it and
     * derives mgtvMediaCodecEnabled.
     */
    public boolean isTimeoutEnabled;
    public boolean danmakuEnabled;
    /**
     * Only stays true on API 23 or later; setConfig turns it back off below that.
     */
    public boolean hwSpeedMode;
    /**
     * setDataSource3 sets this to true for audio URLs, and it stays true for later sources.
     */
    public boolean accurateSeek;
    public boolean avDecoderStartDisabled;
    public boolean hdjMode;
    public int optionValue;
    public int extraOptionValue;
    public int counterValue = 0;
    public int audioRenderType = 0;
    public boolean audioDisabled2 = false;
    /**
     * Seek position at start in ms from setConfig type 2016032101. setDataSource3 saves and
     * restores it around resetPlayerState and sends it as seek-at-start when above zero.
     */
    public long bufferStartMs2;
    public int accurateSeekKeyFrameInterval = 1000;

    public PlayerApi.PlayerEventListener infoCallback = new PlayerApi.PlayerEventListener() {
        @Override
        public void onPlayerEvent(PlayerApi source, int type, Bundle data) {
            // Only event 131152 with a bundle is forwarded, as the bundle's event_type and
            // event_arg1.
            if (type == 131152 && data != null) {
                if (ImgoMediaPlayerCore.getPlayerEventListener(ImgoMediaPlayerCore.this) != null) {
                    ImgoMediaPlayerCore.getPlayerEventListener(ImgoMediaPlayerCore.this).onInfo(data.getInt("event_type"), data.getInt("event_arg1"));
                }
            }

        }
    };

    public final int toAudioStreamType(int streamType) {
        // Maps a request type to the value the switch code stores: 1 gives 2, 2 gives 1, 3 gives
        // 10, and anything else gives 0.
        switch (streamType) {
            case 1:
                return 2;
            case 2:
                return 1;
            case 3:
                return 10;
            case 0:
            default:
                return 0;
        }
    }

    public void setAudioStreamType(int streamType) {
        this.player.setAudioStreamType(streamType);
    }

    public float getFileStartTime2() {
        PlayerApi api = getActivePlayer();
        return api instanceof ImgoMediaPlayerLib ? ((ImgoMediaPlayerLib) api).getFileStartTime() : -1.0F;
    }

    public void setVideoFrameTimeClockNotify2(long clock, long frameTime) {
        PlayerApi api = getActivePlayer();
        if (api instanceof ImgoMediaPlayerLib) {
            ((ImgoMediaPlayerLib) api).setVideoFrameTimeClockNotify(clock, frameTime);
        }

    }

    /**
     * 设置播放器配置，key/value方式
     * 内部没有区分配置有效或无效情况，调用之前需确定该配置是否对本次播放有效
     * @param configType 配置key，即配置类型
     * @param configValue 配置值，根据不同configtype会有不用value
     */
    public void setConfig(int configType, int configValue) {
        // msg collects one log line for the cases that end with break; cases that return log on
        // their own or not at all.
        String msg = "";
        switch (configType) {
            case 201507061:
                // Milliseconds in, microseconds out as a string: 3000 gives "3000000".
                connectTimeout = configValue * 1000 + "";
                msg = "setConfig connecttimeout(ms):" + configValue;
                break;
            case 201507062:
                dataTimeout = configValue * 1000 + "";
                msg = "setConfig dataTimeout(ms):" + configValue;
                break;
            case 201507063:
                maxRetries = configValue;
                msg = "setConfig reconnect count:" + maxRetries;
                break;
            case 201507065:
                errorCount = configValue;
                msg = "setConfig video render type:" + errorCount;
                break;
            case 201507066:
                audioRenderType = configValue;
                msg = "setConfig audio render type:" + audioRenderType;
                break;
            case 201507067:
                // This and the other boolean cases that return when the flag is off still store
                // the false value but skip the log.
                audioTypeMp3 = (configValue == 1);
                if (!audioTypeMp3) {
                    return;
                }
                msg = "setConfig player audio type,eg:mp3";
                break;
            case 2016010201:
                maxBufferTime = configValue;
                msg = "setConfig player max buffer time(ms):" + configValue;
                break;
            case 2016010202:
                // Megabytes to bytes, computed in int before widening: 64 gives 67108864, while
                // 2048 and more no longer fit a positive int.
                maxBufferSize = configValue * 1024 * 1024;
                msg = "setConfig player max buffer size(MB):" + configValue;
                break;
            case 2016010203:
                isReleased = (configValue == 1);
                if (!isReleased) {
                    return;
                }
                msg = "setConfig player reconfig surface from key frame for mediacodec";
                break;
            case 2016010204:
                maxBufferingTimeout = configValue;
                msg = "setConfig player max buffering timeout time(ms):" + configValue;
                break;
            case 2016021701:
                maxLogLength = configValue;
                DebugLog.i(ImgoMediaPlayerCore.this.getLogPrefix(), "setConfig skip loop filter type:" + maxLogLength);
                return;
            case 2016021702:
                // lastErrorIndex also receives the HTTP retry counter in onSourceNetCtrl, so the
                // value sent as skip_frame is whichever write came last.
                lastErrorIndex = configValue;
                msg = "setConfig skip frame type:" + lastErrorIndex;
                break;
            case 2016021703:
                frameDrop = configValue;
                msg = "setConfig frame drop num:" + frameDrop;
                break;
            case 2016021704:
                isPaused = (configValue == 1);
                if (!isPaused) {
                    return;
                }
                msg = "setConfig player enable seek within segment for hls";
                break;
            case 2016021705:
                customProtocolDisabled = (configValue == 1);
                msg = customProtocolDisabled ? "setConfig player disable imgo custom protocol" : "setConfig player enable imgo custom protocol";
                break;
            case 2016021706:
                errorCount2 = configValue;
                msg = "setConfig player time adjust type:" + errorCount2;
                break;
            case 2016032101:
                bufferStartMs2 = configValue;
                msg = "setConfig player seek position(ms) start:" + bufferStartMs2;
                break;
            case 2016041201:
                dropFrameCount = configValue;
                msg = "setConfig hls skip ts num:" + dropFrameCount;
                break;
            case 2016060201:
                autoPlay = (configValue == 1);
                if (!autoPlay) {
                    return;
                }
                msg = "setConfig player disable buffering timeout before first frame!";
                break;
            case 2016060202:
                bufferingTimeoutAfterFirstFrameDisabled = (configValue == 1);
                if (!bufferingTimeoutAfterFirstFrameDisabled) {
                    return;
                }
                msg = "setConfig player disable buffering timeout after first frame!";
                break;
            case 2016070401:
                hardwareDecode = (configValue == 1);
                msg = hardwareDecode ? "setConfig player enable imgo hls datasource protocol!" : "setConfig player disable imgo hls datasource protocol!";
                break;
            case 2016081801:
                hwSpeedMode = (configValue == 1);
                // Hardware speed mode needs API 23; below that it is turned back off and the log
                // says so.
                boolean supportHWSpeed = BuildHelper.getSDKVersion() >= 23;// api >= 23 才支持硬解倍速
                if (hwSpeedMode && !supportHWSpeed) {
                    msg = "setConfig player enable imgo HW speed mode, but auto disable for not support,cur_version:!" + BuildHelper.getSDKVersion();
                    hwSpeedMode = false;
                    break;
                }
                msg = hwSpeedMode ? "setConfig player enable imgo HW speed mode!" : "setConfig player disable imgo HW speed mode!";

                break;
            case 2017031301:
                httpKeepAlive = configValue == 1;
                msg = httpKeepAlive ? "setConfig player enable http keep alive mode" : "setConfig player disable http keep alive mode";
                break;
            case 2017031302:
                accurateSeek = (configValue == 1);
                msg = accurateSeek ? "setConfig player enable imgo accurate seek mode!" : "setConfig player disable imgo accurate seek mode!";
                break;
            case 2017051801:
                accurateSeekKeyFrameInterval = configValue;
                msg = "setConfig accuate seek key frame interval num:" + accurateSeekKeyFrameInterval;
                break;
            case 2017061201:
                // 仅当当前的dns family类型在0~2之间时才更新
                if ((configValue >= 0) && (configValue <= 2)) {
                    addrInfoType = configValue;
                }
                DebugLog.i(ImgoMediaPlayerCore.this.getLogPrefix(), "setConfig player setting getaddrinfo dns family type:" + addrInfoType);
                return;
            case 2017061202:
                addrInfoTimeout = configValue * 1000 + "";
                msg = "setConfig AddrinfoTimeout(ms):" + configValue;
                break;

            case 2017080701:
                isBuffering = (configValue == 1);
                msg = isBuffering ? "setConfig player enable imgo seek force from key frame mode!" : "setConfig player disable imgo seek force from key frame mode!";
                break;
            case 2017112301:
                audioTrack = configValue;
                DebugLog.i(ImgoMediaPlayerCore.this.getLogPrefix(), "setConfig player prepared data to start mode:" + audioTrack);
                return;
            case 2017122201:
                // Kilobytes to bytes: 256 gives 262144; the forward capacity below follows the
                // same rule.
                asyncBackwardsCapacity = configValue * 1024;
                msg = "setConfig imgoasync data memory seek backward without seeking,BWSize:" + asyncBackwardsCapacity;
                break;
            case 2017122202:
                asyncForwardsCapacity = configValue * 1024;
                msg = "setConfig imgoasync data memory seek forwards without seeking,BWSize:" + asyncForwardsCapacity;
                break;
            case 2018022701:
                dnsCacheEnable = configValue;
                msg = "setConfig player network dns cache enable:" + dnsCacheEnable;
                break;
            case 2018022702:
                dnsCacheTimeout = configValue * 1000 + "";
                msg = "setConfig network dns cache timeout(ms):" + configValue;
                break;
            case 2018022703:
                dnsCacheClear = configValue;
                msg = "setConfig player network dns cache clear enable:" + dnsCacheClear;
                break;
            case 2018042401:
                autoRotate = (configValue == 1);
                msg = autoRotate ? "setConfig player enable auto rotate!" : "setConfig player disable auto rotate!";
                break;
            case 2018051001:
                forceHwDecoder = (configValue == 1);
                msg = forceHwDecoder ? "setConfig player enable force hw decoder mode!" : "setConfig player disable force hw decoder mode!";
                break;
            case 2018071401:
                cacheFlag = (configValue == 1);
                msg = cacheFlag ? "setConfig player enable muxing video function!" : "setConfig player disable muxing video function!";
                break;
            case 2018091301:
                // Only 1 and 2 enable the key frame backup; 0 and any other value turn it off.
                if (configValue == 1 || configValue == 2) {
                    abrState = configValue;
                    msg = "setConfig player enable mediacodec key frame backup function mode: " + configValue;
                    break;
                } else {
                    abrState = 0;
                    msg = "setConfig player disable mediacodec key frame backup function!";
                    break;
                }
            case 2018091302:
                liveStartIndex = configValue;
                msg = "setConfig player live start index : " + configValue;
                break;
            case 2018100801:
                // liveLowLatency can still replace this mode with 1 in setDataSource3.
                if (configValue == 1) {
                    bufferDuration = 1;
                    msg = "setConfig player enable live mode ";
                } else if (configValue == 2) {
                    bufferDuration = 2;
                    msg = "setConfig player enable loop mode ";
                } else if (configValue == 3) {
                    bufferDuration = 3;
                    msg = "setConfig player enable smooth mode ";
                } else {
                    bufferDuration = 0;
                    msg = "setConfig player enable normal mode ";
                }
                break;
            case 2018110701:
                // Holds the native async DNS switch sent as dns_async_enable.
                audioChannels = configValue;
                msg = "setConfig player network dns native async enable:" + audioChannels;
                break;
            case 2018112701:
                loopMode = configValue;
                msg = "setConfig loopplayer loop mode: " + configValue;
                break;
            case 2018112702:
                completionCode = configValue;
                msg = "setConfig player prepare start positon(ms): " + configValue;
                break;

            case 2019050601:
                hlsSkipTsErrorCompleted = (configValue == 1);
                msg = hlsSkipTsErrorCompleted ? "setConfig player enable hls skip ts num >= 5 error completed!" : "setConfig player disable hls skip ts num >= 5 error completed!";
                break;
            case 2019050602:
                contextModifyErrorCompleted = (configValue == 1);
                msg = contextModifyErrorCompleted ? "setConfig player enable context modify error completed!" : "setConfig player disable context modify error completed!";
                break;

            case 2019052701:
                if (configValue == 1 || configValue == 2) {
                    audioSessionId2 = configValue;
                    msg = "setConfig player enable local hls file play md5 check, type:" + configValue;
                    break;
                } else {
                    audioSessionId2 = 0;
                    msg = "setConfig player disable local hls file play md5 check";
                    break;
                }
            case 2019053101:
                isTimeoutEnabled = (configValue == 1);
                msg = isTimeoutEnabled ? "setConfig player enable mgtvmediacodec(support async create codec)!" : "setConfig player disable mgtvmediacodec(support async create codec)!";
                DebugLog.i(ImgoMediaPlayerCore.this.getLogPrefix(), msg);
                return;

            case 2019090401:
                hdjMode = (configValue == 1);
                msg = hdjMode ? "setConfig player enable HDJ mode!" : "setConfig player disable HDJ mode!";
                break;

            case 2019090402:
                danmakuEnabled = (configValue == 1);
                msg = danmakuEnabled ? "setConfig player HDJ URL is last!" : "setConfig player HDJ url is not last!";
                break;
            case 2019121101:
                isNetworkPlaying = (configValue == 1);
                msg = isNetworkPlaying ? "setConfig player enable mgtvmediacodec(support async flush)!" : "setConfig player disable mgtvmediacodec(support async flush)!";
                break;
            case 2019121102:
                // setDataSource3 recomputes codecFlushRecreate from the flush blacklist, so this
                // value does not reach the player.
                codecFlushRecreate = (configValue == 1);
                msg = codecFlushRecreate ? "setConfig player enable mediacodec(support flush to recreate codec)!" : "setConfig player disable mediacodec(support flush to recreate codec)!";
                break;

            case 2020021001:
                audioDisabled2 = (configValue == 1);
                if (!audioDisabled2) {
                    return;
                }
                msg = "setConfig player get frame imgage mode,only for ffmpeg decoder";
                break;

            case 2020060901:
                checkKeyTsDisabled = (configValue == 1);
                msg = checkKeyTsDisabled ? "setConfig player disable keyframe seek ts num check!" : "setConfig player enable keyframe seek ts num check!";
                break;

            case 2020072001:
                codecSwRender = (configValue == 1);
                msg = codecSwRender ? "setConfig player enable mediacodec sw render!" : "setConfig player disable mediacodec sw render!";
                DebugLog.i(ImgoMediaPlayerCore.this.getLogPrefix(), msg);
                return;
            case 2020072002:
                codecSwMark = (configValue == 1);
                msg = codecSwMark ? "setConfig player enable mediacodec sw render mark!" : "setConfig player disable mediacodec sw render mark!";
                DebugLog.i(ImgoMediaPlayerCore.this.getLogPrefix(), msg);
                return;

            case 2020072201:
                avDecoderStartDisabled = (configValue == 1);
                msg = avDecoderStartDisabled ? "setConfig player disable AV decoder start!" : "setConfig player enable AV decoder start!";
                break;


            case 2020080601:
                completedSeekEnabled = (configValue == 1);
                msg = completedSeekEnabled ? "setConfig player enable seekto on completed!" : "setConfig player disable seekto on completed!";
                break;

            case 2020102101:
                flipFlag = (configValue == 1);
                msg = flipFlag ? "setConfig player enable vendor.oplus-sr-enable.value!" : "setConfig player disable vendor.oplus-sr-enable.value!";
                break;

            case 2020110501:
                isAiFilterOn = (configValue == 1);
                msg = isAiFilterOn ? "setConfig player enable vendor.oplus-osie-enable.value!" : "setConfig player disable vendor.oplus-osie-enable.value!";
                break;

            case 2021030401:
                abrEnabled = (configValue == 1);
                msg = abrEnabled ? "setConfig player enable live low lantacy!" : "setConfig player disable live low lantacy)!";
                break;

            case 2021031501:
                flowReport = (configValue == 1);
                msg = flowReport ? "setConfig player enable flow report!" : "setConfig player disable flow report!";
                DebugLog.i(ImgoMediaPlayerCore.this.getLogPrefix(), msg);
                return;
            case 2022031001:
                // VSR and autoStart change together. setDataSource3 can still turn both off for
                // API level, x86, root, library or version reasons.
                imgoVsrEnabled = (configValue == 1);
                autoStart = imgoVsrEnabled;
                msg = imgoVsrEnabled ? "setConfig player enable imgovsr!" : "setConfig player disable imgovsr!";
                DebugLog.i(ImgoMediaPlayerCore.this.getLogPrefix(), msg);
                return;
            case 2023020801:
                maxVolume = configValue;
                msg = "setConfig player mediacodec timeout ms=" + configValue;
                DebugLog.i(ImgoMediaPlayerCore.this.getLogPrefix(), msg);
                return;

            default:
                // Unknown types are logged as errors and change nothing.
                DebugLog.e(ImgoMediaPlayerCore.this.getLogPrefix(), "setConfig unknown arg_type:" + configType + ",arg_value:" + configValue);
                return;
        }

        DebugLog.d(ImgoMediaPlayerCore.this.getLogPrefix(), msg);
    }

    public void enableOppoFunc2(int key, boolean value) {
        // Runs only when the device check in AndroidOSUtils passes. Keys 1 and 2 also need their
        // own DeviceInfoUtil support check and are stored in audioOnly and isAudioOnly; other keys
        // go straight to the native player without being stored.
        if (AndroidOSUtils.isOppo()) {
            if (key != 1) {
                if (key == 2) {
                    if (!DeviceInfoUtil.isSecondOppoFuncSupported(context)) {
                        DebugLog.e(getLogPrefix(), "enableOppoFunc :" + key + "," + value + " not support");
                        return;
                    }
                    isAudioOnly = value;
                }
            } else {
                if (!DeviceInfoUtil.isFirstOppoFuncSupported(context)) {
                    DebugLog.e(getLogPrefix(), "enableOppoFunc :" + key + "," + value + " not support");
                    return;
                }
                audioOnly = value;
            }
            PlayerApi api = getActivePlayer();
            DebugLog.i(getLogPrefix(), "enableOppoFunc :" + key + "," + value);
            if (api instanceof ImgoMediaPlayerLib) {
                ((ImgoMediaPlayerLib) api).enableOppoFunc(key, value);
            }
        }
    }
	/**
	 * 1 and 2 after info 6 reports the software or hardware decoder open. errorListenerAdapter
	 * reopens on code 100003 only in states 2 and 3, and onPrepared sends info 10022 in state 0.
	 */
	public int playerState;
	/**
	 * Only mode 1 sends the one-time stream warning 800105.
	 */
	public int playerMode;
	public int audioTrack2 = 0;


	
	
	/** 
	 * 结束录制
	 */
	public void stopRecording() throws IOException, IllegalArgumentException, IllegalStateException {
		// Recording only exists on the native player; other players ignore the call.
		PlayerApi _player = getActivePlayer();
		if (_player instanceof ImgoMediaPlayerLib) {
			ImgoMediaPlayerLib lib = (ImgoMediaPlayerLib) _player;
			lib.stopRecordVideo();
		}
	}
	
	
	
	//------播放器初始化
	public final void initPlayer(Context context, boolean useTexture) throws UnsatisfiedLinkError, SecurityException, NullPointerException {
		//日志string
		initLogTag();
		// Config and preferences are created before the early return, so calling initPlayer again
		// replaces them even when a player already exists.
		playerConfig = new PlayerConfig();
		preferences = new PreferencesUtil(context);
		// The native log value begins with "1" when the host package equals an entry of
		// blockedPackages exactly and "0" otherwise, followed by a fixed suffix.
		String logTest = containsString(context.getPackageName()) ? "1" : "0";
		logTest += "12345678test";
		ImgoMediaPlayerHelp.ImgoLogValueSet(logTest);
		// An existing player is kept, and its listeners are not registered a second time.
		if(player != null) {
			return;
		}
		if (playerType == 0) {
			DebugLog.e(getLogPrefix(), "------devuser----prepare to new Imgomediaplayer system player");
			version = playerConfig.getUserAgent(this.context, 0);
			player = new MediaPlayerImpl(this.context, version, extras);
		} else
		if (playerType == 1 || playerType == 2) {
			DebugLog.e(getLogPrefix(), "------devuser----prepare to new Imgomediaplayer ffmpeg(1) or mediacodec(2) type="+playerType);
			// With the PlayerConfig chip flag on, type 2 falls back to the system player and
			// becomes type 0 when MediaCodecHelp reports that chip's codec on API 16 or 17.
			if (PlayerConfig.mMTK_Chip_use_systemplayer && playerType == 2 
					&& BuildHelper.isApi16_JellyBeanOrLater() 
					&& MediaCodecHelp.isMTKMediaCodec() 
					&& BuildHelper.isApiLess18_JellyBeanMR2()) {
				DebugLog.e(getLogPrefix(), "------devuser--HW->SYS--prepare to new Imgomediaplayer system player");
				version = playerConfig.getUserAgent(this.context, 0);
				player = new MediaPlayerImpl(this.context, version, extras);
				playerType = 0;
			} else {
				// The native player is built once and becomes player too; its log report level and
				// crash path come from PlayerConfig.
				if(nativePlayer == null) {
					nativePlayer = new ImgoMediaPlayerLib(this.context, extras);
					player = nativePlayer;
					nativePlayer.setLogReport(PlayerConfig.use_report_level, PlayerConfig.use_log_level);
					nativePlayer.setCrashRecordPath(PlayerConfig.Crash_Path);
				}
			}
			
		} else
		if (playerType == 3) {
			// Type 3 only logs; no player is created for it.
			DebugLog.e(getLogPrefix(), "------devuser----prepare to new Imgomediaplayer ExoPlayer");
		} else {
			DebugLog.e(getLogPrefix(), "------devuser----default prepare to new Imgomediaplayer system player");
			version = playerConfig.getUserAgent(this.context, 0);
			player = new MediaPlayerImpl(this.context, version);
			playerType = 0;
		}
		
		// Only non-native types get the texture wrapper when useTexture is set; getActivePlayer
		// unwraps it for native-only calls.
		if (useTexture && playerType != 1) {
			player = new TextureSurfacePlayer(player);
		}
		
		registerCoreListeners();
	}

	private void registerCoreListeners() {
		// Registers whatever the adapter fields hold right now; changing one of those fields later
		// does not reach the player until this runs again.
		player.setOnSourceNetHandledListener(sourceNetHandler);
		player.setOnSourceFlowHandledListener(sourceFlowCallback);
		player.setOnStreamInfoListener(eventCallback);
		player.setOnLoopSwitchSourceListener(loopSwitchSourceListener);
		player.setOnSmoothSwitchSourceListener(flowHandler);
		player.setOnGetFrameImageListener(frameImageStatusListener);
		player.setOnDrmListener(drmCallback);
		player.setOnPlayerEventListener(infoCallback);
		player.setOnAbrInfoListener(abrCallback);
		player.setOnVsrReportInfoListener(vsrCallback);
	}
	
	/** 
	 * 设置 Wanos 音效配置
	 * @param audioEffectConfig： Wanos 配置的数据
	 * @return 非 native 播放器时返回 -999
	 */
	public int setAudioEffectConfig(byte[] audioEffectConfig) {
		PlayerApi _player = getActivePlayer();
		int ret = -999;
		if (_player instanceof ImgoMediaPlayerLib) {
			ImgoMediaPlayerLib lib = (ImgoMediaPlayerLib) _player;
			ret = lib.setWanosAudioEffectConfig(audioEffectConfig);
		}
		return ret;
	}
    public int extraMode;
    public boolean isOnceRestart;
    /**
     * Sent as start-on-prepared; an "imgolivehook:" path overrides the option with 1.
     */
    public int startOnPrepared = 0;
    /**
     * Moves from 0 to 2 or from 1 to 3 when a valid start time is set, and the changed value stays
     * for later sources, so a second setDataSource3 sends 2 again rather than moving further.
     */
    public int fastMode = 0;
    /**
     * MD5 check type for local m3u8 paths; every other path sends 0.
     */
    public int md5rCheckType = 0;
    public boolean mgtvMediaCodecEnabled = false;
    public boolean liveLowLatency = false;
    public boolean audioFlagA = false;
    public boolean audioFlagB = false;
    public boolean configFlagM = false;
    public boolean localDataSourceEnabled = false;
    /**
     * How setDataSource3 opens the path: 0 plain URL, 1 proxy URL, 2 P2P direct data source for
     * m3u8, 3 byte-buffer data source. A P2P type that cannot be honoured is turned back into 0
     * and reported as P2P state 3.
     */
    public int sourceType = 0;
    public float playbackSpeed2 = 1.0F;

    /**
     * Applies the stored configuration as native options and then sets the source. path must not
     * be null, since it becomes currentPath and later startsWith calls on it would throw.
     */
    public void setDataSource3(String path) throws IllegalArgumentException, SecurityException, IllegalStateException,
            IOException {
        // A new source starts before its first frame, so seeks set audioDisabled again until info
        // 3 sets configFlagK.
        configFlagK = false;
        currentPath = path;
        // Only a plain source uses the path as its key; P2P and proxy callers set dataSourceKey to
        // the original URL first, and it is kept.
        if (sourceType == 0) {
            dataSourceKey = path;
        }
        connectionType = null;
        clearSwitchState();
        // resetPlayerState zeroes the start position and the seek-at-start value, so both are
        // saved here and written back after it: a configured 15000 survives the reset.
        int prepareStartPos = completionCode;
        long seekStartPos = bufferStartMs2;
        resetPlayerState();
        completionCode = prepareStartPos;
        bufferStartMs2 = seekStartPos;
        // The report sees the P2P state of sourceType, not any state set just before, such as the
        // 3 from setDataSource2.
        setP2pState(sourceType);

        if (lastSeekTime == 0) {
            lastSeekTime = System.currentTimeMillis();
        }

        // Native options are set only for types 1 and 2 with a native player; the system player
        // gets the source and nothing else.
        if (playerType == 1 ||
                playerType == 2) {
            if (nativePlayer != null) {

                // Performance configuration.
                nativePlayer.setOption(2, "skip_loop_filter", maxLogLength);
                // skip_loop_filter, skip_frame and framedrop take maxLogLength, lastErrorIndex and
                // frameDrop, which setConfig fills under their own type numbers.
                nativePlayer.setOption(2, "skip_frame", lastErrorIndex);
                nativePlayer.setOption(4, "framedrop", frameDrop);

                // Player type configuration.
                if (playerType == 1) {// software FFmpeg.
                    DebugLog.i(getLogPrefix(), "------playerdev----set to Imgomediaplayer ffmpeg");
                    version = playerConfig.getUserAgent(context, 1);
                } else if (BuildHelper.isApi16_JellyBeanOrLater()) { // use hardware MediaCodec.
                    // Type 2 needs API 16; below that the source opens on type 1 and the info
                    // listener hears 5/501.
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
                    // Definition "101" turns off the MediaCodec software render and VSR for this
                    // source.
                    if ("101".equalsIgnoreCase(reportParams.getDef())) {
                        DebugLog.i(getLogPrefix(), "101 disableMediaCodecSW for mangzhen");
                        codecSwRender = false;

                        DebugLog.i(getLogPrefix(), "101 disableImgoVsr for mangzhen");
                        imgoVsrEnabled = false;
                    }

                    DebugLog.i(getLogPrefix(), "1 stream hdr_type:" + reportParams.getHDRType());
                    // A VIDEO_HDR_VIVID stream on a device with GLES OES support sets the
                    // luminance, the HDR options and report render type 11, and turns off software
                    // render and VSR.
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

                    // On feed playback, software render is kept only when NetPlayConfigV3 allows
                    // it. Its render type then comes from NetPlayConfigV3 when
                    // HdrAndAudioFeatureChecker's API 28 check passes, and is 0 otherwise.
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

                    // Live playback with software render uses render type 0 unless
                    // NetPlayConfigV3.isLiveUseVK() holds.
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
                // VSR types 3 and above are reduced by 3. With an NPU the check value becomes 0
                // for 9 and 4 for anything else; without one, types 1 and 2 become 0 and check 4
                // becomes 3. Type 5 without an NPU therefore ends as 0.
                imgovsrType = imgovsrType >= 3 ? imgovsrType - 3 : imgovsrType;
                if (com.rallerel.media.report.utils.DeviceInfoUtil.isNpuSupported()) {
                    checkVsr = checkVsr == 9 ? 0 : 4;
                } else {
                    imgovsrType = (imgovsrType == 1 || imgovsrType == 2) ? 0 : imgovsrType;
                    checkVsr = checkVsr == 4 ? 3 : checkVsr;
                    DebugLog.i(getLogPrefix(), "playerdev disable NPU enable_imgovsr " + imgoVsrEnabled + ", checkVsr:"+ checkVsr+", imgovsrType:"+ imgovsrType);
                }

                // vsr 非28及以上
                if (!BuildHelper.isApi28_PieOrLater()) {
                    // Each of these four gates (API below 28, x86, a rooted device, the VSR
                    // library not loaded) turns VSR, autoStart and the check off on its own.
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
                // Render format: 1 in errorCount picks GLES. Otherwise software render, or VSR or
                // software GL on type 1, picks GLES, or the native window when the codec software
                // render is set to use one. Since && binds tighter than ||, the type 1 condition
                // applies only to the VSR and GL part.
                if (errorCount == 1) {
                    DebugLog.i(getLogPrefix(), "------playerdev----set to video render type opengles");
                    nativePlayer.setOption(4, "overlay-format", 1397050439L);
                    forceAnativeWindow = false;
                } else if (codecSwRender || (imgoVsrEnabled || playConfigCapabilities.isEnableSWOpengl()) && playerType == 1) {
                    forceAnativeWindow = codecSwRender ? playConfigCapabilities.isCodecSWRenderUsedAnativeWindow() : false;
                    DebugLog.i(getLogPrefix(), forceAnativeWindow ? "------playerdev--EnableMediacodecSW--set to video render type Anativewindow YV12" : ("------playerdev--EnableMediacodecSW--change to video render type " + "opengles"));
                    nativePlayer.setOption(4, "overlay-format", forceAnativeWindow ? 842094169L : 1397050439L);

                } else {
                    forceAnativeWindow = true;
                    DebugLog.i(getLogPrefix(), "------playerdev----set to video render type Anativewindow");
                    nativePlayer.setOption(4, "overlay-format", 842225234L);
                }

                // VSR comes on only when the library reports a version other than "none", and it
                // then turns on codecSwRender, after the render format above was already chosen,
                // so the software render option below is sent on too.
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

                // The report render type becomes 0 for the native window and 1 otherwise,
                // replacing any value set earlier in this method.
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

                // inside-release-surface tracks whether player is the texture wrapper.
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

                // Audio-only URLs disable video and force accurate seek; raw ".h264" or ".hevc"
                // paths disable audio, as does the frame image mode.
                if (isAudioUrl(currentPath) || audioTypeMp3) {// audio url add video-disable
                    nativePlayer.setOption(4, "video-disable", 1L);
                    accurateSeek = true;
                }

                if (currentPath != null && currentPath.indexOf(".h264") > 0 || (currentPath != null && currentPath.indexOf(".hevc") > 0)) {
                    nativePlayer.setOption(4, "audio-disable", 1L);
                }
                if (audioDisabled2) {
                    nativePlayer.setOption(4, "audio-disable", 1L);
                    nativePlayer.setOption(4, "get_frame_image_mode", 1L);
                    nativePlayer.setOption(4, "packet-buffering", 0L);
                }

                if (currentPath != null) {
                    // Concat list paths turn that format option off; a marker at index 0 does not
                    // count, since indexOf must be above zero.
                    if (currentPath.indexOf(".concat") > 0 || currentPath.indexOf(".ffconcat") > 0) {

                        nativePlayer.setOption(1, "safe", 0L);

                    }
                }

                if (maxBufferSize > 0) {
                    nativePlayer.setOption(4, "max-buffer-size", maxBufferSize);

                }

                if (maxBufferTime > 0) {
                    nativePlayer.setOption(4, "max-buffer-time", maxBufferTime);
                }

                if (isReleased) {
                    nativePlayer.setOption(4, "mediacodec-reconfig-keyframe", 1L);
                }

                // With the custom protocol on, HTTP goes through the TCP hook; the whitelist below
                // lists every protocol the native player may open.
                if (customProtocolDisabled) { // disable custom protocol.
                    nativePlayer.setOption(4, "enable-custom-protocol", 0L);
                } else {
                    nativePlayer.setOption(4, "enable-custom-protocol", 1L);
                    nativePlayer.setOption(1, "http-tcp-hook", "imgotcphook");

                }
                String protocol_whitelist = "cache,crypto,file,http,https,mgtvmediadatasource,imgohlsds,imgohttphook,imgotcphook,pipe,rtp,srtp,tcp,tls,udp,udplite,rtmp,data" +
                        ",imgoasync,mgtvjsource,mgtvcrypto,mgtvdrmcrypto,mgtvio";

                nativePlayer.setOption(1, "protocol_whitelist", protocol_whitelist);
                nativePlayer.setOption(4, "no-time-adjust", errorCount2);

                if (maxBufferingTimeout > 0) {
                    nativePlayer.setOption(4, "max-buffering-timeout-time", maxBufferingTimeout);
                }

                if (dropFrameCount > 0) {
                    nativePlayer.setOption(1, "skip_ts_num", dropFrameCount);
                }

                // autoPlay true sends 0, turning the timeout before the first frame off.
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

                // Keep-alive and HTTP DNS options are only sent when the HLS data source protocol
                // is on.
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

                    if (dnsResolved && dnsMode == DnsResolver.DNSMode.FREE_HTTP_DNS) {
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

                // The capability config replaces whatever setConfig type 2019050602 stored, before
                // the option is sent.
                contextModifyErrorCompleted = playConfigCapabilities.isCtxModifyErrEnable();
                nativePlayer.setOption(4, "enable_context_modify_error", contextModifyErrorCompleted ? 1L : 0L);

                // md5r file check
                if (UrlUtil.isLocal(currentPath) && UrlUtil.isM3u8(currentPath)) {
                    nativePlayer.setOption(1, "md5r_check_type", md5rCheckType);
                    nativePlayer.setOption(4, "no-time-adjust", 1L);
                } else {
                    nativePlayer.setOption(1, "md5r_check_type", 0L);
                }
                if (isTimeoutEnabled) {
                    mgtvMediaCodecEnabled = true;
                    nativePlayer.setOption(4, "enable_mgtvmediacodec", 1L);
                } else {
                    mgtvMediaCodecEnabled = false;
                    nativePlayer.setOption(4, "enable_mgtvmediacodec", 0L);
                }

                // mediaPlayer is checked for null here but read without a check a few lines below,
                // so setMediaPlayer must come before a native source is set.
                boolean checkContainEx = playConfigCapabilities.isAacExAudioEnable() && reportParams != null
                        && "101".equalsIgnoreCase(reportParams.getDef())
                        && mediaPlayer != null && mediaPlayer.getDataSourceInfo() != null
                        && "aac".equalsIgnoreCase(mediaPlayer.getDataSourceInfo().getAudioFormat());
                boolean checkContainWanos = playConfigCapabilities.isWanosAudioInnerEnable() && mediaPlayer != null && mediaPlayer.getDataSourceInfo() != null
                        && "wanos".equalsIgnoreCase(mediaPlayer.getDataSourceInfo().getAudioFormat());
                // The audio effect option turns on for AAC on definition "101" when the
                // capabilities allow it, for the second audio format checked above, for
                // Constants.FOR_OTT builds and for audio-only URLs.
                dolbyEnabled = checkContainEx || checkContainWanos;
                if (Constants.FOR_OTT)
                    dolbyEnabled = true;
                if (isAbrActive()) {
                    dolbyEnabled = true;
                    DebugLog.i(getLogPrefix(), "------playerdev--audio type--isAudioMode mEnableWanosAudio: " + dolbyEnabled);
                }

                int audioChannel = 0;
                String audioformat = "";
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
                    // av3a on definition "101" uses the system spatializer path when
                    // HdrAndAudioFeatureChecker reports it, and otherwise the binaural render when
                    // that is enabled, which also turns the audio effect option on.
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
                // Any entry in the flush blacklist turns on codec recreate on flush.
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
                    // RTMP or FLV live-hook paths turn packet buffering off; every live-hook path
                    // starts on prepare, and software decoding skips frames and caps at 25 fps.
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
                // Set after the live-hook block, so 10 is the last value sent for every source.
                nativePlayer.setOption(4, "video-pictq-size", 10L);
                nativePlayer.setOption(1, "live_start_index", liveStartIndex);

                // Low latency forces player mode 1 before enable-player-mode is sent.
                if (liveLowLatency) {
                    bufferDuration = 1;
                    nativePlayer.setOption(4, "enable-live-lowlantacy", 1L);
                }

                nativePlayer.setOption(4, "enable-player-mode", bufferDuration);
                // Smooth mode (3) sends resolution-change 2, 3 or 1 depending on ignoreError and
                // forceSoftDecode; loop mode (2) sends 1 and the loop mode.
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

                // startTimeUs must lie in [0, 7 days) in microseconds, that is below 604800000000;
                // the unset -1 skips it.
                if ((startTimeUs >= 0) && (startTimeUs < (7 * 24 * 3600 * 1000 * 1000L))) {
                    nativePlayer.setOption(1, "video_start_time", startTimeUs);
                    if (fastMode == 0) {
                        fastMode = 2;
                    } else if (fastMode == 1) {
                        fastMode = 3;
                    }
                }

                nativePlayer.setOption(1, "enable_mgtv_fast_mode", fastMode);

                // drm
                int drmType = 0;
                // drm_type goes out as 2 for session types "4", "5" and "6", 1 for other sessions
                // and 0 without a session; type 2 also turns play-on-started off.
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
                    // The first outside DRM info's drmType is sent as drm_flag; none sends 0.
                    nativePlayer.setOption(4, "drm_flag", drmInfoList.get(0).drmType);
                } else {
                    nativePlayer.setOption(4, "drm_flag", 0L);
                }

                // Both start values use prepare_start_pos on category 1, and the seek-at-start
                // value is written to it second when both are above zero.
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

                // Equivalent to !customProtocolDisabled || hardwareDecode, the same rule
                // setUrlOption uses.
                if (!customProtocolDisabled || (customProtocolDisabled && hardwareDecode)) {
                    if (isStatsEnabled) {
                        nativePlayer.setOption(1, "imgoplayer-url", "mgtvio:" + currentPath);
                    } else {
                        nativePlayer.setOption(1, "imgoplayer-url", currentPath);
                    }
                }
                // A retry marked in the report turns the key TS check off and sets is_retry;
                // checkKeyTsDisabled turns the check off in either case.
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
                if (codecSwRender) {
                    // Mode 1 (output buffer) is chosen for certain CPU names, NPU devices, listed
                    // devices or when the config asks for it. Otherwise API 30 and later get 2,
                    // and older versions get 2 only with config version 3.
                    String cputy = NetPlayConfigHelper.getCputy();
                    boolean codecswOnlyOutBuffer = false;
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

                if (playerType == 2) {
                    nativePlayer.setOption(4, "mediacodec", 1L);

                    // Profiles marked unsupported by earlier info events are disabled for
                    // MediaCodec; a missing key counts as supported.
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
                updateAudioTimestamp();
            }
        }

        // An "ImgoRtmpIMediaDataSource:" path is opened through DataSourceHelper with the prefix
        // removed, on any player type, and returns before the P2P and local branches.
        if (currentPath.startsWith("ImgoRtmpIMediaDataSource:")) {
            if (dataSourceHelper == null) {
                dataSourceHelper = new DataSourceHelper();

            }
            setP2pState(0);
            dataSourceHelper.setUrl(currentPath.substring("ImgoRtmpIMediaDataSource:".length()));
            sourceType = 0;
            player.setDataSource(dataSourceHelper);
            DebugLog.i(getLogPrefix(), "setDataSource RtmpIMediaDataSource");
            return;
        }
        PlayerApi _player = getActivePlayer();

        // A non-native active player gets a plain path; a P2P request is downgraded and reported
        // as P2P state 3.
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

        // Local files use the local data source only when it is enabled; with stats on it is
        // opened in mode 1.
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
            // The byte-buffer data source needs sourceType 3 and a source given through
            // setDataSource2.
            MgtvByteBufferPlayerDataSource mgtvByteBufferPlayerDataSource = (MgtvByteBufferPlayerDataSource) dataSource;
            mediaDataSource = new com.rallerel.media.player.datasource.MGTVByteBufferDataSource(mgtvByteBufferPlayerDataSource.getBufferMap(), mgtvByteBufferPlayerDataSource.getPath());
            mediaDataSource.setLogTag("main");
            nativePlayer.setOption(1, "imgoplayer-url", "mgtvio:" + currentPath);
            ((ImgoMediaPlayerLib) _player).setDataSource(mediaDataSource, 1);
        } else if (sourceType == 2 && p2pTask != null && UrlUtil.isM3u8(dataSourceKey)) {// BELONG P2P
            // A P2P task that no longer exists falls back to the plain path below.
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
                        // Each source info update carries the CDN IP to the media player.
                        String newip = P2pMgr.getCdnIpFromSourceInfo(sourceInfo);
                        if (ImgoMediaPlayerCore.getMediaPlayer(ImgoMediaPlayerCore.this) != null) {
                            DebugLog.d(ImgoMediaPlayerCore.getLogPrefix(ImgoMediaPlayerCore.this), "setDataSource onSourceInfoUpdate cdnip:" + newip);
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
            // A rejected P2P request reports P2P state 3 once sourceType is back to 0, before the
            // plain path is set.
            if (reportParams != null) {
                reportParams.setP2ps(3);
            }

            setUrlOption(currentPath, lastSourceIndex);
            _player.setDataSource(currentPath);
            DebugLog.i(getLogPrefix(), "setDataSource1 " + "NORMAL path:" + currentPath);


        } else {
            // normal streaming media.
            if (sourceType == 2) {
                // The normal path also downgrades a P2P sourceType that missed the P2P branch
                // conditions, such as a non-m3u8 key or a missing task.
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
    public String sourceKey;
    public int tcpDownloadSpeed;
    public int targetState = 0;
    public boolean isAudioTypeMp3 = false;
    public int reconnectCount = 0;
    public float startTimeSec = -1.0F;
    /**
     * setConfig(float) type 2019081201 stores seconds in startTimeSec and microseconds here: 12.5
     * gives 12500000. -1 means unset.
     */
    public long startTimeUs = -1L;
    public int playTimes = 0;
    /**
     * The holder setSurfaceHolder stores; getSnapshot reads it.
     */
    public IMgtvRenderView.ISurfaceHolder renderSurfaceHolder = null;
    /**
     * Total buffering time in ms, added on each buffering end; resetPlayback zeroes it.
     */
    public long accumulatedBytes = 0L;
    public int frameQueueSize = 48;
    public int packetQueueSize = 8;
    public String developerTag = "jdoe";
    public String extraParams = "";
    public boolean isLooping = false;
    public boolean isFirstStart = true;
    public boolean isMachineTest = false;
    public boolean isCustomDataSource = false;
    public long prepareStartTime = -1L;
    public long prepareEndTime = -1L;
    public long firstFrameTime = -1L;
    public long openInputTime = -1L;
    public long openCodecTime = -1L;
    public int bufferingCount = 0;
    public int seekCount = 0;
    public long bufferingStartTime = 0L;
    public boolean isStarted = false;
    public boolean isStopped = false;
    public int p2pState = 0;
    public int p2pMode = 0;
    public volatile boolean prepared = false;
    public boolean mgtdrmComplete = false;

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
        // Property 90030 on the native player; setAutoPlay2 calls here.
        setPropertyLong2(90030, enabled ? 1 : 0);
    }

    public int getBufferingPercent() {
        return player.getBufferingPercent();
    }

    public float getPlaybackSpeed2() {
        // Property 90034 divided by 100: 150 gives 1.5, and without a native player the default
        // 100 gives 1.0.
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
        if (width == -1) {
            width = videoWidth;
        }
        if (height == -1) {
            height = videoHeight;
        }
        // A negative size after the -1 replacement returns null, as does an unknown video size.
        if (width < 0 || height < 0) {
            DebugLog.e(getLogPrefix(), "jdoe setting video scale w/h is invalid,w:" + width + ",h:" + height);
            return null;
        }
        if (videoWidth == 0 || videoHeight == 0) {
            DebugLog.e(getLogPrefix(), "jdoe current video w/h is 0");
            return null;
        }
        if (videoWidth < width) {
            width = videoWidth;
        }
        if (videoHeight < height) {
            height = videoHeight;
        }
        // getSnapshot reads renderSurfaceHolder, while takeSnapshot reads surfaceHolder2.
        IMgtvRenderView.ISurfaceHolder holder = renderSurfaceHolder;
        if (holder != null) {
            IMgtvRenderView renderView = holder.getRenderView();
            if (renderView instanceof ConfigurableRenderView) {
                try {
                    return ((ConfigurableRenderView) renderView).getBitmap(width, height);
                } catch (Exception e) {
                    DebugLog.e(getLogPrefix(), "skip getSnapshot14 TextureRenderView getBitmap cause:" + e.getMessage());
                    e.printStackTrace();
                }
            } else if (renderView instanceof GlRenderView
                    && renderView.getView() instanceof SurfaceView && Build.VERSION.SDK_INT >= 24) {
                try {
                    // Only a synchronous snapshot is possible here; without support the native
                    // frame is read.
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
        // Reports whether DNS cache is enabled.
        return dnsCacheEnable > 0 ? true : false;
    }

    public int getAiFilterMode() {
        return aiFilterMode;
    }

    public int getP2pState() {
        return p2pState;
    }

    public final void checkSurface(SurfaceHolder holder) {
        // The holder is stored before it is checked, and setDisplay has already passed it to the
        // player, so an invalid holder stays in place when the exception is thrown.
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
        player.setDisplay(holder, skipFrameCount);
        checkSurface(holder);
    }

    // Cuts off anything before the first "http://" (or, failing that, "https://").
    public final String stripToHttpUrl(String url) {
        // url must contain one of the two prefixes; with neither, substring(-1) throws
        // StringIndexOutOfBoundsException.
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
        PlayerApi current = player;
        // A wrapper without an inner player is returned as is; instanceof ImgoMediaPlayerLib
        // checks on it then fail, which turns native-only calls into no-ops.
        if (current instanceof BasePlayer2) {
            PlayerApi inner = ((BasePlayer2) current).getInnerPlayer();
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
        // Property 90032 with 99 needs machine test mode and a player type other than 1.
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
        int enabled = -1;
        PlayerApi target = getActivePlayer();
        if (target instanceof ImgoMediaPlayerLib) {
            enabled = ((ImgoMediaPlayerLib)target).getImgoAudioEffectEnable();
        }
        return enabled;
    }

    public void setDrmSession(IDrmSession drmSession) {
        // Unlike the static setDrmSession, this also binds the session to the core.
        this.drmSession = drmSession;
        if (drmSession != null) {
            drmSession.bind(this);
        }
    }

    public void setPlaybackSpeed(float speed) {
        // Stored so a reopen can apply the same speed again.
        playbackSpeed = speed;
        player.setPlaybackSpeed(speed);
    }

    public int getTcpDownloadSpeed2() {
        // Without a native player the stored tcpDownloadSpeed is returned.
        int speed = tcpDownloadSpeed;
        PlayerApi target = getActivePlayer();
        if (target instanceof ImgoMediaPlayerLib) {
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
        // Only type 2019081201 is known; other keys are ignored without a log.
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
        // Mirror of resumeLoadData: nothing happens when loading is already paused, and only a
        // native player is paused and flips the flag.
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
        // A null holder clears the display through setDisplay(null); a key above zero is passed on
        // to the binding.
        if (holder == null) {
            setDisplay(null);
            return;
        }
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
        // The report gets the mapped value: state 1 gives 2 and state 2 gives 1.
        if (reportParams != null) {
            reportParams.setP2ps(mapP2pType(state));
        }
    }

    public void setMediaPlayer(MgtvMediaPlayer player) {
        mediaPlayer = player;
    }

    public void setP2pMode(int type, boolean forced) {
        // forced always gives 3; otherwise the type goes through mapP2pType.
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
        isCustomDataSource = true;
        this.dataSource = dataSource;
        // setDataSource3 sets the P2P state again from sourceType, so the report ends with that
        // mapping.
        setP2pState(3);
        setDataSource3(dataSource.getPath());
    }

    public void setDisplay(SurfaceHolder holder) throws InvalidParameterException {
        DebugLog.i(getLogPrefix(), "setDisplay " + holder);
        player.setDisplay(holder);
        checkSurface(holder);
    }

    public float getVideoDecodeFps() {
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
        player.setOnBufferingTimeoutListener(new PlayerApi.BufferingTimeoutListener() {
            @Override
            public boolean onBufferingTimeout(PlayerApi base, int percent, int time) {
                // A buffering timeout stops the player before the caller is told; without a
                // listener the player keeps going and true is returned.
                if (ImgoMediaPlayerCore.getBufferingTimeoutListener(ImgoMediaPlayerCore.this) != null) {
                    DebugLog.d(ImgoMediaPlayerCore.getLogPrefix(ImgoMediaPlayerCore.this), "buffreing timeout to stop player in!");
                    ImgoMediaPlayerCore.getPlayer(ImgoMediaPlayerCore.this).stop();
                    DebugLog.d(ImgoMediaPlayerCore.getLogPrefix(ImgoMediaPlayerCore.this), "buffreing timeout to stop player out!");
                    return ImgoMediaPlayerCore.getBufferingTimeoutListener(ImgoMediaPlayerCore.this).onBufferingTimeout(percent, time);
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
                if (ImgoMediaPlayerCore.getBufferingUpdateListener(ImgoMediaPlayerCore.this) != null) {
                    ImgoMediaPlayerCore.getBufferingUpdateListener(ImgoMediaPlayerCore.this).onBufferingUpdate(percent);
                }
            }
        });
    }

    public boolean isLooping() {
        return isLooping;
    }

    public void prepareAsync() throws IllegalStateException {
        // DRM type "20" needs the DRM library loaded; otherwise the error goes out as
        // 400802/400299 and nothing is prepared.
        if (drmInfoList != null && drmInfoList.size() > 0 &&
                String.valueOf(20).equals(drmInfoList.get(0).drmType)
                && !ImgoLibLoader.getInstance().isMgtvDrmLibLoaded()) {
            if(errorListenerAdapter != null) {
                errorListenerAdapter.onError2(player, 400802, 400299);
            }
            return;
        }

        // The open time is stamped right before preparing, so the first-frame time counts from
        // here.
        setStartOpenVideoTime(this, System.currentTimeMillis());
        player.prepareAsync();
    }

    public void setOnCompletionListener(final MgtvPlayerListener.OnCompletionListener listener) {
        completionListener = listener;
        player.setOnCompletionListener(new PlayerApi.CompletionListener() {
            @Override
            public void onCompletion(PlayerApi player, int what, int extra) {
                if (ImgoMediaPlayerCore.getCompletionListener(ImgoMediaPlayerCore.this) != null) {
                    ImgoMediaPlayerCore.getCompletionListener(ImgoMediaPlayerCore.this).onCompletion(what, extra);
                }
            }
        });
    }

    // Releases the current player and prepares the url again on the native (ffmpeg) player.
    public final boolean retryWithFfmpeg(String url, int what, int extra) {
        PlayerApi current = player;
        // With no player there is nothing to retry, and the error goes to errorListener.
        if (current != null) {
            current.stop();
            player.release();
            // A new native player is built only when a display is known; without one, the released
            // player stays in place and true is returned.
            if (surfaceHolder != null || renderSurfaceHolder != null) {
                try {
                    DebugLog.e(getLogPrefix(), "------jdoe----reprepare Imgomediaplayer change decoder to ffmpeg   url:" + url);
                    playerType = 1;
                    lastSeekTime = 0L;
                    // The new player replaces both fields, so every listener has to be registered
                    // on it again.
                    player = nativePlayer = new ImgoMediaPlayerLib(context, extras);
                    registerPlayerListeners();
                    setDataSource3(url);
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
                        // Info 5/503 tells the caller the decoder moved to the native software
                        // path.
                        listener.onInfo(5, 503);
                    }
                } catch (Exception e) {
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

    private void registerPlayerListeners() {
        // Registers the core adapters and then every stored caller listener again, each through
        // its usual setter.
        registerCoreListeners();
        if (errorListener != null) setOnErrorListener(errorListener);
        if (infoListener != null) setOnInfoListener(infoListener);
        if (infoStringListener != null) setOnInfoStringListener(infoStringListener);
        if (preparedListener != null) setPreparedListener(preparedListener);
        if (completionListener != null) setOnCompletionListener(completionListener);
        if (bufferingUpdateListener != null) setOnBufferingUpdateListener(bufferingUpdateListener);
        if (seekCompleteListener != null) setSeekCompleteListener(seekCompleteListener);
        if (videoSizeChangedListener != null) setVideoSizeChangedListener(videoSizeChangedListener);
        if (switchSourceListener != null) setSwitchSourceListener(switchSourceListener);
        if (recordVideoListener != null) setRecordVideoListener(recordVideoListener);
        if (bufferingTimeoutListener != null) setOnBufferingTimeoutListener(bufferingTimeoutListener);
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

    public String getExtraInfo() {
        return extraInfo;
    }

    public void setOnErrorListener(final MgtvPlayerListener.OnErrorListener listener) {
        errorListener = listener;
        // The adapter is registered, not the listener, so errorListenerAdapter sees every error
        // first.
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
        // True for audio-suffix URLs or isAudioTypeMp3, a different field from the audioTypeMp3
        // that setConfig type 201507067 sets; setDataSource3 forces the audio effect option on
        // when it holds.
        return isAudioUrl(currentPath) || isAudioTypeMp3;
    }

    public void setNetBroken(boolean broken) {
        PlayerApi target = getActivePlayer();
        if (target instanceof ImgoMediaPlayerLib) {
            ((ImgoMediaPlayerLib)target).setNETIsBroken(broken);
        }
    }

    public void release() {
        // resetFlags runs first, closing an inner DRM session and releasing the data source before
        // the player itself is released.
        resetFlags();
        player.release();
    }

    public int getVideoSarDen() {
        return player.getVideoSarDen();
    }

    public void setOnInfoListener(final MgtvPlayerListener.OnInfoListener listener) {
        infoListener = listener;
        player.setOnInfoListener(infoListenerAdapter);
    }

    public final boolean isMaskDrm() {
        return drmSession instanceof MaskDrmSession;
    }

    @Override
    public void finalize() throws Throwable {
        super.finalize();
        // finalize runs resetFlags again, whether or not release already did.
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
        // Reads player directly rather than getActivePlayer, so a wrapped native player gives
        // null.
        PlayerApi current = player;
        if (!(current instanceof ImgoMediaPlayerLib)) {
            return null;
        }
        if (!((ImgoMediaPlayerLib) current).isSupportedSnapshot()) {
            return null;
        }
        // One int per pixel: 640x360 needs 230400 entries. A result of zero or less means no frame
        // was read.
        int[] pixels = new int[width * height];
        if (((ImgoMediaPlayerLib) player).getPicture32(width, height, pixels) <= 0) {
            DebugLog.e(getLogPrefix(), "jdoe getPicture32 failed ");
            return null;
        }
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
    }

    public boolean setAiFilterMode(int aiFilterMode) {
        // isRenderAutoRotate reports imgoRenderEnabled, which gates the mode.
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
            this.mediaDataSource = null;
        }
    }
    public boolean audioOnly3 = false;
    public int errorCode2 = -1;
    public long lastBufferedTime = 0;
    public int errorRetryCount = 0;
    public String extraInfo2 = "";
    public volatile int errorCode = -1;

    public void setPreparedListener(MgtvPlayerListener.OnPreparedListener listener) {
        this.preparedListener = listener;
        player.setOnPreparedListener(new PlayerApi.PreparedListener() {
            @Override
            public void onPrepared(PlayerApi mp) {
                // The prepared steps run in order: mark switching, seek back to a saved resume
                // position, zero the retry index, send info 10022 in playerState 0, run the
                // config-driven render steps, then tell the caller.
                setSwitching(ImgoMediaPlayerCore.this, true);
                if (getResumePosition(ImgoMediaPlayerCore.this) > 0) {
                    try {
                        // A seek the player cannot take yet is dropped, and preparing continues.
                        seekToPosition(getResumePosition(ImgoMediaPlayerCore.this));
                    } catch (IllegalStateException e) {
                        // the resume seek is skipped when the player cannot seek yet
                    }
                }
                setRetryIndex(ImgoMediaPlayerCore.this, 0);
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

    public void setWanosAudioEffectChoice2(int value) {
        PlayerApi player = getActivePlayer();
        if (player instanceof ImgoMediaPlayerLib) {
            ImgoMediaPlayerLib mgtvPlayer = (ImgoMediaPlayerLib) player;
            mgtvPlayer.setWanosAudioEffectChoice(value);
        }
    }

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

    public final String getLogPrefix() {
        // The prefix embeds extraInfo2, the log tag from the construction bundle, so cores given
        // different tags log apart.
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

    public final void clearSwitchState() {
        // Run at the start of every switch and by clearSourceState, so a backup task stored by
        // switchVideoSource4 is dropped by the next switch or source reset.
        abrLevel = 0;
        this.backupP2pTask = null;
    }

    public int getVideoWidth() {
        return player.getVideoWidth();
    }

    public void setSourceFlowHandledListener(MgtvPlayerListener.OnSourceFlowHandledListener listener) {
        sourceFlowHandledListener = listener;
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


    public void seekTo2(int position, boolean accurate) throws IllegalStateException {
        // Seeks before the first frame of a source set audioDisabled. The accurate flag needs the
        // native player; other players seek normally.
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
                if (getSwitchSourceListener(ImgoMediaPlayerCore.this) != null) {
                    DebugLog.d(getLogPrefix(ImgoMediaPlayerCore.this), "switch video source failed (" + what + "," + extra + "," + source + ")");
                    getSwitchSourceListener(ImgoMediaPlayerCore.this).onSwitchSourceFailed(source, what, extra);
                }
            }

            @Override
            public void onSwitchSourceComplete(PlayerApi mp, String source, int what, int extra) {
                // A switch-complete event with what 0 makes the backup P2P task current; a
                // switch-info event with what 2 passes the current P2P task back through setP2pTask.
                if (what == 0 && getBackupP2pTask(ImgoMediaPlayerCore.this) != null) {
                    setP2pTask(ImgoMediaPlayerCore.this, getBackupP2pTask(ImgoMediaPlayerCore.this));
                }
                if (getSwitchSourceListener(ImgoMediaPlayerCore.this) != null) {
                    DebugLog.d(getLogPrefix(ImgoMediaPlayerCore.this), "switch video source complete (" + what + "," + extra + "," + source + ")");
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
                    DebugLog.d(getLogPrefix(ImgoMediaPlayerCore.this), "switch video source info (" + what + "," + extra + "," + source + ")");
                    getSwitchSourceListener(ImgoMediaPlayerCore.this).onSwitchSourceInfo(source, what, extra);
                }
            }
        }
        );
    }

    public void setAutoPlay2(boolean enabled) {
        setSeekEnabled(enabled);
    }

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

    public boolean resetPlayer() {
        // The error retry count is reset and the per-source state cleared before the player reset.
        this.errorRetryCount = 0;
        resetFlags();
        try {
            resetPlayback();
            return true;
        } catch (OutOfMemoryError e) {
            // Reset failures are reported as 7000006 with 11 for out-of-memory and 12 for any
            // other throwable; false is returned only after a listener was told.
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

    public synchronized int switchVideoSource2(int readType, String url, IP2pTask task,
                                               String proxyUrl, int code, int extra) throws IllegalStateException, OutOfMemoryError {
        // Switches the looping player to a new source. Old switch state, the data source and the
        // CDN facts are dropped first, and then the new path, key, task, proxy URL and code are
        // stored.
        lastSeekTime = System.currentTimeMillis();
        clearSwitchState();
        resetSourceContext();
        updateAudioTimestamp();
        setP2pState(readType);
        this.isResetting = true;
        this.configFlagK = false;
        this.dataSourceKey = url;
        this.currentPath = url;
        this.p2pTask = task;
        this.p2pUrl = proxyUrl;
        this.errorCode = code;
        if (readType == 2) {
            PlayerApi player = getActivePlayer();
            if (player instanceof ImgoMediaPlayerLib) {
                ImgoMediaPlayerLib mgtvPlayer = (ImgoMediaPlayerLib) player;
                // Read type 2 on a native player uses a P2P direct data source when the key is
                // m3u8 and the task still exists; otherwise a native player reports P2P state 3
                // and a plain URL switch follows.
                if (this.p2pTask != null && UrlUtil.isM3u8(this.dataSourceKey) && P2pMgr.isTaskExist(this.p2pTask)) {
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
                                DebugLog.d(getLogPrefix(ImgoMediaPlayerCore.this), "setDataSource onSourceInfoUpdate cdnip:" + cdnIP);
                                getMediaPlayer(ImgoMediaPlayerCore.this).setLastIP(cdnIP);
                            }
                        }
                    });
                    DebugLog.i(getLogPrefix(), "switchLoopSource MGTVP2pDirectMediaDataSource");
                    return mgtvPlayer.loopSwitchVideoSource(this.mediaDataSource, url, code, extra, 0);
                }
                if (reportParams != null)
                    reportParams.setP2ps(3);
            }
        } else if (readType == 1 && !StringUtil.isEmpty(proxyUrl)) {
            // Read type 1 with a proxy URL switches to the proxy and marks sourceType 1.
            this.sourceType = 1;
            currentPath = proxyUrl;
            return player.loopSwitchVideoSource(proxyUrl, code, extra, 0);
        }
        // Every remaining case switches to url as a plain source.
        this.sourceType = 0;
        return player.loopSwitchVideoSource(url, code, extra, 0);
    }

    public void setVideoSizeChangedListener(MgtvPlayerListener.OnVideoSizeChangedListener listener) {
        videoSizeChangedListener = listener;
        player.setOnVideoSizeChangedListener(new PlayerApi.VideoSizeChangedListener() {

            @Override
            public void onVideoSizeChanged(PlayerApi mp, int width, int height, int sarNum, int sarDen) {
                // The size is stored before the caller is told, so snapshot code already sees it.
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
     * ConfigurableRenderView is tested first, so only it maps to 1. GlRenderView, null and any
     * other view all map to 0.
     */
    public int getRenderViewType(IMgtvRenderView view) {
        int type = 0;
        if (view != null) {
            if (view instanceof ConfigurableRenderView) {
                type = 1;
            } else if (view instanceof GlRenderView) {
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

    public final boolean containsString(String value) {
        // Exact comparison: a subpackage of a listed name does not match.
        for (String blockedPackage : blockedPackages) {
            if (value.equals(blockedPackage)) {
                return true;
            }
        }
        return false;
    }

    public String getCdnIp() {
        return cdnIp;
    }

    public final void resetFlags() {
        // Clears player-side flags first, then the source, which also releases the data source and
        // the CDN facts.
        resetPlayerState();
        clearSourceState();
    }

    /**
     * Clears the per-playback flags but keeps the source. A DRM session is closed and dropped only
     * when it reports itself as an inner session. Any other session is kept across the reset.
     */
    public final void resetPlayerState() {
        this.audioDisabled = false;
        this.hasVideo = false;
        this.configFlagK = false;
        this.errorStatus = 0;
        this.isSurfaceReady = false;
        // Both start values are zeroed here; setDataSource3 saves them before this runs.
        this.completionCode = 0;
        this.bufferStartMs2 = 0L;
        this.playbackSpeed = -1f;
        this.isPauseOnSwitch = false;
        this.currentSourceUrl = null;
        if (this.drmSession != null && this.drmSession.isInnerSession()) {
            this.drmSession.close();
            this.drmSession = null;
        }
    }

    public int switchSmoothSource(SmoothMediaSource smoothSource) {
        clearSwitchState();
        DebugLog.i(getLogPrefix(), "switchSmoothSource " + smoothSource);
        try {
            String url = smoothSource.url;
            // A blank URL returns -20 with no change beyond the cleared switch state.
            if (url == null || "".equals(url.trim()))
                return -20;
            // abrLevel is set before the switch starts and stays set even when the switch fails.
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
                    // Read type 2 builds a P2P direct source without a task and hands it to the
                    // smooth switch through the source object.
                    MGTVP2pDirectMediaDataSource.Config config = new MGTVP2pDirectMediaDataSource.Config()
                            .setConnectTimeOutUs(NumericUtil.parseInt(connectTimeout))
                            .setReciveDataTimeOutUs(NumericUtil.parseInt(dataTimeout));
                    MGTVP2pDirectMediaDataSource p2pSource = new MGTVP2pDirectMediaDataSource(this, smoothSource.getUrl(),
                            smoothSource.getReadType(), null, config);
                    p2pSource.setLogTag("smooth");
                    p2pSource.setInfoListener(new IMGTVMediaDataSource.IInfoListener() {
                        @Override
                        public void onSourceInfoUpdate(Object sourceInfo) {
                            String cdnip = P2pMgr.getCdnIpFromSourceInfo(sourceInfo);
                            if (getMediaPlayer(ImgoMediaPlayerCore.this) != null) {
                                DebugLog.d(getLogPrefix(ImgoMediaPlayerCore.this), "setDataSource onSourceInfoUpdate cdnip:" + cdnip);
                                getMediaPlayer(ImgoMediaPlayerCore.this).setLastIP(cdnip);
                            }
                        }
                    });
                    smoothSource.setP2pDirectSource(p2pSource);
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
        // 0 means the switch was started; -10 unknown read type, 400198 illegal state, 400199 out
        // of memory, -11 any other exception.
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
        // Returns the flag the vendor-function setter stores for key 2.
        return this.isAudioOnly;
    }

    public long getStallTimeMs() {
        // Returns the slowest DNS lookup time that onSourceNetEvent kept.
        return this.bufferedPosition;
    }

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

    public final boolean isCbcsDrm() {
        if (drmSession instanceof CbcsDrmSession) {
            return true;
        }
        return false;
    }

    public void setRetainFrame(boolean enabled) {
        audioOnly2 = enabled;
    }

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

    public final void setUrlOption(String url, int type) {
        if (nativePlayer != null) {
            // Same rule as the imgoplayer-url option in setDataSource3: sent only when the custom
            // protocol is on or the HLS data source is on.
            if (!customProtocolDisabled || hardwareDecode) {
                nativePlayer.setOption(1, "imgoplayer-url", url);
            }
        }
    }

    public final void clearSourceState() {
        // Clears the source side: path, key, tasks, data source and switch state, and puts loading
        // back to running.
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

    public Bitmap getFrameBitmap(int width, int height) {
        // API 14 and later try the render view first; older versions read the native frame.
        if (BuildHelper.isApi14_IceCreamSandwichOrLater()) {
            return getSnapshot(width, height);
        } else {
            return getNativeSnapshot(width, height);
        }
    }

    public void setP2pDataSource(String url, IP2pTask p2pTask, String p2pUrl, int streamType) throws IllegalArgumentException,
            SecurityException, IllegalStateException, IOException {
        DebugLog.i(getLogPrefix(), "setP2pDataSource path:" + url + ",p2pTask:" + p2pTask + ",proxyPath:" + p2pUrl + ",stream_type:" + streamType);
        this.p2pTask = p2pTask;
        this.dataSourceKey = url;
        this.p2pUrl = p2pUrl;
        // The proxy source type with a proxy URL opens the proxy and reports P2P 2; an empty proxy
        // URL reports state 0 and opens url.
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
        // Returns hostName.
        return this.hostName;
    }

    public void setDrmInfoList(List<MgtvDrmParams.DrmInfo> drams) {
        this.drmInfoList = drams;
    }

    public final void initLogTag() {
        if (extras != null) {
            // extraInfo2 goes into every log prefix; without the key it is null and the prefix
            // shows "[null]".
            extraInfo2 = extras.getString("BUNDLE_KEY_LOG_TAG_KEY");
        }
    }

    public int getBufferPercentage() {
        return player.getBufferedPercentage();
    }

    public final void resetPlayback() {
        // Part of the state is cleared before player.reset() and the timing fields after it;
        // isResetting is cleared last.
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
        connectionType = null;
        cdnIp = null;
        isResetting = false;
    }

    public void setLowLatency(boolean enabled) {
        this.abrModeEnabled = enabled;
    }

    public void seekToPosition(int position) throws IllegalStateException {
        // Same audio gating as seekTo2, but always through player, with no accurate flag.
        if (!this.configFlagK) {
            this.audioDisabled = true;
        }
        player.seekTo(position);
    }

    public boolean isPlaying() {
        return player.isPlaying();
    }
    public IMGTVMediaDataSource secondMediaDataSource;

    public MediaInfo getMediaInfo2() {
        PlayerApi player = getActivePlayer();
        if (player instanceof ImgoMediaPlayerLib) {
            return ((ImgoMediaPlayerLib) player).getMediaInfo();
        }
        return null;
    }

    public void setLoopSeekPlay2(boolean isTrue, int offset) {
        PlayerApi player = getActivePlayer();
        if (player instanceof ImgoMediaPlayerLib) {
            ((ImgoMediaPlayerLib) player).setLoopSeekPlay(isTrue, offset);
        }
    }

    public void notifyVideoSizeChanged(final int width, final int height) {
        // The callback runs on the UI thread and hands width and height to playerCallback's
        // onError with the current player; nothing is sent without a callback.
        ThreadUtil.postOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (ImgoMediaPlayerCore.getPlayerCallback(ImgoMediaPlayerCore.this) != null) {
                    ImgoMediaPlayerCore.getPlayerCallback(ImgoMediaPlayerCore.this)
                            .onError(ImgoMediaPlayerCore.getSource(ImgoMediaPlayerCore.this), width, height);
                }
            }
        });
    }

    public float getDroppedFrameRate() {
        PlayerApi player = getActivePlayer();
        if (player instanceof ImgoMediaPlayerLib) {
            return ((ImgoMediaPlayerLib) player).getDframeDropRate();
        }
        // Without a native player a fixed 0.001 is returned.
        return 0.001f;
    }

    public ImgoMediaPlayerCore setPlayerListener(PlayerApi.SmoothSwitchSourceListener flowHandler) {
        // Replaces the adapter field only; the registered adapter changes at the next
        // registerCoreListeners.
        this.flowHandler = flowHandler;
        return this;
    }


    public void setLoopABPlay2(boolean isOpen, long start, long end) {
        PlayerApi player = getActivePlayer();
        if (player instanceof ImgoMediaPlayerLib) {
            // hasVideo records whether A-B looping is on, for native players only.
            hasVideo = isOpen;
            ((ImgoMediaPlayerLib) player).setLoopABPlay(isOpen, start, end);

        }
    }

    public void applyHdrLuminance(boolean on) {
        // 500 and 0.5 are used before API 24 or when reading the display fails; on later devices
        // the display's desired luminance replaces them.
        float max_luminance = 500.0f;
        float min_luminance = 0.5f;
        try {
            if (Build.VERSION.SDK_INT >= 24) {
                WindowManager wm = (WindowManager) (context.getSystemService(Context.WINDOW_SERVICE));
                Display display = wm.getDefaultDisplay();
                Display.HdrCapabilities hdrCapabilities = display.getHdrCapabilities();
                max_luminance = hdrCapabilities.getDesiredMaxLuminance();
                min_luminance = hdrCapabilities.getDesiredMinLuminance();
                float ver_luminance = hdrCapabilities.getDesiredMaxAverageLuminance();

                DebugLog.i(TAG, "max luminance:" + max_luminance + ", min luminance:" + min_luminance + ", ver luminance:" + ver_luminance);

                int[] types = hdrCapabilities.getSupportedHdrTypes();
                for (int hdr_type : types) {
                    DebugLog.i(TAG, "hdr_type:" + hdr_type);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Only turning on sends anything: max to 90100, min to 90101, a fixed 750 to 90102, then
        // 90014 set to 1. Turning off does nothing here.
        if (on) {
            DebugLog.i(TAG, "set luminance:[" + min_luminance + "->" + max_luminance + "]");
            setPropertyFloat2(90100, max_luminance);
            setPropertyFloat2(90101, min_luminance);
            setPropertyFloat2(90102, 750.0f);
            setPropertyLong2(90014, (on ? 1 : 0));
        }
    }

    // State read and written by the callbacks above through the static accessors below.
    public boolean seekable = false;
    public boolean loopSwitching = false;
    public boolean p2pEnabled = false;
    public boolean segInfoError = false;
    public boolean streamWarningSent = false;
    public boolean switching = false;
    public int pendingTrack = 0;
    public int streamInfoExtra = 0;
    public String hlsSegSizeInfo;
    public String lastSegInfoErrFileName;
    public String dnsAbortTime;
    public String videoDecoderName;
    public String audioDecoderName;

    public static int getState(ImgoMediaPlayerCore core) {
        return core.playerState;
    }

    public static int setState(ImgoMediaPlayerCore core, int state) {
        core.playerState = state;
        return state;
    }

    public static boolean isSeekable(ImgoMediaPlayerCore core) {
        return core.seekable;
    }

    public static boolean setSeekable(ImgoMediaPlayerCore core, boolean seekable) {
        core.seekable = seekable;
        return seekable;
    }

    public static boolean setSeeking(ImgoMediaPlayerCore core, boolean seeking) {
        core.isSeeking = seeking;
        return seeking;
    }

    /** The "live" mark of the stream, as the live-in-VOD checks log it. */
    public static boolean isPlaybackReady(ImgoMediaPlayerCore core) {
        return core.isLive;
    }

    public static boolean isStopped(ImgoMediaPlayerCore core) {
        return core.stopped;
    }

    public static boolean setStopped(ImgoMediaPlayerCore core, boolean stopped) {
        core.stopped = stopped;
        return stopped;
    }

    public static boolean setBuffering(ImgoMediaPlayerCore core, boolean buffering) {
        core.isBuffering = buffering;
        return buffering;
    }

    public static int getSequence(ImgoMediaPlayerCore core) {
        return core.segCounter;
    }

    public static int nextSequence(ImgoMediaPlayerCore core) {
        return ++core.segCounter;
    }

    public static int getLastErrorIndex(ImgoMediaPlayerCore core) {
        return core.lastErrorIndex;
    }

    public static long setLastErrorIndex(ImgoMediaPlayerCore core, long index) {
        // The long counter is narrowed to int.
        core.lastErrorIndex = (int) index;
        return index;
    }

    public static int getCurrentLoopSourceKey(ImgoMediaPlayerCore core) {
        return core.currentLoopSourceKey;
    }

    public static boolean setLoopSwitching(ImgoMediaPlayerCore core, boolean switching) {
        core.loopSwitching = switching;
        return switching;
    }

    public static long getFirstFrameTime(ImgoMediaPlayerCore core) {
        return core.firstFrameTimeMs;
    }

    public static long setFirstFrameTime(ImgoMediaPlayerCore core, long time) {
        core.firstFrameTimeMs = time;
        return time;
    }

    /** When the source was opened, in wall-clock milliseconds; the first-frame time counts from it. */
    public static long getDownloadedBytes(ImgoMediaPlayerCore core) {
        return core.startOpenVideoTime;
    }

    /** When the current buffering began, in wall-clock milliseconds; 0 when none is running. */
    public static long getBufferedBytes(ImgoMediaPlayerCore core) {
        return core.bufferingStartTime;
    }

    public static long setStartPosition(ImgoMediaPlayerCore core, long time) {
        core.bufferingStartTime = time;
        return time;
    }

    public static long addAddAccumulatedBytes(ImgoMediaPlayerCore core, long time) {
        core.accumulatedBytes += time;
        return core.accumulatedBytes;
    }

    /** The slowest DNS lookup of this source, in milliseconds. */
    public static long getBufferedPosition(ImgoMediaPlayerCore core) {
        return core.bufferedPosition;
    }

    public static long setBufferedPosition(ImgoMediaPlayerCore core, long time) {
        core.bufferedPosition = time;
        return time;
    }

    public static int setPendingTrack(ImgoMediaPlayerCore core, int type) {
        core.pendingTrack = type;
        return type;
    }

    public static long setLastPosition(ImgoMediaPlayerCore core, long time) {
        core.lastPosition = time;
        return time;
    }

    public static boolean setP2pEnabled(ImgoMediaPlayerCore core, boolean enabled) {
        core.p2pEnabled = enabled;
        return enabled;
    }

    public static boolean setHwDecode(ImgoMediaPlayerCore core, boolean hw) {
        core.hwDecode = hw;
        return hw;
    }

    public static boolean setHevcHwSelected(ImgoMediaPlayerCore core, boolean selected) {
        core.hevcSelected = selected;
        return selected;
    }

    public static int setStreamInfoExtra(ImgoMediaPlayerCore core, int extra) {
        core.streamInfoExtra = extra;
        return extra;
    }

    public static String getVideoDecoderName(ImgoMediaPlayerCore core) {
        return core.videoDecoderName;
    }

    public static String setVideoDecoderName(ImgoMediaPlayerCore core, String name) {
        core.videoDecoderName = name;
        return name;
    }

    public static String getAudioDecoderName(ImgoMediaPlayerCore core) {
        return core.audioDecoderName;
    }

    public static String setAudioDecoderName(ImgoMediaPlayerCore core, String name) {
        core.audioDecoderName = name;
        return name;
    }

    public static String getDrmMethodName(ImgoMediaPlayerCore core) {
        return core.currentDrmMethodName;
    }

    public static String setDrmMethodName(ImgoMediaPlayerCore core, String name) {
        core.currentDrmMethodName = name;
        return name;
    }

    public static String getHlsSegSizeInfo(ImgoMediaPlayerCore core) {
        return core.hlsSegSizeInfo;
    }

    public static String setHlsSegSizeInfo(ImgoMediaPlayerCore core, String info) {
        core.hlsSegSizeInfo = info;
        return info;
    }

    public static boolean setSegInfoError(ImgoMediaPlayerCore core, boolean error) {
        core.segInfoError = error;
        return error;
    }

    public static String getLastSegInfoErrFileName(ImgoMediaPlayerCore core) {
        return core.lastSegInfoErrFileName;
    }

    public static String setLastSegInfoErrFileName(ImgoMediaPlayerCore core, String name) {
        core.lastSegInfoErrFileName = name;
        return name;
    }

    public static String getDnsAbortTime(ImgoMediaPlayerCore core) {
        return core.dnsAbortTime;
    }

    public static String setDnsAbortTime(ImgoMediaPlayerCore core, String time) {
        core.dnsAbortTime = time;
        return time;
    }

    public static boolean setSwitching(ImgoMediaPlayerCore core, boolean switching) {
        core.switching = switching;
        return switching;
    }

    public static int setRetryIndex(ImgoMediaPlayerCore core, int index) {
        core.retryCount = index;
        return index;
    }

    public static int setVideoHeight(ImgoMediaPlayerCore core, int height) {
        core.videoHeight = height;
        return height;
    }

    public static int getPlayMode(ImgoMediaPlayerCore core) {
        return core.playerMode;
    }

    public static boolean isStreamWarningSent(ImgoMediaPlayerCore core) {
        return core.streamWarningSent;
    }

    public static boolean setStreamWarningSent(ImgoMediaPlayerCore core, boolean sent) {
        core.streamWarningSent = sent;
        return sent;
    }

    /** The path that a reset or a reconnect opens again: the one playing now. */
    public static String getPlayerHash(ImgoMediaPlayerCore core) {
        return core.currentPath;
    }

    /** Reconnects by opening the url again on the same player type. */
    public static boolean tryConnect(ImgoMediaPlayerCore core, String url, int what, int extra) {
        return core.resetVideoPathWithType(url, what, extra, core.playerType);
    }

    public static String setPendingUrl(ImgoMediaPlayerCore core, String url) {
        core.sourceUrl = url;
        return url;
    }

    public static String resolveUrl(ImgoMediaPlayerCore core, String url) {
        // A null url falls back to the current path.
        return url != null ? url : core.currentPath;
    }

    public static PlayerApi.PlayerCallback getPlayerCallback(ImgoMediaPlayerCore core) {
        return core.playerCallback;
    }

    public static PlayerApi getSource(ImgoMediaPlayerCore core) {
        return core.player;
    }

    /** Drops "http://" or "https://" from the start of url. */
    public final String stripHttpPrefix(String url) {
        if (url == null) {
            return null;
        }
        if (url.startsWith("http://")) {
            return url.substring(7);
        }
        return url.startsWith("https://") ? url.substring(8) : url;
    }

    /** Report value of a source type: 0 direct, 1 P2P direct, 2 P2P proxy. */
    public static int mapP2pType(int sourceType) {
        switch (sourceType) {
            case 1:
                return 2;
            case 2:
                return 1;
            default:
                return 0;
        }
    }

    /** A failure found by the core itself goes the way of an error from the player. */
    public final void notifyError(int what, int extra) {
        // Goes through the same adapter as player errors, so 100003 and the other special cases
        // apply here too.
        errorListenerAdapter.onError2(player, what, extra);
    }

    /** The data source and the CDN facts of the previous source do not carry over to the next. */
    public final void resetSourceContext() {
        // Called before each new loop source and by clearSourceState.
        releaseMediaDataSource();
        cdnIp = null;
        resolvedIp = null;
        hostName = null;
    }
}
