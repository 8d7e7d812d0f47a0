/*
 * Shows a daily item as a background image with optional left and right side images. bind starts
 * one background download per image URL, and each finished download hands its bitmap back on the
 * main thread. Once no download is pending, the view fades the background in and slides the side
 * images in. Two atomic counters gate the flow, one for pending downloads and one for running
 * animations, and a bind generation stamped on each download drops results from an earlier bind.
 * showOut runs the reverse animations, and AnimationCallback reports when showing ends and when
 * hiding starts and ends.
 */
package com.elvitia.mylibrary.view;

import android.animation.Animator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.LruCache;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elvitia.basecore.model.DailyAntiqueListBean;
import com.elvitia.mylibrary.R;
import com.elvitia.mylibrary.databinding.LayoutDailyAntiqueInfoBinding;

import app.util.Logger;

import appcontext.AppContext;

import java.io.File;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import anim.SimpleAnimationListener;
import android.animation.AnimatorListenerAdapter;

public class DailyAntiqueInfoViewV2 extends FrameLayout {

    public static final String TAG = "DailyAntiqueInfoViewV2";
    /**
     * Applied to every fade and slide here after loading, so it overrides any duration set in the
     * animation resources.
     */
    public static final long ANIM_DURATION_MS = 300;
    public LayoutDailyAntiqueInfoBinding binding;

    /**
     * Set only by deliverBitmap; a null side drawable (no URL, failed download, or not yet
     * delivered) makes showIn and showOut skip that side's animation, while the background always
     * animates.
     */
    public Drawable bgDrawable;
    public Drawable leftDrawable;
    public Drawable rightDrawable;
    public DailyAntiqueListBean.ContentBean content;
    // number of animations still running
    public AtomicInteger animatingCount = new AtomicInteger(0);
    // number of image downloads still pending
    public AtomicInteger loadingCount = new AtomicInteger(0);
    // incremented by every bind; deliveries from an earlier bind are ignored
    private int bindGeneration;
    public AnimationCallback callback;
    /**
     * Delay in milliseconds between the last delivery and showIn; zero or less runs showIn at
     * once.
     */
    public int showDelay = 300;

    public DailyAntiqueInfoViewV2(@NonNull Context context) {
        super(context);
        initBinding();
    }

    public DailyAntiqueInfoViewV2(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initBinding();
    }

    public DailyAntiqueInfoViewV2(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initBinding();
    }

    public DailyAntiqueInfoViewV2(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initBinding();
    }

    /**
     * Every constructor calls this, so binding.ivBackground, ivLeft and ivRight exist from
     * construction on; the root is inflated without a parent and attached filling this frame.
     */
    public final void initBinding() {
        binding = LayoutDailyAntiqueInfoBinding.inflate(LayoutInflater.from(getContext()));
        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        addView(binding.getRoot(), params);
    }

    /**
     * Returns false and changes nothing when content is null or has no background URL. Otherwise
     * it makes the view visible, clears the previous images and counters, and starts downloads.
     * Because a background URL is required, at least one download starts, and the deliveries drive
     * tryShowIn.
     */
    public boolean bind(DailyAntiqueListBean.ContentBean content) {
        if (content == null || TextUtils.isEmpty(content.backgroundImage)) {
            return false;
        }
        setVisibility(VISIBLE);
        this.content = content;
        bgDrawable = null;
        leftDrawable = null;
        rightDrawable = null;
        // Resetting the count together with bumping the generation means a task still running from
        // the previous bind is ignored on delivery and never decrements the new count.
        loadingCount.set(0);
        // Must come before loadImages, since each ImageLoadTask captures the generation in its
        // constructor.
        bindGeneration++;
        // Drops view animations still attached from the previous content before the new images
        // arrive.
        binding.ivBackground.clearAnimation();
        binding.ivLeft.clearAnimation();
        binding.ivRight.clearAnimation();
        loadImages(this.content);
        return true;
    }

