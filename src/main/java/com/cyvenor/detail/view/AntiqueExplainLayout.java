/*
 * Plays a spoken explanation from a URL through the shared ExplainPlayer singleton, and switches
 * the inflated layout between an idle group and a playing group. A click on the root view does one
 * of two things: if the idle group is showing, it loads the URL; otherwise it pauses or starts the
 * player. Player callbacks then update the elapsed-time text, the play-state icon and a looping
 * GIF. Clicks do nothing until resetWithUrl supplies a URL. Outside code can pause and resume
 * playback, and the view tracks whether the user paused it by hand.
 */
package com.cyvenor.detail.view;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.rallerel.imgo.util.ThreadManager;
import com.cyvenor.mylibrary.R;
import com.cyvenor.mylibrary.databinding.LayoutAntiqueExplainViewBinding;

import java.util.Formatter;
import java.util.Locale;

import app.util.Logger;
import lib.global.base.util.NetworkUtils;
import lib.local.app.player.ExplainPlayListener;
import lib.local.app.player.ExplainPlayer;
import common.widget.click.util.FastClickUtil;
import app.common.ToastUtils;

/**
 * 语音讲解
 */
public class AntiqueExplainLayout extends FrameLayout {

    /**
     * Inflated without a parent and then added as this layout's only child.
     */
    private LayoutAntiqueExplainViewBinding binding;
    /**
     * Cached after the first Glide load so later starts reuse it; resetWithUrl clears it, so the
     * next start loads the GIF again.
     */
    private GifDrawable gifDrawable;
    /**
     * Set when playback completes; read once the GIF finishes loading to decide whether it should
     * run or stay stopped.
     */
    private boolean hasStop;
    private String url;
    /**
     * Set by the player's onPause callback and cleared by resetWithUrl; while true, a click is
     * allowed even without a network.
     */
    private boolean paused;
    /**
     * True when the last pause of playing audio came from the user's click; while set,
     * resumeIfAllowed will not restart playback.
     */
    private boolean manuallyPaused;

    public AntiqueExplainLayout(@NonNull Context context) {
        this(context, null);
    }

    public AntiqueExplainLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AntiqueExplainLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        binding = LayoutAntiqueExplainViewBinding.inflate(LayoutInflater.from(getContext()));
        addView(binding.getRoot());
        binding.getRoot().setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The guards run in order: repeated fast click, disabled view, no URL, then no
                // network unless playback is already paused.
                if (FastClickUtil.isFastClick()) return;
                if (!isEnabled()) return;
                if (TextUtils.isEmpty(url)) return;
                if (!NetworkUtils.isNetworkAvailable() && !paused) {
                    ToastUtils.show("当前网络不可用，请检查后重试");
                    return;
                }
                // The idle group shows after a reset or after an error, so this branch begins a
                // new load; it swaps the groups right away instead of waiting for onPrepared.
                if (binding.groupOrigin.getVisibility() == VISIBLE) {
                    binding.groupPlayState.setVisibility(VISIBLE);
                    binding.groupOrigin.setVisibility(GONE);
                    // Cleared so that a GIF loaded for this playback is started rather than
                    // stopped.
                    hasStop = false;
                    ExplainPlayer.getInstance().load(getContext(),
                            Uri.parse(url),
                            new ExplainPlayListener() {
                                @Override
                                public void onPrepared(Uri path) {
                                    binding.groupPlayState.setVisibility(VISIBLE);
                                    binding.groupOrigin.setVisibility(GONE);
                                }

                                @Override
                                public void onTick(final int inPos, final int remaining) {
                                    // The text update goes through ThreadManager instead of being
                                    // set directly like in the other callbacks; for example, inPos
                                    // 75000 ms is shown as "01:15".
                                    ThreadManager.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            binding.tvAntiqueExplainDuration.setText(formatTime(inPos));
                                        }
                                    });
                                }

                                @Override
                                public void onComplete(Uri path) {
                                    // Set before stopping the GIF so that a GIF load finishing
                                    // after completion is stopped as well.
                                    hasStop = true;
                                    binding.ivAntiqueExplainPlayState.setImageResource(R.drawable.icon_explain_view_play);
                                    stopGifAnim();
                                    Logger.log("testlog", "onComplete");
                                }

                                @Override
                                public void onError(Uri path) {
                                    Logger.log("testlog", "onComplete");
                                    stopGifAnim();
                                    // Going back to the idle group means the next click starts a
                                    // fresh load instead of toggling.
                                    binding.groupPlayState.setVisibility(GONE);
                                    binding.groupOrigin.setVisibility(VISIBLE);
                                }

