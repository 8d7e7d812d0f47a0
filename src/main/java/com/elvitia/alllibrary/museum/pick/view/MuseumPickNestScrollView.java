/*
 * A ScrollView that, on every touch event it receives, walks up its parent chain to the nearest
 * CoordinatorLayout and asks it not to intercept, so the gesture stays with this scroll view; the
 * search stops at the first CoordinatorLayout found or at the top of the hierarchy.
 */
package com.elvitia.alllibrary.museum.pick.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewParent;
import android.widget.ScrollView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public class MuseumPickNestScrollView extends ScrollView {
    public MuseumPickNestScrollView(Context context) {
        super(context);
    }

    public MuseumPickNestScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MuseumPickNestScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public MuseumPickNestScrollView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * 向上查找 CoordinatorLayout，禁止其拦截触摸事件
     */
    public final void disallowCoordinatorIntercept(ViewParent viewg){
        if (viewg == null) {
            return;
        }

        if (viewg instanceof CoordinatorLayout) {
            viewg.requestDisallowInterceptTouchEvent(true);
        } else {
            disallowCoordinatorIntercept(viewg.getParent());
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Runs before the superclass dispatch on every event, because ViewGroup clears the
        // disallow-intercept flag when a new gesture starts, so the flag has to be set again for
        // each gesture.
        disallowCoordinatorIntercept(getParent());
        return super.dispatchTouchEvent(ev);
    }


}
