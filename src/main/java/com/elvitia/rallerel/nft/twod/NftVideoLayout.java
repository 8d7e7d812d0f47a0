/*
 * Shows a video NFT's cover picture and shows or hides a pulsing dot and label over it as player
 * events arrive. The constructor inflates the binding into this frame and sends cover clicks to
 * whatever listener setUpCallback last stored. attachView turns Start and Resume into startBreath
 * and Stop, Pause and Reset into stopBreath; any other event type leaves the overlay as it is. The
 * alpha animator is built on the first startBreath and kept, so startBreath, stopBreath and
 * releaseData all work on the same instance.
 */
package com.elvitia.rallerel.nft.twod;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.filament.utils.databinding.NftVideoLayoutBinding;

import app.common.ImageLoader2;
import app.nft.NftData;
import evlavo.NftEvent;
import evlavo.NftEventType;
import videocontrol.ModelStateListener;
import videocontrol.VideoController;

/**
 * Video NFT preview: the cover picture with a "breathing" point and hint that pulse between
 * Start and Stop. A tap on the cover is reported as a model touch.
 */
public class NftVideoLayout extends FrameLayout implements VideoController {

    /**
     * Length of one pass in milliseconds. With REVERSE repeat the alpha goes from 1 to 0.2 in 1200
     * ms and back in another 1200 ms, so one full pulse takes 2400 ms.
     */
    public static final long BREATH_DURATION = 1200L;

    public NftVideoLayoutBinding binding;
    /**
     * Null until setUpCallback is called, and cover clicks are dropped while it is null.
     */
    @Nullable
    public ModelStateListener callback;
    /**
     * Stays null until the first startBreath, which is why stopBreath checks it before cancelling.
     */
    @Nullable
    public ObjectAnimator breathAnimator;

    public NftVideoLayout(@NonNull Context context) {
        this(context, null);
    }

    public NftVideoLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NftVideoLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflating with this as the parent makes the layout's views direct children of this
        // frame. The binding must exist before the click listener on the next line is set.
        binding = NftVideoLayoutBinding.inflate(LayoutInflater.from(context), this);
        binding.videoPic.setOnClickListener(this::onPicClick);
    }

    private void onPicClick(View v) {
        if (callback != null) {
            callback.onModelTouched();
        }
    }

    @Override
    public void init() {
        // Hides the overlay and resets the dot. This also works before any start, because
        // stopBreath accepts a null animator.
        stopBreath();
    }

    @Override
    public void bindData(@NonNull NftData nftData, @NonNull LifecycleOwner lifecycleOwner) {
        // Only the cover image is loaded here, from nftData's URL into videoPic.
        ImageLoader2.loadUrl(getContext(), nftData.getUrl(), binding.videoPic);
    }

    @Override
    public void attachView(@NonNull NftEvent nftEvent) {
        NftEventType type = nftEvent.getEventType();
        // Event types are compared by identity with their INSTANCE singletons.
        if (type == NftEventType.Start.INSTANCE || type == NftEventType.Resume.INSTANCE) {
            startBreath();
        } else if (type == NftEventType.Stop.INSTANCE || type == NftEventType.Pause.INSTANCE
                || type == NftEventType.Reset.INSTANCE) {
            stopBreath();
        }
    }

    public final void startBreath() {
        // The animator is built once and reused, so later calls only show the views and start it
        // again.
        if (breathAnimator == null) {
            breathAnimator = ObjectAnimator.ofFloat(binding.breathPoint, View.ALPHA, 1f, 0.2f);
            breathAnimator.setDuration(BREATH_DURATION);
            breathAnimator.setRepeatCount(ValueAnimator.INFINITE);
            breathAnimator.setRepeatMode(ValueAnimator.REVERSE);
        }
        binding.breathPoint.setVisibility(VISIBLE);
        binding.breathText.setVisibility(VISIBLE);
        // The isStarted check means a repeated Start or Resume does not restart a pulse that is
        // already running from alpha 1.
        if (!breathAnimator.isStarted()) {
            breathAnimator.start();
        }
    }

    public final void stopBreath() {
        if (breathAnimator != null) {
            breathAnimator.cancel();
        }
        // cancel leaves the dot at whatever alpha the pulse had reached, for example 0.5. Setting
        // it back to 1 gives the hidden view a known value.
        binding.breathPoint.setAlpha(1f);
        binding.breathPoint.setVisibility(GONE);
        binding.breathText.setVisibility(GONE);
    }

    @Override
    public void releaseData() {
        stopBreath();
        // Clearing the drawable drops the cover picture along with the stopped overlay.
        binding.videoPic.setImageDrawable(null);
    }

    @Override
    public void setUpCallback(@Nullable ModelStateListener callback) {
        // Passing null turns off click reporting.
        this.callback = callback;
    }
}
