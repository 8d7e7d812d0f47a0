/*
 * Drives one feed item's video inside a scrolling list. The layer stores its item position and
 * FeedItem, borrows a SuperPlayerView that the play manager shares between positions, and uses
 * that view only while isBindCurrentPlayer confirms it still belongs to this position and item.
 * Lifecycle callbacks (bindFeedItem, attachTo, hide, showControls, hideControls, onPause,
 * onResume, release, onDestroy) decide whether to attach the view, register this layer's
 * listeners, load the play URL through the item's VideoPlayTask, or pause. Player listeners report
 * back through updatePlayStatus, which publishes the status to moonbox3 and, for the selected
 * item, to the shared data store. In this class startPlayback is called only from resumePlayer,
 * and only after its preparation, selection, foreground, ad and VIP-view checks all pass.
 */
package com.elvitia.main_forum.video.layer;

import android.animation.ObjectAnimator;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.rallerel.media.player.smooth.SmoothMediaSource;
import com.rallerel.media.widget.IVideoView;
import com.elvitia.feedbase.video.bean.FeedItem;
import com.elvitia.feedbase.video.player.SuperPlayerView;
import com.elvitia.feedbase.video.player.TaskEventListener;
import com.elvitia.feedbase.video.player.VideoPlayTask;
import com.elvitia.feedbase.video.player.VideoPlayer;
import com.elvitia.mainforum.R;
import com.cyvenor.mgfp.beacon.BeaconCallback;
import com.cyvenor.mgfp.beacon.BeaconFactory;
import com.cyvenor.mgfp.beacon.BeaconPoster;
import com.cyvenor.mgfp.moonbox.LiveDataObserver;
import com.cyvenor.mgfp.moonbox.Moonbox;

import app.feed3.PlayerActionConstants;
import appcontext.AppContext;
import app.player5.PlayerUtil;
import forum.video.feed.VideoEvents;
import app.player6.SuperPlayerManager;
import app.player4.PlayerReporter;
import app.util.Logger;
import app.util.ScreenUtil;
import video.PlayInfo;
import video.PlayStats;

/**
 * Relies on the inherited cornucopiaCenter for the play manager, the data store, the beacon
 * poster, the ad flag and the detached state. Most accesses check it for null, and a null center
 * makes the methods that need it return early.
 */
public class VideoPlayerLayer extends VideoBaseLayer {


    /**
     * Passed to SuperPlayerManager.logVerbose by every log helper and to Logger by the
     * smooth-source callbacks.
     */
    public static final String TAG = "SuperPlayerLayer";

    /**
     * Adapter position set in bindFeedItem. It is compared with the bound player's position and
     * with the selected index held in the data store.
     */
    public int itemPosition;

    public boolean isActive;

    /**
     * Per-item channel created in bindFeedItem. It carries status, tick, buffer and VIP-view
     * messages, and resumePlayer reads the ad_has_finish and video_show_vip_view flags from it.
     */
    public Moonbox moonbox3;

    /**
     * Created per item by observeBeacon. Used for seek-complete, ad request and ad message events.
     */
    public BeaconPoster<VideoEvents> beaconManager;

    /**
     * A new PlayStats is made on each bind, and each tick overwrites its fields before it is sent,
     * so one instance is reused for the whole binding.
     */
    public PlayStats tickData;

    public FeedItem feedItem;

    /**
     * Found inside the inflated layout in attachTo. The shared player view is moved into it by
     * attachPlayerView.
     */
    public FrameLayout playerContainer;
    public ViewGroup container;
    /**
     * Borrowed from the play manager and possibly rebound to another position at any time. It is
     * set to null on bind, release and destroy, and reassigned in hide and showControls. That is
     * why every use goes through isBindCurrentPlayer.
     */
    public SuperPlayerView playerView;

    /**
     * cancelAnimator cancels it and drops the reference, so a second cancel does nothing.
     */
    public ObjectAnimator animator;

    /**
     * Last value passed to updatePlayStatus. This class sets 0 on completion, 1 while loading or
     * unbound, 2 on start, 3 on pause and 4 on a final error.
     */
    public int playStatus = 0;
    /**
     * 图层被选中时的时间戳
     */
    public long renderStartTime;
    /**
     * 是否正在跳转下一个
     */
    public boolean isJumping;
    /**
     * Incremented once per tick callback. bindFeedItem does not reset it.
     */
    public int tickCounter = 0;


    /**
     * Applies an emitted speed to the current view. A null value or a missing view is ignored.
     */
    public final LiveDataObserver<Float> speedObserver = new LiveDataObserver<Float>() {
        @Override
        public void onChanged(@Nullable Float aFloat) {
            if (aFloat != null && playerView != null) {
                playerView.setSpeed(aFloat);
            }
        }
    };

    public final LiveDataObserver<Boolean> upObserver = new LiveDataObserver<Boolean>() {
        @Override
        public void onChanged(@Nullable Boolean isUp) {

        }
    };

    /**
     * The Boolean is auto-unboxed into the primitive field, so a null emission throws
     * NullPointerException.
     */
    public final LiveDataObserver<Boolean> jumpObserver = new LiveDataObserver<Boolean>() {
        @Override
        public void onChanged(@Nullable Boolean isJump) {
            isJumping = isJump;
        }
    };

