/*
 * ImageView that clips its content to a rounded rectangle and can stroke a solid or gradient
 * border along the same outline. onDraw draws the image and the border, then draws a mask bitmap
 * of the rounded shape with DST_IN, which keeps only the pixels under the mask. The hardware layer
 * set in the constructor gives this drawing an off-screen buffer. The mask is built lazily, held
 * through a WeakReference, and dropped whenever the layout or the radii change. Border widths are
 * doubled because the outer half of the stroke falls outside the shape and is masked away.
 */
package com.elvitia.basecore.ui.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Xfermode;
import android.graphics.drawable.shapes.RoundRectShape;
import android.graphics.drawable.shapes.Shape;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.elvitia.basecore.R;

import java.lang.ref.WeakReference;
import java.util.Arrays;

/**
 * 支持圆角/边框/渐变边框的Imageview，缺点：描边一半在图像中，一半在图像外面
 */
public class RoundCornerImageView extends AppCompatImageView {
    /**
     * Used for any corner whose radius attribute is absent.
     */
    public static final int DEFAULT_RADIUS = 0;
    /**
     * Shared by all instances; it keeps destination pixels only where the mask is opaque.
     */
    public static final Xfermode DST_IN_XFERMODE = new PorterDuffXfermode(PorterDuff.Mode.DST_IN);
    /**
     * Set only when no per-corner radius is given, to the uniform radius or to 0.
     */
    public float radius;
    public int borderColor;
    public int borderColorNight;
    public float borderWidth;

    public Shape cornerShape;
    public Paint fillPaint;
    public Paint borderPaint;
    /**
     * Set from the layout's left, top, right and bottom; only its width and height are read, for
     * the mask size and for resizing the shape.
     */
    public RectF bounds;
    /**
     * Weak so the mask can be reclaimed; onDraw rebuilds it when it is gone or recycled.
     */
    public WeakReference<Bitmap> cachedBitmap;

    public RoundCornerImageView(Context context) {
        this(context, null);
    }

    /**
     * 创建一个圆角形状的mask
     */
    public final Bitmap createMask(int w, int h) {
        // Returns null for a zero or negative size, which onDraw treats as nothing to mask yet.
        Bitmap bitmap = null;
        if (w > 0 && h > 0) {
            bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            Canvas mCanvas = new Canvas(bitmap);
            // onDraw leaves DST_IN on fillPaint, so it must be cleared here: drawing with DST_IN
            // onto an empty bitmap would leave the mask blank.
            fillPaint.setXfermode(null);
            cornerShape.draw(mCanvas, fillPaint);

        }
        return bitmap;
    }

    /**
     * 设置边框颜色(无渐变)
     *
     * @param color       颜色值
     * @param borderWidth 边框宽度
     */
    public void setBorder(int color, int borderWidth) {
        // Doubled like the XML width, because about half of the stroke is masked away.
        this.borderWidth = borderWidth * 2;
        this.borderPaint.setStrokeWidth(this.borderWidth);
        this.borderPaint.setShader(null);
        this.borderPaint.setColor(color);
        invalidate();
    }

    /**
     * 设置渐变边框
     *
     * @param startColor  开始颜色值
     * @param endColor    结束颜色值
     * @param borderWidth 边框宽度
     */
    public void setBorderGradient(int startColor, int endColor, int borderWidth) {
        // Doubled as in setBorder: a width of 3 gives a 6 px stroke, of which about 3 px stay
        // visible.
        this.borderWidth = borderWidth * 2;
        this.borderPaint.setStrokeWidth(this.borderWidth);
        getResources();
        // The gradient runs over a fixed square from 0,0 to 200,200 pixels, and CLAMP paints
        // anything beyond it in endColor, whatever the view's size.
        LinearGradient linearGradient = new LinearGradient(0, 0, 200, 200,
                startColor,
                endColor,
                Shader.TileMode.CLAMP);
        this.borderPaint.setShader(linearGradient);
        invalidate();
    }

