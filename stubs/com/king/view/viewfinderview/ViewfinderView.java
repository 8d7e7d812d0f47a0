/*
 * Layout XML attributes are ignored here, so mask colour, frame colour and frame ratio keep their
 * defaults unless set in code; the library reads them from the layout.
 */
package com.king.view.viewfinderview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for the scanner's viewfinder overlay (its package is not served): it dims the preview
 * around a centred square frame and draws the frame's border.
 */
public class ViewfinderView extends View {

    public int maskColor = 0x60000000;
    public int frameColor = Color.WHITE;
    public float frameRatio = 0.625f;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ViewfinderView(Context context) {
        this(context, null);
    }

    public ViewfinderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ViewfinderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth();
        int h = getHeight();
        int size = (int) (Math.min(w, h) * frameRatio);
        int left = (w - size) / 2;
        int top = (h - size) / 2;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(maskColor);
        canvas.drawRect(0, 0, w, top, paint);
        canvas.drawRect(0, top + size, w, h, paint);
        canvas.drawRect(0, top, left, top + size, paint);
        canvas.drawRect(left + size, top, w, top + size, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        paint.setColor(frameColor);
        canvas.drawRect(left, top, left + size, top + size, paint);
    }
}
