/*
 * Plays an artifact's audio through the one SuperPlayerView held by PlayerManager and mirrors its
 * state onto an AntiqueStoryAudioControlLayout. loadAndPlayAudio resets the shared player.
 * initPlayer then claims it and tags it with this layout's contFiles, bindListeners attaches the
 * listener fields, and setupReport gives it a fresh report session before playback starts. Each
 * callback acts only when isCurrentPlayer holds, so events arriving after another layout has
 * loaded its own data are dropped. Detaching pauses playback and runs reset, which nulls player,
 * so nothing acts on the shared player again until audio is reloaded.
 */
package com.elvitia.story.layer;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import appcontext.AppContext;
import app.util.CollectionUtils;
import app.lifecycle3.ActivityTracker;
import app.lifecycle.Resettable;
import app.player2.PlayerManager;
import app.report5.ArtifactPlayerReporter;
import app.common.ViewUtils;

import com.rallerel.media.report.ReportParams;
import com.elvitia.feedbase.video.player.SuperPlayerView;
import com.elvitia.feedbase.video.player.VideoPlayer;

/**
 * Description : 文物详情-播放器
 */
public class AntiqueStoryAudioPlayerLayout extends AntiqueStoryBaseLayout implements Resettable {
    public SuperPlayerView player;
    public AntiqueStoryAudioControlLayout controlLayout;
    /**
     * Static, so a speed chosen in one layout is applied by every instance the next time
     * initPlayer runs.
     */
    public static float playSpeed = 1.0f;
    public boolean attached = true;

    public AntiqueStoryAudioPlayerLayout(@NonNull Context context) {
        this(context, null);
    }

    public AntiqueStoryAudioPlayerLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AntiqueStoryAudioPlayerLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public AntiqueStoryAudioPlayerLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    public final void init() {
    }

    /**
     * Uses the first callback argument as the playback position: it drives the progress bar
     * against player.getDuration() and goes, with the second argument, to the reporter's
     * onProgress.
     */
    public final VideoPlayer.SizeListener tickListener = new VideoPlayer.SizeListener() {
        @Override
        public void onVideoSizeChanged(int width, int height, int ticks) {
            if (!isCurrentPlayer(player)) return;
            int duration = player.getDuration();
            updateProgress(width, duration);
            if (getPlayReporter() != null) {
                getPlayReporter().onProgress(width, height);
            }
        }
    };

    public final VideoPlayer.PreparedListener preparedListener = new VideoPlayer.PreparedListener() {
        @Override
        public void onAVPrepared() {
            if (!isCurrentPlayer(player)) return;
            // Prepared audio starts only while the app is in the foreground; otherwise it stays
            // prepared until something calls resume.
            if (ActivityTracker.getInstance().isAppInForeground(AppContext.getContext())) {
                resume();
            }
        }

        @Override
        public void onInit() {
            isCurrentPlayer(player);
        }

        @Override
        public void onFramePrepared(int what) {
            isCurrentPlayer(player);
        }
    };

    public final VideoPlayer.ErrorListener errorListener = new VideoPlayer.ErrorListener() {
        @Override
        public boolean onError(int what, int extra) {
            // Returns true whether or not this layout owns the player; when it does, the controls
            // show stopped and the shared player is reset.
            if (!isCurrentPlayer(player)) return true;
            setControlPlaying(false);
            setLoadingVisible(false);
            PlayerManager.getInstance().resetPlayer();
            return true;
        }
    };

    public final VideoPlayer.CompletionListener completionListener = new VideoPlayer.CompletionListener() {
        @Override
        public void onCompletion(int what, int extra) {
            if (!isCurrentPlayer(player)) return;
            setControlPlaying(false);
            setLoadingVisible(false);
            // Clears the stored error extra so a finished run does not carry it into later
            // reports.
            if (player !=null && player.getReportParams()!=null){
                player.getReportParams().setLastErrorCodeExtra(0);
            }
            // Reports state code 5, then rolls the player's session id and writes it into the
            // report params so any later playback reports under a new session.
            if (getPlayReporter() != null) {
                getPlayReporter().applyDefaults();
                getPlayReporter().onStateChange(5);
                if (player!=null && player.getReportParams() !=null){
                    player.resetSplayId();
                    if (player.getReportParams()!=null){
                        player.getReportParams().setVideoSession(player.getSplayId());
                    }
                }
            }
            // player is non-null here because the ownership check passed; unless the player
            // restarts itself, the shared player is reset on completion.
            if (!player.isAutoRestart()) {
                PlayerManager.getInstance().resetPlayer();
            }
        }
    };

