/*
 * Wraps a core video view inside a FrameLayout, passes the core's callbacks on to optional outer
 * listeners, and collects startup, buffering and seek figures that it reports through
 * PlayerInfoProvider. The constructor runs init, which builds the core view and registers the
 * inner listeners on it, creates the network monitor, schedules a one-time hardware-render check
 * and builds the tick timer. startPlayer resets per-play state and gives the source to the core.
 * Core callbacks then update the counters, drive the ticker (whose ticks enforce the preview end)
 * and post buffering messages to a handler. resetPlayer clears every outer listener, so callers
 * must register them again before the next play.
 */
package com.elvitia.feedbase.video.player;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.rallerel.media.drm.MgtvDrmParams;
import com.rallerel.media.player.MgtvMediaPlayer;
import com.rallerel.media.player.MgtvPlayerListener;
import com.rallerel.media.player.smooth.SmoothMediaSource;
import com.rallerel.media.player.statistic.FlowDataStatistic;
import com.rallerel.media.player.utils.UrlUtil;
import com.rallerel.media.player.widget.entity.MgPlayerCapabilityEntity;
import com.rallerel.media.player.widget.entity.VodPlayDataEntity;
import com.rallerel.media.report.ReportParams;
import com.rallerel.media.widget.IVideoView;
import com.rallerel.media.widget.MgtvSuperVideoView;
import com.rallerel.media.widget.MgtvVideoView;
import com.elvitia.feedbase.video.player.VideoPlayer.CompletionListener;
import com.elvitia.feedbase.video.player.VideoPlayer.ErrorListener;
import com.elvitia.feedbase.video.player.VideoPlayer.EventListener;
import com.elvitia.feedbase.video.player.VideoPlayer.InfoListener;
import com.elvitia.feedbase.video.player.VideoPlayer.PauseListener;
import com.elvitia.feedbase.video.player.VideoPlayer.SimplePreparedListener;
import com.elvitia.feedbase.video.player.VideoPlayer.SeekListener;
import com.elvitia.feedbase.video.player.VideoPlayer.SessionCallback;
import com.elvitia.feedbase.video.player.VideoPlayer.SizeListener;
import com.elvitia.feedbase.video.player.VideoPlayer.StartListener;
import com.elvitia.feedbase.video.player.VideoPlayer.StatusListener;
import com.elvitia.feedbase.video.player.VideoPlayer.ToggleListener;
import com.elvitia.feedbase.video.player.VideoPlayer.TsSkipListener;

import appcontext.AppContext;
import app.lifecycle3.ActivityTracker;
import playerinfo.PlayerInfoProvider;
import app.player5.PlayerUtil;
import app.common.ViewUtils;
import app.util.Logger;
import app.util.PrefsStore;
import app.util.StringChecks;

import java.lang.ref.WeakReference;
import java.text.DecimalFormat;
import java.util.List;
import java.util.UUID;

/**
 * Nearly every method uses videoView directly, and init only leaves it null in edit mode, so
 * outside edit mode the core view exists from construction onward.
 */
public class SuperPlayerView extends FrameLayout implements PlayerInfoProvider {

    public static final int ASPECT_RATIO_DEFAULT = 0;
    public static final int ASPECT_RATIO_FILL = 1;
    public static final String CALLBACK_TAG = "PlayerCallBack";
    public static final int MSG_BUFFER_LOADING = 14;
    public static final int MSG_BUFFER_SPEED = 15;
    public static final int MSG_BUFFER_RESERVED = 16;
    public static final String LOG_TAG = "[SuperPlayerView]";
    public static final int TICK_INTERVAL_MS = 1000;
    public static final int PLAYER_TYPE_VIDEO = 1;
    public static final int PLAYER_TYPE_AUDIO = 2;
    public static final int RENDER_TYPE_SURFACE = 0;
    public static final int RENDER_TYPE_TEXTURE = 1;
    public static final int DISPLAY_TYPE_DEFAULT = 0;

    public int displayMode = 1;
    public MgtvSuperVideoView videoView;
    public boolean isBackground;
    public long openTimeMs;
    public boolean isHardwareFlag;
    public boolean isPaused;
    public String tag = "default";
    public Context context;
    public String videoId;
    public String playPath;
    public boolean isBuffering;
    /**
     * Created when the field is initialised, so it already exists when the constructor calls init;
     * it only keeps a weak reference back to this view.
     */
    public final Handler handler = new PlayerHandler(this);
    public int bufferTimeout;
    public boolean breakPointSave;
    public boolean isOpen;
    public long renderAttachMs;
    public long playStartMs;
    /**
     * Built by startTicker; onStart starts or resumes it, buffering and pause pause it, and
     * errors, completion, reset and release stop it.
     */
    public ExTicker ticker;
    /**
     * True from each start or reset until the first frame renders; every cost timestamp below is
     * taken only while it is true, and isPrepared returns it.
     */
    public boolean firstStart = true;
    /**
     * Time from openTimeMs, set by the start methods, to onPrepared.
     */
    public long prepareCostMs;
    /**
     * Time from renderAttachMs, set by attachRenderView, to onSurfacePrepared.
     */
    public long surfacePrepareCostMs;
    /**
     * Time from playStartMs, set by startPlayback, to the first rendered frame.
     */
    public long framePrepareCostMs;
    /**
     * Sum of the three costs above, e.g. 300 + 50 + 120 = 470 ms, computed at the first frame.
     */
    public long totalCostMs;
    /**
     * Set only by onPlayerError, as the time from open to the failure; getTimeCostInfo reports it
     * as endTimeMs.
     */
    public long firstFrameCostMs;
    /**
     * Sample count and the two running sums that getPerformanceInfo divides by it; each start
     * method resets all three to zero.
     */
    public int sampleCount;
    public int sumA;
    public int sumB;
    /**
     * Wall-clock time of the latest buffering start; the buffering-end branch subtracts it from
     * the current time.
     */
    public long bufferStartMs;
    /**
     * bufferCount/bufferTotalMs count stalls that did not come from a seek; seekCount/seekTotalMs
     * count those where buffering ended with extra == 2.
     */
    public int bufferCount;
    public long bufferTotalMs;
    public int seekCount;
    public long seekTotalMs;
    /**
     * One shared instance that is changed in place at each buffering end and returned as is by
     * getLastBufferTime, so a held reference always shows the latest stall.
     */
    public final PlayerInfoProvider.BufferTimeInfo lastBufferTime = new PlayerInfoProvider.BufferTimeInfo();
    /**
     * errorListener appends an "_ErrorUrl_" line to it; the start methods clear it, and
     * getErrorMsg replaces it with the core's own message.
     */
    public String errorMsg = "";
    /**
     * Set at every buffering start, not only for seeks; it marks that a stall is being measured
     * and stops onStart from starting the ticker in the middle of it.
     */
    public boolean isSeeking = false;
    public boolean hasError = false;
    public int errorWhat;
    public int errorExtra;
    public int startPosMs;
    public Object playerData;
    public Object playerReporter;
    public int playerPosition;
    /**
     * A value of -1 means no preview; setUpPreviewTime fills these three and checkPreviewTime may
     * clamp the duration and end.
     */
    public int previewDuration = -1;
    public int previewStartTime = -1;
    public int previewEndTime = -1;
    public int displayType = 0;
    /**
     * The core type passed to the core view: the requested type, or 0 when the stored
     * hardware-render preference is off.
     */
    public int renderType;
    public boolean accurateSeek;
    /**
     * Network monitor created in init; completion and release stop it, and resumeNetMonitor
     * resumes it.
     */
    public NetStatusMonitor playerBuilder;
    public boolean useBackgroundRender;
    public ReportParams reportParams;
    public boolean neverCompletion;
    public PlayerViewCallback viewCallback;
    /**
     * When true, completion calls viewCallback.onAutoRestart, or replays by itself if no callback
     * is set, instead of calling onEnd.
     */
    public boolean autoRestart;
    /**
     * Recorded by startPlayer; 2 routes to the audio path, and the first-frame handler does not
     * pause that type when the app is in the background.
     */
    public int playerType;
    /**
     * Random id made for each instance, replaced only by resetSplayId.
     */
    public String splayId = UUID.randomUUID().toString();
    /**
     * Set by setLoopSeekPlay: the core plays the source again from the given position at its end.
     */
    public boolean looping;
    /**
     * The download speed text last reported while buffering, for example "1.50KB/s".
     */
    public String netSpeed;

