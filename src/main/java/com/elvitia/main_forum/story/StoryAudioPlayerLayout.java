/*
 * Wraps a SuperPlayerView that plays the audio of one ForumImgBean inside this layout and reports
 * play, pause, stop and ready events to a PlayerCallback. A caller sets data and callback with
 * setPlayData; startAudioPlayback then creates or reuses the player, attaches the listener fields,
 * sets report parameters and starts the file URL. Most operations and every listener first check
 * isPlayerReady, so events from a player bound to older data are ignored. Position, per audio id,
 * and speed are kept in static fields shared by all instances, so a rebuilt player resumes where
 * and how fast the last one played.
 */
package com.elvitia.main_forum.story;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.LruCache;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rallerel.media.report.ReportParams;
import com.elvitia.basecore.ui.feed.ForumImgBean;
import com.elvitia.feedbase.video.player.SuperPlayerView;
import com.elvitia.feedbase.video.player.VideoPlayer;

import app.common.ViewUtils;

import app.lifecycle3.ActivityTracker;

import appcontext.AppContext;

/**
 * 音频播放器.
 */

public class StoryAudioPlayerLayout extends FrameLayout {
    /**
     * 播放位置缓存，只缓存1条.
     */
    public static final LruCache<String, Integer> positionCache = new LruCache<>(1);
    /**
     * Created lazily by createPlayer and set back to null by releasePlayer; while null, every
     * playback call does nothing.
     */
    public SuperPlayerView player;
    public PlayerCallback callback;
    public ForumImgBean playerData;
    /**
     * Static, so a speed chosen in one instance carries over to every instance and to each player
     * that createPlayer builds.
     */
    public static float playSpeed = 1f;
    /**
     * 是否由用户暂停.
     */
    public boolean pauseByUser;

    public StoryAudioPlayerLayout(@NonNull Context context) {
        this(context, null);
    }

