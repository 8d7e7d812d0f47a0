/*
 * Bridges a player view to playback reporting. attach fills the view's report parameters and this
 * reporter's metadata from a feed item, then installs the reporter on the view, reusing one
 * already installed. Lifecycle and playback callbacks are mostly forwarded to the inherited
 * delegate; prepare, seek, error, info, size-change and segment-error events are ignored. Release
 * is gated on playback state read from the inherited dataSource, and onDestroy restores the
 * default flags.
 */
package report2;

import androidx.annotation.NonNull;

import com.rallerel.media.report.ReportParams;
import com.elvitia.feedbase.video.player.SuperPlayerView;
import com.elvitia.feedbase.video.player.VideoPlayTask;
import com.elvitia.story.bean.AntiqueStoryFeedListBean;

import app.player.BoundVideoParams;

import listener.PlayerLifecycleListener;

import listener.PlaybackEventListener;

import playerinfo.PlayerInfoProvider;

import java.util.UUID;

/**
 * 播放器上报
 */
public class DetailPlayerReporter extends BoundVideoParams implements PlayerLifecycleListener, PlaybackEventListener {

    /**
     * Starts as a random UUID and is replaced by the view's play id when attach calls setSplayId.
     */
    public String sessionId;

    /**
     * Relies on the feed item stored as the view's player data, if there is one.
     */
    public static DetailPlayerReporter attachDefault(SuperPlayerView videoView) {
        return attach(videoView, null);
    }

    /**
     * Returns null when the view is null or no feed item is found. Any exception is printed, and
     * the reporter built so far is returned, possibly not yet installed on the view.
     */
    public static DetailPlayerReporter attach(SuperPlayerView videoView, AntiqueStoryFeedListBean.ContFilesBean feedItem) {
        DetailPlayerReporter reporter = null;
        try {
            if (videoView == null) {
                return null;
            }
            // An explicitly passed feed item takes precedence over the view's player data.
            if (feedItem == null && videoView.getPlayerData() instanceof AntiqueStoryFeedListBean.ContFilesBean) {
                feedItem = ((AntiqueStoryFeedListBean.ContFilesBean) videoView.getPlayerData());
            }
            if (feedItem == null) {
                return null;
            }

            // Report parameters are filled only when the view already has them; the
            // new-definition-name flag is true only for definition 2.
            if (videoView.getReportParams() != null) {
                videoView.getReportParams().setVid(feedItem.getVideoId());
                videoView.getReportParams().setVideoSession(videoView.getSplayId());
                videoView.getReportParams().setLastErrorCodeExtra(0);
                videoView.getReportParams().setProxyType(ReportParams.ProxyType.NO_PROXY);
                if (feedItem.mVideoTask != null) {
                    videoView.getReportParams().setDef(String.valueOf(feedItem.mVideoTask.getDefinition()));
                    videoView.getReportParams().setIsNewDefName(feedItem.mVideoTask.getDefinition() == 2);
                }
            }

            // Reusing the installed reporter keeps one reporter per view across repeated attach
            // calls.
            if (videoView.getPlayerReporter() instanceof DetailPlayerReporter) {
                reporter = (DetailPlayerReporter) videoView.getPlayerReporter();
            }
            if (reporter == null) {
                reporter = new DetailPlayerReporter(videoView);
            }
            reporter.setTitle("shubo_artifactDetail");
            reporter.setShowControls(true);
            reporter.setFullscreen(false);
            reporter.setPaused(false);
            reporter.setMuted(false);
            // Audio items get index 5, all other items 2.
            reporter.setIndex(feedItem.isAudio() ? 5 : 2);
            reporter.setSplayId(videoView.getSplayId());
            reporter.setPlayUrl(feedItem.getVideoId());
            reporter.setExtra("2");

            VideoPlayTask mVideoTask = feedItem.mVideoTask;
            if (mVideoTask != null) {
                reporter.setToken(mVideoTask.getPreferredUrl());
                reporter.setClipId("");
                reporter.setSpeed(feedItem.mVideoTask.getDefinition());
            }
            videoView.setPlayerReporter(reporter);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return reporter;
    }


    /**
     * Overrides the constructor's random session id.
     */
    public void setSplayId(String splayId) {
        this.sessionId = splayId;
        delegate.setVideoId(splayId);
    }

    @Override
    public void setSpeed(int currentVideoDefinition) {
        delegate.setSpeed(currentVideoDefinition);
    }

    /**
     * The host supplies player state; attach passes the view itself here.
     */
    public DetailPlayerReporter(@NonNull PlayerInfoProvider host) {
        super(host);
        sessionId = UUID.randomUUID().toString();
        delegate.setShowControls(true);
        delegate.setReady(true);
        delegate.setLooping(true);
    }

    public void applyDefaultConfig() {
        delegate.setShowControls(true);
        delegate.setReady(true);
        delegate.setLooping(true);
    }

    @Override
    public void setPlayUrl(String vid) {
        delegate.setPlayUrl(vid);
    }

    @Override
    public void setTitle(String page) {
        delegate.setTitle(page);
    }

    public String getSessionId() {
        return sessionId;
    }

    @Override
    public void onBackPressed() {
        delegate.onBackPressed();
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
    public void setFullscreen(boolean ad) {
        delegate.setFullscreen(ad);
    }

    @Override
    public void onDestroy() {
        delegate.onDestroy();
        // Resetting after destroy lets attach reuse this reporter with the same flags a newly
        // built one gets.
        applyDefaultConfig();
    }

    @Override
    public void release() {
        // only when playback has completed or moved past the start
        if (dataSource.isCompletion() || dataSource.getCurrentPosition() != 0) {
            delegate.release();
        }
    }

    @Override
    public void onReplay() {
        // Marks the delegate ready again before the replay is reported.
        delegate.setReady(true);
        delegate.onReplay();
    }

    @Override
    public void onStop() {
        delegate.onStop();
    }

    @Override
    public void onPrepared() {

    }

    @Override
    public void onTsError(String tsUrl, int what, int extra) {

    }

    @Override
    public void onLoading() {
        delegate.onLoading();
    }

    @Override
    public void onRelease() {
        delegate.onRelease();
    }

    @Override
    public void onSeekStart(int position) {
    }

    @Override
    public void onError(int what, int extra, String playerType) {

    }

    @Override
    public void onSeekComplete(int position) {
    }

    @Override
    public void onProgress(int position, int tickcount) {
        delegate.onProgress(position, tickcount);
    }

    @Override
    public void onFirstFrame() {
        delegate.onFirstFrame();
    }


    @Override
    public void onStateChange(int type) {
        delegate.onStateChange(type);
    }

    @Override
    public void onExit(int what, int extra, String playerType) {
        // Exit goes through release, so the same gate applies: exiting at position 0 before
        // completion skips the delegate release.
        release();
    }

    @Override
    public void onInfo(int what, int extra) {

    }

    @Override
    public void onVideoSizeChanged(int what, int extra) {

    }

    @Override
    public void onSwitchDefinition(int type) {
        delegate.onSwitchDefinition(type);
    }
}