    /**
     * Surface init and AV-prepared both try to move playback forward. Each one covers the case
     * where the other step finished first. Frame-prepared only logs.
     */
    public final VideoPlayer.PreparedListener surfaceListener = new VideoPlayer.PreparedListener() {
        @Override
        public void onInit() {
            logStep(3, "onSurfacePrepared");
            // Starts playback only if every gate in resumePlayer passes. Otherwise it does
            // nothing.
            resumePlayer();
        }

        @Override
        public void onAVPrepared() {
            logStep(3, "onAVPrepared");
            // Attaches the render view once the media is prepared. It does not start playback by
            // itself.
            playIfPrepared();
        }

        @Override
        public void onFramePrepared(int frameCost) {
            logStep(3, "onFramePrepared");
        }
    };
    public final VideoPlayer.InfoListener infoListener = new VideoPlayer.InfoListener() {
        @Override
        public boolean onInfo(int what, int extra) {
            switch (what) {
                // 缓冲开始
                case 701:
                    logStep(3, "onBufferingStart ,isPlaying=" + isPlaying());
                    if (isSelected()) {
                        // Only the selected item writes the shared CURRENT_SELECTED_PLAY_STATUS
                        // key. The muted flag is true for case 701 and false for case 702.
                        PlayInfo playInfo = new PlayInfo(feedItem, playStatus);
                        playInfo.muted = true;
                        if (cornucopiaCenter != null) {
                            cornucopiaCenter.getDataStore().put("CURRENT_SELECTED_PLAY_STATUS", playInfo);
                        }
                    }
                    break;
                // 缓冲结束
                case 702:
                    logStep(3, "onBufferingEnd ,isPlaying=" + isPlaying());
                    if (isSelected()) {
                        PlayInfo playInfo = new PlayInfo(feedItem, playStatus);
                        playInfo.muted = false;
                        if (cornucopiaCenter != null) {
                            cornucopiaCenter.getDataStore().put("CURRENT_SELECTED_PLAY_STATUS", playInfo);
                        }
                    }
                    break;
                // 首帧渲染
                case 900:
                    // Logs the startup timing breakdown before telling the reporter about the
                    // first frame.
                    reportRenderStart();
                    if (getPlayerPresenter() != null) {
                        getPlayerPresenter().onFirstFrame();
                    }
                    break;
            }
            return false;
        }
    };
    /**
     * Delegates to onStartPlay, which cancels the animator, sets status 2 and notifies the
     * reporter.
     */
    public final VideoPlayer.StartListener startListener = () -> onStartPlay();
    public final VideoPlayer.PauseListener pauseListener = new VideoPlayer.PauseListener() {
        @Override
        public void onPause() {
            logStep(3, "OnPause");
            // Status 3 is published before the reporter hears of the pause, so observers of
            // moonbox3 see the new status first.
            updatePlayStatus(3);
            if (getPlayerPresenter() != null) {
                getPlayerPresenter().onPause();
            }
        }
    };
    public final VideoPlayer.CompletionListener completionListener = new VideoPlayer.CompletionListener() {
        @Override
        public void onCompletion(int what, int extra) {
            logStep(3, "OnCompletion");
            // Sets status 0 and clears the stored error extra, so a finished play does not keep an
            // error code from earlier.
            updatePlayStatus(0);
            if (playerView != null && playerView.getReportParams() != null) {
                playerView.getReportParams().setLastErrorCodeExtra(0);
            }
            if (getPlayerPresenter() != null) {
                getPlayerPresenter().onStop();
                // After stop and state change, resetSplayId makes a new id and the report params
                // take it as the video session, so a later play is reported under a new session.
                getPlayerPresenter().onStateChange(2);
                if (playerView != null) {
                    if (playerView.getReportParams() != null) {
                        playerView.resetSplayId();
                        if (playerView.getReportParams() != null) {
                            playerView.getReportParams().setVideoSession(playerView.getSplayId());
                        }
                    }
                }
            }
        }
    };
    public final VideoPlayer.ErrorListener errorListener = new VideoPlayer.ErrorListener() {
        @Override
        public boolean onError(int what, int extra) {
            logStep(3, "onError,what=" + what + ",extra=" + extra);
            // Retries while the task's retry count is below 3. Counts 0, 1 and 2 call retryPlay.
            // At 3 the error is mapped by handlePlayError and status 4 is set. Without a task, the
            // error path runs at once.
            if (feedItem != null && feedItem.mVideoTask != null && feedItem.mVideoTask.getRetryCount() < 3) {
                retryPlay();
            } else {
                handlePlayError(what, extra);
                updatePlayStatus(4);
                if (playerView != null && playerView.getReportParams() != null) {
                    // Keeps the extra code on the report params. onCompletion resets it to 0.
                    playerView.getReportParams().setLastErrorCodeExtra(extra);
                }
            }
            // Returns true on both the retry path and the final-error path.
            return true;
        }
    };
    public final VideoPlayer.SeekListener seekListener = new VideoPlayer.SeekListener() {
        @Override
        public void onSeekComplete() {
            logStep(3, "OnSeekComplete");
            // Playback resumes after a seek only if resumePlayer's gates pass. The seek event is
            // then posted on the barrage channel.
            resumePlayer();
            if (beaconManager != null) {
                beaconManager.post(BeaconFactory.create(VideoEvents.class, "video_seek_complete_event")
                        .withType("type_video_barrage").build());
            }
        }
    };
    /**
     * Used as the progress tick. p is the playback position, and totalFrames is passed on as the
     * tick count in the log and to the reporter. In preview mode the position is shifted by the
     * preview start: start 30000 plus p 5000 gives 35000.
     */
    public final VideoPlayer.SizeListener tickListener = new VideoPlayer.SizeListener() {
        @Override
        public void onVideoSizeChanged(int p, int totalFrames, int errorCount) {
            if (playerView == null) {
                return;
            }
            int duration = playerView.getDuration();
            int position = p;
            if (playerView.isPreviewMode()) {
                position = playerView.getPreviewStartTime() + p;
            }
            logDetail(3, "onVideoTick", "MOONBOX:" + moonbox3);
            if (tickData != null && moonbox3 != null) {
                // Field mapping used by the moonbox3 consumer: totalFrames takes p, bufferCount
                // takes duration, errorCount takes the preview-adjusted position, and
                // droppedFrames takes the tick count argument.
                tickData.totalFrames = p;
                tickData.bufferCount = duration;
                tickData.errorCount = position;
                tickData.droppedFrames = totalFrames;
                // The message layer shows this as the buffered percent of the seek bar.
                tickData.seekCount = playerView.videoView != null ? playerView.videoView.getBufferingPercentage() : 0;
                // Sent only when both tickData and moonbox3 exist. The save and the reporter call
                // below run either way.
                moonbox3.send("video_tick_event", tickData);
                logDetail(3, "onVideoTick", "position=" + p + ", duration=" + duration + ", fullPosition="
                        + position + ", realDuration=" + playerView.getRealDuration() + ", tickCount=" + totalFrames);
            }
            if (feedItem != null && getPlayManager() != null) {
                // Saves the player's own getCurrentPosition for this video id on every tick, not
                // the preview-adjusted value.
                getPlayManager().saveStartPosition(0, feedItem.getVideoId(), playerView.getCurrentPosition());
            }
            if (getPlayerPresenter() != null) {
                // Passes the raw p, not the preview-adjusted position, to the reporter.
                getPlayerPresenter().onProgress(p, totalFrames);
            }
            tickCounter++;
        }
    };
    /**
     * Forwards player events. A code change becomes onLoading, a progress change becomes onInfo
     * with extra 0, and a message is shown as net speed only while the view is bound.
     */
    public final VideoPlayer.EventListener bufferListener = new VideoPlayer.EventListener() {
        @Override
        public void onCodeChanged(int curIndex) {
            if (getPlayerPresenter() != null) {
                getPlayerPresenter().onLoading();
            }
        }

        @Override
        public void onProgressChanged(int curIndex) {
            if (getPlayerPresenter() != null) {
                getPlayerPresenter().onInfo(curIndex, 0);
            }
        }

        @Override
        public void onMessage(String message) {
            if (isBindCurrentPlayer(playerView)) {
                playerView.setNetSpeed(message);
            }
        }
    };
    /**
     * Only onEnd, onAutoRestart and onEvent act. The other callbacks are empty.
     */
    public final SuperPlayerView.PlayerViewCallback playerViewCallback = new SuperPlayerView.PlayerViewCallback() {
        @Override
        public void onPlay() {

        }

        @Override
        public void onPlayClick() {

        }

        @Override
        public void onRelease() {

        }

        @Override
        public void onEnd() {
            if (isBindCurrentPlayer(playerView)) {
                // At the end of playback, asks the page through a completion beacon whether
                // another video follows. The callback then picks restart or replay.
                registerCompletionListener();
            }
        }

        @Override
        public void onFirstFrame() {

        }

        @Override
        public void onAutoRestart() {
            if (isBindCurrentPlayer(playerView)) {
                // Replays the preview only while the view still belongs to this item.
                playerView.replayIfPreview();
            }
        }

        @Override
        public void onEvent(Object... objects) {
            // Ad events are forwarded only when the center reports an ad for this page and the
            // beacon exists.
            if (cornucopiaCenter != null && cornucopiaCenter.hasAd() && beaconManager != null) {
                beaconManager.post(BeaconFactory.create(VideoEvents.class, "video_msg_ai_ad").withData(objects)
                        .withType("type_video_ad").build());
            }
        }

        @Override
        public void onUserPause() {

        }

        @Override
        public void onReset() {

        }
    };
    public final VideoPlayer.ToggleListener bufferLoadingListener = new VideoPlayer.ToggleListener() {
        @Override
        public void onToggled(boolean show) {
            if (moonbox3 != null) {
                // Sends the loading-indicator visibility straight through to moonbox3.
                moonbox3.send("video_buffer_loading", show);
            }
        }
    };
    public final VideoPlayer.SessionCallback tryWatchListener = new VideoPlayer.SessionCallback() {
        @Override
        public void onBegin() {
            // Starting a trial session sends video_show_vip_view true. resumePlayer reads that
            // same key and holds playback while it is set.
            setVipViewVisible(true);
        }

        @Override
        public void onEnd() {

        }
    };