    /**
     * Called from handleTick once per tick with the current position, the tick value and the
     * ticker's tick count.
     */
    public SizeListener outerOnTickListener;
    public CompletionListener outerOnCompletionListener;
    public SimplePreparedListener outerOnPreparedListener;
    public VideoPlayer.PreparedListener outerOnSuperPreparedListener;
    public StartListener outerOnStartListener;
    public PauseListener outerOnPauseListener;
    public ErrorListener outerOnErrorListener;
    public InfoListener outerOnInfoListener;
    public EventListener outerOnBufferListener;
    public SeekListener outerOnSeekCompleteListener;
    public TsSkipListener outerOnWarningListener;
    public StatusListener outerOnUpdateStatusListener;
    public IVideoView.OnSwitchSmoothSourceListener outerOnSwitchSmoothSourceListener;
    public SessionCallback outerOnTryWatchListener;
    /**
     * Told true when buffering has lasted 500 ms and false whenever buffering ends.
     */
    public ToggleListener bufferLoadingListener;

    /**
     * Logs the position reached and passes the event on; seek timing is measured by the
     * buffering-end branch of infoListener, not here.
     */
    public final IVideoView.OnSeekCompleteListener seekCompleteListener = new IVideoView.OnSeekCompleteListener() {

        @Override
        public void onSeekComplete() {
            long position = getCurrentPosition();
            Logger.debug(getLogTag(), StringChecks.callbackLog(CALLBACK_TAG, "onSeekComplete", "IN.Position:" + position));

            if (outerOnSeekCompleteListener != null) {
                outerOnSeekCompleteListener.onSeekComplete();
            }

            Logger.debug(getLogTag(), StringChecks.callbackLog(CALLBACK_TAG, "onSeekComplete", "OUT"));
        }
    };

    /**
     * Handles playback info codes: buffering start and end update the stall counters and the
     * ticker, the first frame closes the startup timing, and every code also reaches
     * outerOnInfoListener.
     */
    public final IVideoView.OnInfoListener infoListener = new IVideoView.OnInfoListener() {

        @Override
        public boolean onInfo(int what, int extra) {
            // 900: first frame rendered
            if (what == IVideoView.MEDIA_INFO_RENDERING_START) {
                // Read only by the surfaceDestroyed log; start, reset and release set it back to
                // false.
                breakPointSave = true;
            }

            switch (what) {
                // 701: buffering started
                case IVideoView.MEDIA_INFO_BUFFERING_START:
                    // Starting a measurement: the ticker is paused so that no position ticks or
                    // preview checks fire during the stall.
                    isSeeking = true;
                    bufferStartMs = System.currentTimeMillis();
                    if (ticker != null) {
                        ticker.pause();
                    }
                    onStartBuffer(extra);
                    break;

                // 702: buffering ended, extra == 2 marks a seek
                case IVideoView.MEDIA_INFO_BUFFERING_END:
                    // Measures only a stall whose start was seen. Example: start at 10,000 ms and
                    // end at 10,750 ms gives 750 ms; with extra == 2 seekCount rises by one and
                    // seekTotalMs by 750, otherwise bufferCount and bufferTotalMs do.
                    if (isSeeking) {
                        if (bufferStartMs > 0) {
                            lastBufferTime.bufferTimeMs = System.currentTimeMillis() - bufferStartMs;
                        } else {
                            lastBufferTime.bufferTimeMs = 0;
                        }
                        // In lastBufferTime the count field works as a marker: 1 after a
                        // seek-driven stall, 0 after an ordinary one.
                        lastBufferTime.bufferCount = 0;
                        if (extra == 2) {
                            lastBufferTime.bufferCount = 1;
                            seekCount++;
                            seekTotalMs += lastBufferTime.bufferTimeMs;
                        } else {
                            bufferCount++;
                            bufferTotalMs += lastBufferTime.bufferTimeMs;
                        }
                        isSeeking = false;
                    }

                    // The ticker restarts only if the core is playing, so a stall that ends while
                    // paused leaves the ticker idle until onStart.
                    if (ticker != null && isPlaying()) {
                        ticker.start();
                    }

                    onEndBuffer(extra);
                    break;

                // This case returns early, so the forward after the switch does not send the
                // first-frame code a second time.
                case IVideoView.MEDIA_INFO_RENDERING_START:
                    // Only the first frame after a start closes the cost figures; clearing
                    // firstStart keeps frames after later seeks from overwriting them.
                    if (firstStart) {
                        framePrepareCostMs = System.currentTimeMillis() - playStartMs;
                        totalCostMs = prepareCostMs + surfacePrepareCostMs + framePrepareCostMs;
                        firstStart = false;
                    }

                    if (ticker != null) {
                        ticker.resume();
                    }

                    if (outerOnInfoListener != null) {
                        outerOnInfoListener.onInfo(what, extra);
                    }
                    // If the app is not in the foreground at the first frame, video is paused at
                    // once; the audio player type keeps playing.
                    if (!ActivityTracker.getInstance().isAppInForeground(AppContext.getContext()) && PLAYER_TYPE_AUDIO != playerType) {
                        videoView.pause();
                    }
                    if (videoView != null) {
                        Logger.debug(getLogTag(), StringChecks.callbackLog(CALLBACK_TAG, "onInfo", "MEDIA_INFO_RENDERING_START width:" + videoView.getVideoWidth() + ",height:" + videoView.getVideoHeight()));
                    }

                    if (viewCallback != null) {
                        viewCallback.onFirstFrame();
                    }

                    Logger.debug(getLogTag(), StringChecks.callbackLog(CALLBACK_TAG, "onInfo", "OUT"));
                    return true;
            }
            // Buffering start/end and every other code reach the outer listener here, after the
            // internal bookkeeping.
            if (outerOnInfoListener != null) {
                outerOnInfoListener.onInfo(what, extra);
            }

            return true;

        }
    };

    /**
     * Records the open-to-prepared cost only for the first preparation after a start, then passes
     * the event on.
     */
    public IVideoView.OnPreparedListener preparedListener = new IVideoView.OnPreparedListener() {

        @Override
        public void onPrepared() {
            if (firstStart) {
                prepareCostMs = System.currentTimeMillis() - openTimeMs;
            }
            if (outerOnPreparedListener != null) {
                outerOnPreparedListener.onPrepared();
            }
            Logger.debug(getLogTag(), StringChecks.callbackLog(CALLBACK_TAG, "onPrepared", "OUT"));
        }
    };

    /**
     * Passes on the core's detailed preparation stages; the surface stage also closes
     * surfacePrepareCostMs and reaches the outer listener as onInit.
     */
    public final IVideoView.OnSuperPreparedListener superPreparedListener = new IVideoView.OnSuperPreparedListener() {
        @Override
        public void onAVPrepared() {
            if (outerOnSuperPreparedListener != null) {
                outerOnSuperPreparedListener.onAVPrepared();
            }
            Logger.debug(getLogTag(), StringChecks.callbackLog(CALLBACK_TAG, "onAVPrepared", "OUT"));

        }

        @Override
        public void onFramePrepared(int finishStatus) {
            if (outerOnSuperPreparedListener != null) {
                outerOnSuperPreparedListener.onFramePrepared(finishStatus);
            }

            Logger.debug(getLogTag(), StringChecks.callbackLog(CALLBACK_TAG, "onFramePrepared", "OUT"));
        }

        @Override
        public void onSurfacePrepared(int finishStatus) {
            if (firstStart) {
                surfacePrepareCostMs = System.currentTimeMillis() - renderAttachMs;
            }

            if (outerOnSuperPreparedListener != null) {
                outerOnSuperPreparedListener.onInit();
            }

            Logger.debug(getLogTag(), StringChecks.callbackLog(CALLBACK_TAG, "onSurfacePrepared", "OUT"));
        }
    };

    /**
     * Only logs surface changes; it does not pause or release anything.
     */
    public IVideoView.SurfaceHolderListener surfaceHolderListener = new IVideoView.SurfaceHolderListener() {

        @Override
        public void surfaceChanged() {
            Logger.debug(getLogTag(), StringChecks.callbackLog(CALLBACK_TAG, "surfaceChanged"));

        }

        @Override
        public void surfaceCreated() {
            Logger.debug(getLogTag(), StringChecks.callbackLog(CALLBACK_TAG, "surfaceCreated"));

        }

        @Override
        public void surfaceDestroyed() {
            // Any Throwable raised while building the log line, such as a null videoView, is
            // caught and printed so surface teardown goes on.
            try {
                Logger.debug(getLogTag(), StringChecks.callbackLog(CALLBACK_TAG, "surfaceDestroyed ", " saveBreakPoint:" + (breakPointSave && !videoView.isCompletion())));
            } catch (Throwable t1) {
                t1.printStackTrace();
            }
        }
    };

