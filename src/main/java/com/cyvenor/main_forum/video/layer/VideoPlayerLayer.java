/*
 * Binds one feed item at a list position to a SuperPlayerView from the host's PlayerManager, puts
 * that view in its own container, and plays, pauses, resumes, seeks or retries it as the layer is
 * attached, detached, selected, unselected, resumed or paused. Because player views are looked up
 * and obtained by position, nearly every step first checks isBoundToCurrentView. That check passes
 * only when the view's player position equals this layer's position and the view holds the same
 * feed item. Player callbacks registered in initPlayerListener feed into updatePlayerStatus, which
 * writes a numeric status to the tracker and, for the selected layer, a PlayStatus to the host
 * store. The usual order is bindData, then createView, then onLayerSelected, which obtains and
 * binds a view and loads the item's PlayData before handing its URL to the PlayerManager.
 */
package com.cyvenor.main_forum.video.layer;

import android.animation.ObjectAnimator;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.rallerel.media.player.smooth.SmoothMediaSource;
import com.rallerel.media.widget.IVideoView;
import com.cyvenor.basecore.report.ReportParams;
import com.cyvenor.feedbase.video.player.SuperPlayerView;
import com.cyvenor.main_forum.video.bean.VideoFeedItem;
import com.cyvenor.main_forum.video.bean.VideoShowData;
import com.cyvenor.mainforum.R;

import java.util.UUID;

import common.base.app.AppContext;
import common.base.app.util.DensityUtils;
import common.base.app.util.LogUtils;
import common.feed.analytics.report.ReportUtils;
import common.feed.media.player.task.PlayData;
import common.feed.media.player.task.PlayDataCallback;
import common.feed.media.player.task.PlayerListeners;
import common.feed.media.player.display.TimeFormatter;
import common.feed.video.layer.state.PlayStatus;
import common.feed.video.layer.state.PlayerState;
import common.feed.video.layer.event.VideoEvent;
import common.feed.video.layer.manager.PlayerManager;
import common.feed.video.layer.action.ActionEvent;
import common.feed.observe.bus.EventBus;
import common.feed.observe.bus.EventBuilder;
import common.feed.observe.bus.EventCallback;
import common.feed.observe.store.LiveDataObserver;
import common.feed.observe.store.Tracker;

/**
 * Keeps per-position player state. bindData resets it, release and onDestroy drop the player view,
 * and onChanged reacts to VideoEvents posted for this item.
 */
public class VideoPlayerLayer extends VideoBaseLayer {
    /**
     * Used only by the smooth-source log lines; reportLog passes its own literal tag to
     * PlayerManager.log.
     */
    private static final String TAG = "SuperPlayerLayer";
    /**
     * Inflated in createView and added to the parent with MATCH_PARENT in both directions.
     */
    private ViewGroup container;
    /**
     * Holds the player view. attachPlayer empties it before adding, so it contains at most that
     * one child after attaching.
     */
    private FrameLayout playerContainer;
    /**
     * cancelAnimator, clearAnimation and releaseAnimator all cancel it and set it to null.
     */
    private ObjectAnimator animator;

    /**
     * Created per feed item in bindData. It carries the seek-complete and ad events this layer
     * posts.
     */
    private EventBus<VideoEvent> eventBus;
    /**
     * Created per feed item in bindData. resumePlayer and requestAd read it without a null check,
     * so bindData must run before either of them.
     */
    private Tracker tracker;

    /**
     * Status codes set in this class: 0 on bind and completion, 1 while loading or when no view is
     * bound, 2 on start, 3 on pause, 4 on error.
     */
    private int playStatus = 0;
    /**
     * List index this layer was bound to. It is compared with the view's player position and with
     * CURRENT_SELECTED_INDEX in the host store.
     */
    private int position;

    private VideoFeedItem.FeedItem feedItem;
    /**
     * Stays null until onViewAttached finds a bound view or onLayerSelected obtains one. It is
     * cleared again by bindData, release and onDestroy.
     */
    private SuperPlayerView playerView;

    /**
     * Counts onTick calls through nextTickIndex. It is separate from the tickCount argument of
     * onTick, which is the value written to playerState.
     */
    private int tickCount = 0;
    /**
     * One object reused for every tick: its fields are overwritten and it is passed to the tracker
     * under video_tick_event.
     */
    private PlayerState playerState;

    /**
     * Set when the layer is selected and zeroed on detach. logRenderStart reports a visible time
     * only while this value is positive.
     */
    private long startTime;
    /**
     * Written by vipObserver and setVipViewShown. The VIP check in resumePlayer reads the tracker
     * key video_show_vip_view instead.
     */
    private boolean vipViewShown;
    /**
     * Copied into the player's report params whenever it is regenerated after completion.
     */
    public String videoSession;

    private boolean hasPendingState;

    /**
     * Applies a new playback speed to the current view. The update is skipped when the speed is
     * null or no view is held.
     */
    private final LiveDataObserver<Float> speedObserver = new LiveDataObserver<Float>() {
        @Override
        public void onChanged(@Nullable Float speed) {
            if (speed == null || getPlayerView(VideoPlayerLayer.this) == null) {
                return;
            }
            getPlayerView(VideoPlayerLayer.this).setSpeed(speed);
        }
    };

    private final LiveDataObserver<Boolean> bufferingObserver = new LiveDataObserver<Boolean>() {
        @Override
        public void onChanged(@Nullable Boolean visible) {
        }
    };

    /**
     * Copies the reported VIP view visibility into vipViewShown.
     */
    private final LiveDataObserver<Boolean> vipObserver = new LiveDataObserver<Boolean>() {
        @Override
        public void onChanged(@Nullable Boolean visible) {
            vipViewShown = visible;
        }
    };

    /**
     * Surface readiness goes through resumePlayer, which still requires selection, foreground,
     * finished ads and no VIP view. AV readiness goes through startIfReady, which needs only a
     * bound, prepared view.
     */
    private final PlayerListeners.SurfacePreparedListener surfaceListener = new PlayerListeners.SurfacePreparedListener() {
        @Override
        public void onSurfacePrepared() {
            logInfo(Log.DEBUG, "onSurfacePrepared");
            resumePlayer();
        }

        @Override
        public void onAVPrepared() {
            logInfo(Log.DEBUG, "onAVPrepared");
            startIfReady();
        }

        @Override
        public void onFramePrepared(int status) {
            logInfo(Log.DEBUG, "onFramePrepared");
        }
    };

