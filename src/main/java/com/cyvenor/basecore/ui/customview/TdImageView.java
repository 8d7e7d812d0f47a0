/*
 * An image view drawn with a 3D tilt and an offset. onMeasure records the view's center, and the
 * setters store rotation angles and translation and then request a redraw. onDraw rotates the
 * canvas around that center through a Camera before drawing the image, so setCamera has to supply
 * a Camera before the view is first drawn.
 */
package com.cyvenor.basecore.ui.customview;

import android.content.Context;
import android.graphics.Camera;
import android.graphics.Canvas;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

public class TdImageView extends AppCompatImageView {

    /**
     * Supplied from outside through setCamera. onDraw wraps its rotations in save/restore, so the
     * camera's own state is the same after each frame as before it.
     */
    private Camera camera;
    private int centerX;
    private int centerY;

    private float rotateY = 0;
    private float rotateX = 0;

    private float translateX = 0;

    private float translateY = 0;


    public TdImageView(@NonNull Context context) {
        this(context, null);
    }

    public TdImageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TdImageView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onDraw(Canvas canvas) {
        canvas.save();
        camera.save();
        // Moving the origin to the center before applyToCanvas, and back afterwards, makes the
        // tilt pivot around the view's middle instead of its top-left corner.
        canvas.translate(centerX, centerY);
        camera.rotateY(rotateY);
        camera.rotateX(rotateX);
        camera.applyToCanvas(canvas);
        canvas.translate(-centerX, -centerY);
        camera.restore();
        // Applied after the camera matrix, so the offset moves the image within the tilted plane.
        canvas.translate(translateX, translateY);
        // An exception from the image drawing is swallowed, so the canvas restore below still
        // runs.
        try {
            super.onDraw(canvas);
        } catch (Exception e) {
        }
        canvas.restore();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // For example, a 300x200 measured size gives a pivot of (150, 100), and the pivot is
        // recomputed on every measure pass.
        centerX = getMeasuredWidth() / 2;
        centerY = getMeasuredHeight() / 2;
    }

    public void setCamera(Camera camera) {
        this.camera = camera;
    }

    public void setRotateX(float rotateX) {
        this.rotateX = rotateX;
        invalidate();
    }

    public void setRotateY(float rotateY) {
        this.rotateY = rotateY;
        invalidate();
    }

    public void setTranslateX(float transLateX) {
        this.translateX = transLateX;
        invalidate();
    }

    public void setTranslateY(float transLateY) {
        this.translateY = transLateY;
        invalidate();
    }
}
