/*
 * An image view that plays a list of frames one after another on the main-thread Handler. Each
 * frame is decoded through BitmapPool2 from its resource path, or from its local file path when
 * there is no resource path. start and restart set running and post frameTicker, and each tick
 * runs showNextFrame. showNextFrame shows the frame at frameIndex and posts the next tick after
 * duration ms, either wrapping back to frame 0 or stopping when oneShot is set. The frame list can
 * be replaced only while the view is not running, and stop or detaching from the window drops any
 * pending tick.
 */
package com.elvitia.basecore.fameanimation;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import app.bitmap.BitmapPool2;
import app.bitmap.ImagePath;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public class LoadingAnimationView extends AppCompatImageView {
    public BitmapPool2 imageLoader;
    /**
     * Delay in milliseconds between ticks; it defaults to 0, in which case each next frame is
     * posted with no delay.
     */
    public int duration;
    public boolean oneShot;
    public final List<ImagePath> frameDrawables = new ArrayList<>();
    public FrameListener frameListener;
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Index of the frame the next tick will show; showNextFrame advances or wraps it only after
     * setting the bitmap.
     */
    public final AtomicInteger frameIndex = new AtomicInteger();
    /**
     * Guards start and restart against posting a second ticker, and blocks setFrameDrawables while
     * the animation plays.
     */
    public final AtomicBoolean running = new AtomicBoolean();
    /**
     * One shared Runnable instance, so handler.removeCallbacks in start, restart and stop can find
     * and cancel the pending tick.
     */
    public final Runnable frameTicker = new Runnable() {
        @Override
        public void run() {
            showNextFrame();
        }
    };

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

    public void setDuration(int durationMs) {
        duration = durationMs;
    }

    public void setFrameDrawables(List<ImagePath> frames)
    {
        // The list is left unchanged while running, so the ticker never reads a list that shrank
        // under its index; a call made during playback is silently ignored.
        if (this.running.get())
        {
            return;
        }

        this.frameDrawables.clear();
        this.frameDrawables.addAll(frames);
    }

    public void setOneShot(boolean isOnce) {
        oneShot = isOnce;
    }

    /**
     * 逐帧播放回调
     */
    public void setOnFrameListener(FrameListener listener) {
        frameListener = listener;
    }

    public interface FrameListener {

        // 执行停止时回调
        public void onStop();

        // 开始执行时回调
        public void onStart();
    }
    /**
     * Shows the frame at frameIndex, then schedules the next tick. It returns without scheduling
     * when the list is empty or the index is past the end, and that ends the ticking and clears
     * running.
     */
    public final void showNextFrame()
    {
        if (this.frameDrawables.isEmpty() || this.frameIndex.get() >= this.frameDrawables.size())
        {
            this.running.set(false);
            return;
        }


        // onStart fires whenever the index is 0, so in looping mode it fires again at the start of
        // every loop, not only once.
        if (null != this.frameListener && this.frameIndex.get() == 0)
        {
            this.frameListener.onStart();
        }


        ImagePath resId = this.frameDrawables.get(this.frameIndex.get());
        Bitmap bitmap = null;
        // The resource path wins when both paths are set; when both are empty, bitmap stays null
        // and the view is cleared for that frame.
        if (!TextUtils.isEmpty(resId.getResPath()))
        {
            bitmap = this.imageLoader.loadDrawableResBitmap(resId.getResPath());
        } else if (!TextUtils.isEmpty(resId.getLocalPath())) {
            bitmap = this.imageLoader.loadFileBitmap(resId.getLocalPath());
        }
        this.setImageBitmap(bitmap);
        // Example with 3 frames: index 0 and index 1 each show their frame, step the index and
        // post; index 2 is the last, so it either stops (oneShot) or resets to 0 and posts again.
        if (this.frameIndex.get() < this.frameDrawables.size() - 1)
        {
            this.frameIndex.getAndIncrement();
            this.handler.postDelayed(this.frameTicker, this.duration);
        }else {
            if (this.oneShot)
            {
                // stop leaves frameIndex on the last frame, so a later start() shows only that
                // frame and stops again; use restart() to replay from frame 0.
                this.stop();
            }else {
                this.frameIndex.set(0);
                this.handler.postDelayed(this.frameTicker, this.duration);
            }
        }
    }

    /**
     * Called by every constructor, so imageLoader is set before any frame is decoded.
     */
    public final void init() {
        imageLoader = BitmapPool2.create();
    }


    public boolean isRunning()
    {
        return this.running.get();
    }

    public synchronized void start()
    {
        // synchronized together with this check means two quick calls cannot post two tickers.
        if (this.running.get())
        {
            return;
        }
        this.running.set(true);
        if (null == this.imageLoader)
        {
            this.imageLoader = BitmapPool2.create();
        }
        // Removing first keeps at most one tick pending; start resumes from the current frameIndex
        // instead of resetting it.
        this.handler.removeCallbacks(this.frameTicker);
        this.handler.post(this.frameTicker);
    }

    /**
     * Shows frame 0 at once without scheduling anything and leaves frameIndex at 0; returns false
     * and does nothing when the list is empty.
     */
    public boolean showFirstFrame()
    {
        if (this.frameDrawables.isEmpty())
        {
            return false;
        }
        this.frameIndex.set(0);
        ImagePath resId = this.frameDrawables.get(this.frameIndex.get());
        Bitmap bitmap = null;
        if (!TextUtils.isEmpty(resId.getResPath()))
        {
            bitmap = this.imageLoader.loadDrawableResBitmap(resId.getResPath());
        } else if (!TextUtils.isEmpty(resId.getLocalPath())) {
            bitmap = this.imageLoader.loadFileBitmap(resId.getLocalPath());
        }
        this.setImageBitmap(bitmap);
        return true;
    }

    /**
     * Shows the final frame without scheduling and parks frameIndex there, so a later start()
     * shows that frame and then stops or wraps according to oneShot.
     */
    public boolean showLastFrame()
    {
        if (this.frameDrawables.isEmpty())
        {
            return false;
        }
        this.frameIndex.set(this.frameDrawables.size() - 1);
        ImagePath resId = this.frameDrawables.get(this.frameIndex.get());
        Bitmap bitmap = null;
        if (!TextUtils.isEmpty(resId.getResPath()))
        {
            bitmap = this.imageLoader.loadDrawableResBitmap(resId.getResPath());
        } else if (!TextUtils.isEmpty(resId.getLocalPath())) {
            bitmap = this.imageLoader.loadFileBitmap(resId.getLocalPath());
        }
        this.setImageBitmap(bitmap);
        return true;
    }

    /**
     * Same as start, except that frameIndex is reset to 0 so playback always begins from the first
     * frame.
     */
    public synchronized void restart()
    {
        if (this.running.get())
        {
            return;
        }
        if (null == this.imageLoader)
        {
            this.imageLoader = BitmapPool2.create();
        }
        this.running.set(true);
        this.frameIndex.set(0);
        this.handler.removeCallbacks(this.frameTicker);
        this.handler.post(this.frameTicker);
    }

    public synchronized void stop()
    {
        // onStop is reported even when nothing was running, for example when the view is detached
        // before it ever started.
        FrameListener listener = this.frameListener;
        if (null != listener)
        {
            listener.onStop();
        }
        this.running.set(false);
        this.handler.removeCallbacks(this.frameTicker);
    }

    @Override
    public void onDetachedFromWindow() {
        try {
            // Stopping before detaching ensures no tick touches the view after it leaves the
            // window; any throwable from either call is printed, not rethrown.
            this.stop();
            super.onDetachedFromWindow();
        }catch (Throwable error) {
            error.printStackTrace();
        }
    }
}