    /**
     * Called from startListener. The order is: cancel the animator, publish status 2, then tell
     * the reporter the player is prepared.
     */
    private void onStartPlay() {
        logStep(3, "onStart");
        cancelAnimatorOnStart();
        updatePlayStatus(2);
        if (getPlayerPresenter() != null) {
            getPlayerPresenter().onPrepared();
        }
    }

    /**
     * Moves the shared view into this layer's container. If the view already sits there it returns
     * early. Otherwise the view is taken out of its old parent first, because Android rejects
     * adding a child that still has a parent.
     */
    public final void attachPlayerView() {
        logStep(3, "attachPlayer: isPrepared=" + (playerView != null && playerView.isPrepared())
                + ", isSurfacePrepared=" + (playerView != null && playerView.isSurfacePrepared()));
        if (playerContainer == null || playerView == null) {
            return;
        }
        if (playerView.getParent() instanceof ViewGroup) {
            ViewGroup parentView = (ViewGroup) playerView.getParent();
            if (parentView != playerContainer) {
                parentView.removeView(playerView);
            } else {
                return;
            }
        }
        // Clears whatever the container held, then adds the view full-size at index 0.
        playerContainer.removeAllViews();
        cancelAnimatorOnInit();
        int size = ScreenUtil.dipToPx(AppContext.getContext(), 42.0F);
        FrameLayout.LayoutParams layout = new FrameLayout.LayoutParams(size, size);
        layout.gravity = Gravity.CENTER;
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        playerContainer.addView(playerView, 0, params);
    }

    public void cancelAnimatorOnStart() {
        cancelAnimator();
    }

    /**
     * Needs both binding and preparation. It is called from the AV-prepared callback, hide and
     * showControls, whichever comes later.
     */
    public final void playIfPrepared() {
        if (isBindCurrentPlayer(playerView) && playerView.isPrepared()) {
            playerView.attachRenderView();
        }
    }


    public final void cancelAnimatorOnInit() {
        cancelAnimator();
    }


