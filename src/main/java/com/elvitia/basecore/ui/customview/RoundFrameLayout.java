/*
 * A FrameLayout that clips both its own drawing and its children to a rounded rectangle.
 * initAttributes reads the radii from the RoundLinearLayout styleable, and onMeasure records the
 * measured size. Both onDraw and dispatchDraw rebuild the same rounded path from those fields and
 * clip the canvas with it before drawing.
 */
package com.elvitia.basecore.ui.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.elvitia.basecore.R;

/**
 * 支持圆角的FramLayout
 */

public class RoundFrameLayout extends FrameLayout {

    /**
     * Measured size, 0 until the first measure, which gives an empty clip area.
     */
    private int width;
    private int height;
    private float topLeftRadius;
    private float topRightRadius;
    private float bottomLeftRadius;
    private float bottomRightRadius;

    private Path clipPath;

    public RoundFrameLayout(Context context) {
        this(context, null);
    }

    public RoundFrameLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundFrameLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // ViewGroups skip onDraw by default; this turns it back on so the clip in onDraw runs.
        setWillNotDraw(false);
        initAttributes(context, attrs);
    }

    private void initAttributes(Context context, @Nullable AttributeSet attrs) {
        clipPath = new Path();
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RoundLinearLayout);
            // -1 marks an absent cornerRadius; any value of 0 or more, even 0, applies to all four
            // corners and the per-corner attributes are not read, and each of those defaults to 0.
            float radius = typedArray.getDimension(R.styleable.RoundLinearLayout_cornerRadius, -1);
            // 如果有全局圆角，就取全局圆角，否则取各自定义的圆角
            if (radius >= 0) {
                topLeftRadius = topRightRadius = bottomLeftRadius = bottomRightRadius = radius;
            } else {
                topLeftRadius = typedArray.getDimension(R.styleable.RoundLinearLayout_topLeftRadius, 0);
                topRightRadius = typedArray.getDimension(R.styleable.RoundLinearLayout_topRightRadius, 0);
                bottomLeftRadius = typedArray.getDimension(R.styleable.RoundLinearLayout_bottomLeftRadius, 0);
                bottomRightRadius = typedArray.getDimension(R.styleable.RoundLinearLayout_bottomRightRadius, 0);
            }
            typedArray.recycle();
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        clipPath.reset();
        // Radii are x/y pairs ordered top-left, top-right, bottom-right, bottom-left, the order
        // addRoundRect expects.
        clipPath.addRoundRect(new RectF(0, 0, width, height), new float[]{topLeftRadius, topLeftRadius, topRightRadius, topRightRadius, bottomRightRadius, bottomRightRadius, bottomLeftRadius, bottomLeftRadius}, Path.Direction.CCW);
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        clipPath.reset();
        // The same clip is rebuilt here so the children drawn by super.dispatchDraw are trimmed to
        // the rounded shape.
        clipPath.addRoundRect(new RectF(0, 0, width, height), new float[]{topLeftRadius, topLeftRadius, topRightRadius, topRightRadius, bottomRightRadius, bottomRightRadius, bottomLeftRadius, bottomLeftRadius}, Path.Direction.CCW);
        canvas.clipPath(clipPath);
        super.dispatchDraw(canvas);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // These values feed both clip paths, so the clip follows the most recent measure.
        width = getMeasuredWidth();
        height = getMeasuredHeight();
        setMeasuredDimension(width, height);
    }
}
