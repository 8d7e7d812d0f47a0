package com.github.chrisbanes.photoview;

/**
 * Stand-in for PhotoView's scale listener.
 */
public interface OnScaleChangedListener {
    void onScaleChange(float scaleFactor, float focusX, float focusY);
}
