/*
 * Draws one stroked rectangle around the face position from the latest liveness detection frame.
 * It scales the position's fractional coordinates to the view's size and mirrors them horizontally
 * when frontal is set.
 */
package com.belnono.face.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.megvii.livenessdetection.DetectionFrame;

public class FaceMask extends View {
    public Paint paint;
    public RectF facePosition = new RectF();
    public int frameColor = 0xFF00B4FF;
    public int errorColor = 0xFFFF0000;
    public boolean frontal = true;
    public RectF drawRect = new RectF();

    public FaceMask(Context context, AttributeSet attrs) {
        super(context, attrs);

        paint = new Paint();
        paint.setColor(frameColor);
        paint.setStrokeWidth(5f);
        paint.setStyle(Paint.Style.STROKE);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        RectF facePosition = this.facePosition;
        if (facePosition == null) {
            return;
        }

        if (frontal) {
            // Mirrors across the vertical axis: with left 0.2, right 0.5 and a 1000 px width, the
            // box spans 500 to 800 px.
            drawRect.set((1f - facePosition.right) * getWidth(), facePosition.top * getHeight(),
                    (1f - facePosition.left) * getWidth(), facePosition.bottom * getHeight());
        } else {
            drawRect.set(facePosition.left * getWidth(), facePosition.top * getHeight(),
                    facePosition.right * getWidth(), facePosition.bottom * getHeight());
        }
        canvas.drawRect(drawRect, paint);
    }

    public void setFaceInfo(DetectionFrame detectionFrame) {
        if (detectionFrame != null) {
            facePosition = detectionFrame.getFacePos();
        } else {
            // A null frame clears the position, so onDraw draws nothing.
            facePosition = null;
        }
        // postInvalidate lets this method be called from any thread.
        postInvalidate();
    }

    public void setFrontal(boolean frontal) {
        this.frontal = frontal;
    }
}
