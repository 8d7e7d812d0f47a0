/*
 * Shows a foldable panel that plays a collection's list of narration audio tracks and logs
 * analytics for each panel and sheet action. show() stores the collection, fragment manager and
 * state listener and makes the panel visible in its folded form. The track list is loaded on
 * demand by fetchAudioList into collectionDetail.mAIAudioList, and playback then runs through one
 * lazily created AudioPlayer whose listener posts icon and progress updates back to the panel.
 * Folding and unfolding use animateOut and animateIn, which share the animating and folded flags.
 * The static speed and userRequestedPlay are shared by every instance, and reset() returns the
 * panel to its empty, hidden state.
 */
package com.elvitia.detail.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;

import app.ui.callback.DetailViewCallback;

import app.common.task.TaskRequestBuilder;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.velrelor.json.JsonVoid;
import com.elvitia.basecore.net.ImgoHttpCallBack;
import com.elvitia.basecore.net.ImgoHttpParams;
import com.elvitia.basecore.report.ReportParams;
import com.elvitia.feedbase.ui.BaseFullBottomSheetFragment;
import com.elvitia.detail.bean.FeedListResponse;
import com.elvitia.detail.ui.AiSpeakerReportFragment;
import com.elvitia.mylibrary.R;
import com.elvitia.mylibrary.databinding.LayoutAntiqueAnnouncerBinding;
import com.elvitia.mylibrary.model.AiSpeakerShowData;

import app.account.UserSession;

import app.api.ApiUrls;
import app.api.VoidCallback;

import app.util.CollectionUtils;
import app.util.Logger;
import app.util.NetworkUtils2;

import app.audio2.AudioPlayer;
import app.audio2.PlayNextCallback;
import app.audio2.PlayerListener;

import app.common.DeepLinkRouter;
import app.common.ReportHelper;
import app.common.ToastUtils;

import analytics.EventTracker;

import app.click.DebouncedClickListener;

import app.clicks.DoubleClickUtil;

import appcontext.AppContext;

import listener.StateListener;

import java.lang.ref.WeakReference;
import java.util.Formatter;
import java.util.List;
import java.util.Locale;

/**
 * The collapsed views (clFold) and the expanded controls (clControl) are both children of one
 * inflated layout, and exactly one of them is meant to stay visible once an animation ends.
 */
public class AntiqueAnnouncerLayout extends FrameLayout {

    /**
     * Holds the layout through a WeakReference so a queued message does not keep the view
     * reachable, and forwards each message only while the layout still exists.
     */
    private static class HideHandler extends Handler {

        private WeakReference<AntiqueAnnouncerLayout> weakLayout;

        HideHandler(AntiqueAnnouncerLayout layout) {
            weakLayout = new WeakReference<>(layout);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);

