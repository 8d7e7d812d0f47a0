package com.elvitia.rallerel.nft;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.filament.utils.databinding.NftViewerLayoutBinding;

import app.nft.NftData;
import evlavo.NftActionType;
import evlavo.NftEvent;
import videocontrol.ModelStateListener;
import videocontrol.VideoController;

/**
 * The antique detail page's NFT viewer. It holds one viewer per NFT kind (3D model, image, music,
 * video and web page) and shows only the one matching the loaded data; events go to that viewer.
 * NftData kinds: Idle is the 3D model, Open the image, Close the music, Play the video and Error
 * the web page.
 */
public class EvlaVoViewer extends FrameLayout {

    public NftViewerLayoutBinding binding;
    @Nullable
    public LifecycleOwner viewModelOwner;
    @Nullable
    public ModelStateListener tapCallback;
    /** The viewer of the data last loaded; null until the first load and after clear. */
    @Nullable
    public VideoController current;

    public EvlaVoViewer(@NonNull Context context) {
        this(context, null);
    }

    public EvlaVoViewer(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        binding = NftViewerLayoutBinding.inflate(LayoutInflater.from(context), this);
        showOnly(null);
    }

    public void setViewModelOwner(@Nullable LifecycleOwner owner) {
        this.viewModelOwner = owner;
    }

    /**
     * The callback is handed to every viewer, so it also reaches viewers created before this call.
     */
    public void setTapCallback(@Nullable ModelStateListener callback) {
        this.tapCallback = callback;
        for (VideoController controller : controllers()) {
            controller.setUpCallback(callback);
        }
    }

    public final VideoController[] controllers() {
        return new VideoController[]{binding.threedViewer, binding.imageViewer, binding.musicViewer,
                binding.videoViewer, binding.nftWebview};
    }

    public final VideoController controllerFor(NftActionType type) {
        if (type == NftActionType.Open.INSTANCE) {
            return binding.imageViewer;
        } else if (type == NftActionType.Close.INSTANCE) {
            return binding.musicViewer;
        } else if (type == NftActionType.Play.INSTANCE) {
            return binding.videoViewer;
        } else if (type == NftActionType.Error.INSTANCE) {
            return binding.nftWebview;
        }
        return binding.threedViewer;
    }

    /**
     * Shows the viewer for the data's kind and binds the data to it. A viewer left from another
     * kind has its data released first. The owner falls back to the one set by
     * setViewModelOwner.
     */
    public void load(@NonNull NftData data, @Nullable LifecycleOwner owner) {
        VideoController next = controllerFor(data.getNftType());
        if (current != null && current != next) {
            current.releaseData();
        }
        current = next;
        showOnly(next);
        next.setUpCallback(tapCallback);
        next.init();
        LifecycleOwner lifecycleOwner = owner != null ? owner : viewModelOwner;
        if (lifecycleOwner != null) {
            next.bindData(data, lifecycleOwner);
        }
    }

    public void loadModel(@NonNull NftData data, @Nullable LifecycleOwner owner) {
        load(data, owner);
    }

    /**
     * Events reach only the viewer currently shown; before any load they are dropped.
     */
    public void sendEvent(@NonNull NftEvent event) {
        if (current != null) {
            current.attachView(event);
        }
    }

    /**
     * Releases the current viewer's data and hides every viewer; the next load starts fresh.
     */
    public void clear() {
        if (current != null) {
            current.releaseData();
            current = null;
        }
        showOnly(null);
    }

    public void release() {
        clear();
        tapCallback = null;
    }

    public void destroy() {
        for (VideoController controller : controllers()) {
            controller.releaseData();
        }
        current = null;
        tapCallback = null;
        viewModelOwner = null;
        removeAllViews();
    }

    public final void showOnly(@Nullable VideoController visible) {
        for (VideoController controller : controllers()) {
            ((View) controller).setVisibility(controller == visible ? VISIBLE : GONE);
        }
    }
}
