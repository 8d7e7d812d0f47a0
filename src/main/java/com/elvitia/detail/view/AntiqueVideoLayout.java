/*
 * Hosts a SuperPlayerView inside an inflated layout and plays the one video URL bound from a
 * collection file. bindCollectionFile stores the URL and request builder. A tap or the retry
 * button then calls startPlayer, which creates a VideoPlayTask. When the task reports success or a
 * ready URL, startPlayWithInfo passes source info, listeners and report params to the player and
 * starts it. Player callbacks drive the loading overlay, play icon, cover image, seek bar, retry
 * view and PlayerReporter. Seek-bar drags post messages to a ControlHandler that shows or hides an
 * enlarged preview seek, sharing the durationMs, seeking and previewShown fields.
 */
package com.elvitia.detail.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.common.task.TaskRequestBuilder;
import app.player3.PlaybackOptions;
import app.player4.PlayerReporter;
import app.player5.PlayerUtil;
import app.ui.callback.DetailViewCallback;

import com.rallerel.media.player.MgtvMediaPlayer;
import com.rallerel.media.report.ReportParams;
import com.elvitia.detail.bean.FeedListResponse;
import com.elvitia.feedbase.video.bean.VideoSourceResponse;
import com.elvitia.feedbase.video.player.SuperPlayerView;
import com.elvitia.feedbase.video.player.TaskEventListener;
import com.elvitia.feedbase.video.player.VideoPlayTask;
import com.elvitia.feedbase.video.player.VideoPlayer;
import com.elvitia.feedbase.view.CornucopiaPlayRetryView;
import com.elvitia.mylibrary.R;
import com.elvitia.mylibrary.databinding.LayoutAntiqueVideoLayoutBinding;

import app.common.ImageLoader2;
import app.common.ViewUtils;

import appcontext.AppContext;

import app.clicks.DoubleClickUtil;

import app.util.CollectionUtils;
import app.util.Logger;
import app.util.NetworkUtils2;
import app.util.StringParseUtils;

import java.lang.ref.WeakReference;

public class AntiqueVideoLayout extends FrameLayout {

  public static final String TAG = "AntiqueVideoLayout";
  /**
   * Passed as the error code of every PlaybackOptions built in startPlayer.
   */
  public static final int PLAY_TYPE = 43;
  /**
   * Posted 150 ms after a drag starts; ControlHandler routes it to showPreviewSeek.
   */
  public static final int MSG_SHOW_PREVIEW_SEEK = 1;
  /**
   * Posted as soon as a drag ends; ControlHandler routes it to hidePreviewSeek.
   */
  public static final int MSG_HIDE_PREVIEW_SEEK = 2;
  /**
   * Built in startPlayer and reused unchanged when startPlayback restarts the same task.
   */
  public PlaybackOptions playConfig;

  public LayoutAntiqueVideoLayoutBinding binding;
  public SuperPlayerView superPlayerView;
  /**
   * Null until startPlayer runs, and set back to null by bindCollectionFile when a different URL
   * is bound.
   */
  public VideoPlayTask videoPlayer;
  public TaskRequestBuilder taskStarter;
  /**
   * First entry of the bound file's content; it becomes the request title, which startPlayWithInfo
   * and setupReportParams read back as the vid.
   */
  public String videoUrl;

  public DetailViewCallback playerViewCallback;
  public SeekTouchCallback seekTouchCallback;
  /**
   * Written only by setPlaying, and only when the player's video is prepared;
   * resumeIfNotUserPaused does nothing while it is true.
   */
  public boolean userPaused;
  /**
   * Refreshed from player ticks and updateProgress; the seek-bar listener uses it to turn bar
   * progress into milliseconds.
   */
  public long durationMs;
  /**
   * True between the start and end of a drag; it stops updateProgress from moving the bar under
   * the finger and gates showPreviewSeek.
   */
  public boolean seeking = false;
  /**
   * Lets hidePreviewSeek skip its work when the preview never appeared.
   */
  public boolean previewShown = false;
  public View retryView;


  public Handler handler;