    /**
     * what 701 and 702 are logged as buffering start and end; what 900 triggers the render-start
     * timing log. The listener returns false for every code.
     */
    private final PlayerListeners.InfoListener infoListener = new PlayerListeners.InfoListener() {
        @Override
        public boolean onInfo(int what, int extra) {
            switch (what) {
                case 701:
                    logInfo(Log.DEBUG, "onBufferingStart ,isPlaying=" + isPlayingOnCurrent());
                    if (isSelected()) {
                        // The status is rebuilt from the current playStatus, so the buffering flag
                        // is published with the status unchanged. Only the selected layer
                        // publishes it.
                        PlayStatus status = new PlayStatus(feedItem, playStatus);
                        status.isBuffering = true;
                        if (host != null) {
                            host.getStore().put("CURRENT_SELECTED_PLAY_STATUS", status);
                        }
                    }
                    break;
                case 702:
                    logInfo(Log.DEBUG, "onBufferingEnd ,isPlaying=" + isPlayingOnCurrent());
                    if (isSelected()) {
                        PlayStatus status = new PlayStatus(feedItem, playStatus);
                        status.isBuffering = false;
                        if (host != null) {
                            host.getStore().put("CURRENT_SELECTED_PLAY_STATUS", status);
                        }
                    }
                    break;
                case 900:
                    logRenderStart();
                    break;
                default:
                    break;
            }
            return false;
        }
    };
    /**
     * Delegates to onStartLayer, which cancels the animator and sets status 2.
     */
    private final PlayerListeners.StartListener startListener = () -> onStartLayer();
    /**
     * A pause reported by the player sets status 3, whether the pause came from pausePlayer or
     * from elsewhere.
     */
    private final PlayerListeners.PauseListener pauseListener = new PlayerListeners.PauseListener() {
        @Override
        public void onPause() {
            logInfo(Log.DEBUG, "OnPause");
            updatePlayerStatus(3);
        }
    };
    /**
     * Sets status 0 and clears the last error extra to 0, so a later report does not carry the
     * error code from before completion.
     */
    private final PlayerListeners.CompletionListener completionListener = new PlayerListeners.CompletionListener() {
        @Override
        public void onCompletion(int what, int extra) {
            logInfo(Log.DEBUG, "OnCompletion");
            updatePlayerStatus(0);
            // 视频播放完清除错误次数   用于播放上报
            if (playerView != null && playerView.getReportParams() != null) {
                playerView.getReportParams().setLastErrorCodeExtra(0);
            }
            if (getUnusedValueOf(VideoPlayerLayer.this) != null) {
                videoSession = UUID.randomUUID().toString();
                if (playerView != null && playerView.getReportParams() != null) {
                    playerView.getReportParams().setVideoSession(videoSession);
                }
            }
        }
    };
    /**
     * handleLayerError runs before status 4 is set. It reports only when the bound view itself
     * says isError. The extra is then kept in the report params, and true is returned for every
     * error.
     */
    private final PlayerListeners.ErrorListener errorListener = new PlayerListeners.ErrorListener() {
        @Override
        public boolean onError(int what, int extra) {
            logInfo(Log.DEBUG, "onError," + "what=" + what + ",extra=" + extra);
            handleLayerError(VideoPlayerLayer.this, what, extra);
            updatePlayerStatus(4);

            // 播放上报错误处理
            if (playerView != null && playerView.getReportParams() != null) {
                playerView.getReportParams().setLastErrorCodeExtra(extra);
            }
            return true;
        }
    };
    /**
     * Resumes playback, because resumePlayer re-checks all its gates after a seek. It then tells
     * the barrage side through video_seek_complete_event.
     */
    private final PlayerListeners.SeekCompleteListener seekListener = new PlayerListeners.SeekCompleteListener() {
        @Override
        public void onSeekComplete() {
            logInfo(Log.DEBUG, "OnSeekComplete");
            resumePlayer();
            if (getEventBus(VideoPlayerLayer.this) != null) {
                getEventBus(VideoPlayerLayer.this).post((VideoEvent) EventBuilder.create(VideoEvent.class, "video_seek_complete_event")
                        .withType("type_video_barrage")
                        .build());
            }
        }
    };
    /**
     * On each tick, fills the shared progress state and tracks it, records progress through the
     * PlayerManager, and then advances tickCount.
     */
    private final PlayerListeners.TickListener tickListener = new PlayerListeners.TickListener() {
        @Override
        public void onTick(int position, int tickCount, int surplus) {
            if (playerView == null) {
                return;
            }
            int duration = playerView.getDuration();
            // In landscape ticking, the preview start time is added to the position. For example,
            // a preview start of 30000 with a position of 5000 gives a fullPos of 35000; otherwise
            // fullPos equals the position.
            int fullPos = playerView.isLandscapeTicking() ? playerView.getPreviewStartTime() + position : position;
            logWithExtra(VideoPlayerLayer.this, Log.DEBUG, "onVideoTick", "MOONBOX:" + getTracker(VideoPlayerLayer.this));
            // Progress is written and tracked only when both playerState and the tracker exist,
            // that is, after bindData.
            if (getProgressState(VideoPlayerLayer.this) != null && getTracker(VideoPlayerLayer.this) != null) {
                getProgressState(VideoPlayerLayer.this).position = position;
                getProgressState(VideoPlayerLayer.this).duration = duration;
                getProgressState(VideoPlayerLayer.this).fullPosition = fullPos;
                getProgressState(VideoPlayerLayer.this).tickCount = tickCount;
                getTracker(VideoPlayerLayer.this).track("video_tick_event", getProgressState(VideoPlayerLayer.this));
                logWithExtra(VideoPlayerLayer.this, Log.DEBUG, "onVideoTick", "position=" + position
                        + ", duration=" + duration + ", fullPosition=" + fullPos + ", realDuration=" + playerView.getRealDuration()
                        + ", tickCount=" + tickCount);
            }

            if (getFeedItem(VideoPlayerLayer.this) != null && getReporter(VideoPlayerLayer.this) != null) {
                // Records the view's getCurrentPosition, not the tick's position argument.
                getReporter(VideoPlayerLayer.this).recordProgress(0, getFeedItem(VideoPlayerLayer.this).getVideoId(), playerView.getCurrentPosition());
            }

            // The incremented index returned here is not used; only the field changes.
            nextTickIndex(VideoPlayerLayer.this);

        }
    };
    /**
     * Only the TS flow callback does anything: it is forwarded to the view when that view is still
     * bound to this layer's position and item.
     */
    private final PlayerListeners.BufferListener bufferListener = new PlayerListeners.BufferListener() {
        @Override
        public void onBufferUpdate(int percent) {

        }

        @Override
        public void onTsFlow(String flow) {
            if (isBoundToCurrent(VideoPlayerLayer.this, getPlayerView(VideoPlayerLayer.this))) {
                getPlayerView(VideoPlayerLayer.this).onTsFlow(flow);
            }
        }

        @Override
        public void onBufferTimeout(int time) {
        }
    };
    /**
     * Reacts to view-level events: it reports render start and auto restart, hands completion to
     * the action bus, and forwards custom events as ad messages.
     */
    private final SuperPlayerView.PlayerViewCallback playerViewCallback = new SuperPlayerView.PlayerViewCallback() {
        @Override
        public void onRenderingStart() {
            // Any exception while building or sending the report is swallowed, so a report failure
            // never reaches the player. That includes a null view when reading the duration.
            try {
                VideoFeedItem.FeedItem data = getFeedItem(VideoPlayerLayer.this);
                if (null == data) {
                    return;
                }
                VideoShowData showData = new VideoShowData();
                showData.setVid(data.getVideoId());
                showData.setVts(String.valueOf(getPlayerView(VideoPlayerLayer.this).getDuration()));
                showData.setAp(String.valueOf(0));
                // This report differs from the one in onAutoRestart only in its ap and pt values
                // (0 and 0 here, 1 and 2 there).
                showData.setDef(String.valueOf(3));
                showData.setPt(String.valueOf(0));
                ReportUtils.report(new ReportParams().add("page", "shubo_vPlayDetail")
                        .add("contents", ReportUtils.toJson(showData)));
            } catch (Exception e) {
            }
        }

        @Override
        public void onRelease() {

        }

        @Override
        public void onReset() {
        }

        @Override
        public void onPauseByUser() {

        }

        @Override
        public void onDoubleClick() {

        }

        // A bound layer asks the action bus whether the next item can play; the answer is handled
        // in subscribeCompletion.
        @Override
        public void onCompletionEnd() {
            if (isBoundToCurrent(VideoPlayerLayer.this, getPlayerView(VideoPlayerLayer.this))) {
                registerCompletionAction(VideoPlayerLayer.this);
            }
        }

        // The restart happens first and outside the try. A missing feed item or a report exception
        // therefore skips only the report, not the restart.
        @Override
        public void onAutoRestart() {
            if (isBoundToCurrent(VideoPlayerLayer.this, getPlayerView(VideoPlayerLayer.this))) {
                getPlayerView(VideoPlayerLayer.this).restartIfNeeded();
                try {
                    VideoFeedItem.FeedItem data = getFeedItem(VideoPlayerLayer.this);
                    if (null == data)
                        return;
                    VideoShowData showData = new VideoShowData();
                    showData.setVid(data.getVideoId());
                    showData.setVts(String.valueOf(getPlayerView(VideoPlayerLayer.this).getDuration()));
                    showData.setAp(String.valueOf(1));
                    showData.setDef(String.valueOf(3));
                    showData.setPt(String.valueOf(2));
                    ReportUtils.report(new ReportParams().add("page", "shubo_vPlayDetail")
                            .add("contents", ReportUtils.toJson(showData)));
                } catch (Exception e) {

                }
            }
        }

        // Forwards the raw event arguments as video_msg_ai_ad only when the host has ads enabled
        // and an event bus exists.
        @Override
        public void onCustomEvent(Object[] eventArgs) {
            if (host != null && host.isAdEnabled() && eventBus != null) {
                eventBus.post((VideoEvent) EventBuilder.create(VideoEvent.class, "video_msg_ai_ad")
                        .withArgs(eventArgs)
                        .withType("type_video_ad")
                        .build());
            }
        }

        @Override
        public void onPlayByKey() {

        }
    };