    public final IVideoView.OnStartListener startListener = new IVideoView.OnStartListener() {

        @Override
        public void onStart() {
            Logger.debug(getLogTag(), StringChecks.callbackLog(CALLBACK_TAG, "onStart", "IN"));

            // Runs first so the preview bounds are clamped against the duration the core now knows
            // before ticks check them.
            checkPreviewTime();

            Logger.debug("testdev", "mPlayerTick:" + ticker + ",bufferStart:" + isSeeking +
                    ",,tickerState:" + ticker.isPaused());
            // While a stall is being measured the ticker stays paused, because the buffering-end
            // branch restarts it; otherwise a paused ticker resumes and a stopped one starts.
            if (!isSeeking && ticker != null) {
                if (ticker.isPaused()) {
                    ticker.resume();
                } else {
                    ticker.start();
                }
            }

            if (outerOnStartListener != null) {
                outerOnStartListener.onStart();
            }

            Logger.debug(getLogTag(), StringChecks.callbackLog(CALLBACK_TAG, "onStart", "OUT"));
        }
    };

    public final IVideoView.OnPauseListener pauseListener = new IVideoView.OnPauseListener() {

        @Override
        public void onPause() {
            Logger.debug(getLogTag(), StringChecks.callbackLog(CALLBACK_TAG, "onPause", "IN"));

            if (ticker != null) {
                ticker.pause();
            }

            if (outerOnPauseListener != null) {
                outerOnPauseListener.onPause();
            }

            Logger.debug(getLogTag(), StringChecks.callbackLog(CALLBACK_TAG, "onPause", "OUT"));
        }
    };

    /**
     * A what of 0 is treated as a normal end; any other value is treated as an error, which stops
     * the ticker and goes through onPlayerError.
     */
    public final IVideoView.OnCompletionListener completionListener = new IVideoView.OnCompletionListener() {

        @Override
        public void onCompletion(int what, int extra) {
            if (what == 0) {
                handleInnerCompletion(what, extra);
            } else {
                Logger.debug(getLogTag(), StringChecks.callbackLog(CALLBACK_TAG, "onCompletionError", "IN.what:" + what, ",extra:" + extra));

                if (ticker != null) {
                    ticker.stop();
                }

                onPlayerError(what, extra);

                Logger.debug(getLogTag(), StringChecks.callbackLog(CALLBACK_TAG, "onCompletionError", "OUT, saveBreakPoint"));
            }
        }
    };

    /**
     * Adds the core's failing URL to errorMsg, stops the ticker and records the error; it returns
     * true in every case.
     */
    public final IVideoView.OnErrorListener errorListener = new IVideoView.OnErrorListener() {

        @Override
        public boolean onError(int what, int extra) {

            if (videoView != null) {
                errorMsg += "_ErrorUrl_" + videoView.getErrorUrl() + "\n";
            }
            Logger.debug(getLogTag(), StringChecks.callbackLog(CALLBACK_TAG,
                    "onError", "IN.what:" + what, ",extra:" + extra, ",coretype:mgtv",
                    ",errorMsg:" + errorMsg));

            if (ticker != null) {
                ticker.stop();
            }

            onPlayerError(what, extra);

            Logger.debug(getLogTag(), StringChecks.callbackLog(CALLBACK_TAG, "onError", "OUT, saveBreakPoint"));

            return true;
        }
    };

    public final MgtvPlayerListener.OnWarningListener warningListener = new MgtvPlayerListener.OnWarningListener() {

        @Override
        public void onTsSkip(String url, int gstpErrCode, int gstpErr) {
            // isPrepared returns firstStart, so segment skips are dropped until the first frame
            // has rendered and passed on after that.
            if (isPrepared()) {
                return;
            }
            if (outerOnWarningListener != null) {
                outerOnWarningListener.onTsSkip(url, gstpErrCode, gstpErr);
            }

        }

        @Override
        public void onWarning(int what, String s1, String s2, Object extra) {
            // Warnings reach the outer listener as onTsSegment; the extra object is not passed on.
            if (outerOnWarningListener != null) {
                outerOnWarningListener.onTsSegment(what, s1, s2);
            }

        }
    };

    /**
     * Passes source-switch events straight on; with no outer listener set, the will-update query
     * answers false.
     */
    public final IVideoView.OnSwitchSmoothSourceListener switchSmoothSourceListener = new IVideoView.OnSwitchSmoothSourceListener() {
        @Override
        public void onSwitchSmoothSourceError(SmoothMediaSource source, int what, int extra) {
            if (outerOnSwitchSmoothSourceListener != null) {
                outerOnSwitchSmoothSourceListener.onSwitchSmoothSourceError(source, what, extra);
            }
        }

        @Override
        public void onSwitchSmoothSourceFail(SmoothMediaSource source, int what, int extra) {
            if (outerOnSwitchSmoothSourceListener != null) {
                outerOnSwitchSmoothSourceListener.onSwitchSmoothSourceFail(source, what, extra);
            }
        }

        @Override
        public void onSwitchSmoothSourceInfo(SmoothMediaSource source, int what) {
            if (outerOnSwitchSmoothSourceListener != null) {
                outerOnSwitchSmoothSourceListener.onSwitchSmoothSourceInfo(source, what);
            }
        }

        @Override
        public void onSwitchSmoothSourceSuccess(SmoothMediaSource source) {
            if (outerOnSwitchSmoothSourceListener != null) {
                outerOnSwitchSmoothSourceListener.onSwitchSmoothSourceSuccess(source);
            }
        }

        @Override
        public boolean onSwitchSmoothSourceWillUpdate(SmoothMediaSource source) {
            if (outerOnSwitchSmoothSourceListener != null) {
                return outerOnSwitchSmoothSourceListener.onSwitchSmoothSourceWillUpdate(source);
            }
            return false;
        }
    };

    /**
     * Passes the core's status-update event on unchanged.
     */
    public IVideoView.OnUpdateStatusListener updateStatusListener = new IVideoView.OnUpdateStatusListener() {
        @Override
        public void onUpdateStatus() {

            if (outerOnUpdateStatusListener != null) {
                outerOnUpdateStatusListener.onUpdateStatus();
            }
        }
    };

    public SuperPlayerView(Context context, boolean useBackgroundRender) {
        super(context);
        // Must be set before init, because createVideoView reads it to choose the core view's
        // constructor.
        this.useBackgroundRender = useBackgroundRender;
        init(context);
    }

    /**
     * Runs on each ticker tick. Example: with previewDuration 360,000 ms and position 360,200 ms,
     * playback pauses and ends as a normal completion (0, 0) and no tick reaches the outer
     * listener.
     */
    private void handleTick(int tick) {
        checkPreviewTime();
        // stop at the end of the preview range
        if (isPreviewMode() && getCurrentPosition() >= getPreviewDuration() && getPreviewDuration() > 0) {
            pausePlayback();
            handleInnerCompletion(0, 0);
            return;
        }
        if (outerOnTickListener != null) {
            outerOnTickListener.onVideoSizeChanged(getCurrentPosition(), tick, ticker.getTickCount());
        }
    }

    /**
     * 将所有的listener回收。
     */
    public void clearListeners() {
        outerOnPreparedListener = null;
        outerOnSuperPreparedListener = null;
        outerOnCompletionListener = null;
        outerOnSeekCompleteListener = null;
        outerOnErrorListener = null;
        outerOnStartListener = null;
        outerOnPauseListener = null;
        outerOnInfoListener = null;
        outerOnBufferListener = null;
        outerOnWarningListener = null;
        outerOnUpdateStatusListener = null;
        outerOnSwitchSmoothSourceListener = null;
        viewCallback = null;
        outerOnTryWatchListener = null;

        outerOnTickListener = null;

        // Also removes the network monitor's listener; bufferLoadingListener and the inner
        // listeners on the core stay attached.
        if (null != playerBuilder) {
            playerBuilder.setListener(null);
        }

    }

    /**
     * Order matters: the core view and its inner listeners come first, then the monitor, the
     * layout check and the ticker. In edit mode nothing is built and videoView stays null.
     */
    public void init(Context context) {
        this.context = context;

        if (isInEditMode()) {
            return;
        }

        createVideoView(1);

        playerBuilder = new NetStatusMonitor();

        setupHardwareRenderCheck();
        startTicker();
    }

