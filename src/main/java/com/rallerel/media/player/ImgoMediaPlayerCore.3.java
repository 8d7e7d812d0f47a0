package com.rallerel.media.player;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Bundle;
import android.view.SurfaceHolder;
import com.rallerel.media.config.PlayConfigCapabilities;
import com.rallerel.media.drm.IDrmSession;
import com.rallerel.media.drm.MgtvDrmParams;
import com.rallerel.media.p2p.IP2pTask;
import com.rallerel.media.player.libnative.ImgoMediaPlayerLib;
import com.rallerel.media.player.libnative.ImgoVsrRunningInfo;
import com.rallerel.media.player.loader.ImgoLibLoader;
import com.rallerel.media.player.pragma.DebugLog;
import com.rallerel.media.player.utils.PreferencesUtil;
import com.rallerel.media.player.utils.UrlUtil;
import com.rallerel.media.report.ReportManager;
import com.rallerel.media.report.ReportParams;
import com.rallerel.media.utils.TimeUtil;
import java.util.List;

/**
 * Core state of one player instance: the native callbacks, retry bookkeeping, timing figures and
 * the app's listeners. Most fields are reached through static accessors that take the instance,
 * and every setter returns the value it stored.
 */
public class ImgoMediaPlayerCore {
    public static final String TAG;
    public PlayerApi.PlayerCallback playerCallback;
    public boolean abrModeEnabled;
    public ReportParams reportParams;
    public IDrmSession drmSession;
    public ReportManager reportCallback;
    public int lastRobustCode;
    public int aiFilterMode;
    public int errorCount;
    public String lastHostName;
    public MgtvPlayerListener.OnInfoListener infoListener;
    public MgtvPlayerListener.OnPreparedListener preparedListener;
    public MgtvPlayerListener.OnBufferingUpdateListener bufferingUpdateListener;
    public MgtvPlayerListener.OnVideoSizeChangedListener videoSizeChangedListener;
    public MgtvPlayerListener.OnSeekCompleteListener seekCompleteListener;
    public MgtvPlayerListener.OnErrorListener errorListener;
    public MgtvPlayerListener.OnBufferingTimeoutListener bufferingTimeoutListener;
    public MgtvPlayerListener.OnSwitchSourceListener switchSourceListener;
    public MgtvPlayerListener.OnRecordVideoListener recordVideoListener;
    public MgtvPlayerListener.OnGetFrameImageListener frameImageListener;
    public PreferencesUtil preferences;
    public MgtvPlayerListener.OnPlayerEventListener playerEventListener;
    public MgtvPlayerListener.OnSourceNetHandledListener sourceNetHandledListener;
    public String hostName;
    public String resolvedIp;
    public String httpUrl;
    public String cdnIp;
    public String drmKey;
    public MgtvPlayerListener.OnAbrInfoListener abrInfoListener;
    public MgtvPlayerListener.OnVsrReportInfoListener vsrReportInfoListener;
    public String version = "ImgoMediaPlayer for Android 5.11.2 20250225";
    public String maxBufferSize = "5000000";
    /**
     * Ceiling for the HTTP retry counter. Reaching it stops retries in onSourceNetCtrl.
     */
    public long maxRetries = 2L;
    public long maxBufferingTimeout = 0L;
    public PlayerApi player = null;
    public int playerType = 1;
    public int loopMode = 0;
    public int renderMode = 1;
    public String playerHash = "0";
    public String sourceName = "-1";
    public boolean isStopOnError = false;
    public int bufferDuration = 0;
    public int currentTrack = 0;
    public boolean isSeeking = false;
    /**
     * Stays at -1 until a first frame is recorded.
     */
    public long firstFrameTimeMs = -1L;
    public SurfaceHolder surfaceHolder = null;
    public Context context = null;
    public long loadingTimeMs = 0L;
    public long bufferStartTime = 0L;
    public long seekBeginTime = 0L;
    public long lastSeekTime = 0L;
    public int totalWaitCount = 0;
    public long currentDownloadIndex = 0L;
    public boolean autoRotate = false;
    public boolean flowReport = false;
    public boolean flipFlag = false;
    public boolean calFps = false;
    public boolean osflag = false;
    /**
     * connectTime, responseTime and findStreamTime stay at -1 until events 17, 18 and 19 set them.
     */
    public long connectTime = -1L;
    public long responseTime = -1L;
    public long findStreamTime = -1L;
    public String sourceUrl = null;
    public int ioType = 0;
    public int lastErrorCode = 0;
    public boolean hevcSupported = false;
    public boolean isPauseOnSwitch = false;
    public boolean isSurfaceReady = false;
    public boolean configFlagK = false;
    public boolean configFlagL = false;
    public int audioCodecLevel = 0;
    public int firstErrorCount = 0;
    public String lastErrorMsg = null;
    public IP2pTask backupP2pTask = null;
    public String backupKey = null;
    public boolean isCompleted = false;
    public boolean isMediacoderLoadFailed = false;
    public boolean dnsResolved = false;
    /**
     * volatile so that a change made on one thread, for example a callback thread, is seen by the
     * others without locking.
     */
    public volatile boolean isResetting = false;
    public String connectionType = "NONE";
    /**
     * Receives network events and retry questions from the native player. It keeps timing and
     * error state up to date, then hands events to the app listener when one is set.
     */
    public PlayerApi.SourceNetHandledListener sourceNetHandler = new PlayerApi.SourceNetHandledListener() {
        @Override
        public void onSourceNetEvent(PlayerApi mp, int what, Bundle extra) {
            // Event codes are logged in hex, padded to five characters.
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

                    // Records the URL about to be opened, so later reports name the host actually
                    // in use.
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
                    // Only a larger DNS time replaces the stored one. For lookups of 40, 120 and
                    // 80 ms the stored value stays at 120, with the type from that lookup.
                    if (dmsLoadingTimeMs > getBufferedPosition(ImgoMediaPlayerCore.this)) {
                        setBufferedPosition(ImgoMediaPlayerCore.this, dmsLoadingTimeMs);
                        setPendingTrack(ImgoMediaPlayerCore.this, dmsType);
                    }

                    // dns_time is logged as milliseconds directly, unlike the time_consume values
                    // below, which go through us2ms.
                    DebugLog.i(getLogPrefix(ImgoMediaPlayerCore.this), "loading video data(dns) " + dms_time + " ms");

                    DebugLog.ifmt(getLogPrefix(ImgoMediaPlayerCore.this), "onSourceNetEvent tcp did host address name: hostname:%s, family:%d, error:%d, ip:%s, port:%d, dns_type:%d, dns_time:%d ms"
                            , name, host_family, http_error, ip, port, dmsType, dms_time);
                    break;
                }
                case 22: {
                    // This event carries its pause flag under the time_consume key. Exactly 1
                    // reports paused, and any other value reports playing.
                    long is_paused = extra.getLong("time_consume");
                    DebugLog.ifmt(getLogPrefix(ImgoMediaPlayerCore.this), "jdoe paused status is_paused:%d ", is_paused);
                    // Nothing is reported when no media player or no play listener is attached.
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
                    // The raw time_consume value is stored unchanged. Only the log line is
                    // converted with TimeUtil.us2ms, so readers of connectTime get the native
                    // unit.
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
                    // The first-buffer time is kept through setLastPosition, in the same raw unit
                    // as the other time_consume values.
                    setLastPosition(ImgoMediaPlayerCore.this, time_consume);
                    DebugLog.ifmt(getLogPrefix(ImgoMediaPlayerCore.this), "onSourceNetEvent loading video data(fist buffer):%d ms", TimeUtil.us2ms(time_consume));
                    break;
                }
                default:
                    DebugLog.dfmt(getLogPrefix(ImgoMediaPlayerCore.this), "onSourceNetEvent %5x", what);
                    break;

            }

