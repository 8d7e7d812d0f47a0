/*
 * Plays a list of frame images on the main thread by posting frameRunnable through a Handler,
 * showing one decoded frame per step. start and restart set running and post the first step. Each
 * showNextFrame decodes the current frame, advances frameIndex and reposts itself after duration
 * ms. At the last frame it either stops (when oneShot is set) or wraps to 0. The running flag
 * blocks setFrames, start and restart while playback is active, and stop or detaching from the
 * window clears the flag and removes any pending step.
 */
package com.elvitia.rallerel.nft.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import frameloader.FrameBitmapLoader;
import frameloader.FrameImage;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public class LoadingAnimationView extends AppCompatImageView {

    public final List<FrameImage> frames = new ArrayList<>();
    public final Handler handler = new Handler(Looper.getMainLooper());
    public FrameBitmapLoader loader;
    /**
     * Index of the frame the next step will show.
     */
    public final AtomicInteger frameIndex = new AtomicInteger();
    public final AtomicBoolean running = new AtomicBoolean();
    /**
     * Delay in ms between frames. At zero, each next frame is posted with no delay.
     */
    public int duration;
    public boolean oneShot;
    public OnFrameListener frameListener;

    public LoadingAnimationView(Context context) {
        super(context);
        init();
    }

    public LoadingAnimationView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LoadingAnimationView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public final void init() {
        loader = FrameBitmapLoader.getInstance();
    }

    public void setDuration(int millis) {
        this.duration = millis;
    }

    public void setOnFrameListener(OnFrameListener listener) {
        this.frameListener = listener;
    }

    public void setOneShot(boolean oneShot) {
        this.oneShot = oneShot;
    }

    public void setFrames(List<FrameImage> images) {
        // While playing, a new list is ignored, so the list being played is never replaced
        // mid-run.
        if (running.get()) {
            return;
        }
        frames.clear();
        frames.addAll(images);
    }

    public final void showNextFrame() {
        // With an empty list or an index past the end, nothing is drawn and no next frame is
        // scheduled, so the loop ends and running is cleared.
        if (frames.isEmpty() || frameIndex.get() >= frames.size()) {
            running.set(false);
            return;
        }
        // onStart fires each time index 0 is shown, which in a looping run is once per cycle.
        if (frameListener != null && frameIndex.get() == 0) {
            frameListener.onStart();
        }

        FrameImage frame = frames.get(frameIndex.get());
        // An asset path takes priority over a file path. With neither set, the image is cleared.
        setImageBitmap(
                TextUtils.isEmpty(frame.getAssetPath()) ?
                        (TextUtils.isEmpty(frame.getFilePath()) ? null : loader.decodeFile(frame.getFilePath())) :
                        loader.decodeAsset(frame.getAssetPath())
        );

        // Before the last frame, the index moves on and the next step is scheduled. With 10
        // frames, indices 0 to 8 each schedule another step.
        if (frameIndex.get() < frames.size() - 1) {
            frameIndex.getAndIncrement();
            handler.postDelayed(frameRunnable, duration);
        } else {
            // At the last frame, one-shot playback stops, which calls onStop and leaves the last
            // frame on screen. Otherwise the index wraps to 0.
            if (oneShot) {
                this.stop();
            } else {
                frameIndex.set(0);
                handler.postDelayed(frameRunnable, duration);
            }
        }
    }

    /**
     * Unlike restart, start keeps the current frameIndex, so playback resumes from the stored
     * index. After a one-shot run that index is the last frame, which shows again and then stops.
     */
    public synchronized void start() {
        if (running.get()) return;
        running.set(true);
        if (loader == null) {
            loader = FrameBitmapLoader.getInstance();
        }
        // Removing any pending step first keeps a single chain of steps.
        handler.removeCallbacks(frameRunnable);
        handler.post(frameRunnable);
    }

    public boolean showFirstFrame() {
        if (frames.isEmpty()) {
            return false;
        }
        // These only set the index and image; they do not change running or schedule steps.
        frameIndex.set(0);
        FrameImage frame = frames.get(frameIndex.get());
        setImageBitmap(
                TextUtils.isEmpty(frame.getAssetPath()) ?
                        (TextUtils.isEmpty(frame.getFilePath()) ? null : loader.decodeFile(frame.getFilePath())) :
                        loader.decodeAsset(frame.getAssetPath())
        );
        return true;
    }

    public boolean showLastFrame() {
        if (frames.isEmpty()) {
            return false;
        }
        frameIndex.set(frames.size() - 1);
        FrameImage frame = frames.get(frameIndex.get());
        setImageBitmap(
                TextUtils.isEmpty(frame.getAssetPath()) ?
                        (TextUtils.isEmpty(frame.getFilePath()) ? null : loader.decodeFile(frame.getFilePath())) :
                        loader.decodeAsset(frame.getAssetPath())
        );
        return true;
    }

    public synchronized void restart() {
        if (running.get()) return;
        if (loader == null) {
            loader = FrameBitmapLoader.getInstance();
        }
        running.set(true);
        frameIndex.set(0);
        handler.removeCallbacks(frameRunnable);
        handler.post(frameRunnable);
    }

    public synchronized void stop() {
        // onStop is called on every stop, even when nothing was playing.
        if (frameListener != null) {
            frameListener.onStop();
        }
        running.set(false);
        handler.removeCallbacks(frameRunnable);
    }

    @Override
    public void onDetachedFromWindow() {
        try {
            // Stopping removes pending steps so none run after the view leaves the window.
            this.stop();
            super.onDetachedFromWindow();
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * A single Runnable instance is reused so that removeCallbacks can find every pending step.
     */
    public final Runnable frameRunnable = LoadingAnimationView.this::showNextFrame;

    public boolean isRunning() {
        return running.get();
    }


    public interface OnFrameListener {
        void onStart();
        void onStop();
    }
}