    /**
     * 打开硬件渲染容器的开关
     *
     * @return the boolean
     */
    public boolean isHardwareRenderOpen() {
        // Defaults to true when never stored; the first layout pass in setupHardwareRenderCheck
        // overwrites it with the view's real acceleration state.
        return PrefsStore.getBoolean("pref_player_hardware_render_open", true);
    }

    public void setOuterOnTickListener(SizeListener listener) {
        this.outerOnTickListener = listener;
    }

    /**
     * Replaces any existing core view. Example: init passes 1 (RENDER_TYPE_TEXTURE); if the stored
     * preference is false the type becomes 0 (surface). Inner listeners are registered again on
     * each new core, but values set through the forwarding setters are not applied again.
     */
    public final void createVideoView(int coreType) {
        if (videoView != null) {
            ViewUtils.removeViewIfPresent(this, videoView);
        }

        if (!isHardwareRenderOpen()) {
            coreType = 0;
        }
        MgtvSuperVideoView view;
        if (useBackgroundRender) {
            view = new MgtvSuperVideoView(context, coreType, true, true);
        } else {
            view = new MgtvSuperVideoView(context, coreType);
        }
        renderType = coreType;

        Logger.debug(getLogTag(), "new MgtvVideoView : isHardwareAccelerated=" + isHardwareAccelerated() + ", renderType=" + renderType + ", textureValid=" + isHardwareRenderOpen());
        view.setOnCompletionListener(completionListener);
        view.setOnPreparedListener(preparedListener);
        view.setOnSuperPreparedListener(superPreparedListener);
        view.setOnStartListener(startListener);
        view.setOnPauseListener(pauseListener);
        view.setOnSeekCompleteListener(seekCompleteListener);
        view.setSurfaceHolderListener(surfaceHolderListener);
        view.setOnInfoListener(infoListener);
        view.setOnErrorListener(errorListener);
        view.setOnWarningListener(warningListener);

        view.setOnSwitchSmoothSourceListener(switchSmoothSourceListener);
        view.setOnUpdateStatusListener(updateStatusListener);

        // Segment-skip errors are enabled so they arrive through warningListener.onTsSkip.
        view.enableTsSkipError(true);

        view.setScreenOnWhilePlaying(true);
        view.setKeepScreenOn(true);
        videoView = view;

        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT,
                Gravity.CENTER);

