/*
 * Wraps an inherited statistics delegate for playback on the artifact detail page, forwarding
 * player lifecycle and playback callbacks to it and filling in report fields. The static
 * bindReporter reads the video data attached to a SuperPlayerView and updates the view's
 * ReportParams. It then reuses or creates a reporter for that view, fills its fields and stores it
 * back on the view. Most callbacks pass straight through to the delegate. onDestroy also restores
 * the default flags, onReplay marks ready first, and onExit goes through release, which forwards
 * only when playback has completed or moved past position zero.
 */
package app.report5;

import androidx.annotation.NonNull;

import com.rallerel.media.report.ReportParams;
import com.elvitia.feedbase.video.player.SuperPlayerView;
import com.elvitia.story.bean.AntiqueStoryFeedListBean;

import java.util.UUID;

import app.player.BoundVideoParams;
import listener.PlaybackEventListener;
import listener.PlayerLifecycleListener;
import playerinfo.PlayerInfoProvider;

/**
 * 适配文物详情页的播放上报器
 */
public class ArtifactPlayerReporter extends BoundVideoParams implements PlayerLifecycleListener, PlaybackEventListener {
    /**
     * Starts as a random UUID, so every instance has a session id before binding; bindReporter
     * replaces it with the view's play id.
     */
    public String playSession = UUID.randomUUID().toString();

    /**
     * Sets the delegate to show controls, ready and looping, the same three flags applyDefaults
     * sets again later.
     */
    public ArtifactPlayerReporter(@NonNull PlayerInfoProvider player) {
        super(player);
        delegate.setShowControls(true);
        delegate.setReady(true);
        delegate.setLooping(true);
    }

    /**
     * Called from onDestroy so that a reporter reused by bindReporter starts its next play with
     * the flags the constructor set.
     */
    public void applyDefaults() {
        delegate.setShowControls(true);
        delegate.setReady(true);
        delegate.setLooping(true);
    }

    /**
     * Keeps the session for getPlaySession and also hands the same value to the delegate as its
     * video id.
     */
    public void setPlaySession(String playSession) {
        this.playSession = playSession;
        delegate.setVideoId(playSession);
    }

