/*
 * Wraps one MgtvSuperVideoView inside a FrameLayout, forwards its callbacks to outer listeners,
 * and keeps playback statistics and preview-window limits. init builds the video view, a
 * CacheHelper, a one-shot layout listener and an ExTicker created with TICK_INTERVAL_MS.
 * startPlayerByType then loads a source, after which startPlayer, pausePlayer, seekTo and the
 * reset and release methods drive the core. The private callback objects registered on the core
 * update shared flags such as firstPlayView, bufferingNow and saveBreakPoint, measure prepare,
 * surface and first-frame costs, and start, pause or stop the ticker. A WeakViewHandler polls
 * download speed every 500 ms while buffering, and onTick ends playback once a preview window runs
 * out.
 */
package com.cyvenor.feedbase.video.player;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.rallerel.media.drm.MgtvDrmParams;
import com.rallerel.media.player.MgtvMediaPlayer;
import com.rallerel.media.player.MgtvPlayerListener;
import com.rallerel.media.player.smooth.SmoothMediaSource;
import com.rallerel.media.player.utils.UrlUtil;
import com.rallerel.media.player.widget.entity.MgPlayerCapabilityEntity;
import com.rallerel.media.player.widget.entity.VodPlayDataEntity;
import com.rallerel.media.report.ReportParams;
import com.rallerel.media.widget.IVideoView;
import com.rallerel.media.widget.MgtvSuperVideoView;
import com.rallerel.media.widget.MgtvVideoView;

import java.lang.ref.WeakReference;
import java.text.DecimalFormat;
import java.util.List;

import lib.common.base.util.PrefUtils;
import lib.common.base.util.LogFormatter;
import lib.common.base.util.LogUtils;
import lib.media.app.view.ViewUtils;
import lib.media.player.core.base.CacheHelper;
import lib.media.player.core.base.PlayerListeners;
import lib.media.player.core.util.TimeFormatter;

/**
 * 播放器核心类，封装播放器功能接口并接管和定义对外的所有回调。
 */
public class SuperPlayerView extends FrameLayout {

    /**
     * Display type that setDisplayType maps to aspect ratio 1; every other type maps to aspect
     * ratio 0.
     */
    public static final int DISPLAY_TYPE_1 = 1;
    /**
     * The two render types getRenderType reports; any stored value other than RENDER_TYPE_1 is
     * reported as RENDER_TYPE_0.
     */
    public static final int RENDER_TYPE_0 = 0;
    public static final int RENDER_TYPE_1 = 1;
    /**
     * Base log tag; getLogTag prefixes it with the core's log tag key once a video view exists.
     */
    public static final String LOG_TAG = "[SuperPlayerView]";
    private static final int DEFAULT_ONE = 1;
    private static final int DEFAULT_RENDER_TYPE = 0;
    private static final int DEFAULT_DISPLAY_TYPE = 0;
    /**
     * Module name passed to LogFormatter.formatCallback so every core callback logs an IN/OUT pair
     * under one module.
     */
    private static final String LOG_MODULE = "PlayerCallBack";
    private static final int DISPLAY_TYPE_2 = 2;
    /**
     * 计时器间隔（毫秒）
     */
    private static final int TICK_INTERVAL_MS = 1000;
    /**
     * Handler message that tells bufferLoadingListener loading is in progress; it is posted 500 ms
     * after buffering starts and removed by stopSpeedUpdate.
     */
    private static final int MSG_BUFFER_LOADING = 14;
    /**
     * Handler message that formats the download speed for bufferListener and re-posts itself every
     * 500 ms while the poll condition holds.
     */
    private static final int MSG_UPDATE_SPEED = 15;
    private static final int MSG_16 = 16;
    public boolean hidden;
    /**
     * Starts at DISPLAY_TYPE_1.
     */
    public int displayMode = DISPLAY_TYPE_1;
    /**
     * Set only through setTag.
     */
    public String playerTag = "default";
    /**
     * Set true by pausePlayer and false by startPlayer once the core has been told to start.
     */
    public boolean paused;
    public MgtvSuperVideoView videoView;
    /**
     * When true, keeps the speed poll running even after buffering has ended, as long as a buffer
     * listener is present.
     */
    public boolean showSpeed;
    /**
     * Set by startVodPlayer when a non-empty path is loaded; base for prepareCostMs and
     * errorTimeMs.
     */
    public long playStartTime;
    private PlayerViewCallback viewCallback;
    private Context context;
    private boolean autoRestart;
    private boolean tryWatching;
    /**
     * True once startVodPlayer has handed a non-blank path to the core, false after
     * resetPlayerFull; startPlayer and restartIfNeeded do nothing while it is false.
     */
    private boolean sourceReady;
    private ReportParams reportParams;
    private String videoUrl;
    /**
     * True from each new source or reset until the core reports info 900; gates the cost
     * measurements and suppresses TS-skip warnings.
     */
    private boolean firstPlayView = true;
    private String videoId;
    private long totalPlayMs;
    /**
     * Time of the latest startPlayer call before the first frame; base for frameCostMs.
     */
    private long playResumeTime;
    /**
     * prepareCostMs runs from playStartTime to onPrepared, surfaceCostMs from attachTime to
     * onSurfacePrepared, frameCostMs from playResumeTime to info 900; each is recorded only while
     * firstPlayView is true.
     */
    private long prepareCostMs;
    private long surfaceCostMs;
    private long frameCostMs;
    private long attachTime;
    /**
     * Built up by errorCallback through appendErrorMsg, and replaced by the core's message when
     * getErrorMsg is called.
     */
    private String errorMsg = "";
    private int errorWhat;
    private int errorExtra;
    private long errorTimeMs;
    /**
     * Opaque object owned by the caller; isPlayerDataSame compares it by identity only.
     */
    private Object playerData;
    private boolean bufferingNow = false;
    private boolean errorOccurred = false;
    private int startPosMs;
    /**
     * The preview window: -1 in all three means no preview, and isPreview is true whenever
     * previewStartDefault is 0 or more.
     */
    private int previewStartDefault = -1;
    private int previewEndDefault = -1;
    private int previewDuration = -1;
    /**
     * Last type applied by setDisplayType, so a repeat call with the same type is skipped unless
     * forced.
     */
    private int displayTypeDefault = DEFAULT_DISPLAY_TYPE;
    private int renderType;
    /**
     * Set true when the core reports info 900; cleared by startVodPlayer, resetPlayerFull and
     * release.
     */
    private boolean saveBreakPoint;
    /**
     * Counts playback ticks; paused while buffering or paused, resumed on start or first frame,
     * stopped on completion, error, reset and release.
     */
    private ExTicker ticker;
    private PlayerListeners.TickListener tickListener;
    /**
     * 上一次加载开始的时间戳
     */
    private long bufferStartMs;
    private int playerType;
    /**
     * 是否在加载中，用于网速的更新
     */
    private boolean bufferLoading;
    /**
     * Stored by setBufferTimeout and pushed to the core on each startVodPlayer, so a change only
     * takes effect with the next source.
     */
    private int bufferTimeout;
    private long totalBufferMs;
    private int bufferCount;
    private int seekCount;
    private int pauseCount;
    private int errorRetryCount;
    private int switchCount;
    private long switchTimeMs;
    private CacheHelper cacheHelper;
    private int playerPosition;
    private PlayerListeners.StartListener startListener;

    private PlayerListeners.SeekCompleteListener seekCompleteListener;
    private PlayerListeners.CompletionListener completionListener;
    private PlayerListeners.ErrorListener errorListener;
    private PlayerListeners.PauseListener pauseListener;
    private PlayerListeners.PreparedListener preparedListener;
    private PlayerListeners.SurfacePreparedListener superPreparedListener;
    private PlayerListeners.InfoListener infoListener;
    private PlayerListeners.BufferListener bufferListener;
    private PlayerListeners.WarningListener warningListener;
    private IVideoView.OnSwitchSmoothSourceListener smoothSourceListener;
    private PlayerListeners.UpdateStatusListener updateStatusListener;
    private PlayerListeners.TryWatchListener tryWatchListener;
    private PlayerListeners.BufferLoadingListener bufferLoadingListener;
    /**
     * Holds the view through a WeakReference inside WeakViewHandler, so queued speed messages do
     * not keep a detached view alive.
     */
    private final Handler handler = new WeakViewHandler(this);
    private boolean hardwareDecode;

