/*
 * Links a SuperPlayerView to playback reporting. The static attach methods fill the view's
 * ReportParams from a feed item or play task, then reuse the view's existing PlayerReporter or
 * create one. They set its fixed title, flags, session, URL, token and definition, and install it
 * on the view. Instance methods receive lifecycle and playback callbacks and forward a subset to
 * the delegate inherited from BoundVideoParams, ignoring the rest. The constructor and resetFlags
 * give the delegate the same starting flags, and onDestroy restores them so a reused reporter
 * starts with them again.
 */
package app.player4;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.rallerel.media.report.ReportParams;
import com.elvitia.feedbase.video.bean.FeedItem;
import com.elvitia.feedbase.video.player.SuperPlayerView;
import com.elvitia.feedbase.video.player.VideoPlayTask;

import app.player.BoundVideoParams;

import listener.PlaybackEventListener;
import listener.PlayerLifecycleListener;

import playerinfo.PlayerInfoProvider;

import java.util.UUID;

/**
 * 处理统计相关数据
 */
public class PlayerReporter extends BoundVideoParams implements PlayerLifecycleListener, PlaybackEventListener {

    /**
     * Falls back to the view's own player data when video is null, and returns null if the view is
     * null or no FeedItem is found. An exception is printed, and the reporter as far as it was
     * built is returned, which may be null or not yet installed on the view.
     */
    static public PlayerReporter attachFeed(SuperPlayerView playerView, FeedItem video) {
        PlayerReporter reporter = null;
        if (playerView == null) {
            return reporter;
        }
        try {
            if (video == null) {
                if (playerView.getPlayerData() instanceof FeedItem) {
                    video = (FeedItem) playerView.getPlayerData();
                }
            }
            if (video == null) {
                return reporter;
            }
            if (playerView.getReportParams() != null) {
                playerView.getReportParams().setVid(video.getVideoId());
                playerView.getReportParams().setVideoSession(playerView.getSplayId());
                playerView.getReportParams().setLastErrorCodeExtra(0);
                playerView.getReportParams().setProxyType(ReportParams.ProxyType.NO_PROXY);

                if (video.mVideoTask != null) {
                    // The definition is recorded as a string, and the new-name flag is set exactly
                    // when it equals 2.
                    playerView.getReportParams().setDef(String.valueOf(video.mVideoTask.getSourceDefinition()));
                    playerView.getReportParams().setIsNewDefName(video.mVideoTask.getSourceDefinition() == 2);
                }
            }
            // Reuses the reporter already installed on the view, so repeated attaches keep one
            // instance; a new one receives the view as its PlayerInfoProvider.
            if (playerView.getPlayerReporter() instanceof PlayerReporter) {
                reporter = (PlayerReporter) playerView.getPlayerReporter();
            }
            if (reporter == null) {
                reporter = new PlayerReporter(playerView);
            }
            reporter.setTitle("shubo_vPlayList");
            reporter.setShowControls(true);
            reporter.setFullscreen(false);
            reporter.setPaused(false);
            reporter.setMuted(false);
            // Session id comes from the view's splay id, the same value written to the
            // ReportParams video session.
            reporter.setSessionId(playerView.getSplayId());
            // The play URL field receives the video id, and the token below receives the preferred
            // URL.
            reporter.setPlayUrl(video.getVideoId());
            // Without a play task, the token, clip id and speed keep whatever a reused reporter
            // held before.
            if (video.mVideoTask != null) {
                reporter.setToken(video.mVideoTask.getPreferredUrl());
                reporter.setClipId("");
                reporter.setSpeed(video.mVideoTask.getSourceDefinition());
            }
            playerView.setPlayerReporter(reporter);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return reporter;
    }

    /**
     * Uses the request title as the video id; a null request or empty title returns null before
     * the view's params are touched.
     */
    static public PlayerReporter attachVideo(SuperPlayerView playerView, VideoPlayTask video) {
        PlayerReporter reporter = null;
        if (playerView == null || video == null) {
            return reporter;
        }
        try {
            String vid = video.getRequest() != null ? video.getRequest().getTitle() : "";
            if (TextUtils.isEmpty(vid)) {
                return null;
            }
            if (playerView.getReportParams() != null) {
                playerView.getReportParams().setVid(vid);
                playerView.getReportParams().setVideoSession(playerView.getSplayId());
                playerView.getReportParams().setLastErrorCodeExtra(0);
                playerView.getReportParams().setProxyType(ReportParams.ProxyType.NO_PROXY);
                playerView.getReportParams().setDef(String.valueOf(video.getSourceDefinition()));
                playerView.getReportParams().setIsNewDefName(video.getSourceDefinition() == 2);
            }
            if (playerView.getPlayerReporter() instanceof PlayerReporter) {
                reporter = (PlayerReporter) playerView.getPlayerReporter();
            }
            if (reporter == null) {
                reporter = new PlayerReporter(playerView);
            }
            reporter.setTitle("shubo_vPlayList");
            reporter.setShowControls(true);
            reporter.setFullscreen(false);
            reporter.setPaused(false);
            reporter.setMuted(false);
            reporter.setSessionId(playerView.getSplayId());
            reporter.setPlayUrl(vid);
            reporter.setToken(video.getPreferredUrl());
            reporter.setClipId("");
            reporter.setSpeed(video.getSourceDefinition());

            playerView.setPlayerReporter(reporter);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return reporter;
    }

    /**
     * Same as attachFeed with no explicit item, so the view's player data must be a FeedItem for
     * anything to attach.
     */
    static public PlayerReporter attachView(SuperPlayerView playerView) {
        return attachFeed(playerView, null);
    }

    /**
     * Starts as a random UUID and is replaced by the view's splay id whenever an attach method
     * runs.
     */
    public String sessionId = UUID.randomUUID().toString();

    /**
     * Puts the delegate into the controls-shown, ready and looping state that resetFlags also
     * restores.
     */
    public PlayerReporter(@NonNull PlayerInfoProvider player) {
        super(player);
        delegate.setShowControls(true);
        delegate.setReady(true);
        delegate.setLooping(true);
    }

    public void resetFlags() {
        delegate.setShowControls(true);
        delegate.setReady(true);
        delegate.setLooping(true);
    }


    @Override
    public void setFullscreen(boolean fullscreen) {
        delegate.setFullscreen(fullscreen);
    }

    @Override
    public void onCreate() {

    }

    @Override
    public void onPause() {
        delegate.onPause();
    }

    @Override
    public void onResume() {
        delegate.onResume();
    }

    @Override
    public void onStop() {
        delegate.onStop();
    }

    /**
     * Flags are reset after the delegate is destroyed, so the same instance can be attached again
     * with its starting state.
     */
    @Override
    public void onDestroy() {
        delegate.onDestroy();
        resetFlags();
    }

    /**
     * Forwards only when playback has completed or the position is not 0; a player still at
     * position 0 that never completed is not released. onExit goes through the same check.
     */
    @Override
    public void release() {

        if (dataSource.isCompletion() || dataSource.getCurrentPosition() != 0)
            delegate.release();
    }

    public void setSessionId(String value) {
        // The session id is also handed to the delegate as its video id.
        sessionId = value;
        delegate.setVideoId(value);
    }

    public String getSessionId() {
        return sessionId;
    }

    @Override
    public void onPrepared() {
    }

    @Override
    public void onTsError(String url, int errorCode, int size) {
    }

    @Override
    public void onLoading() {
        delegate.onLoading();
    }

    /**
     * Errors, TS errors, info, seek and size events are received but not forwarded to the
     * delegate.
     */
    @Override
    public void onError(int what, int extra, String message) {
    }

    @Override
    public void onFirstFrame() {
        delegate.onFirstFrame();
    }

    @Override
    public void onSeekStart(int time) {
    }

    @Override
    public void onProgress(int current, int duration) {
        delegate.onProgress(current, duration);
    }

    @Override
    public void onStateChange(int state) {
        delegate.onStateChange(state);
    }

    @Override
    public void onInfo(int what, int extra) {
    }

    @Override
    public void onVideoSizeChanged(int width, int height) {
    }

    @Override
    public void onSeekComplete(int position) {
    }

    @Override
    public void onSwitchDefinition(int definition) {
        delegate.onSwitchDefinition(definition);
    }

    /**
     * Buffering has begun; nothing is sent until it ends.
     */
    public void onBufferStart(int type) {
    }

    /**
     * Buffering has ended: the delegate sends the buffer report with the last buffer's duration.
     */
    public void onBufferEnd(int type) {
        delegate.onSwitchDefinition(type);
    }

    @Override
    public void onReplay() {
        delegate.setReady(true);
        delegate.onReplay();
    }

    @Override
    public void onExit(int why, int where, String message) {
        release();
    }

    @Override
    public void setPlayUrl(String url) {
        delegate.setPlayUrl(url);
    }

    @Override
    public void setSpeed(int value) {
        delegate.setSpeed(value);
    }

    @Override
    public void setTitle(String title) {
        delegate.setTitle(title);
    }

    @Override
    public void onBackPressed() {
        delegate.onBackPressed();
    }

    @Override
    public void onRelease() {
        delegate.onRelease();
    }
}