    public void onAngleChanged(int angle) {
    }

    /**
     * The null check lets this run from start, init, unselect, release and destroy without
     * tracking whether an animation exists.
     */
    public final void cancelAnimator() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    /**
     * Sends the visibility flag that resumePlayer later reads to decide whether playback may
     * start.
     */
    public void setVipViewVisible(boolean visible) {
        if (moonbox3 != null) {
            moonbox3.send("video_show_vip_view", visible);
        }
        if (cornucopiaCenter != null && !cornucopiaCenter.isDetached()) {
            cornucopiaCenter.getDataStore();
        }
    }

    @Override
    public void setPlayerState(int state) {
        // This layer drives the player itself and ignores state pushed by the page.
    }

    @Override
    public String getTargetType() {
        return "type_video_player";
    }

    /**
     * Returns null when no center is set. Every caller checks for that before using it.
     */
    public final SuperPlayerManager getPlayManager() {
        if (cornucopiaCenter != null) {
            return cornucopiaCenter.getPlayManager();
        }
        return null;
    }

    /**
     * With no center, getSelectedIndex returns 0, so the item at position 0 counts as selected.
     */
    public final boolean isSelected() {
        return itemPosition == getSelectedIndex();
    }

    /**
     * Falls back to 0 both when the center is null and when the key is missing from the data
     * store.
     */
    public final int getSelectedIndex() {
        int position = 0;
        if (cornucopiaCenter != null) {
            position = cornucopiaCenter.getDataStore().get("CURRENT_SELECTED_INDEX", 0);
        }
        return position;
    }

    /**
     * Each call goes through PlayerReporter.attachFeed with the current view and item. Callers
     * call it again for each use and check the result for null each time.
     */
    @Nullable
    public final PlayerReporter getPlayerPresenter() {
        return PlayerReporter.attachFeed(playerView, feedItem);
    }

    /**
     * Maps a final player error to a task error category, a user message and a dotted code. It
     * returns early for code 7000011, an unbound view, a view that reports no error, or a missing
     * task.
     */
    public final void handlePlayError(int errorCodeWhat, int errorCodeExtra) {
        if (7000011 == errorCodeWhat) {
            return;
        }
        if (!isBindCurrentPlayer(playerView)) {
            return;
        }
        if (!playerView.hasError()) {
            return;
        }
        if (feedItem == null || feedItem.mVideoTask == null) {
            return;
        }
        // The branch depends on whether the view already has a path set. Opened errors get
        // category 3 or 5 with prefix 3.103 or 3.105. Unopened errors get 4 or 6 with prefix 4.103
        // or 4.106.
        if (playerView.isOpened()) {
            switch (errorCodeWhat) {
                case 300001:
                case 300002:
                case 300004:
                    // Example: what 300002, extra 100701, opened gives setError(3, the
                    // player_error_100701 text, "3.103.300002.100701"). Any other extra gives the
                    // request-timeout text.
                    String error304 = errorCodeExtra == 100701 ? AppContext.getContext().getResources().getString(R.string.player_error_100701) :
                            AppContext.getContext().getResources().getString(R.string.player_request_timeout);
                    feedItem.mVideoTask.setError(3, error304, "3.103." + errorCodeWhat + "." + errorCodeExtra);
                    break;
                case 30012:
                    String error130012 = AppContext.getContext().getString(R.string.player_falsify_error);
                    feedItem.mVideoTask.setError(3, error130012, "3.103." + errorCodeWhat + "." + errorCodeExtra);
                    break;
                default:
                    String error = errorCodeExtra == 100701 ? AppContext.getContext().getResources().getString(R.string.player_error_100701) :
                            AppContext.getContext().getResources().getString(R.string.player_parse_data_error);
                    feedItem.mVideoTask.setError(5, error, "3.105." + errorCodeWhat + "." + errorCodeExtra);
                    break;
            }
        } else {
            // The case lists differ from the opened branch. For example, 300001 unopened falls to
            // the default and gives category 6 with "4.106.300001.<extra>", and 300003 opened
            // falls to category 5.
            switch (errorCodeWhat) {
                case 300002:
                case 300003:
                case 300004:
                    String info = errorCodeExtra == 100701 ? AppContext.getContext().getResources().getString(R.string.player_error_100701) :
                            AppContext.getContext().getResources().getString(R.string.player_request_timeout);
                    feedItem.mVideoTask.setError(4, info, "4.103." + errorCodeWhat + "." + errorCodeExtra);
                    break;
                case 30012:
                    String error = AppContext.getContext().getString(R.string.player_falsify_error);
                    feedItem.mVideoTask.setError(4, error, "4.103." + errorCodeWhat + "." + errorCodeExtra);
                    break;
                default:
                    String error300 = errorCodeExtra == 100701 ? AppContext.getContext().getResources().getString(R.string.player_error_100701) :
                            AppContext.getContext().getResources().getString(R.string.player_get_play_url_failed);
                    feedItem.mVideoTask.setError(6, error300, "4.106." + errorCodeWhat + "." + errorCodeExtra);
                    break;
            }
        }
    }

    /**
     * 任务成功获取播放地址后调用这里播放
     */
    public final void handleTaskPlay() {
        // Proceeds only when the task reports isPendingEmpty, the manager exists and the view is
        // still bound to this item. Any failed check makes this a no-op.
        if (getPlayManager() == null || feedItem == null || feedItem.mVideoTask == null || !feedItem.mVideoTask.isPendingEmpty() || !isBindCurrentPlayer(playerView)) {
            return;
        }
        // isFastPreload returns false, so the else branch runs: the VIP view is hidden and the
        // preferred URL goes to the play manager.
        if (isFastPreload()) {
            setVipViewVisible(true);
        } else {
            setVipViewVisible(false);
            String preferredPath = feedItem.mVideoTask.getPreferredUrl();
            logDetail(3, "handleTaskPlay: isBindCurrent=" + isBindCurrentPlayer(playerView), ", url=" + preferredPath);
            // The play manager gets the view, this position and the video id along with the URL.
            getPlayManager().startPlayer(playerView, itemPosition, feedItem.getVideoId(), preferredPath);
        }
    }