    /**
     * hardwareDecode is assigned before init because createVideoView reads it to choose the core
     * constructor.
     */
    public SuperPlayerView(Context context, boolean hardwareDecode) {
        super(context);
        this.hardwareDecode = hardwareDecode;
        init(context);
    }

    /**
     * Lets the static WeakViewHandler re-post messages on the same handler it is running on.
     */
    public static Handler getMessageHandler(SuperPlayerView obj) {
        return obj.handler;
    }

    /**
     * Turns preview mode off; isPreview tests previewStartDefault >= 0, so -1 disables it.
     */
    private void resetPreview() {
        previewStartDefault = -1;
        previewEndDefault = -1;
        previewDuration = -1;
    }

    /**
     * Replaces any existing core with a fresh MgtvSuperVideoView, registers every internal
     * callback on it and adds it full size and centred. The requested render type is overridden to
     * RENDER_TYPE_0 when the stored hardware-render preference is false; for example, init asks
     * for type 1, but with the preference off renderType becomes 0. The (-1, -1) size is
     * MATCH_PARENT in both directions.
     */
    private void createVideoView(int type) {
        if (null != videoView) {
            ViewUtils.removeView(this, videoView);
        }
        if (!isTextureValid()) {
            // 硬件渲染不可用时使用默认渲染类型
            type = RENDER_TYPE_0;
        }
        MgtvSuperVideoView superVideoView;
        // With hardwareDecode set, the four-argument constructor is used; otherwise only the
        // context and render type are passed.
        if (hardwareDecode) {
            superVideoView = new MgtvSuperVideoView(context, type, true, true);
        } else {
            superVideoView = new MgtvSuperVideoView(context, type);
        }
        renderType = type;
        LogUtils.debug(getLogTag(), "new MgtvVideoView : isHardwareAccelerated=" + isHardwareAccelerated() + ", renderType=" + renderType + ", textureValid=" + isTextureValid());
        superVideoView.setOnCompletionListener(completionCallback);
        superVideoView.setOnPreparedListener(preparedCallback);
        superVideoView.setOnSuperPreparedListener(superPreparedCallback);
        superVideoView.setOnStartListener(startCallback);
        superVideoView.setOnPauseListener(pauseCallback);
        superVideoView.setOnSeekCompleteListener(seekCompleteCallback);
        superVideoView.setSurfaceHolderListener(surfaceCallback);
        superVideoView.setOnInfoListener(infoCallback);
        superVideoView.setOnErrorListener(errorCallback);
        superVideoView.setOnWarningListener(warningCallback);
        superVideoView.setOnSwitchSmoothSourceListener(smoothSourceCallback);
        superVideoView.setOnUpdateStatusListener(updateStatusCallback);
        superVideoView.enableTsSkipError(true);
        videoView = superVideoView;
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, -1, Gravity.CENTER);
        ViewUtils.addView(this, videoView, layoutParams);
    }

    /**
     * Clamps the preview to the real duration. Because && binds tighter than ||, it acts when the
     * preview duration is 0 or less, or when it exceeds a positive real duration. Example: start
     * 0, previewDuration 360000, real duration 120000 gives previewDuration 120000 and end 120000.
     * If previewDuration is 0 and the real duration is still -1, Math.max yields 0 and the end
     * equals the start.
     */
    private void checkPreviewTime() {
        if (previewStartDefault >= 0 && (previewDuration <= 0 || previewDuration > getRealDuration() && getRealDuration() > 0)) {
            LogUtils.info(getLogTag(), "checkPreviewTime: previewStartTime=" + previewStartDefault + ", previewDuration=" + previewDuration + ", realDuration=" + getRealDuration());
            previewDuration = Math.max(getRealDuration(), 0);
            previewEndDefault = previewStartDefault + previewDuration;
        }
    }

    /**
     * Loads a new source into the existing core. Error state is cleared and any open buffering
     * session is closed before the path check, so a blank path is reported as a fresh error
     * (7000011, 0) and returns with sourceReady and the counters untouched. A valid path resets
     * every statistic, records playStartTime, then picks resetM3u8VideoPath when m3u8Path is
     * non-empty and resetVideoPath otherwise; videoUrl keeps path in both cases.
     */
    private void startVodPlayer(int readType, String path, String m3u8Path, String proxyPath, String videoId, VodPlayDataEntity vodPlayDataEntity) {
        LogUtils.debug(getLogTag(), LogFormatter.format("startVodPlayer path:" + path + ",proxypath:" + proxyPath));
        setReadDataSourceType(readType);
        errorMsg = "";
        errorOccurred = false;
        errorWhat = 0;
        errorExtra = 0;
        // onEndBuffer returns at once unless a buffering session is open, so this only notifies
        // listeners when the previous source was still loading.
        onEndBuffer(1);

        if (ticker != null) {
            ticker.stop();
        }
        // A path made only of whitespace counts as empty as well.
        if (TextUtils.isEmpty(path) || "".equals(path.trim())) {
            handleError(7000011, 0);
            return;
        }
        resetPlaybackState();
        bufferingNow = false;
        saveBreakPoint = false;
        this.videoId = videoId;
        firstPlayView = true;
        sourceReady = true;
        prepareCostMs = 0;
        surfaceCostMs = 0;
        frameCostMs = 0;
        totalPlayMs = 0;
        errorTimeMs = 0;
        playStartTime = System.currentTimeMillis();

        bufferCount = 0;
        seekCount = 0;
        pauseCount = 0;
        errorRetryCount = 0;
        totalBufferMs = 0;
        switchCount = 0;
        switchTimeMs = 0;

        videoView.setBufferTimeout(bufferTimeout);
        // A local path relabels the report type from VOD to LOCAL; other report types are left as
        // they are.
        if (UrlUtil.isLocal(path) && reportParams != null && reportParams.getVideoType() == ReportParams.VideoType.VOD) {
            reportParams.setVideoType(ReportParams.VideoType.LOCAL);
        }

        // P2P is enabled only when a VodPlayDataEntity is supplied, and that entity is handed to
        // the core first.
        MgPlayerCapabilityEntity capabilityEntity = new MgPlayerCapabilityEntity();
        if (null != vodPlayDataEntity) {
            videoView.setVodPlayEntity(vodPlayDataEntity);
            capabilityEntity.setEnableP2p(true);
        } else {
            capabilityEntity.setEnableP2p(false);
        }
        // The stored report params are pushed again here, since setReportParams may have been
        // called before this core existed.
        videoView.setReportParams(reportParams);
        if (TextUtils.isEmpty(m3u8Path)) {
            LogUtils.debug(getLogTag(), LogFormatter.format("resetVideoPath path:" + path + ",proxypath:" + proxyPath + ",p2pEnable:" + capabilityEntity.isEnableP2p()));
            videoView.resetVideoPath(path, capabilityEntity);
        } else {
            LogUtils.debug(getLogTag(), LogFormatter.format("resetM3u8VideoPath path:" + path + ",proxypath:" + proxyPath + ",p2pEnable:" + capabilityEntity.isEnableP2p()));
            videoView.resetM3u8VideoPath(m3u8Path, capabilityEntity);
        }
        videoUrl = path;
    }

    /**
     * Replaces the ticker with a new stopped one; it is first started by startCallback or by the
     * buffering-end info.
     */
    private void startTicker() {
        if (null != ticker) {
            ticker.stop();
        }
        ticker = new ExTicker(TICK_INTERVAL_MS);
        ticker.setOnTickListener(this::onTick);
    }

    /**
     * Example: with a core whose log tag key is "k", the tag becomes "[k][SuperPlayerView]".
     */
    private String getLogTag() {
        if (videoView != null) {
            return "[" + videoView.getLogTagKey() + "]" + LOG_TAG;
        } else {
            return LOG_TAG;
        }
    }

    /**
     * Static because it asks MgtvVideoView for its version without needing an instance.
     */
    public static String getVersion() {
        return MgtvVideoView.getVersion();
    }

    /**
     * 设置循环播放
     */
    public void setLoopPlay(boolean loopPlay, int times) {
        if (null != videoView) {
            videoView.setLoopSeekPlay(loopPlay, times);
        }
    }

    /**
     * 设置 netAddr 信息
     */
    public void setNetAddr(int seq, int ad) {
        // Like the other pass-through setters, this does nothing while no core exists.
        if (null != videoView) {
            videoView.setNetAddrinfo(seq, ad);
        }
    }

    public void setNetAddrWithTag(String key, int value, boolean tag) {
        if (null != videoView) {
            videoView.setNetAddrinfo(key, value, tag);
        }
    }

    public void setP2pLoadDataStatus(String key, int value, boolean flag) {
        if (null != videoView) {
            videoView.setP2pLoadDataStatus(key, value, flag);
        }
    }

    public void shiftP2pCachePolicy(String key, int value, boolean flag) {
        if (null != videoView) {
            videoView.shiftP2pCachePolicy(key, value, flag);
        }
    }

    /**
     * cacheHelper is created in init, after the edit-mode return.
     */
    public void clearCache() {
        cacheHelper.clear();
    }

    public boolean isTryWatching() {
        return tryWatching;
    }

    public boolean isAutoRestart() {
        return autoRestart;
    }

    public boolean isFirstPlay() {
        return firstPlayView;
    }

    /**
     * Identity comparison; an unset playerData never matches, not even a null argument.
     */
    public boolean isPlayerDataSame(Object playerData) {
        return this.playerData != null && this.playerData == playerData;
    }

    public boolean isCompleted() {
        return videoView.isCompletion();
    }

    public boolean isBufferPaused() {
        if (null != videoView) {
            return videoView.isDataLoadPaused();
        }
        return false;
    }

    public boolean isErrorOccurred() {
        return errorOccurred;
    }

    public int getCurrentPosition() {
        return videoView.getCurrentPosition();
    }

    /**
     * During a preview the preview length is reported, which isPreview may have just clamped to
     * the real duration.
     */
    public int getDuration() {
        if (isPreview()) {
            return getPreviewDuration();
        } else {
            return videoView.getDuration();
        }
    }

    public int getErrorCodeExtra() {
        return errorExtra;
    }

    public int getErrorCodeWhat() {
        return errorWhat;
    }

    /**
     * Refreshes the cached message from the core, replacing anything appendErrorMsg added to
     * errorMsg.
     */
    public String getErrorMsg() {
        if (null == videoView) {
            return errorMsg;
        } else {
            errorMsg = videoView.getErrorMsg();
            return errorMsg;
        }
    }

    public long getFramePrepareCostMs() {
        return frameCostMs;
    }

    public PlayerListeners.TickListener getOuterOnTickListener() {
        return this.tickListener;
    }

    public IVideoView getPlayerCore() {
        return videoView;
    }

    public Object getPlayerData() {
        return playerData;
    }

    public int getPlayerPosition() {
        return playerPosition;
    }

    public int getPlayerType() {
        return playerType;
    }

    /**
     * Returns "default" when there is no core.
     */
    public String getPlayerVersion() {
        return null != videoView ? videoView.getPlayerVersion() : "default";
    }

    public long getPrepareCostMs() {
        return prepareCostMs;
    }

    public int getPreviewDuration() {
        return previewDuration;
    }

    public int getPreviewEndTime() {
        return previewEndDefault;
    }

    public int getPreviewStartTime() {
        return previewStartDefault;
    }

    public int getRealCurrentPosition() {
        return videoView.getCurrentPosition();
    }

    /**
     * A negative duration is only logged and returned unchanged; checkPreviewTime guards against
     * it with its > 0 test and Math.max.
     */
    public int getRealDuration() {
        int duration = videoView.getDuration();
        if (duration < 0) {
            LogUtils.info(getLogTag(), "getRealDuration: invalid=" + duration);
        }
        return duration;
    }

    /**
     * Normalises renderType; for example a stored 2 is reported as RENDER_TYPE_0.
     */
    public int getRenderType() {
        return renderType != RENDER_TYPE_1 ? RENDER_TYPE_0 : RENDER_TYPE_1;
    }

    public ReportParams getReportParams() {
        return reportParams;
    }

    public int getStartPosMs() {
        return startPosMs;
    }

    public long getSurfacePrepareCostMs() {
        return surfaceCostMs;
    }

    /**
     * Returns 0 when there is no core.
     */
    public int getTotalBuffering() {
        return null != videoView ? videoView.getTotalBuffering() : 0;
    }

    public int getTryWatchStartTime() {
        return 0;
    }

    public String getVideoId() {
        return videoId;
    }

    //获取内核
    public IVideoView getVideoView() {
        return videoView;
    }

    /**
     * Reports hardware when there is no core.
     */
    public boolean isHardware() {
        return null == videoView ? true : videoView.isHardware();
    }

    public boolean isPlaying() {
        return videoView.isPlaying();
    }

    public boolean isPrepared() {
        return videoView.isPrepared();
    }

    /**
     * 判断当前是否是预览播放
     */
    public boolean isPreview() {
        // Has a side effect: checkPreviewTime may rewrite previewDuration and previewEndDefault
        // before the flag is read.
        checkPreviewTime();
        return previewStartDefault >= 0;
    }

    public boolean isSourceReady() {
        return sourceReady;
    }

    public boolean isSurfacePrepared() {
        // The instanceof test is also false for a null core, so this returns false before any
        // source view exists.
        return videoView instanceof MgtvSuperVideoView && videoView.isSurfacePrepared();
    }

    /**
     * 获取硬件渲染开关
     */
    public boolean isTextureValid() {
        // Defaults to true until the first layout pass stores the view's real
        // hardware-acceleration state under this key.
        boolean valid = PrefUtils.getBoolean("pref_player_hardware_render_open", true);
        return valid;
    }

    /**
     * Keys are handled only once the core is prepared, and back, volume, menu and call keys are
     * always left to the superclass. Headset hook and media play-pause toggle playback and consume
     * the event; media stop pauses only while playing and still passes the event on.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (videoView.isPrepared()) {
            if (keyCode != KeyEvent.KEYCODE_BACK && keyCode != KeyEvent.KEYCODE_VOLUME_UP
                    && keyCode != KeyEvent.KEYCODE_VOLUME_DOWN && keyCode != KeyEvent.KEYCODE_MENU
                    && keyCode != KeyEvent.KEYCODE_CALL && keyCode != KeyEvent.KEYCODE_ENDCALL) {
                if (keyCode == KeyEvent.KEYCODE_HEADSETHOOK || keyCode == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE) {
                    if (isPlaying()) {
                        pausePlayer();
                        if (viewCallback != null) {
                            viewCallback.onPauseByUser();
                        }
                    } else {
                        LogUtils.debug(getLogTag(), "onKeyDown play");
                        startPlayer();
                        if (viewCallback != null) {
                            viewCallback.onPlayByKey();
                        }
                    }
                    return true;
                } else if (keyCode == KeyEvent.KEYCODE_MEDIA_STOP && isPlaying()) {
                    pausePlayer();
                    if (viewCallback != null) {
                        viewCallback.onPauseByUser();
                    }
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Negative positions are ignored. In a preview with a positive duration, a target past that
     * duration ends playback instead of seeking: with a 60000 ms preview, seekTo(90000) pauses and
     * runs handleCompletion(0, 0), while seekTo(30000) seeks normally.
     */
    public void seekTo(int position) {
        LogUtils.debug(getLogTag(), "seekTo position: " + TimeFormatter.formatTime(position) + "(" + position + ")ms");
        if (position < 0) {
            return;
        }
        if (!isPreview() || position <= getPreviewDuration() || getPreviewDuration() <= 0) {
            videoView.seekTo(position);
        } else {
            pausePlayer();
            handleCompletion(0, 0);
        }
    }

    public void setAutoRestart(boolean autoRestart) {
        this.autoRestart = autoRestart;
    }

    public void setBackground(boolean isBackground) {
        if (null != videoView) {
            videoView.setBackground(isBackground);
        }
    }

    public void setBufferLoadingListener(PlayerListeners.BufferLoadingListener listener) {
        bufferLoadingListener = listener;
    }

    public void setBufferTimeout(int time) {
        bufferTimeout = time;
    }

    public void setDataSourceInfo(MgtvMediaPlayer.DataSourceInfo dataSourceInfo) {
        if (null != videoView) {
            videoView.setDataSourceInfo(dataSourceInfo);
        }
    }

    /**
     * Skipped when the type equals the last one applied, unless bForceSetting is true; any type
     * other than DISPLAY_TYPE_1 maps to aspect ratio 0.
     */
    public void setDisplayType(int type, boolean bForceSetting) {
        LogUtils.debug(LOG_TAG, "displayType = " + type + ", force = " + bForceSetting);
        if (null != videoView && (displayTypeDefault != type || bForceSetting)) {
            switch (type) {
                case DISPLAY_TYPE_1:
                    videoView.setAspectRatio(1);
                    break;
                default:
                    videoView.setAspectRatio(0);
            }
            displayTypeDefault = type;
        }
    }

    public void setDrmInfoList(List<MgtvDrmParams.DrmInfo> drmInfoList) {
        if (null != videoView) {
            videoView.setDrmInfoList(drmInfoList);
        }
    }

    public void setForceDecodeMode(boolean isHardwareDecode) {
        if (null != videoView) {
            videoView.setForceDecodeMode(isHardwareDecode);
        }
    }

    public void setImgoPlayerDebug(boolean isOutputLog) {
        if (null != videoView) {
            videoView.setPlayerDebug(isOutputLog);
        }
    }

    public void setOuterOnBufferListener(PlayerListeners.BufferListener listener) {
        bufferListener = listener;
    }

    public void setOuterOnCompletionListener(PlayerListeners.CompletionListener listener) {
        completionListener = listener;
    }

    public void setOuterOnErrorListener(PlayerListeners.ErrorListener listener) {
        errorListener = listener;
    }

    public void setOuterOnInfoListener(PlayerListeners.InfoListener listener) {
        infoListener = listener;
    }

    public void setOuterOnPauseListener(PlayerListeners.PauseListener listener) {
        pauseListener = listener;
    }

    public void setOuterOnPreparedListener(PlayerListeners.PreparedListener listener) {
        preparedListener = listener;
    }

    public void setOuterOnSeekCompleteListener(PlayerListeners.SeekCompleteListener listener) {
        seekCompleteListener = listener;
    }

    public void setOuterOnStartListener(PlayerListeners.StartListener startListener) {
        this.startListener = startListener;
    }

    public void setOuterOnSuperPreparedListener(PlayerListeners.SurfacePreparedListener listener) {
        superPreparedListener = listener;
    }

    public void setOuterOnSwitchSmoothSourceListener(IVideoView.OnSwitchSmoothSourceListener listener) {
        smoothSourceListener = listener;
    }

    public void setOuterOnTickListener(PlayerListeners.TickListener listener) {
        tickListener = listener;
    }

    public void setOuterOnTryWatchListener(PlayerListeners.TryWatchListener listener) {
        tryWatchListener = listener;
    }

    public void setOuterOnUpdateStatusListener(PlayerListeners.UpdateStatusListener listener) {
        updateStatusListener = listener;
    }

    public void setOuterOnWarningListener(PlayerListeners.WarningListener listener) {
        warningListener = listener;
    }

    public void setPlayerData(Object data) {
        playerData = data;
    }

    public void setPlayerHardwareMode(boolean z) {
        if (null != videoView) {
            videoView.setPlayerHardwareMode(z);
        }
    }

    public void setPlayerPosition(int pos) {
        playerPosition = pos;
    }

    public void setPlayerViewCallback(PlayerViewCallback callback) {
        viewCallback = callback;
    }

    /**
     * A negative start is ignored and leaves any earlier window in place. A positive
     * serverFullDuration wins; otherwise the length is end minus start, e.g. start 10000 and end
     * 70000 give 60000. checkPreviewTime may later shrink it to the real duration.
     */
    public void setPreviewTime(int previewStartTime, int previewEndTime, int serverFullDuration) {
        LogUtils.info(getLogTag(), "setPreviewTime: previewStartTime=" + previewStartTime + ", previewEndTime=" + previewEndTime + ", serverFullDuration=" + serverFullDuration);
        if (previewStartTime < 0) {
            return;
        }
        previewStartDefault = previewStartTime;
        previewEndDefault = previewEndTime;
        if (serverFullDuration > 0) {
            previewDuration = serverFullDuration;
        } else {
            previewDuration = previewEndTime - previewStartTime;
        }
    }

    public void setReadDataSourceType(int pos) {
        if (null != videoView) {
            videoView.setReadDataSourceType(pos);
        }
    }

    public void setRenderFilter(IVideoView.RenderFilter renderFilter) {
        if (null != videoView) {
            videoView.setRenderFilter(renderFilter);
        }
    }

    /**
     * Stored as well as forwarded so startVodPlayer can hand the same params to the core for each
     * new source.
     */
    public void setReportParams(ReportParams reportParams) {
        this.reportParams = reportParams;
        if (null != videoView) {
            videoView.setReportParams(this.reportParams);
        }
    }

    public void setSecure(boolean secure) {
        if (null != videoView) {
            videoView.setSecure(secure);
        }
    }

    public void setSpeed(float speed) {
        if (null != videoView) {
            videoView.setPlaybackSpeed(speed);
        }
    }

    /**
     * The value is kept for getStartPosMs and pushed to the core at once, so a core must already
     * exist.
     */
    public void setStartPosMs(int ms) {
        LogUtils.debug(LOG_TAG, "setStartPosMs() ms = " + ms);
        startPosMs = ms;
        videoView.setStartPosMs(startPosMs);
    }

    public void setTag(String tag) {
        playerTag = tag;
    }

    public void setTsFlowTag(String str) {
        if (null != videoView) {
            videoView.setTsFlowTag(str);
        }
    }

    public void setVolume(float volume) {
        if (null != videoView) {
            videoView.setVolume(volume, volume);
        }
    }

    public void setZOrderMediaOverlay(boolean onTop) {
        if (null != videoView) {
            videoView.setZOrderMediaOverlay(onTop);
        }
    }

    public void openImgoDSModule(boolean value) {
        if (null != videoView) {
            LogUtils.info(getLogTag(), "openImgoSourceModule " + value);
            videoView.openImgoDSModule(value);
        }
    }

    /**
     * Logs the calling stack to show who paused; the ticker itself is paused later, by
     * pauseCallback, once the core reports the pause.
     */
    public void pausePlayer() {
        LogUtils.debug(getLogTag(), LogFormatter.format("player pause") + "stack:" + Log.getStackTraceString(new Throwable()));
        paused = true;
        resetPlaybackState();
        videoView.pause();
    }

    /**
     * Ignored until a source has been loaded. Before the first frame each call overwrites
     * playResumeTime, so frameCostMs measures from the latest start rather than the first.
     */
    public void startPlayer() {
        LogUtils.debug(getLogTag(), LogFormatter.format("player play"));
        if (sourceReady) {
            if (firstPlayView) {
                playResumeTime = System.currentTimeMillis();
            }
            videoView.start();
            paused = false;
        }
    }

    /**
     * In preview mode playback goes back to position 0 before resuming; nothing happens without a
     * loaded source.
     */
    public void restartIfNeeded() {
        if (sourceReady) {
            if (isPreview()) {
                seekTo(0);
            }
            resume();
        }
    }

    public void resume() {
        LogUtils.debug(getLogTag(), "toResume play");
        startPlayer();
    }

    public void pause() {
        pausePlayer();
    }

    /**
     * 双击切换播放与暂停
     */
    public void togglePlayOnDoubleClick() {
        // Only acts once the core is prepared; onDoubleClick is raised only when switching to
        // play, before startPlayer runs.
        if (videoView.isPrepared()) {
            if (isPlaying()) {
                pausePlayer();
            } else {
                if (viewCallback != null) {
                    viewCallback.onDoubleClick();
                }
                LogUtils.debug(getLogTag(), "doubleClick play");
                startPlayer();
            }
        }
    }

    /**
     * resetUrl becomes isCallbacksClear, and the renderer is kept.
     */
    public void resetPlayer(boolean resetUrl) {
        resetPlayerFull(resetUrl, false);
    }

    /**
     * Tears down the current source in order: flags cleared, ticker stopped, DRM list cleared,
     * then core stop, cleanUri, detachRenderView and reset, with resetRender only on request.
     * viewCallback.onReset must run before clearListeners, because clearListeners nulls
     * viewCallback; afterwards every outer listener has to be set again before the next source.
     */
    public void resetPlayerFull(boolean isCallbacksClear, boolean needResetRender) {
        LogUtils.debug(getLogTag(), LogFormatter.format("player reset"));
        saveBreakPoint = false;
        if (isCallbacksClear) {
            resetPlaybackState();
        }
        firstPlayView = true;
        bufferingNow = false;
        sourceReady = false;
        errorOccurred = false;
        resetPreview();
        if (null != ticker) {
            ticker.stop();
        }
        videoView.setDrmInfoList(null);
        videoView.stop();
        videoView.cleanUri();
        videoView.detachRenderView();
        videoView.reset();
        if (needResetRender) {
            videoView.resetRender();
        }
        if (viewCallback != null) {
            viewCallback.onReset();
        }
        clearListeners();
    }

    /**
     * Stops the core only; flags, ticker and listeners are left as they are.
     */
    public void stop() {
        LogUtils.debug(getLogTag(), LogFormatter.format("player stop"));
        videoView.stop();
    }

    /**
     * Closes any buffering session while the listeners are still attached, then removes every
     * pending handler message so no speed update fires after release. A failing core release is
     * caught and printed so the cache flush and onRelease still run. Listeners are not cleared
     * here.
     */
    public void release() {
        resetPlaybackState();
        saveBreakPoint = false;
        bufferingNow = false;
        onEndBuffer(1);

        if (null != ticker) {
            ticker.stop();
        }
        handler.removeCallbacksAndMessages(null);
        try {
            videoView.release();
            LogUtils.debug(getLogTag(), "Videoview release");
        } catch (Exception e) {
            e.printStackTrace();
        }
        LogUtils.debug(getLogTag(), "PlayerVideoView cleanUp");
        cacheHelper.flush(context);
        if (viewCallback != null) {
            viewCallback.onRelease();
        }
    }

    /**
     * Drops every outer listener and the view callback, and detaches the cache callback;
     * bufferLoadingListener is left set.
     */
    public void clearListeners() {
        preparedListener = null;
        errorListener = null;
        completionListener = null;
        seekCompleteListener = null;
        infoListener = null;
        startListener = null;
        pauseListener = null;
        superPreparedListener = null;
        bufferListener = null;
        warningListener = null;
        updateStatusListener = null;
        smoothSourceListener = null;
        viewCallback = null;
        tryWatchListener = null;
        tickListener = null;
        if (null != cacheHelper) {
            cacheHelper.setCallback(null);
        }
    }

    /**
     * Only acts once prepared; before the first frame it records attachTime, the base for
     * surfaceCostMs.
     */
    public void attachRender() {
        LogUtils.debug(getLogTag(), LogFormatter.format("attachRenderView ,isPrepared=") + isPrepared());
        if (!isPrepared()) {
            return;
        }
        if (firstPlayView) {
            attachTime = System.currentTimeMillis();
        }
        videoView.attachRenderView();
    }

    public void detachRender() {
        LogUtils.debug(getLogTag(), LogFormatter.format("detachRenderView"));
        if (!isPrepared()) {
            return;
        }
        videoView.detachRenderView();
    }

    /**
     * context is stored first because createVideoView passes it to the core. In the layout editor
     * the method returns early, leaving videoView, cacheHelper and ticker null.
     */
    public void init(Context context) {
        this.context = context;
        if (isInEditMode()) {
            return;
        }
        createVideoView(1);
        cacheHelper = new CacheHelper();
        addLayoutListener();
        startTicker();
    }

    /**
     * Runs once, on the first global layout, then removes itself. If the stored preference was
     * false and the view is now hardware accelerated, warning 80000003 is sent. The current
     * acceleration state is then saved as the preference that isTextureValid reads when a core is
     * created. Without acceleration, warning 80000002 is sent once, and the reported flag is saved
     * only when a warning listener received it.
     */
    public void addLayoutListener() {
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                try {
                    if (!PrefUtils.getBoolean("pref_player_hardware_render_open", true) && isHardwareAccelerated()) {
                        if (null != warningListener) {
                            warningListener.onWarning(80000003, "0", "");
                        }
                    }
                    LogUtils.info(SuperPlayerView.getLogTagOf(SuperPlayerView.this), "onGlobalLayout : isHardwareAccelerated=" + isHardwareAccelerated() + ", renderType=" + getRenderTypeOf(SuperPlayerView.this) + ", textureValid=" + isTextureValid());
                    PrefUtils.putBoolean("pref_player_hardware_render_open", isHardwareAccelerated());
                    if (!isHardwareAccelerated() && !PrefUtils.getBoolean("pref_player_hardware_render_unsupport_reported", false)) {
                        if (null != warningListener) {
                            warningListener.onWarning(80000002, "0", "");
                            PrefUtils.putBoolean("pref_player_hardware_render_unsupport_reported", true);
                        }
                    }
                    LogUtils.info(getLogTagOf(SuperPlayerView.this), "onGlobalLayout " + PrefUtils.getBoolean("pref_player_hardware_render_open", true));
                    getViewTreeObserver().removeOnGlobalLayoutListener(this);
                } catch (Throwable t) {
                    t.printStackTrace();
                }
            }
        });
    }

    /**
     * Empty hook here; startVodPlayer, pausePlayer, resetPlayerFull (when clearing) and release
     * call it.
     */
    public void resetPlaybackState() {
    }

    /**
     * Returning true makes pauseExternal pause data loading, or release the core when it is not
     * prepared yet.
     */
    public boolean canPauseLoad() {
        return true;
    }

    public void onTsFlow(String str) {
    }

    /**
     * Empty hook; handleCompletion calls it only when what is 0.
     */
    public void onCompletionInner() {
    }

    /**
     * Called by the ticker at each tick. In a preview with a positive duration, reaching that
     * duration ends playback: with 60000 ms, a tick at position 60200 pauses and completes.
     * Otherwise the position, chunk duration and tick count go to tickListener.
     */
    private void onTick(int chunkDuration) {
        checkPreviewTime();
        if (isPreview() && getCurrentPosition() >= getPreviewDuration() && getPreviewDuration() > 0) {
            pausePlayer();
            handleCompletion(0, 0);
        } else if (null != tickListener) {
            tickListener.onTick(getCurrentPosition(), chunkDuration, ticker.getTickCount());
        }
    }

    /**
     * Shared completion path for normal end, preview end, seeks past the preview and
     * completeInner. The inner hook and outer listener run first, then the cache is flushed and
     * the ticker stopped. With autoRestart set, viewCallback decides through onAutoRestart, and
     * without a callback the view restarts itself; otherwise onCompletionEnd is raised.
     */
    private void handleCompletion(int what, int extra) {
        LogUtils.debug(getLogTag(), LogFormatter.formatCallback(LOG_MODULE, "onInnerCompletion", "IN"));
        if (what == 0) {
            onCompletionInner();
        }
        if (null != completionListener) {
            completionListener.onCompletion(what, extra);
        }
        LogUtils.debug(getLogTag(), LogFormatter.formatCallback(LOG_MODULE, "onInnerCompletion", "OUT"));
        cacheHelper.flush(context);
        if (ticker != null) {
            ticker.stop();
        }
        if (autoRestart) {
            if (viewCallback != null) {
                viewCallback.onAutoRestart();
            } else {
                restartIfNeeded();
            }
        } else if (!isAutoRestart()) {
            if (viewCallback != null) {
                viewCallback.onCompletionEnd();
            }
        }
    }

    /**
     * Forwards seek completion after logging the position reached.
     */
    private final IVideoView.OnSeekCompleteListener seekCompleteCallback = new IVideoView.OnSeekCompleteListener() {
        @Override
        public void onSeekComplete() {
            long currentPosition = getCurrentPosition();
            LogUtils.debug(getLogTag(), LogFormatter.formatCallback(LOG_MODULE, "onSeekComplete", "IN.Position:" + currentPosition));
            if (seekCompleteListener != null) {
                seekCompleteListener.onSeekComplete();
            }
            LogUtils.debug(getLogTag(), LogFormatter.formatCallback(LOG_MODULE, "onSeekComplete", "OUT"));
        }
    };

    /**
     * Handles buffering and first-frame info before forwarding. 701 opens a buffering session, 702
     * closes it, and 900 records first-frame costs. Every type other than 900 is forwarded once
     * after the switch, and 900 is forwarded inside its own case.
     */
    private final IVideoView.OnInfoListener infoCallback = new IVideoView.OnInfoListener() {
        @Override
        public boolean onInfo(int type, int extra) {
            // Set before the switch so a rendered frame always marks the break point as worth
            // saving.
            if (type == 900) {
                saveBreakPoint = true;
            }
            switch (type) {
                case 701:
                    bufferingNow = true;
                    bufferStartMs = System.currentTimeMillis();

                    // The ticker is paused so tick counts and preview checks do not advance while
                    // buffering.
                    if (null != ticker) {
                        ticker.pause();
                    }

                    onStartBuffer(extra);
                    break;
                case 702:
                    if (bufferingNow) {
                        bufferingNow = false;
                    }

                    // The ticker restarts only while playing; if buffering ends while paused it
                    // waits for startCallback.
                    if (null != ticker && isPlaying()) {
                        ticker.start();
                    }

                    onEndBuffer(extra);
                    break;
                case 900:
                    // 首帧渲染，统计首播耗时
                    if (firstPlayView) {
                        // Example: prepare 800 ms, surface 150 ms and frame 1200 ms give a
                        // totalPlayMs of 2150; firstPlayView then turns false so later frames do
                        // not overwrite these values.
                        frameCostMs = System.currentTimeMillis() - playResumeTime;
                        totalPlayMs = prepareCostMs + surfaceCostMs + frameCostMs;
                        firstPlayView = false;
                    }
                    if (null != ticker) {
                        ticker.resume();
                    }
                    if (null != infoListener) {
                        infoListener.onInfo(type, extra);
                    }
                    if (videoView != null) {
                        LogUtils.debug(getLogTag(), LogFormatter.formatCallback(LOG_MODULE, "onInfo", "MEDIA_INFO_RENDERING_START width:" + videoView.getVideoWidth() + ",height:" + videoView.getVideoHeight()));
                    }
                    if (viewCallback != null) {
                        viewCallback.onRenderingStart();
                    }
                    LogUtils.debug(getLogTag(), LogFormatter.formatCallback(LOG_MODULE, "onInfo", "OUT"));
                    // Returns here so the generic forward below does not deliver 900 a second
                    // time.
                    return true;
            }

            if (null != infoListener) {
                infoListener.onInfo(type, extra);
            }
            return true;
        }
    };

    /**
     * prepareCostMs is measured only for the first playback of a source, from playStartTime set in
     * startVodPlayer.
     */
    private IVideoView.OnPreparedListener preparedCallback = new IVideoView.OnPreparedListener() {
        @Override
        public void onPrepared() {
            if (firstPlayView) {
                prepareCostMs = System.currentTimeMillis() - playStartTime;
            }
            if (null != preparedListener) {
                preparedListener.onPrepared();
            }
            LogUtils.debug(getLogTag(), LogFormatter.formatCallback(LOG_MODULE, "onPrepared", "OUT"));
        }
    };

    /**
     * Forwards the core's prepare stages; onSurfacePrepared also records surfaceCostMs from
     * attachTime, and its what argument is not passed on.
     */
    private final IVideoView.OnSuperPreparedListener superPreparedCallback = new IVideoView.OnSuperPreparedListener() {
        @Override
        public void onAVPrepared() {
            if (superPreparedListener != null) {
                superPreparedListener.onAVPrepared();
            }
            LogUtils.debug(getLogTag(), LogFormatter.formatCallback(LOG_MODULE, "onAVPrepared", "OUT"));
        }

        @Override
        public void onFramePrepared(int what) {
            if (superPreparedListener != null) {
                superPreparedListener.onFramePrepared(what);
            }
            LogUtils.debug(getLogTag(), LogFormatter.formatCallback(LOG_MODULE, "onFramePrepared", "OUT"));
        }

        @Override
        public void onSurfacePrepared(int what) {
            if (firstPlayView) {
                surfaceCostMs = System.currentTimeMillis() - attachTime;
            }
            if (superPreparedListener != null) {
                superPreparedListener.onSurfacePrepared();
            }
            LogUtils.debug(getLogTag(), LogFormatter.formatCallback(LOG_MODULE, "onSurfacePrepared", "OUT"));
        }
    };

    /**
     * Only logs surface events; surfaceDestroyed is wrapped in a try because it reads completion
     * state from the core.
     */
    private IVideoView.SurfaceHolderListener surfaceCallback = new IVideoView.SurfaceHolderListener() {
        @Override
        public void surfaceChanged() {
            LogUtils.debug(getLogTag(), LogFormatter.formatCallback(LOG_MODULE, "surfaceChanged"));
        }

        @Override
        public void surfaceCreated() {
            LogUtils.debug(getLogTag(), LogFormatter.formatCallback(LOG_MODULE, "surfaceCreated"));
        }

        @Override
        public void surfaceDestroyed() {
            try {
                LogUtils.debug(getLogTag(), LogFormatter.formatCallback(LOG_MODULE, "surfaceDestroyed ", " saveBreakPoint:" + (saveBreakPoint && !videoView.isCompletion())));
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }
    };

    /**
     * On start, the ticker resumes if paused or starts fresh, but only when no buffering session
     * is open, so buffering time is not counted. The outer start listener is notified afterwards.
     */
    private final IVideoView.OnStartListener startCallback = new IVideoView.OnStartListener() {
        @Override
        public void onStart() {
            LogUtils.debug(getLogTag(), LogFormatter.formatCallback(LOG_MODULE, "onStart", "IN"));
            checkPreviewTime();
            LogUtils.debug("testtick", "mPlayerTick:" + getTicker(SuperPlayerView.this) + ",bufferStart:" + isBufferingNow(SuperPlayerView.this) + ",,tickerState:" + getTicker(SuperPlayerView.this).isPaused());
            if (!isBufferingNow(SuperPlayerView.this) && null != getTicker(SuperPlayerView.this)) {
                if (getTicker(SuperPlayerView.this).isPaused()) {
                    getTicker(SuperPlayerView.this).resume();
                } else {
                    getTicker(SuperPlayerView.this).start();
                }
            }
            if (startListener != null) {
                startListener.onStart();
            }

            LogUtils.debug(getLogTag(), LogFormatter.formatCallback(LOG_MODULE, "onStart", "OUT"));
        }
    };
    /**
     * 播放错误的回调
     */
    private final IVideoView.OnErrorListener errorCallback = new IVideoView.OnErrorListener() {
        @Override
        public boolean onError(int what, int extra) {
            if (videoView != null) {
                appendErrorMsg(SuperPlayerView.this, "_ErrorUrl_" + videoView.getErrorUrl() + "\n");
            }
            LogUtils.debug(getLogTag(), LogFormatter.formatCallback(LOG_MODULE, "onError", "IN.what:" + what, ",extra:" + extra, ",coretype:" + "mgtv", ",errorMsg:" + getErrorMsgOf(SuperPlayerView.this)));
            if (ticker != null) {
                ticker.stop();
            }
            handleError(what, extra);
            LogUtils.debug(getLogTag(), LogFormatter.formatCallback(LOG_MODULE, "onError", "OUT, saveBreakPoint"));
            return true;
        }
    };

    /**
     * Play complete call back
     */
    private final IVideoView.OnCompletionListener completionCallback = new IVideoView.OnCompletionListener() {
        @Override
        public void onCompletion(int type, int extra) {
            if (type == 0) {
                handleCompletion(type, extra);
                return;
            }
            LogUtils.debug(getLogTag(), LogFormatter.formatCallback(LOG_MODULE, "onCompletionError", "IN.what:" + type, ",extra:" + extra));
            if (ticker != null) {
                ticker.stop();
            }
            handleError(type, extra);
            LogUtils.debug(getLogTag(), LogFormatter.formatCallback(LOG_MODULE, "onCompletionError", "OUT, saveBreakPoint"));
        }
    };

    /**
     * 播放暂停的回调
     */
    private final IVideoView.OnPauseListener pauseCallback = new IVideoView.OnPauseListener() {
        @Override
        public void onPause() {
            LogUtils.debug(getLogTag(), LogFormatter.formatCallback(LOG_MODULE, "onPause", "IN"));
            if (ticker != null) {
                ticker.pause();
            }

            if (pauseListener != null) {
                pauseListener.onPause();
            }
            LogUtils.debug(getLogTag(), LogFormatter.formatCallback(LOG_MODULE, "onPause", "OUT"));
        }
    };

    /**
     * TS-skip warnings are dropped until the first frame has rendered; general warnings are
     * forwarded without the extra object.
     */
    private final MgtvPlayerListener.OnWarningListener warningCallback = new MgtvPlayerListener.OnWarningListener() {
        @Override
        public void onTsSkip(String message, int leftMillisecond, int gap) {
            if (isFirstPlay()) {
                return;
            }
            if (warningListener != null) {
                warningListener.onTsSkip(message, leftMillisecond, gap);
            }
        }

        @Override
        public void onWarning(int what, String message, String extra, Object obj) {
            if (warningListener != null) {
                warningListener.onWarning(what, message, extra);
            }
        }
    };

    /**
     * Records the type in every case, but only types 0, 1 and 3 load a source; localIndex is
     * passed on as the m3u8 path.
     */
    public void startPlayerByType(int playerType, int readType, String url, String localIndex, String proxyUrl, String id, VodPlayDataEntity vodPlayDataEntity) {
        this.playerType = playerType;
        if (0 == playerType || 1 == playerType || 3 == playerType) {
            startVodPlayer(readType, url, localIndex, proxyUrl, id, vodPlayDataEntity);
            return;
        }
    }

    /**
     * Forwards smooth-source switching events; onSwitchSmoothSourceWillUpdate returns false when
     * no outer listener is set.
     */
    private final IVideoView.OnSwitchSmoothSourceListener smoothSourceCallback = new IVideoView.OnSwitchSmoothSourceListener() {
        @Override
        public void onSwitchSmoothSourceError(SmoothMediaSource smoothMediaSource, int what, int extra) {
            if (smoothSourceListener != null) {
                smoothSourceListener.onSwitchSmoothSourceError(smoothMediaSource, what, extra);
            }
        }

        @Override
        public void onSwitchSmoothSourceFail(SmoothMediaSource smoothMediaSource, int what, int extra) {
            if (smoothSourceListener != null) {
                smoothSourceListener.onSwitchSmoothSourceFail(smoothMediaSource, what, extra);
            }
        }

        @Override
        public void onSwitchSmoothSourceInfo(SmoothMediaSource smoothMediaSource, int what) {
            if (smoothSourceListener != null) {
                smoothSourceListener.onSwitchSmoothSourceInfo(smoothMediaSource, what);
            }
        }

        @Override
        public void onSwitchSmoothSourceSuccess(SmoothMediaSource smoothMediaSource) {
            if (smoothSourceListener != null) {
                smoothSourceListener.onSwitchSmoothSourceSuccess(smoothMediaSource);
            }
        }

        @Override
        public boolean onSwitchSmoothSourceWillUpdate(SmoothMediaSource smoothMediaSource) {
            if (smoothSourceListener != null) {
                return smoothSourceListener.onSwitchSmoothSourceWillUpdate(smoothMediaSource);
            }
            return false;
        }
    };

    /**
     * Forwards status updates to the outer listener when one is set.
     */
    public IVideoView.OnUpdateStatusListener updateStatusCallback = new IVideoView.OnUpdateStatusListener() {
        @Override
        public void onUpdateStatus() {
            if (updateStatusListener != null) {
                updateStatusListener.onUpdateStatus();
            }
        }
    };

    /**
     * Guarded by bufferLoading, so the several callers (startVodPlayer, release, info 702) notify
     * listeners at most once per buffering session.
     */
    public void onEndBuffer(int extra) {
        if (!bufferLoading) {
            return;
        }
        LogUtils.debug(getLogTag(), LogFormatter.formatCallback(LOG_MODULE, "onEndBuffer", "IN"));
        if (null != bufferListener) {
            bufferListener.onBufferEnd(extra);
        }
        stopSpeedUpdate();
        LogUtils.debug(getLogTag(), LogFormatter.formatCallback(LOG_MODULE, "onEndBuffer", "OUT"));
    }

    /**
     * Pauses the core and then, since canPauseLoad is true here, pauses data loading when prepared
     * or releases the core when not; the paused flag is not changed.
     */
    public void pauseExternal() {
        LogUtils.debug(getLogTag(), LogFormatter.format("player exPause"));
        videoView.pause();
        if (canPauseLoad()) {
            if (videoView.isPrepared()) {
                videoView.pauseLoadData();
            } else {
                videoView.release();
            }
        }
    }

    /**
     * Returns null when there is no core.
     */
    public Bitmap snapshot(int width, int height) {
        if (videoView != null) {
            return videoView.getSnapshot(width, height);
        }
        return null;
    }

    /**
     * The static accessors from here on read or write private state for the inner handler and
     * anonymous callbacks; each setter returns the value it was given.
     */
    public static String getLogTagOf(SuperPlayerView playerView) {
        return playerView.getLogTag();
    }

    public static boolean isBufferingNow(SuperPlayerView playerView) {
        return playerView.bufferingNow;
    }

    public static boolean setBufferingNow(SuperPlayerView playerView, boolean bufferingNow) {
        playerView.bufferingNow = bufferingNow;
        return bufferingNow;
    }

    public static long setBufferStartMs(SuperPlayerView playerView, long bufferStartMs) {
        playerView.bufferStartMs = bufferStartMs;
        return bufferStartMs;
    }

    public static ExTicker getTicker(SuperPlayerView playerView) {
        return playerView.ticker;
    }

    public static boolean isFirstPlayView(SuperPlayerView playerView) {
        return playerView.firstPlayView;
    }

    public static boolean setFirstPlayView(SuperPlayerView playerView, boolean firstPlayView) {
        playerView.firstPlayView = firstPlayView;
        return firstPlayView;
    }

    public static long getFrameCost(SuperPlayerView playerView) {
        return playerView.frameCostMs;
    }

    public static long setFrameCost(SuperPlayerView playerView, long frameCost) {
        playerView.frameCostMs = frameCost;
        return frameCost;
    }

    public static long getPlayStartTime(SuperPlayerView playerView) {
        return playerView.playResumeTime;
    }

    public static long setPlayDuration(SuperPlayerView playerView, long playDuration) {
        playerView.totalPlayMs = playDuration;
        return playDuration;
    }

    public static PlayerListeners.SeekCompleteListener getSeekCompleteListener(SuperPlayerView playerView) {
        return playerView.seekCompleteListener;
    }

    public static long getPrepareCost(SuperPlayerView playerView) {
        return playerView.prepareCostMs;
    }

    public static long setPrepareCost(SuperPlayerView playerView, long prepareCost) {
        playerView.prepareCostMs = prepareCost;
        return prepareCost;
    }

    public static long getSurfaceCost(SuperPlayerView playerView) {
        return playerView.surfaceCostMs;
    }

    public static long setSurfaceCost(SuperPlayerView playerView, long surfaceCost) {
        playerView.surfaceCostMs = surfaceCost;
        return surfaceCost;
    }

    public static PlayerListeners.InfoListener getInfoListener(SuperPlayerView playerView) {
        return playerView.infoListener;
    }

    public static PlayerViewCallback getViewCallback(SuperPlayerView playerView) {
        return playerView.viewCallback;
    }

    public static PlayerListeners.PreparedListener getPreparedListener(SuperPlayerView playerView) {
        return playerView.preparedListener;
    }

    public static PlayerListeners.SurfacePreparedListener getSuperPreparedListener(SuperPlayerView playerView) {
        return playerView.superPreparedListener;
    }

    public static long getAttachTime(SuperPlayerView playerView) {
        return playerView.attachTime;
    }

    /**
     * Runs the same clamping as isPreview, without reading the flag.
     */
    public static void updatePreview(SuperPlayerView playerView) {
        playerView.checkPreviewTime();
    }

    public static PlayerListeners.StartListener getStartListener(SuperPlayerView playerView) {
        return playerView.startListener;
    }

    public static PlayerListeners.PauseListener getPauseListener(SuperPlayerView playerView) {
        return playerView.pauseListener;
    }

    public static boolean isSaveBreakPoint(SuperPlayerView playerView) {
        return playerView.saveBreakPoint;
    }

    /**
     * Runs the full completion path, including cache flush, ticker stop and the auto-restart
     * decision.
     */
    public static void completeInner(SuperPlayerView playerView, int what, int extra) {
        playerView.handleCompletion(what, extra);
    }

    public static boolean setSaveBreakPoint(SuperPlayerView playerView, boolean saveBreakPoint) {
        playerView.saveBreakPoint = saveBreakPoint;
        return saveBreakPoint;
    }

    public static String getErrorMsgOf(SuperPlayerView playerView) {
        return playerView.errorMsg;
    }

    /**
     * String concatenation uses the object's toString, so a null argument appends "null".
     */
    public static String appendErrorMsg(SuperPlayerView playerView, Object errorMsg) {
        playerView.errorMsg += errorMsg;
        return playerView.errorMsg;
    }

    public static PlayerListeners.WarningListener getWarningListener(SuperPlayerView playerView) {
        return playerView.warningListener;
    }

    public static IVideoView.OnSwitchSmoothSourceListener getSmoothSourceListener(SuperPlayerView playerView) {
        return playerView.smoothSourceListener;
    }

    public static PlayerListeners.UpdateStatusListener getUpdateStatusListener(SuperPlayerView playerView) {
        return playerView.updateStatusListener;
    }

    public static int getRenderTypeOf(SuperPlayerView playerView) {
        return playerView.renderType;
    }

    public static boolean isBufferLoading(SuperPlayerView playerView) {
        return playerView.bufferLoading;
    }

    public static PlayerListeners.BufferLoadingListener getBufferLoadingListener(SuperPlayerView playerView) {
        return playerView.bufferLoadingListener;
    }

    public static PlayerListeners.BufferListener getBufferListener(SuperPlayerView playerView) {
        return playerView.bufferListener;
    }

    /**
     * Removes any pending loading message and schedules a new one 500 ms ahead, so
     * bufferLoadingListener hears true only when buffering lasts that long. bufferLoading is set
     * before the first speed message is posted so the handler's first pass sees it.
     */
    public void startSpeedUpdate() {
        handler.removeMessages(MSG_BUFFER_LOADING);
        handler.sendEmptyMessageDelayed(MSG_BUFFER_LOADING, 500);
        bufferLoading = true;
        handler.sendEmptyMessage(MSG_UPDATE_SPEED);
    }

    /**
     * The outer buffer listener is told first; speed polling starts only when the core's data
     * loading is not paused.
     */
    public void onStartBuffer(int extra) {
        LogUtils.debug(getLogTag(), LogFormatter.formatCallback(LOG_MODULE, "onStartBuffer", "IN"));
        if (null != bufferListener) {
            bufferListener.onBufferStart(extra);
        }
        if (!isBufferPaused()) {
            startSpeedUpdate();
        }
        LogUtils.debug(getLogTag(), LogFormatter.formatCallback(LOG_MODULE, "onStartBuffer", "OUT"));
    }

    /**
     * Records the error and its time since playStartTime, e.g. a start at T and an error at T+3500
     * give 3500, then notifies the outer listener.
     */
    public void handleError(int what, int extra) {
        errorOccurred = true;
        errorWhat = what;
        errorExtra = extra;
        errorTimeMs = System.currentTimeMillis() - playStartTime;
        if (errorListener != null) {
            errorListener.onError(what, extra);
        }
    }

    /**
     * Clears the loading state and reports false to the loading listener; the speed loop ends on
     * its next pass unless showSpeed keeps it running.
     */
    public void stopSpeedUpdate() {
        handler.removeMessages(MSG_BUFFER_LOADING);
        bufferLoading = false;
        if (bufferLoadingListener != null) {
            bufferLoadingListener.onBufferLoading(false);
        }
    }

    /**
     * Holds the view weakly; messages arriving after the view has been collected are dropped.
     */
    public static class WeakViewHandler extends Handler {

        public WeakReference<SuperPlayerView> viewRef;

        public WeakViewHandler(SuperPlayerView playerView) {
            viewRef = new WeakReference<SuperPlayerView>(playerView);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            if (viewRef == null) {
                return;
            }
            SuperPlayerView playerView = viewRef.get();
            if (playerView == null) {
                return;
            }
            switch (msg.what) {
                case MSG_UPDATE_SPEED:
                    // Polling continues only with a buffer listener, and while either showSpeed is
                    // set or a buffering session is open.
                    boolean isUpdateSpeed = (playerView.showSpeed || isBufferLoading(playerView)) && getBufferListener(playerView) != null ? true : false;
                    if (isUpdateSpeed) {
                        // The value is read as bytes per second: 800 gives "800B/s", 1536 gives
                        // "1.50KB/s" and 2621440 gives "2.50MB/s".
                        int speed = null != playerView.videoView ? playerView.videoView.getDLSpeedB() : 0;
                        String speedText = null;
                        if (speed >= 1024) {
                            DecimalFormat df = new DecimalFormat("0.00");
                            if (speed >= 1048576) {
                                speedText = df.format(speed / 1048576f) + "MB/s";
                            } else {
                                speedText = df.format(speed / 1024f) + "KB/s";
                            }
                        } else {
                            speedText = speed + "B/s";
                        }
                        getBufferListener(playerView).onSpeedUpdate(speedText);

                        // Re-posting keeps the loop alive every 500 ms; once the condition above
                        // fails, no new message is posted and the loop stops.
                        getMessageHandler(playerView).sendEmptyMessageDelayed(MSG_UPDATE_SPEED, 500);
                    }
                    break;

                case MSG_BUFFER_LOADING:
                    // Fires only if buffering is still open 500 ms after it started, since
                    // stopSpeedUpdate removes this message when buffering ends earlier.
                    if (isBufferLoading(playerView) && getBufferLoadingListener(playerView) != null) {
                        getBufferLoadingListener(playerView).onBufferLoading(true);
                    }
                    break;
            }
        }

    }

    /**
     * 播放回调
     */
    public interface PlayerViewCallback {

        /**
         * Raised by handleCompletion when autoRestart is set; without a registered callback the
         * view restarts itself through restartIfNeeded.
         */
        void onAutoRestart();

        /**
         * Raised by handleCompletion when playback ends and autoRestart is off.
         */
        void onCompletionEnd();

        /**
         * 双击。
         */
        void onDoubleClick();

        /**
         * Player被释放了。
         */
        void onRelease();

        /**
         * 播放自定义回调
         */
        void onCustomEvent(Object[] params);

        /**
         * 用户点击暂停回调。
         */
        void onPauseByUser();

        /**
         * 开始渲染的回调
         */
        void onRenderingStart();

        /**
         * 用户通过按键开始播放。
         */
        void onPlayByKey();

        /**
         * Player被重置了。
         */
        void onReset();
    }
}
