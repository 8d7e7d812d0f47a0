/*
 * Shows a before/after image comparison. A base image fills the view, an overlay image is revealed
 * from the left edge up to a moving width, and a TextCompareView child gets the same x through
 * setLineX. Two ValueAnimators sweep that width between 0 and halfWidth, and each hands off to the
 * other at its end value, so the sweep loops back and forth. Updates apply only while the shared
 * HomeFeedDiyHolder.animatedPosition equals this view's position, and the view clips itself to a
 * rectangle with rounded top corners.
 */
package com.cyvenor.basecore.ui.customview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.cyvenor.basecore.ui.feed.HomeFeedDiyHolder;
import com.cyvenor.basecore.ui.feed.HomeFeedFlowAdapter;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

import lib.base.core.util.DensityUtils;
import lib.base.core.util.ImageLoader;

public class ImageCompareView extends FrameLayout {
    private int strokeWidth;

    private Paint paint;

    private ImageView baseImage;

    private ImageRectView clipImage;

    private float cornerRadius = DensityUtils.dp2px(11.0F);

    /**
     * Filled in the constructor as x/y pairs per corner, with only the two top corners rounded and
     * the bottom ones square.
     */
    private float[] cornerRadii;

    private Path clipPath;

    private RectF clipRect;

    private int measuredWidth;

    private int measuredHeight;

    private TextCompareView textCompare;

    private ValueAnimator forwardAnimator;

    private int position;

    private ValueAnimator reverseAnimator;

    private int halfWidth;

    /**
     * Returns to the idle look: overlay hidden with nothing revealed, and the line back at x 0.
     */
    private void resetViews() {
        clipImage.setClipWidth(0);
        clipImage.setVisibility(GONE);
        textCompare.setLineX(0);
    }

    private ValueAnimator.AnimatorUpdateListener forwardListener;
    private ValueAnimator.AnimatorUpdateListener reverseListener;

    public ImageCompareView(Context context) {
        this(context, null);
    }

    public ImageCompareView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private Bitmap loadBitmap(String url) {
        Future<Bitmap> submit = Glide.with(this).asBitmap().load(url).submit();
        try {
            return submit.get();
        } catch (ExecutionException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return null;
    }

    public ImageCompareView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // FrameLayout skips onDraw by default; enabling drawing lets onDraw apply the rounded
        // clip.
        setWillNotDraw(false);
        strokeWidth = DensityUtils.dp2px(2.0F);

        paint = new Paint();
        paint.setColor(Color.parseColor("#FFFFFFFF"));
        paint.setStrokeWidth(strokeWidth);
        paint.setTextSize(DensityUtils.dp2px(12.0F));


        clipPath = new Path();

        //左上、右上、右下、左下
        cornerRadii = new float[]{cornerRadius, cornerRadius, cornerRadius, cornerRadius, 0, 0, 0, 0};

        // Measured sizes are still 0 here; onMeasure later stretches this rectangle to the view's
        // size.
        clipRect = new RectF(0, 0, measuredWidth, measuredHeight);

        initViews();

        initAnimators();
    }