    @Override
    public void detach() {
    }

    public final boolean isFastPreload() {
        return false;
    }

    public void resetState() {
    }

    /**
     * Pauses only when the view is bound and currently playing. In any other state the call does
     * nothing.
     */
    public final void pausePlayer() {
        logStep(3, "pausePlayer: isBindCurrent=" + isBindCurrentPlayer(playerView) + " ,isPlaying=" + (playerView != null && playerView.isPlaying()));
        if (isBindCurrentPlayer(playerView) && playerView.isPlaying()) {
            playerView.pausePlayback();
        }
    }

    /**
     * Three checks in order: the view is non-null, the view's position equals itemPosition, and
     * the view holds this FeedItem. A shared view rebound to another row fails the second or third
     * check.
     */
    public final boolean isBindCurrentPlayer(SuperPlayerView playerView) {
        return playerView != null && playerView.getPlayerPosition() == itemPosition && playerView.isCurrentData(feedItem);
    }

    /**
     * Uses the same display flags as refreshFoldState but passes true as the second argument.
     */
    public void refreshFoldDeviceState(FeedItem item) {
        logStep(3, "refreshFoldDeviceState");
        if (isBindCurrentPlayer(playerView) && playerView != null && feedItem != null) {
            playerView.setDisplayType(PlayerUtil.getDefaultFlags(feedItem.isLandscapeVideo(), true), true);
        }
    }

    public final void refreshFoldState() {
        if (isBindCurrentPlayer(playerView) && playerView != null && feedItem != null) {
            playerView.setDisplayType(PlayerUtil.getDefaultFlags(feedItem.isLandscapeVideo(), true), false);
        }
    }

    /**
     * Clears the old view reference before storing the new position and item, so no listener or
     * check acts on the previous binding's view. A new stats object, moonbox and beacon poster are
     * created for each item.
     */
    @Override
    public void bindFeedItem(int position, FeedItem item) {
        super.bindFeedItem(position, item);
        this.playerView = null;
        this.itemPosition = position;
        this.feedItem = item;
        this.tickData = new PlayStats();
        this.moonbox3 = createMoonbox(item);
        this.beaconManager = observeBeacon(item);
        refreshFoldState();
        // Assigned directly instead of through updatePlayStatus, so nothing is published on bind.
        playStatus = 0;
    }

    /**
     * Handles three event names. A null event or any other name is ignored.
     */
    @Override
    public void onChanged(VideoEvents videoEvents) {
        if (videoEvents == null) {
            return;
        }
        switch (videoEvents.name) {
            case "video_play_pause_click_event":
                // Acts as a toggle: pause if bound and playing, otherwise try to resume through
                // the usual gates.
                if (isPlaying()) {
                    pausePlayer();
                } else {
                    resumePlayer();
                }
                break;
            case "video_seek_to_event":
                // The event's intValue is used as the seek target and is applied only while bound.
                seekPlayer(videoEvents.intValue);
                break;
            case "video_retry_play":
                retryPlay();
                break;
        }
    }

    /**
     * The manager binds the view to this item first, and only then are the listeners registered on
     * it. A missing manager skips both steps.
     */
    public final void initPlayer() {
        logStep(3, "initPlayer: isBindData=" + (playerView != null && playerView.isCurrentData(feedItem)));
        if (getPlayManager() == null) {
            return;
        }
        getPlayManager().bindPlayerView(playerView, feedItem, feedItem);
        initPlayerListener();
    }

    /**
     * clearListeners runs first, so listeners left by another layer that used this shared view are
     * dropped before this layer's set is attached. The same final listener instances are reused on
     * every call.
     */
    public final void initPlayerListener() {
        if (playerView == null) {
            return;
        }
        resetState();
        logStep(3, "initPlayerListener");
        playerView.clearListeners();
        playerView.setOuterOnSuperPreparedListener(surfaceListener);
        playerView.setOuterOnInfoListener(infoListener);
        playerView.setOuterOnErrorListener(errorListener);
        playerView.setOuterOnCompletionListener(completionListener);
        playerView.setOuterOnPauseListener(pauseListener);
        playerView.setOuterOnStartListener(startListener);
        playerView.setOuterOnSeekCompleteListener(seekListener);
        playerView.setOuterOnBufferListener(bufferListener);
        playerView.setBufferLoadingListener(bufferLoadingListener);
        playerView.setOuterOnTickListener(tickListener);
        playerView.setOuterOnTryWatchListener(tryWatchListener);
        playerView.setPlayerViewCallback(playerViewCallback);
        // A new anonymous listener is created on each call. All of its methods only log, and
        // WillUpdate returns false.
        playerView.setOuterOnSwitchSmoothSourceListener(new IVideoView.OnSwitchSmoothSourceListener() {
            @Override
            public void onSwitchSmoothSourceError(SmoothMediaSource smoothMediaSource, int what, int extra) {
                Logger.info(TAG, "onSwitchSmoothSourceError");
            }

            @Override
            public void onSwitchSmoothSourceInfo(SmoothMediaSource smoothMediaSource, int what) {
                Logger.info(TAG, "onSwitchSmoothSourceInfo");
            }

            @Override
            public boolean onSwitchSmoothSourceWillUpdate(SmoothMediaSource smoothMediaSource) {
                Logger.info(TAG, "onSwitchSmoothSourceWillUpdate");
                return false;
            }

            @Override
            public void onSwitchSmoothSourceSuccess(SmoothMediaSource smoothMediaSource) {
                Logger.info(TAG, "onSwitchSmoothSourceSuccess");
            }

            @Override
            public void onSwitchSmoothSourceFail(SmoothMediaSource smoothMediaSource, int what, int extra) {
                Logger.info(TAG, "onSwitchSmoothSourceFail");
            }
        });
    }