    /**
     * Passes the loading indicator flag straight to the tracker under video_buffer_loading.
     */
    private final PlayerListeners.BufferLoadingListener bufferLoadingListener = new PlayerListeners.BufferLoadingListener() {
        @Override
        public void onBufferLoading(boolean loadingShow) {
            if (getTracker(VideoPlayerLayer.this) != null) {
                getTracker(VideoPlayerLayer.this).track("video_buffer_loading", loadingShow);
            }
        }
    };

    /**
     * At the start of a trial, sets video_show_vip_view to true in the tracker, which stops
     * resumePlayer from resuming.
     */
    private final PlayerListeners.TryWatchListener tryWatchListener = new PlayerListeners.TryWatchListener() {
        @Override
        public void onTryWatch() {
            setVipViewVisible(true);
        }

        @Override
        public void onTryWatchFinish() {

        }
    };

    @Override
    public String getLayerType() {
        return "type_video_player";
    }

    /**
     * The view reference is dropped first, so bound checks fail until a view is found or obtained
     * for the new item. The tracker, event bus and progress state are all replaced for the new
     * item, and the status goes back to 0.
     */
    @Override
    public void bindData(int position, VideoFeedItem.FeedItem feedItem) {
        super.bindData(position, feedItem);
        this.playerView = null;
        this.position = position;
        this.feedItem = feedItem;
        this.playerState = new PlayerState();
        this.tracker = observe(feedItem);
        this.eventBus = createRequest(feedItem);
        updateLandscapeMode();
        playStatus = 0;
    }

    /**
     * Inflates without a root and then adds with explicit MATCH_PARENT params, so the inflated
     * layout fills the parent.
     */
    @Override
    public void createView(ViewGroup parent) {
        container = (ViewGroup) LayoutInflater.from(parent.getContext()).inflate(R.layout.cornucopia_feed_player_layer, null,
                false);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        parent.addView(container, params);
        playerContainer = container.findViewById(R.id.fl_player_container);

    }

    /**
     * Only detaches the player view from this container and drops the reference. The view stays
     * with the PlayerManager for other positions.
     */
    @Override
    public void release() {
        super.release();
        logInfo(Log.WARN, "onViewRecycled:");
        if (playerContainer != null) {
            playerContainer.removeAllViews();
        }
        playerView = null;
        releaseAnimator();
    }

