/*
 * Draws a two-sided versus bar, clipped to a pill shape, with a left and a right region that each
 * carry a colour gradient. The regions are split by a slanted gap of barWidth whose position
 * follows progress, and an optional icon sits centred in the gap. setProgress moves the gap at
 * once. animateProgress runs a 600ms animation that moves the gap, shrinks the gap and icon
 * through scale, and fades both colours, reporting each frame's fraction to PkAnimationListener.
 * Taps on the left or right half of the view go to separate click listeners.
 */
package com.elvitia.comment.ui;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.annotation.Nullable;
import android.animation.ArgbEvaluator;

import app.common.DensityUtils;

public class PKProgressView extends View {

    public interface PkAnimationListener {
        void onAnimationUpdate(float progress);
    }

    /**
     * Goes from 1 to 0 during animateProgress. It narrows the gap and the icon, and at 0 the icon
     * is no longer drawn.
     */
    public float scale = 1f;
    /**
     * Fraction of the free track, from 0 to 1, that lies left of the gap. At 0 the left region is
     * not drawn, and at 1 the right region is not drawn.
     */
    public float progress = 0.5f;
    public float barWidth = DensityUtils.dipToPx(36.0F);
    /**
     * skewOffset sets the size of the rounded corners on the slanted edges. skewSpan is how far
     * each edge leans horizontally from top to bottom.
     */
    public float skewOffset = DensityUtils.dipToPx(5.0F);
    public float skewSpan = DensityUtils.dipToPx(15.0F);

    public Paint leftPaint;
    public Paint rightPaint;

    /**
     * Start and end colours for the fade in animateProgress; each fade colour has the same hue as
     * its start colour but a lower alpha.
     */
    public int leftColor = Color.parseColor("#FFFD5E5B");
    public int leftFadeColor = Color.parseColor("#29FD5E5B");
    public int rightColor = Color.parseColor("#FF3686FF");
    public int rightFadeColor = Color.parseColor("#293686FF");

    public Path clipPath;
    public Path leftPath;
    public Path rightPath;

    /**
     * These stay 0 until the first animation frame, so before any animation the paints are not
     * recoloured.
     */
    public int leftCurrentColor = 0;
    public int rightCurrentColor = 0;
    public Drawable pkDrawable;

    /**
     * When true, touches get the default View handling and neither side listener fires.
     */
    public boolean clickDisabled;

    public View.OnClickListener leftClickListener;
    public View.OnClickListener rightClickListener;
    public PkAnimationListener animationListener;
    
    public PKProgressView(Context context) {
        this(context, null);
    }