    public StoryAudioPlayerLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StoryAudioPlayerLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public StoryAudioPlayerLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initialize();
    }

    public int getCurrentPosition() {
        return isPlayerReady(player) ? player.getCurrentPosition() : 0;
    }

    public int getDuration() {
        return isPlayerReady(player) ? player.getDuration() : 0;
    }

    public float getPlaySpeed() {
        return playSpeed;
    }

    public ForumImgBean getPlayerData() {
        return playerData;
    }

    /**
     * Returns 0 when the id has no entry. The cache holds one entry, so playing audio A, then B,
     * then A again starts A from 0.
     */
    public int getSavedPosition(String audioId) {

        return positionCache.get(audioId) == null ? 0 : positionCache.get(audioId);
    }

    /**
     * 播放器是否存在且对应当前播放数据.
     */
    public boolean isPlayerReady(SuperPlayerView player) {
        // Comparing against the current data makes stale players inert: after setPlayData swaps in
        // new data, the old player's callbacks return early until startAudioPlayback rebinds it.
        return player != null && player.isCurrentData(getPlayerData());
    }

    public boolean isPlaying() {
        return isPlayerReady(player) && player.isPlaying();
    }

    public boolean isPaused() {
        return isPlayerReady(player) && player.isPaused;
    }

    public void destroy() {
        releasePlayer();
    }

    public final void initialize() {
    }

    public void onHostPause() {
        // Passing the current pauseByUser keeps the flag unchanged, so resumeIfNotPaused later
        // resumes only if the user had not paused.
        togglePlayback(false, pauseByUser);
    }

    public void stopPlayer() {
        if (player != null) {
            player.stopPlayer();
        }
    }

    private void onPlayerStarted() {
        if (!isPlayerReady(player)) {
            return;
        }
        notifyPlayState(true);
    }


    /**
     * Only currentPosition is stored, under the current data's id; duration is not used, and
     * nothing is stored when no data is set.
     */
    public void saveProgress(int currentPosition, int duration) {
        if (getPlayerData() != null) {
            savePosition(getPlayerData().getId(), currentPosition);
        }
    }

    public void savePosition(String audioId, int playPosition) {
        positionCache.put(audioId, playPosition);
    }

    /**
     * A player already bound to the current data is left alone, so repeated calls do not restart
     * it.
     */
    public void startPlaybackIfNeeded() {
        if (isPlayerReady(player)) {
            return;
        }

        startAudioPlayback();
    }

    /**
     * Only stores data and callback; playback begins later through startPlaybackIfNeeded or
     * startAudioPlayback.
     */
    public void setPlayData(ForumImgBean playerData, PlayerCallback callback) {
        this.playerData = playerData;
        this.callback = callback;
    }

    public void notifyPlayState(boolean play) {
        if (callback != null) {
            callback.onPlayStateChanged(play);
        }
    }

    public void notifyStop() {
        if (callback != null) {
            callback.stop();
        }
    }

    // 切换播放/暂停
    public void togglePlayback(boolean play, boolean byUser) {
        if (!isPlayerReady(player)) {
            return;
        }

        // Calls made before the player is prepared are dropped, and pauseByUser is left unchanged
        // in that case.
        if (player != null && player.isPrepared()) {

            if (play) {
                player.startPlayback();
            } else {
                player.pausePlayback();
            }

            pauseByUser = byUser;
        }
    }

    // 创建播放器
    public final void createPlayer() {
        // An existing player is reused; resetWithFlag then clears its previous session before the
        // new data is set.
        if (player == null) {
            player = new SuperPlayerView(AppContext.getContext(), false);
            player.setImgoPlayerDebug(false);
            player.setAutoRestart(false);
        }

        player.resetWithFlag(false);
        player.setPlayerData(getPlayerData());
        if (getPlayerData() != null) {
            // Starts from the cached position for this id, or from 0 when none is cached.
            player.setStartPosMs(getSavedPosition(getPlayerData().getId()));
        }
        player.setSpeed(getPlaySpeed());
        ViewUtils.addViewIfAbsent(this, player);
    }

    /**
     * Requires createPlayer to have run first, because player is used here without a null check.
     */
    public final void bindListeners() {
        player.setOuterOnSuperPreparedListener(preparedListener);
        player.setOuterOnTickListener(tickListener);
        player.setOuterOnErrorListener(errorListener);
        player.setOuterOnCompletionListener(completionListener);
        player.setOuterOnPauseListener(pauseListener);
        player.setOuterOnStartListener(startListener);
        player.setOuterOnInfoListener(infoListener);
        player.setOuterOnSeekCompleteListener(seekCompleteListener);
        player.setOuterOnBufferListener(bufferListener);
    }

    /**
     * Each call resets the player's session id, so every start is reported as a new session.
     * setReportParams is called even when player is null, so createPlayer must run first.
     */
    public final void applyReportParams() {
        ReportParams reportParams = new ReportParams();
        reportParams.setVideoType(ReportParams.VideoType.TREASURE_FEED);
        if (player != null) {
            player.resetSplayId();
            reportParams.setVideoSession(player.getSplayId());
        }
        reportParams.setSvtp(ReportParams.SubVideoType.TREASURE_AUDIO);
        player.setReportParams(reportParams);
    }

    public void setPlaySpeed(float speed) {
        StoryAudioPlayerLayout.playSpeed = speed;
        if (isPlayerReady(player)) {
            player.setSpeed(StoryAudioPlayerLayout.playSpeed);
        }
    }

    public void resumeIfNotPaused() {
        if (!pauseByUser) { //播放渲染时点击了暂停不重新播放
            togglePlayback(true, false);
        }
    }

    public void pausePlayback() {
        if (player != null) {
            player.pausePlayback();
        }
    }

    /**
     * Data is cleared before release and the field is nulled, so isPlayerReady is false afterwards
     * and later listener calls return early.
     */
    public void releasePlayer() {
        if (player != null) {
            player.setPlayerData(null);
            player.releasePlayer();
            player = null;
        }
    }

    public void resumePlayback() {
        if (isPlayerReady(player)) {
            player.startPlayback();
        }
    }

    /**
     * Scales a seek-bar fraction to the duration: progress 30 of max 100 with a duration of 200000
     * gives 30 * 200000 / 100 = 60000. A max of 0 or less does nothing.
     */
    public void seekToProgress(int progress, int max) {
        if (!isPlayerReady(player)) {
            return;
        }
        if (max > 0) {
            float duration = 1.0f * getDuration();
            int curProgress = (int) (progress * duration / max);
            // A paused player seeks in place; seekCompleteListener then resumes playback.
            if (isPaused()) {
                player.seekTo(curProgress);
            } else {
                // When not paused the computed position is cached first, and playback is rebuilt
                // from that cached position.
                saveProgress(curProgress, getDuration());
                startAudioPlayback();
            }
        }
    }

    public void startAudioPlayback() {
        // Nothing happens without data, an audio response and a non-empty file URL.
        if (getPlayerData() != null && getPlayerData().getAudioResp() != null && !TextUtils.isEmpty(getPlayerData().getAudioResp().getFileUrl())) {
            String url = getPlayerData().getAudioResp().getFileUrl();
            if (TextUtils.isEmpty(url)) {
                return;
            }

            // Order matters: bindListeners and applyReportParams both use player, which
            // createPlayer provides.
            createPlayer();
            bindListeners();
            applyReportParams();
            player.startPlayer(2, 0, url, "", null, "", null);
        }

    }


    /**
     * Each listener below is attached by bindListeners and returns early when the player no longer
     * matches the current data.
     */
    public final VideoPlayer.StartListener startListener = this::onPlayerStarted;

    public final VideoPlayer.PauseListener pauseListener = new VideoPlayer.PauseListener() {
        @Override
        public void onPause() {
            if (!isPlayerReady(player)) {
                return;
            }
            notifyPlayState(false);
        }
    };

    public final VideoPlayer.CompletionListener completionListener = new VideoPlayer.CompletionListener() {
        @Override
        public void onCompletion(int what, int iProgressCode) {
            if (!isPlayerReady(player)) {
                return;
            }

            // Completion and error both reset the cached position to 0 so the next start begins at
            // the start, then reset the player and tell the callback that playback stopped.
            saveProgress(0, 0);
            player.resetWithFlag(false);
            notifyStop();
        }
    };

    public final VideoPlayer.ErrorListener errorListener = new VideoPlayer.ErrorListener() {
        @Override
        public boolean onError(int playerCode, int frameworkCode) {
            if (!isPlayerReady(player)) {
                return true;
            }
            saveProgress(0, 0);
            player.resetWithFlag(false);
            notifyStop();
            return true;
        }
    };

    public final VideoPlayer.SeekListener seekCompleteListener = new VideoPlayer.SeekListener() {
        @Override
        public void onSeekComplete() {
            if (!isPlayerReady(player)) {
                return;
            }
            // After a seek made while paused, playback resumes automatically.
            resumePlayback();

        }
    };

    public final VideoPlayer.PreparedListener preparedListener = new VideoPlayer.PreparedListener() {
        @Override
        public void onFramePrepared(int msec) {
            if (!isPlayerReady(player)) {
                return;
            }
        }

        @Override
        public void onInit() {
            if (!isPlayerReady(player)) {
                return;
            }
        }

        @Override
        public void onAVPrepared() {
            if (!isPlayerReady(player)) {
                return;
            }
            // Playback starts on preparation only while the app is in the foreground; otherwise
            // the prepared player waits for a later resume call.
            if (ActivityTracker.getInstance().isAppInForeground(AppContext.getContext())) {
                resumePlayback();
            }
        }
    };

    public final VideoPlayer.SizeListener tickListener = new VideoPlayer.SizeListener() {
        @Override
        public void onVideoSizeChanged(int currentPosition, int what, int extra) {
            if (!isPlayerReady(player)) {
                return;
            }

            int duration = player.getDuration();
            // Each call caches currentPosition, so a rebuilt player resumes near where this one
            // was.
            saveProgress(currentPosition, duration);
        }
    };

    public final VideoPlayer.EventListener bufferListener = new VideoPlayer.EventListener() {
        @Override
        public void onCodeChanged(int arg) {
            if (!isPlayerReady(player)) {
                return;
            }
        }

        @Override
        public void onMessage(String message) {
            if (!isPlayerReady(player)) {
                return;
            }
            // The message text is passed to the player as its network speed.
            player.setNetSpeed(message);
        }

        @Override
        public void onProgressChanged(int progress) {
            if (!isPlayerReady(player)) {
                return;
            }
        }
    };

    public final VideoPlayer.InfoListener infoListener = new VideoPlayer.InfoListener() {
        @Override
        public boolean onInfo(int playerCode, int frameworkCode) {
            if (!isPlayerReady(player)) {
                return false;
            }
            // Only code 900 is forwarded, as onReady; for every code the method returns false.
            if (playerCode == 900) {
                if (callback != null) {
                    callback.onReady();
                }
            }
            return false;
        }
    };

    public interface PlayerCallback {
        /**
         * 播放状态切换
         */
        void onPlayStateChanged(boolean play);

        /**
         * 停止播放
         */
        void stop();

        /**
         * 收到信息码 900 时回调.
         */
        void onReady();
    }
}