    /**
     * Resets the selection timestamp and pauses a bound, playing view.
     */
    @Override
    public void show() {
        super.show();
        renderStartTime = 0;
        logDetail(5, "onViewDetachedFromWindow: ", ", isBindCurrent=" + isBindCurrentPlayer(playerView) + ", isPrepared=" + (playerView != null
                && playerView.isPrepared()) + ", isSurfacePrepared=" + (playerView != null && playerView.isSurfacePrepared()));
        pausePlayer();
    }

    /**
     * Finds the view the manager holds for this position and adopts it only if it is bound to this
     * item. Otherwise it drops the reference and sets status 1.
     */
    @Override
    public void hide() {
        super.hide();
        if (getPlayManager() == null) {
            return;
        }
        refreshFoldState();
        SuperPlayerView playerView = getPlayManager().findPlayerByPosition(itemPosition);
        logStep(3, "onViewAttachedToWindow: findPlayerView=" + (playerView != null) + ", isBindCurrent=" + isBindCurrentPlayer(playerView)
                + ", isBindData=" + (playerView != null && playerView.isCurrentData(feedItem)) + ", playerPosition=" + (playerView == null ? "null" : playerView.getPlayerPosition())
                + ", isError=" + (playerView != null && playerView.hasError()) + ", isSetPath=" + (playerView != null && playerView.isOpened())
                + ", playerView=" + (playerView == null ? "null" : playerView.hashCode()));
        if (isBindCurrentPlayer(playerView)) {
            this.playerView = playerView;
            attachPlayerView();
            initPlayerListener();
            playIfPrepared();
            // Status choice: an error is mapped and sets 4. No path yet sets 1 and starts loading.
            // An opened view with a prepared surface sets 2 if playing, else 3. Any other state
            // sets 1.
            if (this.playerView.hasError()) {
                handlePlayError(this.playerView.getErrorCodeWhat(), this.playerView.getErrorCodeExtra());
                updatePlayStatus(4);
            } else {
                if (!this.playerView.isOpened()) {
                    updatePlayStatus(1);
                    startPlayer();
                } else {
                    if (this.playerView.isSurfacePrepared()) {
                        updatePlayStatus(this.playerView.isPlaying() ? 2 : 3);
                    } else {
                        updatePlayStatus(1);
                    }
                }
            }
        } else {
            this.playerView = null;
            updatePlayStatus(1);
        }
    }

    /**
     * With no center it defaults to true. With a center but no stored key, it reads false, which
     * blocks resumePlayer.
     */
    public final boolean isFeedFront() {
        boolean front = true;
        if (cornucopiaCenter != null) {
            front = cornucopiaCenter.getDataStore().get("FORUM_FEED_IS_FRONT", false);
        }
        return front;
    }

    /**
     * Records the selection time for reportRenderStart. A bound view is resumed or started in
     * place. An unbound one is fetched from the manager, then bound, attached and started in that
     * order.
     */
    @Override
    public void showControls() {
        super.showControls();
        if (getPlayManager() == null) {
            return;
        }
        renderStartTime = System.currentTimeMillis();
        logDetail(5, "onLayerSelected: ", ", isBindCurrent=" + isBindCurrentPlayer(playerView) + ", isPrepared=" + (playerView != null && playerView.isPrepared())
                + ", isSurfacePrepared=" + (playerView != null && playerView.isSurfacePrepared()) + ", isError=" + (playerView != null && playerView.hasError())
                + ", isSetPath=" + (playerView != null && playerView.isOpened()));
        if (isBindCurrentPlayer(playerView)) {
            cancelAnimatorOnInit();
            initPlayerListener();
            if (!playerView.hasError()) {
                if (!playerView.isOpened()) {
                    startPlayer();
                } else {
                    // If the surface is ready, playback resumes. If only the media is prepared,
                    // the render view is attached. A view in error is not touched.
                    if (playerView.isSurfacePrepared()) {
                        resumePlayer();
                    } else if (playerView.isPrepared()) {
                        playIfPrepared();
                    }
                }
            }
            if (feedItem != null && feedItem.mVideoTask != null) {
                // The P2P cache policy is shifted to true on select and back to false in
                // hideControls.
                playerView.shiftP2pCachePolicy(feedItem.getVideoId(), feedItem.mVideoTask.getSourceDefinition(), true);
            }
        } else {
            // Uses getPlayerView here, while hide uses findPlayerByPosition.
            playerView = getPlayManager().getPlayerView(itemPosition);
            initPlayer();
            attachPlayerView();
            startPlayer();
        }
    }

    @Override
    public void hideControls() {
        super.hideControls();
        logDetail(5, "onLayerUnselected: ", ", isBindCurrent=" + isBindCurrentPlayer(playerView) + ", isPrepared=" + (playerView != null && playerView.isPrepared())
                + ", isSurfacePrepared=" + (playerView != null && playerView.isSurfacePrepared()));
        if (isBindCurrentPlayer(playerView)) {
            cancelAnimator();
            if (feedItem != null && feedItem.mVideoTask != null) {
                playerView.shiftP2pCachePolicy(feedItem.getVideoId(), feedItem.mVideoTask.getSourceDefinition(), false);
            }
        }
        pausePlayer();
        if (getPlayManager() != null && getPlayManager().getOffscreenLimit() > 0) {
            // Destroys the reporter when the item falls outside the offscreen window around the
            // selected index. Example: limit 2 and selected 5 keep positions 3 to 7, and 2 or 8 is
            // destroyed.
            if (itemPosition < getSelectedIndex() - getPlayManager().getOffscreenLimit() || itemPosition > getSelectedIndex() + getPlayManager().getOffscreenLimit()) {
                if (getPlayerPresenter() != null) {
                    getPlayerPresenter().onDestroy();
                }
            }
        } else {
            // With no manager or a zero limit, the reporter is destroyed only when isCenterReady
            // is false.
            if (!isCenterReady()) {
                if (getPlayerPresenter() != null) {
                    getPlayerPresenter().onDestroy();
                }
            }
        }
    }