                                @Override
                                public void onPause(Uri path) {
                                    paused = true;
                                    binding.ivAntiqueExplainPlayState.setImageResource(R.drawable.icon_explain_view_pause);
                                    AntiqueExplainLayout.this.startGifAnim();
                                }
                            });
                } else {
                    // A click while audio is playing counts as a manual pause, so re-enabling the
                    // view will not resume it.
                    if (ExplainPlayer.getInstance().isPlaying()) {
                        pausePlayback(true);
                    } else {
                        ExplainPlayer.getInstance().start();
                    }
                }

                Logger.log("testlog", "setOnClickListener");
            }
        });
    }

    private void startGifAnim() {
        // The first call loads the GIF asynchronously; later calls restart the cached drawable.
        if (gifDrawable == null) {
            Glide.with(getContext())
                    .asGif()
                    .load(R.drawable.gif_antique_voice_anim)
                    .addListener(new RequestListener<GifDrawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<GifDrawable> target, boolean isFirstResource) {
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(GifDrawable resource, Object model, Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {
                            binding.ivAntiqueExplainGif.setImageDrawable(resource);
                            gifDrawable = resource;
                            resource.setLoopCount(GifDrawable.LOOP_FOREVER);
                            Logger.log("testlog", "hasStop:" + hasStop);
                            // Playback may have completed while the GIF was loading, so hasStop
                            // decides whether the new drawable runs.
                            if (!hasStop) {
                                resource.start();
                            } else {
                                resource.stop();
                            }
                            // Returning true tells Glide the resource was handled here, since the
                            // drawable has already been set on the image view.
                            return true;
                        }
                    })
                    .into(binding.ivAntiqueExplainGif);
        } else {
            gifDrawable.start();
        }

    }

    /**
     * Does nothing before the GIF has loaded.
     */
    private void stopGifAnim() {
        if (gifDrawable != null) {
            gifDrawable.stop();
        }
    }

    /**
     * Whole seconds are truncated from the milliseconds, and hours are added only at 60 minutes or
     * more. For example, 59999 ms gives "00:59", and 3725000 ms gives 62 minutes 5 seconds, shown
     * as "01:02:05".
     */
    public static String formatTime(long timeMs) {
        StringBuilder mFormatBuilder;
        Formatter mFormatter;
        mFormatBuilder = new StringBuilder();
        mFormatter = new Formatter(mFormatBuilder, Locale.getDefault());
        int totalseconds = (int) (timeMs / 1000);
        int seconds = totalseconds % 60;
        int minutes = (totalseconds / 60);
        int hours;
        mFormatBuilder.setLength(0);
        if (minutes < 60)
            return mFormatter.format("%02d:%02d", minutes, seconds).toString();
        hours = minutes / 60;
        minutes = minutes % 60;
        return mFormatter.format("%02d:%02d:%02d", hours, minutes, seconds).toString();
    }

    /**
     * Disabling pauses with manualPause false, so re-enabling can resume the audio unless the user
     * had paused it by hand.
     */
    public void setDisabledState(boolean disabled) {
        if (disabled) {
            setAlpha(0.5f);
            setEnabled(false);
            pausePlayback(false);
        } else {
            setAlpha(1f);
            setEnabled(true);
            resumeIfAllowed();
        }
    }

    /**
     * The flag changes only if audio is actually playing, so a call while already paused keeps the
     * earlier reason; pause is requested in either case.
     */
    public void pausePlayback(boolean manualPause) {
        if (ExplainPlayer.getInstance().isPlaying()) {
            manuallyPaused = manualPause;
        }
        ExplainPlayer.getInstance().pause();
    }

    /**
     * Resets only the view state, the URL and the paused flag; it does not touch the player, and
     * manuallyPaused and hasStop keep their values.
     */
    public void resetWithUrl(String url) {
        binding.groupOrigin.setVisibility(VISIBLE);
        binding.tvAntiqueExplainDuration.setText("00:00");
        binding.groupPlayState.setVisibility(GONE);
        if (gifDrawable != null) {
            gifDrawable.stop();
        }
        this.url = url;
        gifDrawable = null;
        paused = false;
    }

    /**
     * Starts the player only when the user has not paused by hand, nothing is playing and the view
     * is enabled.
     */
    public void resumeIfAllowed() {
        if (!manuallyPaused && !ExplainPlayer.getInstance().isPlaying() && isEnabled()) {
            ExplainPlayer.getInstance().start();
        }
    }
}