    /**
     * Reuses an existing view for this position if one is bound to this item, and sets the status
     * from the view's current state. Otherwise it drops the reference and shows status 1.
     */
    @Override
    public void onViewAttached() {
        super.onViewAttached();
        if (getPlayManager() == null) return;
        updateLandscapeMode();
        SuperPlayerView view = getPlayManager().findPlayerView(position);
        String logText = new StringBuilder().append("onViewAttachedToWindow:")
                .append(" findPlayerView=").append(null != view)
                .append(", isBindCurrent=").append(isBoundToCurrentView(view))
                .append(", isBindData=").append(null != view && view.isPlayerDataSame(feedItem))
                .append(", playerPosition=").append(view == null ? "null" : view.getPlayerPosition())
                .append(", isError=").append(null != view && view.isError())
                .append(", isSetPath=").append(null != view && view.isSetPath())
                .append(", playerView=").append(view == null ? "null" : view.hashCode())
                .toString();
        logInfo(Log.DEBUG, logText);

        // Example: a view found with its path set and its surface prepared but not playing gets
        // status 3. With its path set but no surface it gets status 1, and with no path it gets
        // status 1 and starts loading.
        if (isBoundToCurrentView(view)) {
            playerView = view;
            attachPlayer();
            initPlayerListener();
            startIfReady();
            if (playerView.isError()) {
                //error
                handleTaskError(playerView.getErrorCodeWhat(), playerView.getErrorCodeExtra());
                updatePlayerStatus(4);
            } else if (playerView.isSetPath()) {
                //ready
                if (playerView.isSurfacePrepared()) {
                    updatePlayerStatus(playerView.isPlaying() ? 2 : 3);
                } else {
                    updatePlayerStatus(1);
                }
            } else {
                updatePlayerStatus(1);
                startPlayer();
            }
        } else {
            playerView = null;
            updatePlayerStatus(1);
        }
    }

    /**
     * Zeroing startTime first keeps a later render-start log from counting visible time across a
     * detach.
     */
    @Override
    public void onViewDetached() {
        super.onViewDetached();
        startTime = 0;
        logDetail(Log.WARN, "onViewDetachedFromWindow: "
                , ", isBindCurrent=" + isBoundToCurrentView(playerView)
                        + ", isPrepared=" + (null != playerView && playerView.isPrepared())
                        + ", isSurfacePrepared=" + (null != playerView && playerView.isSurfacePrepared())
        );
        pausePlayer();
    }

    /**
     * Marks when the layer became visible, then either resumes the bound view or obtains, binds,
     * attaches and starts a new one for this position.
     */
    @Override
    public void onLayerSelected() {
        super.onLayerSelected();
        if (getPlayManager() == null) return;
        startTime = System.currentTimeMillis();
        logDetail(Log.WARN, "onLayerSelected: "
                , ", isBindCurrent=" + isBoundToCurrentView(playerView)
                        + ", isPrepared=" + (null != playerView && playerView.isPrepared())
                        + ", isSurfacePrepared=" + (null != playerView && playerView.isSurfacePrepared())
                        + ", isError=" + (null != playerView && playerView.isError())
                        + ", isSetPath=" + (null != playerView && playerView.isSetPath())
        );
        if (isBoundToCurrentView(this.playerView)) {
            clearAnimation();
            initPlayerListener();
            // A view in error is left alone here; recovery goes through the video_retry_play
            // event.
            if (!playerView.isError()) {
                // isSetPath is tested first, so the surface and prepared checks apply only to a
                // view that already has a path. A prepared view without a surface is started
                // through startIfReady.
                if (!playerView.isSetPath()) {
                    startPlayer();
                } else if (playerView.isSurfacePrepared()) {
                    resumePlayer();
                } else if (playerView.isPrepared()) {
                    startIfReady();
                }
            }
            if (feedItem != null && feedItem.mVideoTask != null) {
                // While selected, the view is given true for this video's P2P cache policy;
                // onLayerUnselected sets it back to false.
                playerView.shiftP2pCachePolicy(feedItem.getVideoId(), feedItem.mVideoTask.getVideoPath(), true);
            }
        } else {
            //未初始化
            this.playerView = getPlayManager().obtainPlayerView(position);
            initPlayer();
            attachPlayer();
            startPlayer();
        }
    }

    /**
     * Cancels the animator and lowers the cache policy for a bound view, then pauses in every
     * case. pausePlayer itself pauses only a bound view that is playing.
     */
    @Override
    public void onLayerUnselected() {
        super.onLayerUnselected();
        logDetail(Log.WARN, "onLayerUnselected: "
                , ", isBindCurrent=" + isBoundToCurrentView(playerView)
                        + ", isPrepared=" + (null != playerView && playerView.isPrepared())
                        + ", isSurfacePrepared=" + (null != playerView && playerView.isSurfacePrepared())
        );

        if (isBoundToCurrentView(playerView)) {
            cancelAnimator();
            if (feedItem != null && feedItem.mVideoTask != null) {
                playerView.shiftP2pCachePolicy(feedItem.getVideoId(), feedItem.mVideoTask.getVideoPath(), false);
            }
        }
        pausePlayer();

        // 播放器数量的大小与当前选中的索引的关系
        if (getPlayManager() != null && getPlayManager().getCount() > 0
                && position >= (getSelectedIndex() - getPlayManager().getCount())) {
            getSelectedIndex();
            getPlayManager().getCount();
        }
    }

    /**
     * Plays only when a PlayerManager exists, the item's PlayData is loaded and the view is bound.
     * It is reached both directly from startPlayer and from the load callbacks.
     */
    private void handleTaskPlay() {
        if (getPlayManager() == null) {
            return;
        }
        if (feedItem == null || feedItem.mVideoTask == null || !feedItem.mVideoTask.isLoaded()) {
            return;
        }

        if (isBoundToCurrentView(playerView)) {
            if (shouldSkipPlay()) {
                setVipViewVisible(true);
                return;
            }
            // Hides the VIP view through the tracker before playing, which also clears the VIP
            // gate in resumePlayer.
            setVipViewVisible(false);
            String url = feedItem.mVideoTask.getVideoUrl();
            logDetail(Log.DEBUG, "handleTaskPlay: isBindCurrent=" + isBoundToCurrentView(playerView), ", url=" + url);
            getPlayManager().play(playerView, position, feedItem.getVideoId(), url);
        }
    }

    private void cancelAnimator() {
        if (null != animator) {
            this.animator.cancel();
            this.animator = null;
        }
    }

    /**
     * Without a PlayerManager it returns before binding or registering listeners, so the obtained
     * view keeps no listeners from this layer.
     */
    private void initPlayer() {
        logInfo(Log.DEBUG, "initPlayer: isBindData=" + (null != playerView && playerView.isPlayerDataSame(feedItem)));
        if (getPlayManager() == null) return;
        getPlayManager().bindPlayer(playerView, feedItem, feedItem);
        initPlayerListener();
    }

