// Stand-in for PhotoView's attacher (com.github.chrisbanes.photoview), which Maven Central does not serve.
package com.github.chrisbanes.photoview;

import android.view.MotionEvent;
import android.view.View;

/** Feeds touches to its PhotoView's zoom and pan detectors. */
public class PhotoViewAttacher implements View.OnTouchListener {
    private final PhotoView photoView;
    private boolean allowParentInterceptOnEdge = true;

    PhotoViewAttacher(PhotoView photoView) {
        this.photoView = photoView;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (!photoView.zoomable) {
            return false;
        }
        boolean handled = photoView.scaleDetector.onTouchEvent(event);
        handled |= photoView.gestureDetector.onTouchEvent(event);
        if (!allowParentInterceptOnEdge && v.getParent() != null) {
            v.getParent().requestDisallowInterceptTouchEvent(true);
        }
        return handled;
    }

    public void setAllowParentInterceptOnEdge(boolean allow) {
        allowParentInterceptOnEdge = allow;
    }
}
