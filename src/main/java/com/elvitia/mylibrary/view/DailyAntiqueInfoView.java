/*
 * Shows one daily antique entry as a full-size background image with optional left and right
 * images, and animates them in and out. bindContent starts one ImageLoadTask per non-empty image
 * URL. Each task looks in a shared in-memory cache, then downloads through a shared OkHttp client
 * with a disk cache, and hands its result back on the main thread. Each result lowers
 * pendingImages and calls checkReadyToShow. Once no image is pending and no animation is running,
 * the background fades in and the side images slide in, and AnimationCallback reports start and
 * end. A generation counter drops results from tasks started by an earlier bind.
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

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import anim.SimpleAnimationListener;
import android.animation.AnimatorListenerAdapter;

import appcontext.AppContext;

/**
 * desc   : 古董信息View
 */
public class DailyAntiqueInfoView extends FrameLayout {
    public static final String TAG = "DailyAntiqueInfoView";
    public static final long ANIMATION_DURATION = 300;
    public LayoutDailyAntiqueInfoBinding binding;
    public DailyAntiqueListBean.ContentBean content;
    public Drawable bgDrawable;
    public Drawable leftDrawable;
    public Drawable rightDrawable;
    /**
     * Counts animations still running. Show and hide both refuse to start while it is non-zero,
     * and the end callbacks fire only when it falls back to zero.
     */
    public AtomicInteger pendingAnimations = new AtomicInteger(0);
    /**
     * Number of image tasks for the current bind that have not yet delivered; it is reset when a
     * new bind starts.
     */
    public AtomicInteger pendingImages = new AtomicInteger(0);
    /**
     * Raised on every bind; each task records it at creation, and results carrying an older value
     * are ignored.
     */
    private int loadGeneration;
    public AnimationCallback callback;
    /**
     * Delay in milliseconds between onShowStart and the start of the show animation; zero or less
     * starts the animation at once.
     */
    public int startDelay = 100;

    public DailyAntiqueInfoView(@NonNull Context context) {
        super(context);
        initView();
    }

    public DailyAntiqueInfoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public DailyAntiqueInfoView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public DailyAntiqueInfoView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    /**
     * Returns false and changes nothing when data is null or has no background image. Otherwise it
     * resets the per-bind state before launching the loads. Example: a first bind starts three
     * tasks and two of them deliver; a rebind then sets the count to 0 and the generation to 2.
     * When the first bind's third task arrives with generation 1, it is dropped, so it cannot push
     * the new count down.
     */
    public boolean bindContent(DailyAntiqueListBean.ContentBean data) {
        if (data == null || TextUtils.isEmpty(data.backgroundImage)) {
            return false;
        }
        setVisibility(VISIBLE);
        content = data;
        bgDrawable = null;
        leftDrawable = null;
        rightDrawable = null;
        pendingImages.set(0);
        loadGeneration++;
        // Stops any view animations still running on the three images from the previous content.
        binding.ivBackground.clearAnimation();
        binding.ivLeft.clearAnimation();
        binding.ivRight.clearAnimation();
        loadImages(data);
        return true;
    }

