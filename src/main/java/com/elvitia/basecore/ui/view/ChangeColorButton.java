/*
 * A custom view that draws the bitmap of its drawable attribute through a color-matrix filter,
 * with the filter's strength set by a radius value. The constructor reads radius and drawable from
 * XML, then initPaint builds the paint and filter and pulls out the bitmap. setRadius rebuilds the
 * filter and redraws, and onDraw paints the bitmap with that filter. When no drawable is given,
 * paint, filter and bitmap stay null and nothing is drawn.
 */
package com.elvitia.basecore.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.elvitia.basecore.R;

public class ChangeColorButton extends View {
    /**
     * Factor that updateColorMatrix applies, negated, to each color channel; read from
     * btn_color_radius, default 0.
     */
    public float radius = 0;
    public ColorMatrix colorMatrix;
    public Bitmap bitmap;
    public Paint paint;
    public Drawable drawable;

    public ChangeColorButton(Context context) {
        this(context, null);
    }

    public ChangeColorButton(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChangeColorButton(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attributes are read only when the view is inflated from XML; a view created in code has
        // no drawable, so initPaint leaves every field null.
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ChangeColorButton, defStyleAttr, 0);
            radius = a.getFloat(R.styleable.ChangeColorButton_btn_color_radius,0);
            drawable = a.getDrawable(R.styleable.ChangeColorButton_btn_drawable);
            a.recycle();
        }
        initPaint();
    }

    public final void initPaint() {
        if (drawable == null) {
            return;
        }

        // The paint must exist before updateColorMatrix runs, because the filter is set on it; the
        // cast below throws ClassCastException for any drawable that is not a BitmapDrawable.
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        updateColorMatrix();
        bitmap = ((BitmapDrawable) drawable).getBitmap();
    }

    public void setRadius(float radius) {
        // The catch covers updateColorMatrix throwing, for instance when no drawable was set and
        // paint is null; radius is stored before that call, and invalidate still runs.
        try {
            this.radius = radius;
            updateColorMatrix();
        } catch (Exception e) {
            e.printStackTrace();
        }
        invalidate();
    }

    public final void updateColorMatrix() {
        // Each RGB channel becomes 255 minus radius times the channel, clamped to 0..255, and
        // alpha is kept. For example, red 200 becomes 55 at radius 1 (an inversion), 155 at radius
        // 0.5, and 255 at radius 0, so a radius of 0 turns every pixel white.
        colorMatrix = new ColorMatrix(
                new float[]{
                        -radius, 0, 0, 0, 255,
                        0, -radius, 0, 0, 255,
                        0, 0, -radius, 0, 255,
                        0, 0, 0, 1, 0
                }
        );
        paint.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Without a drawable there is nothing to draw
        if (bitmap == null) {
            return;
        }
        // The bitmap is drawn at its own pixel size from the top-left corner and is not scaled to
        // the view's bounds.
        canvas.drawBitmap(bitmap, 0, 0, paint);
    }
}
