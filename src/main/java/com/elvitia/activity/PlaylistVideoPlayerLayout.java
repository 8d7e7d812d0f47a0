/*
 * Shows one playlist work's video over a cover image, a blurred backdrop and a loading overlay.
 * bindWorks records the work and loads its cover; refresh resets the shared player from
 * PlayerManager, adds it here tagged with the work, and starts a VideoPlayTask to resolve a play
 * URL. When that task succeeds, startPlayback hands the source, listeners and report parameters to
 * the player and starts it. Because the player instance is shared, the player callbacks first
 * check isValidPlayer, which passes only while the player still carries this layout's work.
 * Detaching pauses and hides the player, and reset drops the per-playback state.
 */
package com.elvitia.activity;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import appcontext.AppContext;
import app.common.ImageLoader2;
import app.common.ViewUtils;
import app.lifecycle.Resettable;
import app.player3.PlaybackOptions;
import app.player2.PlayerManager;
import app.report5.ArtifactPlayerReporter;
import app.common.task.TaskRequestBuilder;
import app.util.Logger;
import app.util.StringParseUtils;

import com.rallerel.media.player.MgtvMediaPlayer;
import com.rallerel.media.report.ReportParams;
import com.rallerel.media.widget.IVideoView;
import com.elvitia.basecore.model.PlaylistChapterDTO;
import com.elvitia.feedbase.video.player.SuperPlayerView;
import com.elvitia.feedbase.video.player.TaskEventListener;
import com.elvitia.feedbase.video.player.VideoPlayTask;
import com.elvitia.feedbase.video.player.VideoPlayer;
import com.elvitia.mylibrary.databinding.LayoutAntiqueCoVideoPlayerBinding;

public class PlaylistVideoPlayerLayout extends FrameLayout implements Resettable {
    private static final String TAG = "AntiqueStoryVideoPlayerLayout";
    /**
     * Passed to PlaybackOptions.setErrorCode for every task that loadVideo starts.
     */
    private static final int FEED_TYPE = 43;

    /**
     * Optional external play/pause icon supplied through setControlLayout; its selected state is
     * kept as the inverse of showControl's argument.
     */
    private ImageView controlView;
    private LayoutAntiqueCoVideoPlayerBinding binding;

    /**
     * 播放器，View
     *
     * @see SuperPlayerView
     */
    private SuperPlayerView playerView;
    /**
     * Resolves the play URL. It is recreated on every loadVideo call, and it is detached (listener
     * cleared, field nulled) by reset or when refresh sees a new video id, so late callbacks from
     * an old task reach nothing.
     */
    private VideoPlayTask playerController;
    private TaskRequestBuilder taskStarter;
    private PlaybackOptions playerConfig;

    private PlaylistChapterDTO.PlaylistWorksDTO works;

    /**
     * Id of the video last requested. It changes only when the work reports a non-empty id that
     * differs from it, and loadVideo sends it as the task title.
     */
    private String videoId;
    /**
     * Cleared on detach and set again on attach. startPlayback refuses to start while it is false,
     * so a URL that resolves after the view has left the window does not start playback.
     */
    private boolean attached = true;

    public PlaylistVideoPlayerLayout(@NonNull Context context) {
        this(context, null);
    }


    public PlaylistVideoPlayerLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlaylistVideoPlayerLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflateLayout();
    }

    /**
     * Does nothing until bindWorks has supplied a work. Even when the id is unchanged, the shared
     * player is reset and reattached and a fresh task is started. An empty new id keeps the
     * previous videoId.
     */
    public void refresh() {
        if (works == null) {
            return;
        }
        String newVideoId = works.getVideoId();
        if (!TextUtils.isEmpty(newVideoId) && !TextUtils.equals(newVideoId, videoId)) {
            this.videoId = newVideoId;
            if (playerController != null) {
                playerController.setListener(null);
                playerController = null;
            }
        }
        // The shared player is reset before createPlayer takes it, so whatever another layout was
        // playing on it stops first.
        PlayerManager.getInstance().resetPlayer();
        createPlayer();
        loadVideo();
    }

    /**
     * Called from the task's onSuccess. Each guard returns silently: no player, view detached, no
     * controller or request, steps still pending, or no preferred URL. Listeners are bound before
     * startPlayer so that early prepared and info events reach this layout.
     */
    private void startPlayback() {
        if (playerView == null || !attached) {
            return;
        }
        if (playerController == null || playerController.getRequest() == null) {
            return;
        }
        if (!playerController.isPendingEmpty()) {
            return;
        }
        String videoUrl = playerController.getPreferredUrl();
        if (TextUtils.isEmpty(videoUrl)) {
            return;
        }
        String title = playerController.getRequest().getTitle();
        applyDataSource();
        bindListeners();
        initReportParams();
        playerView.startPlayer(0, 0, videoUrl, "", null, title, null);
    }

    @Override
    public void release() {
        // If the shared player still holds this work, nothing happens; otherwise the whole refresh
        // path runs to take the player back.
        if (isValidPlayer(this.playerView)) {
            return;
        }
        refresh();
    }

    /**
     * Created lazily with the application context and reused across loadVideo calls; reset cancels
     * its requests.
     */
    public TaskRequestBuilder getTaskStarter() {
        if (taskStarter == null) {
            taskStarter = new TaskRequestBuilder(AppContext.getContext());
        }
        return taskStarter;
    }

    /**
     * Passing null clears the work, which makes refresh a no-op and makes isValidPlayer false for
     * later callbacks. The same cover URL fills both the sharp image and the blurred image.
     */
    public void bindWorks(PlaylistChapterDTO.PlaylistWorksDTO works) {
        this.works = works;
        if (binding != null && works != null) {
            ImageLoader2.loadUrlDefault(getContext(), works.getWorkCover(), binding.ivImage);
            ImageLoader2.loadBlurredUrl(getContext(), works.getWorkCover(), binding.ivBlurImage);
        }
    }

    public void setPlaying(boolean play, boolean input) {
        // Acts only when the player is still bound to this work and has a video view.
        if (!isValidPlayer(this.playerView)) {
            return;
        }
        if (this.playerView != null && (this.playerView.getVideoView() != null)) {
            if (play) {
                playerView.startPlayback();
            } else {
                playerView.pausePlayback();
            }
        }
    }

    private void createPlayer() {
        // Takes the shared instance and tags it with the work so isValidPlayer can recognise
        // ownership. It restores normal speed and full opacity, which onDetachedFromWindow sets to
        // 0, and adds the player here only if it is not already a child.
        playerView = PlayerManager.getInstance().getPlayer();
        // 预处理播放器
        playerView.resetWithFlag(false);
        playerView.setPlayerData(works);
        playerView.setSpeed(1.0f);

        playerView.setAlpha(1f);
        // 添加进view
        ViewUtils.addViewIfAbsent(this, playerView);
    }

    private void bindListeners() {
        if (playerView == null) {
            return;
        }
        // Each listener is a final field of this layout, so rebinding on every startPlayback
        // replaces whatever listeners a previous owner of the shared player had set.
        playerView.setOuterOnSuperPreparedListener(preparedListener);
        playerView.setOuterOnTickListener(tickListener);
        playerView.setOuterOnErrorListener(errorListener);
        playerView.setOuterOnCompletionListener(completionListener);
        playerView.setOuterOnPauseListener(pauseListener);
        playerView.setOuterOnStartListener(startListener);
        playerView.setOuterOnInfoListener(infoListener);
        playerView.setOuterOnBufferListener(bufferListener);
    }

    /**
     * Each start gets a new session id from resetSplayId. The vid field carries the task title,
     * which is the videoId set in loadVideo. playerView is dereferenced without a check at the
     * end, so this must run after createPlayer.
     */
    private void initReportParams() {
        // 初始化上报参数
        ReportParams reportParams = new ReportParams();
        reportParams.setVideoType(ReportParams.VideoType.TREASURE_FEED);
        if (playerView != null) {
            playerView.resetSplayId();
            reportParams.setVideoSession(playerView.getSplayId());
        }
        if (playerController != null && playerController.getRequest() != null) {
            reportParams.setVid(playerController.getRequest().getTitle());
        }
        reportParams.setSvtp(ReportParams.SubVideoType.TREASURE_SHORT_VOD);

        playerView.setReportParams(reportParams);
    }

    /**
     * 填充根布局
     */
    private void inflateLayout() {
        // Inflated without a parent and then added, so the binding root becomes the first child
        // and the shared player, added later, is drawn above it.
        binding = LayoutAntiqueCoVideoPlayerBinding.inflate(LayoutInflater.from(getContext()));
        addView(binding.getRoot());
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        this.attached = true;
    }

    @Override
    protected void onDetachedFromWindow() {
        // Pause and fade out only if the player is still bound to this work, since another layout
        // may already be using it; reset then runs in every case.
        super.onDetachedFromWindow();
        if (this.attached) {
            this.attached = false;
        }
        if (isValidPlayer(this.playerView)) {
            this.playerView.pausePlayback();
            this.playerView.setAlpha(0f);
        }
        reset();
    }


    /**
     * 布局被移除时的逻辑
     */
    @Override
    public void reset() {
        // The reporter is looked up through playerView, so it must be destroyed before playerView
        // is nulled. Only this layout's reference to the shared player is dropped, not the player
        // itself.
        showCover(false);
        if (controlView != null) {
            controlView.setSelected(false);
        }
        if (playerController != null) {
            playerController.setListener(null);
            playerController = null;
        }
        if (taskStarter != null) {
            taskStarter.cancelRequest(null);
        }
        if (getPlayReporter() != null) {
            getPlayReporter().onDestroy();
        }
        playerView = null;
    }

    /**
     * 获取视频地址，初始化
     */
    private void loadVideo() {
        // Each call replaces any previous VideoPlayTask. The UI switches to loading and cover
        // until a start or first-frame event hides the overlay.
        if (taskStarter == null) {
            taskStarter = getTaskStarter();
        }
        playerController = new VideoPlayTask(taskStarter);
        playerController.setListener(stateListener);

        playerConfig = new PlaybackOptions();
        playerConfig.setTitle(videoId);
        playerConfig.setErrorCode(FEED_TYPE);
        playerController.startTask(playerConfig);
        showControl(false);
        showLoading(true);
        showCover(true);
    }

    /**
     * 加载资源的监听器
     */
    private final TaskEventListener stateListener = new TaskEventListener() {
        @Override
        public void onSourceReady() {
        }

        @Override
        public void onSuccess() {
            // Ignore a success that arrives after the shared player was handed to another work.
            if (!isValidPlayer(playerView)) {
                return;
            }
            startPlayback();
        }

        @Override
        public void onFinish() {

        }

        @Override
        public void onFailed() {
            // A failed URL task drops all playback state, including the player reference, so a
            // later refresh is needed to try again.
            reset();
        }

        @Override
        public void onStepLog(int errcode, String errmsg) {
        }
    };

    /**
     * 播放需要的数据源信息
     */
    private void applyDataSource() {
        // The info is cleared rather than left stale when there is no controller, the task still
        // has pending steps, or there is no current source.
        if (playerController == null || !playerController.isPendingEmpty() || playerController.currentSource == null) {
            this.playerView.setDataSourceInfo(null);
            return;
        }

        int h = StringParseUtils.parseInt(playerController.currentSource.getVideoHeight());
        int w = StringParseUtils.parseInt(playerController.currentSource.getVideoWidth());
        // A product of zero or less zeroes both sides. Height 720 with width 1280 gives 921600, so
        // both are kept. Height 720 with width 0 gives 0, and a negative side gives a negative
        // product; in both cases width and height become 0.
        if (h * w <= 0) {
            w = 0;
            h = 0;
        }
        MgtvMediaPlayer.DataSourceInfo dataSourceInfo = new MgtvMediaPlayer.DataSourceInfo()
                .setVideoFormat(playerController.currentSource.getVideoFormat())
                .setAudioFormat(playerController.currentSource.getAudioFormat())
                .setFileFormat(playerController.currentSource.getFileFormat())
                .setBitRate(playerController.currentSource.getFilebitrate())
                .setVideoHeight(h)
                .setVideoWidth(w);
        this.playerView.setDataSourceInfo(dataSourceInfo);
    }

    private void showCover(boolean isShow) {
        if (binding != null) {
            // Showing the cover dims the blurred backdrop to half opacity and hides the sharp
            // image. Hiding it makes the backdrop transparent and the sharp image visible.
            binding.ivBlurImage.setAlpha(isShow ? 0.5f : 0.f);
            binding.ivImage.setVisibility(isShow ? GONE : VISIBLE);
        }
    }

    public void showLoading(boolean isShow) {
        if (binding == null) {
            return;
        }
        if (isShow) {
            binding.flLoading.setVisibility(VISIBLE);
        } else {
            binding.flLoading.setVisibility(GONE);
        }
    }

    private void showControl(boolean isShow) {
        if (controlView != null) {
            // Selected means the control is hidden; for example, showControl(true) on pause
            // deselects it.
            controlView.setSelected(!isShow);
        }
    }

    /**
     * At rendering start the loading overlay goes away and the first frame is reported; other
     * codes pass through. The method returns false in every case.
     */
    private boolean handleInfo(int what, int extra) {
        if (!isValidPlayer(this.playerView)) {
            return false;
        }
        if (what == IVideoView.MEDIA_INFO_RENDERING_START) {
            showLoading(false);
            if (getPlayReporter() != null) {
                getPlayReporter().onFirstFrame();
            }
        }
        return false;
    }

    private void handleStart() {
        if (!isValidPlayer(this.playerView)) {
            return;
        }
        showLoading(false);
        showControl(false);
        if (getPlayReporter() != null) {
            getPlayReporter().onPrepared();
        }
    }


    private final VideoPlayer.StartListener startListener = () -> handleStart();

    private final VideoPlayer.InfoListener infoListener = (what, extra) -> handleInfo(what, extra);

    private final VideoPlayer.PauseListener pauseListener = new VideoPlayer.PauseListener() {
        @Override
        public void onPause() {
            if (!isValidPlayer(playerView)) {
                return;
            }
            showControl(true);
            if (getPlayReporter() != null) {
                getPlayReporter().onPause();
            }
        }
    };
    private final VideoPlayer.PreparedListener preparedListener = new VideoPlayer.PreparedListener() {
        @Override
        public void onInit() {
            if (!isValidPlayer(playerView)) {
                return;
            }
            Logger.info(TAG, "onSurfacePrepared");
            // Playback starts here only if the media is already prepared. onAVPrepared, for its
            // part, attaches the render view once prepared.
            if (playerView != null && playerView.isPrepared()) {
                playerView.startPlayback();
            }
        }

        @Override
        public void onAVPrepared() {
            if (!isValidPlayer(playerView)) {
                return;
            }
            Logger.info(TAG, "onAVPrepared");
            if (playerView.isPrepared()) {
                playerView.attachRenderView();
            }
        }

        @Override
        public void onFramePrepared(int firstFrame) {
            if (!isValidPlayer(playerView)) {
                return;
            }
            Logger.info(TAG, "onFramePrepared");
        }
    };

    private final VideoPlayer.ErrorListener errorListener = new VideoPlayer.ErrorListener() {
        @Override
        public boolean onError(int what, int extra) {
            if (!isValidPlayer(playerView)) {
                return true;
            }
            if (playerView != null && playerView.getReportParams() != null) {
                playerView.getReportParams().setLastErrorCodeExtra(extra);
            }
            // The extra code is recorded for reporting, then the task is retried while fewer than
            // 3 retries have been made. Counts 0, 1 and 2 lead to a retry; at 3 the shared player
            // is reset. The method returns true even when the player no longer carries this work.
            if (playerController != null && playerController.getRetryCount() < 3) {
                playerController.retryTask();
            } else {
                PlayerManager.getInstance().resetPlayer();
            }
            return true;
        }
    };

    private final VideoPlayer.CompletionListener completionListener = new VideoPlayer.CompletionListener() {
        @Override
        public void onCompletion(int completionReason, int lastErrorCode) {
            if (!isValidPlayer(playerView)) {
                return;
            }
            // 成功播放完毕，清除 Code
            showLoading(false);
            // Clears the stored error extra, reports release and state 2, and opens a new session
            // id so a looping replay reports as a fresh session. A player that is not looping is
            // reset on completion.
            if (playerView != null && playerView.getReportParams() != null) {
                playerView.getReportParams().setLastErrorCodeExtra(0);
            }
            if (getPlayReporter() != null) {
                getPlayReporter().onRelease();
                getPlayReporter().onStateChange(2);
                if (playerView != null && playerView.getReportParams() != null) {
                    playerView.resetSplayId();
                    if (playerView.getReportParams() != null) {
                        playerView.getReportParams().setVideoSession(playerView.getSplayId());
                    }
                }
            }
            if (!playerView.isLooping()) {
                PlayerManager.getInstance().resetPlayer();
            }
        }
    };

    private final VideoPlayer.SizeListener tickListener = new VideoPlayer.SizeListener() {
        @Override
        public void onVideoSizeChanged(int currentTime, int totalTime, int totalBuffer) {
            if (!isValidPlayer(playerView)) {
                return;
            }
            if (getPlayReporter() != null) {
                getPlayReporter().onProgress(currentTime, totalTime);
            }
        }
    };

    /**
     * Buffer-code changes map to the reporter's loading call, progress values to its info call,
     * and text messages are shown as network speed.
     */
    private final VideoPlayer.EventListener bufferListener = new VideoPlayer.EventListener() {
        @Override
        public void onCodeChanged(int code) {
            if (!isValidPlayer(playerView)) {
                return;
            }
            if (getPlayReporter() != null) {
                getPlayReporter().onLoading();
            }
        }

        @Override
        public void onProgressChanged(int i) {
            if (!isValidPlayer(playerView)) {
                return;
            }
            if (getPlayReporter() != null) {
                getPlayReporter().onInfo(i, 0);
            }
        }

        @Override
        public void onMessage(String desc) {
            if (!isValidPlayer(playerView)) {
                return;
            }
            if (playerView != null) {
                playerView.setNetSpeed(desc);
            }
        }
    };

    @Nullable
    private ArtifactPlayerReporter getPlayReporter() {
        // The reporter is bound to whichever player this layout currently references. After reset
        // nulls playerView, each caller still checks the result for null.
        return ArtifactPlayerReporter.bindReporter(playerView, null);
    }

    public boolean isValidPlayer(SuperPlayerView playerView) {
        // Ownership test used by the callbacks: the shared player counts as this layout's only
        // while it still carries the work bound here.
        return playerView != null && playerView.isCurrentData(this.works);
    }

    public boolean isPlaying() {
        return playerView != null && isValidPlayer(this.playerView) && playerView.isPlaying();
    }

    public boolean isPrepared() {
        return isValidPlayer(this.playerView) && playerView.isPrepared();
    }

    public void setControlLayout(ImageView controlLayout) {
        controlView = controlLayout;
    }

    public void pause() {
        setPlaying(false, false);
    }

    public void play() {
        setPlaying(true, false);
    }
}