  /**
   * The retry button restarts through startPlayback, which falls back to startPlayer if no task
   * exists.
   */
  public final CornucopiaPlayRetryView.RetryListener retryListener = this::startPlayback;

  /**
   * onInit starts playback once the player reports prepared; onAVPrepared attaches the render
   * view.
   */
  public final VideoPlayer.PreparedListener superPreparedListener = new VideoPlayer.PreparedListener() {
    @Override
    public void onInit() {
      Logger.info(TAG, "onSurfacePrepared");
      if (superPlayerView != null && superPlayerView.isPrepared()) {
        superPlayerView.startPlayback();
      }
    }

    @Override
    public void onAVPrepared() {
      Logger.info(TAG, "onAVPrepared");
      if (superPlayerView.isPrepared()) {
        superPlayerView.attachRenderView();
      }
    }

    @Override
    public void onFramePrepared(int frameCost) {
      Logger.info(TAG, "onFramePrepared");
    }
  };

  public final VideoPlayer.StartListener startListener = this::onPlayStarted;
  /**
   * Any pause, from the user or not, shows the play icon again.
   */
  public final VideoPlayer.PauseListener pauseListener = new VideoPlayer.PauseListener() {
    @Override
    public void onPause() {
      binding.jbpPlayIcon.setVisibility(View.VISIBLE);
      if (getPlayReporter() != null) {
        getPlayReporter().onPause();
      }
    }
  };
  /**
   * On completion the last error extra is cleared, the reporter is reset, and a new splay id is
   * copied into the report params, so a replay is reported under a new session.
   */
  public final VideoPlayer.CompletionListener completionListener = new VideoPlayer.CompletionListener() {
    @Override
    public void onCompletion(int completionCode, int errorCode) {
      setLoadingVisible(false);
      if (superPlayerView != null && superPlayerView.getReportParams() != null) {
        superPlayerView.getReportParams().setLastErrorCodeExtra(0);
      }
      if (getPlayReporter() != null) {
        getPlayReporter().resetFlags();
        getPlayReporter().onStateChange(2);
        if (superPlayerView != null && superPlayerView.getReportParams() != null) {
          superPlayerView.resetSplayId();
          if (superPlayerView.getReportParams() != null) {
            superPlayerView.getReportParams().setVideoSession(superPlayerView.getSplayId());
          }
        }
      }
    }
  };
  /**
   * Used as a progress tick: the first argument is the play position in milliseconds.
   */
  public final VideoPlayer.SizeListener tickListener = new VideoPlayer.SizeListener() {
    @Override
    public void onVideoSizeChanged(int i, int tickCount, int tickDelay) {
      if (superPlayerView == null) {
        return;
      }
      durationMs = superPlayerView.getDuration();
      int tickMs = i;
      // In preview mode the tick position is relative to the preview start.
      if (superPlayerView.isPreviewMode()) {
        // Example: preview start 30000 and tick 5000 give 35000, so the bar shows the position in
        // the whole video.
        tickMs += superPlayerView.getPreviewStartTime();
      }
      updateProgress(tickMs, (int) durationMs);
      if (getPlayReporter() != null) {
        getPlayReporter().onProgress(i, tickCount);
      }
    }
  };
  /**
   * Returns true to mark the error handled. handlePlayerError first records the error on the task,
   * so the retry view can show its message.
   */
  public final VideoPlayer.ErrorListener errorListener = new VideoPlayer.ErrorListener() {
    @Override
    public boolean onError(int playerCode, int extra) {
      setLoadingVisible(false);
      if (superPlayerView != null && superPlayerView.getReportParams() != null) {
        superPlayerView.getReportParams().setLastErrorCodeExtra(extra);
      }
      handlePlayerError(playerCode, extra);
      // The retry view is told to show its retry tips only when there is no network connection.
      boolean isShowRetry = !NetworkUtils2.isNetworkConnected();
      showRetryView(isShowRetry);
      return true;
    }
  };
  public final VideoPlayer.InfoListener infoListener = this::handleInfo;
  public final VideoPlayer.EventListener bufferListener = new VideoPlayer.EventListener() {
    @Override
    public void onCodeChanged(int code) {
      if (getPlayReporter() != null) {
        getPlayReporter().onLoading();
      }
    }

    @Override
    public void onProgressChanged(int progress) {
      if (getPlayReporter() != null) {
        getPlayReporter().onInfo(progress, 0);
      }
    }

    @Override
    public void onMessage(String message) {

    }
  };
  /**
   * Bar progress maps to time as durationMs * progress / max.
   */
  public final SeekBar.OnSeekBarChangeListener seekBarListener = new SeekBar.OnSeekBarChangeListener() {
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
      Logger.verbose(TAG, "onProgressChanged");
      if (!fromUser) {
        return;
      }
      // Example: duration 120000, progress 250 and max 1000 give 30000 ms. Changes that do not
      // come from the user are ignored, so ticks never touch the preview label.
      long tickMs = durationMs * progress / seekBar.getMax();
      binding.previewSeekCurPosTv.setText(PlayerUtil.formatTimeLong(tickMs));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
      Logger.verbose(TAG, "onStartTrackingTouch");
      seeking = true;
      if (handler != null) {
        // The delay means only a drag that lasts 150 ms shows the preview, because showPreviewSeek
        // returns once seeking is false.
        handler.sendEmptyMessageDelayed(MSG_SHOW_PREVIEW_SEEK, 150L);
      }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
      Logger.verbose(TAG, "onStopTrackingTouch");
      seeking = false;
      if (handler != null) {
        // If the finger lifts before the delayed show runs, previewShown is still false and this
        // hide does nothing; the later show also returns.
        handler.sendEmptyMessage(MSG_HIDE_PREVIEW_SEEK);
      }
      // Same mapping as in onProgressChanged; the player seeks only on release, not while
      // dragging.
      long position = durationMs * seekBar.getProgress() / seekBar.getMax();
      superPlayerView.seekTo((int) position);
    }
  };

  public AntiqueVideoLayout(@NonNull Context context) {
    this(context, null);
  }

  public AntiqueVideoLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, 0);
  }

  /**
   * The other constructors chain here, so initView runs exactly once per instance.
   */
  public AntiqueVideoLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initView();
  }

  /**
   * Code 900 is handled as the first frame: it hides the loading overlay and reports the frame.
   * Returning false leaves the info unconsumed.
   */
  private boolean handleInfo(int playerCode, int frameworkCode) {
    if (playerCode == 900) {
      setLoadingVisible(false);
      if (getPlayReporter() != null) {
        getPlayReporter().onFirstFrame();
      }
    }
    return false;
  }

  @Nullable
  private PlayerReporter getPlayReporter() {
    return PlayerReporter.attachVideo(superPlayerView, videoPlayer);
  }

  /**
   * Message stored on the task by setError in handlePlayerError; null when no task exists.
   */
  private String getErrorTip() {
    if (videoPlayer != null) {
      return videoPlayer.errorMessage;
    }
    return null;
  }

  private void startPlayback() {
    // Restarts the existing task with its existing config. Without a task, for example after a new
    // URL was bound, a new one is started through startPlayer.
    if (videoPlayer == null) {
      startPlayer();
      return;
    }
    videoPlayer.startTask(playConfig);
    removeRetryView();
    setLoadingVisible(true);
  }

  /**
   * Playback has started, so the loading overlay, play icon and cover image are hidden. Any
   * announcer audio is paused.
   */
  private void onPlayStarted() {
    setLoadingVisible(false);
    binding.jbpPlayIcon.setVisibility(GONE);
    binding.ivVideoBg.setVisibility(GONE);
    if (videoPlayer != null && getPlayReporter() != null) {
      getPlayReporter().onPrepared();
    }
    if (playerViewCallback != null) {
      if (playerViewCallback.getAnnouncerLayout() != null) {
        // The video and the announcer audio never play together; this is not a user pause.
        playerViewCallback.getAnnouncerLayout().pauseAudio(false);
      }
    }
  }

  public void onDestroy() {
    if (getPlayReporter() != null) {
      getPlayReporter().onDestroy();
    }
  }

  public interface SeekTouchCallback {
    void onSeekStateChanged(boolean enable);
  }

  /**
   * Keeps the current userPaused value, so a pause from the system neither sets nor clears a user
   * pause.
   */
  public void pause() {
    setPlaying(false, userPaused);
  }

  public void resumeIfNotUserPaused() {
    if (!userPaused) {
      setPlaying(true, false);
    }
  }

  /**
   * Always replaces the task and its options. The listener is set before startTask so task
   * callbacks reach playerListener.
   */
  public void startPlayer() {
    videoPlayer = new VideoPlayTask(taskStarter);
    videoPlayer.setListener(playerListener);
    playConfig = new PlaybackOptions();
    playConfig.setTitle(videoUrl);
    playConfig.setErrorCode(PLAY_TYPE);
    videoPlayer.startTask(playConfig);
    removeRetryView();
    binding.jbpPlayIcon.setVisibility(View.GONE);
    setLoadingVisible(true);
  }

  public void setCallback(DetailViewCallback realView) {
    this.playerViewCallback = realView;
  }

  public void setSeekTouchCallback(SeekTouchCallback callback) {
    this.seekTouchCallback = callback;
  }

  /**
   * Success and a ready play URL both lead to startPlayWithInfo, which returns unless the task has
   * no pending work.
   */
  public final TaskEventListener playerListener = new TaskEventListener() {
    @Override
    public void onStepLog(int step, String message) {

    }

    @Override
    public void onSuccess() {
      startPlayWithInfo();
    }

    @Override
    public void onFinish() {

    }

    @Override
    public void onSourceReady() {

    }

    public void onPlayUrlReady() {
      startPlayWithInfo();
    }
  };

  /**
   * Sends the current source's formats, bitrate and size to the player, or null when the task is
   * still pending or has no source.
   */
  public final void updateDataSourceInfo() {
    if (videoPlayer != null && videoPlayer.isPendingEmpty()
            && videoPlayer.currentSource != null) {
      final VideoSourceResponse.VideoSources defInfo = videoPlayer.currentSource;
      int height = StringParseUtils.parseInt(defInfo.getVideoHeight());
      int width = StringParseUtils.parseInt(videoPlayer.currentSource.getVideoWidth());
      // Example: height "720" with an unparsable width gives 720 * 0 = 0, so both become 0 and the
      // player never gets a one-sided size; a negative product is handled the same way.
      if (height * width <= 0) {
        height = 0;
        width = 0;
      }
      MgtvMediaPlayer.DataSourceInfo sourceInfo = new MgtvMediaPlayer.DataSourceInfo().
              setVideoFormat(videoPlayer.currentSource.getVideoFormat())
              .setAudioFormat(videoPlayer.currentSource.getAudioFormat())
              .setFileFormat(videoPlayer.currentSource.getFileFormat())
              .setBitRate(videoPlayer.currentSource.getFilebitrate())
              .setVideoHeight(height)
              .setVideoWidth(width);
      superPlayerView.setDataSourceInfo(sourceInfo);
    } else {
      superPlayerView.setDataSourceInfo(null);
    }
  }

  /**
   * Order matters: source info, listeners and report params must all be on the player before
   * startPlayer, or early callbacks and reports would miss them.
   */
  public final void startPlayWithInfo() {
    if (videoPlayer == null || videoPlayer.getRequest() == null
            || !videoPlayer.isPendingEmpty()) {
      return;
    }
    if (superPlayerView == null) {
      return;
    }
    String url = videoPlayer.getPreferredUrl();
    String vid = videoPlayer.getRequest().getTitle();
    updateDataSourceInfo();
    setPlayerListeners();
    setupReportParams();
    // Playback starts from position 0, with the URL chosen by the task.
    superPlayerView.startPlayer(0, 0, url, "", null, vid, null);
  }

  /**
   * A total of 0 is ignored, which avoids dividing by zero.
   */
  public final void updateProgress(long tickCount, int total) {
    if (total == 0) {
      return;
    }
    durationMs = total;
    if (!seeking) {
      // Example: max 1000, tick 30000 and total 120000 give 1000 * 30000 / 120000 = 250. The
      // product is computed as a long.
      int position = (int) (binding.seekBarFeed.getMax() * tickCount / durationMs);
      binding.seekBarFeed.setProgress(position);
    }
  }

  /**
   * Leaving the window ends reporting and resets the player view.
   */
  @Override
  public void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    Logger.info("testdev", "onDetachedFromWindow");
    if (getPlayReporter() != null) {
      getPlayReporter().onDestroy();
    }
    if (superPlayerView != null) {
      superPlayerView.resetWithFlag(false);
    }
  }

  public void setLoadingVisible(boolean flag) {
    if (binding == null) {
      return;
    }
    if (flag) {
      binding.flLoading.setVisibility(VISIBLE);
    } else {
      binding.flLoading.setVisibility(GONE);
    }
  }

  /**
   * Does nothing until the video is prepared; in that case userPaused also stays as it was.
   */
  public void setPlaying(boolean isPlaying, boolean pauseByUser) {
    if (superPlayerView != null && superPlayerView.isVideoPrepared()) {
      if (isPlaying) {
        superPlayerView.startPlayback();
      } else {
        superPlayerView.pausePlayback();
      }
      this.userPaused = pauseByUser;
    }
  }

  /**
   * Built with the application context and auto-restart on; initView places it in the video
   * container.
   */
  public final SuperPlayerView createPlayerView() {
    superPlayerView = new SuperPlayerView(AppContext.get(), false);
    superPlayerView.setAutoRestart(true);
    superPlayerView.setImgoPlayerDebug(false);
    return superPlayerView;
  }

  // Error codes are reported as "<stage>.<type>.<what>.<extra>".
  public final void handlePlayerError(int what, int extra) {
    if (7000011 == what) {
      return;
    }
    if (superPlayerView.getVideoView() == null || videoPlayer == null) {
      return;
    }
    if (superPlayerView.isOpened()) {
      if (what == 300001) {
        String tips = extra == 100701 ? AppContext.get().getResources().getString(R.string.player_error_100701) : AppContext.get().getResources().getString(R.string.player_request_timeout);
        videoPlayer.setError(3, tips, "3." + "103." + what + "." + extra);
      } else if (what == 300002) {
        String tips = extra == 100701 ? AppContext.get().getResources().getString(R.string.player_error_100701) : AppContext.get().getResources().getString(R.string.player_request_timeout);
        videoPlayer.setError(3, tips, "3." + "103." + what + "." + extra);
      } else if (what == 30012) {
        String tips = AppContext.get().getString(R.string.player_falsify_error);
        videoPlayer.setError(3, tips, "3." + "103." + what + "." + extra);
      } else if (what == 300004) {
        String tips = extra == 100701 ? AppContext.get().getResources().getString(R.string.player_error_100701) : AppContext.get().getResources().getString(R.string.player_request_timeout);
        videoPlayer.setError(3, tips, "3." + "103." + what + "." + extra);
      } else {
        String tips = extra == 100701 ? AppContext.get().getResources().getString(R.string.player_error_100701) : AppContext.get().getResources().getString(R.string.player_parse_data_error);
        videoPlayer.setError(5, tips, "3." + "105." + what + "." + extra);
      }
    } else {
      if (what == 300002) {
        String tips = extra == 100701 ? AppContext.get().getResources().getString(R.string.player_error_100701) : AppContext.get().getResources().getString(R.string.player_request_timeout);
        videoPlayer.setError(4, tips, "4." + "103." + what + "." + extra);
      } else if (what == 300003) {
        String tips = extra == 100701 ? AppContext.get().getResources().getString(R.string.player_error_100701) : AppContext.get().getResources().getString(R.string.player_request_timeout);
        videoPlayer.setError(4, tips, "4." + "103." + what + "." + extra);
      } else if (what == 30012) {
        String tips = AppContext.get().getString(R.string.player_falsify_error);
        videoPlayer.setError(4, tips, "4." + "103." + what + "." + extra);
      } else if (what == 300004) {
        String tips = extra == 100701 ? AppContext.get().getResources().getString(R.string.player_error_100701) : AppContext.get().getResources().getString(R.string.player_request_timeout);
        videoPlayer.setError(4, tips, "4." + "103." + what + "." + extra);
      } else {
        String tips = extra == 100701 ? AppContext.get().getResources().getString(R.string.player_error_100701) : AppContext.get().getResources().getString(R.string.player_get_play_url_failed);
        videoPlayer.setError(6, tips, "4." + "106." + what + "." + extra);
      }
    }
  }

  /**
   * If a retry view is already in the container, only its tips are updated. Otherwise any stale
   * view is removed and a new one is added. The local variable shadows the field, and the field is
   * set last.
   */
  public final void showRetryView(boolean isShowRetry) {
    if (retryView instanceof CornucopiaPlayRetryView &&
            ViewUtils.containsView(binding.flRemindContainer, retryView)) {
      ((CornucopiaPlayRetryView) retryView).showRetryTips(isShowRetry, getErrorTip());
      return;
    }
    Logger.info("testdev", "showRetryView:" + isShowRetry);
    ViewUtils.removeViewIfPresent(binding.flRemindContainer, retryView);
    CornucopiaPlayRetryView retryView = new CornucopiaPlayRetryView(binding.getRoot().getContext());
    retryView.setIRetryListener(retryListener);
    ViewUtils.addViewIfAbsent(binding.flRemindContainer, retryView);
    retryView.showRetryTips(isShowRetry, getErrorTip());
    this.retryView = retryView;
  }

  /**
   * Hides the retry view and empties the whole reminder container, not just this one view.
   */
  public final void removeRetryView() {
    if (retryView instanceof CornucopiaPlayRetryView) {
      ((CornucopiaPlayRetryView) retryView).hide();
      binding.flRemindContainer.removeAllViews();
      retryView = null;
    }
  }

  /**
   * Sends this layout's listeners to the player; startPlayWithInfo calls this before every start.
   */
  public final void setPlayerListeners() {
    if (superPlayerView == null) {
      return;
    }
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
   * Builds fresh report params with a new splay id as the session for each start. The vid comes
   * from the task request's title.
   */
  public final void setupReportParams() {
    ReportParams reportParams = new ReportParams();
    reportParams.setVideoType(ReportParams.VideoType.TREASURE_FEED);
    if (superPlayerView != null) {
      superPlayerView.resetSplayId();
      reportParams.setVideoSession(superPlayerView.getSplayId());
    }
    VideoPlayTask malPlayer = videoPlayer;
    if (malPlayer != null && malPlayer.getRequest() != null) {
      reportParams.setVid(videoPlayer.getRequest().getTitle());
    }
    reportParams.setSvtp(ReportParams.SubVideoType.TREASURE_SHORT_VOD);
    superPlayerView.setReportParams(reportParams);
  }


  /**
   * Holds the layout only weakly and drops messages once it has been collected.
   */
  public static class ControlHandler extends Handler {
    public WeakReference<AntiqueVideoLayout> layoutRef;

    public ControlHandler(AntiqueVideoLayout controlView) {
      this.layoutRef = new WeakReference<>(controlView);
    }

    @Override
    public void handleMessage(Message msg) {
      super.handleMessage(msg);
      if (layoutRef == null || layoutRef.get() == null) {
        return;
      }
      AntiqueVideoLayout antiqueVideoLayout = layoutRef.get();
      switch (msg.what) {
        case MSG_SHOW_PREVIEW_SEEK:
          antiqueVideoLayout.showPreviewSeek();
          break;
        case MSG_HIDE_PREVIEW_SEEK:
          antiqueVideoLayout.hidePreviewSeek();
          break;
      }
    }
  }

  /**
   * Runs only while the drag is still active. It tells the callback to turn off its own seek
   * handling and stretches the bar vertically from 1x to 12x over 300 ms.
   */
  public final void showPreviewSeek() {
    if (!seeking) {
      return;
    }
    previewShown = true;
    if (seekTouchCallback != null) {
      seekTouchCallback.onSeekStateChanged(false);
    }
    if (binding.seekBarFeed != null) {
      ObjectAnimator animator = ObjectAnimator.ofFloat(binding.seekBarFeed, "scaleY", 1f, 12f);
      animator.setDuration(300);
      animator.start();
    }
    binding.previewSeekContainer.setVisibility(VISIBLE);
    binding.previewSeekDuration.setText(PlayerUtil.formatTimeLong(durationMs));
  }


  /**
   * Undoes showPreviewSeek: the callback is re-enabled, the bar shrinks back to 1x and the preview
   * labels are cleared.
   */
  public final void hidePreviewSeek() {
    if (!previewShown) {
      return;
    }
    previewShown = false;
    if (seekTouchCallback != null) {
      seekTouchCallback.onSeekStateChanged(true);
    }
    if (binding.seekBarFeed != null) {
      ObjectAnimator animator = ObjectAnimator.ofFloat(binding.seekBarFeed, "scaleY", 12f, 1f);
      animator.setDuration(300);
      animator.start();
    }
    binding.previewSeekDuration.setText("");
    binding.previewSeekCurPosTv.setText("");
    binding.previewSeekContainer.setVisibility(GONE);
  }

  /**
   * The binding is inflated without a parent and then added to this layout; the player view goes
   * into the video container.
   */
  public final void initView() {
    LayoutAntiqueVideoLayoutBinding viewBinding = LayoutAntiqueVideoLayoutBinding.inflate(LayoutInflater.from(getContext()));
    binding = viewBinding;
    addView(viewBinding.getRoot());
    ViewUtils.addViewIfAbsent(binding.flVideo, createPlayerView());
    binding.clVideoRoot.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        // Fast repeated taps are ignored. Before the video is prepared a tap starts a new task;
        // after that it toggles play, and only a tap-pause sets userPaused.
        if (DoubleClickUtil.isFastDoubleClick()) {
          return;
        }
        if (superPlayerView == null) {
          return;
        }
        if (!superPlayerView.isVideoPrepared()) {
          startPlayer();
        } else if (superPlayerView.isPrepared()) {
          if (isPlayerPlaying()) {
            setPlaying(false, true);
          } else {
            setPlaying(true, false);
          }
        }
      }
    });
    binding.seekBarFeed.setOnSeekBarChangeListener(seekBarListener);
    // Created once, so repeated initView calls would not replace a handler that has queued
    // messages.
    if (handler == null) {
      handler = new ControlHandler(this);
    }
  }

  /**
   * Reads only the first file entry. Binding the same URL again keeps the task; a different URL
   * detaches and drops the old task, so the next start builds one with the new request builder.
   * The builder is stored only when the URL changes.
   */
  public void bindCollectionFile(TaskRequestBuilder requestBuilder, FeedListResponse.CollectionDetail.CollectionFile contentFile) {
    if (contentFile == null || CollectionUtils.isEmpty(contentFile.getFileContent())) {
      return;
    }
    String fileUrl = contentFile.getFileContent().get(0);
    if (!TextUtils.isEmpty(fileUrl) && !TextUtils.equals(fileUrl, videoUrl)) {
      this.videoUrl = fileUrl;
      this.taskStarter = requestBuilder;
      if (videoPlayer != null) {
        videoPlayer.setListener(null);
        videoPlayer = null;
      }
    }
    // The cover image is shown only when the file has an image URL, and onPlayStarted hides it
    // again.
    if (contentFile.videoImg != null && !TextUtils.isEmpty(contentFile.videoImg.imgUrl)) {
      binding.ivVideoBg.setVisibility(VISIBLE);
      ImageLoader2.loadUrl(getContext(), contentFile.videoImg.imgUrl, binding.ivVideoBg);
    }
  }

  public boolean isPlayerPlaying() {
    return superPlayerView != null && superPlayerView.isPlaying();
  }
}
