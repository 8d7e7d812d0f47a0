/*
 * Shows a before/after image comparison in a frame whose top two corners are rounded. The after
 * image fills the frame, the before image sits above it and is cut to a width that two
 * ValueAnimators sweep back and forth, and a TextCompareView on top follows the same divider x.
 * loadImages must run first, because it hands the shared position to the before image and the
 * text. Both animation listeners and ImageRectView compare that position with
 * HomeFeedDiyHolder.lastAnimatedPosition and ignore frames for any other position. startAnimation
 * shows the before image and starts the loop, and reset sets the clip and divider back to 0 and
 * hides it again.
 */
package com.elvitia.basecore.ui.customview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.elvitia.basecore.ui.feed.HomeFeedDiyHolder;
import com.elvitia.basecore.ui.feed.HomeFeedFlowAdapter;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

import app.common.DensityUtils;
import app.common.ImageLoader2;

public class ImageCompareView extends FrameLayout {

    // 控件的宽高
    public int viewWidth;
    public int viewHeight;


    public int strokeWidth;
    public Paint paint;

    public Path clipPath;
    public float[] radii;
    public RectF bounds;
    public ImageView afterImage; // 此图固定显示
    public ImageRectView beforeImage; // 此图按动画进度裁剪显示

    // 对比文本
    public TextCompareView compareText;

    // 滑动的距离
    public int sliderRange;


    // 标记是什么位置
    public int position;

    /**
     * Forward runs from 0 to sliderRange and backward runs from sliderRange to 0. Each one's
     * update listener starts the other when it reaches its end value, so the pair keeps looping
     * until the position check drops an end frame.
     */
    public ValueAnimator forwardAnimator;
    public ValueAnimator backwardAnimator;


    /**
     * These are created on the first startAnimation and reused after that. Because they are
     * removed before being added again, a view that is started repeatedly still has one copy of
     * each attached.
     */
    public ValueAnimator.AnimatorUpdateListener forwardUpdateListener;
    public ValueAnimator.AnimatorUpdateListener backwardUpdateListener;

    /**
     * This is converted to pixels after the super constructor runs and before the rest of the
     * constructor body, so radii below can use it.
     */
    public float cornerRadius = DensityUtils.dipToPx(11f);

    public ImageCompareView(Context context) {
        this(context, null);
    }

    public ImageCompareView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ImageCompareView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // FrameLayout skips onDraw by default; without this call the rounded clip in onDraw would
        // never be applied.
        setWillNotDraw(false);
        strokeWidth = DensityUtils.dipToPx(2);
        paint = new Paint();
        paint.setColor(Color.parseColor("#FFFFFFFF"));
        paint.setStrokeWidth(strokeWidth);
        paint.setTextSize(DensityUtils.dipToPx(12));

        clipPath = new Path();

        // 初始化圆角
        radii = new float[]{cornerRadius, cornerRadius, cornerRadius, cornerRadius, 0f, 0f, 0f, 0f};

        // 初始化边界
        bounds = new RectF(0, 0, viewWidth, viewHeight);