    public final VideoPlayer.PauseListener pauseListener = new VideoPlayer.PauseListener() {
        @Override
        public void onPause() {
            if (!isCurrentPlayer(player)) return;
            setControlPlaying(false);
            if (getPlayReporter() != null) {
                getPlayReporter().onPause();
            }
        }
    };

    /**
     * Start events go through startPlayback, which does its own ownership check.
     */
    public final VideoPlayer.StartListener startListener = () -> {
        startPlayback();
    };

    public final VideoPlayer.InfoListener infoListener = new VideoPlayer.InfoListener() {
        @Override
        public boolean onInfo(int what, int extra) {
            if (!isCurrentPlayer(player)) return false;
            // Only info code 900 is forwarded, as a zero progress event; false is returned on
            // every path.
            if (what == 900 && getPlayReporter() != null) {
                getPlayReporter().onProgress(0, 0);
            }
            return false;
        }
    };

    /**
     * Playback resumes after every completed seek, so seeking while paused also starts playback.
     */
    public final VideoPlayer.SeekListener seekCompleteListener = () -> {
        if (!isCurrentPlayer(player)) return;
        resume();
    };

    public final VideoPlayer.EventListener bufferListener = new VideoPlayer.EventListener() {
        @Override
        public void onCodeChanged(int code) {
            if (!isCurrentPlayer(player)) return;
            if (getPlayReporter() != null) {
                getPlayReporter().onLoading();
            }
        }

        @Override
        public void onProgressChanged(int progress) {
            if (!isCurrentPlayer(player)) return;
            if (getPlayReporter() != null) {
                getPlayReporter().onInfo(progress, 0);
            }
        }

        @Override
        public void onMessage(String message) {
            if (isCurrentPlayer(player)) {
                // The buffer callback's message text is passed to setNetSpeed.
                player.setNetSpeed(message);
            }
        }
    };

    /**
     * bindListeners and setupReport dereference the player assigned here, so this must run first.
     * Setting contFiles as the player data is what lets isCurrentPlayer match this layout later,
     * and the static playSpeed is applied to the reset player.
     */
    public final void initPlayer() {
        player = PlayerManager.getInstance().getPlayer();
        player.resetWithFlag(false);
        player.setPlayerData(contFiles);
        player.setSpeed(playSpeed);
        ViewUtils.addViewIfAbsent(this, player);
    }

    /**
     * Registers every listener field as the player's outer listener; each one ignores events
     * unless this layout still owns the player.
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
     * Builds new report params typed as treasure feed audio and starts a fresh session id for this
     * playback.
     */
    public final void setupReport() {
        ReportParams params = new ReportParams();
        params.setVideoType(ReportParams.VideoType.TREASURE_FEED);
        if (player != null){
            player.resetSplayId();
            params.setVideoSession(player.getSplayId());
        }
        params.setSvtp(ReportParams.SubVideoType.TREASURE_AUDIO);
        player.setReportParams(params);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (attached) {
            attached = false;
        }
        // Pauses only if this layout still owns the player; reset then drops the reference, so
        // later callbacks fail the ownership check.
        if (isCurrentPlayer(player)) {
            player.pausePlayback();
        }
        reset();
    }

    @Override
    public void release() {
        // Loads and plays this layout's audio only when the shared player is not already showing
        // it; otherwise nothing happens.
        if (isCurrentPlayer(player)) return;
        loadAndPlayAudio();
    }

    @Override
    public void reset() {
        if (controlLayout != null) {
            controlLayout.reset();
        }
        // The reporter is destroyed before player is nulled because getPlayReporter binds it from
        // player and contFiles.
        if (getPlayReporter() != null) {
            getPlayReporter().onDestroy();
        }
        player = null;
    }

    /**
     * 设置播放状态
     *
     * @param playing           播放/暂停
     */
    public void setPlaying(boolean playing, boolean animatePlayButton) {
        if (!isCurrentPlayer(player)) return;
        // Start or pause happen only once the player reports prepared; earlier calls are ignored,
        // not queued.
        if (player != null && player.isVideoPrepared()) {
            if (playing) {
                player.startPlayback();
            } else {
                player.pausePlayback();
            }
        }
    }