    /**
     * Runs on every attach, select and init, so it can run many times for the same view. The
     * onInitPlayerListener hook runs first, and clearListeners precedes all the setters.
     */
    private void initPlayerListener() {
        if (playerView == null) {
            return;
        }
        onInitPlayerListener();
        logInfo(Log.DEBUG, "initPlayerListener");
        this.playerView.clearListeners();
        this.playerView.setOuterOnSuperPreparedListener(surfaceListener);
        this.playerView.setOuterOnInfoListener(infoListener);
        this.playerView.setOuterOnErrorListener(errorListener);
        this.playerView.setOuterOnCompletionListener(completionListener);
        this.playerView.setOuterOnPauseListener(pauseListener);
        this.playerView.setOuterOnStartListener(startListener);
        this.playerView.setOuterOnSeekCompleteListener(seekListener);
        this.playerView.setOuterOnBufferListener(bufferListener);
        this.playerView.setBufferLoadingListener(bufferLoadingListener);
        this.playerView.setOuterOnTickListener(tickListener);
        this.playerView.setOuterOnTryWatchListener(tryWatchListener);
        this.playerView.setPlayerViewCallback(playerViewCallback);
        //不处理平滑切换源的结果
        this.playerView.setOuterOnSwitchSmoothSourceListener(new IVideoView.OnSwitchSmoothSourceListener() {
            @Override
            public boolean onSwitchSmoothSourceWillUpdate(SmoothMediaSource source) {
                LogUtils.i(TAG, "onSwitchSmoothSourceWillUpdate");
                return false;
            }

            @Override
            public void onSwitchSmoothSourceInfo(SmoothMediaSource source, int what) {
                LogUtils.i(TAG, "onSwitchSmoothSourceInfo");
            }

            @Override
            public void onSwitchSmoothSourceSuccess(SmoothMediaSource source) {
                LogUtils.i(TAG, "onSwitchSmoothSourceSuccess");
            }

            @Override
            public void onSwitchSmoothSourceError(SmoothMediaSource source, int source_code, int extra_info) {
                LogUtils.i(TAG, "onSwitchSmoothSourceError");
            }

            @Override
            public void onSwitchSmoothSourceFail(SmoothMediaSource source, int source_code, int extra_info) {
                LogUtils.i(TAG, "onSwitchSmoothSourceFail");
            }
        });
    }

    /**
     * Moves the player view into this layer's container, unless it is already there.
     */
    private void attachPlayer() {
        logInfo(Log.DEBUG, "attachPlayer"
                + ": isPrepared=" + (null != playerView && playerView.isPrepared())
                + ", isSurfacePrepared=" + (null != playerView && playerView.isSurfacePrepared())
        );
        if (playerContainer == null || playerView == null) {
            return;
        }
        if (playerView.getParent() instanceof ViewGroup) {
            ViewGroup parent = (ViewGroup) playerView.getParent();
            if (parent == playerContainer) {
                return;
            }
            // An Android view can have only one parent, and adding a view that still has one
            // throws, so the view is removed from any other container first.
            parent.removeView(playerView);
        }
        playerContainer.removeAllViews();
        clearAnimation();
        int iconSize = DensityUtils.dpToPx(AppContext.get(), 42.0F);
        FrameLayout.LayoutParams iconParams = new FrameLayout.LayoutParams(iconSize, iconSize);
        iconParams.gravity = Gravity.CENTER;
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Inserted at index 0 with MATCH_PARENT params, into a container that was just emptied.
        playerContainer.addView(playerView, 0, params);
    }

    /**
     * Starts only a view that is bound here and already prepared; otherwise the onAVPrepared
     * callback comes back here later.
     */
    private void startIfReady() {
        if (isBoundToCurrentView(playerView) && playerView.isPrepared()) {
            playerView.startAfterPrepared();
        }
    }

    private boolean shouldSkipPlay() {
        return false;
    }

    /**
     * Turns a player error into a reportError call on the item's PlayData. The category depends on
     * whether the view has a play URL and on the what code. Example: what=300002 with extra=100701
     * and a URL gives reportError(3, player_error_100701 text, "3.103.300002.100701"). The same
     * error without a URL uses 4 and "4.103.300002.100701".
     */
    private void handleTaskError(int what, int extra) {
        // This what code returns before any other check and is never reported.
        if (7000011 == what) {
            return;
        }

        if (!isBoundToCurrentView(playerView)) {
            return;
        }

        // Reports only when the view itself is in error, so an error that arrives through onError
        // for a view not flagged in error is ignored.
        if (!playerView.isError()) {
            return;
        }

        if (feedItem == null || feedItem.mVideoTask == null) {
            return;
        }

        // With a URL, 300001, 300002 and 300004 share the timeout branch. Without a URL the shared
        // set is 300002, 300003 and 300004, so 300001 without a URL falls to the default branch,
        // for example reportError(6, get-play-url-failed text, "4.106.300001.5").
        if (playerView.hasPlayUrl()) {
            switch (what) {
                case 300001:
                case 300002:
                case 300004:
                    String errorMsg = (extra == 100701) ?
                            AppContext.get().getResources().getString(
                                    R.string.player_error_100701) : AppContext.get().getResources().getString(R.string.player_request_timeout);
                    feedItem.mVideoTask.reportError(3,
                            errorMsg, "3.103." + what + "." + extra);
                    break;
                case 30012:
                    String falsifyErrorMsg = AppContext.get().getString(R.string.player_falsify_error);
                    feedItem.mVideoTask.reportError(3,
                            falsifyErrorMsg, "3.103." + what + "." + extra);
                    break;
                default:
                    String otherErrorMsg = "";
                    if (extra == 100701) {
                        otherErrorMsg = AppContext.get().getResources().getString(R.string.player_error_100701);
                    } else {
                        otherErrorMsg = AppContext.get().getResources().getString(R.string.player_parse_data_error);
                    }
                    feedItem.mVideoTask.reportError(5,
                            otherErrorMsg, "3.105." + what + "." + extra);
                    break;
            }
        } else {
            switch (what) {
                case 300002:
                case 300003:
                case 300004:
                    String errorMsg = (extra == 100701) ?
                            AppContext.get().getResources().getString(
                                    R.string.player_error_100701) : AppContext.get().getResources().getString(R.string.player_request_timeout);
                    feedItem.mVideoTask.reportError(4,
                            errorMsg, "4.103." + what + "." + extra);
                    break;
                case 30012:
                    String falsifyErrorMsg = AppContext.get().getString(R.string.player_falsify_error);
                    feedItem.mVideoTask.reportError(4,
                            falsifyErrorMsg, "4.103." + what + "." + extra);
                    break;
                default:
                    String otherErrorMsg = "";
                    if (extra == 100701) {
                        otherErrorMsg = AppContext.get().getResources().getString(R.string.player_error_100701);
                    } else {
                        otherErrorMsg = AppContext.get().getResources().getString(R.string.player_get_play_url_failed);
                    }
                    feedItem.mVideoTask.reportError(6,
                            otherErrorMsg, "4.106." + what + "." + extra);
                    break;
            }
        }
    }