    private void initViews() {
        // 底层的 ImageView
        baseImage = new ImageView(getContext());
        baseImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Added first, so it draws beneath the overlay and the text view that are added after it.
        addView(baseImage, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        // 顶层的 ImageView，用于对比
        clipImage = new ImageRectView(getContext());
        clipImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        clipImage.setVisibility(GONE);
        addView(clipImage, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        textCompare = new TextCompareView(getContext());
        addView(textCompare);
        // Sweep limit in pixels: half of the screen width after subtracting
        // HomeFeedFlowAdapter.ITEM_SPACING_DP. It is computed here because initAnimators, which
        // runs next, uses it as the end value.
        halfWidth = (DensityUtils.getDisplayMetrics(getContext()).widthPixels - HomeFeedFlowAdapter.ITEM_SPACING_DP) / 2;
    }

    private void initAnimators() {
        // 向前滑动
        forwardAnimator = ValueAnimator.ofInt(0, halfWidth);
        reverseAnimator = ValueAnimator.ofInt(halfWidth, 0);
        // Both runs take 2000 ms with strong deceleration, so the reveal slows as it nears either
        // end.
        forwardAnimator.setInterpolator(new DecelerateInterpolator(3));
        forwardAnimator.setDuration(2000);
        reverseAnimator.setInterpolator(new DecelerateInterpolator(3));
        reverseAnimator.setDuration(2000);
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);

    }

    /**
     * Pause and resume act only on a running animator, so only the one currently sweeping is
     * affected.
     */
    public void pauseAnimations() {
        if (forwardAnimator != null) {
            forwardAnimator.pause();
        }
        if (reverseAnimator != null) {
            reverseAnimator.pause();
        }
    }

    public void resumeAnimations() {
        if (forwardAnimator != null) {
            forwardAnimator.resume();
        }
        if (reverseAnimator != null) {
            reverseAnimator.resume();
        }
    }

    /**
     * Stores the position on this view and on both children, so each can compare it with
     * HomeFeedDiyHolder.animatedPosition before the images are loaded.
     */
    public void setPositionAndImages(int position, String clipImageUrl, String baseImageUrl) {
        this.position = position;
        clipImage.setPosition(position);
        textCompare.setPosition(position);
        ImageLoader.load(getContext(), clipImageUrl, clipImage);
        ImageLoader.load(getContext(), baseImageUrl, baseImage);
    }

    public void startAnimation() {
        clipImage.setVisibility(VISIBLE);
        // Cancelling and removing listeners first makes repeated calls restart from 0, with a
        // single listener per animator instead of stacked copies.
        forwardAnimator.cancel();
        reverseAnimator.cancel();
        forwardAnimator.removeAllUpdateListeners();
        reverseAnimator.removeAllUpdateListeners();
        // The listeners are built once and reused. They read position at update time, so a later
        // setPositionAndImages still takes effect.
        if (forwardListener == null) {
            forwardListener = new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(@NonNull ValueAnimator animation) {
                    // Frames that arrive while another feed position is the animated one are
                    // ignored, which leaves the overlay where it was.
                    if (HomeFeedDiyHolder.animatedPosition != position) {
                        return;
                    }
                    int value = (int) animation.getAnimatedValue();
                    // Reaching halfWidth hands over to the reverse run, which sweeps back to 0 and
                    // then restarts this one, looping until cancelled.
                    if (value == halfWidth) {
                        forwardAnimator.cancel();
                        reverseAnimator.start();
                    } else {
                        clipImage.setClipWidth(value);
                        textCompare.setLineX(value);
                    }
                }
            };
        }
        forwardAnimator.addUpdateListener(forwardListener);
        if (reverseListener == null) {
            reverseListener = new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(@NonNull ValueAnimator animation) {
                    if (HomeFeedDiyHolder.animatedPosition != position) {
                        return;
                    }
                    int value = (int) animation.getAnimatedValue();
                    if (value == 0) {
                        reverseAnimator.cancel();
                        forwardAnimator.start();
                    } else {
                        clipImage.setClipWidth(value);
                        textCompare.setLineX(value);
                    }
                }
            };
        }
        reverseAnimator.addUpdateListener(reverseListener);
        forwardAnimator.start();
    }

    public void reset() {
        resetViews();
    }

    @Override
    public void onDraw(Canvas canvas) {
        // The rounded path is rebuilt on every draw from clipRect, so it follows the latest
        // measured size.
        clipPath.reset();
        clipPath.addRoundRect(clipRect, cornerRadii, Path.Direction.CCW);
        //创建圆角路径
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        measuredWidth = getMeasuredWidth();
        measuredHeight = getMeasuredHeight();
        setMeasuredDimension(measuredWidth, measuredHeight);
        clipRect.right = measuredWidth;
        clipRect.bottom = measuredHeight;
    }


    /**
     * Copies only width and height into this view's existing layout params, so the view must
     * already have params. Both images get new FrameLayout params of the same size.
     */
    public void setWh(ViewGroup.LayoutParams params) {
        ViewGroup.LayoutParams params1 = getLayoutParams();
        params1.width = params.width;
        params1.height = params.height;
        setLayoutParams(params1);
        if (baseImage != null) {
            baseImage.setLayoutParams(new LayoutParams(params.width, params.height));
        }
        if (clipImage != null) {
            clipImage.setLayoutParams(new LayoutParams(params.width, params.height));
        }
    }

    public void setup(String baseUrl) {
        // Shows only the base image and hides the overlay, without touching the animators.
        clipImage.setVisibility(GONE);
        ImageLoader.load(getContext(), baseUrl, baseImage);
    }
}
