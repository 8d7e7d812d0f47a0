package com.velrelor.shanhai.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

/**
 * Dark mask over the camera preview with a clear card-shaped hole in its middle: the frame that an
 * identity card is held in.
 */
public class HoleView extends View {

    /** Width over height of an identity card (85.6 mm by 54 mm). */
    public static final float CARD_RATIO = 85.6f / 54f;
    public final Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF hole = new RectF();
    public final Path path = new Path();

    public HoleView(Context context) {
        this(context, null);
    }

    public HoleView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HoleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        maskPaint.setColor(0x99000000);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setColor(0xFFFFFFFF);
        framePaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    /**
     * The hole in view coordinates, for cropping a capture to the card.
     */
    public RectF getHoleRect() {
        return hole;
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        float holeWidth = w * 0.85f;
        float holeHeight = holeWidth / CARD_RATIO;
        hole.set((w - holeWidth) / 2, (h - holeHeight) / 2, (w + holeWidth) / 2, (h + holeHeight) / 2);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float radius = 12 * getResources().getDisplayMetrics().density;
        path.reset();
        path.setFillType(Path.FillType.EVEN_ODD);
        path.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        path.addRoundRect(hole, radius, radius, Path.Direction.CW);
        canvas.drawPath(path, maskPaint);
        canvas.drawRoundRect(hole, radius, radius, framePaint);
    }
}
