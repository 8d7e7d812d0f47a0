/*
 * Shows a music NFT: bindData loads only the cover picture by URL, while attachView maps playback
 * events onto the two wave animations, which always change together. Start and Resume play both
 * waves, Pause pauses them, Stop and Reset stop them, and other event types are ignored. init
 * stops both waves at the start of each load, and releaseData releases them and clears the cover.
 */
package com.elvitia.rallerel.nft.twod;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.filament.utils.databinding.NftMusicLayoutBinding;

import app.common.ImageLoader2;
import app.nft.NftData;
import evlavo.NftEvent;
import evlavo.NftEventType;
import videocontrol.ModelStateListener;
import videocontrol.VideoController;

/**
 * Music NFT: the cover picture between two voice-wave animations, which run between Start and
 * Stop/Pause. A tap on the cover is reported as a model touch.
 */
public class NftMusicLayout extends FrameLayout implements VideoController {

    public NftMusicLayoutBinding binding;
    @Nullable
    public ModelStateListener callback;

    public NftMusicLayout(@NonNull Context context) {
        this(context, null);
    }

    public NftMusicLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NftMusicLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        binding = NftMusicLayoutBinding.inflate(LayoutInflater.from(context), this);
        binding.musicPic.setOnClickListener(this::onPicClick);
    }

    /**
     * There is no clean mode here; a tap only reports a touch, and it is dropped while no callback
     * is set.
     */
    private void onPicClick(View v) {
        if (callback != null) {
            callback.onModelTouched();
        }
    }

    @Override
    public void init() {
        binding.audioAnimLeft.stopAnim();
        binding.audioAnimRight.stopAnim();
    }

    @Override
    public void bindData(@NonNull NftData nftData, @NonNull LifecycleOwner lifecycleOwner) {
        // The lifecycle owner is not used; only the cover image is loaded.
        ImageLoader2.loadUrl(getContext(), nftData.getUrl(), binding.musicPic);
    }

    @Override
    public void attachView(@NonNull NftEvent nftEvent) {
        NftEventType type = nftEvent.getEventType();
        // Resume takes the same path as Start, so both rely on playAnim to carry on or begin the
        // waves.
        if (type == NftEventType.Start.INSTANCE || type == NftEventType.Resume.INSTANCE) {
            binding.audioAnimLeft.playAnim();
            binding.audioAnimRight.playAnim();
        } else if (type == NftEventType.Pause.INSTANCE) {
            binding.audioAnimLeft.pauseAnim();
            binding.audioAnimRight.pauseAnim();
        } else if (type == NftEventType.Stop.INSTANCE || type == NftEventType.Reset.INSTANCE) {
            binding.audioAnimLeft.stopAnim();
            binding.audioAnimRight.stopAnim();
        }
    }

    @Override
    public void releaseData() {
        binding.audioAnimLeft.release();
        binding.audioAnimRight.release();
        // Dropping the drawable releases the cover once another NFT kind takes over the viewer.
        binding.musicPic.setImageDrawable(null);
    }

    @Override
    public void setUpCallback(@Nullable ModelStateListener callback) {
        this.callback = callback;
    }
}