    /**
     * Inflates with no parent and then adds with explicit match-parent params. Layout params from
     * the inflated root are dropped when it is inflated without a parent.
     */
    @Override
    public void attachTo(ViewGroup viewGroup) {
        container = (ViewGroup) LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.cornucopia_feed_player_layer, null, false);
        viewGroup.addView(container, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        playerContainer = container.findViewById(R.id.fl_player_container);
    }

    public final void logStep(int step, String info) {
        logDetail(step, info, "");
    }

    /**
     * Appends a bracketed snapshot: position, selected index, player position, view hash, status,
     * manager hash and parent hash. Every log line therefore reads the data store and the manager.
     */
    public final void logDetail(int step, String info1, String info2) {
        logVideoId(step, info1 + String.format(" [position-%1$s][selected-%2$s][playerPosition-%3$s][playerView-%4$s][playerStatus-%5$s][playerManager-%6$s][playerParent-%7$s] ",
                itemPosition, getSelectedIndex(), (playerView == null ? "null" : playerView.getPlayerPosition()), (playerView == null ? "null" : playerView.hashCode()), playStatus
                , (getPlayManager() == null ? "null" : getPlayManager().hashCode()), (playerView == null ? "null" : (playerView.getParent() == null ? "null" : playerView.getParent().hashCode()))) + info2);
    }