    /**
     * Called on every player start; it ends any animation and sets status 2.
     */
    private void onStartLayer() {
        logInfo(Log.DEBUG, "onStart");
        releaseAnimator();
        updatePlayerStatus(2);
    }

    /**
     * Does nothing without a view or PlayData. Loaded data plays at once; otherwise it loads, and
     * both onSuccess and onReady go to handleTaskPlay, which repeats the bound check.
     */
    private void startPlayer() {
        logInfo(Log.DEBUG, "startPlayer: isBindData=" + (null != playerView && playerView.isPlayerDataSame(feedItem))
                + ", isLoaded=" + (null != feedItem && null != feedItem.mVideoTask && feedItem.mVideoTask.isLoaded()));
        if (null == playerView || null == feedItem || feedItem.mVideoTask == null) {
            return;
        }
        if (feedItem.mVideoTask.isLoaded()) {
            handleTaskPlay();
            return;
        }
        feedItem.mVideoTask.load(new PlayDataCallback() {

            @Override
            public void onSuccess() {
                playFromTask(VideoPlayerLayer.this);
            }

            @Override
            public void onReady() {
                playFromTask(VideoPlayerLayer.this);
            }

            // When loading stops, a bound view is stopped and the status falls back to 1.
            @Override
            public void onStop() {
                if (isBoundToCurrent(VideoPlayerLayer.this, getPlayerView(VideoPlayerLayer.this))) {
                    getPlayerView(VideoPlayerLayer.this).stop();
                }
                updatePlayState(VideoPlayerLayer.this, 1);
            }

            @Override
            public void onRequestAd() {
                requestAdFromLayer(VideoPlayerLayer.this);
            }

            @Override
            public void onDefinitionChange(int definition, String id) {
                notifyDefinitionChange(definition, id);
            }
        });
    }

    /**
     * Sets status 1, then, only if the PlayData is already loaded, loads again with the same
     * callbacks as startPlayer and calls start on the PlayData. Unloaded data changes only the
     * status.
     */
    private void retryPlay() {
        logInfo(Log.DEBUG, "retry: ");
        updatePlayerStatus(1);
        if (feedItem != null && feedItem.mVideoTask != null && feedItem.mVideoTask.isLoaded()) {
            feedItem.mVideoTask.load(new PlayDataCallback() {

                @Override
                public void onSuccess() {
                    playFromTask(VideoPlayerLayer.this);
                }

                @Override
                public void onReady() {
                    playFromTask(VideoPlayerLayer.this);
                }

                @Override
                public void onStop() {
                    if (isBoundToCurrent(VideoPlayerLayer.this, getPlayerView(VideoPlayerLayer.this))) {
                        getPlayerView(VideoPlayerLayer.this).stop();
                    }
                    updatePlayState(VideoPlayerLayer.this, 1);
                }

                @Override
                public void onRequestAd() {
                    requestAdFromLayer(VideoPlayerLayer.this);
                }

                @Override
                public void onDefinitionChange(int definition, String id) {
                    notifyDefinitionChange(definition, id);
                }
            });
            feedItem.mVideoTask.start();
        }
    }

    /**
     * Pauses only a bound view that is playing; the status then changes through pauseListener.
     */
    private void pausePlayer() {
        logInfo(Log.DEBUG, "pausePlayer: isBindCurrent="
                + isBoundToCurrentView(playerView)
                + " ,isPlaying="
                + (null != playerView && playerView.isPlaying()));
        if (isBoundToCurrentView(playerView) && playerView.isPlaying()) {
            playerView.pause();
        }
    }

    /**
     * Resumes only a bound, prepared view, and only while the layer is selected, the feed is in
     * front, any ad has finished and no VIP view is shown. For example, after requestAd sets
     * ad_has_finish to false, a selected and prepared view stays paused until that key is true
     * again.
     */
    private void resumePlayer() {
        boolean isAdFinish = tracker.getBoolean("ad_has_finish", true);
        // With ads disabled on the host, the ad gate is treated as passed whatever the tracker
        // says.
        if (host != null && !host.isAdEnabled()) {
            isAdFinish = true;
        }
        logInfo(Log.DEBUG, "resumePlayer: isBindCurrent=" + isBoundToCurrentView(playerView) + " ,isSurfacePrepared="
                + (null != playerView && playerView.isSurfacePrepared())
                + " ,isPrepared=" +
                (null != playerView && playerView.isPrepared())
                + " ,isSelected=" + isSelected() + " ,isResume="
                + isForumFeedFront() + " ,isAdFinish=" + isAdFinish);
        boolean isVipShow = tracker.getBoolean("video_show_vip_view", false);
        if (isBoundToCurrentView(playerView) && playerView.isPrepared()
                && isSelected() && isForumFeedFront() && isAdFinish && !isVipShow) {
            playerView.resume();
        }
    }

    /**
     * Seeks only a bound view, to the position carried by video_seek_to_event.
     */
    private void seekPlayer(int position) {
        logInfo(Log.DEBUG, "seekPlayer: isBindCurrent=" + isBoundToCurrentView(playerView));
        if (isBoundToCurrentView(playerView)) {
            playerView.seekTo(position);
        }
    }

    /**
     * Every status change goes to the field and the tracker. Only the selected layer also replaces
     * CURRENT_SELECTED_PLAY_STATUS in the host store, and that status has the buffering flag
     * unset.
     */
    private void updatePlayerStatus(int status) {
        logInfo(Log.DEBUG, "updatePlayerStatus： playStatus=" + status + ",moonbox:" + tracker);
        this.playStatus = status;
        if (null != tracker)
            tracker.track("video_status_event", status);
        if (isSelected() && host != null) {
            host.getStore().put("CURRENT_SELECTED_PLAY_STATUS", new PlayStatus(feedItem, playStatus));
        }
    }

    /**
     * These static bridges give the anonymous listeners access to private members through an
     * explicit host argument.
     */
    public static void logWithExtra(VideoPlayerLayer host, int level, String message, String extra) {
        host.logDetail(level, message, extra);

    }