    /**
     * Returns null when playerView is null or no ContFilesBean can be found. Exceptions are
     * printed and swallowed; one thrown after the reporter is assigned still returns that
     * reporter, possibly only partly filled.
     */
    public static ArtifactPlayerReporter bindReporter(
            SuperPlayerView playerView,
            AntiqueStoryFeedListBean.ContFilesBean playerData) {
        ArtifactPlayerReporter reporter = null;
        try {
            if (playerView != null) {
                // Falls back to the data stored on the view only when the caller passed none, and
                // only if that data is a ContFilesBean; fromPlayer relies on this path.
                if (playerData == null && playerView.getPlayerData() instanceof AntiqueStoryFeedListBean.ContFilesBean) {
                    playerData = (AntiqueStoryFeedListBean.ContFilesBean) playerView.getPlayerData();
                }

                if (playerData != null) {
                    ReportParams currentReportParams = playerView.getReportParams();
                    // When the view has no ReportParams, the field updates are skipped but the
                    // reporter is still bound.
                    if (currentReportParams != null) {
                        playerView.getReportParams().setVid(playerData.getVideoId());
                        playerView.getReportParams().setVideoSession(playerView.getSplayId());
                        playerView.getReportParams().setLastErrorCodeExtra(0);
                        playerView.getReportParams().setProxyType(ReportParams.ProxyType.NO_PROXY);
                        if (playerData.mVideoTask != null) {
                            playerView.getReportParams().setDef(String.valueOf(playerData.mVideoTask.getSourceDefinition()));
                            // The new-definition-name flag is true only when the source definition
                            // equals 2.
                            playerView.getReportParams().setIsNewDefName(playerData.mVideoTask.getSourceDefinition() == 2);
                        }
                    }
                    // Reusing the reporter already on the view keeps one instance per view across
                    // repeated binds; a reporter of another type is replaced.
                    if (playerView.getPlayerReporter() instanceof ArtifactPlayerReporter) {
                        reporter = (ArtifactPlayerReporter) playerView.getPlayerReporter();
                    }
                    if (reporter == null) {
                        reporter = new ArtifactPlayerReporter(playerView);
                    }
                    reporter.setTitle("shubo_artifactDetail");
                    reporter.setShowControls(true);
                    reporter.setFullscreen(false);
                    reporter.setPaused(false);
                    reporter.setMuted(false);
                    // Index is 5 for audio data and 2 otherwise.
                    reporter.setIndex(playerData.isAudio() ? 5 : 2);
                    // The reporter session and the ReportParams video session both come from
                    // getSplayId, so the two reports carry the same id.
                    reporter.setPlaySession(playerView.getSplayId());
                    reporter.setPlayUrl(playerData.getVideoId());
                    reporter.setExtra("2");
                    if (playerData.mVideoTask != null) {
                        reporter.setToken(playerData.mVideoTask.getPreferredUrl());
                        reporter.setClipId("");
                        reporter.setSpeed(playerData.mVideoTask.getSourceDefinition());
                    }

                    // Stored on the view so that a later bindReporter or fromPlayer finds it
                    // through getPlayerReporter.
                    playerView.setPlayerReporter(reporter);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return reporter;
    }

    /**
     * Uses the data attached to the view itself, so it returns null when the view carries no
     * ContFilesBean.
     */
    public static ArtifactPlayerReporter fromPlayer(SuperPlayerView playerView) {
        return bindReporter(playerView, null);
    }


    public String getPlaySession() {
        return playSession;
    }

    @Override
    public void onStateChange(int playState) {
        delegate.onStateChange(playState);
    }

    @Override
    public void onError(int code, int extra, String msg) {
    }

    @Override
    public void onExit(int code, int extra, String msg) {
        // Goes through this class's release, so the completion and position guard also applies on
        // exit.
        release();
    }

    @Override
    public void onCreate() {
    }

    @Override
    public void onResume() {
        delegate.onResume();
    }

    @Override
    public void onFirstFrame() {
        delegate.onFirstFrame();
    }

    @Override
    public void onSeekStart(int type) {
    }

    @Override
    public void onPrepared() {
    }

    @Override
    public void onLoading() {
        delegate.onLoading();
    }

    @Override
    public void onInfo(int code, int extra) {
    }

    @Override
    public void onTsError(String androidCodes, int errType, int errCode) {
    }

    @Override
    public void onSwitchDefinition(int subState) {
        delegate.onSwitchDefinition(subState);
    }

    @Override
    public void onVideoSizeChanged(int width, int height) {
    }

    @Override
    public void onSeekComplete(int newPosition) {
    }

    @Override
    public void onBackPressed() {
        delegate.onBackPressed();
    }

    @Override
    public void onRelease() {
        delegate.onRelease();
    }

    @Override
    public void onPause() {
        delegate.onPause();
    }

    @Override
    public void onStop() {
        delegate.onStop();
    }

    @Override
    public void onDestroy() {
        delegate.onDestroy();
        // Resetting the flags after the delegate is destroyed lets a reused instance start with
        // the constructor's defaults.
        applyDefaults();
    }

    @Override
    public void onProgress(int position, int duration) {
        delegate.onProgress(position, duration);
    }

    @Override
    public void onReplay() {
        // Marks the delegate ready before forwarding, so the replay starts from the ready state.
        delegate.setReady(true);
        delegate.onReplay();
    }

    /**
     * This override and the setTitle, setSpeed and setFullscreen overrides below send their values
     * to the delegate.
     */
    @Override
    public void setPlayUrl(String playUrl) {
        delegate.setPlayUrl(playUrl);
    }

    @Override
    public void setTitle(String title) {
        delegate.setTitle(title);
    }

    @Override
    public void setSpeed(int speed) {
        delegate.setSpeed(speed);
    }

    @Override
    public void release() {
        // Forwards only once playback has completed or its position is not 0. For example, an exit
        // at position 0 before completion skips the delegate release.
        if (dataSource.isCompletion() || dataSource.getCurrentPosition() != 0) {
            delegate.release();
        }
    }

    @Override
    public void setFullscreen(boolean fullscreen) {
        delegate.setFullscreen(fullscreen);
    }
}