    /**
     * Draws the shape in opaque black, then draws the cache with SRC_IN so the image shows only
     * where the shape was drawn. A new bitmap is allocated on every call.
     */
    @Override
    public Bitmap getDrawingCache() {
        // Returns a new bitmap with the corner shape applied; the one from super is the
        // framework's own cache and is left alone.
        Bitmap bg = super.getDrawingCache();
        if (bg == null) {
            return null;
        }
        // Create another bitmap that will hold the results of the filter.
        Bitmap roundBitmap = Bitmap.createBitmap(bg.getWidth(), bg.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(roundBitmap);
        Rect rect = new Rect(0, 0, bg.getWidth(), bg.getHeight());
        Paint paint = new Paint();
        paint.setColor(Color.BLACK);
        paint.setAntiAlias(true);
        cornerShape.draw(canvas, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bg, null, rect, paint);
        return roundBitmap;
    }

    @Override
    public void onDraw(Canvas canvas) {
        // 记录图层个数
        int count = canvas.getSaveCount();
        // 新建一个图层
        canvas.save();
        super.onDraw(canvas);
        // The border is drawn before the mask, so its outer half is cut off along with the image.
        if (borderWidth > 0) {
            // 画边框
            cornerShape.draw(canvas, borderPaint);
        }
        Bitmap mask = cachedBitmap == null ? null : cachedBitmap.get();
        // Rebuilt when the weak reference was cleared, when the bitmap was recycled, or when
        // onLayout or the radius setters dropped it.
        if (mask == null || mask.isRecycled()) {
            mask = createMask((int) bounds.width(), (int) bounds.height());
            // Before the first layout, bounds is empty and no mask can be made, so the image is
            // shown unclipped.
            if (mask == null) {
                return;
            }
            cachedBitmap = new WeakReference<>(mask);
        }
        // Only the mask's alpha matters here: DST_IN scales what is already drawn by that alpha,
        // so the corners outside the shape become transparent.
        fillPaint.setXfermode(DST_IN_XFERMODE);
        canvas.drawBitmap(mask, 0, 0, fillPaint);
        // 恢复到保存前的图层
        canvas.restoreToCount(count);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Only a real change of size or position rebuilds the shape and the mask; bounds taken
        // from the layout edges has the laid-out width and height.
        if (changed) {
            cachedBitmap = null;
            cornerShape.resize(getMeasuredWidth(), getMeasuredHeight());
            bounds.set(left, top, right, bottom);
        }
    }

    /**
     * Changes only the colour; with a border width of 0 nothing is stroked.
     */
    public void setBorderColor(int borderColor) {
        this.borderColor = borderColor;
        borderPaint.setColor(borderColor);
        invalidate();
    }

    public void setCornerRadii(float[] radii) {
        // radii holds eight values, an x and a y radius for each corner, clockwise from the
        // top-left, as RoundRectShape expects.
        cornerShape = new RoundRectShape(radii, null, null);
        cornerShape.resize(bounds.width(), bounds.height());
        cachedBitmap = null;
        invalidate();
    }

    /**
     * 设置相同的圆角
     */
    public void setCornerRadius(float clipRadius) {
        // Takes effect at the next draw, which rebuilds the cleared mask at the new radius.
        float[] radii = new float[8];
        Arrays.fill(radii, clipRadius);
        cornerShape = new RoundRectShape(radii, null, null);
        cornerShape.resize(bounds.width(), bounds.height());
        cachedBitmap = null;
    }

    public RoundCornerImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundCornerImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RoundedCornerImageView, defStyle, 0);
        float[] radii = new float[8];
        // -1 marks an attribute as absent, so a missing corner can be told apart from an explicit
        // 0.
        int borderRadius = a.getDimensionPixelSize(R.styleable.RoundedCornerImageView_corner_radius, -1);
        int topLeftRadius = a.getDimensionPixelSize(R.styleable.RoundedCornerImageView_corner_radius_top_left, -1);
        radii[0] = radii[1] = topLeftRadius;
        int topRightRadius = a.getDimensionPixelSize(R.styleable.RoundedCornerImageView_corner_radius_top_right, -1);
        radii[2] = radii[3] = topRightRadius;
        int bottomRightRadius = a.getDimensionPixelSize(R.styleable.RoundedCornerImageView_corner_radius_bottom_right, -1);
        radii[4] = radii[5] = bottomRightRadius;
        int bottomLeftRadius = a.getDimensionPixelSize(R.styleable.RoundedCornerImageView_corner_radius_bottom_left, -1);
        radii[6] = radii[7] = bottomLeftRadius;
        borderColor = a.getColor(R.styleable.RoundedCornerImageView_image_border_color, getResources().getColor(R.color.transparent));
        borderColorNight = a.getColor(R.styleable.RoundedCornerImageView_image_border_color_night, getResources().getColor(R.color.transparent));
        // Doubled, as in the setters, for the half of the stroke that is masked away.
        borderWidth = a.getDimensionPixelSize(R.styleable.RoundedCornerImageView_image_border_width, 0) * 2;
        boolean hasRadius = false;
        // Example: setting only corner_radius_top_left to 8 px gives {8,8,0,0,0,0,0,0}, and
        // corner_radius is ignored. With no corner given, all eight take corner_radius, or 0 when
        // that is absent too.
        for (int i = 0; i < 8; ++i) {
            if (radii[i] < 0) {
                radii[i] = DEFAULT_RADIUS;
            } else {
                hasRadius = true;
            }
        }
        if (!hasRadius) {
            radii[0] = radii[1] = radii[2] = radii[3] = radii[4] = radii[5] = radii[6] = radii[7]
                    = radius = (borderRadius < 0) ? DEFAULT_RADIUS : borderRadius;
        }
        // 使用硬件图层绘制
        this.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        cornerShape = new RoundRectShape(radii, null, null);
        bounds = new RectF();
        // The fill is opaque black, so the mask is fully opaque inside the shape; the filter flag
        // smooths bitmap drawing.
        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        fillPaint.setColor(Color.BLACK);
        fillPaint.setStyle(Paint.Style.FILL);
        borderPaint = new Paint();
        borderPaint.setAntiAlias(true);
        borderPaint.setStrokeWidth(borderWidth);
        borderPaint.setColor(borderColor);
        borderPaint.setStyle(Paint.Style.STROKE);
        a.recycle();
    }
}