        // The core fills this layout and is centred.
        ViewUtils.addOrReplaceView(this, videoView, lp);

    }

    /**
     * Any type other than 1 maps to aspect ratio 0 (default) and 1 maps to fill; the same type is
     * applied again only with force. Without a core nothing changes, and displayType is not
     * updated either.
     */
    public void setDisplayType(int type, boolean force) {
        Logger.debug(LOG_TAG, "displayType = " +
                type + ", force = " + force);
        if (videoView != null) {
            if (displayType != type || force) {
                if (type != 1) {
                    videoView.setAspectRatio(0);
                } else {
                    videoView.setAspectRatio(1);
                }
                displayType = type;
            }
        }
    }

    public void setLoopSeekPlay(boolean loop, int positionMs) {
        // The flag is recorded even when there is no core, so isLooping reflects the request
        // either way.
        looping = loop;
        if (videoView != null) {
            videoView.setLoopSeekPlay(loop, positionMs);
        }
    }

    /**
     * Types 0, 1 and 3 go to the VOD path and 2 to the audio path; any other type is only recorded
     * in playerType and starts nothing.
     */
    public void startPlayer(int type, int readDataSourceType, String path, String m3u8, String proxyPath,
                            String videoId, VodPlayDataEntity entity) {
        playerType = type;
        if (type != 0 && 1 != type && 3 != type) {
            if (PLAYER_TYPE_AUDIO == type) {
                startAudioPlayer(path, videoId);
            }
        } else {
            startVodPlayer(readDataSourceType, path, m3u8, proxyPath, videoId, entity);
        }
    }

    /**
     * Clears the error state, ends any buffering report and stops the ticker. A null or blank path
     * reports error 7000011 through onPlayerError; otherwise all per-play counters are reset
     * before the source goes to the core.
     */
    public final void startAudioPlayer(String path, String videoId) {
        Logger.debug(getLogTag(), StringChecks.playerLog("startAudioPlayer path:" + path));
        errorMsg = "";
        hasError = false;
        errorWhat = 0;
        errorExtra = 0;
        onEndBuffer(1);
        if (ticker != null) {
            ticker.stop();
        }

        // Rejects null, empty and whitespace-only paths.
        if (path != null && !"".equals(path.trim())) {
            clearPending();
            isSeeking = false;
            breakPointSave = false;
            this.videoId = videoId;
            firstStart = true;
            isOpen = true;

            prepareCostMs = 0;
            surfacePrepareCostMs = 0;
            framePrepareCostMs = 0;
            totalCostMs = 0;
            firstFrameCostMs = 0;
            // Start of the prepare-cost measurement that onPrepared closes.
            openTimeMs = System.currentTimeMillis();
            sampleCount = 0;
            sumA = 0;
            sumB = 0;
            bufferCount = 0;
            bufferTotalMs = 0;
            seekCount = 0;
            seekTotalMs = 0;

            // Timeout and report parameters are pushed before the path, so they apply to the new
            // source.
            videoView.setBufferTimeout(bufferTimeout);
            videoView.setReportParams(this.reportParams);
            Logger.debug(getLogTag(), StringChecks.playerLog("setAudioPath path:" + path));
            videoView.resetAudioPath(path);

            playPath = path;
            return;
        }
        onPlayerError(7000011, 0);
    }

    /**
     * Same reset-and-open sequence as the audio path, plus data source type, report type, P2P
     * capability and the choice between a URL and M3U8 content.
     */
    public final void startVodPlayer(int readDataSourceType, String path, String m3u8, String proxyPath,
                                     String videoId, VodPlayDataEntity entity) {
        Logger.debug(getLogTag(), StringChecks.playerLog("startVodPlayer path:" + path + ",proxypath:" + proxyPath));
        // Applied before the path is checked, so it takes effect even when the path is rejected.
        setReadDataSourceType(readDataSourceType);
        errorMsg = "";
        hasError = false;
        errorWhat = 0;
        errorExtra = 0;
        onEndBuffer(1);
        if (ticker != null) {
            ticker.stop();
        }

        // TextUtils.isEmpty covers null and empty, and trim covers whitespace-only paths.
        if (!TextUtils.isEmpty(path) && !"".equals(path.trim())) {
            clearPending();
            isSeeking = false;
            breakPointSave = false;
            this.videoId = videoId;
            firstStart = true;
            isOpen = true;

            prepareCostMs = 0;
            surfacePrepareCostMs = 0;
            framePrepareCostMs = 0;
            totalCostMs = 0;
            firstFrameCostMs = 0;
            openTimeMs = System.currentTimeMillis();
            sampleCount = 0;
            sumA = 0;
            sumB = 0;
            bufferCount = 0;
            bufferTotalMs = 0;
            seekCount = 0;
            seekTotalMs = 0;

            videoView.setBufferTimeout(bufferTimeout);
            // A local path turns a VOD report type into LOCAL; other report types are left as they
            // are.
            if (UrlUtil.isLocal(path)) {
                if (reportParams != null && reportParams.getVideoType() == ReportParams.VideoType.VOD) {
                    reportParams.setVideoType(ReportParams.VideoType.LOCAL);
                }
            }
            MgPlayerCapabilityEntity capabilityEntity = new MgPlayerCapabilityEntity();
            // Supplying a play entity both hands it to the core and enables P2P; without one P2P
            // is disabled.
            if (entity != null) {
                videoView.setVodPlayEntity(entity);
                capabilityEntity.setEnableP2p(true);
            } else {
                capabilityEntity.setEnableP2p(false);
            }
            videoView.setReportParams(this.reportParams);
            // With non-empty m3u8 content the core opens that content instead of path, yet
            // playPath still records path.
            if (TextUtils.isEmpty(m3u8)) {
                Logger.debug(getLogTag(), StringChecks.playerLog("resetVideoPath path:" + path + ",proxypath:" + proxyPath
                        + ",p2pEnable:" + capabilityEntity.isEnableP2p()));
                videoView.resetVideoPath(path, capabilityEntity);
            } else {
                Logger.debug(getLogTag(), StringChecks.playerLog("resetM3u8VideoPath path:" + path + ",proxypath:" + proxyPath
                        + ",p2pEnable:" + capabilityEntity.isEnableP2p()));
                videoView.resetM3u8VideoPath(m3u8, capabilityEntity);
            }

            playPath = path;
            return;
        }
        onPlayerError(7000011, 0);
    }

    /**
     * Empty hook called by start, pause, release and reset.
     */
    public void clearPending() {

    }

    /**
     * Does nothing until the core is prepared; on the first start it records renderAttachMs, which
     * onSurfacePrepared uses to compute surfacePrepareCostMs.
     */
    public void attachRenderView() {
        Logger.debug(getLogTag(), StringChecks.playerLog("attachRenderView ,isPrepared=") + isVideoPrepared());

        if (!isVideoPrepared()) {
            return;
        }

        if (firstStart) {
            renderAttachMs = System.currentTimeMillis();
        }

        videoView.attachRenderView();
    }

    /**
     * Does nothing until the core is prepared.
     */
    public void detachRenderView() {
        Logger.debug(getLogTag(), StringChecks.playerLog("detachRenderView"));

        if (!isVideoPrepared()) {
            return;
        }
        videoView.detachRenderView();
    }

    /**
     * Does nothing unless a start method has opened a source; in preview mode it seeks back to 0
     * first, then resumes. Completion uses it when autoRestart is on and no viewCallback is set.
     */
    public void replayIfPreview() {
        if (isOpen) {
            if (isPreviewMode()) {
                seekTo(0);
            }
            resumePlay();
        }
    }

    /**
     * The ticker is paused by pauseListener when the core reports the pause, not here.
     */
    public void pausePlayback() {
        Logger.debug(getLogTag(), StringChecks.playerLog("player pause"));
        isPaused = true;
        clearPending();
        videoView.pause();
    }

    /**
     * Ignored until the core is prepared; while playing it pauses, otherwise it tells the callback
     * about the play click before starting.
     */
    public void togglePlayPause() {

        if (videoView.isPrepared()) {
            if (isPlaying()) {
                pausePlayback();
            } else {
                if (null != viewCallback) {
                    viewCallback.onPlayClick();
                }
                Logger.debug(getLogTag(), "doubleClick play");
                startPlayback();
            }
        }

    }

    /**
     * Ignored until a start method has set isOpen; playStartMs is stored only for the first start,
     * so framePrepareCostMs runs from the first play request to the first frame.
     */
    public void startPlayback() {
        Logger.debug(getLogTag(), StringChecks.playerLog("player play"));
        if (!isOpen) {
            return;
        }

        if (firstStart) {
            playStartMs = System.currentTimeMillis();
        }

        videoView.start();

        isPaused = false;
    }

    /**
     * Negative positions are ignored. In preview mode a target past the preview duration ends
     * playback instead. Example: previewDuration 360,000 and seekTo(400,000) pauses and completes,
     * while a target exactly equal is still passed on and the next tick ends it.
     */
    public void seekTo(int position) {
        Logger.debug(getLogTag(), "seekTo position: " + PlayerUtil.formatTimeLong(position) + "(" + position + ")ms");
        if (position < 0) {
            return;
        }

        if (isPreviewMode() && position > getPreviewDuration() && getPreviewDuration() > 0) {
            pausePlayback();
            handleInnerCompletion(0, 0);
            return;
        }

        videoView.seekTo(position);
    }

    /**
     * 设置播放速度
     *
     * @param speed
     */
    public void setSpeed(float speed) {
        if (videoView != null) {
            videoView.setPlaybackSpeed(speed);
        }
    }

    /**
     * With canPauseLoadData true, a prepared core keeps its state and only stops loading data,
     * while an unprepared core is released completely.
     */
    public void pauseForExit() {
        Logger.debug(getLogTag(), StringChecks.playerLog("player exPause"));
        videoView.pause();

        if (canPauseLoadData()) {
            if (videoView.isPrepared()) {
                videoView.pauseLoadData();
            } else {
                videoView.release();
            }
        }
    }

    /**
     * Hook that gates data-load pausing in pauseForExit; it returns true here.
     */
    public boolean canPauseLoadData() {
        return true;
    }

    /**
     * Ends buffering reports, stops the ticker and drops queued handler messages before releasing
     * the core; isOpen and the outer listeners are left as they are.
     */
    public void releasePlayer() {
        clearPending();
        breakPointSave = false;
        isSeeking = false;
        onEndBuffer(1);
        if (ticker != null) {
            ticker.stop();
        }
        // Passing null removes every message, which also ends the self-reposting speed message
        // loop.
        handler.removeCallbacksAndMessages(null);
        try {
            // A failing release is caught so the monitor stop and the onRelease callback still
            // run.
            videoView.release();
            Logger.debug(getLogTag(), "Videoview release");
        } catch (Exception exp) {
            exp.printStackTrace();
        }
        Logger.debug(getLogTag(), "PlayerVideoView cleanUp");

        playerBuilder.stop(context);

        if (null != viewCallback) {
            viewCallback.onRelease();
        }
    }

    /**
     * Overloads View.setTag(Object) rather than overriding it, so a String argument lands in the
     * tag field and not in the view's tag.
     */
    public void setTag(String tag) {
        this.tag = tag;
    }

    /**
     * Returns null when there is no core view.
     */
    public Bitmap getSnapshot(int winWidth, int winHeight) {
        return videoView != null ? videoView.getSnapshot(winWidth, winHeight) : null;
    }

    public void setBackground(boolean isbackground) {
        if (null != videoView) {
            videoView.setBackground(isbackground);
        }
    }

    public String getVideoId() {
        return videoId;
    }

    @Override
    public String getErrorMsg() {
        // With a core present, the stored message, including any appended error URLs, is replaced
        // by the core's own message.
        if (videoView == null) {
            return errorMsg;
        }
        return errorMsg = videoView.getErrorMsg();
    }

    public void setVolume(float volume) {
        if (videoView != null) {
            videoView.setVolume(volume, volume);
        }
    }

    /**
     * Whether playback has not yet rendered its first frame.
     */
    @Override
    public boolean isPrepared() {
        return firstStart;
    }

    public boolean isOpened() {
        return isOpen;
    }

    /**
     * Stops only the core; isOpen, the ticker and the counters stay as they are.
     */
    public void stopPlayer() {
        Logger.debug(getLogTag(), StringChecks.playerLog("player stop"));
        videoView.stop();
    }

    public boolean isPlaying() {
        return videoView.isPlaying();
    }

    public boolean isVideoPrepared() {
        return videoView.isPrepared();
    }

    public boolean hasError() {
        return hasError;
    }

    public boolean isAutoRestart() {
        return autoRestart;
    }

    public void setAutoRestart(boolean autoRestart) {
        this.autoRestart = autoRestart;
    }

    /**
     * Records the failure and its time since open. Example: opened at 1,000 ms and failed at 4,500
     * ms gives firstFrameCostMs = 3,500.
     */
    public void onPlayerError(int what, int extra) {
        hasError = true;
        errorWhat = what;
        errorExtra = extra;

        firstFrameCostMs = System.currentTimeMillis() - openTimeMs;

        if (outerOnErrorListener != null) {
            outerOnErrorListener.onError(what, extra);
        }
    }

    /**
     * This setter and those that follow pass values to the current core only; nothing is stored
     * here, and without a core they do nothing.
     */
    public void setImgoPlayerDebug(boolean debug) {
        if (videoView != null) {
            videoView.setPlayerDebug(debug);
        }

    }

    public void setPlayerHardwareMode(boolean useHardware) {
        if (videoView != null) {
            videoView.setPlayerHardwareMode(useHardware);
        }
    }

    public void setForceDecodeMode(boolean force) {
        if (videoView != null) {
            videoView.setForceDecodeMode(force);
        }
    }

    public void setSecure(boolean secure) {
        if (videoView != null) {
            videoView.setSecure(secure);
        }
    }

    public void setZOrderMediaOverlay(boolean isMediaOverlay) {
        if (videoView != null) {
            videoView.setZOrderMediaOverlay(isMediaOverlay);
        }
    }

    public void setRenderFilter(IVideoView.RenderFilter filter) {
        if (videoView != null) {
            videoView.setRenderFilter(filter);
        }
    }

    public void setReadDataSourceType(int type) {
        if (videoView != null) {
            videoView.setReadDataSourceType(type);
        }
    }

    public void setDataSourceInfo(MgtvMediaPlayer.DataSourceInfo info) {
        if (videoView != null) {
            videoView.setDataSourceInfo(info);
        }
    }

    public void setDrmInfoList(List<MgtvDrmParams.DrmInfo> list) {
        if (videoView != null) {
            videoView.setDrmInfoList(list);
        }
    }

    public void setTsFlowTag(String flowTag) {
        if (videoView != null) {
            videoView.setTsFlowTag(flowTag);
        }
    }

    @Override
    public boolean isAccurateSeekEnable() {
        return accurateSeek;
    }

    /**
     * Returns 0 when there is no core.
     */
    public int getTotalBuffering() {
        if (videoView != null) {
            return videoView.getTotalBuffering();
        }
        return 0;
    }

    public void setP2pLoadDataStatus(String remoteAddress, int localPort, boolean enableParallel) {
        if (videoView != null) {
            videoView.setP2pLoadDataStatus(remoteAddress, localPort, enableParallel);
        }

    }

    /**
     * Both this method and setNetAddrInfo call the core's setNetAddrinfo, this one with the
     * parallel flag.
     */
    public void setNetAddrInfoByHost(String remoteAddress, int localPort, boolean enableParallel) {
        if (videoView != null) {
            videoView.setNetAddrinfo(remoteAddress, localPort, enableParallel);
        }

    }

    public void setNetAddrInfo(String remoteAddress, int localPort) {
        if (videoView != null) {
            videoView.setNetAddrinfo(remoteAddress, localPort);
        }

    }

    public void shiftP2pCachePolicy(String sourceHost, int port, boolean enableParallel) {
        if (videoView != null) {
            videoView.shiftP2pCachePolicy(sourceHost, port, enableParallel);
        }
    }

    @Override
    public boolean isImgoSourceModuleOpen() {
        if (videoView != null) {
            return videoView.isImgoSourceModuleOpen();
        }
        return false;
    }

    public void openImgoSourceModule(boolean open) {
        if (videoView != null) {
            Logger.info(getLogTag(), "openImgoSourceModule " + open);
            videoView.openImgoDSModule(open);
        }
    }

    @Override
    public int getDataSourceType() {
        // Returns the enum's ordinal, so its numbering follows the declaration order in the
        // library; -1 means no core or no type.
        if (videoView != null && videoView.getDataSourceType() != null) {
            return videoView.getDataSourceType().ordinal();
        }
        return -1;
    }

    @Override
    public String getCdnLastIP() {
        // Returns an empty string without a core; getPlayerVersion returns "default" in that case.
        if (videoView != null) {
            return videoView.getLastIP();
        }
        return "";
    }

    @Override
    public MgtvMediaPlayer.PlayerExtraInfo getPlayerExtraInfo() {
        if (videoView != null) {
            return videoView.getPlayerExtraInfo();
        }
        return null;
    }

    @Override
    public String getPlayerVersion() {
        if (videoView != null) {
            return videoView.getPlayerVersion();
        }
        return "default";
    }

    /**
     * Returns to the unopened state: flags and preview are cleared and the ticker stopped, then
     * the core drops its DRM list, stops, forgets its URI, detaches its render view and resets.
     * viewCallback hears onReset before clearListeners removes it and every outer listener.
     */
    public void resetPlayer(boolean removeFlag, boolean removeBackFlag) {
        Logger.debug(getLogTag(), StringChecks.playerLog("player reset"));
        breakPointSave = false;
        if (removeFlag) {
            clearPending();
        }
        firstStart = true;
        isSeeking = false;
        isOpen = false;
        hasError = false;
        resetPreviewTime();
        if (ticker != null) {
            ticker.stop();
        }
        // Cleared first so the next source does not inherit the previous DRM list.
        videoView.setDrmInfoList(null);
        videoView.stop();
        videoView.cleanUri();
        videoView.detachRenderView();
        videoView.reset();
        // The render is reset only when asked; otherwise the core keeps its render state.
        if (removeBackFlag) {
            videoView.resetRender();
        }

        if (null != viewCallback) {
            viewCallback.onReset();
        }

        clearListeners();
    }

    public void resetWithFlag(boolean restore) {
        resetPlayer(restore, false);
    }

    @Override
    public int getStartPosMs() {
        return startPosMs;
    }

    /**
     * Stored for getStartPosMs and passed to the core; it needs a core view to exist.
     */
    public void setStartPosMs(int ms) {
        Logger.debug(LOG_TAG, "setStartPosMs() ms = " + ms);
        this.startPosMs = ms;
        videoView.setStartPosMs(ms);
    }

    public void setOuterOnTryWatchListener(SessionCallback outerOnTryWatchListener) {
        this.outerOnTryWatchListener = outerOnTryWatchListener;
    }

    @Override
    public int getTryWatchStartTime() {
        // Returns 0 in every case.
        return 0;
    }

    public int getErrorCodeWhat() {
        return errorWhat;
    }

    public int getErrorCodeExtra() {
        return errorExtra;
    }

    /**
     * Static class holding only a weak reference, so queued messages do not keep the view alive;
     * once the view is collected, messages are dropped.
     */
    public static class PlayerHandler extends Handler {
        public WeakReference<SuperPlayerView> viewRef;

        public PlayerHandler(SuperPlayerView view) {
            this.viewRef = new WeakReference<>(view);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            if (viewRef == null) {
                return;
            }
            final SuperPlayerView view = viewRef.get();
            if (view == null) {
                return;
            }

            switch (msg.what) {
                case MSG_BUFFER_LOADING:
                    // Fires 500 ms after startBufferTimer and acts only if still buffering, so
                    // stalls shorter than that never show the loading state.
                    if (view.isBuffering && view.bufferLoadingListener != null) {
                        view.bufferLoadingListener.onToggled(true);
                    }
                    break;
                case MSG_BUFFER_SPEED:
                    // report the download speed while buffering or in background
                    if ((view.isBackground || view.isBuffering) && view.outerOnBufferListener != null) {
                        // Example formatting: 800 gives "800B/s", 1,536 gives "1.50KB/s" and
                        // 2,621,440 gives "2.50MB/s".
                        int speed = 0;
                        if (null != view.videoView) {
                            speed = view.videoView.getDLSpeedB();
                        }

                        String speedStr;
                        if (speed >= 1024) {
                            DecimalFormat df = new DecimalFormat("0.00");
                            if (speed >= 1024 * 1024) {
                                speedStr = df.format(speed / (1024.f * 1024)) + "MB/s";
                            } else {
                                speedStr = df.format(speed / 1024.f) + "KB/s";
                            }
                        } else {
                            speedStr = speed + "B/s";
                        }
                        view.outerOnBufferListener.onMessage(speedStr);
                        // Reposts itself every 500 ms while the condition holds; the loop ends
                        // once neither buffering nor background applies or the listener is gone.
                        view.handler.sendEmptyMessageDelayed(MSG_BUFFER_SPEED, 500L);
                    }
                    break;
            }
        }

    }

    /**
     * Any pending loading message is replaced, so only one 500 ms countdown is active; the speed
     * report starts right away.
     */
    public void startBufferTimer() {
        handler.removeMessages(MSG_BUFFER_LOADING);
        handler.sendEmptyMessageDelayed(MSG_BUFFER_LOADING, 500L);
        isBuffering = true;
        handler.sendEmptyMessage(MSG_BUFFER_SPEED);
    }

    /**
     * Only the loading message is removed; the speed loop ends on its next run, when it sees
     * isBuffering false. The listener is told false even if loading was never shown.
     */
    public void clearBufferTimer() {
        handler.removeMessages(MSG_BUFFER_LOADING);
        isBuffering = false;

        if (null != bufferLoadingListener) {
            bufferLoadingListener.onToggled(false);
        }
    }

    @Override
    public int getCurrentPosition() {
        // Returns 0 without a core; getRealCurrentPosition below has no such check.
        if (videoView == null) {
            return 0;
        }
        return videoView.getCurrentPosition();
    }

    public int getRealCurrentPosition() {
        return videoView.getCurrentPosition();
    }

    @Override
    public PlayerInfoProvider.StreamInfo getStreamInfo() {
        // An empty info object is returned when there is no core.
        PlayerInfoProvider.StreamInfo streamInfo = new PlayerInfoProvider.StreamInfo();
        if (videoView == null) {
            return streamInfo;
        }

        streamInfo.width = videoView.getVideoWidth();
        streamInfo.height = videoView.getVideoHeight();
        streamInfo.videoBitrate = videoView.getBitRate();
        streamInfo.audioBitrate = videoView.getFPS();

        return streamInfo;
    }

    @Override
    public PlayerInfoProvider.TimeCostInfo getTimeCostInfo() {
        PlayerInfoProvider.TimeCostInfo timeCostInfo = new PlayerInfoProvider.TimeCostInfo();

        // startTimeMs carries the summed startup cost and endTimeMs the time to failure, which
        // stays 0 unless an error occurred.
        timeCostInfo.startTimeMs = totalCostMs;
        timeCostInfo.endTimeMs = firstFrameCostMs;

        return timeCostInfo;

    }

    @Override
    public PlayerInfoProvider.BufferingInfo getBufferingInfo() {
        PlayerInfoProvider.BufferingInfo bufferingInfo = new PlayerInfoProvider.BufferingInfo();

        // Counts only stalls not caused by seeks; seek stalls are reported by getSeekingInfo.
        bufferingInfo.bufferingCount = bufferCount;
        bufferingInfo.bufferingTimeMs = bufferTotalMs;

        return bufferingInfo;
    }

    @Override
    public PlayerInfoProvider.PerformanceInfo getPerformanceInfo() {

        PlayerInfoProvider.PerformanceInfo performanceInfo = new PlayerInfoProvider.PerformanceInfo();

        // Integer averages of the sums, skipped when no samples exist so there is no division by
        // zero; the bitrate field carries 1 or 0 from isHardwareFlag.
        if (sampleCount != 0) {
            performanceInfo.fps = sumA / sampleCount;
            performanceInfo.dropFrames = sumB / sampleCount;
        }

        if (isHardwareFlag) {
            performanceInfo.bitrate = 1;
        } else {
            performanceInfo.bitrate = 0;
        }

        return performanceInfo;
    }

    @Override
    public boolean isHardware() {
        // Reports true when there is no core.
        return videoView == null || videoView.isHardware();
    }

    public boolean isCurrentData(Object data) {
        Object current = playerData;
        // Compares by identity, and a null current value never matches.
        return current != null && current == data;
    }

    /**
     * Empty hook run only for completions with what == 0.
     */
    public void onInnerCompletionHook() {

    }

    /**
     * Reached from the core's normal completion and from the preview-end checks in handleTick and
     * seekTo. After the hook and the outer listener, it stops the monitor and ticker; autoRestart
     * then hands off to the callback or replays locally, otherwise the callback gets onEnd.
     */
    public final void handleInnerCompletion(int what, int extra) {
        Logger.debug(getLogTag(), StringChecks.callbackLog(CALLBACK_TAG, "onInnerCompletion", "IN"));
        if (what == 0) {
            onInnerCompletionHook();
        }

        if (outerOnCompletionListener != null) {
            outerOnCompletionListener.onCompletion(what, extra);
        }
        Logger.debug(getLogTag(), StringChecks.callbackLog(CALLBACK_TAG, "onInnerCompletion", "OUT"));
        playerBuilder.stop(context);
        if (ticker != null) {
            ticker.stop();
        }

        if (autoRestart) {
            if (null != viewCallback) {
                viewCallback.onAutoRestart();
            } else {
                replayIfPreview();
            }
            return;
        }
        if (!isAutoRestart()) {
            if (null != viewCallback) {
                viewCallback.onEnd();
            }
        }
    }

    @Override
    public boolean isCompletion() {
        return videoView.isCompletion();
    }

    public void setPlayerViewCallback(PlayerViewCallback viewCallback) {
        this.viewCallback = viewCallback;
    }

    /**
     * Setting all three to -1 turns preview mode off.
     */
    public final void resetPreviewTime() {
        previewStartTime = -1;
        previewEndTime = -1;
        previewDuration = -1;
    }

    /**
     * Clamps a missing or too long preview to the real duration. Example: start 0, duration
     * 600,000 and real 300,000 give duration 300,000 and end 300,000. With duration 0 and an
     * unknown real duration, the duration becomes 0 and end equals start.
     */
    public final void checkPreviewTime() {
        if (previewStartTime >= 0) {
            if (previewDuration <= 0 || previewDuration > getRealDuration() && getRealDuration() > 0) {
                Logger.info(getLogTag(), "checkPreviewTime: previewStartTime=" + previewStartTime + ", previewDuration=" + previewDuration + ", realDuration=" + getRealDuration());
                previewEndTime = (previewDuration = Math.max(getRealDuration(), 0)) + previewStartTime;
            }
        }
    }

    /**
     * Runs the clamp on every call, so getDuration and the tick checks see the corrected preview
     * length.
     */
    public boolean isPreviewMode() {
        checkPreviewTime();
        return previewStartTime >= 0;
    }

    /**
     * In preview mode the preview length replaces the media's length.
     */
    @Override
    public int getDuration() {
        if (isPreviewMode()) {
            return getPreviewDuration();
        }

        if (videoView == null) {
            return 0;
        }
        return videoView.getDuration();
    }

    /**
     * Negative durations are logged and returned unchanged; 0 means no core.
     */
    public int getRealDuration() {
        int duration = videoView == null ? 0 : videoView.getDuration();
        if (duration < 0) {
            Logger.info(getLogTag(), "getRealDuration: invalid=" + duration);
        }
        return duration;
    }

    @Override
    public FlowDataStatistic getFlowDataStatistic() {
        return videoView != null ? videoView.getFlowDataStatistic() : null;
    }

    @Override
    public int getRenderType() {
        // Any value other than 1 is reported as surface rendering.
        return (renderType != RENDER_TYPE_TEXTURE) ? RENDER_TYPE_SURFACE : RENDER_TYPE_TEXTURE;
    }

    public boolean isLooping() {
        return looping;
    }

    public void setNetSpeed(String netSpeed) {
        this.netSpeed = netSpeed;
    }

    public void resetSplayId() {
        splayId = UUID.randomUUID().toString();
    }

    @Override
    public PlayerInfoProvider.SeekingInfo getSeekingInfo() {
        PlayerInfoProvider.SeekingInfo seekingInfo = new PlayerInfoProvider.SeekingInfo();

        seekingInfo.seekCount = seekCount;
        seekingInfo.seekTimeMs = seekTotalMs;

        return seekingInfo;
    }

    public void setBufferLoadingListener(ToggleListener listener) {
        bufferLoadingListener = listener;
    }

    /**
     * A negative start is ignored and the previous preview is kept. Example: start 0 and end
     * 360,000 with server duration 0 gives 360,000; a positive server duration wins instead and
     * checkPreviewTime later clamps it to the real duration.
     */
    public void setUpPreviewTime(int previewStartTime, int previewEndTime, int serverFullDuration) {
        Logger.info(getLogTag(), "setPreviewTime: previewStartTime=" + previewStartTime + ", previewEndTime=" + previewEndTime + ", serverFullDuration=" + serverFullDuration);
        if (previewStartTime < 0) {
            return;
        }

        this.previewStartTime = previewStartTime;
        this.previewEndTime = previewEndTime;
        if (serverFullDuration > 0) {
            previewDuration = serverFullDuration;
        } else {
            previewDuration = previewEndTime - previewStartTime;
        }
    }

    public int getPreviewDuration() {
        return previewDuration;
    }

    public int getPreviewEndTime() {
        return previewEndTime;
    }

    public int getPreviewStartTime() {
        return previewStartTime;
    }

    @Override
    public ReportParams getReportParams() {
        return reportParams;
    }

    /**
     * Stored and passed to the current core; the start methods pass it again with each new source.
     */
    public void setReportParams(ReportParams reportParams) {
        this.reportParams = reportParams;
        if (videoView != null) {
            videoView.setReportParams(reportParams);
        }
    }

    public void setOuterOnWarningListener(TsSkipListener outerOnWarningListener) {
        this.outerOnWarningListener = outerOnWarningListener;
    }

    public void setOuterOnPreparedListener(SimplePreparedListener outerOnPreparedListener) {
        this.outerOnPreparedListener = outerOnPreparedListener;
    }

    public void setOuterOnSuperPreparedListener(VideoPlayer.PreparedListener outerOnSuperPreparedListener) {

        this.outerOnSuperPreparedListener = outerOnSuperPreparedListener;
    }

    public void setOuterOnCompletionListener(CompletionListener outerOnCompletionListener) {
        this.outerOnCompletionListener = outerOnCompletionListener;
    }

    public void setOuterOnSeekCompleteListener(SeekListener outerOnSeekCompleteListener) {
        this.outerOnSeekCompleteListener = outerOnSeekCompleteListener;
    }

    public void setOuterOnErrorListener(ErrorListener outerOnErrorListener) {
        this.outerOnErrorListener = outerOnErrorListener;
    }

    public void setOuterOnStartListener(StartListener outerOnStartListener) {
        this.outerOnStartListener = outerOnStartListener;
    }

    public void setOuterOnPauseListener(PauseListener outerOnPauseListener) {
        this.outerOnPauseListener = outerOnPauseListener;
    }

    public void setOuterOnInfoListener(InfoListener outerOnInfoListener) {
        this.outerOnInfoListener = outerOnInfoListener;
    }

    public void setOuterOnBufferListener(EventListener outerOnBufferListener) {
        this.outerOnBufferListener = outerOnBufferListener;
    }

    public void setOuterOnUpdateStatusListener(StatusListener outerOnUpdateStatusListener) {
        this.outerOnUpdateStatusListener = outerOnUpdateStatusListener;
    }

    public void setOuterOnSwitchSmoothSourceListener(IVideoView.OnSwitchSmoothSourceListener outerOnSwitchSmoothSourceListener) {
        this.outerOnSwitchSmoothSourceListener = outerOnSwitchSmoothSourceListener;
    }

    /**
     * Passes the code on; the loading timer starts only when the core's data loading is not
     * paused, so stalls caused by pauseLoadData show no loading state.
     */
    public void onStartBuffer(int whatInfo) {
        Logger.debug(getLogTag(), StringChecks.callbackLog(CALLBACK_TAG, "onStartBuffer", "IN"));
        if (outerOnBufferListener != null) {
            outerOnBufferListener.onCodeChanged(whatInfo);
        }

        if (!isBufferPaused()) {
            startBufferTimer();
        }

        Logger.debug(getLogTag(), StringChecks.callbackLog(CALLBACK_TAG, "onStartBuffer", "OUT"));
    }

    public boolean isBufferPaused() {
        if (videoView != null) {
            return videoView.isDataLoadPaused();
        }
        return false;
    }

    /**
     * Stored only; it reaches the core on the next start call.
     */
    public void setBufferTimeout(int timeout) {
        this.bufferTimeout = timeout;
    }

    /*检查硬解渲染的逻辑*/
    public void setupHardwareRenderCheck() {
        // One-time layout check. It reads the stored preference before overwriting it, so the
        // first warning fires when the preference was false but the view is now accelerated. The
        // unsupported warning fires at most once, guarded by its own preference. If anything
        // throws before the listener removes itself, it runs again on the next layout.
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                try {
                    if (!PrefsStore.getBoolean("pref_player_hardware_render_open", true)
                            && isHardwareAccelerated()
                            && outerOnWarningListener != null) {
                        outerOnWarningListener.onTsSegment(80000003, "0", "");
                    }
                    Logger.info(getLogTag(), "onGlobalLayout : isHardwareAccelerated=" + isHardwareAccelerated() + ", renderType=" + renderType + ", textureValid=" + isHardwareRenderOpen());
                    // The stored value is read by createVideoView only when a core is built, so
                    // the core made in init used the value stored earlier.
                    PrefsStore.putBoolean("pref_player_hardware_render_open", isHardwareAccelerated());

                    // report missing hardware acceleration only once
                    if (!isHardwareAccelerated()
                            && !PrefsStore.getBoolean("pref_player_hardware_render_unsupport_reported", false)
                            && outerOnWarningListener != null) {
                        outerOnWarningListener.onTsSegment(80000002, "0", "");
                        PrefsStore.putBoolean("pref_player_hardware_render_unsupport_reported", true);
                    }

                    Logger.info(getLogTag(), "onGlobalLayout " + PrefsStore.getBoolean("pref_player_hardware_render_open", true));
                    getViewTreeObserver().removeOnGlobalLayoutListener(this);
                } catch (Throwable t) {
                    t.printStackTrace();
                }
            }
        });
    }

    /**
     * Replaces any previous ticker with a 1,000 ms one and wires its ticks to handleTick; starting
     * it is left to onStart.
     */
    public final void startTicker() {
        if (ticker != null) {
            ticker.stop();
        }
        ticker = new ExTicker(TICK_INTERVAL_MS);
        ticker.setOnTickListener(tick -> handleTick(tick));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Keys are handled only once the core is prepared; back, volume, menu and call keys always
        // go to the default handling.
        if (videoView.isPrepared()
                && keyCode != KeyEvent.KEYCODE_BACK
                && keyCode != KeyEvent.KEYCODE_VOLUME_UP
                && keyCode != KeyEvent.KEYCODE_VOLUME_DOWN
                && keyCode != KeyEvent.KEYCODE_MENU
                && keyCode != KeyEvent.KEYCODE_CALL
                && keyCode != KeyEvent.KEYCODE_ENDCALL) {
            // Headset hook and play/pause toggle playback and consume the event.
            if (keyCode == KeyEvent.KEYCODE_HEADSETHOOK || keyCode == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE) {
                if (isPlaying()) {
                    pausePlayback();
                    if (viewCallback != null) {
                        viewCallback.onUserPause();
                    }
                } else {
                    Logger.debug(getLogTag(), "onKeyDown play");
                    startPlayback();
                    if (viewCallback != null) {
                        viewCallback.onPlay();
                    }
                }
                return true;
            }
            // Media stop pauses rather than stops, and the event still reaches the default
            // handler.
            if (keyCode == KeyEvent.KEYCODE_MEDIA_STOP && isPlaying()) {
                pausePlayback();
                if (viewCallback != null) {
                    viewCallback.onUserPause();
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    public boolean isSurfacePrepared() {
        // The instanceof test is also false for a null videoView.
        if (videoView instanceof MgtvSuperVideoView) {
            return videoView.isSurfacePrepared();
        } else {
            return false;
        }
    }

    public void resumePlay() {
        Logger.debug(getLogTag(), "toResume play");
        startPlayback();
    }

    /**
     * Resumes the network monitor that completion and release stop.
     */
    public void resumeNetMonitor() {
        playerBuilder.resume();
    }

    public void pausePlay4Ui() {
        pausePlayback();
    }

    public int getPlayerPosition() {
        return playerPosition;
    }

    public void setPlayerPosition(int playerPosition) {
        this.playerPosition = playerPosition;
    }

    public Object getPlayerReporter() {
        return playerReporter;
    }

    public void setPlayerReporter(Object playerReporter) {
        this.playerReporter = playerReporter;
    }

    public int getPlayerType() {
        return playerType;
    }

    public void setPlayerData(Object playerData) {
        this.playerData = playerData;
    }

    public Object getPlayerData() {
        return playerData;
    }

    /**
     * Does nothing unless buffering is active, so the repeated calls from start and release send
     * no duplicate end events.
     */
    public void onEndBuffer(int whatInfo) {
        if (!isBuffering) {
            return;
        }

        Logger.debug(getLogTag(), StringChecks.callbackLog(CALLBACK_TAG, "onEndBuffer", "IN"));

        if (outerOnBufferListener != null) {
            outerOnBufferListener.onProgressChanged(whatInfo);
        }

        clearBufferTimer();

        Logger.debug(getLogTag(), StringChecks.callbackLog(CALLBACK_TAG, "onEndBuffer", "OUT"));
    }

    @Override
    public PlayerInfoProvider.BufferTimeInfo getLastBufferTime() {
        // The same mutable instance every time; see the field.
        return lastBufferTime;
    }

    public long getSurfacePrepareCostMs() {
        return surfacePrepareCostMs;
    }

    public long getPrepareCostMs() {
        return prepareCostMs;
    }

    public long getFramePrepareCostMs() {
        return framePrepareCostMs;
    }

    public IVideoView getPlayerCore() {
        return videoView;
    }

    @Override
    public IVideoView getVideoView() {
        return videoView;
    }

    public String getSplayId() {
        return splayId;
    }

    public SizeListener getOuterOnTickListener() {
        return outerOnTickListener;
    }

    /**
     * Empty hook.
     */
    public void onPlayerEvent(String event) {

    }

    private String getLogTag() {
        // Prefixes logs with the core's key when a core exists.
        return videoView != null ? "[" + videoView.getLogTagKey() + "][SuperPlayerView]" : "[SuperPlayerView]";
    }

    public static String getVersion() {
        // Asks the core view class for its version; it needs no instance.
        return MgtvVideoView.getVersion();
    }

    /**
     * Notifications to the hosting UI: first frame, release, end, auto-restart, reset, play click,
     * and the key-driven onUserPause and onPlay; onEvent is never called in this class.
     */
    public interface PlayerViewCallback {

        void onFirstFrame();

        void onRelease();

        void onEnd();

        void onAutoRestart();

        void onReset();

        void onPlayClick();

        void onEvent(Object[] objects);

        void onUserPause();

        void onPlay();

    }

}