    /**
     * Called after every image delivery; only the delivery that brings both counters to zero
     * starts the show.
     */
    public final void checkReadyToShow() {
        if (binding == null) {
            return;
        }
        // 图片都已加载完且没有正在进行的动画
        if (pendingAnimations.get() == 0 && pendingImages.get() == 0) {
            // The background starts fully transparent so that the fade in startShowAnimation has
            // something to reveal.
            binding.ivBackground.setAlpha(0f);
            if (callback != null) {
                // onShowStart fires before the startDelay wait, not when the animation actually
                // begins.
                callback.onShowStart();
            }
            if (startDelay > 0) {
                binding.getRoot().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        startShowAnimation();
                    }
                }, startDelay);
            } else {
                startShowAnimation();
            }
        }
    }

    public final void initView() {
        // The layout is inflated without a parent and then added with MATCH_PARENT params, so it
        // fills this FrameLayout.
        binding = LayoutDailyAntiqueInfoBinding.inflate(LayoutInflater.from(getContext()));
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        addView(binding.getRoot(), params);
    }

    /**
     * Each counter increment happens before its task is executed, so the count already covers
     * every task of this bind before any result can come back on the main thread. An empty left or
     * right URL starts no task, and its drawable stays null, so that side is never animated.
     */
    public final void loadImages(DailyAntiqueListBean.ContentBean data) {
        if (!TextUtils.isEmpty(data.backgroundImage)) {
            pendingImages.incrementAndGet();
            new ImageLoadTask(this, ImageLoadTask.TYPE_BACKGROUND).execute(data.backgroundImage);
        }
        if (!TextUtils.isEmpty(data.leftImage)) {
            pendingImages.incrementAndGet();
            new ImageLoadTask(this, ImageLoadTask.TYPE_LEFT).execute(data.leftImage);
        }
        if (!TextUtils.isEmpty(data.rightImage)) {
            pendingImages.incrementAndGet();
            new ImageLoadTask(this, ImageLoadTask.TYPE_RIGHT).execute(data.rightImage);
        }
    }

    /**
     * 显示动画
     */
    public final void startShowAnimation() {
        Logger.log(TAG, "showAminIn: mBgDrawable=" + bgDrawable
                + ",mLeftDrawable=" + leftDrawable
                + ",mRightDrawable=" + rightDrawable
        );
        // A show requested while hidden or while another show or hide is still running is dropped,
        // not queued.
        if (getVisibility() != VISIBLE || pendingAnimations.get() != 0) {
            return;
        }
        // Incremented before the animation starts so that the matching decrement in onAnimationEnd
        // keeps the count balanced.
        pendingAnimations.incrementAndGet();
        // Fades the background to fully opaque over ANIMATION_DURATION, starting from the alpha
        // set in checkReadyToShow.
        binding.ivBackground.animate().setDuration(ANIMATION_DURATION)
                .alphaBy(1f)
                .alpha(1f)
                .setInterpolator(new AccelerateDecelerateInterpolator())
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(@NonNull Animator animation) {
                        super.onAnimationEnd(animation);
                        pendingAnimations.decrementAndGet();
                        // Only the last of up to three animations reports the end. Example:
                        // background and left are running, so the count is 2; the background ends
                        // (1, no callback), then the left ends (0, onShowEnd).
                        notifyShowEnd();
                    }
                })
                .start();
        // A side image slides in only if its download produced a drawable; a failed or skipped
        // load leaves it null and it is not animated.
        if (leftDrawable != null) {
            pendingAnimations.incrementAndGet();
            Animation animLeft =
                    AnimationUtils.loadAnimation(getContext(), R.anim.daily_antique_slide_in_left);
            animLeft.setDuration(ANIMATION_DURATION);
            animLeft.setInterpolator(new AccelerateDecelerateInterpolator());
            animLeft.setAnimationListener(new SimpleAnimationListener() {
                @Override
                public void onAnimationEnd(Animation animation) {
                    super.onAnimationEnd(animation);
                    pendingAnimations.decrementAndGet();
                    notifyShowEnd();
                }
            });
            // Makes the side image fully opaque before it slides in.
            binding.ivLeft.setAlpha(1f);
            binding.ivLeft.startAnimation(animLeft);
        }
        if (rightDrawable != null) {
            pendingAnimations.incrementAndGet();
            Animation animRight =
                    AnimationUtils.loadAnimation(getContext(), R.anim.daily_antique_slide_in_right);
            animRight.setDuration(ANIMATION_DURATION);
            animRight.setInterpolator(new AccelerateDecelerateInterpolator());
            animRight.setAnimationListener(new SimpleAnimationListener() {
                @Override
                public void onAnimationEnd(Animation animation) {
                    super.onAnimationEnd(animation);
                    pendingAnimations.decrementAndGet();
                    notifyShowEnd();
                }
            });
            binding.ivRight.setAlpha(1f);
            binding.ivRight.startAnimation(animRight);
        }
    }

    /**
     * Reports onShowEnd only when no animation is left running.
     */
    public final void notifyShowEnd() {
        if (pendingAnimations.get() == 0) {
            if (callback != null) {
                callback.onShowEnd();
            }
        }
    }

    /**
     * 隐藏动画
     */
    public void startHideAnimation() {
        Logger.log(TAG, "showAnimOut: mBgDrawable=" + bgDrawable
                + ",mLeftDrawable=" + leftDrawable
                + ",mRightDrawable=" + rightDrawable
        );
        // Same guard as the show path: a hide is ignored while not visible or while any animation
        // is running.
        if (getVisibility() != VISIBLE || pendingAnimations.get() != 0) {
            return;
        }
        pendingAnimations.incrementAndGet();
        // Fades the background from its current alpha to fully transparent.
        binding.ivBackground.animate().setDuration(ANIMATION_DURATION)
                .alphaBy(1f)
                .alpha(0f)
                .setInterpolator(new AccelerateDecelerateInterpolator())
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(@NonNull Animator animation) {
                        super.onAnimationEnd(animation);
                        pendingAnimations.decrementAndGet();
                        notifyHideEnd();
                    }
                })
                .start();
        if (leftDrawable != null) {
            pendingAnimations.incrementAndGet();
            Animation animLeft =
                    AnimationUtils.loadAnimation(getContext(), R.anim.daily_antique_slide_out_left);
            animLeft.setDuration(ANIMATION_DURATION);
            animLeft.setInterpolator(new AccelerateDecelerateInterpolator());
            animLeft.setAnimationListener(new SimpleAnimationListener() {
                @Override
                public void onAnimationEnd(Animation animation) {
                    super.onAnimationEnd(animation);
                    pendingAnimations.decrementAndGet();
                    notifyHideEnd();
                }
            });
            binding.ivLeft.startAnimation(animLeft);
        }
        if (rightDrawable != null) {
            pendingAnimations.incrementAndGet();
            Animation animRight =
                    AnimationUtils.loadAnimation(getContext(), R.anim.daily_antique_slide_out_right);
            animRight.setDuration(ANIMATION_DURATION);
            animRight.setInterpolator(new AccelerateDecelerateInterpolator());
            animRight.setAnimationListener(new SimpleAnimationListener() {
                @Override
                public void onAnimationEnd(Animation animation) {
                    super.onAnimationEnd(animation);
                    pendingAnimations.decrementAndGet();
                    notifyHideEnd();
                }
            });
            binding.ivRight.startAnimation(animRight);
        }
        if (callback != null) {
            callback.onHideStart();
        }
    }

    /**
     * Reports onHideEnd only once the last running hide animation has ended.
     */
    public final void notifyHideEnd() {
        if (pendingAnimations.get() == 0) {
            if (callback != null) {
                callback.onHideEnd();
            }
        }
    }

    /**
     * Null is accepted; every place that calls the callback checks it first.
     */
    public void setCallback(AnimationCallback callback) {
        this.callback = callback;
    }

    /**
     * Downloads one image and returns it to the view. The view is held weakly, so a pending
     * download does not keep a discarded view alive.
     */
    public static class ImageLoadTask extends AsyncTask<String, Void, Bitmap> {
        public static final int TYPE_BACKGROUND = 0;
        public static final int TYPE_LEFT = 1;
        public static final int TYPE_RIGHT = 2;
        public static final int TYPE_EXTRA = 3;
        public static final int MAX_DISK_CACHE_SIZE = 100 * 1024 * 1024; // 100MB
        /**
         * Built during static initialisation, so AppContext must already be set up when this class
         * is first used.
         */
        public static final File CACHE_DIR = new File(AppContext.get().getCacheDir(), "daily_antique_cache");
        /**
         * Uses the default entry size of 1, so it holds at most 100 URLs. Its values are weak
         * references, so a cached bitmap can be reclaimed and a hit may come back empty.
         */
        public static final LruCache<String, WeakReference<Bitmap>> MEMORY_CACHE = new LruCache<>(100);
        /**
         * A single client shared by all tasks. Responses are cached on disk under CACHE_DIR up to
         * 100 MB, and each connect, read and write phase times out after 3 seconds.
         */
        public static final OkHttpClient HTTP_CLIENT = new OkHttpClient.Builder()
                .cache(new Cache(CACHE_DIR, MAX_DISK_CACHE_SIZE))
                .connectTimeout(3, TimeUnit.SECONDS)
                .readTimeout(3, TimeUnit.SECONDS)
                .writeTimeout(3, TimeUnit.SECONDS)
                .build();
        public WeakReference<DailyAntiqueInfoView> viewRef;
        public int taskType;
        private final int generation;

        public ImageLoadTask(DailyAntiqueInfoView view, int taskType) {
            this.viewRef = new WeakReference<>(view);
            this.taskType = taskType;
            // Recorded here because loadImages creates each task after bindContent has already
            // raised the counter.
            this.generation = view.loadGeneration;
        }

        @Override
        public Bitmap doInBackground(String... strings) {
            String url = strings[0];
            Bitmap bitmap = null;
            try {
                final WeakReference<Bitmap> memoryRef = MEMORY_CACHE.get(url);
                if (memoryRef != null) {
                    bitmap = memoryRef.get();
                }
                if (bitmap != null && !bitmap.isRecycled()) {
                    return bitmap;
                }
                Request request = new Request.Builder().url(url).build();
                try (Response response = HTTP_CLIENT.newCall(request).execute()) {
                    if (response.isSuccessful()) {
                        // BitmapFactory.decodeStream returns null for data it cannot decode. The
                        // cache then holds an empty reference, so the next request for that URL
                        // downloads it again.
                        bitmap = BitmapFactory.decodeStream(response.body().byteStream());
                        MEMORY_CACHE.put(url, new WeakReference<>(bitmap));
                        return bitmap;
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

        @Override
        public void onCancelled() {
            deliverBitmap(taskType, null);
        }

        public final void deliverBitmap(int taskType, Bitmap bitmap) {
            // Returns without touching the counter if the view has been collected, has no binding,
            // or has been rebound since this task was created.
            if (viewRef == null) {
                return;
            }
            DailyAntiqueInfoView infoView = viewRef.get();
            if (infoView == null || infoView.binding == null || generation != infoView.loadGeneration) {
                return;
            }
            Logger.log(TAG, "onImageDownloadTask: taskType" + taskType + ",bitmap=" + bitmap);
            infoView.pendingImages.decrementAndGet();
            // A null bitmap clears both the stored drawable and the image view for that slot, so a
            // later show skips that side.
            Drawable drawable = bitmap == null ? null : new BitmapDrawable(infoView.getResources(), bitmap);
            if (taskType == TYPE_BACKGROUND) {
                infoView.bgDrawable = drawable;
                infoView.binding.ivBackground.setImageDrawable(drawable);
            } else if (taskType == TYPE_LEFT) {
                infoView.leftDrawable = drawable;
                infoView.binding.ivLeft.setImageDrawable(drawable);
            } else if (taskType == TYPE_RIGHT) {
                infoView.rightDrawable = drawable;
                infoView.binding.ivRight.setImageDrawable(drawable);
            }
            // Tries to start the show; this only happens once this delivery has brought
            // pendingImages to zero.
            infoView.checkReadyToShow();
        }
    }

    /**
     * Order of events: onShowStart comes before the startDelay wait, and onShowEnd when the last
     * show animation finishes. onHideStart comes after the hide animations have been started, and
     * onHideEnd when the last of them finishes.
     */
    public interface AnimationCallback {
        void onShowStart();

        void onShowEnd();

        void onHideStart();

        void onHideEnd();

        void cancel();
    }
}
