package com.github.chrisbanes.photoview;

/**
 * Stand-in for PhotoView's drag listener.
 */
public interface OnViewDragListener {
    void onDrag(float dx, float dy);
}