            if (weakLayout != null && weakLayout.get() != null)
                weakLayout.get().handleHideMessage(msg);
        }
    }

    /**
     * Message code that handleHideMessage turns into an animated fold; cancelHideMessage removes
     * any queued copy of it.
     */
    private static final int MSG_HIDE = 1;

    private static final String logTag = "AIAnnouncer";

    private LayoutAntiqueAnnouncerBinding binding;

    /**
     * Set while animateIn or animateOut runs; both return at once while it is true, so a second
     * toggle during a running animation is ignored.
     */
    private boolean animating;
    /**
     * True from the start of fetchAudioList until a request callback clears it; clicks on cpb_fold
     * are ignored meanwhile, and updateInfo shows flLoading based on it.
     */
    private boolean loading;

    /**
     * Cleared by show() and set by toggleFold after the first unfold, so exposure is reported at
     * most once for each show.
     */
    private boolean exposureReported;

    /**
     * Becomes false only in animateIn's end callback, and becomes true in animateOut's end
     * callback, in showFolded without animation, in hide and in reset, so during an animation it
     * still holds the old state.
     */
    private boolean folded = true;
    /**
     * Set to true only when a pause is requested by the user while audio is playing;
     * resumeAutoPlay will not resume while it is true.
     */
    private boolean manualPause;
    /**
     * One-shot request, consumed by the next successful fetch, to unfold the panel once the list
     * arrives.
     */
    private boolean autoUnfold;
    private boolean playOnReady = true;

    private TaskRequestBuilder requestHelper;
    /**
     * Sent once as the "audioId" request parameter on the next fetch and then cleared to an empty
     * string.
     */
    private String pendingAudioId;

    /**
     * Null until show() and again after reset(); most entry points return early while it is null,
     * and its mAIAudioList is filled by fetchAudioList.
     */
    private FeedListResponse.CollectionDetail collectionDetail;
    /**
     * Position in mAIAudioList for the current track; startPlayAudio and reset set it to 0, and
     * playNext wraps it back to 0.
     */
    private int audioIndex;
    private Bitmap bitmap;
    /**
     * Created on demand by getAudioPlayer; getCurrentSpeed, onSpeedSelected and reset read the
     * field directly so they do not create a player.
     */
    private AudioPlayer audioPlayer;

    /**
     * Static, so one speed choice applies to every instance; it is applied to each newly created
     * AudioPlayer and updated by onSpeedSelected.
     */
    static Float speed = 1.0f;
    /**
     * Set to true by playWithNetworkCheck and by the resume branch of togglePlayPause, and to
     * false by a manual pause in togglePlayPause.
     */
    public static boolean userRequestedPlay = false;

    /**
     * Supplied by show() and needed by showReportSheet to display the options sheet.
     */
    private FragmentManager fragmentManager;
    /**
     * The most recently shown options sheet; onClose dismisses this one.
     */
    private BaseFullBottomSheetFragment reportSheet;

    private HideHandler handler;
    /**
     * Receives onStateChanged(true) when showFolded runs and onStateChanged(false) when
     * onPlaybackStarted unfolds; hide() does not notify it.
     */
    private StateListener listener;

    public AntiqueAnnouncerLayout(@NonNull Context context) {
        this(context, null);
    }

    public AntiqueAnnouncerLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Every constructor ends here, so initViews runs once per instance and binding is non-null for
     * all later methods.
     */
    public AntiqueAnnouncerLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initViews();
    }

    /**
     * Fetches only when a collection is set and its list is still empty; it does nothing when the
     * list is already loaded.
     */
    public void fetchIfEmpty(boolean autoPlay) {

        if (collectionDetail == null) return;

        if (CollectionUtils.isEmpty(collectionDetail.mAIAudioList)) fetchAudioList(autoPlay);
    }

    /**
     * Prefers the duration the player reports and falls back to the track's audioDuration, then to
     * 0. Example: a player that is not yet prepared reports 0 and the bean holds 95000, so 95000
     * is returned; a result of 0 makes updateProgress clear both progress bars.
     */
    private int getAudioDuration() {
        return getAudioPlayer().getDuration() != 0 ? getAudioPlayer().getDuration() : getCurrentAudioData() != null ? getCurrentAudioData().audioDuration : 0;
    }

    /**
     * Speed is applied only when the player is created; later changes go through onSpeedSelected.
     */
    @NonNull
    private AudioPlayer getAudioPlayer() {

        if (audioPlayer == null) {
            audioPlayer = new AudioPlayer();
            audioPlayer.setSpeed(speed);
        }

        return audioPlayer;
    }

    /**
     * Bounds-checks audioIndex against the list and returns null when there is no collection, the
     * list is empty or the index is out of range, so every caller must null-check.
     */
    private FeedListResponse.AIAudioDataBean getCurrentAudioData() {

        if (collectionDetail != null && !CollectionUtils.isEmpty(collectionDetail.mAIAudioList) && audioIndex >= 0 && audioIndex < collectionDetail.mAIAudioList.size()) return collectionDetail.mAIAudioList.get(audioIndex);
        else return null;
    }

    /**
     * Inflates without a parent and then adds the root, and routes nine controls to onViewClick
     * through DebouncedClickListener.
     */
    private void initViews() {
        binding = LayoutAntiqueAnnouncerBinding.inflate(LayoutInflater.from(getContext()));
        addView(binding.getRoot());

        binding.ivAnnouncer.setOnClickListener(new DebouncedClickListener(AntiqueAnnouncerLayout.this::onViewClick));
        binding.ivFoldAnnouncer.setOnClickListener(new DebouncedClickListener(AntiqueAnnouncerLayout.this::onViewClick));
        binding.ivChange.setOnClickListener(new DebouncedClickListener(AntiqueAnnouncerLayout.this::onViewClick));
        binding.ivFold.setOnClickListener(new DebouncedClickListener(AntiqueAnnouncerLayout.this::onViewClick));
        binding.tvAnnouncerTitle.setOnClickListener(new DebouncedClickListener(AntiqueAnnouncerLayout.this::onViewClick));
        binding.tvAnnouncerDesc.setOnClickListener(new DebouncedClickListener(AntiqueAnnouncerLayout.this::onViewClick));;
        binding.ivMore.setOnClickListener(new DebouncedClickListener(AntiqueAnnouncerLayout.this::onViewClick));
        binding.ivPlayState.setOnClickListener(new DebouncedClickListener(AntiqueAnnouncerLayout.this::onViewClick));
        binding.cpbFold.setOnClickListener(new DebouncedClickListener(AntiqueAnnouncerLayout.this::onViewClick));

        // Passing null to setOnClickListener still marks these containers clickable, so taps on
        // them are consumed without action instead of reaching the views underneath.
        binding.clControl.setOnClickListener(null);
        binding.flLoading.setOnClickListener(null);
    }

    /**
     * Dispatches by view id; DoubleClickUtil.isFastDoubleClick adds a second fast-click filter on
     * top of the debounced listener.
     */
    private void onViewClick(View view) {

        if (DoubleClickUtil.isFastDoubleClick()) return;

        // reportClick runs after toggleFold but still reads the pre-toggle fold state, because
        // folded changes only when the animation ends.
        if (R.id.iv_announcer == view.getId() || R.id.iv_fold_announcer == view.getId()) {
            toggleFold();

            reportClick();
        } else if (R.id.iv_fold == view.getId()) {
            foldAnimated();

            reportFoldClick();
        } else if (R.id.iv_change == view.getId()) {
            playNext();

            reportSwitchClick();

            onUiUpdate();
        } else if (R.id.iv_play_state == view.getId()) {

            // A prepared player is only paused or resumed; otherwise playback is started from
            // scratch, which can fetch the list first.
            if (getAudioPlayer().isPrepared()) togglePlayPause();
            else {
                playWithNetworkCheck();
            }

            reportPlayPauseClick();

            onUiUpdate();
        } else if (R.id.iv_more == view.getId() || R.id.tv_announcer_title == view.getId() || R.id.tv_announcer_desc == view.getId() ) {
            showReportSheet();

            reportMoreClick();

            reportMoreExposure();
        } else if (R.id.cpb_fold == view.getId()) {

            // Unlike iv_play_state, this folded-state button is ignored while the view is disabled
            // or a fetch is running.
            if (isEnabled() && !loading) {

               if (getAudioPlayer().isPrepared()) {
                    togglePlayPause();
                } else {
                    playWithNetworkCheck();
                }

                reportPlayPauseClick();
            }
        }
    }

    /**
     * Does nothing when the view is disabled or no collection is set; otherwise it unfolds when
     * folded and folds when open.
     */
    private void toggleFold() {

        if (!isEnabled()) return;

        if (collectionDetail == null) return;;

        if (folded) {

            // Exposure is reported once per show and only when unfolding. show resets
            // exposureReported.
            if (folded && !exposureReported) {
                reportExposure();
                exposureReported = true;
            }

            // onPlaybackStarted refreshes the panel and animates it open; it does not start audio.
            onPlaybackStarted();
        } else {
            foldAnimated();
        }
    }

    /**
     * Needs a collection and a network connection, and shows a toast and stops when offline. An
     * empty list is fetched with autoplay; otherwise playback restarts from the first track unless
     * audio is already playing. userRequestedPlay is set only when neither early return was taken.
     */
    private void playWithNetworkCheck() {

        if (collectionDetail == null) return;

        if (!NetworkUtils2.isNetworkConnected()) {
            ToastUtils.show(getContext().getString(R.string.text_no_network));
            return;
        }

        if (CollectionUtils.isEmpty(collectionDetail.mAIAudioList)) fetchAudioList(true);
        else if (!getAudioPlayer().isPlaying()) startPlayAudio();

        userRequestedPlay = true;
    }

    /**
     * Does not change isEnabled itself. Disabling folds an open panel and pauses with isManual
     * false, so a later enable can resume; enabling goes through resumeAutoPlay and its checks.
     */
    public void disableView(boolean disable) {

        Logger.d(logTag, "disableView:"+disable);

        if (disable) {
            if (!folded) foldAnimated();

            pauseAudio(false);
        } else {
            resumeAutoPlay();
        }
    }

    /**
     * Only MSG_HIDE is handled; any other message code is ignored.
     */
    private void handleHideMessage(@NonNull Message msg) {

        if (MSG_HIDE == msg.what) foldAnimated();
    }

    /**
     * Folds at once without animation, cancels a pending hide and hides the whole view; audio is
     * not stopped and the listener is not notified.
     */
    public void hide() {

        Logger.d(logTag, "hide:");

        cancelHideMessage();
        binding.clFold.setVisibility(View.VISIBLE);
        binding.clControl.setVisibility(View.GONE);
        setVisibility(View.GONE);
        folded = true;

        binding.ivAnnouncer.stopAnim();
    }

    private void foldAnimated() {
        showFolded(true);
    }

    /**
     * With animation, folded becomes true only when animateOut ends; without it, the flag is set
     * at once. The listener is notified in both cases, even when animateOut returned early because
     * another animation was running.
     */
    private void showFolded(boolean anim) {
        cancelHideMessage();

        if (anim) animateOut();
        else {
            binding.clControl.setVisibility(View.GONE);
            binding.clFold.setVisibility(View.VISIBLE);
            folded = true;
        }

        // Chooses frame animation 2 while audio plays and 5 otherwise, as updatePlayIcons does for
        // the folded state.
        if (getAudioPlayer().isPlaying()) binding.ivAnnouncer.playFrameAnim2();
        else binding.ivAnnouncer.playFrameAnim5();

        if (listener != null) listener.onStateChanged(true);
    }

    /**
     * Slides clControl out and hides it at the end, while clFold becomes visible at once and fades
     * in.
     */
    private void animateOut() {

        if (animating) return;

        animating = true;

        Animation anim = AnimationUtils.loadAnimation(getContext(), R.anim.announcer_anim_out);
        anim.setInterpolator(new AccelerateDecelerateInterpolator());
        anim.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                binding.clControl.setVisibility(View.GONE);
                animating = false;
                folded = true;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        binding.clControl.startAnimation(anim);

        binding.clFold.setVisibility(View.VISIBLE);

        Animation alphaAnim = AnimationUtils.loadAnimation(getContext(), R.anim.announcer_alpha_in);
        binding.clFold.startAnimation(alphaAnim);
    }

    /**
     * Cancels any pending fetch, clears queued handler messages and releases the player before
     * clearing the panel.
     */
    public void reset() {

        Logger.d(logTag, "reset:");

        if (requestHelper != null) requestHelper.cancelRequest(null);

        if (handler != null) handler.removeCallbacksAndMessages(null);

        if (audioPlayer != null) audioPlayer.releasePlayer();

        // The collection must be cleared before updateInfo so that it empties the title and
        // description and hides the switch controls.
        collectionDetail = null;

        // Must run before hide(), because updatePlayIcons returns at once when the view is GONE.
        updatePlayIcons(false);
        updateInfo();
        // A duration of 0 takes updateProgress's early branch, which zeroes both bars.
        updateProgress(0, 0);
        hide();

        manualPause = false;
        audioIndex = 0;
        folded = true;
    }

    /**
     * Resumes only when there was no manual pause, nothing is playing and the view is enabled; any
     * exception from the player is swallowed.
     */
    public void resumeAutoPlay() {

        try {

            if (!manualPause && !getAudioPlayer().isPlaying() && isEnabled())
                getAudioPlayer().resumeAsync();

        } catch (Exception e) {}
    }

    public void stopAnimation() {
        binding.ivAnnouncer.stopAnim();
    }

    /**
     * Returns without a request when no collection is set.
     */
    private void fetchAudioList(boolean autoPlay) {

        if (collectionDetail == null) return;

        if (requestHelper == null) requestHelper = new TaskRequestBuilder(getContext());

        // Cancels any in-flight request so that only the latest request's callbacks update the
        // list.
        requestHelper.cancelRequest(null);
        loading = true;

        ImgoHttpParams params = new ImgoHttpParams();
        params.put("collectionId", collectionDetail.getCollectionId());

        // The pending audio id is attached only when the callback accepts this collection, and it
        // is cleared once sent, so it goes with at most one request.
        if (callback != null && callback.isCollectionValid(collectionDetail) && !TextUtils.isEmpty(pendingAudioId)) {
            params.put("audioId", pendingAudioId);
            pendingAudioId = "";
        }

        requestHelper.withWholeResponse(false).request(ApiUrls.AI_AUDIO_LIST, params, new ImgoHttpCallBack<List<FeedListResponse.AIAudioDataBean>>() {

            @Override
            public void onSuccess(List<FeedListResponse.AIAudioDataBean> resultData) {

                loading = false;

                // If reset() cleared the collection while the request was in flight, the result is
                // dropped here.
                if (collectionDetail != null) collectionDetail.mAIAudioList = resultData;

                updateInfo();
                updateProgress(getAudioPlayer().getPosition(), getAudioDuration());

                if (autoPlay) startPlayAudio();

                // The one-shot autoUnfold flag is cleared before toggling, and the panel unfolds
                // only if it is still folded.
                if (autoUnfold) {
                    autoUnfold = false;
                    if (folded) toggleFold();
                }
            }

            @Override
            public void onResult(@Nullable List<FeedListResponse.AIAudioDataBean> resultData, int httpStatus, int code, @Nullable String info, @Nullable Throwable e) {
                super.onResult(resultData, httpStatus, code, info, e);

                // loading is cleared in both callbacks.
                loading = false;
            }
        });
    }

    /**
     * manualPause is updated only when audio is actually playing. Example: the user pauses
     * (manualPause true), then disableView pauses with false while nothing plays, so the flag
     * stays true and resumeAutoPlay will not resume.
     */
    public void pauseAudio(boolean isManual) {
        if (getAudioPlayer().isPlaying()) manualPause = isManual;

        getAudioPlayer().pauseAsync();
    }

    /**
     * Does nothing until the player is prepared; the resume branch clears manualPause before
     * resuming.
     */
    private void togglePlayPause() {

        if (!getAudioPlayer().isPrepared()) return;

        if (getAudioPlayer().isPlaying()) {
            pauseAudio(true);
            userRequestedPlay = false;
        } else {
            manualPause = false;
            getAudioPlayer().resumeAsync();
            userRequestedPlay = true;
        }
    }

    /**
     * Runs only when the view is visible and enabled, and always restarts from the first track at
     * position 0.
     */
    private void startPlayAudio() {

        Logger.d(logTag, "startPlayAudio:");

        if (getVisibility() == View.VISIBLE && isEnabled()) {
            audioIndex = 0;

            updateInfo();
            playAudio(0);
        }
    }

    /**
     * Reconfigures the player before each playAsync: no auto-restart, auto-advance through
     * nextListener, the start offset and both listeners. Icons show the paused state until
     * onStarted refreshes them.
     */
    private void playAudio(int startPosMs) {

        if (getCurrentAudioData() == null) return;

        manualPause = false;

        Logger.d(logTag, "playAudio: index=" + audioIndex);

        String fileUrl = getCurrentAudioData().fileUrl;

        getAudioPlayer().setAutoRestart(false);
        getAudioPlayer().setAutoPlayNext(true);
        getAudioPlayer().setStartPosMs(startPosMs);
        getAudioPlayer().setListener(playerListener);
        getAudioPlayer().setCallback(nextListener);
        getAudioPlayer().playAsync(fileUrl);

        updateProgress(startPosMs, getAudioDuration());
        updatePlayIcons(false);
    }

    /**
     * Needs a loaded list and a network connection. Wrap example: with 3 tracks, index 2 becomes
     * 3, which is not below the size, so it goes back to 0.
     */
    private void playNext() {

        Logger.d(logTag, "playNext:");

        if (collectionDetail == null || CollectionUtils.isEmpty(collectionDetail.mAIAudioList)) return;

        if (!NetworkUtils2.isNetworkConnected()) {
            ToastUtils.show(getContext().getString(R.string.text_no_network));
            return;
        }

        audioIndex++;

        if (audioIndex >= collectionDetail.mAIAudioList.size()) audioIndex = 0;
        updateInfo();
        playAudio(0);
    }

    /**
     * Runs when the player auto-advances, posting playNext through the player so the next track is
     * chosen by the same code as a manual switch.
     */
    private final PlayNextCallback nextListener = new PlayNextCallback() {
        @Override
        public void onPlayNext() {
            getAudioPlayer().post(AntiqueAnnouncerLayout.this::playNext);
        }
    };

    /**
     * Each callback posts its UI work through the player's post and refreshes the icons and
     * progress from the player's current state.
     */
    private final PlayerListener playerListener = new PlayerListener() {

        @Override
        public void onStarted(Uri uri) {
            Logger.i(logTag, "onStart:" + uri.toString());

            manualPause = false;
            getAudioPlayer().post(new Runnable() {
                @Override
                public void run() {
                    updatePlayIcons(getAudioPlayer().isPlaying());
                    updateProgress(getAudioPlayer().getPosition(), getAudioDuration());
                    // When audio starts, the callback's video layout is told setPlaying(false,
                    // false), and the presenter is paused if it is playing or started otherwise.
                    if(callback != null){
                        if(callback.getVideoLayout() != null){
                            callback.getVideoLayout().setPlaying(false,false);
                        }
                        if(callback.getPresenter() != null){
                            if (callback.getPresenter().isPlaying()) {
                                callback.getPresenter().pause();
                            } else {
                                callback.getPresenter().start();
                            }
                        }
                    }

                }
            });
        }

        @Override
        public void onPaused(Uri uri) {
            Logger.i(logTag, "onPause:" + uri.toString());
            getAudioPlayer().post(new Runnable() {
                @Override
                public void run() {
                    updatePlayIcons(getAudioPlayer().isPlaying());
                    updateProgress(getAudioPlayer().getPosition(), getAudioDuration());
                    // After a pause the presenter is started again; onCompleted and onStopped do
                    // the same.
                    if(callback != null && callback.getPresenter() != null){
                        callback.getPresenter().start();
                    }
                }
            });
        }

        @Override
        public void onCompleted(Uri uri) {
            Logger.i(logTag, "onComplete:" + uri.toString());
            getAudioPlayer().post(new Runnable() {
                @Override
                public void run() {
                    updatePlayIcons(getAudioPlayer().isPlaying());
                    // Progress goes back to 0 of the track's duration once a track completes.
                    updateProgress(0, getAudioDuration());
                    if(callback != null && callback.getPresenter() != null){
                        callback.getPresenter().start();
                    }
                }
            });
        }

        @Override
        public void onStopped(Uri uri) {
            Logger.i(logTag, "onStop:" + uri.toString());
            getAudioPlayer().post(new Runnable() {
                @Override
                public void run() {
                    updatePlayIcons(getAudioPlayer().isPlaying());
                    updateProgress(getAudioPlayer().getPosition(), getAudioDuration());
                    if(callback != null && callback.getPresenter() != null){
                        callback.getPresenter().start();
                    }
                }
            });
        }

        @Override
        public void onTick(final int position, final int duration) {
            getAudioPlayer().post(new Runnable() {
                @Override
                public void run() {
                    updateProgress(position, duration);
                }
            });
        }
    };

    /**
     * Returns while the view is GONE. Frame animation choice: playing and open gives 1, playing
     * and folded gives 2, paused and open gives 4, paused and folded gives 5.
     */
    private void updatePlayIcons(boolean isPlaying) {

        if (getVisibility() == View.GONE) return;

        binding.ivPlayState.setImageResource(isPlaying ? R.drawable.ic_antique_announcer_ctr_pause : R.drawable.ic_antique_announcer_ctr_play);
        binding.cpbFold.setImageResource(isPlaying ? R.drawable.ic_antique_announcer_pause : R.drawable.ic_antique_announcer_play);

        if(!isPlaying){
            if(!folded)
                binding.ivAnnouncer.playFrameAnim4();
            else
                binding.ivAnnouncer.playFrameAnim5();

        }else {
            if(!folded)
                binding.ivAnnouncer.playFrameAnim1();
            else
                binding.ivAnnouncer.playFrameAnim2();
        }
    }

    /**
     * duration 0 clears both bars, which avoids dividing by zero.
     */
    private void updateProgress(int position, int duration) {

        if (duration == 0) {
            binding.cpbFold.setProgress(0);
            binding.ivPlayState.setProgress(0);
            return;
        }

        // Percentage of the track played. Example: position 30000 of duration 120000 gives 25.0.
        float value = 100.0f * position / duration;
        binding.cpbFold.setProgress(value);
        // The folded bar always shows progress, but the open play button shows it only while
        // playing.
        binding.ivPlayState.setProgress(isPlaying() ? value : 0);
    }

    /**
     * Splits milliseconds into hours, minutes and seconds. Example: 3725000 gives 3725 seconds, 5
     * seconds and 62 minutes, printed as "01:02:05"; 65000 gives "01:05".
     */
    private String formatTime(long time) {

        StringBuilder formatBuilder = new StringBuilder();
        Formatter formatter = new Formatter(formatBuilder, Locale.getDefault());
        int totalSeconds =  (int)(time / 1000);

        int seconds = totalSeconds % 60;
        int totalMinutes = totalSeconds / 60;

        formatBuilder.setLength(0);
        return totalMinutes >= 60 ? formatter.format("%02d:%02d:%02d", totalMinutes / 60, totalMinutes % 60, seconds).toString()
                : formatter.format("%02d:%02d", totalMinutes, seconds).toString();
    }

    private void cancelHideMessage() {

        if (handler != null) handler.removeMessages(MSG_HIDE);
    }

    public boolean isPlaying() {
        return getAudioPlayer().isPlaying();
    }

    /**
     * fold_status is "0" while folded and "1" while open; toggleFold calls this before unfolding,
     * so it sends "0". Any exception, such as one from a null collection, is swallowed.
     */
    private void reportExposure() {
        try {

            AiSpeakerShowData data = new AiSpeakerShowData();
            data.setElement_content("AI讲解员曝光");
            data.setElement_id("ai_commentator_pop");
            data.setFold_status(folded ? "0" : "1");
            data.setPlay_status(getAudioPlayer().isPlaying() ? "1" : "0");
            data.setArtifactid(collectionDetail.getCollectionId());
            if(getCurrentAudioData() != null ){
                data.setAudioid(getCurrentAudioData().audioId);
            }

            ReportParams params = new ReportParams()
                    .add("page", "shubo_artifactDetail")
                    .add("contents", EventTracker.toJsonFiltered(data));
            EventTracker.reportShow(params);

        } catch (Exception e) {}
    }

    /**
     * Events from the options sheet use content_id and fcv "ai_commentator_more_pop", while panel
     * events use artifactid and fcv "ai_commentator_pop".
     */
    private void reportSpeedClick() {

        try {
            AiSpeakerShowData data = new AiSpeakerShowData();
            data.setElement_content("播放速度点击");
            data.setElement_id("play_speed");
            data.setContent_id(collectionDetail.getCollectionId());
            data.setFcv("ai_commentator_more_pop");
            if(getCurrentAudioData() != null){
                data.setAudioid(getCurrentAudioData().audioId);
            }

            ReportParams params = new ReportParams().add("page", "shubo_artifactDetail")
                    .add("contents", EventTracker.toJsonFiltered(data));

            EventTracker.reportNewClick(params);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    private void reportClick() {
        try {
            AiSpeakerShowData data = new AiSpeakerShowData();
            data.setElement_content("AI讲解员点击");
            data.setElement_id("ai_commentator_pop");
            data.setFold_status(folded ? "0" : "1");
            data.setPlay_status(getAudioPlayer().isPlaying() ? "1" : "0");
            data.setArtifactid(collectionDetail.getCollectionId());
            if(getCurrentAudioData() != null ){
                data.setAudioid(getCurrentAudioData().audioId);
            }

            ReportParams params = new ReportParams().add("page", "shubo_artifactDetail")
                    .add("contents", EventTracker.toJsonFiltered(data));
            EventTracker.reportNewClick(params);
        } catch (Exception e) {
            Log.i("announcer",e.getMessage().toString());

        }
    }

    private void reportFeedbackClick() {

        try {
            AiSpeakerShowData data = new AiSpeakerShowData();
            data.setElement_content("我要反馈点击");
            data.setElement_id("feedback");
            data.setContent_id(collectionDetail.getCollectionId());
            data.setFcv("ai_commentator_more_pop");
            if(getCurrentAudioData() != null ){
                data.setAudioid(getCurrentAudioData().audioId);
            }

            ReportParams params = new ReportParams().add("page", "shubo_artifactDetail")
                    .add("contents", EventTracker.toJsonFiltered(data));
            EventTracker.reportNewClick(params);
        } catch (Exception e) {}
    }

    private void reportCancelClick() {

        try {
            AiSpeakerShowData data = new AiSpeakerShowData();
            data.setElement_content("我要取消点击");
            data.setElement_id("cancel");
            data.setContent_id(collectionDetail.getCollectionId());
            data.setFcv("ai_commentator_more_pop");
            if(getCurrentAudioData() != null ){
                data.setAudioid(getCurrentAudioData().audioId);
            }

            ReportParams params = new ReportParams().add("page", "shubo_artifactDetail")
                    .add("contents", EventTracker.toJsonFiltered(data));
            EventTracker.reportNewClick(params);
        } catch (Exception e) {}
    }

    /**
     * fold_status is hard-coded to "1" here and in the other panel-control reports, since those
     * controls are reachable only while the panel is open.
     */
    private void reportSwitchClick() {

        try {
            AiSpeakerShowData data = new AiSpeakerShowData();
            data.setElement_content("切换点击");
            data.setElement_id("switch");
            data.setPlay_status(getAudioPlayer().isPlaying() ? "1" : "0");
            data.setArtifactid(collectionDetail.getCollectionId());
            data.setFcv("ai_commentator_pop");
            data.setFold_status("1");
            if(getCurrentAudioData() != null ){
                data.setAudioid(getCurrentAudioData().audioId);
            }

            ReportParams params = new ReportParams().add("page", "shubo_artifactDetail")
                    .add("contents", EventTracker.toJsonFiltered(data));

            EventTracker.reportNewClick(params);
        } catch (Exception e) {}
    }

    private void reportFoldClick() {

        try {
            AiSpeakerShowData data = new AiSpeakerShowData();
            data.setElement_content("收起点击");
            data.setElement_id("fold");
            data.setFcv("ai_commentator_pop");
            data.setFold_status("1");
            data.setPlay_status(getAudioPlayer().isPlaying() ? "1" : "0");
            data.setArtifactid(collectionDetail.getCollectionId());
            if(getCurrentAudioData() != null ){
                data.setAudioid(getCurrentAudioData().audioId);
            }

            ReportParams params = new ReportParams().add("page", "shubo_artifactDetail")
                    .add("contents", EventTracker.toJsonFiltered(data));
            EventTracker.reportNewClick(params);
        } catch (Exception e) {}
    }

    private void reportMoreClick() {

        try {
            AiSpeakerShowData data = new AiSpeakerShowData();
            data.setElement_content("更多点击");
            data.setElement_id("more");
            data.setFcv("ai_commentator_pop");
            data.setFold_status("1");
            data.setPlay_status(getAudioPlayer().isPlaying() ? "1" : "0");
            data.setArtifactid(collectionDetail.getCollectionId());
            if(getCurrentAudioData() != null ){
                data.setAudioid(getCurrentAudioData().audioId);
            }

            ReportParams params = new ReportParams().add("page", "shubo_artifactDetail")
                    .add("contents", EventTracker.toJsonFiltered(data));
            EventTracker.reportNewClick(params);
        } catch (Exception e) {}
    }

    /**
     * The label and element id are picked together from isPlaying at the moment of reporting:
     * "pause" while playing, "play" otherwise.
     */
    private void reportPlayPauseClick() {

        try {
            AiSpeakerShowData data = new AiSpeakerShowData();
            data.setElement_content(getAudioPlayer().isPlaying() ? "AI讲解员暂停点击" : "AI讲解员播放点击");
            data.setElement_id(getAudioPlayer().isPlaying() ? "pause" : "play");
            data.setFold_status(folded ? "0" : "1");
            data.setArtifactid(collectionDetail.getCollectionId());
            if(getCurrentAudioData() != null ){
                data.setAudioid(getCurrentAudioData().audioId);
            }

            ReportParams params = new ReportParams().add("page", "shubo_artifactDetail")
                    .add("contents", EventTracker.toJsonFiltered(data));
            EventTracker.reportNewClick(params);
        } catch (Exception e) {}
    }

    private void reportReportClick() {

            try {
            AiSpeakerShowData data = new AiSpeakerShowData();
            data.setElement_content("我要举报点击");
            data.setElement_id("report");
            data.setContent_id(collectionDetail.getCollectionId());
            data.setFcv("ai_commentator_more_pop");
            if(getCurrentAudioData() != null ){
                data.setAudioid(getCurrentAudioData().audioId);
            }

            ReportParams params = new ReportParams().add("page", "shubo_artifactDetail")
                    .add("contents", EventTracker.toJsonFiltered(data));
            EventTracker.reportNewClick(params);
        } catch (Exception e) {}
    }

    private void reportContributeClick() {

        try {
            AiSpeakerShowData data = new AiSpeakerShowData();
            data.setElement_content("投稿点击");
            data.setElement_id("contribute");
            data.setContent_id(collectionDetail.getCollectionId());
            data.setFcv("ai_commentator_more_pop");
            if(getCurrentAudioData() != null ){
                data.setAudioid(getCurrentAudioData().audioId);
            }

            ReportParams params = new ReportParams().add("page", "shubo_artifactDetail")
                    .add("contents", EventTracker.toJsonFiltered(data));
            EventTracker.reportNewClick(params);
        } catch (Exception e) {}
    }

    /**
     * Sent as a show event rather than a click, like reportExposure and reportMoreExposure.
     */
    private void reportManuscriptExposure() {

        try {
            AiSpeakerShowData data = new AiSpeakerShowData();
            data.setElement_content("看文稿曝光");
            data.setElement_id("see_manuscript_pop");
            data.setPlay_status(getAudioPlayer().isPlaying() ? "1" : "0");
            data.setContent_id(collectionDetail.getCollectionId());
            data.setFcv("ai_commentator_more_pop");
            data.setFold_status("1");
            if(getCurrentAudioData() != null ){
                data.setAudioid(getCurrentAudioData().audioId);
            }

            ReportParams params = new ReportParams().add("page", "shubo_artifactDetail")
                    .add("contents", EventTracker.toJsonFiltered(data));
            EventTracker.reportShow(params);
        } catch (Exception e) {}
    }

    private void reportMoreExposure() {

        try {
            AiSpeakerShowData data = new AiSpeakerShowData();
            data.setElement_content("AI讲解员更多曝光");
            data.setElement_id("ai_commentator_more_pop");
            data.setPlay_status(getAudioPlayer().isPlaying() ? "1" : "0");
            data.setContent_id(collectionDetail.getCollectionId());
            data.setFcv("ai_commentator_pop");
            data.setFold_status("1");
            if(getCurrentAudioData() != null ){
                data.setAudioid(getCurrentAudioData().audioId);
            }

            ReportParams params = new ReportParams().add("page", "shubo_artifactDetail")
                    .add("contents", EventTracker.toJsonFiltered(data));
            EventTracker.reportShow(params);
        } catch (Exception e) {}
    }

    private void reportDragProgress() {

        try {
            AiSpeakerShowData data = new AiSpeakerShowData();
            data.setElement_content("进度条拖动");
            data.setElement_id("drag_progress_bar");
            data.setPlay_status(getAudioPlayer().isPlaying() ? "1" : "0");
            data.setArtifactid(collectionDetail.getCollectionId());
            data.setFcv("ai_commentator_pop");
            data.setFold_status("1");
            if(getCurrentAudioData() != null ){
                data.setAudioid(getCurrentAudioData().audioId);
            }

            ReportParams params = new ReportParams().add("page", "shubo_artifactDetail")
                    .add("contents", EventTracker.toJsonFiltered(data));
            EventTracker.reportNewClick(params);
        } catch (Exception e) {}
    }

    /**
     * Handles the options sheet actions: contribute, report, feedback, close, open the linked page
     * and speed.
     */
    private final AiSpeakerReportFragment.SpeakerListener reportListener = new AiSpeakerReportFragment.SpeakerListener() {

        @Override
        public void onPublishClicked() {

            // A logged-out user is sent to the login route and nothing else happens.
            if (!UserSession.getInstance().isLoggedIn()) {
                ARouter.getInstance().build("/base_core/login").navigation(getContext());
                return;
            }

            // Navigation needs the collection's id and title; the contribute click is reported
            // even when no collection is set.
            if (collectionDetail != null) ARouter.getInstance().build("/forum/publish_ai_explain")
                    .withString("antiqueId", collectionDetail.getCollectionId())
                    .withString("antiqueName", collectionDetail.getTitle())
                    .navigation(getContext());

            reportContributeClick();
        }

        @Override
        public void onCautionClicked() {
            try {

                // requireLogin("1") returning true stops the report.
                if (UserSession.getInstance().requireLogin("1")) {return;}

                // Reports the current track's uid and audioId; any exception from indexing the
                // list is printed and does not escape the sheet callback.
                ReportHelper.report(requestHelper, collectionDetail.mAIAudioList.get(audioIndex).uid, collectionDetail.mAIAudioList.get(audioIndex).audioId, 25, 6, new VoidCallback() {

                    @Override
                    public void onSuccess(JsonVoid resultData) {
                        ToastUtils.show("举报成功，系统核实中");
                    }

                    @Override
                    public void onResult(@Nullable JsonVoid resultData, int httpStatus, int code, @Nullable String info, @Nullable Throwable e) {
                        super.onResult(resultData, httpStatus, code, info, e);

                        ToastUtils.show("举报失败");
                    }
                });

                reportReportClick();
            } catch (Throwable tr) { tr.printStackTrace();}

        }

        @Override
        public void onErrorClicked() {
            ARouter.getInstance().build("/me/feedback").navigation(getContext());

            reportFeedbackClick();
        }

        @Override
        public void onClose() {

            // Only an existing sheet is dismissed, and the cancel click is reported only in that
            // case.
            if (reportSheet != null) {
                reportSheet.dismiss();

                reportCancelClick();
            }
        }

        @Override
        public void onLookClicked() {

            // The track's jumpUrl goes through DeepLinkRouter.resolve before routing, and is
            // skipped when empty or when there is no current track.
            if(getCurrentAudioData() != null && !TextUtils.isEmpty(getCurrentAudioData().jumpUrl)){
                ARouter.getInstance().build(DeepLinkRouter.resolve(getCurrentAudioData().jumpUrl)).navigation(getContext());
            }

        }

        @Override
        public float getCurrentSpeed() {
            // Falls back to 1.0 without creating a player.
            return audioPlayer !=  null ? audioPlayer.getSpeed() : 1.0f;
        }

        @Override
        public void onSpeedSelected(float speed) {
            // Updates the shared static speed so that players created later start at it, then
            // applies it to the existing player.
            AntiqueAnnouncerLayout.speed = speed;

            if (audioPlayer != null) audioPlayer.setSpeed(speed);

            reportSpeedClick();
        }
    };

    /**
     * A new sheet fragment is built on every call with 0.7 dim and is shown through the
     * fragmentManager stored by show().
     */
    private void showReportSheet() {

        cancelHideMessage();

        AiSpeakerReportFragment fragment = new AiSpeakerReportFragment(reportListener);
        reportSheet = BaseFullBottomSheetFragment.newInstanceWithDim(fragment, 0.7f, false);
        reportSheet.show(fragmentManager, "option");
        reportSheet.setCallback(new BaseFullBottomSheetFragment.SheetCallback() {
            @Override
            public void onSheetSlide(View bottomSheet, float slideOffset, float slideHeight) {

            }

            @Override
            public void onSheetStateChanged(View bottomSheet, int newState) {

                // Both the hidden and collapsed states count as the sheet closing.
                if (BottomSheetBehavior.STATE_HIDDEN == newState || BottomSheetBehavior.STATE_COLLAPSED == newState) {
                    onUiUpdate();
                }
            }
        });
    }

    /**
     * Empty hook; the calls after a switch, play/pause, the end of animateIn and the closing of
     * the sheet currently have no effect.
     */
    private void onUiUpdate() {}

    public void setAutoUnfold(boolean autoUnfold) {
        this.autoUnfold = autoUnfold;
    }

    /**
     * A non-empty id also arms autoUnfold and an empty one disarms it; both take effect on the
     * next fetch.
     */
    public void setAudioId(String audioId) {
        pendingAudioId = audioId;
        autoUnfold = !TextUtils.isEmpty(audioId);
    }

    /**
     * Stores the inputs and shows the folded panel; it neither fetches nor plays, and it leaves
     * folded as it was.
     */
    public void show(FragmentManager fragmentManager, FeedListResponse.CollectionDetail collectionDetail, StateListener listener) {

        exposureReported = false;

        this.listener = listener;

        Logger.d(logTag, "show:");

        this.collectionDetail = collectionDetail;
        this.fragmentManager = fragmentManager;

        setVisibility(View.VISIBLE);

        binding.ivAnnouncer.playFrameAnim5();
    }

    /**
     * Refreshes the icons, text and progress before animating the controls in. The listener is
     * told the panel is open at once, though folded becomes false only when the animation ends.
     */
    private void onPlaybackStarted() {
        updatePlayIcons(getAudioPlayer().isPlaying());
        updateInfo();
        updateProgress(getAudioPlayer().getPosition(), getAudioDuration());

        animateIn();

        if(getAudioPlayer().isPlaying()){
            binding.ivAnnouncer.playFrameAnim1();
        }else{
            binding.ivAnnouncer.playFrameAnim4();
        }

        if (listener != null) listener.onStateChanged(false);
    }

    /**
     * The switch button and its counter appear only when the list has more than one track.
     */
    private void updateInfo() {

        if (collectionDetail != null && collectionDetail.mAIAudioList != null && collectionDetail.mAIAudioList.size() > 1) {
            binding.ivChange.setVisibility(View.VISIBLE);
            binding.tvChange.setVisibility(View.VISIBLE);

            // The counter is 1-based. Example: index 0 of 3 tracks passes 1 and 3 to the string
            // resource.
            String text = AppContext.getInstance().getString(R.string.text_ai_audio_change, audioIndex+1, collectionDetail.mAIAudioList.size());
            binding.tvChange.setText(text);
        } else {
            binding.ivChange.setVisibility(View.GONE);
            binding.tvChange.setVisibility(View.GONE);
        }

        FeedListResponse.AIAudioDataBean data = getCurrentAudioData();

        if (data != null) {

            // A null audioUser counts as empty, which keeps the icon offset aligned with the text
            // built below.
            int audioUserLength = data.audioUser == null ? 0 : data.audioUser.length();

            binding.tvAnnouncerTitle.setSelected(true);
            binding.tvAnnouncerTitle.setText(data.audioName);

            SpannableStringBuilder ssb = new SpannableStringBuilder(data.audioUser == null ? "" : data.audioUser);
            if (!TextUtils.isEmpty(data.audioTimbreStyle)) {
                Drawable drawable = ContextCompat.getDrawable(getContext(), R.drawable.ic_announcer_control_timbre);

                if (drawable != null) {
                    // Example with audioUser "Ann" (length 3): the text becomes "Ann /   ", with
                    // "/" at index 4 and the span over index 6; the timbre style text follows
                    // after the remaining space.
                    ssb.append(" /   ");
                    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                    ImageSpan span = new ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM);
                    // the timbre icon replaces the second space after the separator
                    ssb.setSpan(span, audioUserLength + 3, audioUserLength + 4, SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
                    ssb.append(data.audioTimbreStyle);
                }
            }
            binding.tvAnnouncerDesc.setText(ssb);
            binding.tvAnnouncerDesc.setSelected(true);
        } else {

            binding.tvAnnouncerTitle.setText("");
            binding.tvAnnouncerDesc.setText("");
        }

        // The loading overlay reflects the loading flag as of the last updateInfo call.
        binding.flLoading.setVisibility(loading ? View.VISIBLE : View.GONE);
    }

    /**
     * Shows clControl and slides it in, while clFold fades out and turns GONE at the end. folded
     * becomes false only if the view is still visible then, so a hide() during the animation keeps
     * the panel folded.
     */
    private void animateIn() {

        if (animating) return;

        animating = true;
        binding.clControl.setVisibility(View.VISIBLE);

        Animation anim = AnimationUtils.loadAnimation(getContext(), R.anim.announcer_anim_in);
        anim.setInterpolator(new AccelerateDecelerateInterpolator());
        anim.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

                animating = false;

                if(getVisibility() == View.VISIBLE){
                    folded = false;
                    updateProgress(getAudioPlayer().getPosition(), getAudioDuration());
                    onUiUpdate();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        binding.clControl.startAnimation(anim);

        Animation alphaAnim = AnimationUtils.loadAnimation(getContext(), R.anim.announcer_alpha_out);

        alphaAnim.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

                binding.clFold.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        binding.clFold.startAnimation(alphaAnim);
    }

    /**
     * Like playWithNetworkCheck but with no network check, no toast and no change to
     * userRequestedPlay.
     */
    public void resumeOrFetch() {

        if (collectionDetail == null) return;

        if (CollectionUtils.isEmpty(collectionDetail.mAIAudioList)) fetchAudioList(true);
        else if (!getAudioPlayer().isPlaying()) {
            startPlayAudio();
        }
    }

    /**
     * Optional; it validates the pending audio id before a fetch and lets player events drive the
     * video layout and presenter.
     */
    private DetailViewCallback callback;

    public void setCallback(DetailViewCallback realView) {
        this.callback = realView;
    }

}