    public static void updatePlayState(VideoPlayerLayer host, int playStatus) {
        host.updatePlayerStatus(playStatus);
    }

    public static PlayerState getProgressState(VideoPlayerLayer host) {
        return host.playerState;
    }

    public static PlayerManager getReporter(VideoPlayerLayer host) {
        return host.getPlayManager();
    }

    public static Object getUnusedValueOf(VideoPlayerLayer host) {
        return host.getUnusedValue();
    }

    public static void requestAdFromLayer(VideoPlayerLayer host) {
        host.requestAd();
    }

    public static void logInfoFromLayer(VideoPlayerLayer host, int level, String message) {
        host.logInfo(level, message);
    }

    public static void startPlaybackOnPrepared(VideoPlayerLayer host) {
        host.startIfReady();
    }

    public static void resumeOnReady(VideoPlayerLayer host) {
        host.resumePlayer();
    }

    public static void renderStarted(VideoPlayerLayer host) {
        host.logRenderStart();
    }

    public static void handleLayerError(VideoPlayerLayer host, int what, int extra) {
        host.handleTaskError(what, extra);
    }

    /**
     * Returns the value before the increment.
     */
    public static int nextTickIndex(VideoPlayerLayer host) {
        return host.tickCount++;
    }

    public static void playFromTask(VideoPlayerLayer host) {
        host.handleTaskPlay();
    }

    /**
     * Ignores null events. A play/pause click toggles on whether the bound view is playing, so a
     * click on an unbound layer always goes to resumePlayer, which then needs a bound view.
     */
    @Override
    public void onChanged(VideoEvent event) {
        if (event == null) return;
        switch (event.key) {
            case "video_play_pause_click_event":
                if (isPlayingOnCurrent()) {
                    pausePlayer();
                } else {
                    resumePlayer();
                }
                break;
            case "video_seek_to_event":
                seekPlayer(event.intValue);
                break;
            case "video_retry_play":
                retryPlay();
                break;
            default:
                break;
        }
    }

    public static boolean isBoundToCurrent(VideoPlayerLayer host, SuperPlayerView playerView) {
        return host.isBoundToCurrentView(playerView);
    }

    public static boolean isPlayingOnCurrentLayer(VideoPlayerLayer host) {
        return host.isPlayingOnCurrent();
    }

    public static boolean isSelectedLayer(VideoPlayerLayer host) {
        return host.isSelected();
    }

    public static EventBus getEventBus(VideoPlayerLayer host) {
        return host.eventBus;
    }

    public static Tracker getTracker(VideoPlayerLayer host) {
        return host.tracker;
    }

    public static void registerCompletionAction(VideoPlayerLayer host) {
        host.subscribeCompletion();
    }

    /**
     * Sets the flag and returns the argument unchanged.
     */
    public static boolean setVipViewShown(VideoPlayerLayer host, boolean shown) {
        host.vipViewShown = shown;
        return shown;
    }

    public static VideoFeedItem.FeedItem getFeedItem(VideoPlayerLayer host) {
        return host.feedItem;
    }

    public static int getPlayStatus(VideoPlayerLayer host) {
        return host.playStatus;
    }

    public static SuperPlayerView getPlayerView(VideoPlayerLayer host) {
        return host.playerView;
    }

    /**
     * The central binding rule: the view must exist, carry this layer's position and hold the same
     * feed item, since the same position can be reused for other items.
     */
    private boolean isBoundToCurrentView(SuperPlayerView playerView) {
        return playerView != null && playerView.getPlayerPosition() == position
                && playerView.isPlayerDataSame(feedItem);
    }

    /**
     * Returns null without a host, and callers such as onViewAttached and onLayerSelected stop
     * early in that case.
     */
    private PlayerManager getPlayManager() {
        if (host != null) {
            return host.getPlayerManager();
        } else {
            return null;
        }
    }

    /**
     * Without a host, or with no stored index, the selected index is 0, so a layer at position 0
     * counts as selected.
     */
    private int getSelectedIndex() {
        if (host != null) {
            return (Integer) host.getStore().get("CURRENT_SELECTED_INDEX", 0);
        }
        return 0;
    }

    private boolean isSelected() {
        return position == getSelectedIndex();
    }

    private boolean isPlayingOnCurrent() {
        return isBoundToCurrentView(playerView) && playerView.isPlaying();
    }

    /**
     * With a host, a missing key reads as not in front, which blocks resumes. Without a host the
     * feed counts as in front.
     */
    private boolean isForumFeedFront() {
        if (host != null) {
            return (Boolean) host.getStore().get("FORUM_FEED_IS_FRONT", Boolean.FALSE);
        } else {
            return true;
        }
    }

    private void clearAnimation() {
        cancelAnimator();
    }

    public void releaseAnimator() {
        cancelAnimator();
    }

    private void refreshTaskState() {
        if (feedItem != null && feedItem.mVideoTask != null && feedItem.mVideoTask.isLoaded()) {
            getUnusedValue();
        }
    }

    @Nullable
    private Object getUnusedValue() {
        return null;
    }

    /**
     * Applies the display type for the bound feed item, passing true as the second setDisplayType
     * argument; updateLandscapeMode passes false.
     */
    public void refreshFoldState(VideoFeedItem.FeedItem item) {
        logInfo(Log.DEBUG, "refreshFoldDeviceState");
        if (isBoundToCurrentView(playerView) && playerView != null && feedItem != null) {
            playerView.setDisplayType(TimeFormatter.getDisplayType(feedItem.isLandscapeVideo(), true), true);
        }
    }

    /**
     * Takes effect only when a view is bound, for example after onViewAttached or onLayerSelected
     * has set playerView.
     */
    private void updateLandscapeMode() {
        if (isBoundToCurrentView(playerView) && playerView != null && feedItem != null) {
            playerView.setDisplayType(TimeFormatter.getDisplayType(feedItem.isLandscapeVideo(), true), false);
        }
    }

    /**
     * Only with ads enabled: sets ad_has_finish to false, so resumePlayer holds playback, then
     * posts video_request_ad. The tracker and event bus are used without null checks, so bindData
     * must come first.
     */
    private void requestAd() {
        if (host != null && host.isAdEnabled()) {
            tracker.track("ad_has_finish", Boolean.FALSE);
            eventBus.post((VideoEvent) EventBuilder.create(VideoEvent.class, "video_request_ad")
                    .withType("type_video_ad")
                    .build());
        }
    }

    /**
     * 播放器状态监控
     *
     * @param level log level
     * @param info  info
     */
    private void logInfo(int level, String info) {
        logDetail(level, info, "");
    }