    public final void logVideoId(int step, String info) {
        // Uses an empty video id when no item is bound.
        SuperPlayerManager.logVerbose(TAG, step, feedItem == null ? "" : feedItem.getVideoId(), info);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        logStep(5, "onLayerDestroy:");
        // The view reference is cleared before the reporter is looked up, so attachFeed receives a
        // null view here.
        this.playerView = null;
        cancelAnimator();
        if (getPlayerPresenter() != null) {
            getPlayerPresenter().onDestroy();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        logStep(5, "onLayerPause:");
        // Marks the view as in background, pauses it and turns off P2P data loading, but only
        // while the view is bound to this item.
        if (isBindCurrentPlayer(playerView)) {
            playerView.setBackground(true);
            pausePlayer();
            if (feedItem != null && feedItem.mVideoTask != null) {
                playerView.setP2pLoadDataStatus(feedItem.getVideoId(), feedItem.mVideoTask.getSourceDefinition(), false);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        logStep(5, "onLayerResume:");
        if (isBindCurrentPlayer(playerView)) {
            playerView.setBackground(false);
            // A view in error is not resumed. P2P loading is turned back on either way.
            if (!playerView.hasError()) {
                resumePlayer();
            }
            if (feedItem != null && feedItem.mVideoTask != null) {
                playerView.setP2pLoadDataStatus(feedItem.getVideoId(), feedItem.mVideoTask.getSourceDefinition(), true);
            }
        }
    }

    /**
     * Empties the container and drops the reference. Nothing here releases the player itself.
     */
    @Override
    public void release() {
        super.release();
        logStep(5, "onViewRecycled:");
        if (playerContainer != null) {
            playerContainer.removeAllViews();
        }
        this.playerView = null;
        cancelAnimator();
    }

    public final void resumePlayer() {
        // Defaults to true when the key is missing. requestAd sets it false, so on an ad page
        // playback waits until the flag becomes true again. A page with no ad forces it to true.
        boolean isAdFinish = moonbox3.getBoolean("ad_has_finish", true);
        if (cornucopiaCenter != null && !cornucopiaCenter.hasAd()) {
            isAdFinish = true;
        }
        logStep(3, "resumePlayer: isBindCurrent=" + isBindCurrentPlayer(playerView) + " ,isSurfacePrepared="
                + (playerView != null && playerView.isSurfacePrepared()) + " ,isPrepared=" + (playerView != null && playerView.isPrepared())
                + " ,isSelected=" + isSelected() + " ,isResume=" + isFeedFront() + " ,isAdFinish=" + isAdFinish);
        boolean isShowVipView = moonbox3.getBoolean("video_show_vip_view", false);
        // All five gates must hold: the view is bound and prepared, the item is selected, the feed
        // is in front, the ad has finished, and the VIP view is not shown. Any failed gate leaves
        // the player as it is.
        if (isBindCurrentPlayer(playerView) && playerView.isPrepared() && isSelected()
                && isFeedFront() && isAdFinish && !isShowVipView) {
            playerView.startPlayback();
        }
    }

    /**
     * Sets status 1 first. It acts only when isPendingEmpty is true, installs the same task
     * callbacks as startPlayer, and then calls retryTask.
     */
    public final void retryPlay() {
        logStep(3, "retry: ");
        updatePlayStatus(1);
        if (feedItem != null && feedItem.mVideoTask != null && feedItem.mVideoTask.isPendingEmpty()) {
            feedItem.mVideoTask.setListener(new TaskEventListener() {
                @Override
                public void onSourceReady() {
                    requestAd();
                }

                public void onPlayReady() {
                    handleTaskPlay();
                }

                @Override
                public void onSuccess() {
                    handleTaskPlay();
                }

                // Resets a bound view and falls back to status 1 when the task finishes.
                @Override
                public void onFinish() {
                    if (isBindCurrentPlayer(playerView)) {
                        playerView.resetWithFlag(true);
                    }
                    updatePlayStatus(1);
                }

                @Override
                public void onStepLog(int curStep, String definition) {
                    onDefinitionChanged(curStep, definition);
                }
            });
            feedItem.mVideoTask.retryTask();
        }
    }

    /**
     * Seeks only a bound view. Otherwise the call does nothing.
     */
    public final void seekPlayer(int position) {
        logStep(3, "seekPlayer: isBindCurrent=" + isBindCurrentPlayer(playerView));
        if (isBindCurrentPlayer(playerView)) {
            playerView.seekTo(position);
        }
    }

    /**
     * Posts the task step and definition name as a definition-change action. It is skipped when
     * the center is null or detached.
     */
    public void onDefinitionChanged(int curStep, String definition) {
        if (cornucopiaCenter != null && !cornucopiaCenter.isDetached()) {
            cornucopiaCenter.getBeaconPoster().post(BeaconFactory.create(PlayerActionConstants.class, "ACTION_DEF_CHANGE")
                    .withStatus(curStep).withDefName(definition).build());
        }
    }

    /**
     * Does nothing without a view, an item or a task. A task with nothing pending goes straight to
     * handleTaskPlay. Otherwise the callbacks are installed and handleTaskPlay runs when the task
     * reports ready or success.
     */
    public final void startPlayer() {
        logStep(3, "startPlayer: isBindData=" + (playerView != null && playerView.isCurrentData(feedItem)) + ", isLoaded="
                + (feedItem != null && feedItem.mVideoTask != null && feedItem.mVideoTask.isPendingEmpty()));
        if (playerView == null || feedItem == null || feedItem.mVideoTask == null) {
            return;
        }
        if (feedItem.mVideoTask.isPendingEmpty()) {
            handleTaskPlay();
        } else {
            feedItem.mVideoTask.setListener(new TaskEventListener() {
                @Override
                public void onSourceReady() {
                    requestAd();
                }

                public void onPlayReady() {
                    handleTaskPlay();
                }

                @Override
                public void onSuccess() {
                    handleTaskPlay();
                }

                @Override
                public void onFinish() {
                    if (isBindCurrentPlayer(playerView)) {
                        playerView.resetWithFlag(true);
                    }
                    updatePlayStatus(1);
                }

                @Override
                public void onStepLog(int curStep, String definition) {
                    onDefinitionChanged(curStep, definition);
                }
            });
        }
    }

    /**
     * Order: store the status, send it on moonbox3, then, for the selected item only, replace the
     * shared PlayInfo with the new status.
     */
    public final void updatePlayStatus(int status) {
        logStep(3, "updatePlayerStatus： playStatus=" + status + ",moonbox:" + moonbox3);
        this.playStatus = status;
        if (moonbox3 != null) {
            moonbox3.send("video_status_event", status);
        }
        if (isSelected() && cornucopiaCenter != null) {
            cornucopiaCenter.getDataStore().put("CURRENT_SELECTED_PLAY_STATUS", new PlayInfo(feedItem, playStatus));
        }
    }

    /**
     * Posts a completion action whose callback receives a Boolean. Any other payload is ignored,
     * and exceptions in the callback are caught and printed.
     */
    public final void registerCompletionListener() {
        cornucopiaCenter.getBeaconPoster().post(BeaconFactory.create(PlayerActionConstants.class, "ACTION_VIDEO_COMPLETION")
                .withCallback(new BeaconCallback() {
                    @Override
                    public void onReceive(Object objects) {
                        try {
                            if (objects instanceof Boolean) {
                                if (playerView != null) {
                                    // Auto-restart is enabled whenever a Boolean arrives. true
                                    // saves start position 0 for this video, and false replays the
                                    // preview.
                                    playerView.setAutoRestart(true);
                                }
                                boolean hasOtherVideo = (boolean) objects;
                                if (hasOtherVideo) {
                                    if (getPlayManager() != null) {
                                        getPlayManager().saveStartPosition(0, feedItem.getVideoId(), 0);
                                    }
                                } else {
                                    if (playerView != null) {
                                        playerView.replayIfPreview();
                                    }
                                }
                            }
                        } catch (Throwable throwable) {
                            throwable.printStackTrace();
                        }
                    }
                }).build());
    }

    /**
     * Reports false when the view is missing or bound elsewhere, even if that shared view is
     * playing.
     */
    public final boolean isPlaying() {
        return isBindCurrentPlayer(playerView) && playerView.isPlaying();
    }

    public final void requestAd() {
        if (cornucopiaCenter != null && cornucopiaCenter.hasAd()) {
            // Sends ad_has_finish false before posting the ad request. This holds resumePlayer
            // until the flag is set true again.
            moonbox3.send("ad_has_finish", Boolean.FALSE);
            // 开始请求广告
            beaconManager.post(BeaconFactory.create(VideoEvents.class, "video_request_ad")
                    .withType("type_video_ad").build());
        }
    }

    public final void reportRenderStart() {
        if (feedItem != null && feedItem.mVideoTask != null && isBindCurrentPlayer(playerView)) {
            VideoPlayTask task = feedItem.mVideoTask;
            // Example: 120 (source) + 80 (play URL) + 300 (prepare) + 50 (surface) + 40 (frame)
            // gives a total of 590 ms.
            long startPlayStepTime = task.sourceCostTime + task.costTime +
                    playerView.getPrepareCostMs() + playerView.getSurfacePrepareCostMs()
                    + playerView.getFramePrepareCostMs();
            long visibleTime = 0;
            // Visible time is the milliseconds since showControls. It stays 0 if show has reset
            // the timestamp since then.
            if (renderStartTime > 0) {
                visibleTime = System.currentTimeMillis() - renderStartTime;
            }
            logDetail(3, "onRenderStart", String.format("startPlayStepTime: getSourceTime=%1$s, getPlayUrlTime=%2$s, "
                            + "prepareTime=%3$s, surfaceTime=%4$s, frameTime=%5$s, totalTime=%6$s, visibleTime=%7$s", task.sourceCostTime, task.costTime,
                    playerView.getPrepareCostMs(), playerView.getSurfacePrepareCostMs(), playerView.getFramePrepareCostMs(), startPlayStepTime, visibleTime));
        }
    }
}