        initViews();
        // This must follow initViews, which sets sliderRange; if it ran first, both animators
        // would span 0 to 0.
        initAnimators();
    }

    public final void initViews() {
        // afterImage
        afterImage = new ImageView(getContext());
        afterImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Added first, so it is drawn underneath the before image and the text.
        addView(afterImage, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        // beforeImage
        beforeImage = new ImageRectView(getContext());
        beforeImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Stays hidden until startAnimation, so at first only the after image shows.
        beforeImage.setVisibility(View.GONE);
        addView(beforeImage, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        // 文本
        compareText = new TextCompareView(getContext());
        addView(compareText);

        // 动画的滑动的最大距离
        int screenWidth = DensityUtils.getDisplayMetrics(getContext()).widthPixels;
        // This is half the screen width left after the feed's side padding. For example, a 1080 px
        // screen with a padding of 60 gives (1080 - 60) / 2 = 510 px.
        sliderRange = (screenWidth - HomeFeedFlowAdapter.sidePadding) / 2;
    }


    public void reset() {
        resetViews();
    }

    public final void resetViews() {

        // While this view is the active position, a clip of 0 makes the before image draw nothing;
        // hiding it as well leaves only the after image.
        beforeImage.setClipRight(0);
        beforeImage.setVisibility(GONE);

        // 重置文本位置
        compareText.setDividerX(0);
    }

    /**
     * 同步加载图片，失败时返回 null
     */
    public final Bitmap loadBitmap(String url) {
        // get() blocks the calling thread until Glide has loaded or failed.
        Future<Bitmap> future = Glide.with(this).asBitmap().load(url).submit();
        try {
            return future.get();
        } catch (ExecutionException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        // Reached after either exception has printed its stack trace.
        return null;
    }


    /**
     * 设置控件及图片的宽高
     */
    public void setWh(ViewGroup.LayoutParams layoutParams) {
        // The view's current layout params are reused, so the view must already have them, as it
        // does once added to a parent. Only width and height are copied from the argument.
        ViewGroup.LayoutParams params = getLayoutParams();
        params.width = layoutParams.width;
        params.height = layoutParams.height;
        setLayoutParams(params);

        if (afterImage != null) {
            // Both images get fresh FrameLayout params of the same size, so they line up exactly
            // with each other and with the frame.
            afterImage.setLayoutParams(new LayoutParams(layoutParams.width, layoutParams.height));
        }

        if (beforeImage != null) {
            beforeImage.setLayoutParams(new LayoutParams(layoutParams.width, layoutParams.height));
        }
    }


    // 初始化往返动画
    public final void initAnimators() {
        // Both animators are built from sliderRange at construction time. A DecelerateInterpolator
        // with factor 3 moves the divider quickly at first and slows it near each end over 2000
        // ms.
        forwardAnimator = ValueAnimator.ofInt(0, sliderRange);
        backwardAnimator = ValueAnimator.ofInt(sliderRange, 0);

        forwardAnimator.setInterpolator(new DecelerateInterpolator(3f)); // 设置减速插值器
        forwardAnimator.setDuration(2000);

        backwardAnimator.setInterpolator(new DecelerateInterpolator(3f)); // 设置减速插值器
        backwardAnimator.setDuration(2000);
    }


    /**
     * 暂停动画
     */
    public void pauseAnimators() {
        // ValueAnimator.pause has no effect on an animator that is not running, so both can be
        // paused whichever one is active.
        if (forwardAnimator != null) {
            forwardAnimator.pause();
        }

        if (backwardAnimator != null) {
            backwardAnimator.pause();
        }
    }

    public void resumeAnimators() {
        if (forwardAnimator != null) {
            forwardAnimator.resume();
        }

        if (backwardAnimator != null) {
            backwardAnimator.resume();
        }
    }


    /**
     * 只加载后图，并隐藏前图
     *
     * @param urlAfter 后图地址
     */
    public void setup(String urlAfter) {
        // Only the after image is loaded here; the before image and the text keep their earlier
        // position and clip.
        beforeImage.setVisibility(GONE);
        ImageLoader2.loadUrlDefault(getContext(), urlAfter, afterImage);
    }

    public void loadImages(int p, String urlBefore, String urlAfter) {
        // Both listeners and ImageRectView compare this value with
        // HomeFeedDiyHolder.lastAnimatedPosition, so it must be set before startAnimation.
        this.position = p;
        beforeImage.setPosition(p);
        compareText.setPosition(p);

        ImageLoader2.loadUrlDefault(getContext(), urlBefore, beforeImage);
        ImageLoader2.loadUrlDefault(getContext(), urlAfter, afterImage);
    }


    /**
     * 开始往返滑动的对比动画
     */
    public void startAnimation() {
        beforeImage.setVisibility(View.VISIBLE);
        // Cancelling both animators and clearing their listeners first means a reused view never
        // runs two loops or duplicate listeners.
        forwardAnimator.cancel();
        backwardAnimator.cancel();
        forwardAnimator.removeAllUpdateListeners();
        backwardAnimator.removeAllUpdateListeners();

        if (forwardUpdateListener == null) {
            forwardUpdateListener = new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(@NonNull ValueAnimator animation) {

                    // Frames for a position that is no longer active are dropped. If the end frame
                    // is dropped, backward never starts and the loop ends.
                    if (HomeFeedDiyHolder.lastAnimatedPosition != position) return;

                    int value = (int) animation.getAnimatedValue();

                    // IntEvaluator truncates, so the forward value equals sliderRange only at the
                    // end of the run. On that frame the direction flips and the clip does not
                    // move.
                    if (value == sliderRange) {
                        forwardAnimator.cancel();
                        backwardAnimator.start();
                    } else {
                        // 调整前图的裁剪范围
                        beforeImage.setClipRight(value);
                        // 更新文本的分割位置
                        compareText.setDividerX(value);
                    }
                }
            };
        }
        forwardAnimator.addUpdateListener(forwardUpdateListener);

        if (backwardUpdateListener == null) {
            backwardUpdateListener = new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(@NonNull ValueAnimator animation) {

                    if (HomeFeedDiyHolder.lastAnimatedPosition != position) return;

                    int value = (int) animation.getAnimatedValue();

                    // A backward value can truncate to 0 just before the run ends, and the loop
                    // flips to forward on that frame.
                    if (value == 0) {
                        backwardAnimator.cancel();
                        forwardAnimator.start();
                    } else {
                        // 调整前图的裁剪范围
                        beforeImage.setClipRight(value);
                        // 更新文本的分割位置
                        compareText.setDividerX(value);
                    }
                }
            };
        }
        backwardAnimator.addUpdateListener(backwardUpdateListener);
        forwardAnimator.start();
    }

    @Override
    public void onDraw(Canvas canvas) {
        // 按照圆角来裁剪画布
        clipPath.reset();
        // onMeasure keeps bounds up to date, so the rounded rect always matches the measured size.
        clipPath.addRoundRect(bounds, radii, Path.Direction.CCW);
        // 裁剪画布
        canvas.clipPath(clipPath);

        super.onDraw(canvas);

    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        viewWidth = getMeasuredWidth();
        viewHeight = getMeasuredHeight();
        setMeasuredDimension(viewWidth, viewHeight);
        // This keeps the clip rect equal to the measured size.
        bounds.right = viewWidth;
        bounds.bottom = viewHeight;
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);


    }

}
