/*
 * Handles pinch zoom, drags and taps with its own gesture detectors, between a minimum and a
 * maximum scale only, with no medium step as the library has.
 */
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Stand-in for PhotoView (not served): an image view that fits its image to the view and can be
 * zoomed between the minimum and maximum scale by pinching or setScale, and dragged while zoomed.
 * Scale changes and drags go to the listeners that were set; double taps to the tap listener.
 */
public class PhotoView extends AppCompatImageView {

    public float minimumScale = 1f;
    public float maximumScale = 3f;
    public float scale = 1f;
    public float translateX;
    public float translateY;
    public boolean zoomable = true;
    public OnScaleChangedListener scaleChangeListener;
    public OnViewDragListener viewDragListener;
    public GestureDetector.OnDoubleTapListener doubleTapListener;
    public final GestureDetector gestureDetector;
    public final ScaleGestureDetector scaleDetector;

    private PhotoViewAttacher attacher;

    public PhotoViewAttacher getAttacher() {
        if (attacher == null) {
            attacher = new PhotoViewAttacher(this);
        }
        return attacher;
    }

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PhotoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        super.setScaleType(ScaleType.MATRIX);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // The offset grows without limit here, so a zoomed image can be dragged fully out
                // of view; the library clamps the matrix so the image edges stay inside the view.
                if (scale > minimumScale) {
                    translateX -= distanceX;
                    translateY -= distanceY;
                    updateMatrix();
                }
                if (viewDragListener != null) {
                    viewDragListener.onDrag(-distanceX, -distanceY);
                }
                return true;
            }
        });
        gestureDetector.setOnDoubleTapListener(new GestureDetector.OnDoubleTapListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (doubleTapListener != null) {
                    return doubleTapListener.onSingleTapConfirmed(e);
                }
                return performClick();
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // With no tap listener set, a double tap does nothing here, whereas the library's
                // attacher zooms step by step by default.
                return doubleTapListener != null && doubleTapListener.onDoubleTap(e);
            }

            @Override
            public boolean onDoubleTapEvent(MotionEvent e) {
                return doubleTapListener != null && doubleTapListener.onDoubleTapEvent(e);
            }
        });
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                if (!zoomable) {
                    return false;
                }
                float target = Math.max(minimumScale, Math.min(maximumScale, scale * detector.getScaleFactor()));
                float factor = target / scale;
                scale = target;
                updateMatrix();
                if (scaleChangeListener != null) {
                    scaleChangeListener.onScaleChange(factor, detector.getFocusX(), detector.getFocusY());
                }
                return true;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = scaleDetector.onTouchEvent(event);
        handled |= gestureDetector.onTouchEvent(event);
        return handled || super.onTouchEvent(event);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        scale = minimumScale;
        translateX = translateY = 0;
        updateMatrix();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateMatrix();
    }

    /**
     * Fits the image into the view (centred), then applies the zoom about the centre and the drag.
     */
    public final void updateMatrix() {
        Drawable drawable = getDrawable();
        int vw = getWidth();
        int vh = getHeight();
        Matrix matrix = new Matrix();
        if (drawable != null && vw > 0 && vh > 0 && drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0) {
            float dw = drawable.getIntrinsicWidth();
            float dh = drawable.getIntrinsicHeight();
            float fit = Math.min(vw / dw, vh / dh);
            matrix.postScale(fit, fit);
            matrix.postTranslate((vw - dw * fit) / 2f, (vh - dh * fit) / 2f);
            matrix.postScale(scale, scale, vw / 2f, vh / 2f);
            matrix.postTranslate(translateX, translateY);
        }
        setImageMatrix(matrix);
    }

    public void setZoomable(boolean zoomable) {
        this.zoomable = zoomable;
        if (!zoomable) {
            setScale(minimumScale);
        }
    }

    public boolean isZoomable() {
        return zoomable;
    }

    public float getScale() {
        return scale;
    }

    public void setScale(float scale) {
        setScale(scale, false);
    }

    public void setScale(float scale, boolean animate) {
        // An out-of-range scale is clamped here, while the library throws
        // IllegalArgumentException; the animate flag is ignored, so the change is always
        // immediate.
        float target = Math.max(minimumScale, Math.min(maximumScale, scale));
        float factor = target / this.scale;
        this.scale = target;
        if (target == minimumScale) {
            translateX = translateY = 0;
        }
        updateMatrix();
        if (scaleChangeListener != null && factor != 1f) {
            scaleChangeListener.onScaleChange(factor, getWidth() / 2f, getHeight() / 2f);
        }
    }

    public float getMinimumScale() {
        return minimumScale;
    }

    /**
     * Taken as given here; the library throws IllegalArgumentException unless minimum, medium and
     * maximum rise in order.
     */
    public void setMinimumScale(float minimumScale) {
        this.minimumScale = minimumScale;
    }

    public float getMaximumScale() {
        return maximumScale;
    }

    public void setMaximumScale(float maximumScale) {
        this.maximumScale = maximumScale;
    }

    public void setOnScaleChangeListener(OnScaleChangedListener listener) {
        this.scaleChangeListener = listener;
    }

    public void setOnViewDragListener(OnViewDragListener listener) {
        this.viewDragListener = listener;
    }

    public void setOnDoubleTapListener(GestureDetector.OnDoubleTapListener listener) {
        this.doubleTapListener = listener;
    }
}
