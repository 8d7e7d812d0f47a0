/*
 * Plays one video for a feed item on a shared player view taken from PlayerManager. refreshVideo
 * resets that shared player, attaches it here through initPlayer, then starts a VideoPlayTask in
 * createPlayer. When the task succeeds, loadListener calls playVideo, which sets metadata,
 * listeners and report params and then starts the player. Every player callback first returns
 * unless isCurrentPlayer(superPlayerView) holds, so a layout that has lost the shared player
 * ignores events. Detaching or reset drops the task, cancels requests, reports destroy and nulls
 * superPlayerView.
 */
package com.elvitia.story.layer;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.common.ImageLoader2;
import app.common.ViewUtils;
import app.lifecycle.Resettable;
import app.player2.PlayerManager;
import app.player3.PlaybackOptions;
import app.report5.ArtifactPlayerReporter;
import app.report5.ExposureListener;
import app.util.CollectionUtils;
import app.util.Logger;
import app.util.StringParseUtils;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.rallerel.media.player.MgtvMediaPlayer;
import com.rallerel.media.report.ReportParams;
import com.elvitia.feedbase.video.bean.VideoSourceResponse;
import com.elvitia.feedbase.video.player.SuperPlayerView;
import com.elvitia.feedbase.video.player.TaskEventListener;
import com.elvitia.feedbase.video.player.VideoPlayTask;
import com.elvitia.feedbase.video.player.VideoPlayer;
import com.elvitia.mylibrary.databinding.LayoutAntiqueCoVideoPlayerBinding;
import com.elvitia.story.bean.AntiqueStoryFeedListBean;

public class AntiqueStoryVideoPlayerLayout extends AntiqueStoryBaseLayout implements Resettable {

    /**
     * Passed to playOptions.setErrorCode in createPlayer.
     */
    public static final int SCENE_ID = 43;
    public static final String TAG = "AntiqueStoryVideoPlayerLayout";
    public LayoutAntiqueCoVideoPlayerBinding binding;
    public SuperPlayerView superPlayerView;
    public VideoPlayTask videoPlayer; //视频播放task
    public PlaybackOptions playOptions; //播放设置
    /**
     * Starts true. playVideo refuses to start the player while this is false; it is cleared on
     * detach and set again on attach.
     */
    public boolean attached = true;
    /**
     * The last non-empty first file URL read from contFiles; createPlayer uses it as the playback
     * options title.
     */
    public String videoUrl; //视频地址
    /**
     * May stay null; every call on it in this class is null-checked first.
     */
    public AntiqueStoryVideoControlLayout controlLayout;

    public void setControlLayout(AntiqueStoryVideoControlLayout controlLayout) {
        this.controlLayout = controlLayout;
    }

    public AntiqueStoryVideoPlayerLayout(@NonNull Context context) {
        this(context, null);
    }

    public AntiqueStoryVideoPlayerLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AntiqueStoryVideoPlayerLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflateLayout();
    }

    /**
     * Does nothing unless contFiles is a video with at least one file entry, and only the first
     * entry is used. When the URL differs from videoUrl, the old task's listener is detached so
     * its late callbacks cannot reach loadListener. The reset, init and create steps below still
     * run when the URL is empty or unchanged; an empty URL leaves videoUrl at its previous value.
     */
    public void refreshVideo() {
        if (contFiles != null && contFiles.isVideo() && !CollectionUtils.isEmpty(contFiles.fileContent)) {
            String url = contFiles.fileContent.get(0);
            if (!TextUtils.isEmpty(url)) {
                if (!TextUtils.equals(url, videoUrl)) {
                    videoUrl = url;
                    if (videoPlayer != null) {
                        videoPlayer.setListener(null);
                        videoPlayer = null;
                    }
                }
            }
            // The shared player is reset before initPlayer takes it and before a new task is
            // created, so no earlier playback carries over.
            PlayerManager.getInstance().resetPlayer();
            initPlayer();
            createPlayer();
        }
    }

    public final void inflateLayout() {
        // Inflated without a parent and then added as a child of this layout.
        binding = LayoutAntiqueCoVideoPlayerBinding.inflate(LayoutInflater.from(getContext()));
        addView(binding.getRoot());
    }

    /**
     * Despite the name, this only drives the control layout's loading indicator: true while the
     * video loads, false once playback starts, completes or shows the first frame.
     */
    public final void setControlsShown(boolean isLoading) {
        if (null != controlLayout) {
            controlLayout.setLoading(isLoading);
        }
    }

    public final void setCoverVisible(boolean show) {
        if (null != binding) {
            // With show true the blurred image is drawn at half alpha and the sharp cover is
            // hidden; with false the blur becomes fully transparent and the sharp cover shows.
            binding.ivBlurImage.setAlpha(show ? 0.5f : 0);
            binding.ivImage.setVisibility(show ? View.GONE : View.VISIBLE);
        }

    }

    //创建播放器
    public final void createPlayer() {
        // Fetched from the base class only once and then reused for later tasks.
        if (taskStarter == null) {
            taskStarter = getTaskStarter();
        }
        // A fresh task is built on each call, and its success drives playVideo through
        // loadListener.
        videoPlayer = new VideoPlayTask(taskStarter);
        videoPlayer.setListener(loadListener);
        playOptions = new PlaybackOptions();
        playOptions.setTitle(videoUrl);
        playOptions.setErrorCode(SCENE_ID);
        //执行task
        videoPlayer.startTask(playOptions);
        // While the task loads, the play button is hidden, the loading indicator is shown and the
        // cover state is set to loading.
        setBottomBarShown(false);
        setControlsShown(true);
        setCoverVisible(true);
    }

    public final void setBottomBarShown(boolean isShow) {
        if (null != controlLayout) {
            controlLayout.setPlayVisible(isShow);
        }
    }

    @Nullable
    private ArtifactPlayerReporter getPlayReporter() {
        // The reporter is bound anew on each call and may be null, so callers check the result
        // before using it.
        return ArtifactPlayerReporter.bindReporter(superPlayerView, contFiles);
    }

    public final void applyDataSourceInfo() { //初始化视频元数据。宽、高等
        // Metadata is cleared when there is no task, when isPendingEmpty() is false, or when the
        // task has no current source.
        if (null == videoPlayer || !videoPlayer.isPendingEmpty()) {
            superPlayerView.setDataSourceInfo(null);
            return;
        }
        VideoSourceResponse.VideoSources currentSource = videoPlayer.currentSource;
        if (null == currentSource) {
            superPlayerView.setDataSourceInfo(null);
            return;
        }
        int height = StringParseUtils.parseInt(currentSource.getVideoHeight()); //视频高
        int width = StringParseUtils.parseInt(currentSource.getVideoWidth());
        // Non-positive sizes are zeroed together. For example, 1280 by 720 gives 921600 and is
        // kept, while 0 by 720 gives 0, so both become 0.
        if(height*width<=0){
            height = 0;
            width = 0;
        }
        MgtvMediaPlayer.DataSourceInfo info = new MgtvMediaPlayer.DataSourceInfo()
                .setVideoFormat(currentSource.getVideoFormat())//视频格式
                .setAudioFormat(currentSource.getAudioFormat())//音频格式
                .setFileFormat(currentSource.getFileFormat())//文件格式
                .setBitRate(currentSource.getFilebitrate())//比特率
                .setVideoHeight(height)
                .setVideoWidth(width);//视频宽

        superPlayerView.setDataSourceInfo(info); //设置视频元信息
    }

    /**
     * 准备好以后,才能播放
     */
    public final void playVideo() { //播放
        // Playback needs an attached layout, a task with a request, isPendingEmpty() true and a
        // non-empty preferred URL; otherwise the call simply returns.
        if (null == superPlayerView || !attached) return;
        if (null == videoPlayer || videoPlayer.getRequest() == null || !videoPlayer.isPendingEmpty()) {
            return;
        }
        String url = videoPlayer.getPreferredUrl();
        if (TextUtils.isEmpty(url)) {
            return;
        }
        String vid = videoPlayer.getRequest().getTitle();
        // Metadata, listeners and report params are set before startPlayer so the first player
        // callbacks find them in place. setupReportParams relies on superPlayerView, which the
        // first check ensures is non-null.
        applyDataSourceInfo();
        bindPlayerListeners();
        setupReportParams();
        int videoType = 0;
        int autoPlayMode = 0;
        // Both type and auto-play mode are passed as 0, with an empty string and nulls for the
        // remaining arguments.
        superPlayerView.startPlayer(videoType, autoPlayMode,
                url, "", null, vid, null); //设置视频的播放参数,此刻才真正准备执行视频。
    }

    @Override
    public void reset() {
        // Passing false shows the sharp cover again.
        setCoverVisible(false);
        if(null != controlLayout){
            controlLayout.reset();
        }
        // Detaching the listener stops a task that is still running from calling playVideo or
        // reset on this layout.
        if (null != videoPlayer) {
            videoPlayer.setListener(null);
            videoPlayer = null;
        }
        if (null != taskStarter) {
            taskStarter.cancelRequest(null);
        }
        // This runs while superPlayerView is still set, because getPlayReporter binds to it and
        // the field is nulled just after.
        if (getPlayReporter() != null) {
            getPlayReporter().onDestroy();
        }
        superPlayerView = null; //播放器置空。
    }

    @Override
    public void release() {
        // If this layout still owns the shared player, nothing happens; otherwise playback is
        // rebuilt through refreshVideo.
        if (isCurrentPlayer(superPlayerView)) return;
        refreshVideo();
    }

    @Override
    public void bind(BaseViewHolder holder, AntiqueStoryFeedListBean.ContentBean contentBean, ExposureListener exposureListener) { //初始化数据。
        super.bind(holder, contentBean, exposureListener);
        if(null != binding){
            // The same cover URL loads both the sharp image and the blurred backdrop.
            if(null != contFiles && null != contFiles.videoImg){
                ImageLoader2.loadUrlDefault(getContext(), contFiles.videoImg.imgUrl, binding.ivImage);
                ImageLoader2.loadBlurredUrl(getContext(), contFiles.videoImg.imgUrl, binding.ivBlurImage);
            }
        }
    }

    public void pausePlayback() {
        setPlayState(false, false);
    }

    public void resumePlayback() {
        setPlayState(true, false);
    }

    public void setPlayState(boolean playWhenReady, boolean isCallBack) {
        // The request is dropped, not queued, unless this layout owns the player and the player is
        // prepared.
        if (!isCurrentPlayer(superPlayerView)) return;
        if (null != superPlayerView && superPlayerView.isPrepared()) {
            if (playWhenReady) {
                superPlayerView.startPlayback();
            } else {
                superPlayerView.pausePlayback();
            }
        }
    }

    public final void initPlayer() {
        // The manager's shared view is reset, given report data, restored to normal speed, and set
        // back to full alpha after a detach may have set it to 0. It is added here only if it is
        // not already a child.
        superPlayerView = PlayerManager.getInstance().getPlayer();
        superPlayerView.resetWithFlag(false);
        superPlayerView.setPlayerData(contFiles); //设置上报的基础数据
        superPlayerView.setSpeed(1.0f);
        superPlayerView.setAlpha(1.0f);
        ViewUtils.addViewIfAbsent(this, superPlayerView); //添加视频
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The shared player is paused and hidden only when this layout owns it, but reset runs in
        // every case.
        if (attached) {
            attached = false;
        }
        if (isCurrentPlayer(superPlayerView)) {
            superPlayerView.pausePlayback();
            superPlayerView.setAlpha(0);
        }
        reset();
    }

    //绑定播放事件的监听器。
    public final void bindPlayerListeners() {
        // Returns before registering if initPlayer has not run or reset has cleared the player.
        if (null == superPlayerView) return;
        superPlayerView.setOuterOnSuperPreparedListener(superPreparedListener);
        superPlayerView.setOuterOnTickListener(tickListener);
        superPlayerView.setOuterOnErrorListener(errorListener);
        superPlayerView.setOuterOnCompletionListener(completionListener);
        superPlayerView.setOuterOnPauseListener(pauseListener);
        superPlayerView.setOuterOnStartListener(startListener);
        superPlayerView.setOuterOnInfoListener(infoListener);
        superPlayerView.setOuterOnBufferListener(bufferListener);
    }

    /**
     * onInit starts playback once the player is opened, and onAVPrepared attaches the render view;
     * onFramePrepared only logs.
     */
    public final VideoPlayer.PreparedListener superPreparedListener = new VideoPlayer.PreparedListener() {
        @Override
        public void onInit() {
            if (!isCurrentPlayer(superPlayerView)) return;
            Logger.info(TAG, "onSurfacePrepared");
            if (null != superPlayerView && superPlayerView.isOpened()) {
                superPlayerView.startPlayback();
            }
        }

        @Override
        public void onAVPrepared() {
            if (!isCurrentPlayer(superPlayerView)) return;
            Logger.info(TAG, "onAVPrepared");
            if (superPlayerView.isOpened()) {
                superPlayerView.attachRenderView();
            }
        }

        @Override
        public void onFramePrepared(int duration) {
            if (!isCurrentPlayer(superPlayerView)) return;
            Logger.info(TAG, "onFramePrepared");
        }
    };

    /**
     * onFailed resets the whole layout. onSuccess starts playback through playVideo only if this
     * layout still owns the player; the other callbacks do nothing.
     */
    public final TaskEventListener loadListener = new TaskEventListener() {
        @Override
        public void onFailed() {
            AntiqueStoryVideoPlayerLayout.this.reset();
        }

        @Override
        public void onSuccess() {
            if (!isCurrentPlayer(superPlayerView)) {
                return;
            }
            playVideo();
        }

        @Override
        public void onStepLog(int step, String msg) {
        }

        @Override
        public void onSourceReady() {
        }

        @Override
        public void onFinish() {
        }
    };


    public final VideoPlayer.ErrorListener errorListener = new VideoPlayer.ErrorListener() {
        @Override
        public boolean onError(int what, int extra) {
            // Always returns true. It stores extra in the report params, then retries the task
            // while its retry count is below 3; for example, counts 0, 1 and 2 retry, and count 3
            // resets the shared player instead.
            if (!isCurrentPlayer(superPlayerView)) return true;
            if (null != superPlayerView && null != superPlayerView.getReportParams()) {
                superPlayerView.getReportParams().setLastErrorCodeExtra(extra);
            }
            if (null != videoPlayer && videoPlayer.getRetryCount() < 3) {
                videoPlayer.retryTask();
            } else {
                PlayerManager.getInstance().resetPlayer();
            }
            return true;
        }
    };

    /**
     * A player start routes to stopPlaybackUi, which hides the loading indicator and the play
     * button.
     */
    public final VideoPlayer.StartListener startListener = () -> stopPlaybackUi();

    public final VideoPlayer.PauseListener pauseListener = new VideoPlayer.PauseListener() {
        @Override
        public void onPause() {
            if (!isCurrentPlayer(superPlayerView)) {
                return;
            }
            // Shows the play button again and reports the pause.
            setBottomBarShown(true);
            if (null != getPlayReporter()) {
                getPlayReporter().onPause();
            }
        }
    };

    public final VideoPlayer.CompletionListener completionListener = new VideoPlayer.CompletionListener() {
        @Override
        public void onCompletion(int finishAction, int currentPosition) {
            if (!isCurrentPlayer(superPlayerView)) {
                return;
            }
            setControlsShown(false);
            if (null != superPlayerView && null != superPlayerView.getReportParams()) {
                superPlayerView.getReportParams().setLastErrorCodeExtra(0);
            }
            if (getPlayReporter() != null) {
                getPlayReporter().onRelease();
                getPlayReporter().onStateChange(2);
                if (superPlayerView != null && null != superPlayerView.getReportParams()) {
                    superPlayerView.resetSplayId();
                    if (null != superPlayerView.getReportParams()) {
                        superPlayerView.getReportParams().setVideoSession(superPlayerView.getSplayId());
                    }
                }
            }
            if (!superPlayerView.isAutoRestart()) {
                PlayerManager.getInstance().resetPlayer();
            }
        }
    };

    /**
     * Despite its type name, this callback forwards position and duration to the reporter as
     * progress.
     */
    public final VideoPlayer.SizeListener tickListener = new VideoPlayer.SizeListener() {
        @Override
        public void onVideoSizeChanged(int currentPosition, int duration, int speed) {
            if (!isCurrentPlayer(superPlayerView)) {
                return;
            }
            if (getPlayReporter() != null) {
                getPlayReporter().onProgress(currentPosition, duration);
            }
        }
    };


    public final VideoPlayer.InfoListener infoListener = this::onPlayerInfo;

    /**
     * Info code 900 hides the loading indicator and reports the first frame. The method returns
     * false in every case.
     */
    private boolean onPlayerInfo(int what, int extra) {
        if (!isCurrentPlayer(superPlayerView)) {
            return false;
        }
        if (what == 900) {
            setControlsShown(false);
            if (null != getPlayReporter()) {
                getPlayReporter().onFirstFrame();
            }
        }
        return false;
    }

    /**
     * Reports onPrepared to the reporter once the start event has cleared the loading and
     * play-button UI.
     */
    private void stopPlaybackUi() {
        if (!isCurrentPlayer(superPlayerView)) return;
        setControlsShown(false);
        setBottomBarShown(false);
        if (null != getPlayReporter()) {
            getPlayReporter().onPrepared();
        }
    }

    /**
     * A code change reports loading, a progress change reports buffered seconds, and a message is
     * passed to the player as its network speed text.
     */
    public final VideoPlayer.EventListener bufferListener = new VideoPlayer.EventListener() {
        @Override
        public void onCodeChanged(int layer) {
            if (!isCurrentPlayer(superPlayerView)) {
                return;
            }
            if (getPlayReporter() != null) {
                getPlayReporter().onLoading();
            }
        }

        @Override
        public void onProgressChanged(int bufferSec) {
            if (!isCurrentPlayer(superPlayerView)) {
                return;
            }
            if (getPlayReporter() != null) {
                getPlayReporter().onInfo(bufferSec, 0);
            }
        }

        @Override
        public void onMessage(String msg) {
            if (!isCurrentPlayer(superPlayerView)) {
                return;
            }
            superPlayerView.setNetSpeed(msg);
        }
    };

    public final void setupReportParams() { //设置上报的参数
        // New report params are built on each call. resetSplayId runs before getSplayId so each
        // play gets a new session id, and the vid comes from the task request's title.
        ReportParams reportParams = new ReportParams();
        reportParams.setVideoType(ReportParams.VideoType.TREASURE_FEED);
        if (superPlayerView != null) {
            superPlayerView.resetSplayId();
            reportParams.setVideoSession(superPlayerView.getSplayId());
        }
        if (videoPlayer != null && videoPlayer.getRequest() != null) {
            reportParams.setVid(videoPlayer.getRequest().getTitle());
        }
        reportParams.setSvtp(ReportParams.SubVideoType.TREASURE_SHORT_VOD);
        // This call is not null-checked, so callers must ensure superPlayerView is set; playVideo
        // does so.
        superPlayerView.setReportParams(reportParams);
    }

    public boolean isVideoReady() {
        // True only if this layout owns the shared player and the player reports the video as
        // prepared.
        return isCurrentPlayer(superPlayerView) && superPlayerView.isVideoPrepared();
    }

    public boolean isPlayRequested() {
        // True only if this layout owns the shared player and the player is opened.
        return isCurrentPlayer(superPlayerView) && superPlayerView.isOpened();
    }
}