            // The app listener sees every event, including unknown codes. It is called after the
            // local bookkeeping above, so it can read the updated fields.
            if (null != getSourceNetHandledListener(ImgoMediaPlayerCore.this)) {
                getSourceNetHandledListener(ImgoMediaPlayerCore.this).onSourceNetEvent(what, extra);
            }
        }

        @Override
        public boolean onSourceNetCtrl(PlayerApi mp, int what, Bundle extra) {
            // An app-supplied listener takes over completely. Its answer is returned as is, and
            // none of the logging or retry rules below run.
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
                    int host_port = extra.getInt("error");
                    int host_family = extra.getInt("family");
                    int error_code = extra.getInt("error");
                    String ip = extra.getString("ip");
                    DebugLog.dfmt(getLogPrefix(ImgoMediaPlayerCore.this), "OnSourceNetHandledListener did tcp connect: ip:%s, port:%d, family:%d, error_code:%d", ip, host_port, host_family, error_code);
                    return false;
                }
                // Decides whether the native layer retries an HTTP open. Returning true asks for a
                // retry and false lets the failure stand. The URL, error and counters are recorded
                // first, so later logs and decisions see this attempt.
                case 131075: {
                    int http_error = extra.getInt("error_code");
                    // A zero error code returns false at once and leaves the recorded URL, error
                    // and counters from the previous failure untouched.
                    if (http_error == 0) {
                        return false;
                    }
                    ImgoMediaPlayerCore core = ImgoMediaPlayerCore.this;
                    setPendingUrl(core, resolveUrl(core, extra.getString("url")));
                    setLastErrorCode(core, http_error);
                    // The retry counter sent by the native layer becomes lastErrorIndex, which is
                    // measured against maxRetries below.
                    setLastErrorIndex(core, extra.getInt("retry_counter"));
                    setIoType(core, extra.getInt("io_type"));

                    // Code 300005, or 300600 on a seekable source, always asks for a retry,
                    // whatever the retry count.
                    if (http_error == 300005 || (isSeekable(core) && http_error == 300600)) {
                        DebugLog.efmt(getLogPrefix(core), "OnSourceNetHandledListener (CTRL_WILL_HTTP_OPEN) network broken,RetryCount:%d,error_code:%d", getLastErrorIndex(core), http_error);
                        return true;
                    }

                    // exhaust the retry budget where no further retry is wanted
                    if (!isPlaybackReady(core)) {
                        // Before playback is ready, retries are used up when isReconnecting is
                        // true or the source is not seekable.
                        if (isReconnecting(core) || !isSeekable(core)) {
                            setLastErrorIndex(core, getMaxRetries(core));
                        }
                    } else if ((!isReconnecting(core) || !core.isCurrentM3u8() || !UrlUtil.isSegment(getSourceUrl(core)))
                            && isSeekable(core)) {
                        UrlUtil.isM3u8(getSourceUrl(core));
                    } else {
                        // Forcing the index to maxRetries makes the budget check below fail, so
                        // this open is not retried.
                        setLastErrorIndex(core, getMaxRetries(core));
                    }

                    DebugLog.ifmt(getLogPrefix(core), "OnSourceNetHandledListener (CTRL_WILL_HTTP_OPEN)  url:%s,iotype:%d, RetryCount:%d,error_code:%d", getSourceUrl(core), getIoType(core), getLastErrorIndex(core), http_error);

                    // A retry needs budget left and an error outside 300400–300499 and
                    // 300500–300599. With maxRetries 2, counter 1 and error 300100 it retries.
                    // Error 300404, or counter 2, gives false.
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
    /**
     * Flow events are passed on only when a listener is set. Otherwise they are dropped.
     */
    public PlayerApi.SourceFlowHandledListener sourceFlowCallback = new PlayerApi.SourceFlowHandledListener() {
        @Override
        public void onSourceFlowHandled(PlayerApi player, int what, Bundle extra) {
            if (null != getSourceFlowListener(ImgoMediaPlayerCore.this)) {
                getSourceFlowListener(ImgoMediaPlayerCore.this).onSourceFlowInfoEvent(what, extra);
            }
        }
    };
    /**
     * ABR events are dropped when no listener is set.
     */
    public PlayerApi.AbrInfoListener abrCallback = new PlayerApi.AbrInfoListener() {
        @Override
        public void onAbrInfo(PlayerApi player, int what, Bundle extra) {
            if (null != getAbrInfoListener(ImgoMediaPlayerCore.this)) {
                getAbrInfoListener(ImgoMediaPlayerCore.this).onAbrInfo(what, extra);
            }
        }
    };
    /**
     * VSR reports are dropped when no listener is set.
     */
    public PlayerApi.VsrReportInfoListener vsrCallback = new PlayerApi.VsrReportInfoListener() {
        @Override
        public void onVsrReportInfo(PlayerApi player, int what, int arg1, int arg2, ImgoVsrRunningInfo info) {
            if (null != getVsrReportInfoListener(ImgoMediaPlayerCore.this)) {
                getVsrReportInfoListener(ImgoMediaPlayerCore.this).onVsrReportInfo(what, arg1, arg2, info);
            }
        }
    };
    /**
     * 1.0 is normal speed.
     */
    public float playbackSpeed = 1.0F;
    public boolean hasVideo = false;
    public List<MgtvDrmParams.DrmInfo> drmInfoList = null;
    public int errorStatus = 0;
    public boolean audioOnly = false;
    public boolean isPlaying = false;
    public PlayConfigCapabilities playConfigCapabilities = new PlayConfigCapabilities();
    public Bundle extras;

    static {
        TAG = "i";
    }

    public ImgoMediaPlayerCore(int playerType, Context context) {
        this(playerType, context, null);
    }

    /**
     * Runs initPlayer with GPU rendering off. Native library and permission failures reach the
     * caller as the declared exceptions.
     */
    public ImgoMediaPlayerCore(int playerType, Context context, Bundle extras) throws UnsatisfiedLinkError, SecurityException, NullPointerException {
        this.context = context;
        this.playerType = playerType;
        this.extras = extras;
        initPlayer(context, false);
    }

    /**
     * Like the three-argument constructor, but sets bufferDuration before initPlayer so
     * initialisation can use it. It also passes the GPU render choice through.
     */
    @TargetApi(14)
    public ImgoMediaPlayerCore(int playerType, Context context, boolean gpuRenderEnabled, int bufferDuration, Bundle extras) throws UnsatisfiedLinkError, SecurityException, NullPointerException {
        this.context = context;
        this.playerType = playerType;
        this.extras = extras;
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

    /**
     * Reports the native dlopen status. "n" means the player libraries are not all loaded. "n1",
     * "n2" and "n3" mean the native call failed with an UnsatisfiedLinkError, another Exception or
     * any other Throwable.
     */
    public static String queryDlopenStatus() {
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

    /**
     * True only for players backed by ImgoMediaPlayerLib. null gives false.
     */
    public static boolean isImgoPlayerSource(PlayerApi source) {
        return null != source && source instanceof ImgoMediaPlayerLib;
    }

    public static MgtvPlayerListener.OnInfoListener getInfoListener(ImgoMediaPlayerCore core) {
        return core.infoListener;
    }

    public static MgtvPlayerListener.OnAbrInfoListener getAbrInfoListener(ImgoMediaPlayerCore core) {
        return core.abrInfoListener;
    }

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

    /**
     * Adds to the running total and returns the new sum. For example, 300 then 200 returns 500.
     */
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
        return core.checkSessionOpened();
    }

    public static String getLogPrefix(ImgoMediaPlayerCore core) {
        return core.buildLogPrefix();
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

    /**
     * Same scheme as queryDlopenStatus. -99 means the libraries are not all loaded, and -1, -2 and
     * -3 match the three kinds of failure.
     */
    public static int getNativeTinkerVersion() {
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
     * Reads the flag written by setRetrying.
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
     * Writes configFlagK.
     */
    public static boolean setNetworkBroken(ImgoMediaPlayerCore core, boolean configFlagK) {
        core.configFlagK = configFlagK;
        return configFlagK;
    }

    /**
     * Postfix increment returns the count before the increment. The first call returns 0 and
     * leaves errorCount at 1.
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
}