    public PKProgressView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PKProgressView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }

    public final void initPaints() {
        leftPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        rightPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        clipPath = new Path();
        leftPath = new Path();
        rightPath = new Path();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // With a shader set, the paint's colour contributes only its alpha, so these fading
        // colours dim the gradients.
        if (leftCurrentColor != 0) {
            leftPaint.setColor(leftCurrentColor);
            rightPaint.setColor(rightCurrentColor);
        }

        float width = getWidth();
        float height = getHeight();
        float barWidth = this.barWidth * scale;

        clipPath.reset();
        // Every corner radius is half the height, which turns the clip into a pill with fully
        // round ends.
        float[] radii = new float[]{height / 2f, height / 2f, height / 2f, height / 2f, height / 2f, height / 2f, height / 2f, height / 2f};
        RectF rectF = new RectF(0, 0, width, height);
        clipPath.addRoundRect(rectF, radii, Path.Direction.CW);

        canvas.save();
        canvas.clipPath(clipPath);

        // The gap's left edge sits at progress times the width not taken by the gap. For example,
        // width 300, gap 36 and progress 0.5 give leftRightPos 132 and centerRightEnd 168.
        float leftRightPos = (width - barWidth) * progress;
        float centerRightEnd = barWidth + leftRightPos;

        if (progress > 0) {
            leftPath.reset();
            leftPath.moveTo(0, 0);
            // The left region's right edge runs from leftRightPos at the top to leftRightPos -
            // skewSpan at the bottom, with quadratic curves rounding both corners.
            leftPath.lineTo(leftRightPos - skewOffset, 0);
            leftPath.quadTo(leftRightPos, 0 , leftRightPos, skewOffset);
            leftPath.lineTo(leftRightPos - skewSpan + skewOffset / 2f, height - skewOffset / 2f);
            leftPath.quadTo(leftRightPos - skewSpan, height, leftRightPos - skewSpan - skewOffset / 2f, height);
            leftPath.lineTo(0, height);
            leftPath.close();
            canvas.drawPath(leftPath, leftPaint);
        }

        if (progress < 1) {
            rightPath.reset();
            rightPath.moveTo(width, 0);
            // The right region's left edge runs from centerRightEnd + skewSpan at the top to
            // centerRightEnd at the bottom. It is parallel to the left region's edge, so the gap
            // is equally wide at top and bottom.
            rightPath.lineTo(skewOffset / 2f + centerRightEnd + skewSpan, 0);
            rightPath.quadTo(centerRightEnd + skewSpan, 0, skewSpan + centerRightEnd - skewOffset / 2f, skewOffset / 2f);
            rightPath.lineTo(centerRightEnd, height - skewOffset);
            rightPath.quadTo(centerRightEnd, height, skewOffset + centerRightEnd, height);
            rightPath.lineTo(width, height);
            rightPath.close();
            canvas.drawPath(rightPath, rightPaint);
        }

        if (pkDrawable != null && scale > 0) {
            // The icon is centred on the gap and vertically. Its width multiplies barWidth by
            // scale a second time, so during animation it shrinks faster than the gap. Its height
            // is the width divided by a fixed ratio.
            int center = (int) (leftRightPos + barWidth / 2f);
            barWidth = barWidth * scale;
            int iconSize = (int) barWidth;
            int iconHeight = (int) (iconSize / 2.1176472f);
            int halfWidth = iconSize / 2;
            int top = (int) ((height - iconHeight) / 2f);
            pkDrawable.setBounds(center - halfWidth, top, center + halfWidth, iconHeight + top);
            pkDrawable.draw(canvas);
        }
        canvas.restore();
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // Gradients are fixed when the size changes, using the progress at that moment and the
        // unscaled barWidth. The left one spans from 0 to the gap's left edge and the right one
        // from the gap's right edge to the full width; CLAMP extends the end colours beyond those
        // spans.
        LinearGradient leftGrandient = new LinearGradient(0, 0, (w - barWidth) * progress, 0,
                new int[]{Color.parseColor("#FFFF8A86"), Color.parseColor("#FFFD5E5B")},
                null, Shader.TileMode.CLAMP);
        leftPaint.setShader(leftGrandient);

        LinearGradient rightGrandient = new LinearGradient((w - barWidth) * progress + barWidth, 0, w, 0,
                new int[]{Color.parseColor("#FF3686FF"), Color.parseColor("#FF6BA6FF")},
                null, Shader.TileMode.CLAMP);
        rightPaint.setShader(rightGrandient);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (clickDisabled) {
            return super.onTouchEvent(event);
        }

        // Every touch is consumed so that ACTION_UP reaches this method. The split is at the
        // view's midpoint, not at the gap.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (event.getX() < getWidth() / 2f) {
                if (leftClickListener != null) {
                    leftClickListener.onClick(this);
                }
            } else {
                if (rightClickListener != null) {
                    rightClickListener.onClick(this);
                }
            }
        }
        return true;
    }

    public void setPkDrawable(Drawable pkDrawable) {
        this.pkDrawable = pkDrawable;
        invalidate();
    }
    
    /**
     * Passing true turns tap handling off.
     */
    public void setClick(boolean clickDisabled) {
        this.clickDisabled = clickDisabled;
    }

    public void setOnLeftClickListener(View.OnClickListener leftClickListener) {
        this.leftClickListener = leftClickListener;
    }

    public void setOnRightClickListener(View.OnClickListener rightClickListener) {
        this.rightClickListener = rightClickListener;
    }

    public void setPkAnimatorUpdateListener(PkAnimationListener listener) {
        this.animationListener = listener;
    }

    public void setProgress(float progress) {
        // The value is clamped to 0..1, so 1.3 is stored as 1.
        this.progress = Math.max(0, Math.min(1, progress));
        invalidate();
    }

    public void animateProgress(float targetProgress) {
        float adjustedTarget = targetProgress;

        // Targets strictly between 0 and 1 are held within 0.2 to 0.8, so 0.95 animates to 0.8 and
        // 0.1 to 0.2; out-of-range inputs such as 1.5 also land on 0.8. An exact 0 or 1 instead
        // sets skewSpan to 0, which straightens the edges for all later draws.
        if (targetProgress != 1 && targetProgress != 0) {
            adjustedTarget = Math.min(Math.max(targetProgress, 0.2f), 0.8f);
        } else {
            skewSpan = 0;
        }

        ValueAnimator animator = ValueAnimator.ofFloat(0, 1);
        // The start is captured before progress is overwritten below; each frame interpolates from
        // it.
        float startProgress = progress;
        float endProgress = Math.max(0, Math.min(1, adjustedTarget));
        ArgbEvaluator evaluator = ArgbEvaluator.getInstance();
        animator.setDuration(600L);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.addUpdateListener(animation -> {
            applyAnimationFrame(evaluator, startProgress, endProgress, animation);
        });
        animator.start();
        // progress holds the end value right after start, and each animation frame then rewrites
        // it from startProgress.
        this.progress = endProgress;
    }


    private void applyAnimationFrame(ArgbEvaluator evaluator, float startProgress, float endProgress, ValueAnimator animation) {
        // value is the interpolated fraction from 0 to 1. The listener receives this fraction, not
        // the bar's progress.
        float value = (Float) animation.getAnimatedValue();
        if (animationListener != null) {
            animationListener.onAnimationUpdate(value);
        }
        // As value rises, the colours move from full to faded and scale falls from 1 to 0. When
        // the animation ends they stay faded, with scale at 0, until another change.
        leftCurrentColor = (Integer) evaluator.evaluate(value, Integer.valueOf(leftColor), Integer.valueOf(leftFadeColor));
        rightCurrentColor = (Integer) evaluator.evaluate(value, Integer.valueOf(rightColor), Integer.valueOf(rightFadeColor));
        progress = startProgress + (endProgress - startProgress) * value;
        scale = 1 - value;
        invalidate();
    }
}
