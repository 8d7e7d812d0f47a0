/*
 * Plays a list of image frames in this ImageView by posting one Runnable to a main-thread Handler.
 * Each tick loads the current frame's bitmap from a file path or an asset path through the shared
 * BitmapLoader, shows it, advances frameIndex and reposts itself after duration milliseconds. The
 * running flag stops start and restart from posting a second tick chain, and it blocks setFrames
 * while playing. stop clears the flag and removes any pending tick. In one-shot mode the last
 * frame calls stop; otherwise the index wraps to 0 and playback loops.
 */
package com.cyvenor.basecore.fameanimation;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import l.l.a.k.BitmapLoader;
import l.l.a.k.FrameItem;

/**
 * @Describe 默认播放循环帧动画，可通过{@link LoadingAnimationView#setOneShot(boolean)}设置播放一次后暂停。
 * 设置帧动画的集合（支持本地Image和Assets资源），需调用{@link LoadingAnimationView#setFrames(List)}。
 * 帧动画时长，调用{@link LoadingAnimationView#setDuration(int)}进行设置。
 * 开始播放，调用{@link LoadingAnimationView#start()}。
 * 是否正在播放，调用{@link LoadingAnimationView#isRunning()}。
 * 停止播放，调用{@link LoadingAnimationView#stop()}。
 * 从首帧重新播放，调用{@link LoadingAnimationView#restart()}。
 */
public class LoadingAnimationView extends AppCompatImageView {
    private BitmapLoader bitmapLoader;
    private final List<FrameItem> frames = new ArrayList<>();
    /**
     * Bound to the main looper so every tick, and so every setImageBitmap call, runs on the UI
     * thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Index of the frame the next tick will show. start does not reset it, so start after stop
     * resumes where playback left off; restart and showFirstFrame set it to 0.
     */
    private final AtomicInteger frameIndex = new AtomicInteger();
    private final AtomicBoolean running = new AtomicBoolean();
    /**
     * Milliseconds between ticks, 0 by default, so frames post with no delay unless setDuration is
     * called.
     */
    private int duration;

    /**
     * One shared instance, so removeCallbacks in start, restart and stop can cancel the pending
     * tick.
     */
    private final Runnable frameTicker = new Runnable() {
        @Override
        public void run() {
            LoadingAnimationView.this.showNextFrame();
        }
    };

    /**
     * Shows the frame at frameIndex, then schedules the next tick. If the list is empty or the
     * index is out of range, nothing is shown, nothing is rescheduled and running is cleared.
     */
    private void showNextFrame() {
        if (!this.frames.isEmpty() && this.frameIndex.get() < this.frames.size()) {
            // Fires whenever frame 0 is shown, so in looping mode onStart runs again on every
            // wrap, not only on the first start.
            if (frameListener != null && this.frameIndex.get() == 0) {
                frameListener.onStart();
            }

            final FrameItem item = this.frames.get(this.frameIndex.get());
            Bitmap bitmap = null;
            // A file path wins over an asset path. If both are empty the bitmap stays null and the
            // view is cleared for that frame.
            if (!TextUtils.isEmpty(item.getPath())) {
                bitmap = bitmapLoader.loadFromPath(item.getPath());
            } else if (!TextUtils.isEmpty(item.getAssetPath())) {
                bitmap = bitmapLoader.loadFromAsset(item.getAssetPath());
            }

            setImageBitmap(bitmap);

            // With 3 frames, index 0 and 1 advance to 1 and 2. At index 2 the animation either
            // stops (oneShot) or resets to 0 and keeps ticking.
            if (this.frameIndex.get() < this.frames.size() - 1) {
                this.frameIndex.getAndIncrement();
                this.handler.postDelayed(this.frameTicker, (long) this.duration);
            } else {
                if (oneShot) {
                    //如果只播放一次，则直接停止
                    stop();
                } else {
                    this.frameIndex.set(0);
                    this.handler.postDelayed(this.frameTicker, (long) this.duration);
                }
            }
        } else {
            this.running.set(false);
        }

    }

    private void init() {
        this.bitmapLoader = BitmapLoader.getInstance();
    }

    public void setFrames(List<FrameItem> frameItems) {
        // Calls made while playing are dropped without notice, so stop first to swap frames. The
        // list keeps its own copy of the references, and a null argument makes addAll throw.
        if (this.running.get()) {
            return;
        }
        this.frames.clear();
        this.frames.addAll(frameItems);
    }

    public boolean isRunning() {
        return this.running.get();
    }

    /**
     * 开始循环播放动画
     */
    public synchronized void start() {
        if (this.running.get()) {
            return;
        }
        this.running.set(true);
        if (this.bitmapLoader == null) {
            this.bitmapLoader = BitmapLoader.getInstance();
        }

        // Removes any tick still queued before posting, so only one tick chain exists at a time.
        this.handler.removeCallbacks(this.frameTicker);
        this.handler.post(this.frameTicker);
    }


    /**
     * 显示首帧
     *
     * @return 是否显示成功
     */
    public boolean showFirstFrame() {
        // Does not check running. If it is called during playback, the ticker continues from frame
        // 1, because frame 0 is already shown and the index is reset.
        if (this.frames.isEmpty()) {
            return false;
        }
        this.frameIndex.set(0);

        final FrameItem item = this.frames.get(this.frameIndex.get());
        Bitmap bitmap = null;
        if (!TextUtils.isEmpty(item.getPath())) {
            bitmap = bitmapLoader.loadFromPath(item.getPath());
        } else if (!TextUtils.isEmpty(item.getAssetPath())) {
            bitmap = bitmapLoader.loadFromAsset(item.getAssetPath());
        }

        setImageBitmap(bitmap);
        return true;
    }

    /**
     * 重新开始播放
     */
    public synchronized void restart() {
        // Unlike start, this rewinds to frame 0, but it is still ignored while running, so call
        // stop first.
        if (this.running.get()) {
            return;
        }
        if (this.bitmapLoader == null) {
            this.bitmapLoader = BitmapLoader.getInstance();
        }
        this.running.set(true);
        this.frameIndex.set(0);
        this.handler.removeCallbacks(this.frameTicker);
        this.handler.post(this.frameTicker);
    }


    /**
     * 停止播放动画
     */
    public synchronized void stop() {
        // The listener is told on every call, even when nothing was playing, for example when a
        // view that was never started is detached.
        if (frameListener != null) {
            frameListener.onStop();
        }
        this.running.set(false);
        this.handler.removeCallbacks(this.frameTicker);
    }

    @Override
    public void onDetachedFromWindow() {
        try {
            // Cancels pending ticks before the view leaves the window. Any Throwable from stop or
            // the superclass is printed and swallowed.
            stop();
            super.onDetachedFromWindow();
        } catch (Throwable ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 帧动画之间的间隔时长
     *
     * @param duration 间隔时长
     */
    public void setDuration(int duration) {
        // Read at every scheduling step, so a change applies from the next posted tick.
        this.duration = duration;
    }

    public void setOnFrameListener(OnFrameListener frameListener) {
        this.frameListener = frameListener;
    }

    /**
     * 是否播放一次后暂停，默认循环播放。
     *
     * @param oneShot true，播放一次后暂停； false循环播放
     */
    public void setOneShot(boolean oneShot) {
        this.oneShot = oneShot;
    }

    /**
     * Read only when the last frame is shown, so changing it during playback affects the current
     * pass.
     */
    private boolean oneShot;
    private OnFrameListener frameListener;

    public interface OnFrameListener {
        void onStop();

        void onStart();
    }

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
}
