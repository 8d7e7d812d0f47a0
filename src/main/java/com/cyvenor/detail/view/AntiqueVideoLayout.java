/*
 * Wraps a SuperPlayerView in an inflated layout and adds play/pause on tap, a seek bar with an
 * enlarged scrubbing preview, and a retry panel on errors. setPlayData must be called first: it
 * registers the listeners on the player, builds a PlayData with a RequestParams holding the video
 * id, and issues the request. Playback starts when the PlayData callback reports a URL. While
 * playing, tick events drive the seek bar through updateProgress unless the user is dragging.
 * Errors are recorded on the PlayData and show the retry view, whose button re-issues the same
 * request. The shared fields duration, seeking and userPaused tie the listeners together.
 */
package com.cyvenor.detail.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rallerel.media.player.MgtvMediaPlayer;
import com.rallerel.media.report.ReportParams;
import com.cyvenor.feedbase.video.player.SuperPlayerView;
import com.cyvenor.feedbase.view.CornucopiaPlayRetryView;
import com.cyvenor.mylibrary.R;
import com.cyvenor.mylibrary.databinding.LayoutAntiqueVideoLayoutBinding;

import java.lang.ref.WeakReference;

import base.business.common.util.ClickUtils;
import base.business.common.util.ViewUtils;
import base.business.params.PlayParams;
import base.business.player.data.format.TimeFormatter;
import base.business.player.data.play.PlayData;
import base.business.player.data.play.PlayDataCallback;
import base.business.player.data.play.PlayerListeners;
import base.business.player.data.request.RequestParams;
import base.framework.core.AppContext;
import base.framework.core.util.LogUtils;
import base.framework.core.util.MathUtils;
import base.framework.core.util.NetworkUtils;

/**
 * 古董台的自定义播放器控制器
 */
public class AntiqueVideoLayout extends FrameLayout {
    private static final String TAG = "AntiqueVideoLayout";

    /**
     * Message codes for LayoutHandler; show is posted with a delay when a drag starts and hide is
     * posted at once when it ends.
     */
    private static final int MSG_SHOW_PREVIEW = 1;
    private static final int MSG_HIDE_PREVIEW = 2;


    public LayoutAntiqueVideoLayoutBinding binding;
    // 播放器和远程数据
    private SuperPlayerView playerView;
    /**
     * Created anew by each setPlayData call; reportError, getErrorTip and onRetry read it, and the
     * first two tolerate null.
     */
    private PlayData playInfo;

    /**
     * Kept so onRetry can re-issue the same request.
     */
    private RequestParams requestHelper;

    /**
     * True while the user drags the seek bar; updateProgress leaves the bar alone then, and
     * showPreview does nothing once it is false.
     */
    private boolean seeking = false;
    /**
     * Total length from the player, written on every tick and read by the seek bar listener to
     * turn bar positions into player positions.
     */
    private long duration;
    /**
     * Child currently shown in flRemindContainer; a CornucopiaPlayRetryView or null.
     */
    private View remindView;
    // 由用户手动暂停的视频播放状态
    private boolean userPaused;

    /**
     * Created once in initView; it only carries the delayed preview show and hide messages.
     */
    private Handler handler;
    private SeekTouchCallback seekTouchCallback;
    /**
     * Set only by showPreview and cleared by hidePreview, so the hide animation never runs without
     * a matching show.
     */
    private boolean previewShown = false;

    /**
     * PlayerListeners.SurfacePreparedListener
     */
    private final PlayerListeners.SurfacePreparedListener surfacePreparedListener = new PlayerListeners.SurfacePreparedListener() {
        @Override
        public void onSurfacePrepared() {
            LogUtils.debug(TAG, "onSurfacePrepared");
            if (getPlayer() == null) {
                //播放器不存在则返回
                return;
            }
            // A start requested before the surface existed is carried out here.
            if (getPlayer().isStartPending()) {
                getPlayer().play();
            }
        }

        @Override
        public void onAVPrepared() {
            LogUtils.debug(TAG, "onAVPrepared");
            // Same deferred start as above, now finishing it after the audio and video are
            // prepared.
            if (getPlayer().isStartPending()) {
                getPlayer().startAfterPrepared();
            }
        }

        @Override
        public void onFramePrepared(int flag) {
            LogUtils.debug(TAG, "onFramePrepared");
        }

    };
    /* View */
    private final CornucopiaPlayRetryView.RetryListener retryListener = this::onRetry;
    /**
     * 开始播放
     */
    private final PlayerListeners.StartListener startListener = this::onPlayStart;
    /**
     * Shows the play icon whenever playback pauses; startListener hides it again.
     */
    private final PlayerListeners.PauseListener pauseListener = new PlayerListeners.PauseListener() {
        @Override
        public void onPause() {
            binding.jbpPlayIcon.setVisibility(View.VISIBLE);
        }
    };

