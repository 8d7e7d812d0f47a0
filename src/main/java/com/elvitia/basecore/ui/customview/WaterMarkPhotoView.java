/*
 * A PhotoView that paints a watermark bitmap over the top-left corner of the displayed image, so
 * the mark follows the image when it is zoomed or panned. getImageBounds maps the drawable's size
 * through the current image matrix to find where the image sits on screen. onDraw places the
 * bitmap 8dp inside that corner. setAuditing swaps in a different bitmap and redraws.
 */
package com.elvitia.basecore.ui.customview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.chrisbanes.photoview.PhotoView;
import com.elvitia.basecore.R;

import app.common.DensityUtils;

public class WaterMarkPhotoView extends PhotoView {


    /**
     * Decoded in the constructor and replaced by setAuditing; it is drawn at its own pixel size,
     * without scaling.
     */
    private Bitmap watermarkBitmap;

    private Paint paint;

    public WaterMarkPhotoView(Context context) {
        this(context, null);
    }

    public WaterMarkPhotoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WaterMarkPhotoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        watermarkBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.watermark);
        paint = new Paint();
    }

    /**
     * Example: a 1000x800 drawable with matrix scale 0.5 and translation (40, 100) maps to the
     * rect (40, 100, 540, 500). The drawable must be non-null, which onDraw checks before calling
     * this.
     */
    private RectF getImageBounds() {
        Matrix matrix = getImageMatrix();
        RectF rect = new RectF(0, 0, getDrawable().getIntrinsicWidth(), getDrawable().getIntrinsicHeight());
        RectF imageRect = new RectF(0, 0, getWidth(), getHeight());
        matrix.mapRect(rect);
        return rect;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // This check has to come before getImageBounds, which reads the drawable's size.
        if (getDrawable() == null) {
            return;//空drawable不画
        }
        RectF imageBounds = getImageBounds();
        // These values are the bitmap's top-left corner, 8dp right of and below the image corner,
        // not a center point.
        int centerX = (int) imageBounds.left + DensityUtils.dp2px(8);
        int centerY = (int) imageBounds.top + DensityUtils.dp2px(8);
        canvas.drawBitmap(watermarkBitmap, centerX, centerY, paint);
    }

    public void setAuditing(boolean auditting) {
        // Each call decodes a new bitmap from resources.
        watermarkBitmap = BitmapFactory.decodeResource(getContext().getResources(), auditting ? R.drawable.ic_auditing : R.drawable.watermark);
        invalidate();
    }
}
