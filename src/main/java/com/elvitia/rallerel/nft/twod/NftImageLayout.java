/*
 * Shows an image NFT: bindData loads the picture and colours the mask, attachView starts or hides
 * the frame effect on playback events, and releaseData stops the effect and drops the drawable.
 * EvlaVoViewer.load calls setUpCallback, init and then bindData, so each load begins outside clean
 * mode with the effect hidden.
 */
package com.elvitia.rallerel.nft.twod;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.filament.utils.databinding.NftImageLayoutBinding;

import app.common.ImageLoader2;
import app.nft.NftData;
import evlavo.EvlaVoHelper;
import evlavo.NftEvent;
import evlavo.NftEventType;
import videocontrol.ModelStateListener;
import videocontrol.VideoController;

/**
 * 2D image NFT: the image over a coloured mask, with the downloaded "broken" frame effect played
 * over it on Start. A tap on the image toggles clean mode through the callback.
 */
public class NftImageLayout extends FrameLayout implements VideoController {

    public NftImageLayoutBinding binding;
    @Nullable
    public ModelStateListener callback;
    /**
     * Flips on each tap that reaches a callback. Because init sets it back to false, the first
     * such tap after a load always enters clean mode.
     */
    public boolean cleanMode;

    public NftImageLayout(@NonNull Context context) {
        this(context, null);
    }

    public NftImageLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NftImageLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        binding = NftImageLayoutBinding.inflate(LayoutInflater.from(context), this);
        binding.image.setOnClickListener(this::onImageClick);
    }

    /**
     * Taps made while no callback is set are ignored and leave cleanMode unchanged. Each counted
     * tap reports the touch before the mode change: the first tap gives touched then enter, the
     * second gives touched then exit.
     */
    private void onImageClick(View v) {
        if (callback == null) {
            return;
        }
        callback.onModelTouched();
        cleanMode = !cleanMode;
        if (cleanMode) {
            callback.onEnterCleanMode();
        } else {
            callback.onExitCleanMode();
        }
    }

    @Override
    public void init() {
        cleanMode = false;
        binding.brokenEffect.setVisibility(GONE);
    }

    @Override
    public void bindData(@NonNull NftData nftData, @NonNull LifecycleOwner lifecycleOwner) {
        ImageLoader2.loadUrl(getContext(), nftData.getUrl(), binding.image);
        // An unparsable or empty colour code leaves the mask background transparent.
        int color = Color.TRANSPARENT;
        if (!TextUtils.isEmpty(nftData.getColorCode())) {
            try {
                color = Color.parseColor(nftData.getColorCode());
            } catch (IllegalArgumentException ignored) {
            }
        }
        binding.maskBg.setBackgroundColor(color);
    }

    @Override
    public void attachView(@NonNull NftEvent nftEvent) {
        NftEventType type = nftEvent.getEventType();
        // Pause, Resume and any other event types fall through both branches, so a running effect
        // keeps playing.
        if (type == NftEventType.Start.INSTANCE) {
            // The effect is only played once its frames have been downloaded and unpacked.
            if (binding.brokenEffect.setFrameDir(EvlaVoHelper.INSTANCE.getEffectDir(getContext()) + "/broken")) {
                // Shown only after setFrameDir returned true, so an empty or missing frame folder
                // never leaves a blank effect view on screen.
                binding.brokenEffect.setVisibility(VISIBLE);
                binding.brokenEffect.start();
            }
        } else if (type == NftEventType.Stop.INSTANCE || type == NftEventType.Reset.INSTANCE) {
            binding.brokenEffect.stop();
            binding.brokenEffect.setVisibility(GONE);
        }
    }

    @Override
    public void releaseData() {
        binding.brokenEffect.stop();
        binding.brokenEffect.setVisibility(GONE);
        // Only the image is cleared; the mask colour stays until the next bindData sets it again.
        binding.image.setImageDrawable(null);
    }

    @Override
    public void setUpCallback(@Nullable ModelStateListener callback) {
        // A null callback is accepted, and taps are then ignored.
        this.callback = callback;
    }
}
