/*
 * An ImageView that trims its content to a rounded rectangle, with an optional stroked border.
 * onDraw paints the image and border, then draws an opaque mask bitmap of the shape with DST_IN so
 * only pixels inside the shape remain; a hardware layer keeps that compositing within the view.
 * The shape is resized in onLayout, and the mask is cached through a weak reference and rebuilt
 * whenever the layout or the radii change. Radii come from attributes: any per-corner value is
 * used, and otherwise the single radius applies to all corners. getDrawingCache returns a copy
 * rounded with the same shape.
 */
package com.cyvenor.basecore.ui.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Xfermode;
import android.graphics.drawable.shapes.RoundRectShape;
import android.graphics.drawable.shapes.Shape;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.cyvenor.basecore.R;

import java.lang.ref.WeakReference;
import java.util.Arrays;

/**
 * <pre>
 *     desc   : 带圆角的ImageView
 * </pre>
 */
public class RoundCornerImageView extends androidx.appcompat.widget.AppCompatImageView {
    /**
     * Lower bound for the radii and default border width.
     */
    private static final int DEFAULT_RADIUS = 0;
    /**
     * DST_IN keeps the existing pixels only where the mask is opaque.
     */
    private static final Xfermode DST_IN_MODE = new PorterDuffXfermode(PorterDuff.Mode.DST_IN);

    /**
     * Set in onLayout; only its width and height are used, for sizing the mask and the shape.
     */
    private RectF bounds;
    private Paint maskPaint;
    private Shape shape;
    private Paint borderPaint;
    private float borderWidth;
    private int borderColor;
    private int borderColorNight;
    private float cornerRadius;
    /**
     * A weak reference lets the garbage collector reclaim the mask; onDraw creates it again when
     * it is cleared or recycled.
     */
    private WeakReference<Bitmap> cachedBitmap;

    public RoundCornerImageView(Context context) {
        this(context, null);
    }

    public RoundCornerImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundCornerImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray typedArray = context.obtainStyledAttributes(attrs,
                R.styleable.RoundedCornerImageView, defStyle, 0);
        boolean hasCornerRadii = false;
        // Eight values, as x/y radius pairs clockwise from top-left, the layout RoundRectShape
        // expects; -1 marks an attribute that is absent.
        float[] cornerRadii = new float[8];
        float cornerRadius =
                typedArray.getDimensionPixelSize(R.styleable.RoundedCornerImageView_corner_radius, -1);
        cornerRadii[0] = cornerRadii[1] = typedArray
                .getDimensionPixelSize(R.styleable.RoundedCornerImageView_corner_radius_top_left,
                        -1);
        cornerRadii[2] = cornerRadii[3] = typedArray
                .getDimensionPixelSize(R.styleable.RoundedCornerImageView_corner_radius_top_right,
                        -1);
        cornerRadii[4] = cornerRadii[5] = typedArray
                .getDimensionPixelSize(R.styleable.RoundedCornerImageView_corner_radius_bottom_right,
                        -1);
        cornerRadii[6] = cornerRadii[7] = typedArray
                .getDimensionPixelSize(R.styleable.RoundedCornerImageView_corner_radius_bottom_left,
                        -1);
        borderColor = typedArray
                .getColor(R.styleable.RoundedCornerImageView_image_border_color, getResources()
                        .getColor(R.color.transparent));
        borderColorNight = typedArray
                .getColor(R.styleable.RoundedCornerImageView_image_border_color_night, getResources()
                        .getColor(R.color.transparent));
        //此处将圆角边框的宽度放大x2，因为画笔的线条有一半被mask掉，
        borderWidth =
                typedArray.getDimensionPixelSize(R.styleable.RoundedCornerImageView_image_border_width, DEFAULT_RADIUS) * 2;
        // Absent (negative) entries become 0, and any entry of 0 or more, even an explicit 0,
        // counts as a per-corner value, e.g. only top_left 8 gives [8,8,0,0,0,0,0,0] and the
        // global radius is ignored.
        for (int i = 0; i < 8; i++) {
            if (cornerRadii[i] < DEFAULT_RADIUS) {
                cornerRadii[i] = DEFAULT_RADIUS;
            } else {
                hasCornerRadii = true;
            }
        }
        // With no per-corner value the global radius, or 0 if absent, fills all eight entries;
        // this is the only place the cornerRadius field is set.
        if (!hasCornerRadii) {
            if (cornerRadius < DEFAULT_RADIUS) {
                cornerRadius = DEFAULT_RADIUS;
            }
            for (int i = 0; i < 8; i++) {
                cornerRadii[i] = cornerRadius;
            }
            this.cornerRadius = cornerRadius;
        }
        // Drawing into the view's own layer makes the DST_IN mask clear only this view's pixels,
        // not what lies behind it.
        setLayerType(LAYER_TYPE_HARDWARE, null);

