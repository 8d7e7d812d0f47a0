/*
 * RecyclerView for horizontal scrolling inside another scrolling container. Through
 * InterceptListener it asks for the parent to stop intercepting touches while it is touched. It
 * hands the gesture back when a horizontal drag reaches the start or end of its content, or when
 * the gesture ends. The listener set with setCallback receives each request.
 */
package com.elvitia.detail.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

public class AntiqueNestRecyclerView extends RecyclerView {
    /**
     * X of the previous DOWN or MOVE event, used to find the drag direction.
     */
    public float lastX = 0f;
    public InterceptListener interceptListener;

    public AntiqueNestRecyclerView(@NonNull Context context) {
        super(context);
    }

    public AntiqueNestRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public AntiqueNestRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setCallback(InterceptListener interceptListener) {
        this.interceptListener = interceptListener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Runs before onTouchEvent on every event, so a release granted there lasts only until the
        // next event sets the lock again.
        if (interceptListener != null) {
            interceptListener.requestDisallowInterceptTouchEvent(true);
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        try {
            switch (e.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    lastX = e.getX();
                    interceptListener.requestDisallowInterceptTouchEvent(true);
                    break;

                case MotionEvent.ACTION_MOVE:
                    float newX = e.getX();
                    float dx = newX - lastX;
                    lastX = newX;
                    // A finger moving right scrolls toward the start; if the list is already at
                    // the start, the parent may take over. The mirrored branch handles the end.
                    if (dx > 0) {
                        if (!canScrollHorizontally(-1)) {
                            interceptListener.requestDisallowInterceptTouchEvent(false);
                        }
                    } else if (dx < 0) {
                        if (!canScrollHorizontally(1)) {
                            interceptListener.requestDisallowInterceptTouchEvent(false);
                        }
                    }
                    break;

                case MotionEvent.ACTION_UP:
                    interceptListener.requestDisallowInterceptTouchEvent(false);
                    break;
                case MotionEvent.ACTION_CANCEL:
                    interceptListener.requestDisallowInterceptTouchEvent(false);
                    break;
                default:
                    break;
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        // Exceptions above are swallowed so the event still reaches RecyclerView's own scrolling.
        return super.onTouchEvent(e);
    }

    public interface InterceptListener {
        void requestDisallowInterceptTouchEvent(boolean disallowIntercept);
    }
}