    public void resume() {
        if (!isCurrentPlayer(player)) return;
        player.startPlayback();
    }

    public void pause() {
        // Unlike resume, pause and stop only check for null, so they act on the player while this
        // layout still references it, whatever data it holds.
        if (player != null) {
            player.pausePlayback();
        }
    }

    public void stop() {
        if (player != null) {
            player.stopPlayer();
        }
    }

    public void setPlaySpeed(float speed) {
        // The speed is stored even when this layout does not own the player, so it takes effect at
        // the next initPlayer.
        playSpeed = speed;
        if (!isCurrentPlayer(player)) return;
        player.setSpeed(playSpeed);
    }

    public void setLoadingVisible(boolean visible) {
        if (controlLayout != null) {
            // Forwards the flag to setControlsEnabled; startPlayback passes true, and error and
            // completion pass false.
            controlLayout.setControlsEnabled(visible);
        }
    }

    public void setControlPlaying(boolean play) {
        if (controlLayout != null) {
            controlLayout.updatePlayState(play);
        }
    }

    public void updateProgress(int position, int duration) {
        if (controlLayout != null) {
            controlLayout.updateProgress(position, duration);
        }
    }

    public void seekToProgress(int position, int max) {
        if (!isCurrentPlayer(player)) return;
        // Maps a seek-bar value to a player time: with position 30, max 100 and a duration of
        // 200000, the target is 30 * 200000 / 100 = 60000. Float math keeps position * duration
        // from overflowing int. A max of 0 or less is ignored, and unprepared audio is loaded and
        // played instead, without using the target.
        if (max > 0) {
            int time = (int) (position * 1.0f * getDuration() / max);
            if (isPrepared()) {
                player.seekTo(time);
            } else {
                loadAndPlayAudio();
            }
        }
    }

    public void loadAndPlayAudio() {
        // Returns without touching the player unless contFiles is audio, has file content and
        // yields a non-empty URL.
        if (contFiles == null || !contFiles.isAudio() || CollectionUtils.isEmpty(contFiles.fileContent)) return;
        String playUrl = contFiles.getAudioUrl();
        if (TextUtils.isEmpty(playUrl)) return;
        // The shared player is reset before this layout claims it.
        PlayerManager.getInstance().resetPlayer();
        initPlayer();
        bindListeners();
        setupReport();
        player.startPlayer(2, 0, playUrl, "", null, "", null);
    }

    /**
     * Runs on the player's start event: marks the controls as playing, enables them and tells the
     * reporter playback is prepared.
     */
    private void startPlayback() {
        if (!isCurrentPlayer(player)) return;
        setControlPlaying(true);
        setLoadingVisible(true);
        if (getPlayReporter() != null) {
            getPlayReporter().onPrepared();
        }
    }

    /**
     * Binds the reporter from the current player and contFiles on every call; it may be null, so
     * each caller checks.
     */
    @Nullable
    private ArtifactPlayerReporter getPlayReporter() {
        return ArtifactPlayerReporter.bindReporter(player, contFiles);
    }

    public static ArtifactPlayerReporter getReporter(AntiqueStoryAudioPlayerLayout layout) {
        return layout.getPlayReporter();
    }

    public float getPlaySpeed() {
        return playSpeed;
    }

    /**
     * These getters give false or 0 when player is null or holds other data.
     */
    public boolean isPrepared() {
        return isCurrentPlayer(player) && player.isPrepared();
    }

    public boolean isPlaying() {
        return isCurrentPlayer(player) && player.isPlaying();
    }

    public int getDuration() {
        return isCurrentPlayer(player) ? player.getDuration() : 0;
    }

    public int getCurrentPosition() {
        return isCurrentPlayer(player) ? player.getCurrentPosition() : 0;
    }

    public void setControlLayout(AntiqueStoryAudioControlLayout controlLayout) {
        // The control layout is optional, and every UI update checks it for null.
        this.controlLayout = controlLayout;
    }

    public static SuperPlayerView getPlayer(AntiqueStoryAudioPlayerLayout layout) {
        return layout.player;
    }
}