    /**
     * Called after each delivery and acts only when no download is pending and no animation runs.
     * Example: with background and left URLs, loadingCount starts at 2; the first delivery drops
     * it to 1 and this returns without effect, and the second drops it to 0 and schedules showIn.
     */
    public final void tryShowIn() {
        if (binding == null) {
            return;
        }
        if (animatingCount.get() == 0 && loadingCount.get() == 0) {
            // Hides the background during the delay so it doesn't appear unfaded, and gives the
            // fade-in its start value.
            binding.ivBackground.setAlpha(0);
            if (showDelay > 0) {
                // Runs on the main thread after showDelay; showIn rechecks visibility and running
                // animations at that point.
                binding.getRoot().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showIn();
                    }
                }, showDelay);
            } else {
                showIn();
            }
        }
    }

    /**
     * Counts each non-empty URL before its task starts, so the count is complete before any
     * delivery can decrement it; deliveries come back on the main thread in completion order.
     */
    public final void loadImages(DailyAntiqueListBean.ContentBean content) {
        if (!TextUtils.isEmpty(content.backgroundImage)) {
            loadingCount.incrementAndGet();
            new ImageLoadTask(this, ImageLoadTask.TASK_BACKGROUND).execute(content.backgroundImage);
        }
        if (!TextUtils.isEmpty(content.leftImage)) {
            loadingCount.incrementAndGet();
            new ImageLoadTask(this, ImageLoadTask.TASK_LEFT).execute(content.leftImage);
        }
        if (!TextUtils.isEmpty(content.rightImage)) {
            loadingCount.incrementAndGet();
            new ImageLoadTask(this, ImageLoadTask.TASK_RIGHT).execute(content.rightImage);
        }
    }

    /**
     * Refuses to start while hidden or while any animation runs, so overlapping show and hide
     * calls are dropped rather than queued. Each started animation adds one to animatingCount and
     * its end listener removes it, and notifyShowEnd fires the callback only on the last end.
     * Example: with both side drawables the count goes to 3, and onShowEnd fires when the third
     * animation ends.
     */
    public final void showIn() {
        Logger.log(TAG, "showAminIn: mBgDrawable=" + bgDrawable + ",mLeftDrawable=" + leftDrawable + ",mRightDrawable=" + rightDrawable);
        if (getVisibility() != VISIBLE || animatingCount.get() != 0) {
            return;
        }
        animatingCount.incrementAndGet();
        binding.ivBackground.animate()
                .setDuration(ANIM_DURATION_MS)
                .alphaBy(1)
                .alpha(1)
                .setInterpolator(new AccelerateDecelerateInterpolator())
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(@NonNull Animator animation) {
                        super.onAnimationEnd(animation);
                        animatingCount.decrementAndGet();
                        notifyShowEnd();
                    }
                })
                .start();
        // A side with no drawable gets no animation and adds nothing to the count.
        if (leftDrawable != null) {
            animatingCount.incrementAndGet();
            Animation scaleAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.daily_antique_slide_in_left);
            scaleAnimation.setDuration(ANIM_DURATION_MS);
            scaleAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
            scaleAnimation.setAnimationListener(new SimpleAnimationListener() {
                @Override
                public void onAnimationEnd(Animation animation) {
                    super.onAnimationEnd(animation);
                    animatingCount.decrementAndGet();
                    notifyShowEnd();
                }
            });
            // Restores full opacity before the slide so the side image is drawn during it.
            binding.ivLeft.setAlpha(1f);
            binding.ivLeft.startAnimation(scaleAnimation);

        }
        if (rightDrawable != null) {
            animatingCount.incrementAndGet();
            Animation scaleAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.daily_antique_slide_in_right);
            scaleAnimation.setDuration(ANIM_DURATION_MS);
            scaleAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
            scaleAnimation.setAnimationListener(new SimpleAnimationListener() {
                @Override
                public void onAnimationEnd(Animation animation) {
                    super.onAnimationEnd(animation);
                    animatingCount.decrementAndGet();
                    notifyShowEnd();
                }
            });
            binding.ivRight.setAlpha(1f);
            binding.ivRight.startAnimation(scaleAnimation);
        }
    }

    /**
     * Fires onShowEnd only when the decrement just made by the caller left no animation running;
     * the callback is read into a local before the null check.
     */
    public final void notifyShowEnd() {
        if (animatingCount.get() == 0) {
            AnimationCallback callback = this.callback;
            if (callback != null) {
                callback.onShowEnd();
            }
        }
    }

    public void setCallback(AnimationCallback callback) {
        this.callback = callback;
    }

    /**
     * Uses the same guards and counting as showIn, with fade-out and slide-out animations and
     * notifyHideEnd as the end hook. onHideStart is called right after the animations start, so it
     * comes before onHideEnd. Visibility is not changed, so the view stays VISIBLE after hiding.
     */
    public void showOut() {
        Logger.log(TAG, "showAnimOut: mBgDrawable=" + bgDrawable + ",mLeftDrawable=" + leftDrawable + ",mRightDrawable=" + rightDrawable);
        if (getVisibility() != VISIBLE || animatingCount.get() != 0) {
            return;
        }
        animatingCount.incrementAndGet();
        binding.ivBackground.animate()
                .setDuration(ANIM_DURATION_MS)
                .alphaBy(1)
                .alpha(0)
                .setInterpolator(new AccelerateDecelerateInterpolator())
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(@NonNull Animator animation) {
                        super.onAnimationEnd(animation);
                        animatingCount.decrementAndGet();
                        notifyHideEnd();
                    }
                })
                .start();


        if (leftDrawable != null) {
            animatingCount.incrementAndGet();
            Animation scaleAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.daily_antique_slide_out_left);
            scaleAnimation.setDuration(ANIM_DURATION_MS);
            scaleAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
            scaleAnimation.setAnimationListener(new SimpleAnimationListener() {
                @Override
                public void onAnimationEnd(Animation animation) {
                    super.onAnimationEnd(animation);
                    animatingCount.decrementAndGet();
                    notifyHideEnd();
                }
            });
            binding.ivLeft.startAnimation(scaleAnimation);
        }
        if (rightDrawable != null) {
            animatingCount.incrementAndGet();
            Animation scaleAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.daily_antique_slide_out_right);
            scaleAnimation.setDuration(ANIM_DURATION_MS);
            scaleAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
            scaleAnimation.setAnimationListener(new SimpleAnimationListener() {
                @Override
                public void onAnimationEnd(Animation animation) {
                    super.onAnimationEnd(animation);
                    animatingCount.decrementAndGet();
                    notifyHideEnd();
                }
            });
            binding.ivRight.startAnimation(scaleAnimation);
        }
        AnimationCallback callback = this.callback;
        if (callback != null) {
            callback.onHideStart();
        }
    }

    public final void notifyHideEnd() {
        if (animatingCount.get() == 0) {
            AnimationCallback callback = this.callback;
            if (callback != null) {
                callback.onHideEnd();
            }
        }
    }

    /**
     * Downloads one image URL off the main thread and hands the bitmap to the view that created
     * it, with taskType choosing the target ImageView. It holds the view only through a
     * WeakReference and records the view's bind generation at construction, so a result for a
     * collected or rebound view is dropped.
     */
    public static class ImageLoadTask extends AsyncTask<String, Void, Bitmap> {

        public static final int TASK_BACKGROUND = 0;
        public static final int TASK_LEFT = 1;
        public static final int TASK_RIGHT = 2;
        public static final int TASK_EXTRA = 3;

        /**
         * 100 MiB limit for OkHttp's on-disk HTTP response cache.
         */
        public static final int DISK_CACHE_BYTES = 100 * 1024 * 1024;
        /**
         * Evaluated when the class first loads, so AppContext.get() must already return a context
         * by then.
         */
        public static final File CACHE_DIR = new File(AppContext.get().getCacheDir(), "daily_antique_cache");
        /**
         * Holds up to 100 entries, since LruCache counts each entry as 1 by default. The values
         * are weak references, so a cached bitmap can be collected and its entry then misses.
         */
        public static final LruCache<String, WeakReference<Bitmap>> MEMORY_CACHE = new LruCache<String, WeakReference<Bitmap>>(100);
        /**
         * Shared by every task; the 3 s connect, read and write timeouts make a stalled server
         * fail the task, which then delivers null.
         */
        public static final OkHttpClient HTTP_CLIENT = new OkHttpClient.Builder()
                .cache(new Cache(CACHE_DIR, DISK_CACHE_BYTES))
                .connectTimeout(3, TimeUnit.SECONDS)
                .readTimeout(3, TimeUnit.SECONDS)
                .writeTimeout(3, TimeUnit.SECONDS)
                .build();

        public int taskType;
        public WeakReference<DailyAntiqueInfoViewV2> viewRef;
        private final int generation;

        public ImageLoadTask(DailyAntiqueInfoViewV2 view, int taskType) {
            this.viewRef = new WeakReference<>(view);
            this.taskType = taskType;
            this.generation = view.bindGeneration;
        }

        /**
         * Checks the memory cache first and returns a live, unrecycled bitmap from it without a
         * request; otherwise it fetches through the caching client and decodes the body. A non-2xx
         * response leaves the result null. Any exception is printed and the bitmap held so far,
         * normally null, is returned.
         */
        @Override
        public Bitmap doInBackground(String... strings) {
            final String url = strings[0];
            Bitmap bitmap = null;
            try {
                {
                    WeakReference<Bitmap> bitmapWeakReference = MEMORY_CACHE.get(url);
                    if (bitmapWeakReference != null) {
                        bitmap = bitmapWeakReference.get();
                        if (bitmap != null && !bitmap.isRecycled()) {
                            return bitmap;
                        }
                    }
                }
                Request request = new Request.Builder().url(url).build();
                // try-with-resources closes the response and its body once decoding finishes.
                try (Response response = HTTP_CLIENT.newCall(request).execute()) {
                    if (response.isSuccessful()) {
                        InputStream inputStream = response.body().byteStream();
                        bitmap = BitmapFactory.decodeStream(inputStream);
                        MEMORY_CACHE.put(url, new WeakReference<>(bitmap));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return bitmap;
        }

        @Override
        public void onPostExecute(Bitmap bitmap) {
            deliverBitmap(taskType, bitmap);
        }

        /**
         * A cancelled task still delivers null so the view's pending count drops.
         */
        @Override
        public void onCancelled() {
            deliverBitmap(taskType, null);
        }

        /**
         * Runs on the main thread from onPostExecute or onCancelled. Stale results (view
         * collected, no binding, or an older bind generation) return before touching loadingCount,
         * since bind already reset it. Otherwise it decrements the count, stores and shows the
         * drawable for the task's slot (null clears the ImageView), then calls tryShowIn, which
         * sees the updated drawable. An unknown taskType still decrements but sets no image.
         */
        public final void deliverBitmap(final int taskType, Bitmap bitmap) {
            final WeakReference<DailyAntiqueInfoViewV2> viewRef = this.viewRef;
            if (viewRef == null) {
                return;
            }
            DailyAntiqueInfoViewV2 view = viewRef.get();
            if (view == null || view.binding == null || view.bindGeneration != generation) {
                return;
            }
            Logger.log(TAG, "onImageDownloadTask: taskType" + taskType + ",bitmap=" + bitmap);
            view.loadingCount.decrementAndGet();
            BitmapDrawable drawable = bitmap == null ? null : new BitmapDrawable(view.getResources(), bitmap);
            if (taskType == TASK_BACKGROUND) {
                view.bgDrawable = drawable;
                view.binding.ivBackground.setImageDrawable(drawable);
            } else if (taskType == TASK_LEFT) {
                view.leftDrawable = drawable;
                view.binding.ivLeft.setImageDrawable(drawable);
            } else if (taskType == TASK_RIGHT) {
                view.rightDrawable = drawable;
                view.binding.ivRight.setImageDrawable(drawable);
            }
            view.tryShowIn();
        }
    }

    /**
     * onShowEnd fires after the last show animation ends, onHideStart right after showOut starts
     * its animations, and onHideEnd after the last hide animation ends.
     */
    public interface AnimationCallback {
        void onShowEnd();

        void onHideStart();

        void onHideEnd();

        void cancel();
    }
}