    private final PlayerListeners.TickListener tickListener = new PlayerListeners.TickListener() {
        @Override
        public void onTick(int position, int bufferedPos, int bufferPercent) {
            if (getPlayer() == null) {
                return;
            }
            // In preview mode the player reports positions relative to the preview start, so the
            // start is added to get a position on the full timeline, e.g. a position of 5000 with
            // a start of 60000 gives 65000.
            int sec = position;
            long total = getPlayer().getDuration();
            duration = total;
            if (getPlayer().isPreview()) {
                int start = getPlayer().getPreviewStartTime();
                sec = position + start;
            }
            // The long duration is narrowed to int here, and updateProgress ignores the tick while
            // it is zero.
            updateProgress((long) sec, (int) duration);
        }

    };
    /**
     * 错误监听
     */
    private final PlayerListeners.ErrorListener errorListener = new PlayerListeners.ErrorListener() {
        @Override
        public boolean onError(final int errorType, final int errorCode) {
            // 在播放失败的时候，检查是否有上报参数，有就设置
            if (getPlayer() != null) {
                if (getPlayer().getReportParams() != null) {
                    getPlayer().getReportParams().setLastErrorCodeExtra(errorCode);
                }
            }
            reportError(errorType, errorCode);
            boolean noNetwork = !NetworkUtils.isConnected();
            showRetryView(noNetwork);
            // Returning true reports the error as handled by this layout.
            return true;
        }
    };


    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        LogUtils.debug("testwxy", "onDetachedFromWindow");
        // The player is released on every detach, so a reattached layout has no usable player.
        if (playerView != null) {
            playerView.release(false);
        }
    }

    public AntiqueVideoLayout(@NonNull Context context) {
        this(context, null);
    }

    public AntiqueVideoLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AntiqueVideoLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView();
    }

    /**
     * 创建播放器
     */
    private SuperPlayerView createPlayer() {
        // Built with the application context rather than this view's context; auto restart is
        // turned on.
        playerView = new SuperPlayerView(AppContext.getContext(), false);
        playerView.setAutoRestart(true);
        // 播放器日志开关
        playerView.setImgoPlayerDebug(false);
        return playerView;
    }

    /**
     * 上报错误信息
     *
     * @param errorType 错误分类
     * @param extra     错误码
     */
    private void reportError(int errorType, int extra) {
        //该错误分类不上报
        if (7000011 == errorType) {
            return;
        }
        // Error type 7000011 is dropped before this point, and nothing is recorded unless the
        // player allows error reports and a PlayData exists. The URL play mode picks categories 3
        // or 5 and a "3.10x" prefix; the other mode picks 4 or 6 and "4.10x". Extra code 100701
        // always selects its own message.
        if (playerView.isErrorReportEnabled() && playInfo != null) {
            String message;
            if (playerView.isUrlPlayMode()) {
                if (errorType == 300001 || errorType == 300002 || errorType == 300004) {
                    if (extra == 100701) {
                        message = AppContext.getContext().getResources().getString(R.string.player_error_100701);
                    } else {
                        message = AppContext.getContext().getResources().getString(R.string.player_request_timeout);
                    }
                    // For example, URL mode with type 300001 and extra 100701 records category 3,
                    // the player_error_100701 text and the code "3.103.300001.100701".
                    playInfo.setError(3, message, "3.103." + errorType + "." + extra);
                } else if (errorType == 30012) {
                    message = AppContext.getContext().getString(R.string.player_falsify_error);
                    playInfo.setError(3, message, "3.103." + errorType + "." + extra);
                } else {
                    if (extra == 100701) {
                        message = AppContext.getContext().getResources().getString(R.string.player_error_100701);
                    } else {
                        message = AppContext.getContext().getResources().getString(R.string.player_parse_data_error);
                    }
                    playInfo.setError(5, message, "3.105." + errorType + "." + extra);
                }
            } else {
                // The type sets differ between the two modes: 300001 is grouped here only in URL
                // mode, and 300003 only in this mode.
                if (errorType == 300002 || errorType == 300003 || errorType == 300004) {
                    if (extra == 100701) {
                        message = AppContext.getContext().getResources().getString(R.string.player_error_100701);
                    } else {
                        message = AppContext.getContext().getResources().getString(R.string.player_request_timeout);
                    }
                    playInfo.setError(4, message, "4.103." + errorType + "." + extra);
                } else if (errorType == 30012) {
                    message = AppContext.getContext().getString(R.string.player_falsify_error);
                    playInfo.setError(4, message, "4.103." + errorType + "." + extra);
                } else {
                    if (extra == 100701) {
                        message = AppContext.getContext().getResources().getString(R.string.player_error_100701);
                    } else {
                        message = AppContext.getContext().getResources().getString(R.string.player_get_play_url_failed);
                    }
                    playInfo.setError(6, message, "4.106." + errorType + "." + extra);
                }
            }

        }
    }

    private void showRetryView(boolean noNetwork) {
        // An existing retry view is reused only if it is the current remind view and is still
        // attached to the container; otherwise the old child is removed and a new retry view is
        // added with the retry listener.
        if (!(remindView instanceof CornucopiaPlayRetryView) ||
                !ViewUtils.containsChild(binding.flRemindContainer, remindView)) {
            LogUtils.debug("testwxy", "showRetryView:" + noNetwork);
            ViewUtils.removeChild(binding.flRemindContainer, remindView);
            CornucopiaPlayRetryView retryView = new CornucopiaPlayRetryView(binding.getRoot().getContext());
            retryView.setIRetryListener(retryListener);
            ViewUtils.addChild(binding.flRemindContainer, retryView);
            retryView.showErrorMessage(noNetwork, getErrorTip());
            remindView = retryView;
        } else {
            ((CornucopiaPlayRetryView) remindView).showErrorMessage(noNetwork, getErrorTip());
        }
    }


    /**
     * 移出重试布局
     */
    private void removeRetryView() {
        // Clears the whole container, not just the retry view, and forgets it so the next error
        // builds a fresh one.
        if (remindView instanceof CornucopiaPlayRetryView) {
            ((CornucopiaPlayRetryView) remindView).hide();
            binding.flRemindContainer.removeAllViews();
            remindView = null;
        }
    }

    private void hidePreview() {
        if (!previewShown) {
            return;
        }
        // The flag is cleared before the callback so a nested call returns early.
        previewShown = false;
        if (null != seekTouchCallback) {
            seekTouchCallback.onPreviewToggled(true);
        }

        if (binding.seekBarFeed != null) {
            // Shrinks the bar back from twelve times its height over 300 ms, mirroring
            // showPreview.
            ObjectAnimator animator = ObjectAnimator.ofFloat(binding.seekBarFeed, "scaleY", 12.0f, 1f);
            animator.setDuration(300);
            animator.start();
        }
        binding.previewSeekDuration.setText("");
        binding.previewSeekCurPosTv.setText("");
        binding.previewSeekContainer.setVisibility(View.GONE);
    }

    /**
     * Report params are rebuilt before each start of playback with the fixed video type, sub type
     * and vid.
     */
    private void setReportParams() {
        ReportParams params = new ReportParams();
        params.setVideoType(ReportParams.VideoType.TREASURE_FEED);
        params.setVid("20188726");
        params.setSvtp(ReportParams.SubVideoType.TREASURE_SHORT_VOD);
        playerView.setReportParams(params);
    }

    private void initView() {
        // The binding is inflated without a parent and then added as this FrameLayout's only
        // direct child.
        binding = LayoutAntiqueVideoLayoutBinding.inflate(LayoutInflater.from(getContext()));
        addView(binding.getRoot());

        // The player is created once here and added under flVideo; nothing else creates another.
        ViewUtils.addChild(binding.flVideo, createPlayer());

        binding.clVideoRoot.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rapid repeat taps are ignored so one tap cannot toggle twice.
                if (ClickUtils.isFastClick()) {
                    return;
                }
                // A tap that pauses counts as a user pause, so resume will not restart it; a tap
                // that plays clears that flag.
                if (isPlaying()) {
                    setPlaying(false, true);
                } else {
                    setPlaying(true, false);
                }
            }
        });
        binding.seekBarFeed.setOnSeekBarChangeListener(seekBarListener);
        // The handler holds this layout only through a weak reference.
        if (handler == null) {
            handler = new LayoutHandler(this);
        }
    }

    private boolean isPlaying() {
        return playerView != null && playerView.isPlaying();
    }

    // ==== View event

    private void onRetry() {
        // The request is re-issued with the saved params and the retry panel is removed right
        // away.
        playInfo.request(requestHelper);
        removeRetryView();
    }

    private void onPlayStart() {
        binding.jbpPlayIcon.setVisibility(View.GONE);
    }

    // ===External call

    public void pausePlayback() {
        // Keeps the current userPaused value, so a pause from the host never clears a pause the
        // user made.
        setPlaying(false, userPaused);
    }

    public void resume() {
        // Playback resumes only if the last pause did not come from the user.
        if (!userPaused) {
            setPlaying(true, false);
        }
    }

    public void setPlayData(String videoId, PlayParams params) {
        // Clears any retry panel from the previous video and registers all five listeners before
        // the request, so callbacks from the new playback reach this layout.
        removeRetryView();
        playerView.setOuterOnSuperPreparedListener(surfacePreparedListener);
        playerView.setOuterOnTickListener(tickListener);
        playerView.setOuterOnErrorListener(errorListener);
        playerView.setOuterOnPauseListener(pauseListener);
        playerView.setOuterOnStartListener(startListener);

        playInfo = new PlayData(params);
        requestHelper = new RequestParams();
        requestHelper.setUrl(videoId);

        // The callback is attached after the request is issued, so it is in place only for results
        // delivered later.
        playInfo.request(requestHelper);

        playInfo.setCallback(new PlayDataCallback() {
            @Override
            public void onUrlReady() {
                // The URL-ready path starts playback straight away, without refreshing the data
                // source info or report params as onSuccess does.
                String baseUrl = playInfo.getPlayUrl();
                playerView.startPlay(0,
                        0,
                        baseUrl,
                        "",
                        null,
                        "20188726", null);
            }

            @Override
            public void onFailure(int i, String s) {

            }

            @Override
            public void onRequestStart() {

            }

            /**
             * 成功获取视频源信息 开始播放
             */
            @Override
            public void onSuccess() {
                String url = playInfo.getPlayUrl();
                LogUtils.debug("testwxy", "onSuccess url:" + url);
                // Data source info and report params must be set before startPlay so the player
                // has them for this playback.
                updateDataSourceInfo();
                setReportParams();
                playerView.startPlay(0,
                        0,
                        url,
                        "",
                        null,
                        "20188726", null);
            }

            @Override
            public void onRequestEnd() {

            }
        });

        // The play icon stays hidden while the new video loads; pauseListener shows it later.
        binding.jbpPlayIcon.setVisibility(GONE);
    }

    private void updateDataSourceInfo() {
        // Passes stream format, bit rate and size to the player when the PlayData is valid and has
        // sources; otherwise the player's info is cleared with null.
        if (playInfo != null && playInfo.isValid()
                && playInfo.videoSources != null) {
            int height = MathUtils.toInt(playInfo.videoSources.getVideoHeight());
            int width = MathUtils.toInt(playInfo.videoSources.getVideoWidth());
            // If either side is zero or their signs differ, both are forced to zero, e.g. height
            // 720 and width 0 gives 0 by 0.
            if (height * width <= 0) {
                height = width = 0;
            }
            MgtvMediaPlayer.DataSourceInfo dataSourceInfo = new MgtvMediaPlayer.DataSourceInfo()
                    .setVideoFormat(playInfo.videoSources.getVideoFormat())
                    .setAudioFormat(playInfo.videoSources.getAudioFormat())
                    .setFileFormat(playInfo.videoSources.getFileFormat())
                    .setBitRate(playInfo.videoSources.getFilebitrate())
                    .setVideoHeight(height)
                    .setVideoWidth(width);
            playerView.setDataSourceInfo(dataSourceInfo);
        } else {
            playerView.setDataSourceInfo(null);
        }
    }

    /**
     * Text passed to the retry view; null when no PlayData has been created.
     */
    private String getErrorTip() {
        return playInfo != null ? playInfo.errorTip : null;
    }

    public void setPlaying(boolean play, boolean fromUser) {
        // Requests are silently dropped until the player is ready, and userPaused changes only
        // when the request was acted on.
        if (playerView != null && playerView.isReady()) {
            if (play) {
                playerView.play();
            } else {
                playerView.pause();
            }
            userPaused = fromUser;
        }
    }

    private void updateProgress(long progress, int duration) {
        // A zero duration would divide by zero below, so such ticks are skipped.
        if (duration == 0) {
            return;
        }
        this.duration = duration;
        if (!seeking) {
            // Scales the position to the bar's range, e.g. a position of 30000 of 120000 on a bar
            // with max 1000 gives 250.
            int progressInt = (int) (progress * binding.seekBarFeed.getMax() / this.duration);
            binding.seekBarFeed.setProgress(progressInt);
        }

    }

    /* ===Control layer touch event listener==*/

    private final SeekBar.OnSeekBarChangeListener seekBarListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            LogUtils.info(TAG, "onProgressChanged");
            // Only user drags update the preview time text; progress set by updateProgress is
            // ignored here.
            if (!fromUser) {
                return;
            }

            // The inverse of updateProgress, e.g. progress 500 of max 1000 with duration 120000
            // gives 60000.
            long now = ((duration * progress) / seekBar.getMax());
            binding.previewSeekCurPosTv.setText(TimeFormatter.formatTime(now));
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            LogUtils.info(TAG, "onStartTrackingTouch");
            seeking = true;
            if (handler != null) {
                // The 150 ms delay means a quick tap that ends before then shows no preview,
                // because showPreview sees seeking already false.
                handler.sendEmptyMessageDelayed(MSG_SHOW_PREVIEW, 150);
            }

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            LogUtils.info(TAG, "onStopTrackingTouch");
            // Clearing seeking lets ticks move the bar again, and the hide message runs
            // hidePreview even if the preview never appeared.
            seeking = false;
            if (handler != null) {
                handler.sendEmptyMessage(MSG_HIDE_PREVIEW);
            }

            // The final bar position is converted back to a player position and the player seeks
            // there once, on release.
            long msec = ((duration * seekBar.getProgress()) / seekBar.getMax());
            getPlayer().seekTo((int) msec);
        }
    };

    /**
     * Holds the layout weakly, so queued preview messages are ignored once the layout has been
     * collected.
     */
    public static class LayoutHandler extends Handler {
        public WeakReference<AntiqueVideoLayout> layoutRef;

        public LayoutHandler(AntiqueVideoLayout layout) {
            layoutRef = new WeakReference<>(layout);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (layoutRef != null && layoutRef.get() != null) {
                AntiqueVideoLayout layout = layoutRef.get();
                switch (msg.what) {
                    case MSG_SHOW_PREVIEW:
                        layout.showPreview();
                        break;
                    case MSG_HIDE_PREVIEW:
                        layout.hidePreview();
                        break;
                }
            }

        }
    }

    private void showPreview() {
        if (!seeking) {
            return;
        }
        // The host is told the preview started by passing false for ended.
        previewShown = true;
        if (seekTouchCallback != null) {
            seekTouchCallback.onPreviewToggled(false);
        }
        if (binding.seekBarFeed != null) {
            // Stretches the bar to twelve times its height over 300 ms so it is easier to scrub.
            ObjectAnimator animator = ObjectAnimator.ofFloat(binding.seekBarFeed, "scaleY", 1.0f, 12f);
            animator.setDuration(300);
            animator.start();
        }
        binding.previewSeekContainer.setVisibility(View.VISIBLE);
        // Shows the total length of the whole video at the moment the preview opens.
        binding.previewSeekDuration.setText(TimeFormatter.formatTime(duration));
    }

    private SuperPlayerView getPlayer() {
        return playerView;
    }

    public void setSeekTouchCallback(SeekTouchCallback seekTouchCallback) {
        this.seekTouchCallback = seekTouchCallback;
    }

    /**
     * Lets the host react when the enlarged scrubbing preview opens (false) or closes (true).
     */
    public interface SeekTouchCallback {
        /**
         * 该接口供宿主页面监听播放进度的preview状态以进行相应的事件处理
         *
         * @param ended preview scrubbing ended.
         */
        void onPreviewToggled(boolean ended);
    }
}