        shape = new RoundRectShape(cornerRadii, null, null);
        bounds = new RectF();
        maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        // Only the alpha matters for DST_IN, so the mask is fully opaque.
        maskPaint.setColor(0xFF000000);
        maskPaint.setStyle(Paint.Style.FILL);

        //设置圆角边框
        borderPaint = new Paint();
        borderPaint.setAntiAlias(true);
        borderPaint.setStrokeWidth(borderWidth);
        borderPaint.setColor(borderColor);
        borderPaint.setStyle(Paint.Style.STROKE);
        typedArray.recycle();
    }

    private Bitmap createMask(int width, int height) {
        if (width > 0 && height > 0) {
            Bitmap mask = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(mask);
            // The Xfermode is cleared because onDraw leaves DST_IN on this shared paint, and the
            // shape must be painted plainly into the empty bitmap.
            maskPaint.setXfermode(null);
            shape.draw(canvas, maskPaint);
            return mask;
        }

        return null;
    }

    // 设置边框的宽度和颜色
    public void setBorder(int borderColorDay, int borderColorNight, int boderWidth) {
        // Width is doubled as in the constructor, e.g. 2 gives a 4px stroke whose outer 2px fall
        // outside the mask; the day color goes straight to the paint.
        this.borderColorNight = borderColorNight;
        this.borderWidth = boderWidth * 2;
        borderPaint.setStrokeWidth(borderWidth);
        borderPaint.setColor(borderColorDay);
        invalidate();
    }

    /**
     * Return the current drawing cache as a Bitmap, or null if it was not cached.
     * To enable the drawing cache, call {@link #setDrawingCacheEnabled(boolean)} or
     * {@link #buildDrawingCache()} first.
     *
     * @return A non-scaled bitmap representing this view or null if cache is disabled.
     * @see #buildDrawingCache()
     * @see #buildDrawingCache(boolean)
     * @see #setDrawingCacheEnabled(boolean)
     */
    @Override
    public Bitmap getDrawingCache() {
        // Returns a new rounded copy on every call.
        Bitmap bitmap = super.getDrawingCache();
        // The shape is painted into a blank bitmap first, then SRC_IN draws the cached image only
        // where the shape is opaque; the shape keeps the size set in the last onLayout.
        if (bitmap != null) {
            // make a copy for our own rounded version
            Bitmap roundedBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(),
                    Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(roundedBitmap);
            Rect bounds = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
            Paint maskPaint = new Paint();
            maskPaint.setColor(0xFF000000);
            maskPaint.setAntiAlias(true);
            shape.draw(canvas, maskPaint);
            maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            canvas.drawBitmap(bitmap, null, bounds, maskPaint);
            bitmap = roundedBitmap;
        }
        return bitmap;
    }

    @Override
    public void onDraw(Canvas canvas) {
        int prevCount = canvas.getSaveCount();
        canvas.save();
        // The image, then the border, are drawn before the mask, so the DST_IN pass trims both to
        // the shape.
        super.onDraw(canvas);
        if (borderWidth > 0) {
            shape.draw(canvas, borderPaint);
        }
        Bitmap mask = cachedBitmap == null ? null : cachedBitmap.get();
        if (mask == null || mask.isRecycled()) {
            // createMask returns null for a zero size, and then no mask is applied.
            mask = createMask((int) bounds.width(), (int) bounds.height());
            if (mask == null) {
                return;
            }
            cachedBitmap = new WeakReference<>(mask);
        }
        maskPaint.setXfermode(DST_IN_MODE);
        canvas.drawBitmap(mask, 0, 0, maskPaint);
        canvas.restoreToCount(prevCount);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Only a real size change drops the mask and resizes the shape, so an unchanged layout
        // reuses the cached mask.
        if (changed) {
            cachedBitmap = null;

            shape.resize(getMeasuredWidth(), getMeasuredHeight());

            bounds.set(left, top, right, bottom);
        }
    }

    public void setCornerRadii(float[] radii) {
        // Expects eight values as in the constructor; the shape is resized to the current bounds
        // and the mask is dropped so the next draw rebuilds it.
        shape = new RoundRectShape(radii, null, null);
        shape.resize(bounds.width(), bounds.height());
        cachedBitmap = null;
        invalidate();
    }

    public void setCornerRadius(float radius) {
        // Every one of the eight entries gets the same radius; this takes effect on the next draw.
        float[] cornerRadii = new float[8];
        Arrays.fill(cornerRadii, radius);
        shape = new RoundRectShape(cornerRadii, null, null);
        shape.resize(bounds.width(), bounds.height());
        cachedBitmap = null;
    }
}
