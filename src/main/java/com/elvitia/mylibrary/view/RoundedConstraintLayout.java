/*
 * Clips everything this ConstraintLayout draws, including its background and children, to a
 * rounded rectangle. The corner radius defaults to 12dp. onSizeChanged rebuilds the clip path to
 * the new bounds, and draw applies the path around the normal drawing pass.
 */
package com.elvitia.mylibrary.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.common.DensityUtils;

public class RoundedConstraintLayout extends ConstraintLayout {
    /**
     * A new value takes effect only at the next size change, because that is when the path is
     * rebuilt.
     */
    public float cornerRadius = DensityUtils.dp(12f);  // 圆角大小
    public Path clipPath;
    public RectF bounds;

    public RoundedConstraintLayout(Context context) {
        super(context);
        initView();
    }

    public RoundedConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public RoundedConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public final void initView() {
        // Without this call the layout could skip draw() and draw its children directly, which
        // would bypass the clip.
        setWillNotDraw(false);
        clipPath = new Path();
    }

    @Override
    public void draw(Canvas canvas) {
        // Saving and restoring the canvas keeps the clip from affecting anything drawn after this
        // view.
        canvas.save();
        canvas.clipPath(clipPath);
        super.draw(canvas);
        canvas.restore();
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        bounds = new RectF(0, 0, w, h);
        clipPath.reset();
        // For a 300 by 100 pixel layout, the path is a 300 by 100 rectangle with 12dp corners,
        // traced clockwise.
        clipPath.addRoundRect(bounds, cornerRadius, cornerRadius, Path.Direction.CW);
        clipPath.close();
    }
}