    /**
     * Appends a state snapshot to each message, for example "onStart
     * [position-3][selected-3][playerPosition-3][playerView-123][playerStatus-2][playerManager-456][playerParent-789]
     * ", followed by the extra text.
     */
    private void logDetail(int level, String info, String extra) {
        StringBuilder sb = new StringBuilder().append(info)
                .append(String.format(" [position-%1$s][selected-%2$s][playerPosition-%3$s][playerView-%4$s][playerStatus-%5$s][playerManager-%6$s][playerParent-%7$s] ",
                        position
                        , getSelectedIndex()
                        , playerView == null ? "null" : playerView.getPlayerPosition()
                        , playerView == null ? "null" : playerView.hashCode()
                        , playStatus
                        , getPlayManager() == null ? "null" : getPlayManager().hashCode()
                        , playerView == null || playerView.getParent() == null ? "null" : playerView.getParent().hashCode())
                )
                .append(extra);
        String log = sb.toString();
        reportLog(level, log);
    }

    /**
     * An absent feed item is logged with an empty video id instead of failing.
     */
    private void reportLog(int level, String content) {
        PlayerManager.log("SuperPlayerLayer", level, feedItem == null ? "" : feedItem.getVideoId(), content);
    }

    /**
     * Logs the time spent in each startup stage and their sum. For example, source 100, URL 50,
     * prepare 200, surface 30 and frame 20 give a total of 400. The visible time counts from
     * selection and is 0 when startTime is 0.
     */
    private void logRenderStart() {
        if (feedItem == null || feedItem.mVideoTask == null || !isBoundToCurrentView(playerView)
                || playerView == null) {
            return;
        }
        final PlayData mPlayTask = feedItem.mVideoTask;
        long getSourceTime = mPlayTask.sourceTime;
        long getPlayUrlTime = mPlayTask.playUrlTime;
        long prepareTime = playerView.getPrepareCostMs();
        long surfaceTime = playerView.getSurfacePrepareCostMs();
        long frameTime = playerView.getFramePrepareCostMs();
        long totalTime = getSourceTime + getPlayUrlTime + prepareTime + surfaceTime + frameTime;

        long visibleTime = 0;
        if (startTime > 0) {
            visibleTime = System.currentTimeMillis() - startTime;
        }
        logDetail(Log.DEBUG, "onRenderStart", String.format(
                "startPlayStepTime: getSourceTime=%1$s, getPlayUrlTime=%2$s, prepareTime=%3$s, surfaceTime=%4$s, frameTime=%5$s, totalTime=%6$s, visibleTime=%7$s",
                getSourceTime, getPlayUrlTime, prepareTime, surfaceTime, frameTime, totalTime, visibleTime));
    }

    /**
     * Asks through the action bus whether the next item may play. Only a Boolean answer is acted
     * on: it turns on auto restart, then either restarts the current view on false or records
     * progress 0 for this video on true.
     */
    private void subscribeCompletion() {
        host.getActionBus().dispatch((ActionEvent) EventBuilder.create(ActionEvent.class, "ACTION_VIDEO_COMPLETION").withCallback(new EventCallback() {
            @Override
            public void onEvent(Object o) {
                try {
                    boolean canPlayNext = false;
                    if (o instanceof Boolean) {
                        canPlayNext = (boolean) o;
                        if (getPlayerView(VideoPlayerLayer.this) != null) {
                            getPlayerView(VideoPlayerLayer.this).setAutoRestart(true);
                        }
                        if (!canPlayNext) {
                            if (getPlayerView(VideoPlayerLayer.this) != null)
                                getPlayerView(VideoPlayerLayer.this).restartIfNeeded();
                        } else {
                            if (getReporter(VideoPlayerLayer.this) != null) {
                                getReporter(VideoPlayerLayer.this).recordProgress(0, getFeedItem(VideoPlayerLayer.this).getVideoId(), 0);
                            }
                        }
                    }
                } catch (Throwable e) {
                    // Any failure in the callback, including a missing feed item, is printed and
                    // not rethrown.
                    e.printStackTrace();
                }
            }
        }).build());
    }

    @Override
    public void detach() {

    }

    @Override
    public void onPageChanged(int pageIndex) {

    }

    /**
     * Drops the view reference and cancels the animator after the base class has run its own
     * teardown.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        logInfo(Log.WARN, "onLayerDestroy:");
        playerView = null;
        releaseAnimator();
    }

    /**
     * When bound, marks the view as in the foreground, resumes it unless it is in error, and sets
     * the background P2P policy to true.
     */
    @Override
    public void onResume() {
        super.onResume();
        logInfo(Log.WARN, "onLayerResume:");
        if (isBoundToCurrentView(playerView)) {
            playerView.setBackground(false);
            if (!playerView.isError()) {
                resumePlayer();
            }
            if (feedItem != null && feedItem.mVideoTask != null) {
                playerView.shiftP2pBackgroundPolicy(feedItem.getVideoId(), feedItem.mVideoTask.getVideoPath(), true);
            }
        }
    }

    /**
     * Mirrors onResume: it marks the view as in the background, pauses it and sets the background
     * P2P policy to false.
     */
    @Override
    public void onPause() {
        super.onPause();
        logInfo(Log.WARN, "onLayerPause:");
        if (isBoundToCurrentView(playerView)) {
            playerView.setBackground(true);
            pausePlayer();
            if (feedItem != null && feedItem.mVideoTask != null) {
                playerView.shiftP2pBackgroundPolicy(feedItem.getVideoId(), feedItem.mVideoTask.getVideoPath(), false);
            }
        }
    }

    /**
     * Passes the definition and its id on as ACTION_DEF_CHANGE only while the host is not
     * suspended.
     */
    public void notifyDefinitionChange(int definition, String id) {
        if (host != null && host.isSuspended() == false) {
            host.getActionBus().dispatch((ActionEvent) EventBuilder.create(ActionEvent.class, "ACTION_DEF_CHANGE")
                    .putInt(definition).putString(id).build());
        }
    }

    /**
     * Visibility is carried only by the tracker key video_show_vip_view, which resumePlayer reads
     * before resuming.
     */
    public void setVipViewVisible(boolean visible) {
        if (tracker != null) {
            tracker.track("video_show_vip_view", visible);
        }
        if (host != null && !host.isSuspended()) {
            host.getStore();
        }
    }

    /**
     * Hook called at the start of every initPlayerListener run; it is empty here.
     */
    public void onInitPlayerListener() {
    }
}
